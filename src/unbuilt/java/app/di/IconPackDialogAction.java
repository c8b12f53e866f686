package app.di;

/**
 * Stateless, so the shared INSTANCE can be reused for every dialog.
 */
public final class IconPackDialogAction extends BaseLambda implements UnaryFunction {

    public static final IconPackDialogAction INSTANCE = new IconPackDialogAction();

    public IconPackDialogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        // Any argument other than a SimpleDialog fails with ClassCastException.
        SimpleDialog p = (SimpleDialog) object;
        p.setIconRes(dralalio.launcher.R.string.dialog_title_get_more_icon_packs);
        SimpleDialog.Defaults.setMessage(p, dralalio.launcher.R.string.dialog_no_icon_pack_text,
                false, 2, null);
        SimpleDialog.Defaults.setActionButton(p, dralalio.launcher.R.string.dialog_no_icon_pack_positive,
                0, true, false,
                new PositiveClickHandler(null), 10, null);
        SimpleDialog.Defaults.setPositiveButton(p, null,
                1, null);
        // The configured dialog is changed in place; the return value carries nothing.
        return UnitObject.instance;
    }
}
