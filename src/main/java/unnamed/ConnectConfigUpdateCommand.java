package unnamed;

/**
 * Both handler overrides are empty; the instance only passes 2001 to the base constructor.
 */
public final class ConnectConfigUpdateCommand extends com.vivo.push.throw_ {

    /**
     * 构造函数
     */
    public ConnectConfigUpdateCommand() {
        super(2001);
    }

    @Override
    protected final void break__2(com.vivo.push.new_ pushRequest) {
    }

    @Override
    protected final void goto__2(com.vivo.push.new_ pushRequest) {
    }

    @Override
    public final String toString() {
        return "ConnectConfigUpdateCommand";
    }
}
