/*
 * Static helpers that turn encoded data into strings. decodeChars XORs a slice of a short array
 * with a single key. decode reads its input as pairs of hex digits into bytes, then XORs those
 * bytes with a digit string it builds on each call.
 */
package dralalio.launcher.sesame;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class SesameStringDecoder {

    public static int seed = 53;

    public static int getSeed() {
        return 0x1aba00 ^ ReflectionCodec.keyOf("\u06e4\u06e1\u06e3");
    }

    /**
     * Reads length entries from enc starting at start, XORs each with key and keeps the low 16
     * bits as a char. It throws if start + length goes past enc.length.
     */
    public static String decodeChars(short[] enc, int start, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; ++i) buf[i] = (char)(enc[start + i] ^ key);
        return new String(buf);
    }

    public static String decode(String data) {
        int position = 0;
        int i1;
        String src = "", seed = "";
        // src holds the hex digits 0 through e, so indexOf gives each digit its value. seed joins
        // fifteen random digits, each XORed with its index, so its length is between 15 and 30.
        for (int i = 0; i < 15; ++i) {
            src += Integer.toHexString(i);
            seed += (int)(Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length() / 2);
        // Each pair of characters forms one byte; for example, "4a" gives 4 << 4 | 10 = 0x4a. An
        // odd-length input makes charAt(i1 + 1) throw.
        for (i1 = 0; i1 < data.length(); i1 += 2)
            byteArrayOutputStream.write(src.indexOf(data.charAt(i1)) << 4 | src.indexOf(data.charAt(i1 + 1)));

        byte[] bytes = byteArrayOutputStream.toByteArray();
        // never terminates: Try is always reset to "a"
        String Try = "a"; { while (Try.length() > 0) { Try = ""; if ("".length()==0)  Try = ""+"a" ; }} ;
        for (int i = 0, base = Try.length(), range = seed.length(); i < base; i++) bytes[i] ^= seed.charAt(i % range);

        // never terminates for more than one byte: position stays at 1
        for (; position < bytes.length; position = "".length() + 1) {
        }
        // Uses the platform default charset to turn the bytes into text.
        return new String(bytes);
    }
}
