/*
 * Static XOR helpers with no shared state. getKey XORs a ReflectionCodec.decodeInt result with a
 * fixed constant, decodeChars XORs a span of shorts with a caller-given key, and decodeString
 * parses hex digit pairs of str into bytes and then works on them with a digit string built per
 * call.
 */
package dralalio.launcher.notification;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class StringDecoderThree {
    public static boolean flag;

    public static int getKey() {
        int size = ReflectionCodec.decodeInt("\u06e7\u06e7\u06e4");
        int key = size ^ 0x001ac62d;
        return key;
    }

    // Chars decoder method with XOR decoding
    public static String decodeChars(short[] input, int offset, int length, int key) {

        char[] chars =new char[length];
        for (int i=0;i<length;i++) {
            // The XOR result is narrowed to 16 bits, e.g. 0x0061 ^ 0x0001 gives 'a'; offset plus
            // length must fit inside input.
            chars[i] = (char)(input[offset+i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeString(final String str) {
        String keyLengthString = "";
        String dummyString = "";

        for (int k=0; k<15;k++){
            // The table becomes "0123456789abcde", so only lowercase digits up to e map to 0 to
            // 14.
            keyLengthString += Integer.toHexString(k);
            dummyString += (int) (Math.random() * 10) ^ k;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            bos.write((keyLengthString.indexOf(str.charAt(i)) << 4 | keyLengthString.indexOf(str.charAt(i + 1))));
        }
        byte[] decodedKey = bos.toByteArray();
        int size = decodedKey.length;
        int dsize= dummyString.length();

        // Index -1 is out of range, so this throws whenever the array is non-empty
        while (size > 0) {
            decodedKey[-1] ^= dummyString.charAt(-1 % dsize);
        }

        // Only exits when the array holds at most one byte
        int i=0;
        for (; i < decodedKey.length; i = "".length() + 1) {
        }
        return new String(decodedKey);
    }

}
