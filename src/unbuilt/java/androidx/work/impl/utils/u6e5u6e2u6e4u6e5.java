package androidx.work.impl.utils;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for XOR-encoded strings.
 */
public class u6e5u6e2u6e4u6e5 {
    
    public static boolean _۟ۧ۠ۥۥ;
    
    /**
     * Returns a fixed constant XORed with the value looked up for a marker string.
     */
    public static int _ۢۥۨۡ() {
        int key = 0xffe54624;
        // The result is this constant XORed with whatever ReflectionCodec.decodeInt yields for the
        // marker.
        int seed = ReflectionCodec.decodeInt("\u06e4\u06e0\u06e3");
        return key ^ seed;
    }
    
    /**
     * XORs len chars starting at start with key and returns them as a string.
     */
    public static String _۟ۤۨۦۦ(short[] chars, int start, int len, int key) {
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
    public static String _ۣ۠ۨۧ(String str) {
        int size = 15;
        int len = str.length();
        
        // Generate hex alphabet
        String hex = "";
        String dict = "";
        // The alphabet covers "0" to "e" only. Dict entries are random digits XORed with i,
        // written in decimal.
        for (int i = 0; i < size; i++) {
            hex += Integer.toHexString(i);
            int r = (int)(Math.random() * 10);
            dict += r ^ i;
        }
        
        // Pack hex strings into byte array
        ByteArrayOutputStream out = new ByteArrayOutputStream(len / 2);
        // The input must have even length. Each pair is packed as (high << 4) | low, so "1a" gives
        // 26.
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
