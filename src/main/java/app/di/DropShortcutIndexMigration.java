package app.di;

import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
/**
 * Migration step that drops the shortcut id index; it expects a SupportSQLiteDatabase as its only argument.
 */
public final class DropShortcutIndexMigration extends Lambda implements Function1 {
  public static final DropShortcutIndexMigration INSTANCE = new DropShortcutIndexMigration();

  public DropShortcutIndexMigration() {
    // Declares that the lambda takes one argument.
    super(1);
  }

  @Override
  public Object invoke(Object it) {
    ((SupportSQLiteDatabase) it).execSQL("DROP INDEX index_NShortcutEntity_shortcut_id");
    // Returns the unit value because the step yields no result.
    return Unit.INSTANCE;
  }
}
