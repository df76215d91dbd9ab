/*
 * A push command built with code 0 whose read and write hooks do nothing, so no fields travel with
 * its message; it exposes a boolean flag through a getter and returns a fixed name from toString.
 */
package unnamed;

import com.vivo.push.BundleWapper;
import com.vivo.push.PushCommand;

public final class ChangeNetPromissCommand extends PushCommand {
    private boolean netChanged;

    protected ChangeNetPromissCommand() {
        super(0);
    }

    public final boolean getNetChanged() {
        return this.netChanged;
    }

    @Override
    protected final void writeTo(BundleWapper message) {
    }

    @Override
    protected final void readFrom(BundleWapper message) {
    }

    @Override
    public final String toString() {
        return "ChangeNetPromissCommand";
    }
}
