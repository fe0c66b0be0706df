/*
 * Converts between primitive integers and byte arrays with fixed, per-method byte orders. Each
 * converter works on its own; there is no shared state. Round trips only match where the two
 * directions use the same order: shorts and longs are little-endian both ways, and ints are
 * big-endian both ways.
 */
package app.config;

public class ByteConverter {

    /**
     * 4个byte转int型
     */
    public static int bytesToInt(byte[] data) {
        // Only a null or zero-length array maps to 0. Any other array needs at least four bytes,
        // or indexing past its end throws.
        if (data == null || data.length == 0) {
            return 0;
        }
        // Big-endian, so the bytes {1,2,3,4} give 0x01020304. Masking with 0xff stops sign
        // extension of negative bytes.
        return (data[0] & 0xff) << 24 | (data[1] & 0xff) << 16
                | (data[2] & 0xff) << 8 | data[3] & 0xff;
    }

    /**
     * 8个byte转long型
     */
    public static long bytesToLong(byte[] data) {
        if (data == null || data.length == 0) {
            return 0;
        }
        // Little-endian: data[0] is the lowest byte, so {1,0,0,0,0,0,0,0} gives 1. Each byte is
        // widened to long before shifting, because an int shift by 32 or more would wrap around.
        long num = (long) (data[0] & 0xff) | (long) (data[1] & 0xff) << 8
                | (long) (data[2] & 0xff) << 16 | (long) (data[3] & 0xff) << 24 |
                (long) (data[4] & 0xff) << 32 | (long) (data[5] & 0xff) << 40 |
                (long) (data[6] & 0xff) << 48 | (long) (data[7] & 0xff) << 56;
        return num;
    }

    /**
     * 2个byte转short型
     */
    public static short bytesToShort(byte[] data) {
        if (data == null || data.length == 0) {
            return 0;
        }
        // Little-endian: {0x34,0x12} gives 0x1234.
        return (short) (data[0] & 0xff | (data[1] & 0xff) << 8);
    }

    /**
     * 把int类型拆分成byte[]
     */
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        // Most significant byte first, matching bytesToInt: 0x01020304 becomes {1,2,3,4}.
        b[0] = (byte) ((n >> 24) & 0xff);
        b[1] = (byte) ((n >> 16) & 0xff);
        b[2] = (byte) ((n >> 8) & 0xff);
        b[3] = (byte) (n & 0xff);
        return b;
    }

    /**
     * 把long类型拆分成byte[]
     */
    public static byte[] longToBytes(long i) {
        byte[] data = new byte[8];
        int len = data.length;
        for (int ix = 0; ix < len; ++ix) {
            int offset = ix;
            // Writes the low byte, then the arithmetic shift exposes the next one, so index 0
            // holds the least significant byte, matching bytesToLong.
            data[offset] = Long.valueOf(i & 255).byteValue();
            i >>= 8;
        }
        return data;
    }

    /**
     * 把short类型拆分成byte[]
     */
    public static byte[] shortToBytes(short s) {
        byte[] b = new byte[2];
        for (int i = 0; i < 2; i++) {
            // Low byte first, matching bytesToShort.
            b[i] = Integer.valueOf(s & 0xff).byteValue();
            s >>= 8;
        }
        return b;
    }
}
