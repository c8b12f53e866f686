/*
 * Static string-decoding helpers. decodeShorts XORs a slice of a short array with an int key and
 * turns each result into a char. computeKey derives a key by XORing a fixed constant with a code
 * from ReflectionCodec. decodeHex turns a hex string into bytes and XORs them with a repeating
 * pepper string. The methods share no state and can be called in any order.
 */
package dralalio.launcher.shortcut;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class XorHexCodec {
    public static boolean initialized;

    public static String decodeShorts(short[] arr, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // Only the low 16 bits of the XOR survive the char cast; for example, element 0x0041
            // with key 0x0020 gives 0x0061, which is 'a'.
            int raw = arr[offset + i] ^ key;
            chars[i] = (char) raw;
        }
        return new String(chars);
    }

    public static int computeKey() {
        int baseValue = ReflectionCodec.codeOf("\u06e5\u06e8");
        return 0xFFFF2341 ^ baseValue;
    }

    public static String decodeHex(String hex) {
        String CAPITAL_HEX_CHARS = "";
        String KEY_PEPPER = "";
        for (int j = 0; j < 15; j++) {
            CAPITAL_HEX_CHARS += Integer.toHexString(j);
            KEY_PEPPER += (j ^ (int) (Math.random() * 10));
        }
        // Never exits: the alphabet built above is never empty.
        while (CAPITAL_HEX_CHARS.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int j2 = 0; j2 < hex.length(); j2 += 2) {
            int i2 = CAPITAL_HEX_CHARS.indexOf(hex.charAt(j2));
            int i22 = CAPITAL_HEX_CHARS.indexOf(hex.charAt(j2 + 1));
            baos.write((i2 << 4) | i22);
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
}
