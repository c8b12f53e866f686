package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.util.DidException;
import dralalio.launcher.util.SiException;

import com.auth0.android.jwt.DecodeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless singleton that sorts purchases into accepted and rejected lists.
 */
public final class PurchaseVerifier {
    public static final PurchaseVerifier INSTANCE = new PurchaseVerifier();

    public static final class VerificationResult {
        public final List<Purchase> purchases;
        public final List<Purchase> valid;
        public final List<Purchase> rejected;

        public VerificationResult(List<Purchase> purchases, List<Purchase> valid,
                List<Purchase> rejected) {
            this.purchases = purchases;
            this.valid = valid;
            this.rejected = rejected;
        }
    }

    public final VerificationResult verifyPurchases(
            Context context,
            SharedPreferences prefs,
            List<Purchase> purchases,
            boolean skipVerif) {
        Logger.INSTANCE.log("verifyPurchases: " + purchases);
        // The store session is created lazily, so no session is built when every purchase is
        // skipped or verification is off.
        ValueProvider storeSession = AppUtils.lazy(new StoreSupplier(context, prefs));
        ArrayList<Purchase> validList = new ArrayList<>(purchases.size());
        ArrayList<Purchase> rejected = new ArrayList<>(0);

        for (Purchase purchase : purchases) {
            // Purchases not in this exact state appear in neither list; they stay only in the full
            // input list.
            if (purchase.isPurchased() && !purchase.isPending() && purchase.isAcknowledged()
                    && !purchase.isConsumed()) {
                String token = purchase.originalJson;
                // A purchase without JSON is dropped silently, not rejected.
                if (token == null) {
                    continue;
                }
                if (!skipVerif) {
                    SignedPayload payload;
                    try {
                        payload = new SignedPayload(token);
                        ComponentResolver.verify(payload,
                                (PurchaseSupport.DecoderSession) storeSession.getValue());
                        // A revoked payload passes verification but is still skipped without being
                        // added to rejected.
                        if (ComponentResolver.isRevoked(payload)) {
                            payload = null;
                        }
                    } catch (Exception exception) {
                        if (exception instanceof DecodeException || exception instanceof SiException) {
                            ErrorLogger.logExceptionWithoutContext(exception, null, 1);
                        } else if (!(exception instanceof DidException)) {
                            ErrorLogger.logExceptionWithoutContext(exception, null, 1);
                        }
                        rejected.add(purchase);
                        payload = null;
                    }
                    if (payload == null) {
                        continue;
                    }
                }

                // Splits the product id on dots into at most six parts; a.iap.pro.x gives PRO_IAP,
                // a.sub.pro.x gives PRO_SUB.
                List productDetails = TextUtils2.split(purchase.productId, new
                        String[]{"."}, false, 0, 6);
                ItemType itemType;
                // Needs at least four parts, with pro in the third place.
                if (productDetails.size() >= 4 && ObjectsUtil.equals(productDetails.get(2), "pro")) {
                    String productType = (String) productDetails.get(1);
                    if (ObjectsUtil.equals(productType, "iap")) {
                        itemType = ItemType.PRO_IAP;
                    } else if (ObjectsUtil.equals(productType, "sub")) {
                        itemType = ItemType.PRO_SUB;
                    } else {
                        itemType = null;
                    }
                } else {
                    itemType = null;
                }

                if (itemType == null) {
                    rejected.add(purchase);
                    ErrorLogger.logExceptionWithoutContext(new IllegalStateException(
                            "Unknown item"), null, 1);
                    continue;
                }
                validList.add(purchase);
            }
        }
        // The first field is the unfiltered input list.
        return new VerificationResult(purchases, validList, rejected);
    }

}
