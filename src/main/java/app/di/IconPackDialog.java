/*
 * Fills in the DialogSpec passed to invoke with the default-icon prompt for one launcher item. It
 * clears the "ICON_PACK" selection and points the dialog's state back at the controller. It then
 * sets the title, starts loading the pack's icon, binds a preview of the item's icon and text, and
 * wires the two buttons. All inputs are captured in the constructor, so every dialog this function
 * configures acts on the same item, drawable and pack resources.
 */
package app.di;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

public final class IconPackDialog extends Lambda<Unit> implements Function1<DialogSpec, Unit> {
    public final AbstractController context;
    public final IconAssistantController iconPack;
    public final IconPackResources resources;
    public final LauncherItem shortcutInfo;
    public final Drawable icon;
    public final PinnedItem onConfirm;
    public final DockLayout screen;

    public IconPackDialog(AbstractController context, IconAssistantController iconPack, IconPackResources resources, LauncherItem shortcutInfo, Drawable icon, PinnedItem onConfirm, DockLayout screen) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument, matching
        // Function1.
        super(1);
        this.context = context;
        this.iconPack = iconPack;
        this.resources = resources;
        this.shortcutInfo = shortcutInfo;
        this.icon = icon;
        this.onConfirm = onConfirm;
        this.screen = screen;
    }

    @Override
    public Unit invoke(DialogSpec dialog) {
        dialog.clearSelection("ICON_PACK");
        dialog.getStateFlow().previous = this.context;
        dialog.setTitleRes(R.string.icon_pack_dialog_default_icon_title);
        dialog.loadIcon(false, IconAssistantController.iconPackLoader(this.iconPack, resources.packageName));
        dialog.setContentLayout(R.layout.dialog_content_shortcut_preview, new BindIconAndTextFunction(this.shortcutInfo, this.icon));
        dialog.addButton(R.string.icon_pack_dialog_default_icon_button_positive, 0, false, true, new ViewLoadCoroutine(this.iconPack, this.shortcutInfo, this.onConfirm));
        dialog.setNegativeButton(R.string.icon_pack_dialog_default_icon_button_negative, new CoroutineAction(this.screen, this.shortcutInfo, this.resources, null));
        return Unit.INSTANCE;
    }
}
