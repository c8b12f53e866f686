/*
 * Fills a dialog builder with a recap of the most used apps: a title carrying the rank, a tinted
 * icon-and-app-name line, one tile per entry, then buttons. Each tile shows the entry's position,
 * open count and rough usage time. The instance is a one-argument Kotlin lambda, so the builder
 * arrives through invoke, and everything captured at construction (rank, component, host context,
 * entries, listener) is only read there. Which buttons appear depends on whether the remote config
 * holds a "recap_link" string, and both paths hand the listener to the button actions.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.content.res.AppCompatResources;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

import dralalio.launcher.R;

public final class TopAppsRecapItem extends Lambda implements Function1 {
    public final int rank;
    public final AppComponent topApps;
    public final Context hostContext;
    public final Collection<AppComponent.TopAppInfo> entries;
    public final RecapListener listener;

    public TopAppsRecapItem(int i, AppComponent appComponent, Context hostContext,
            Collection<AppComponent.TopAppInfo> collection, RecapListener recapListener) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes a single argument, the builder.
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
        Context hostContext = this.hostContext;
        Drawable drawable = AppCompatResources.getDrawable(hostContext, R.drawable.ic_niagara_outlined);
        // Measured in scaled pixels so the icon follows the user's font scale: with a
        // scaledDensity of 2.625 this is 36.75, which rounds to a 37-pixel square.
        float f = 14 * appComponent.getContext().getResources().getDisplayMetrics().scaledDensity;
        int roundToInt = MathKt.roundToInt(f);
        // An ImageSpan draws the drawable within its bounds, so the bounds must be set before the
        // span is built, or the icon has no size.
        drawable.setBounds(0, 0, roundToInt, roundToInt);
        int resolveColor = ThemeAttributes.resolveAttrColor(hostContext, R.attr.primaryColorThin, null, false, 6);
        ErrorLogger.setDrawableTint(drawable, resolveColor);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The placeholder text is covered by the icon, which is aligned to the text baseline.
        spannableStringBuilder.append("image", new ImageSpan(drawable, 1), 0);
        StringBuilder sb = new StringBuilder(" ");
        sb.append(appComponent.getContext().getString(R.string.app_name_untranslated));
        spannableStringBuilder.append(sb.toString(), new ForegroundColorSpan(resolveColor), 0);
        // Mask 2 leaves the second parameter of addMessage at its default, so the literal false
        // passed here is not used.
        ListBuilder.Builder.addMessage$default(builder, spannableStringBuilder, false, 2, null);

        Iterator<AppComponent.TopAppInfo> it = this.entries.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // Guards the position counter against wrapping past Integer.MAX_VALUE; i2 is the
            // 1-based position shown in each tile title.
            if (i < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
            AppComponent.TopAppInfo topAppInfo = (AppComponent.TopAppInfo) next;
            LauncherItem appItem = topAppInfo.getItemInfo();
            int i3 = topAppInfo.getOpenCount();
            long j = topAppInfo.getEstimatedMillis();
            String string2 = builder.context.getString(R.string.dialog_top_apps_open_count, Integer.valueOf(i3));
            Resources resources = builder.context.getResources();
            // Hours are truncated and minutes are taken modulo 60. For example, 5,400,000 ms gives
            // 1 h 30 min but shows only the hour string, while 1,500,000 ms gives 0 h and shows 25
            // minutes.
            int hours = (int) TimeUnit.MILLISECONDS.toHours(j);
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(j) % 60;
            String string3 = resources.getString(R.string.approximated_number, hours != 0 ? resources.getQuantityString(R.plurals.duration_hours_shortest, hours, Integer.valueOf(hours)) : resources.getQuantityString(R.plurals.duration_minutes_shortest, minutes, Integer.valueOf(minutes)));
            ListBuilder.Builder.addTile$default(builder, appItem, 0,
                    builder.context.getString(R.string.dialog_top_apps_item_title, String.valueOf(i2), appItem.getDescription()), 0,
                    builder.context.getString(R.string.top_apps_app_info_text, string2, string3),
                    new ContextLoadRoutine(appItem, null), null, false, 74, null);
            i = i2;
        }
        // A null link leaves only an okay button. Otherwise the rank-specific article message, a
        // read button carrying the link and a cancel button are added.
        String launchLastRecap = this.topApps.getRemoteConfig().getString("recap_link");
        if (launchLastRecap == null) {
            ListBuilder.Builder.addButtonRes$default(builder, R.string.button_okay, 0, new ViewAction(this.listener), 2, null);
        } else {
            ListBuilder.Builder.addMessage$default(builder, builder.context.getString(R.string.recap_article_info, Integer.valueOf(this.rank)), false, 2, null);

            ListBuilder.Builder.addButtonRes$default(builder, R.string.recap_article_read_prompt, 0,
                    new ItemClickAction(this.listener, builder, launchLastRecap), 2, null);

            builder.addNegativeButton(R.string.button_cancel, new CancelAction(this.listener));
        }
        return Unit.INSTANCE;
    }
}
