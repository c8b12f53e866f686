/*
 * Static string helpers using XOR: decodeChars applies an int key to a slice of shorts, getKey
 * derives such a key, and decodeText reads hex-digit pairs from its argument into a byte array.
 */
package dralalio.launcher.core;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class CoreDecoderB {
    public static int version = 1;
    public static String decodeChars(short[] c, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Char i is c[offset + i] XOR key; with key 0x20, shorts 0x41 and 0x42 give "ab". The
            // slice must lie inside c, and length 0 gives an empty string.
            result[i] = (char) (c[offset + i] ^ key);
        }
        return new String(result);
    }
    public static int getKey() {
        // Combines a fixed constant by XOR with ReflectionCodec.decodeInt of a fixed string.
        return 0x1ac200 ^ ReflectionCodec.decodeInt("\u06e6\u06e5\u06e5");
    }
    public static String decodeText(String key) {
        String convert = "";
        String input = "";
        for (int r = 0; r < 15; r++) {
            convert += Integer.toHexString(r);
            input += ((int) (Math.random() * 10) ^ r);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(key.length()/2);
        // Two characters make one byte: their indexes in convert are joined as high and low
        // nibble, so "1f" would need both digits in convert; "12" gives 0x12 = 18. An odd length
        // throws on charAt(i+1).
        for (int i = 0; i < key.length(); i+=2) {
            int first = convert.indexOf(key.charAt(i));
            int second = convert.indexOf(key.charAt(i+1));
            int number = (first << 4) | second;
            bos.write(number);
        }
        byte[] data = bos.toByteArray();
        int s = data.length;
        int t = input.length();
        while (s > 0) {
            data[-1] ^= input.charAt(-1 % t);
        }
        for (int i = 0; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }
}
