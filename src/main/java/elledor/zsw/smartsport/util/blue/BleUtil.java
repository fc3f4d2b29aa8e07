package elledor.zsw.smartsport.util.blue;

import java.nio.charset.StandardCharsets;

/**
 * Reads a BLE advertisement (scan record).
 */
public final class BleUtil {

    /**
     * Advertising data types of the local name (shortened and complete).
     */
    private static final int TYPE_SHORT_NAME = 0x08;
    private static final int TYPE_COMPLETE_NAME = 0x09;

    private BleUtil() {
    }

    /**
     * What an advertisement tells about the device.
     */
    public static final class AdvertisedData {
        private final String name;

        AdvertisedData(String name) {
            this.name = name;
        }

        /**
         * The advertised local name, or null when there is none.
         */
        public String getName() {
            return name;
        }
    }

    /**
     * Walks the length-type-value structures of the scan record and picks the local name; the
     * complete name wins over the shortened one.
     */
    public static AdvertisedData parseAdertisedData(byte[] scanRecord) {
        String name = null;
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == TYPE_COMPLETE_NAME || (type == TYPE_SHORT_NAME && name == null)) {
                name = new String(scanRecord, i + 2, length - 1, StandardCharsets.UTF_8).trim();
            }
            i += length + 1;
        }
        return new AdvertisedData(name);
    }
}
