/*
 * Static helpers that rebuild strings from encoded data. decodeChars XORs a range of shorts with
 * one key. decode parses hex digit pairs into bytes using the src table, then XORs each byte with
 * a random digit string built fresh on each call, and returns the result as platform-charset text.
 */
package dralalio.launcher.settings;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class SettingsStringDecoderC {
    public static int seed = -4;

    /**
     * Copies length values from enc starting at start, XORs each with key and keeps the low 16
     * bits as a char.
     */
    public static String decodeChars(short[] enc, int start, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; ++i) buf[i] = (char)(enc[start + i] ^ key);
        return new String(buf);
    }

    public static int getSeed() {
        return 0x1aba21 ^ ReflectionCodec.keyOf("\u06e4\u06e4\u06e5");
    }

    public static String decode(String data) {
        int i1;
        String src = "", seed = "";
        // Each pass adds the next hex digit to src and the digit text of a random 0 to 9 XORed
        // with i to seed.
        for (int i = 0; i < 15; ++i) {
            src += Integer.toHexString(i);
            seed += (int)(Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length() / 2);
        // Input is read two characters per byte; for example, "4a" gives 0x4a. An input of odd
        // length throws at charAt(i1 + 1).
        for (i1 = 0; i1 < data.length(); i1 += 2)
            byteArrayOutputStream.write(src.indexOf(data.charAt(i1)) << 4 | src.indexOf(data.charAt(i1 + 1)));

        byte[] bytes = byteArrayOutputStream.toByteArray();
        // range is the length of the seed string, so i % range repeats seed characters once there
        // are more bytes than seed digits.
        for (int i = 0, length = bytes.length, range = seed.length(); i < length; i++) bytes[i] ^= seed.charAt(i % range);

        int position = 0;
        // never terminates for more than one byte: position stays at 1
        for (; position < bytes.length; position = "".length() + 1) {
        }
        return new String(bytes);
    }
}
