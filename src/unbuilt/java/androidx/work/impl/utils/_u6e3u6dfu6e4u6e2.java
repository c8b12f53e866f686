package androidx.work.impl.utils;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for XOR-encoded strings.
 */
public class _u6e3u6dfu6e4u6e2 {
    
    public static boolean _۟ۤ۠۟ۡ = true;
    
    /**
     * Returns a fixed constant XORed with the value looked up for a marker string.
     */
    public static int _ۨۧ۟() {
        int key = 0xffe545ab;
        // The result is this constant XORed with whatever ReflectionCodec.decodeInt yields for the
        // marker, so changing either operand changes the returned value.
        int seed = ReflectionCodec.decodeInt("\u06e4\u06e1\u06e3");
        return key ^ seed;
    }
    
    /**
     * XORs len chars starting at start with key and returns them as a string.
     */
    public static String _۟ۡۢۡۥ(short[] chars, int start, int len, int key) {
        char[] str = new char[len];
        for (int i = 0; i < len; i++) {
            // Each short is XORed with the key and then narrowed to a char, so only the low 16
            // bits of the result survive. The caller must ensure that start + len does not exceed
            // chars.length.
            str[i] = (char)(chars[start + i] ^ key);
        }
        return new String(str);
    }
    
    /**
     * Decodes a hex string and XORs the bytes with a randomly generated key.
     */
    public static String _ۤۧ۟ۢ(String str) {
        int size = 15;
        int len = str.length();
        
        // Generate hex alphabet
        String hex = "";
        String dict = "";
        // The hex alphabet holds only the 15 digits "0" to "e", so indexOf returns -1 for 'f'.
        // Dict entries are random digits XORed with i, written in decimal.
        for (int i = 0; i < size; i++) {
            hex += Integer.toHexString(i);
            int r = (int)(Math.random() * 10);
            dict += r ^ i;
        }
        
        // Pack hex strings into byte array
        ByteArrayOutputStream out = new ByteArrayOutputStream(len / 2);
        // This reads the input in pairs, so an odd length throws at charAt(i + 1). For example,
        // "1a" becomes (1 << 4) | 10 = 26.
        for (int i = 0; i < len; i += 2) {
            int x = hex.indexOf(str.charAt(i));
            int y = hex.indexOf(str.charAt(i + 1));
            out.write((x << 4) | y);
        }
        
        // Decode array by XOR with key
        byte[] bytes = out.toByteArray();
        String marker = "a";
        // This loop never ends
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        len = marker.length();
        int dictLen = dict.length();
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte)(bytes[i] ^ dict.charAt(i % dictLen));
        }
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }
}
