/*
 * Static XOR helpers with no shared state. decodeChars XORs a span of shorts with a caller-given
 * key, getKey XORs a ReflectionCodec.decodeInt result with a fixed constant, and decodeString
 * builds bytes from str and masks them with a digit string made per call.
 */
package dralalio.launcher.notification.batching;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class StringDecoderSeven {
    public static boolean flag = true;

    // Chars decoder method with XOR decoding
    public static String decodeChars(short[] input, int offset, int length, int key) {

        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // E.g. a short of 0x0044 with key 0x0001 gives 'E'; an offset past the end of input
            // throws.
            chars[i] = (char) (input[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getKey() {
        int size = ReflectionCodec.decodeInt("\u06e2\u06e5\u06e1");
        int key = size ^ 0x001ab2a7;
        return key;
    }

    public static String decodeString(final String str) {
        String keyLengthString = "";
        String dummyString = "";

        for (int k = 0; k < 15; k++) {
            keyLengthString += Integer.toHexString(k);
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
            // Mask chars are ASCII digits, so each byte is flipped by 0x30 to 0x39, picked by i
            // modulo the mask length.
            decodedKey[i] ^= dummyString.charAt(i % dsize);
            i++;
        }
        // The bytes become text through the platform default charset.
        return new String(decodedKey);
    }


}
