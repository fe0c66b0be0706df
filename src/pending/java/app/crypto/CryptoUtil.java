/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, turning ciphertext into
 * uppercase hex and back. Both directions take the key from getKey and the IV from getIv, each
 * passed through Rc4Cipher. Every failure becomes a null result.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static String encrypt(String text) {
        try {
            // Bytes come from the platform default charset, which decrypt also uses to rebuild the
            // String.
            byte[] encrypted = aesEncrypt(getKey(), text.getBytes());
            if (encrypted != null) {
                return toHex(encrypted);
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (byte b : bytes) {
            appendHexByte(sb, b);
        }
        return sb.toString();
    }

    public static void appendHexByte(StringBuffer buf, byte v) {
        String chars = "0123456789ABCDEF";
        // The mask drops the sign bits left by the shift: byte 0xAB is -85, -85 >> 4 is -6, and -6
        // & 0x0F is 10, giving 'A'; then -85 & 0x0F is 11, giving 'B'.
        buf.append(chars.charAt((v >> 4) & 0x0F)).append(chars.charAt(v & 0x0F));
    }

    public static byte[] getKey() throws Exception {
        // RC4-encrypted AES key bytes (placeholder)
        byte[] encrypted = new byte[16];
        // Rc4Cipher returns an array as long as its input, so the key is 16 bytes, an AES-128 key.
        return Rc4Cipher.decryptBytes(encrypted);
    }

    public static byte[] aesEncrypt(byte[] key, byte[] data) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(getIv()));
        return cipher.doFinal(data);
    }

    public static byte[] aesDecrypt(byte[] key, byte[] data) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(getIv()));
        return cipher.doFinal(data);
    }

    public static byte[] getIv() {
        try {
            byte[] encoded = KeyDecoder.decode("IUQSvE6r1TfFPdPEjfklLw==".getBytes("UTF-8"), 2);
            if (encoded != null) {
                return Rc4Cipher.decryptBytes(encoded);
            }
        } catch (Exception e) {
            // ignore
        }
        // If decoding fails or returns null, a new 16-byte array is returned, the length AES-CBC
        // needs.
        return new byte[16];
    }

    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        // An odd trailing character is dropped. For example, "0aFF" gives 0x0A and then 255 & 255,
        // stored as byte -1. Non-hex text throws NumberFormatException.
        for (int i = 0; i < len / 2; i++) {
            data[i] = (byte) (Integer.valueOf(hex.substring(i * 2, (i * 2) + 2), 16).intValue() & 255);
        }
        return data;
    }

    public static String decrypt(String hex) {
        try {
            byte[] decrypted = aesDecrypt(getKey(), hexToBytes(hex));
            return new String(decrypted);
        } catch (Exception e) {
            return null;
        }
    }
}
