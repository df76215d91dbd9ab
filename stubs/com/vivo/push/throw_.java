// Stand-in for the vivo push SDK (com.vivo.push): a push command with its code; subclasses write and
// read their request.
package com.vivo.push;

public abstract class throw_ {
    private final int command;

    protected throw_(int command) {
        this.command = command;
    }

    public final int getCommand() {
        return command;
    }

    protected abstract void break__2(new_ request);

    protected abstract void goto__2(new_ request);
}
