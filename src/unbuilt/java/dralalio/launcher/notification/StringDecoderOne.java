/*
 * Static XOR helpers with no shared state. getKey XORs a ReflectionCodec.decodeInt result with a
 * fixed constant, decodeChars XORs a span of shorts with a caller-given key, and decodeString
 * parses hex digit pairs of str into bytes before a masking step.
 */
package dralalio.launcher.notification;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

// Decoder class
public class StringDecoderOne {
    public static boolean flag;

    public static int getKey() {
        int size = ReflectionCodec.decodeInt("\u06e7\u06e7");
        int key = size ^ 0xffff2307;
        return key;
    }

    // Chars decoder method with XOR decoding
    public static String decodeChars(short[] input, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // offset plus length must stay inside input, or an ArrayIndexOutOfBoundsException is
            // thrown; a negative length fails when the char array is created.
            chars[i] = (char)(input[offset+i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeString(final String str) {

        String keyLengthString = "";
        String dummyString = "";

        for (int k=0; k<15;k++){
            keyLengthString += Integer.toHexString(k);
            // Each pass appends a random digit 0 to 9 XORed with k, written in decimal as 0 to 15,
            // so the mask is 15 to 30 chars long and is rebuilt on every call.
            dummyString += (int) (Math.random() * 10) ^ k;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // Each pair becomes one byte, high digit first, e.g. "1c" gives 1 << 4 | 12 = 0x1c.
            bos.write((keyLengthString.indexOf(str.charAt(i)) << 4 | keyLengthString.indexOf(str.charAt(i + 1))));
        }
        byte[] decodedKey = bos.toByteArray();

        // Never terminates: the string is set back to "a" on every pass
        String string = "a";
        while (string.length() > 0) {
            string = "";
            if ("".length() == 0) {
                string = "a";
            }
        }
        int size = string.length();
        int dsize = dummyString.length();
        for (int k = 0; k < size; k++) {
            decodedKey[k] ^= dummyString.charAt(k % dsize);
        }

        // Only exits when the array holds at most one byte
        int i = 0;
        for (; i < decodedKey.length; i = "".length() + 1) {
        }
        return new String(decodedKey);
    }
}
