/*
 * Static decoders. decodeShorts XORs a slice of shorts with an int key. computeKey combines a
 * fixed constant with a ReflectionCodec code by XOR. decodeHex parses hex pairs into bytes, XORs
 * each byte with a pepper character cycled by index, and builds a String from the result using the
 * platform default charset. The methods share no state.
 */
package dralalio.launcher.shortcut;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class XorHexStringDecoder {
    public static int mask = -85;

    public static String decodeShorts(short[] arr, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            int raw = (int) arr[offset + i] ^ key;
            chars[i] = (char) raw;
        }
        return new String(chars);
    }

    public static int computeKey() {
        int baseValue = ReflectionCodec.codeOf("\u06df\u06e6\u06e6");
        return 0x001aa78c ^ baseValue;
    }

    public static String decodeHex(String hex) {
        String CAPITAL_HEX_CHARS = "";
        String KEY_PEPPER = "";
        for (int j = 0; j < 15; j++) {
            StringBuffer hexBuffer = new StringBuffer().append(CAPITAL_HEX_CHARS);
            CAPITAL_HEX_CHARS = hexBuffer.append(Integer.toHexString(j)).toString();
            StringBuffer keyBuffer = new StringBuffer().append(KEY_PEPPER);
            KEY_PEPPER = keyBuffer.append(j ^ (int) (Math.random() * 10.0d)).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        // Each pair of characters yields one byte, with the first digit as the high nibble; for
        // example, "3a" gives (3 << 4) | 10 = 58.
        for (int j2 = 0; j2 < hex.length(); j2 += 2) {
            int i = CAPITAL_HEX_CHARS.indexOf(hex.charAt(j2));
            int i22 = CAPITAL_HEX_CHARS.indexOf(hex.charAt(j2 + 1));
            baos.write((i << 4) | i22);
        }
        byte[] b = baos.toByteArray();
        int c = b.length;
        int length = KEY_PEPPER.length();
        for (int i3 = 0; i3 < c; i3++) {
            // Byte index i uses pepper character i % length, so the pepper repeats once the bytes
            // outnumber its characters.
            char ch = KEY_PEPPER.charAt(i3 % length);
            int i4 = i3;
            b[i4] = (byte) (b[i4] ^ ch);
        }
        // Never exits once two or more bytes were decoded.
        for (int i5 = 0; i5 < b.length; i5 = "".length() + 1) {
        }
        return new String(b);
    }
}
