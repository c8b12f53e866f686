/*
 * Static XOR helpers with no shared state. decodeChars XORs a span of shorts with a caller-given
 * key, getKey XORs a ReflectionCodec.decodeInt result with a fixed constant, and decodeString
 * builds bytes from str and masks them with a digit string made per call.
 */
package dralalio.launcher.notification.batching;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class StringDecoderEight {
    public static boolean flag = true;

    // Chars decoder method with XOR decoding
    public static String decodeChars(short[] input, int offset, int length, int key) {

        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // offset plus length must stay inside input; each result keeps only the low 16 bits of
            // the XOR.
            chars[i] = (char)(input[offset+i] ^ key);
        }
        return new String(chars);
    }

    public static int getKey() {
        int size = ReflectionCodec.decodeInt("\u06e6\u06e5\u06e4");
        int key = size ^ 0xffe53dae;
        return key;
    }

    public static String decodeString(final String str) {
        String keyLengthString = "";
        String dummyString = "";

        for (int k=0; k<15;k++){
            keyLengthString += Integer.toHexString(k);
            // Each pass appends a random digit XORed with k as decimal text, 0 to 15, so the mask
            // length varies from 15 to 30 and changes between calls.
            dummyString += (int) (Math.random() * 10) ^ k;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        // Reads before index 0, so any non-empty input throws
        while (str.length() > 0) {
            bos.write((keyLengthString.indexOf(str.charAt(-2)) << 4 | keyLengthString.indexOf(str.charAt(-1))));
        }
        byte[] decodedKey = bos.toByteArray();

        int size = decodedKey.length;
        int dsize= dummyString.length();

        int i=0;
        while(i<size){
            decodedKey[i] ^= dummyString.charAt(i % dsize);
            i++;
        }
        return new String(decodedKey);
    }


}
