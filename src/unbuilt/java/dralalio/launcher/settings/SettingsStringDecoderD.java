/*
 * Static helpers for decoding strings. decodeChars XORs a slice of a short array with one key.
 * decode turns hex digit pairs into bytes through the src table and XORs them with a randomly
 * built digit string before returning them as a string in the default charset.
 */
package dralalio.launcher.settings;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class SettingsStringDecoderD {
    public static boolean seed;

    /**
     * Each of the length entries starting at start is XORed with key and narrowed to a char. The
     * method throws if the slice runs past enc.
     */
    public static String decodeChars(short[] enc, int start, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; ++i) buf[i] = (char)(enc[start + i] ^ key);
        return new String(buf);
    }

    public static int getSeed() {
        return 0x1ac5fb ^ ReflectionCodec.keyOf("\u06e7\u06e4\u06e8");
    }

    public static String decode(String data) {
        int position = 0;
        int i1;
        String src = "", seed = "";
        // src becomes "0123456789abcde", whose indexOf gives a digit's value. seed gets fifteen
        // random digits, each XORed with its index, so it is 15 to 30 characters long.
        for (int i = 0; i < 15; ++i) {
            src += Integer.toHexString(i);
            seed += (int)(Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length() / 2);
        // Builds one byte from each pair of characters: the first is the high nibble and the
        // second the low nibble. Input of odd length throws at charAt(i1 + 1).
        for (i1 = 0; i1 < data.length(); i1 += 2)
            byteArrayOutputStream.write(src.indexOf(data.charAt(i1)) << 4 | src.indexOf(data.charAt(i1 + 1)));

        byte[] bytes = byteArrayOutputStream.toByteArray();
        // never terminates: Try is always reset to "a"
        String Try = "a"; { while (Try.length() > 0) { Try = ""; if ("".length()==0)  Try = ""+"a" ; }};
        // Each byte is XORed with the code of seed character i % range.
        for (int i = 0, base = Try.length(), range = seed.length(); i < base; i++) bytes[i] ^= seed.charAt(i % range);
        // never terminates for more than one byte: position stays at 1
        for (; position < bytes.length; position = "".length() + 1) {
        }
        // Builds the string from the bytes with the platform default charset.
        return new String(bytes);
    }
}
