package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.PublicKey;

/**
 * What a signed purchase/licence token is checked against (LifecycleUtils.verifyJwt): the device id
 * its "did" claim must name and the backend's public key. A session without a key verifies nothing:
 * the signature check throws and the token is refused.
 */
public final class TokenVerification {

    /** This device's session (AccountManager's PurchaseSupport.load): see DataDecoderFactory. */
    public static DecoderSession load(Context context, SharedPreferences preferences) {
        return DataDecoderFactory.create(context, preferences);
    }

    public static final class DecoderSession {
        public final String expectedDid;
        public final PublicKey publicKey;

        public DecoderSession(String expectedDid, PublicKey publicKey) {
            this.expectedDid = expectedDid;
            this.publicKey = publicKey;
        }

        /** AccountManager's DecoderSession.load: see DataDecoderFactory. */
        public static DecoderSession load(Context context, SharedPreferences preferences) {
            return DataDecoderFactory.create(context, preferences);
        }

        /** The X-Device-ID header the account requests send: the id a token's "did" must name. */
        public String getDeviceId() {
            return expectedDid;
        }

        /** The user data in [token], or null when this session refuses it. */
        public JwtDecoder jwtDecoder(String token) {
            return JwtDecoder.decode(token, this);
        }
    }
}
