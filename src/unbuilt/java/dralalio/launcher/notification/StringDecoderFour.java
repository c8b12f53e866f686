package dralalio.launcher.notification;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

// Decoder class
public class StringDecoderFour {
    public static boolean enable = true;


    /**
     * The key is the decoded int XORed with a fixed mask.
     */
    public static int getKey() {
        int size = ReflectionCodec.decodeInt("\u06e2\u06e3\u06e3");
        int key = size ^ 0xffe54d05;
        return key;
    }

    public static String decodeChars(short[] input, int offset, int length, int key) {
        // Each char is input[offset + i] ^ key cast to char. A length of zero gives an empty
        // string.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (input[offset + i] ^ key);
        }
        return new String(chars);
    }


    public static String decodeString(final String str) {

        String keyLengthString = "";
        String dummyString = "";

        // The table holds 0 through e, so 'f' has no index. The mask digits are random, so they
        // change on every call.
        for (int k = 0; k < 15; k++) {
            keyLengthString += Integer.toHexString(k);
            dummyString += (int) (Math.random() * 10) ^ k;
        }

        // Parse hex digit pairs into bytes
        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // Example: "3a" gives 3 << 4 | 10 = 0x3a. Any char outside the table turns the whole
            // byte into 0xff.
            bos.write((keyLengthString.indexOf(str.charAt(i)) << 4 | keyLengthString.indexOf(str.charAt(i + 1))));
        }
        byte[] decodedKey = bos.toByteArray();

        // Final round of decoding using the xor method and dummy string generated using random numbers at runtime.
        int size = decodedKey.length;
        int dsize = dummyString.length();
        // Byte k is XORed with mask char k % dsize. With dsize 15, byte 15 reuses char 0.
        for (int k = 0; k < size; k++) {
            decodedKey[k] ^= dummyString.charAt(k % dsize);
        }

        // Only exits when the array holds at most one byte
        int i = 0;
        for (; i < decodedKey.length; i = "".length() + 1) {
        }
        // The bytes are turned into text with the platform default charset.
        return new String(decodedKey);

    }
}
