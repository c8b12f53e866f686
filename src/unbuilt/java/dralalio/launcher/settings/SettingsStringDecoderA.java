/*
 * Static helpers that rebuild strings. decodeChars XORs part of a short array with one key. decode
 * builds a hex digit table and a random digit string, turns hex input into bytes, and XORs each
 * byte with the digit string.
 */
package dralalio.launcher.settings;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class SettingsStringDecoderA {
    public static boolean seed;

    /**
     * Keeps the low 16 bits of each XOR result as a char. It throws if start + length is past the
     * end of enc.
     */
    public static String decodeChars(short[] enc, int start, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; ++i) buf[i] = (char)(enc[start + i] ^ key);
        return new String(buf);
    }

    public static String decode(String data) {
        String src = "", seed = "";
        // The indexOf position of each character in src is its hex value. Each piece of seed is a
        // random digit XORed with its index, so a piece can be one or two digits long.
        for (int i = 0; i < 15; ++i) {
            src += Integer.toHexString(i);
            seed += (int)(Math.random() * 10) ^ i;
        }

        // The capacity of one byte per two input characters is only a size hint.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length() / 2);
        // negative indices make charAt throw for any non-empty input
        while(data.length() > 0)
            byteArrayOutputStream.write(src.indexOf(data.charAt(-2)) << 4 |
                src.indexOf(data.charAt(-1)));

        byte[] bytes = byteArrayOutputStream.toByteArray();
        // Cycles through seed with i % range, XORing each byte with the code of the matching seed
        // character.
        for (int i = 0, length = bytes.length, range = seed.length(); i < length; i++)
            bytes[i] ^= seed.charAt(i % range);

        return new String(bytes);
    }

    public static int getSeed() {
        return 0x1ab249 ^ ReflectionCodec.keyOf("\u06e2\u06df\u06e6");
    }
}
