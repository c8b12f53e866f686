package app.di;

import android.graphics.drawable.Drawable;

import dralalio.launcher.R;

/**
 * Callback that fills in the icon-pack default-icon dialog: shortcut preview, pack icon, and
 * confirm or decline actions.
 */
public final class IconPackDialog extends LambdaBase implements gZjSk3aP2Qa {
    public final AbstractController context;
    public final IconAssistantController iconPack;
    public final IconPackResources resources;
    public final LauncherItem shortcutInfo;
    public final Drawable icon;
    public final PinnedItem onConfirm;
    public final ListScreen screen;

    public IconPackDialog(AbstractController context, IconAssistantController iconPack, IconPackResources resources, LauncherItem shortcutInfo, Drawable icon, PinnedItem onConfirm, ListScreen screen) {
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
    public Object ij08ww8s5xj6oxoZJLLRzzsO(Object arg) {
        UiController dialog = (UiController) arg;
        dialog.clearSelection("ICON_PACK");
        // The controller's context is put on the dialog state before any icon, content or button
        // is configured.
        dialog.getStateFlow().context = this.context;
        dialog.setIconRes(R.string.icon_pack_dialog_default_icon_title);
        UiController.UiControllerDefaults.setIcon(dialog, false, IconAssistantController.getIconPackIcon(this.iconPack, resources.packageName), 1, null);
        dialog.setContent(R.layout.dialog_content_shortcut_preview, new BindIconAndTextFunction(this.shortcutInfo, this.icon));
        // Confirming runs ViewLoadCoroutine with the pack, the shortcut and onConfirm; declining
        // hands the shortcut and pack resources to the list screen.
        UiController.UiControllerDefaults.setPositiveButton(dialog, R.string.icon_pack_dialog_default_icon_button_positive, 0, false, true, new ViewLoadCoroutine(this.iconPack, this.shortcutInfo, this.onConfirm, null), 6, null);
        dialog.setNegativeButton(R.string.icon_pack_dialog_default_icon_button_negative, new CoroutineAction(this.screen, this.shortcutInfo, this.resources, null));
        return UnitObject.instance;
    }
}
