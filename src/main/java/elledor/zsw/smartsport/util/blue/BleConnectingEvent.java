package elledor.zsw.smartsport.util.blue;

/**
 * The link to the device at address is up and its services are being set up.
 */
public class BleConnectingEvent {

    private final String address;
    private final boolean connecting;

    public BleConnectingEvent(String address, boolean connecting) {
        this.address = address;
        this.connecting = connecting;
    }

    public String getAddress() {
        return address;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
