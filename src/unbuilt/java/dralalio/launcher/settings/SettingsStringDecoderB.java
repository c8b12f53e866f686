/*
 * Static helpers for turning encoded data into text. decodeChars XORs a slice of shorts with one
 * key. decode maps pairs of hex digits to bytes through its src table, then XORs each byte with a
 * digit string that it builds from Math.random on each call.
 */
package dralalio.launcher.settings;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class SettingsStringDecoderB {
    public static int seed = 14;

    public static int getSeed() {
        return 0x1ab35a ^ ReflectionCodec.keyOf("\u06e2\u06e8\u06e1");
    }

    /**
     * Throws if start + length goes past enc.length. Otherwise each entry XOR key is narrowed to a
     * char.
     */
    public static String decodeChars(short[] enc, int start, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; ++i) buf[i] = (char)(enc[start + i] ^ key);
        return new String(buf);
    }

    public static String decode(String data) {
        String src = "", seed = "";
        // src becomes the fifteen hex digits 0 to e, so indexOf gives a digit's value. seed is a
        // random run of digits whose length is between 15 and 30.
        for (int i = 0; i < 15; ++i) {
            src += Integer.toHexString(i);
            seed += (int)(Math.random() * 10) ^ i;
        }

        // never terminates: src is never empty here
        while (src.length() > 0) {
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length() / 2);
        // Two input characters make one byte, for example "1f" gives 1 << 4 | indexOf('f').
        for (int i = 0; i < data.length(); i += 2)
            byteArrayOutputStream.write(src.indexOf(data.charAt(i)) << 4 |
                src.indexOf(data.charAt(i + 1)));

        byte[] bytes = byteArrayOutputStream.toByteArray();
        // Byte i is XORed with seed character i % range, so the digit string repeats over long
        // inputs.
        for (int i = 0, length = bytes.length, range = seed.length(); i < length; i++) bytes[i] ^= seed.charAt(i % range);
        return new String(bytes);
    }
}
