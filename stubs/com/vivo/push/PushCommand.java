// Stand-in for the vivo push SDK (com.vivo.push): a push command with its code; subclasses write and
// read their request.
package com.vivo.push;

public abstract class PushCommand {
    private final int command;

    protected PushCommand(int command) {
        this.command = command;
    }

    public final int getCommand() {
        return command;
    }

    protected abstract void writeTo(BundleWapper request);

    protected abstract void readFrom(BundleWapper request);
}
