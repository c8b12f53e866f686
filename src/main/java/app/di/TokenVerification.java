package app.di;

import java.security.PublicKey;

/**
 * What a signed purchase/licence token is checked against (LifecycleUtils.verifyJwt): the device id
 * its "did" claim must name and the backend's public key. A session without a key verifies nothing:
 * the signature check throws and the token is refused.
 */
public final class TokenVerification {

    public static final class DecoderSession {
        public final String expectedDid;
        public final PublicKey publicKey;

        public DecoderSession(String expectedDid, PublicKey publicKey) {
            this.expectedDid = expectedDid;
            this.publicKey = publicKey;
        }
    }
}
