package androidx.work.impl.utils;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for XOR-encoded strings.
 */
public class _u6e7u6e4u6e3u6e2 {
    
    public static boolean _ۢۤۤۨ;
    
    /**
     * Returns a fixed constant XORed with the value looked up for a marker string.
     */
    public static int _۟ۧۤ۠ۡ() {
        int key = 0xffff2416;
        // The result is this constant XORed with whatever ReflectionCodec.decodeInt yields for the
        // marker.
        int seed = ReflectionCodec.decodeInt("\u06df\u06e5");
        return key ^ seed;
    }
    
    /**
     * XORs len chars starting at start with key and returns them as a string.
     */
    public static String _۟۟ۢۢۢ(short[] chars, int start, int len, int key) {
        char[] str = new char[len];
        for (int i = 0; i < len; i++) {
            // This narrows the XOR of each short with the key to a char. The range start to start
            // + len must lie within chars.
            str[i] = (char)(chars[start + i] ^ key);
        }
        return new String(str);
    }
    
    /**
     * Decodes a hex string and XORs the bytes with a randomly generated key.
     */
    public static String _ۧۥۨۡ(String str) {
        int size = 15;
        int len = str.length();
        
        // Generate hex alphabet
        String hex = "";
        String dict = "";
        // The alphabet covers "0" to "e" only. Because dict is built from Math.random, each call
        // XORs with a different key.
        for (int i = 0; i < size; i++) {
            hex += Integer.toHexString(i);
            int r = (int)(Math.random() * 10);
            dict += r ^ i;
        }
        
        // Pack hex strings into byte array
        ByteArrayOutputStream out = new ByteArrayOutputStream(len / 2);
        // Two hex chars form one byte: the first is the high nibble and the second the low one.
        // The input length must be even.
        for (int i = 0; i < len; i += 2) {
            int x = hex.indexOf(str.charAt(i));
            int y = hex.indexOf(str.charAt(i + 1));
            out.write((x << 4) | y);
        }
        
        // Decode array by XOR with key
        byte[] bytes = out.toByteArray();
        len = bytes.length;
        int dictLen = dict.length();
        // Every byte is XORed with the dict char at i % dictLen, cycling through the dict.
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte)(bytes[i] ^ dict.charAt(i % dictLen));
        }
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }
}
