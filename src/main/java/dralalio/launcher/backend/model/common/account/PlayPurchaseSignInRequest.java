/*
 * Carries a purchase token and a product sku as an immutable pair, with a kotlinx.serialization
 * serializer for the elements "purchaseToken" (index 0) and "sku" (index 1). Decoding gathers both
 * strings along with a two-bit seen mask and passes them to the only constructor, which throws
 * unless both were present. The serializer is reached through Companion.serializer(), which
 * returns the shared $serializer singleton. Equality, hashing and toString use both fields.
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

public final class PlayPurchaseSignInRequest {
  public static final Companion Companion = new Companion(null);
  public final String sku;
  public final String purchaseToken;

  /**
   * Argument order follows the element indices, with the token first, even though sku is declared
   * first. Bit 0 means the token was seen and bit 1 means the sku was. Anything short of 3 throws,
   * so a mask of 2 means the token was missing.
   */
  public PlayPurchaseSignInRequest(int seenMask, String purchaseToken, String sku) {
    if (3 != (seenMask & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.purchaseToken = purchaseToken;
    this.sku = sku;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PlayPurchaseSignInRequest)) {
      return false;
    }
    PlayPurchaseSignInRequest request = (PlayPurchaseSignInRequest) o;
    if (!Intrinsics.areEqual(purchaseToken, request.purchaseToken)) {
      return false;
    }
    if (!Intrinsics.areEqual(sku, request.sku)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Computed as 31 * token hash + sku hash, so the element order matters to the value.
    int result = purchaseToken.hashCode() * 31;
    return sku.hashCode() + result;
  }

  @Override
  public String toString() {
    return new StringBuilder("PlayPurchaseSignInRequest(purchaseToken=")
        .append(purchaseToken).append(", sku=").append(sku).append(')').toString();
  }

  public static final class $serializer implements GeneratedSerializer<PlayPurchaseSignInRequest> {
    @Override
    public KSerializer<?>[] childSerializers() {
      KSerializer<?> tokenSerializer = StringSerializer.INSTANCE;
      KSerializer<?> skuSerializer = StringSerializer.INSTANCE;
      // Ordered by element index: the token first, then the sku.
      return new KSerializer[]{tokenSerializer, skuSerializer};
    }

    @Override
    public PlayPurchaseSignInRequest deserialize(Decoder decoder) {
      String purchaseToken;
      String sku;
      int mask;
      CompositeDecoder input;
      SerialDescriptor descriptor;
      purchaseToken = null;
      sku = null;
      input = decoder.beginStructure(descriptor = this.getDescriptor());
      if (input.decodeSequentially()) {
        purchaseToken = input.decodeStringElement(descriptor, 0);
        sku = input.decodeStringElement(descriptor, 1);
        // Both elements are read in order on this path, so the mask is set to 3 directly.
        mask = 3;
      } else {
        boolean reading;
        int readMask;
        reading = true;
        readMask = 0;
        int index;
        while (reading) {
          // -1 ends reading, 1 fills sku and sets bit 2, and 0 fills the token and sets bit 1.
          // Other indices throw UnknownFieldException, and a repeat overwrites the earlier value.
          index = input.decodeElementIndex(descriptor);
          if (index == -1) {
            reading = false;
          } else if (index != 0) {
            if (index != 1) {
              throw new UnknownFieldException(index);
            }

            sku = input.decodeStringElement(descriptor, 1);
            readMask |= 2;
          } else {
            purchaseToken = input.decodeStringElement(descriptor, 0);
            readMask |= 1;
          }
        }
        mask = readMask;
      }

      input.endStructure(descriptor);
      return new PlayPurchaseSignInRequest(mask, purchaseToken, sku);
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
    public void serialize(Encoder encoder, PlayPurchaseSignInRequest request) {
      SerialDescriptor descriptor;
      CompositeEncoder output;
      descriptor = this.getDescriptor();
      output = encoder.beginStructure(descriptor);
      // Writes in index order, matching the descriptor: the token at 0 and the sku at 1.
      output.encodeStringElement(descriptor, 0, request.purchaseToken);
      output.encodeStringElement(descriptor, 1, request.sku);
      output.endStructure(descriptor);
    }

    public static final SerialDescriptor descriptor;
    public static final PlayPurchaseSignInRequest.$serializer INSTANCE;

    private $serializer() {
    }

    static {
      PlayPurchaseSignInRequest.$serializer instance = new PlayPurchaseSignInRequest.$serializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.account.PlayPurchaseSignInRequest", INSTANCE, 2);
      // These wire names match the field names, and false makes both elements required.
      pluginDescriptor.addElement("purchaseToken", false);
      pluginDescriptor.addElement("sku", false);
      descriptor = pluginDescriptor;
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final KSerializer<PlayPurchaseSignInRequest> serializer() {
      return PlayPurchaseSignInRequest.$serializer.INSTANCE;
    }
  }
}
