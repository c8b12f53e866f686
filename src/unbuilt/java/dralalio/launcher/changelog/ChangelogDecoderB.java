/*
 * Static string helpers using XOR: decodeChars applies an int key to a slice of shorts, getKey
 * derives such a key, and decodeText XORs collected bytes with a digit string it builds at random
 * on each call.
 */
package dralalio.launcher.changelog;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class ChangelogDecoderB {
    public static boolean enabled=true;

    /**
     * Each element of c from offset onward is XORed with key and narrowed to a char; shorts 0x48,
     * 0x49 with key 0x20 give "hi". offset+length must stay within c.
     */
    public static String decodeChars(short[] c, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (c[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int getKey() {
        // Combines a fixed constant by XOR with the int ReflectionCodec.decodeInt returns for a
        // fixed string.
        return 0xffe550dc ^ ReflectionCodec.decodeInt("\u06e1\u06e4\u06e0");
    }

    public static String decodeText(String key) {
        String convert = "";
        String input = "";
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
        // Byte i is XORed with digit character i % t of input, so the key string repeats when data
        // is longer.
        for (int i = 0, s = data.length, t = input.length(); i < s; i++) {
            data[i] ^= input.charAt(i % t);
        }
        return new String(data);
    }

}
