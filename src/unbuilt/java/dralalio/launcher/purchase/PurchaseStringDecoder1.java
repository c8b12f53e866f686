package dralalio.launcher.purchase;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class PurchaseStringDecoder1 {

    /**
     * Builds length chars from parts[offset] onward, each char being the short XOR key. A length
     * of 0 gives an empty string. A negative length, or offset + length past the end of parts,
     * throws before any string is made.
     */
    public static String decodeShorts(final short[] parts, final int offset, final int length, final int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The short is sign-extended and the key is a full int, but the char cast keeps only
            // the low 16 bits. For example, 0x0043 ^ 0x0002 gives 0x0041, 'A'.
            chars[i] = (char) (parts[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int seed = 44;

    /**
     * The key is this constant XOR ReflectionCodec.decodeKey of the given string. Changing either
     * input changes every value derived from it.
     */
    public static int keyHash() {
        return 0xffe53dfa ^  ReflectionCodec.decodeKey("\u06E6\u06E7\u06E8");
    }

    public static String decodeString(String hexString) {
        String hex = "";
        String bin = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            bin += i ^ ((int) (Math.random() * 10));
        }
        // hex is never emptied, so this loop does not end
        while (hex.length() > 0) ;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexString.length() / 2);
        for (int i = 0; i < hexString.length(); i += 2) {
            baos.write((hex.indexOf(hexString.charAt(i)) << 4) | hex.indexOf(hexString.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();
        for (int i = 0, len = bytes.length; i < len; i++) {
            bytes[i] ^= bin.charAt(i % bin.length());
        }
        return new String(bytes);
    }


}
