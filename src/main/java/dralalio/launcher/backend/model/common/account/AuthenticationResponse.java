/*
 * An immutable value holding one auth token string, with a kotlinx.serialization serializer that
 * reads and writes it as a structure with a single element named "auth_token". Decoding runs
 * through $serializer.deserialize, which collects the value plus a bitmask of the elements it saw
 * and passes both to the mask-checking constructor. That constructor rejects input that lacked the
 * token. Companion.serializer() and the static serializer() both return the same $serializer
 * singleton. Equality, hashing and toString depend only on the token.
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

public final class AuthenticationResponse {
  public static final Companion Companion = new Companion(null);
  public final String authToken;

  /**
   * Bit 0 of seenMask records that auth_token was read. If it is clear, throwMissingFieldException
   * throws with the descriptor so the error can name the field, and the following throw null only
   * ends the branch. For example, a mask of 0 fails here.
   */
  public AuthenticationResponse(int seenMask, String authToken) {
    if (1 != (seenMask & 1)) {
      PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.authToken = authToken;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AuthenticationResponse)) {
      return false;
    }
    AuthenticationResponse response = (AuthenticationResponse) o;
    // Intrinsics.areEqual compares with equals but tolerates null on either side.
    if (!Intrinsics.areEqual(authToken, response.authToken)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return authToken.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("AuthenticationResponse(authToken=").append(authToken).append(')').toString();
  }

  public static final class $serializer implements GeneratedSerializer<AuthenticationResponse> {
    @Override
    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public AuthenticationResponse deserialize(Decoder decoder) {
      String authToken;
      int mask;
      // Starts at 1 because the sequential path below reads the only element unconditionally. The
      // index loop replaces it with the bits it actually set.
      mask = 1;
      CompositeDecoder input;
      SerialDescriptor descriptor;
      authToken = null;
      input = decoder.beginStructure(descriptor = this.getDescriptor());
      // When the format promises every element in declaration order, each is read by its index,
      // with no lookup.
      if (input.decodeSequentially()) {
        authToken = input.decodeStringElement(descriptor, 0);
      } else {
        boolean reading;
        int readMask;
        reading = true;
        readMask = 0;
        int index;
        while (reading) {
          // An index of -1 means the structure has ended. Any index other than 0 is rejected,
          // while a repeated 0 overwrites the earlier token and leaves the mask at 1. Input with
          // no token ends the loop at once with readMask 0, which the constructor then rejects.
          index = input.decodeElementIndex(descriptor);
          if (index == -1) {
            reading = false;
          } else if (index != 0) {
            throw new UnknownFieldException(index);
          } else {
            authToken = input.decodeStringElement(descriptor, 0);
            readMask |= 1;
          }
        }
        mask = readMask;
      }

      // Closes the structure opened by beginStructure; it must run before the object is built so
      // the decoder finishes this level.
      input.endStructure(descriptor);
      return new AuthenticationResponse(mask, authToken);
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
    public void serialize(Encoder encoder, AuthenticationResponse response) {
      SerialDescriptor descriptor;
      CompositeEncoder output;
      descriptor = this.getDescriptor();
      output = encoder.beginStructure(descriptor);
      output.encodeStringElement(descriptor, 0, response.authToken);
      output.endStructure(descriptor);
    }

    public static final SerialDescriptor descriptor;
    public static final AuthenticationResponse.$serializer INSTANCE;

    private $serializer() {
    }

    static {
      // INSTANCE is assigned first because the descriptor constructor is given INSTANCE as its
      // owning serializer.
      AuthenticationResponse.$serializer instance = new AuthenticationResponse.$serializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.account.AuthenticationResponse", INSTANCE, 1);
      // Element index 0 is the first element added here. The wire name "auth_token" differs from
      // the field name, and false marks it as required.
      pluginDescriptor.addElement("auth_token", false);
      descriptor = pluginDescriptor;
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final KSerializer<AuthenticationResponse> serializer() {
      return AuthenticationResponse.$serializer.INSTANCE;
    }
  }

  /** The serializer, as Kotlin callers name it (AuthenticationResponse.serializer()). */
  public static KSerializer<AuthenticationResponse> serializer() {
    return $serializer.INSTANCE;
  }
}
