/*
 * Holds static helpers that turn encoded data into strings. decodeShorts XORs a slice of a short
 * array with a single value. decodeString reads hex pairs into bytes and XORs each byte with a
 * cycling key built from digits. getKey combines a ReflectionCodec.decode result with a fixed
 * mask.
 */
package dralalio.launcher.text;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class StringDecoderA {
    public static boolean flag = false;

    public static int getKey() {
        // XORs the int returned by ReflectionCodec.decode with a fixed mask.
        return ReflectionCodec.decode("\u06e3\u06e0") ^ 0xffff2390;
    }

    /**
     * Requires start plus length to fit in encoded; each char is its short XORed with blockSize,
     * e.g. 0x68 with 0x09 gives 0x61, 'a'.
     */
    public static String decodeShorts(short[] encoded, int start, int length, int blockSize) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[i + start] ^ blockSize);
        }
        return new String(chars);
    }

    public static String decodeString(String str) {
        int counter = 0;
        String hexDigits = "";
        String keyDigits = "";
        // Builds hexDigits as "0123456789abcde" and keyDigits from a random digit XORed with each
        // i from 0 to 14; 8 XOR 7 gives 15, so keyDigits is at least 15 chars.
        for (int i = 0; i < 15; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            // Each pair becomes one byte, e.g. "3a" gives 3 << 4 | 10 = 0x3a; an odd-length input
            // throws on the final charAt.
            byteArrayOutputStream.write((hexDigits.indexOf(str.charAt(i2)) << 4) | hexDigits.indexOf(str.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = keyDigits.length();
        for (int i3 = 0; i3 < length; i3++) {
            // Cycles through the key with i3 % keyLength, XORing each byte with the key char's low
            // byte.
            byteArray[i3] = (byte) (((byte) keyDigits.charAt(i3 % keyLength)) ^ byteArray[i3]);
        }
        // Never ends once the output holds two or more bytes
        for (; counter < byteArray.length; counter = "".length() + 1) {}
        return new String(byteArray);
    }
}
