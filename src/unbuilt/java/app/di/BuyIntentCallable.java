/*
 * Wraps one remote billing request as a Callable whose result is what the service's
 * getBuyIntentExtraParams returns.
 */
package app.di;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable {
    public final int apiVersion;
    public final Bundle extras;
    public final String productId;
    public final String skuType;
    public final BillingService service;

    public BuyIntentCallable(BillingService billingService, int i, String str, String str2, ResponseCallback responseCallback, Bundle bundle) {
        this.service = billingService;
        this.apiVersion = i;
        this.productId = str;
        this.skuType = str2;
        this.extras = bundle;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingService billingService = this.service;
        // Sends this app's package name along with the stored values; a failed remote call comes
        // out of call() as a RemoteException.
        return billingService.billingInterface.getBuyIntentExtraParams(this.apiVersion, billingService.context.getPackageName(), this.productId, this.skuType, null, this.extras);
    }
}
