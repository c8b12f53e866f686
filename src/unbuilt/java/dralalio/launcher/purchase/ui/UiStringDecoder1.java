package dralalio.launcher.purchase.ui;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class UiStringDecoder1 {

    /**
     * Returns length chars, each parts[offset + i] XOR key. An empty length gives an empty string.
     * Indexes outside parts throw ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(final short[] parts, final int offset, final int length, final int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The char cast drops the upper bits of the int result, so only the low 16 bits of the
            // key matter.
            chars[i] = (char) (parts[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static boolean ready;

    public static int keyHash() {
        // The key is 0xdca9 XOR the decodeKey result. Editing the constant or the string argument
        // changes the key.
        return 0xdca9 ^  ReflectionCodec.decodeKey("\u06E7\u06E8");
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
