/*
 * Implements the RC4 stream cipher. createState runs the key schedule, and applyKeystream XORs
 * data with the keystream, writing its two counters back so a later call on the same state
 * continues the stream. decryptBytes builds a fresh state from a fixed key on every call, so every
 * array starts at keystream position zero. Because XOR is its own inverse, the same call serves
 * for both directions.
 */
package app.crypto;

public class Rc4Cipher {

    public static class Rc4State {
        public int index;
        public int keyIndex;
        public int[] sbox = new int[256];
    }

    public static byte[] decryptBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        Rc4State state = createState("QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK");
        if (state == null) {
            return null;
        }
        return applyKeystream(data, state);
    }

    public static Rc4State createState(String key) {
        if (key == null) {
            return null;
        }
        Rc4State state = new Rc4State();
        int j = 0;
        state.index = 0;
        state.keyIndex = 0;
        for (int i = 0; i < 256; i++) {
            state.sbox[i] = i;
        }

        int keyPos = 0;
        // Each key char adds its full char value, and the mod 256 keeps j in range; for example, i
        // = 0 with key char 'A' (65) gives j = 65. An empty key makes charAt throw, so null is
        // returned.
        for (int i = 0; i < 256; i++) {
            try {
                int byteVal = key.charAt(keyPos);
                int temp = state.sbox[i];
                j = (j + temp + byteVal) % 256;
                state.sbox[i] = state.sbox[j];
                state.sbox[j] = temp;
                keyPos = (keyPos + 1) % key.length();
            } catch (Exception e) {
                return null;
            }
        }
        return state;
    }

    public static byte[] applyKeystream(byte[] data, Rc4State state) {
        if (data == null || state == null) {
            return null;
        }
        int i = state.index;
        int j = state.keyIndex;
        for (int idx = 0; idx < data.length; idx++) {
            i = (i + 1) % 256;
            int temp = state.sbox[i];
            j = (j + temp) % 256;
            state.sbox[i] = state.sbox[j];
            state.sbox[j] = temp;
            int keyByte = state.sbox[(state.sbox[i] + temp) % 256];
            // The input array is overwritten in place, and that same array is returned.
            data[idx] = (byte) (data[idx] ^ keyByte);
        }
        state.index = i;
        state.keyIndex = j;
        return data;
    }
}
