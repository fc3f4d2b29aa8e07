package elledor.zsw.smartsport.util.blue;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import elledor.zsw.smartsport.base.BaseApplication;

/**
 * The app's BLE link to the racket sensors, over Android's GATT API. Each device is reached by
 * its address; once its services are found, the first notifying characteristic is subscribed to
 * and the first writable one is used by send.
 * <p>
 * What happens is broadcast through LocalBroadcastManager with the ACTION_* actions below; every
 * broadcast carries EXTRA_ADDRESS.
 */
@SuppressLint("MissingPermission")
public class LeProxy {

    public static final String ACTION_GATT_CONNECTED = ".LeProxy.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = ".LeProxy.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_CONNECT_TIMEOUT = ".LeProxy.ACTION_CONNECT_TIMEOUT";
    public static final String ACTION_CONNECT_ERROR = ".LeProxy.ACTION_CONNECT_ERROR";
    /**
     * The device is ready: services found and notifications on.
     */
    public static final String ACTION_GATT_SERVICES_DISCOVERED = ".LeProxy.ACTION_GATT_SERVICES_DISCOVERED";
    /**
     * Carries EXTRA_STATUS and EXTRA_MTU.
     */
    public static final String ACTION_MTU_CHANGED = ".LeProxy.ACTION_MTU_CHANGED";
    /**
     * Data notified by the device; carries EXTRA_UUID (the characteristic) and EXTRA_DATA.
     */
    public static final String ACTION_DATA_AVAILABLE = ".LeProxy.ACTION_DATA_AVAILABLE";

    public static final String EXTRA_ADDRESS = ".LeProxy.EXTRA_ADDRESS";
    public static final String EXTRA_STATUS = ".LeProxy.EXTRA_STATUS";
    public static final String EXTRA_MTU = ".LeProxy.EXTRA_MTU";
    public static final String EXTRA_UUID = ".LeProxy.EXTRA_UUID";
    public static final String EXTRA_DATA = ".LeProxy.EXTRA_DATA";

    /**
     * A direct connection that is not ready after this long is given up.
     */
    private static final long CONNECT_TIMEOUT_MS = 10_000L;
    /**
     * The Client Characteristic Configuration descriptor, which switches notifications on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static LeProxy instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Open GATT clients by address.
     */
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    /**
     * Addresses whose link is up.
     */
    private final Set<String> linked = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Addresses that are ready to use.
     */
    private final Set<String> ready = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * The characteristic send writes to, by address.
     */
    private final Map<String, BluetoothGattCharacteristic> writeTargets = new ConcurrentHashMap<>();

    private LeProxy() {
    }

    public static synchronized LeProxy getInstance() {
        if (instance == null) {
            instance = new LeProxy();
        }
        return instance;
    }

    /**
     * The GATT work runs in this process, so a bound BLE service is not needed; its binder is
     * accepted and not used.
     */
    public void setBleService(IBinder service) {
    }

    /**
     * Opens a GATT connection to the device. With autoConnect the system connects whenever the
     * device comes into range and no timeout applies; otherwise the attempt is given up after
     * 10 s (ACTION_CONNECT_TIMEOUT).
     *
     * @return false when the address is not usable or Bluetooth is off
     */
    public boolean connect(String address, boolean autoConnect) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled() || address == null
                || !BluetoothAdapter.checkBluetoothAddress(address)) {
            broadcast(new Intent(ACTION_CONNECT_ERROR), address);
            return false;
        }
        close(address);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        BluetoothGatt gatt = device.connectGatt(context(), autoConnect, callback);
        if (gatt == null) {
            broadcast(new Intent(ACTION_CONNECT_ERROR), address);
            return false;
        }
        gatts.put(address, gatt);
        if (!autoConnect) {
            handler.postAtTime(() -> onConnectTimeout(address), address,
                    SystemClock.uptimeMillis() + CONNECT_TIMEOUT_MS);
        }
        return true;
    }

    /**
     * Drops the connection to the device; ACTION_GATT_DISCONNECTED follows when the link was up.
     */
    public void disconnect(String address) {
        if (address == null) {
            return;
        }
        BluetoothGatt gatt = gatts.get(address);
        if (gatt == null) {
            return;
        }
        if (linked.contains(address)) {
            gatt.disconnect();
        } else {
            close(address);
        }
    }

    /**
     * The devices that are ready to use.
     */
    public List<BluetoothDevice> getConnectedDevices() {
        List<BluetoothDevice> devices = new ArrayList<>();
        for (String address : ready) {
            BluetoothGatt gatt = gatts.get(address);
            if (gatt != null) {
                devices.add(gatt.getDevice());
            }
        }
        return devices;
    }

    /**
     * Writes data to the device's writable characteristic.
     *
     * @return false when the device is not ready or the write could not be started
     */
    public boolean send(String address, byte[] data) {
        BluetoothGatt gatt = address != null ? gatts.get(address) : null;
        BluetoothGattCharacteristic target = address != null ? writeTargets.get(address) : null;
        if (gatt == null || target == null || !ready.contains(address)) {
            return false;
        }
        target.setValue(data);
        return gatt.writeCharacteristic(target);
    }

    /**
     * Asks for a larger packet size; the outcome comes as ACTION_MTU_CHANGED.
     */
    public boolean requestMtu(String address, int mtu) {
        BluetoothGatt gatt = address != null ? gatts.get(address) : null;
        return gatt != null && gatt.requestMtu(mtu);
    }

    private void onConnectTimeout(String address) {
        if (!ready.contains(address) && gatts.containsKey(address)) {
            close(address);
            broadcast(new Intent(ACTION_CONNECT_TIMEOUT), address);
        }
    }

    private void close(String address) {
        handler.removeCallbacksAndMessages(address);
        linked.remove(address);
        ready.remove(address);
        writeTargets.remove(address);
        BluetoothGatt gatt = gatts.remove(address);
        if (gatt != null) {
            gatt.close();
        }
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String address = gatt.getDevice().getAddress();
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                linked.add(address);
                broadcast(new Intent(ACTION_GATT_CONNECTED), address);
                gatt.discoverServices();
            } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasLinked = linked.contains(address);
                if (gatts.get(address) == gatt) {
                    close(address);
                } else {
                    gatt.close();
                }
                broadcast(new Intent(wasLinked ? ACTION_GATT_DISCONNECTED : ACTION_CONNECT_ERROR), address);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            String address = gatt.getDevice().getAddress();
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect();
                return;
            }
            BluetoothGattCharacteristic notifying = null;
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int properties = characteristic.getProperties();
                    if (!writeTargets.containsKey(address) && (properties
                            & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        writeTargets.put(address, characteristic);
                    }
                    if (notifying == null && (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                            | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                        notifying = characteristic;
                    }
                }
            }
            BluetoothGattDescriptor config = notifying != null ? notifying.getDescriptor(CLIENT_CONFIG) : null;
            if (config != null && gatt.setCharacteristicNotification(notifying, true)) {
                boolean indicate = (notifying.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
                config.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (gatt.writeDescriptor(config)) {
                    // ready once the descriptor is written (onDescriptorWrite)
                    return;
                }
            }
            onReady(address);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            String address = gatt.getDevice().getAddress();
            if (CLIENT_CONFIG.equals(descriptor.getUuid()) && !ready.contains(address)) {
                onReady(address);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            dataAvailable(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            dataAvailable(gatt, characteristic, value);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Intent intent = new Intent(ACTION_MTU_CHANGED);
            intent.putExtra(EXTRA_STATUS, status);
            intent.putExtra(EXTRA_MTU, mtu);
            broadcast(intent, gatt.getDevice().getAddress());
        }
    };

    private void onReady(String address) {
        handler.removeCallbacksAndMessages(address);
        ready.add(address);
        broadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED), address);
    }

    private void dataAvailable(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        intent.putExtra(EXTRA_UUID, characteristic.getUuid().toString());
        intent.putExtra(EXTRA_DATA, value != null ? value : new byte[0]);
        broadcast(intent, gatt.getDevice().getAddress());
    }

    private void broadcast(Intent intent, String address) {
        Context context = context();
        if (context == null) {
            return;
        }
        intent.putExtra(EXTRA_ADDRESS, address);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private static Context context() {
        return BaseApplication.getAppContext();
    }

    private static BluetoothAdapter adapter() {
        Context context = context();
        BluetoothManager manager = context != null
                ? (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE) : null;
        return manager != null ? manager.getAdapter() : null;
    }
}
