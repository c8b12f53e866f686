package dralalio.launcher.purchase;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class PurchaseStringDecoder2 {

    /**
     * Each output char is parts[offset + i] ^ key, for i from 0 to length - 1. The range must lie
     * inside parts, and length must not be negative.
     */
    public static String decodeShorts(final short[] parts, final int offset, final int length, final int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Only the low 16 bits survive the cast. This means sign extension of a negative short
            // and the key's upper bits never change the result.
            chars[i] = (char) (parts[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static boolean enabled = true;

    public static String decodeString(String hexString) {
        String hex = "";
        String bin = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            bin += i ^ ((int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexString.length() / 2);
        for (int i = 0; i < hexString.length(); i += 2) {
            baos.write((hex.indexOf(hexString.charAt(i)) << 4) | hex.indexOf(hexString.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();
        for (int i = 0, len = bytes.length; i < len; i++) {
            bytes[i] ^= bin.charAt(i % bin.length());
        }
        // never ends when more than one byte was decoded
        for (int i = 0; i < bytes.length; i = "".length() + 1) ;
        return new String(bytes);
    }

    public static int keyHash() {
        // XORs the fixed constant with the decodeKey result. Applying XOR with the same constant
        // again gives back the decodeKey value.
        return 0x1aaac4 ^  ReflectionCodec.decodeKey("\u06E0\u06E0\u06E2");
    }


}
