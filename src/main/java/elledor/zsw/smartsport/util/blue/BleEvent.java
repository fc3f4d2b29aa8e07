package elledor.zsw.smartsport.util.blue;

/**
 * Whether BLE can be used on this device; posted with false when it cannot (no BLE support, no
 * adapter, or the user refused to switch Bluetooth on).
 */
public class BleEvent {

    private final boolean available;

    public BleEvent(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
