package dralalio.launcher.purchase.ui;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

public class UiStringDecoder5 {

    /**
     * XORs length shorts from offset with key, keeping the low 16 bits of each as a char. Length 0
     * returns an empty string. A range past parts throws.
     */
    public static String decodeShorts(final short[] parts, final int offset, final int length, final int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (parts[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int seed = 24;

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
        int len = bytes.length;
        // index -1 throws for any non-empty result
        while (len > 0) {
            bytes[-1] ^= bin.charAt(-1 % bin.length());
        }
        for (int i = 0; i < bytes.length; i = "".length() + 1) ;
        return new String(bytes);
    }

    public static int keyHash() {
        // Combines 0x1ab6db with decodeKey by XOR. Applying the same constant again gives back the
        // decodeKey value.
        return 0x1ab6db ^  ReflectionCodec.decodeKey("\u06E3\u06E6\u06E7");
    }


}
