/*
 * Static XOR helpers with no shared state. getKey XORs a ReflectionCodec.decodeInt result with a
 * fixed constant, decodeChars XORs a span of shorts with a caller-given key, and decodeString
 * builds bytes from str and masks them with a digit string made per call.
 */
package dralalio.launcher.notification.batching;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

// Decoder class
public class StringDecoderSix {
    public static boolean flag;

    public static int getKey() {
        int size = ReflectionCodec.decodeInt("\u06e2\u06e8\u06e6");
        int key = size ^ 0x001ab333;
        return key;
    }


    // Chars decoder method with XOR decoding
    public static String decodeChars(short[] input, int offset, int length, int key) {

        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each XOR is cut to 16 bits, e.g. 0x0050 ^ 0x0003 gives 'S'; offset plus length must
            // fit inside input.
            chars[i] = (char) (input[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeString(final String str) {

        String keyLengthString = "";
        String dummyString = "";

        for (int k = 0; k < 15; k++) {
            keyLengthString += Integer.toHexString(k);
            // The mask gets one decimal number from 0 to 15 per pass, so it holds 15 to 30 digit
            // chars and differs between calls.
            dummyString += (int) (Math.random() * 10) ^ k;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        // Reads before index 0, so any non-empty input throws
        while (str.length() > 0) {
            bos.write((keyLengthString.indexOf(str.charAt(-2)) << 4 | keyLengthString.indexOf(str.charAt(-1))));
        }
        byte[] decodedKey = bos.toByteArray();

        int size = decodedKey.length;
        int dsize = dummyString.length();

        int i = 0;
        while (i < size) {
            decodedKey[i] ^= dummyString.charAt(i % dsize);
            i++;
        }

        // For an empty str no bytes exist, so an empty string comes back.
        return new String(decodedKey);
    }
}
