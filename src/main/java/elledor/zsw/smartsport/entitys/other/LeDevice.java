/*
 * Holds one scan result (name, address, signal strength, raw advertisement) plus a changeable
 * connected flag; equality and hashing use only the address, so two entries for one address match
 * whatever their name, signal or connected state.
 */
package elledor.zsw.smartsport.entitys.other;

import java.util.Objects;

/**
 * A BLE device in the device list. Two entries are equal when they have the same address.
 */
public class LeDevice {

    private final String name;
    private final String address;
    private final int rssi;
    private final byte[] scanRecord;
    private boolean connected;

    public LeDevice(String name, String address) {
        // Leaves rssi at 0 and the scan record null.
        this(name, address, 0, null);
    }

    public LeDevice(String name, String address, int rssi, byte[] scanRecord) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Returns the stored array itself, so a caller's changes show here.
     */
    public byte[] getScanRecord() {
        return scanRecord;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public boolean equals(Object other) {
        // Two entries with null addresses are also equal.
        return other instanceof LeDevice && Objects.equals(address, ((LeDevice) other).address);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null address, matching equals.
        return Objects.hashCode(address);
    }
}
