package elledor.zsw.smartsport.util.blue;

/**
 * The Bluetooth adapter changed state; blueState is a BluetoothAdapter.STATE_* value.
 */
public class BleChangeEvent {

    private final int blueState;

    public BleChangeEvent(int blueState) {
        this.blueState = blueState;
    }

    public int getBlueState() {
        return blueState;
    }
}
