/*
 * Carries an email address and a verification code as an immutable pair, with a
 * kotlinx.serialization serializer for the elements "email" (index 0) and "verification_code"
 * (index 1). The decoder tracks which elements it saw in a two-bit mask and hands the mask to the
 * checking constructor, which throws unless both bits are set. A second constructor assigns both
 * fields directly, without any mask. Both the Companion and the static serializer() return one
 * shared $serializer instance.
 */
package dralalio.launcher.backend.model.common.account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class EmailSignInRequest {
  public static final Companion Companion = new Companion(null);
  public final String email;
  public final String verificationCode;

  /**
   * Requires mask 3, meaning bit 0 for email and bit 1 for the code. With only email read, the
   * mask is 1, and 1 & 3 = 1, which is not 3, so the missing-field exception is thrown.
   */
  public EmailSignInRequest(int seenMask, String email, String verificationCode) {
    if (3 != (seenMask & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.email = email;
    this.verificationCode = verificationCode;
  }

  /**
   * Builds a request straight from values in code, skipping the seen-field check used when
   * decoding.
   */
  public EmailSignInRequest(String email, String verificationCode) {
    this.email = email;
    this.verificationCode = verificationCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EmailSignInRequest)) {
      return false;
    }
    EmailSignInRequest request = (EmailSignInRequest) o;
    if (!Intrinsics.areEqual(email, request.email)) {
      return false;
    }
    if (!Intrinsics.areEqual(verificationCode, request.verificationCode)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the two hashes as 31 * email hash + code hash, so swapping the two values changes
    // the result.
    int result = email.hashCode() * 31;
    return verificationCode.hashCode() + result;
  }

  @Override
  public String toString() {
    return new StringBuilder("EmailSignInRequest(email=")
        .append(email).append(", verificationCode=").append(verificationCode).append(')').toString();
  }

  public static final class $serializer implements GeneratedSerializer<EmailSignInRequest> {
    @Override
    public KSerializer<?>[] childSerializers() {
      KSerializer<?> emailSerializer = StringSerializer.INSTANCE;
      KSerializer<?> codeSerializer = StringSerializer.INSTANCE;
      // Serializers are listed in element-index order, one per field.
      return new KSerializer[]{emailSerializer, codeSerializer};
    }

    @Override
    public EmailSignInRequest deserialize(Decoder decoder) {
      String email;
      String verificationCode;
      int mask;
      CompositeDecoder input;
      SerialDescriptor descriptor;
      email = null;
      verificationCode = null;
      input = decoder.beginStructure(descriptor = this.getDescriptor());
      if (input.decodeSequentially()) {
        email = input.decodeStringElement(descriptor, 0);
        verificationCode = input.decodeStringElement(descriptor, 1);
        // The sequential path reads both elements in order, so both bits are set at once.
        mask = 3;
      } else {
        boolean reading;
        int readMask;
        reading = true;
        readMask = 0;
        int index;
        while (reading) {
          // -1 ends the loop, 0 and 1 fill their fields and set bits 1 and 2, and any other index
          // throws UnknownFieldException. A repeated element overwrites the earlier value.
          index = input.decodeElementIndex(descriptor);
          if (index == -1) {
            reading = false;
          } else if (index != 0) {
            if (index != 1) {
              throw new UnknownFieldException(index);
            }

            verificationCode = input.decodeStringElement(descriptor, 1);
            readMask |= 2;
          } else {
            email = input.decodeStringElement(descriptor, 0);
            readMask |= 1;
          }
        }
        mask = readMask;
      }

      // Must close the structure before construction; the constructor then throws if either
      // element never appeared.
      input.endStructure(descriptor);
      return new EmailSignInRequest(mask, email, verificationCode);
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public void serialize(Encoder encoder, EmailSignInRequest request) {
      SerialDescriptor descriptor;
      CompositeEncoder output;
      descriptor = this.getDescriptor();
      output = encoder.beginStructure(descriptor);
      output.encodeStringElement(descriptor, 0, request.email);
      output.encodeStringElement(descriptor, 1, request.verificationCode);
      output.endStructure(descriptor);
    }

    public static final SerialDescriptor descriptor;
    public static final EmailSignInRequest.$serializer INSTANCE;

    private $serializer() {
    }

    static {
      EmailSignInRequest.$serializer instance = new EmailSignInRequest.$serializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.account.EmailSignInRequest", INSTANCE, 2);
      // Addition order fixes the indices used in serialize and deserialize: "email" is 0 and
      // "verification_code" is 1, and both are required.
      pluginDescriptor.addElement("email", false);
      pluginDescriptor.addElement("verification_code", false);
      descriptor = pluginDescriptor;
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final KSerializer<EmailSignInRequest> serializer() {
      return EmailSignInRequest.$serializer.INSTANCE;
    }
  }

  /** The serializer, as Kotlin callers name it (EmailSignInRequest.serializer()). */
  public static KSerializer<EmailSignInRequest> serializer() {
    return $serializer.INSTANCE;
  }
}
