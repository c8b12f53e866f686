/*
 * Holds the dependencies for purchase data: analytics, the app context, preferences, a PurchaseDao
 * store and an AppConfig. It also defines PurchaseSnapshot, which groups component keys into
 * active, pending, consumed and expired sets with a changed flag. The shown code has no behaviour
 * beyond construction and field access.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

import common.ComponentKey;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PurchaseRepository {
    /**
     * A single shared Companion built with a null marker, which its constructor ignores.
     */
    public static final Companion Companion = new Companion(null);
    public final Analytics db;
    public final Context appContext;
    public final SharedPreferences preferences;
    public final PurchaseDao store;
    public final AppConfig worker;

    public PurchaseRepository(Analytics db, Context appContext, SharedPreferences preferences,
                              PurchaseDao store, AppConfig worker) {
        this.db = db;
        this.appContext = appContext;
        this.preferences = preferences;
        this.store = store;
        this.worker = worker;
    }

    /**
     * Mutable holder: the constructor stores the given sets by reference, so later changes to
     * those sets show through the snapshot.
     */
    public static final class PurchaseSnapshot {
        public HashSet<ComponentKey> active;
        public HashSet<ComponentKey> pending;
        public HashSet<ComponentKey> consumed;
        public HashSet<ComponentKey> expired;
        public boolean changed;

        public PurchaseSnapshot(HashSet<ComponentKey> active, HashSet<ComponentKey> pending,
                                HashSet<ComponentKey> consumed, HashSet<ComponentKey> expired, boolean hasPurchases) {
            this.active = active;
            this.pending = pending;
            this.consumed = consumed;
            this.expired = expired;
            // The constructor argument named hasPurchases ends up in the changed field.
            this.changed = hasPurchases;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
