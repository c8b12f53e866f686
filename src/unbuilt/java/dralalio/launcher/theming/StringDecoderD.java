/*
 * Provides static helpers for rebuilding strings. decodeShorts XORs a range of shorts with one
 * value to make chars. decodeString builds a hex digit table and a digit key, collects bytes into
 * a buffer, XORs each byte with the repeating key and returns the result. getKey XORs a
 * ReflectionCodec.decode result with a constant.
 */
package dralalio.launcher.theming;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class StringDecoderD {
    public static boolean flag = true;

    public static int getKey() {
        // XORs the int returned by ReflectionCodec.decode with the mask 0x1aaf3c.
        return ReflectionCodec.decode("\u06e1\u06e7\u06e2") ^ 0x1aaf3c;
    }

    /**
     * start plus length must fit in encoded; each char is one short XORed with blockSize, e.g.
     * 0x41 with 0 stays 'A'.
     */
    public static String decodeShorts(short[] encoded, int start, int length, int blockSize) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[i + start] ^ blockSize);
        }
        return new String(chars);
    }

    public static String decodeString(String str) {
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < 15; i++) {
            // hexDigits becomes "0123456789abcde"; each keyDigits step adds a random digit XORed
            // with i.
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Any non-empty input fails at charAt(-2)
        while (str.length() > 0) {
            byteArrayOutputStream.write((hexDigits.indexOf(str.charAt(-2)) << 4) | hexDigits.indexOf(str.charAt(-1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = keyDigits.length();
        for (int i4 = 0; i4 < length; i4++) {
            // Each byte is XORed with key char i4 % keyLength, so the key wraps around.
            byteArray[i4] = (byte) (((byte) keyDigits.charAt(i4 % keyLength)) ^ byteArray[i4]);
        }
        return new String(byteArray);
    }
}
