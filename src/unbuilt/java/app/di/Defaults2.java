/*
 * Exposes one shared codec built with the default option in all five constructor slots.
 */
package app.di;

public final class Defaults2 {
  public static final AbstractStreamCodec config =
      new DefaultStreamCodec(CodecOption.DEFAULT, CodecOption.DEFAULT,
          CodecOption.DEFAULT, CodecOption.DEFAULT,
          CodecOption.DEFAULT);
}
