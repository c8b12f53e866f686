package dralalio.launcher.purchase.ui;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class UiStringDecoder2 {

    /**
     * Builds a string by XORing length shorts, starting at offset, with key. The caller has to
     * keep offset + length within parts.
     */
    public static String decodeShorts(final short[] parts, final int offset, final int length, final int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // A negative short sign-extends, but the cast back to char keeps only the low 16 bits,
            // so the result is the same as XOR on the raw 16-bit values.
            chars[i] = (char) (parts[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static boolean enabled;

    public static int keyHash() {
        // The constant XOR ReflectionCodec.decodeKey forms the key. XOR with the same constant
        // again recovers the decodeKey value.
        return 0xffff233d ^  ReflectionCodec.decodeKey("\u06E5\u06E8");
    }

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
        String marker = "a";
        // marker is set back to "a" on every pass, so this loop does not end
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        for (int i = 0, len = marker.length(); i < len; i++) {
            bytes[i] ^= bin.charAt(i % bin.length());
        }
        for (int i = 0; i < bytes.length; i = "".length() + 1) ;
        return new String(bytes);
    }


}
