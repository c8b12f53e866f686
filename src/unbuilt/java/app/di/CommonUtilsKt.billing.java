// First-commit member of app/di/CommonUtilsKt.java that waits here with billing (not rebuilt: the
// purchase-token login needs PurchaseInfo, PurchaseSupport, SignedPayload, LoginRequest/Response,
// PvException, DebugLog, none in the build). Moved unchanged.
package app.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.icu.util.ULocale;
import android.net.Uri;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;

import dralalio.launcher.R;
import dralalio.launcher.backend.model.common.LoginRequest;
import dralalio.launcher.backend.model.common.LoginResponse;
import dralalio.launcher.util.HttpException;
import dralalio.launcher.util.InvalidServerResponse;
import dralalio.launcher.util.PvException;
import dralalio.launcher.util.ServerConnectionException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class CommonUtilsKt implements NodeSetup, NodeQuery, ValueSource {
    public static final String fetchPurchaseToken(Delayable client, PurchaseInfo purchase, String str, PurchaseSupport.DecoderSession session) {
        LoginResponse loginResponse;
        try {
            DebugLog.INSTANCE.log("requestValidJwt for purchase: " + purchase.purchaseId);
            try {
                // The literal 112 is a default-argument bit mask for the post call; the three
                // nulls and false are placeholders for the parameters it marks as left out.
                loginResponse = (LoginResponse)Delayable.Requests.post(client, "https://launcher.example/api/login", new LoginRequest(purchase.productId, purchase.purchaseId, session.id, str), LoginRequest.Companion.serializer(), LoginResponse.Companion.serializer(), null, null, false, 112, null);
            }
            catch(ServerConnectionException e) {
                if(!(e instanceof HttpException)) {
                    throw (e instanceof InvalidServerResponse ? new PvException(3, purchase, e) : new PvException(0, purchase, e));
                }
                int statusCode = ((HttpException)e).statusCode;
                // A 401 is not an error here: it yields null so the caller can tell "no valid
                // token" apart from a failed request.
                if(statusCode == 401) {
                    return null;
                }
                // Codes map as: 404 gives kind 1, any other HTTP status gives kind 3; a non-HTTP
                // connection failure gives kind 0, and an unparseable response gives kind 3.
                throw (statusCode != 404 ? new PvException(3, purchase, e) : new PvException(1, purchase, e));
            }
            if(loginResponse.error != null) {
                throw new PvException(3, purchase, new RuntimeException("Server error: " + loginResponse.error));
            }
            String token = loginResponse.token;
            if(token == null) {
                throw new PvException(3, purchase, new RuntimeException("Token is null"));
            }
            SignedPayload payload;
            try {
                // Parsing and verification share one catch, so any failure in either becomes kind
                // 4; expiry is checked only after the signature holds, as kind 2.
                payload = new SignedPayload(token);
                ComponentResolver.verify(payload, session);
            }
            catch(Exception e) {
                throw new PvException(4, purchase, e);
            }
            if(ComponentResolver.isExpired(payload)) {
                throw new PvException(2, purchase, null);
            }
            return token;
        }
        catch(Throwable thrown) {
            // Rethrows checked exceptions unchanged without declaring them, since the unchecked
            // cast lets javac accept the throw.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable passes through as is; the return type
     * only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
}
