/*
 * A one-argument lambda that fills a UiController with the pro-feature-discovered dialog: its
 * title, one item bound from the FabIconController's pro feature, and a positive button.
 */
package app.di;

public final class ProFeatureDiscoveredAction extends Lambda implements Function1 {

    public final FabIconController feature;

    public ProFeatureDiscoveredAction(FabIconController fabIconController) {
        super(1);
        this.feature = fabIconController;
    }

    @Override
    public Object invoke(Object obj) {
        UiController uiController = (UiController) obj;
        uiController.setTitleRes(dralalio.launcher.R.string.pro_feature_discovered);
        // Mask 2 leaves the flag argument at its default, so the false passed here is not used.
        UiController.DefaultImpls.bindItem$default(uiController, this.feature.proFeature, false, 2, null);
        UiController.DefaultImpls.setPositiveButton$default(uiController, null, 1, null);
        return Unit.instance;
    }
}
