/*
 * Turns encoded data back into strings through static helpers that share no state. decodeShorts
 * XORs a short-array slice with one mask. unscramble reads hex-digit pairs into bytes and XORs
 * them with a key built from Math.random on each call. computeValue combines a fixed constant with
 * ReflectionCodec.toInt.
 */
package dralalio.launcher.scrollbar;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

/**
 * Decodes obfuscated short arrays.
 */
public class ScrollbarStringDecoder {
    public static int seed = -73;

    /**
     * Requires offset + length to lie within data; each short is XORed with mask and cast to char.
     */
    public static String decodeShorts(short[] data, int offset, int length, int mask) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (data[i + offset] ^ mask);
        }
        return new String(out);
    }

    public static String unscramble(String obfuscated) {
        int index = 0;
        String reversedKey = "";
        String alphabet = "";
        for (int i = 0; i < 15; i++) {
            alphabet = new StringBuffer().append(alphabet).append(Integer.toHexString(i)).toString();
            reversedKey = new StringBuffer().append(reversedKey).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(obfuscated.length() / 2);
        while (obfuscated.length() > 0) {
            out.write((alphabet.indexOf(obfuscated.charAt(-2)) << 4) | alphabet.indexOf(obfuscated.charAt(-1)));
        }
        byte[] bytes = out.toByteArray();
        int len0 = bytes.length;
        int keyLen = reversedKey.length();
        for (; index < len0; index++) {
            // Each byte is XORed with the key char at index % keyLen, so the key repeats over
            // inputs longer than it.
            bytes[index] = (byte) (bytes[index] ^ reversedKey.charAt(index % keyLen));
        }
        return new String(bytes);
    }

    public static int computeValue() {
        return 0xffe541f5 ^ ReflectionCodec.toInt("\u06e5\u06e3\u06df");
    }
}
