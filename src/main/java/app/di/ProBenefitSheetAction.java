/*
 * Fills a list-dialog builder with the pro-benefit sheet as a one-argument Kotlin lambda: it sets
 * the title, lets the folder creator add the benefit rows, then adds a negative button whose click
 * goes through OnUpgradeClick with the stored callback.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProBenefitSheetAction extends Lambda implements Function1 {

    public final FolderCreator host;

    public final Function0<Unit> onUpgrade;

    public ProBenefitSheetAction(FolderCreator folderCreator, Function0<Unit> callback) {
        // super(1) sets the lambda arity to one, matching Function1.
        super(1);
        this.host = folderCreator;
        this.onUpgrade = callback;
    }

    @Override
    public Object invoke(Object obj) {
        ListBuilder.Builder listBuilder = (ListBuilder.Builder) obj;
        listBuilder.setTitleRes(dralalio.launcher.R.string.pop_up_pro_benefit_title);
        FolderCreator.showProBenefits(this.host, listBuilder);
        listBuilder.addNegativeButton(dralalio.launcher.R.string.pop_up_button_use_free_version, new OnUpgradeClick(this.onUpgrade));
        return Unit.INSTANCE;
    }
}
