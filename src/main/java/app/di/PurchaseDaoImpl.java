package app.di;

import androidx.room.RoomDatabase;

/**
 * Generated-style implementation of PurchaseDao2; it holds the database its queries would run on.
 */
public final class PurchaseDaoImpl implements PurchaseDao2 {
    public final RoomDatabase database;

    public PurchaseDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
