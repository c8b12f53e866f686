/*
 * Kotlin one-argument function that fills in a DialogSpec: title, cancelable, a content layout
 * bound to the owner, and a message. It then either adds an apply button or binds the owner's
 * settings item, chosen by a feature flag. Finally it clears the positive button and returns Unit.
 */
package app.di;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FontDialogBuilder extends Lambda implements Function1 {
    public final SettingsState owner;

    public FontDialogBuilder(SettingsState owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        DialogSpec dialogBuilder = (DialogSpec) o;
        dialogBuilder.setTitleRes(R.string.font_family_niagara_pro);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setContentLayout(R.layout.dialog_content_font_niagara_pro, new FontDialogContent(this.owner));
        dialogBuilder.setMessageRes(R.string.font_niagara_neo_summary, false);
        if (owner.featureFlags.isEnabled()) {
            dialogBuilder.addButton(R.string.font_apply, 0, true, false, new FontApplyAction(owner, null));
        } else {
            dialogBuilder.bindItem(owner.settings, true);
        }
        dialogBuilder.setPositiveButton(null);
        return Unit.INSTANCE;
    }
}
