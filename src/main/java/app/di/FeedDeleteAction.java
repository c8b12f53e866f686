/*
 * A singleton one-argument function that takes a SupportSQLiteDatabase and runs a fixed DELETE on
 * the Feed table. It removes rows with type 0 and id 9 whose item_type is not 0, then returns
 * Unit.
 */
package app.di;

import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class FeedDeleteAction extends Lambda implements Function1 {
    public static final FeedDeleteAction INSTANCE$;

    public FeedDeleteAction() {
        super(1);
    }

    @Override
    public Object invoke(final Object database) {
        final SupportSQLiteDatabase db = (SupportSQLiteDatabase) database;
        // The three conditions are combined with AND, so a row with item_type 0 survives even if
        // type and id match.
        db.execSQL("DELETE FROM Feed WHERE type = 0 AND id = 9 AND item_type != 0");
        return Unit.INSTANCE;
    }

    static {
        final FeedDeleteAction action = new FeedDeleteAction();
        INSTANCE$ = action;
    }
}
