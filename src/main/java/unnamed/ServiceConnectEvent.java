/*
 * Defines an event that carries a service's connection state, tagged through the base class with
 * the fixed key "event.service.connect.changed".
 */
package unnamed;

public class ServiceConnectEvent extends BaseServiceEvent{
    public ServiceConnectEvent(ConnectionState connectionState, Class<?> serviceClass) {
        super("event.service.connect.changed");
        this.connectionState = connectionState;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public enum ConnectionState {
        connected,
        disconnected,
        lost
    }

    /**
     * Assigned once in the constructor and only read through getConnectionState.
     */
    private final ConnectionState connectionState;
}
