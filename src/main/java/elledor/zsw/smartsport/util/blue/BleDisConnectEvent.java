package elledor.zsw.smartsport.util.blue;

/**
 * Asks to disconnect the device at address.
 */
public class BleDisConnectEvent {

    private final String address;

    public BleDisConnectEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
