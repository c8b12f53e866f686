package app.di;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.util.Collection;
import java.util.Iterator;

import dralalio.launcher.R;

/**
 * Fills a list dialog with the top-apps recap. It adds a title and a header line, then one tile
 * per entry in iteration order, then buttons that depend on the remote recap link.
 */
public final class TopAppsRecapItem extends LambdaBase implements Function1 {
    public final int rank;
    public final AppComponent topApps;
    public final HostContext hostContext;
    public final Collection<AppComponent.TopAppInfo> entries;
    public final RecapListener listener;

    public TopAppsRecapItem(int i, AppComponent appComponent, HostContext hostContext,
            Collection<AppComponent.TopAppInfo> collection, RecapListener recapListener) {
        super(1);
        this.rank = i;
        this.topApps = appComponent;
        this.hostContext = hostContext;
        this.entries = collection;
        this.listener = recapListener;
    }

    @Override
    public final Object invoke(Object obj) {
        ListBuilder.Builder builder = (ListBuilder.Builder) obj;

        String string = builder.context.getString(R.string.dialog_top_apps_title, Integer.valueOf(this.rank));
        builder.title = string;
        AppComponent appComponent = this.topApps;
        HostContext hostContext = this.hostContext;
        Object obj2 = DrawableUtils.instance;
        Drawable drawable = DrawableUtils.resolver.getDrawable(hostContext, R.drawable.ic_niagara_outlined);
        // The icon is 14 sp square. For example, scaledDensity 3.0 gives 42 pixels. The bounds
        // must be set for the ImageSpan to have a size.
        float f = 14 * appComponent.context.getResources().getDisplayMetrics().scaledDensity;
        int roundToInt = CollectionsFactory.roundToInt(f);
        drawable.setBounds(0, 0, roundToInt, roundToInt);
        int resolveColor = ResultKt.resolveColor(hostContext, R.attr.primaryColorThin, null, false, 6);
        ErrorLogger.setDrawableTint(drawable, resolveColor);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The placeholder text "image" is drawn as the drawable. Alignment 1 is
        // ImageSpan.ALIGN_BASELINE.
        spannableStringBuilder.append("image", new ImageSpan(drawable, 1), 0);
        StringBuilder sb = new StringBuilder(" ");
        sb.append(appComponent.context.getString(R.string.app_name_untranslated));
        spannableStringBuilder.append(sb.toString(), new ForegroundColorSpan(resolveColor), 0);
        ListBuilder.Builder.addMessage$default(builder, spannableStringBuilder, false, 2, null);

        Iterator<AppComponent.TopAppInfo> it = this.entries.iterator();
        // i counts from 0, and i2 is the 1-based position shown in each tile title. A negative i
        // means the count passed Integer.MAX_VALUE.
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                CoroutineBuilders.throwCountOverflow();
                throw null;
            }
            AppComponent.TopAppInfo topAppInfo = (AppComponent.TopAppInfo) next;
            AppItem appItem = topAppInfo.itemInfo;
            int i3 = topAppInfo.openCount;
            long j = topAppInfo.estimatedDuration;
            String string2 = builder.context.getString(R.string.dialog_top_apps_open_count, Integer.valueOf(i3));
            Resources resources = builder.context.getResources();
            int hours = (int) TimeUnits.toHours(j);
            // Minutes is only the remainder within the hour: 125 minutes gives hours 2 and minutes
            // 5. When hours is nonzero only hours are shown, so 125 minutes reads as about 2
            // hours.
            int minutes = (int) TimeUnits.convert(j, DurationUnit.MINUTES) % 60;
            String string3 = resources.getString(R.string.approximated_number, hours != 0 ? resources.getQuantityString(R.plurals.duration_hours_shortest, hours, Integer.valueOf(hours)) : resources.getQuantityString(R.plurals.duration_minutes_shortest, minutes, Integer.valueOf(minutes)));
            ListBuilder.Builder.addTile$default(builder, appItem, 0,
                    builder.context.getString(R.string.dialog_top_apps_item_title, String.valueOf(i2), appItem.description), 0,
                    builder.context.getString(R.string.top_apps_app_info_text, string2, string3),
                    new ContextLoadRoutine(appItem, null), null, false, 74, null);
            i = i2;
        }
        // Without a "recap_link" remote string there is only an OK button. With one, the dialog
        // adds an article note, a read button that carries the link, and a cancel button.
        String launchLastRecap = this.topApps.dispatcher.getRemoteString("recap_link");
        if (launchLastRecap == null) {
            ListBuilder.Builder.addPositiveButton$default(builder, R.string.button_okay, 0, new ViewAction(this.listener), 2, null);
        } else {
            ListBuilder.Builder.addMessage$default(builder, builder.context.getString(R.string.recap_article_info, Integer.valueOf(this.rank)), false, 2, null);

            ListBuilder.Builder.addPositiveButton$default(builder, R.string.recap_article_read_prompt, 0,
                    new ItemClickAction(this.listener, builder, launchLastRecap), 2, null);

            builder.addNegativeButton(R.string.button_cancel, new CancelAction(this.listener));
        }
        return UnitObject.instance;
    }
}
