package unnamed;

import com.vivo.push.new_;
import com.vivo.push.throw_;

/**
 * Command built with code 0 in the base class. Both message hooks do nothing.
 */
public final class ChangeNetPromissCommand extends throw_ {
    private boolean netChanged;

    protected ChangeNetPromissCommand() {
        super(0);
    }

    /**
     * netChanged is never assigned in this class, so this returns false.
     */
    public final boolean getNetChanged() {
        return this.netChanged;
    }

    @Override
    protected final void break__2(new_ message) {
    }

    @Override
    protected final void goto__2(new_ message) {
    }

    @Override
    public final String toString() {
        return "ChangeNetPromissCommand";
    }
}
