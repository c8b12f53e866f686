package androidx.work.impl.utils;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for XOR-encoded strings.
 */
public class _u6dfu6e5u6e1u6e0u6e4 {
    
    public static boolean _۠ۤۧۦ = true;
    
    /**
     * Returns a fixed constant XORed with the value looked up for a marker string.
     */
    public static int _۟ۥۨۦۢ() {
        // The result is this constant XORed with whatever ReflectionCodec.decodeInt yields for the
        // marker, so changing either operand changes the returned value.
        int key = 0x1aaf34;
        int seed = ReflectionCodec.decodeInt("\u06e1\u06e4\u06e0");
        return key ^ seed;
    }
    
    /**
     * XORs len chars starting at start with key and returns them as a string.
     */
    public static String _۟ۡۢۢۡ(short[] chars, int start, int len, int key) {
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
    public static String _۠ۧۥ۠(String str) {
        int size = 15;
        int len = str.length();
        
        // Generate hex alphabet
        String hex = "";
        String dict = "";
        // Builds the hex alphabet "0" to "e" in step with dict. Each dict entry is a random digit
        // 0 to 9 XORed with i, appended in decimal, so it may be one or two characters long.
        for (int i = 0; i < size; i++) {
            hex += Integer.toHexString(i);
            int r = (int)(Math.random() * 10);
            dict += r ^ i;
        }
        
        // Pack hex strings into byte array
        ByteArrayOutputStream out = new ByteArrayOutputStream(len / 2);
        while (str.length() > 0) {
            int x = hex.indexOf(str.charAt(-2));
            int y = hex.indexOf(str.charAt(-1));
            out.write((x << 4) | y);
        }
        
        // Decode array by XOR with key
        byte[] bytes = out.toByteArray();
        len = bytes.length;
        // The XOR key is the text of dict, reused cyclically, so byte i takes the char at i %
        // dictLen.
        int dictLen = dict.length();
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte)(bytes[i] ^ dict.charAt(i % dictLen));
        }
        return new String(bytes);
    }
}
