/*
 * Static helpers with no shared state: one gates an ApplicationInfo flag bit on the
 * AndroidVersions check, one rewrites an icon-pack entry in a Bundle, and one checks a signed JWT
 * against a decoder session. The JWT path checks claims first, then rebuilds the signed text,
 * decodes the signature and verifies it with the session's public key.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.ComponentCallbacks;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.auth0.android.jwt.JWT;
import dralalio.launcher.util.DidException;
import dralalio.launcher.util.SiException;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Date;
import java.util.logging.Logger;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class LifecycleUtils {
    public static ComponentHolder instance;

    public static final boolean isFlagEnabled(ApplicationInfo applicationInfo) {
        AndroidVersions androidVersions = AndroidVersions.instance;
        // Both conditions must hold: on older versions the result is false whatever the flags
        // hold.
        return AndroidVersions.isAtLeastNougat && (applicationInfo.flags & 1073741824) != 0;
    }

    // A stored "system" or empty icon pack is normalized to no icon pack.
    public static void clearDefaultIconPack(Bundle bundle) {
        String iconPack = bundle.getString("iconPackPkg", null);
        if (TextUtils.equals(iconPack, "system") || TextUtils.isEmpty(iconPack)) {
            // The key stays in the Bundle with a null value rather than being removed.
            bundle.putString("iconPackPkg", null);
        }
    }

    /**
     * Returns the same JWT it received once every check passes. The "did" claim must equal
     * expectedDid, and the issuer must be "launcher-backend". Both claim checks run before any
     * signature work.
     */
    public static final JWT verifyJwt(JWT signedPayload,
                                                TokenVerification.DecoderSession decoderSession) {
        byte[] bytes;
        if (!Intrinsics.areEqual(signedPayload.getClaim("did").asString(), decoderSession.expectedDid)) {
            throw new DidException();
        }
        if (!Intrinsics.areEqual(signedPayload.getIssuer(), "launcher-backend")) {
            throw new SiException("Issuer invalid.");
        }
        String str = signedPayload.toString();
        // The signed input is everything before the last dot, so "aaa.bbb.ccc" gives "aaa.bbb". A
        // token with no dot, or whose only dot comes first, yields an empty prefix and is
        // rejected.
        int indexOf = str.lastIndexOf('.');
        String substring = indexOf == -1 ? "" : str.substring(0, indexOf);
        if (substring.length() == 0) {
            throw new SiException("JWT invalid.");
        }
        try {
            // URL-safe alphabet, no padding, no line wrapping.
            bytes = Base64.decode(signedPayload.getSignature(), 11);
        } catch (IllegalArgumentException e) {
            throw new SiException("Received bytes didn't correspond to a valid Base64 encoded string.", e);
        }
        PublicKey publicKey = decoderSession.publicKey;
        byte[] bytes2 = substring.getBytes(kotlin.text.Charsets.UTF_8);
        try {
            // A false verify result and key or signature errors all surface as SiException.
            Signature instance = Signature.getInstance("SHA512withRSA");
            instance.initVerify(publicKey);
            instance.update(bytes2);
            if (instance.verify(bytes)) {
                return signedPayload;
            }
            throw new SiException("Signature verification failed.");
        } catch (NoSuchAlgorithmException e2) {
            // A missing algorithm is rethrown unwrapped.
            throw sneakyThrow(e2);
        } catch (InvalidKeyException e3) {
            throw new SiException("Invalid key specification.", e3);
        } catch (SignatureException e4) {
            throw new SiException("Signature exception.", e4);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
        // compiler sees the method end. The cast to T is erased, so any Throwable passes through
        // unchanged.
        throw (T) thrown;
    }
}
