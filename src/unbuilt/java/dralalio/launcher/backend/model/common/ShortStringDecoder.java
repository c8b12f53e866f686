/*
 * Holds static string helpers, the first of which turns a slice of a short array into a string by
 * XOR-ing each value with an int key.
 */
package dralalio.launcher.backend.model.common;

import dralalio.launcher.lock_screen.ReflectionCodec;

import java.io.ByteArrayOutputStream;

/**
 * XOR-based string decoding helpers.
 */
public class ShortStringDecoder {
  /**
   * Each char is the low 16 bits of chars[offset + i] ^ key. For example, 0x41 with key 0x20 gives
   * 0x61. A negative length throws NegativeArraySizeException, and a slice running past the array
   * throws ArrayIndexOutOfBoundsException.
   */
  public static String decode(short[] chars, int offset, int length, int key) {
    char[] out = new char[length];
    for (int i = 0; i < length; i++) out[i] = (char) (chars[offset + i] ^ key);
    return new String(out);
  }

  public static int SEED = -65;

  public static String decodeString(String input) {
    String keyHex = "";
    String keyDec = "";

    // keyHex becomes the fifteen hex digits 0 through e. keyDec takes i XOR a random 0–9 digit, so
    // for example i = 3 with 5 appends 6, and it differs between calls.
    for (int i = 0; i < 15; i++) {
      keyHex = keyHex + Integer.toHexString(i);
      keyDec = keyDec + (int) (i ^ ((int) (Math.random() * 10)));
    }

    // keyHex is never emptied, so this loop never ends
    while (keyHex.length() > 0) {
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length() / 2);
    for (int i = 0; i < input.length(); i += 2) {
      char hi = input.charAt(i), lo = input.charAt(i + 1);
      int b = (keyHex.indexOf(hi) << 4) | keyHex.indexOf(lo);
      bos.write(b);
    }

    byte[] bytes = bos.toByteArray();
    int byteCount = bytes.length;
    int keyLength = keyDec.length();

    int index = 0;
    while (index < byteCount) {
      bytes[index] = (byte) (bytes[index] ^ keyDec.charAt(index % keyLength));
      index += 1;
    }

    return new String(bytes);
  }

  public static int key() {
    return 0xffe545e2 ^ ReflectionCodec.decodeInt("\u06e4\u06e2\u06e5");
  }
}
