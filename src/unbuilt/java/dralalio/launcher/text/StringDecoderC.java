/*
 * Offers static helpers for turning encoded data into strings. decodeShorts XORs each short in a
 * range with a single value. decodeString builds a hex digit table and a digit key, converts hex
 * pairs to bytes and XORs them with the repeating key. getKey XORs a ReflectionCodec.decode result
 * with a constant.
 */
package dralalio.launcher.text;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class StringDecoderC {
    public static boolean flag = true;

    public static int getKey() {
        // XORs the int returned by ReflectionCodec.decode with the constant 1750580.
        return ReflectionCodec.decode("\u06e3\u06e2\u06e4") ^ 1750580;
    }

    /**
     * Needs start plus length within encoded; char i equals encoded[start + i] XOR blockSize.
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
            // hexDigits collects hex digits 0 to e in order; keyDigits appends a random digit
            // XORed with i, giving one or two chars per step.
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        // hexDigits is never empty here, so this never ends
        while (hexDigits.length() > 0) {}
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            // Packs two chars into one byte from their hexDigits indexes, e.g. "2b" gives 0x2b; an
            // odd-length input throws.
            byteArrayOutputStream.write((hexDigits.indexOf(str.charAt(i2)) << 4) | hexDigits.indexOf(str.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = keyDigits.length();
        for (int i3 = 0; i3 < length; i3++) {
            // The key index wraps with i3 % keyLength, so the key repeats across the bytes.
            byteArray[i3] = (byte) (((byte) keyDigits.charAt(i3 % keyLength)) ^ byteArray[i3]);
        }
        return new String(byteArray);
    }
}
