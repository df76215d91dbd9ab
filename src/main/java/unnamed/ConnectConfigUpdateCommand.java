/*
 * A push command with code 2001 that has no payload. writeTo and readFrom do nothing, and toString
 * returns a fixed name.
 */
package unnamed;

public final class ConnectConfigUpdateCommand extends com.vivo.push.PushCommand {

    /**
     * 构造函数
     */
    public ConnectConfigUpdateCommand() {
        super(2001);
    }

    @Override
    protected final void writeTo(com.vivo.push.BundleWapper pushRequest) {
    }

    @Override
    protected final void readFrom(com.vivo.push.BundleWapper pushRequest) {
    }

    @Override
    public final String toString() {
        return "ConnectConfigUpdateCommand";
    }
}
