package elledor.zsw.smartsport.util.blue;

/**
 * A signal strength reading (dBm) of the device at address.
 */
public class RssiEvent {

    private final String address;
    private final int rssi;

    public RssiEvent(String address, int rssi) {
        this.address = address;
        this.rssi = rssi;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }
}
