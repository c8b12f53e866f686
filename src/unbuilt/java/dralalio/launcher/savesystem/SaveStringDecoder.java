/*
 * Turns encoded data back into strings through static helpers that share no state. decodeShorts
 * XORs a slice of a short array with one mask. unscramble parses a string of hex-digit pairs into
 * bytes, using a key built from Math.random on each call. computeValue combines a fixed constant
 * with ReflectionCodec.toInt.
 */
package dralalio.launcher.savesystem;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

/**
 * Decodes obfuscated short arrays to strings.
 */
public class SaveStringDecoder {
    public static boolean enabled = true;

    /**
     * Requires offset + length to lie within data; each short is XORed with mask and cast to a
     * 16-bit char.
     */
    public static String decodeShorts(short[] data, int offset, int length, int mask) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (data[i + offset] ^ mask);
        }
        return new String(out);
    }

    public static int computeValue() {
        return 0xffe5555e ^ ReflectionCodec.toInt("\u06e0\u06e0\u06e4");
    }

    public static String unscramble(String obfuscated) {
        int index = 0;
        String alphabet = "";
        String reversedKey = "";
        for (int i = 0; i < 15; i++) {
            alphabet = new StringBuffer().append(alphabet).append(Integer.toHexString(i)).toString();
            reversedKey = new StringBuffer().append(reversedKey).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(obfuscated.length() / 2);
        for (int pos = 0; pos < obfuscated.length(); pos += 2) {
            // If the second char of a pair is outside the alphabet, indexOf returns -1 and the
            // byte written is 0xFF; an unknown first char forces the high nibble to F.
            out.write((alphabet.indexOf(obfuscated.charAt(pos)) << 4) | alphabet.indexOf(obfuscated.charAt(pos + 1)));
        }
        byte[] bytes = out.toByteArray();
        int len0 = bytes.length;
        int keyLen = reversedKey.length();
        while (len0 > 0) {
            bytes[-1] ^= reversedKey.charAt(-1 % keyLen);
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }
}
