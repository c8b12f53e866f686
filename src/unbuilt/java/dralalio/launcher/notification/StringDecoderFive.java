/*
 * Static XOR helpers that keep no shared state and can be called in any order. getKey mixes a
 * ReflectionCodec.decodeInt result with a constant, decodeChars XORs a span of shorts with a
 * caller-given key, and decodeString turns hex digit pairs into bytes masked by a digit string
 * built per call.
 */
package dralalio.launcher.notification;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

// Decoder class
public class StringDecoderFive {

    public static int count = 35;
    public static int getKey() {
        int size = ReflectionCodec.decodeInt("\u06df\u06e5\u06e2");
        int key = size ^ 0xffe55856;
        return key;
    }


    // Chars decoder method with XOR decoding
    public static String decodeChars(short[] input, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each short is XORed with the key and narrowed to its low 16 bits, e.g. 0x0041 ^
            // 0x0003 gives 'B'.
            chars[i] = (char) (input[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeString(final String str) {

        String keyLengthString = "";
        String dummyString = "";

        for (int k = 0; k < 15; k++) {
            keyLengthString += Integer.toHexString(k);
            dummyString += (int) (Math.random() * 10) ^ k;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // The digit table holds 0 to e, so "3a" yields 0x3a, while 'f' or uppercase digits
            // give -1 from indexOf; an odd-length str throws on the missing second char.
            bos.write((keyLengthString.indexOf(str.charAt(i)) << 4 | keyLengthString.indexOf(str.charAt(i + 1))));
        }
        byte[] decodedKey = bos.toByteArray();
        int size = decodedKey.length;
        int dsize = dummyString.length();

        for (int k = 0; k < size; k++) {
            // Mask chars are ASCII digits, so each byte is flipped by a value from 0x30 to 0x39,
            // chosen by k modulo the mask length.
            decodedKey[k] ^= dummyString.charAt(k % dsize);
        }

        // Only exits when the array holds at most one byte
        int i = 0;
        for (; i < decodedKey.length; i = "".length() + 1) {
        }

        return new String(decodedKey);
    }




}
