/*
 * Static helpers that produce strings by XOR. decodeChars XORs a slice of shorts with an int key,
 * getKey derives such a key, and decodeText builds a hex-digit table and a random digit string and
 * XORs collected bytes with that string.
 */
package dralalio.launcher.changelog;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class ChangelogDecoderA {
    public static int seed = 0xFFFFFFC4;
    public static int getKey() {
        // XORs a fixed constant with the int ReflectionCodec.decodeInt returns for a fixed string.
        return 0xffe5497a ^ ReflectionCodec.decodeInt("\u06e3\u06e5\u06e4");
    }

    /**
     * Each short in c[offset, offset+length) is XORed with key and cut to 16 bits; for example
     * 0x41 with key 0x20 gives 'a'. Zero length gives an empty string.
     */
    public static String decodeChars(short[] c, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (c[offset + i] ^ key);
        }
        return new String(result);
    }
    public static String decodeText(String key) {
        String convert = "";
        String input = "";
        // convert becomes the digits 0 to e; input gets the decimal form of a random 0–9 draw
        // XORed with r, so r = 12 and a draw of 3 append "15".
        for (int r = 0; r < 15; r++) {
            convert += Integer.toHexString(r);
            input += ((int) (Math.random() * 10) ^ r);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(key.length()/2);
        while (key.length() > 0) {
            int first = convert.indexOf(key.charAt(-2));
            int second = convert.indexOf(key.charAt(-1));
            int number = (first << 4) | second;
            bos.write(number);
        }
        byte[] data = bos.toByteArray();
        for (int i = 0, s = data.length, t = input.length(); i < s; i++) {
            data[i] ^= input.charAt(i % t);
        }
        return new String(data);
    }
}
