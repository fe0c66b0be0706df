package base64;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 codec contract. Every method writes its result to the given stream and returns the number
 * of bytes written. Base642 wraps one instance with helpers that return arrays instead.
 */
public interface Base64Codec {

    /**
     * Encode region of array using Base64 and write result to stream.
     *
     * @param data   Input array being encoded
     * @param offset Starting position in array
     * @param length Length of region to encode
     * @param out    Stream to receive encoded output
     * @return Number of bytes written to the stream
     * @throws IOException if there was an error writing to the stream
     */
    public int encode(byte[] data, int offset, int length, OutputStream out) throws IOException;

    /**
     * Decode region of byte array.
     *
     * @param data   Input array containing encoded data
     * @param offset Starting position in array
     * @param length Length of data to decode
     * @param out    Stream to receive decoded output
     * @return Number of bytes written to the stream
     * @throws IOException if there was an error writing to the stream
     */
    public int decode(byte[] data, int offset, int length, OutputStream out) throws IOException;

    /**
     * Decode Base64 String.
     *
     * @param data Base64 encoded String
     * @param out  Stream to receive decoded output
     * @return Number of bytes written to the stream
     * @throws IOException if there is an error writing to the stream
     */
    public int decodeString(String data, OutputStream out) throws IOException;

}
