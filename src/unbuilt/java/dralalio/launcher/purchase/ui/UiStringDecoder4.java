package dralalio.launcher.purchase.ui;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class UiStringDecoder4 {

    /**
     * Produces length chars by XORing each short from offset onward with key. Indexes beyond parts
     * throw before a string is returned.
     */
    public static String decodeShorts(final short[] parts, final int offset, final int length, final int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Truncation to char means key bits above the low 16 never show in the output.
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
        // negative indexes throw for any non-empty input
        while (hexString.length() > 0) {
            baos.write((hex.indexOf(hexString.charAt(-2)) << 4) | hex.indexOf(hexString.charAt(-1)));
        }
        byte[] bytes = baos.toByteArray();
        for (int i = 0, len = bytes.length; i < len; i++) {
            bytes[i] ^= bin.charAt(i % bin.length());
        }
        return new String(bytes);
    }

    public static int keyHash() {
        // The key is a fixed constant XOR the decodeKey result. Changing either side changes the
        // key.
        return 0x1ab6e4 ^  ReflectionCodec.decodeKey("\u06E3\u06E3\u06E5");
    }


}
