package app.di;

/**
 * Migration step that drops the shortcut id index; it expects an SqlDatabase as its only argument.
 */
public final class DropShortcutIndexMigration extends LambdaBase implements UnaryFunction {
  public static final DropShortcutIndexMigration INSTANCE = new DropShortcutIndexMigration();

  public DropShortcutIndexMigration() {
    // Declares that the lambda takes one argument.
    super(1);
  }

  @Override
  public Object invoke(Object it) {
    ((SqlDatabase) it).execSQL("DROP INDEX index_NShortcutEntity_shortcut_id");
    // Returns the unit value because the step yields no result.
    return UnitValue.INSTANCE;
  }
}
