package app.di;

/**
 * Fills the pro-benefit sheet in order: title first, then the host's benefit list, then a "use
 * free version" negative button that calls onUpgrade.
 */
public final class ProBenefitSheetAction extends Lambda implements Function1 {

    public final FolderCreator host;

    public final Callback<Unit> onUpgrade;

    public ProBenefitSheetAction(FolderCreator folderCreator, Callback<Unit> callback) {
        super(1);
        this.host = folderCreator;
        this.onUpgrade = callback;
    }

    @Override
    public Object invoke(Object obj) {
        ListBuilder.Builder listBuilder = (ListBuilder.Builder) obj;
        listBuilder.setTitleRes(dralalio.launcher.R.string.pop_up_pro_benefit_title);
        FolderCreator.showProBenefits(this.host, listBuilder);
        ListBuilder.Builder.addNegativeButton$default(listBuilder, dralalio.launcher.R.string.pop_up_button_use_free_version, 0, new OnUpgradeClick(this.onUpgrade), 2, null);
        return Unit.instance;
    }
}
