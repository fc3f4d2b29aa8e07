/* Stand-in for the racket sensor (a BLE device, not part of this project), for Robolectric tests. It
 * advertises to the app's LE scans under a name the device list accepts, takes the app's GATT connection
 * (through Robolectric's ShadowBluetoothDevice and ShadowBluetoothGatt), offers one writable and one
 * notifying characteristic, and answers each battery query the app writes (AA 02 idx 00 sum 55) with a
 * battery report (AA 82 idx 01 level sum 55), sum being the low byte of the bytes between head and sum. */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

public class RacketSensorStandIn {
    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Battery level in percent that the reports carry. */
    public int battery;
    /** Battery queries answered so far. */
    public int queries;

    /**
     * @param address a Bluetooth address, e.g. "00:11:22:33:44:55"
     * @param name    the advertised name; the app lists names containing "BLE#" or "epingpang"
     */
    public RacketSensorStandIn(Context context, String address, String name, int battery) {
        this.adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.device = adapter.getRemoteDevice(address);
        this.name = name;
        this.battery = battery;
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** One advertisement, heard by every LE scan running now. */
    public void advertise(int rssi) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[nameBytes.length + 2];
        record[0] = (byte) (nameBytes.length + 1);
        record[1] = 0x09; // complete local name
        System.arraycopy(nameBytes, 0, record, 2, nameBytes.length);
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, rssi, record);
        }
    }

    /** A new GATT client: offer the service, then report the link up, as a device does a moment later. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new Device(shadow.getGattCallback(), notify));
        handler.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** The app's callback, with the device's side added: a written battery query gets its report. */
    private class Device extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic notify;

        Device(BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(gatt, characteristic, status);
            byte[] f = characteristic.getValue();
            if (f == null || f.length != 6 || f[0] != (byte) 0xAA || f[1] != 0x02 || f[3] != 0x00
                    || f[4] != (byte) (f[1] + f[2] + f[3]) || f[5] != 0x55) {
                return;
            }
            byte index = f[2];
            byte level = (byte) battery;
            byte[] report = {(byte) 0xAA, (byte) 0x82, index, 0x01, level, (byte) (0x82 + index + 0x01 + level), 0x55};
            queries++;
            handler.post(() -> {
                notify.setValue(report);
                app.onCharacteristicChanged(gatt, notify, report);
            });
        }
    }
}
