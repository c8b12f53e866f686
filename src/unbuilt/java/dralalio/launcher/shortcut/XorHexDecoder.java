/*
 * Static decoding helpers of the same shape. decodeShorts XORs each selected short with the key.
 * decodeHex builds a hex alphabet and a digit pepper, turns hex pairs into bytes and XORs them
 * with the repeating pepper. computeKey XORs a fixed constant with a ReflectionCodec code.
 */
package dralalio.launcher.shortcut;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class XorHexDecoder {
    public static int seed = -36;

    public static String decodeShorts(short[] arr, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            int raw = (int) arr[offset + i] ^ key;
            chars[i] = (char) raw;
        }
        return new String(chars);
    }

    public static String decodeHex(String hex) {
        String CAPITAL_HEX_CHARS = "";
        String KEY_PEPPER = "";
        // Each pass appends one hex digit and one decimal number from 0 to 15. After 15 passes,
        // the alphabet holds the digits 0 through e, and the pepper holds a mix of one- and
        // two-digit numbers.
        for (int j = 0; j < 15; j++) {
            StringBuffer hexBuffer = new StringBuffer().append(CAPITAL_HEX_CHARS);
            CAPITAL_HEX_CHARS = hexBuffer.append(Integer.toHexString(j)).toString();
            StringBuffer keyBuffer = new StringBuffer().append(KEY_PEPPER);
            KEY_PEPPER = keyBuffer.append(j ^ (int) (Math.random() * 10.0d)).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        // Reads before index 0, so any non-empty input throws.
        while (hex.length() > 0) {
            baos.write((CAPITAL_HEX_CHARS.indexOf(hex.charAt(-2)) << 4) | CAPITAL_HEX_CHARS.indexOf(hex.charAt(-1)));
        }
        byte[] b = baos.toByteArray();
        int c = b.length;
        int length = KEY_PEPPER.length();
        for (int i3 = 0; i3 < c; i3++) {
            char ch = KEY_PEPPER.charAt(i3 % length);
            int i4 = i3;
            b[i4] = (byte) (b[i4] ^ ch);
        }
        return new String(b);
    }

    public static int computeKey() {
        int baseValue = ReflectionCodec.codeOf("\u06e2\u06e3\u06e8");
        return 0x001ab2c1 ^ baseValue;
    }
}
