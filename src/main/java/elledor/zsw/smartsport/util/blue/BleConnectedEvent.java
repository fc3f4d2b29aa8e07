package elledor.zsw.smartsport.util.blue;

/**
 * The device at address is now ready to use (connected true) or has gone (false).
 */
public class BleConnectedEvent {

    private final String address;
    private final boolean connected;

    public BleConnectedEvent(String address, boolean connected) {
        this.address = address;
        this.connected = connected;
    }

    public String getAddress() {
        return address;
    }

    public boolean isConnected() {
        return connected;
    }
}
