package elledor.zsw.smartsport.util.blue;

import elledor.zsw.smartsport.entitys.other.LeDevice;

/**
 * The user asked to connect (connect true) or disconnect a listed device.
 */
public class BleConnectEvent {

    private final LeDevice device;
    private final boolean connect;

    public BleConnectEvent(LeDevice device, boolean connect) {
        this.device = device;
        this.connect = connect;
    }

    public LeDevice getDevice() {
        return device;
    }

    public boolean isConnect() {
        return connect;
    }
}
