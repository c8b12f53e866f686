package app.di;

import dralalio.launcher.R;

public final class FontDialogBuilder extends Lambda implements Function1 {
    public final FontManager owner;

    public FontDialogBuilder(FontManager owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        DialogBuilder dialogBuilder = (DialogBuilder) o;
        dialogBuilder.setIconRes(R.string.font_family_niagara_pro);
        DialogBuilder.UiControllerDefaults.setCancelable(dialogBuilder, false, 1, (Object) null);
        dialogBuilder.setContentView(R.layout.dialog_content_font_niagara_pro, new FontDialogContent(this.owner));
        DialogBuilder.UiControllerDefaults.setProgress(dialogBuilder, R.string.font_niagara_neo_summary, false, 2, (Object) null);
        // With the feature enabled the dialog offers an apply button; otherwise it binds the
        // settings item.
        if (owner.featureFlags.isEnabled()) {
            DialogBuilder.UiControllerDefaults.addButton(dialogBuilder, R.string.font_apply, 0, true, false, new FontApplyAction(owner, null), 10, (Object) null);
        } else {
            dialogBuilder.bindItem(owner.settings, true);
        }
        DialogBuilder.UiControllerDefaults.setPositiveButton(dialogBuilder, (CharSequence) null, 1, (Object) null);
        return UnitObject.instance;
    }
}
