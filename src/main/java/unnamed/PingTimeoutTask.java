/*
 * A delayed push-service job for one ping. After the delay it checks whether the pong for that
 * ping id has arrived. It hands off to the service only when the connection is still up and no
 * pong came back.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

class PingTimeoutTask extends XMPushService.break_ {
    final Connection connection;
    final long pingId;
    final long sendTime;

    PingTimeoutTask(Connection connection, int delay, long pid, long sTime) {
        super(delay);
        this.connection = connection;
        this.pingId = pid;
        this.sendTime = sTime;
    }

    @Override
    public String do__4() {
        // The send time is included so log lines for different pings can be told apart.
        return "check the ping-pong." + this.sendTime;
    }

    @Override
    public void if__3() {
        Thread.yield();
        // A closed connection or a received pong both mean there is nothing to do.
        if ((this.connection.isConnected()) && (!this.connection.isPongReceived(this.pingId))) {
            com.xiaomi.push.service.t0.for__3(this.connection.service).const__2();

            this.connection.service.import__2(22, null);
        }
    }
}
