/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back, from a byte-array
 * region or a String, writing results to an OutputStream and returning the count written. Encoding
 * packs each 3 input bytes into a 24-bit int and emits four alphabet characters, then pads a 1- or
 * 2-byte tail. Both decode paths trim trailing whitespace and decode every group before the last
 * four characters, skipping embedded whitespace. They then hand those last four characters to
 * decodeTail, which reads the padding. The constructor fills the decode table from the alphabet,
 * so the table is ready before any decode.
 */
package base64;

import java.io.IOException;
import java.io.OutputStream;

public class Base64CodecImpl implements Base64Codec{
    /**
     * The index is the 6-bit value being encoded; initDecodeTable inverts this array, so its order
     * fixes both directions.
     */
    public final byte[] alphabet = new byte[] {
            /*00*/ (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D',
            /*04*/ (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H',
            /*08*/ (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
            /*12*/ (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P',
            /*16*/ (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
            /*20*/ (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X',
            /*24*/ (byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b',
            /*28*/ (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
            /*32*/ (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j',
            /*36*/ (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n',
            /*40*/ (byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r',
            /*44*/ (byte) 's', (byte) 't', (byte) 'u', (byte) 'v',
            /*48*/ (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z',
            /*52*/ (byte) '0', (byte) '1', (byte) '2', (byte) '3',
            /*56*/ (byte) '4', (byte) '5', (byte) '6', (byte) '7',
            /*60*/ (byte) '8', (byte) '9', (byte) '+', (byte) '/'
    };
    /**
     * Written by encode and compared against the last two characters in decodeTail; it is not in
     * the alphabet, so its decode-table entry stays 0.
     */
    public byte padding = (byte) '=';
    /**
     * Indexed by character code 0 to 127; characters outside the alphabet keep the default 0, the
     * same value as 'A'.
     */
    public final byte[] decodeTable = new byte[128];

    public Base64CodecImpl() {
        initDecodeTable();
    }

    @Override
    public int encode(byte[] data, int off, int len, OutputStream out) throws IOException {
        int bytes = 0;
        // 3 bytes encode to 4 chars.  Output is always a
        // multiple of 4 characters.
        int remainder = len % 3;
        // end is the first byte after the last full 3-byte group; e.g. off 0 and len 5 give
        // remainder 2 and end 3.
        int end = off + (len - remainder);

        for (int i = off; i < end; i += 3) {
            // The & 0xff masks stop negative bytes from sign-extending, so d holds exactly 24
            // bits, split below into four 6-bit indexes from the high end.
            int d = ((data[i] & 0xff) << 16)
                    | ((data[i + 1] & 0xff) << 8)
                    | (data[i + 2] & 0xff);

            out.write(alphabet[((d >>> 18) & 0x3f)]);
            out.write(alphabet[((d >>> 12) & 0x3f)]);
            out.write(alphabet[((d >>> 6) & 0x3f)]);
            out.write(alphabet[(d & 0x3f)]);
        }
        switch (remainder) {
            // One leftover byte gives its top six bits, then its low two bits followed by four
            // zero bits, then two pads.
            case 1:
                int firstB = (data[end] & 0xff);
                out.write(alphabet[(firstB >>> 2) & 0x3f]);
                out.write(alphabet[(firstB << 4) & 0x3f]);
                out.write(padding);
                out.write(padding);
                break;
            // Two leftover bytes give three characters: the second mixes d16's low two bits with
            // d8's high four, and the third is d8's low four bits plus two zero bits.
            case 2:
                int d16 = (data[end] & 0xff);
                int d8 = (data[end+1] & 0xff);
                out.write(alphabet[(d16 >>> 2) & 0x3f]);
                out.write(alphabet[((d16 << 4) | (d8 >>> 4)) & 0x3f]);
                out.write(alphabet[(d8 << 2) & 0x3f]);
                out.write(padding);
                break;
        }
        // The count is computed, not tallied; e.g. len 5 gives 4*1 + 4 = 8.
        return bytes + 4 * (len / 3) + (remainder == 0 ? 0 : 4);
    }

    @Override
    public int decode(byte[] data, int offset, int len, OutputStream out) throws IOException {
        int bytes = 0;
        // Skip trailing whitespace
        int end = offset + len;
        // Trimming comes first so that the last four remaining bytes are the padded group
        // decodeTail expects.
        while (end > offset && isWhitespace((char) data[end-1])) {
            end--;
        }
        // Fewer than four bytes means no complete group, so nothing is written and 0 is returned.
        if (end - offset < 4) {
            return bytes;
        }

        int endMinusFour = end-4;
        int l;
        // Each pass reads four non-whitespace bytes, with skipping never moving past endMinusFour,
        // and the next pass resumes after l.
        for (int i= skipWhitespaceBytes(data, offset, endMinusFour); i < endMinusFour; i = skipWhitespaceBytes(data, l + 1, endMinusFour)) {
            byte b0 = decodeTable[data[i]];
            int j = skipWhitespaceBytes(data, i + 1, endMinusFour);
            byte b1 = decodeTable[data[j]];
            int k = skipWhitespaceBytes(data, j + 1, endMinusFour);
            byte b2 = decodeTable[data[k]];
            l = skipWhitespaceBytes(data, k + 1, endMinusFour);
            byte b3 = decodeTable[data[l]];
            // OutputStream.write keeps only the low 8 bits, so high bits left by the shifts drop
            // off; e.g. T,W,F,u (19,22,5,46) give 77, 353 -> 97 and 366 -> 110, which is "Man".
            out.write((b0 << 2) | (b1 >> 4));
            out.write((b1 << 4) | (b2 >> 2));
            out.write((b2 << 6) | b3);
            bytes += 3;
        }
        // Process the last four characters, which may hold padding
        bytes += decodeTail(out, (char) data[endMinusFour], (char) data[end-3], (char) data[end-2], (char) data[end-1]);

        return bytes;
    }

    @Override
    public int decodeString(String data, OutputStream out) throws IOException {
        int bytes = 0;
        int end = data.length();

        // Skip trailing whitespace
        while (end > 0 && isWhitespace(data.charAt(end-1))) {
            end--;
        }
        // An empty or all-whitespace string writes nothing and returns 0.
        if (end == 0) {
            return bytes;
        }

        int endMinusFour = end-4;
        int l;
        for (int i = skipWhitespace(data, 0, endMinusFour); i < endMinusFour; i = skipWhitespace(data, l + 1, endMinusFour)) {
            byte b0 = decodeTable[data.charAt(i)];
            int j = skipWhitespace(data, i + 1, endMinusFour);
            byte b1 = decodeTable[data.charAt(j)];
            int k = skipWhitespace(data, j + 1, endMinusFour);
            byte b2 = decodeTable[data.charAt(k)];
            l = skipWhitespace(data, k + 1, endMinusFour);
            byte b3 = decodeTable[data.charAt(l)];
            out.write((b0 << 2) | (b1 >> 4));
            out.write((b1 << 4) | (b2 >> 2));
            out.write((b2 << 6) | b3);
            bytes += 3;
        }
        // Process the last four characters, which may hold padding
        bytes += decodeTail(out, data.charAt(endMinusFour), data.charAt(end-3), data.charAt(end-2), data.charAt(end-1));

        return bytes;
    }

    /**
     * When c2 is '=', one byte is written, and when only c3 is '=', two bytes are written;
     * otherwise a full three-byte group is written. The padding character itself is never looked
     * up.
     */
    public final int decodeTail(OutputStream out, char c0, char c1, char c2, char c3) throws IOException {
        int bytes = 0;
        if (c2 == padding) {
            byte b0 = decodeTable[c0];
            byte b1 = decodeTable[c1];
            out.write((b0 << 2) | (b1 >> 4));
            bytes++;
        } else if (c3 == padding) {
            byte b0 = decodeTable[c0];
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            out.write((b0 << 2) | (b1 >> 4));
            out.write((b1 << 4) | (b2 >> 2));
            bytes += 2;
        } else {
            byte b0 = decodeTable[c0];
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            out.write((b0 << 2) | (b1 >> 4));
            out.write((b1 << 4) | (b2 >> 2));
            out.write((b2 << 6) | b3);
            bytes += 3;
        }
        return bytes;
    }


    /**
     * Runs once from the constructor and leaves every non-alphabet entry at 0.
     */
    public void initDecodeTable() {
        // populate with valid mappings
        for (int i = 0; i < alphabet.length; i++)
            decodeTable[alphabet[i]] = (byte) i;
    }

    /**
     * Only newline, carriage return, tab and space count as whitespace; any other character goes
     * to the decode table.
     */
    public final boolean isWhitespace(char chr) {
        return chr == '\n' || chr == '\r' || chr == '\t' || chr == ' ';
    }

    /**
     * Returns the first index from i that is not whitespace, or end if there is none; i is
     * returned unchanged when it already points at data.
     */
    public final int skipWhitespace(String data, int i, int end) {
        while (i < end && isWhitespace(data.charAt(i))) {
            i++;
        }
        return i;
    }

    public final int skipWhitespaceBytes(byte[] data, int i, int end) {
        while (i < end && isWhitespace((char) data[i])) {
            i++;
        }
        return i;
    }
}
