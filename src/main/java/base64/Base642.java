package base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Static helpers over one shared Base64CodecImpl. The array-returning methods buffer in memory and
 * rethrow IOException as RuntimeException.
 */
public class Base642 {
    public static final Base64Codec codec = new Base64CodecImpl();

    /**
     * Encode data using Base64.
     *
     * @param data Binary data to encode
     * @return Base64-encoded byte array
     * @throws RuntimeException If an unexpected error occurs
     */
    public static byte[] encode(byte[] data) {
        // This is the exact encoded size, rounded up to whole 4-character groups: 5 bytes gives
        // ((5+2)/3)*4 = 8.
        int outlen = ((data.length + 2) / 3) * 4;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(outlen);
        try {
            codec.encode(data, 0, data.length, baos);
        } catch (IOException e) {
            throw new RuntimeException("exception encoding base64 string: " + e);
        }
        return baos.toByteArray();
    }

    /**
     * Encode data using Base64, and write it to the output stream.
     *
     * @param data Binary data to Base64 encode
     * @param to   Stream to write encoded form
     * @return Number of bytes written to output
     * @throws IOException If there was an error writing to the stream
     */
    public static int encodeTo(byte[] data, OutputStream to) throws IOException {
        return codec.encode(data, 0, data.length, to);
    }

    /**
     * Encode data using Base64, and write it to the output stream.
     *
     * @param data Binary array of data to Base64 encode
     * @param from offset
     * @param len  length to encode
     * @param to   Stream to write encoded form
     * @return Number of bytes written to output
     * @throws IOException If there was an error writing to the stream
     */
    public static int encodeRangeTo(byte[] data, int from, int len, OutputStream to)
            throws IOException {
        return codec.encode(data, from, len, to);
    }

    /**
     * Decode Base64 data.
     *
     * @param encoded Base64 encoded string.
     * @return Decoded data
     */
    public static byte[] decode(String encoded) {
        // This is only an initial capacity. Padding makes the real size smaller, for example
        // "QQ==" estimates 3 but decodes to 1 byte.
        int outlen = (encoded.length()/4)*3;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(outlen);
        try {
            codec.decodeString(encoded, baos);
        } catch (IOException e) {
            throw new RuntimeException("exception decoding base64 string: " + e);
        }
        return baos.toByteArray();
    }

    /**
     * Decode Base64, and write result to stream.
     *
     * @param encoded Base64 encoded string
     * @param to      Stream to receive decoded data
     * @return Number of bytes written to output
     * @throws IOException If there was an error writing to the stream
     */
    public static int decodeTo(String encoded, OutputStream to) throws IOException {
        return codec.decodeString(encoded, to);
    }

    /**
     * Byte-array counterpart of decode(String), with the same rule that the last four characters
     * are read by position.
     */
    public static byte[] decodeBytes(byte[] encoded) {
        int outlen = (encoded.length/4)*3;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(outlen);
        try {
            codec.decode(encoded, 0, encoded.length, baos);
        } catch (IOException e) {
            throw new RuntimeException("exception decoding base64 string: " + e);
        }
        return baos.toByteArray();
    }
}
