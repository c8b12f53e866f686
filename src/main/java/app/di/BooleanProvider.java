/*
 * Builds the fixed list of seven ActionEvent entries, ordered by their leading numbers 450 through
 * 600. Each entry pairs a title string, an icon drawable, a message string and a raw animation
 * resource. The caller's flag reaches only the first two entries; the rest pass false in that
 * slot.
 */
package app.di;

import dralalio.launcher.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BooleanProvider {
    /**
     * Only the 500 entry passes true in the tenth argument. Only the 600 entry supplies a cover
     * drawable instead of 0, and only it gets IconAnimationSetup.INSTANCE rather than null as its
     * last argument.
     */
    public static final List<ActionEvent> getItems(boolean z) {
        return CollectionsKt.listOf(new ActionEvent[]{new ActionEvent(450, R.string.changelog_weather_update_2_title, R.drawable.ic_sun_24dp, 0, R.string.changelog_weather_update_2_message, R.raw.weather_update_2, false, "https://medium.com/p/16f6b084f32c", z, false, null), new ActionEvent(460, R.string.changelog_pop_up_date_title, R.drawable.ic_pop_up, 0, R.string.changelog_pop_up_date_message, R.raw.pop_up_animation, false, "https://medium.com/p/4a5d3522df2d", z, false, null), new ActionEvent(470, R.string.digital_wellbeing_initiative, R.drawable.ic_lotus, 0, R.string.changelog_wellbeing_update_message, R.raw.wellbeing_update, false, "https://medium.com/p/2c99e87651be", false, false, null), new ActionEvent(480, R.string.changelog_unfolded_update_title, R.drawable.ic_fold, 0, R.string.changelog_unfolded_update_message, R.raw.fold_update, false, "https://medium.com/p/928606673609", false, false, null), new ActionEvent(490, R.string.changelog_android_12_title, R.drawable.ic_android_12, 0, R.string.changelog_android_12_message, R.raw.android_12_animation, false, "https://medium.com/p/e3bb1bddfb74", false, false, null), new ActionEvent(500, R.string.changelog_spring_update_22_title, R.drawable.ic_tulip, 0, R.string.changelog_spring_update_22_message, R.raw.spring_update, false, "https://medium.com/p/889e58d60708", false, true, null), new ActionEvent(600, R.string.changelog_iconic_update_title, R.drawable.ic_pen_tool, R.drawable.iconic_update_cover, R.string.changelog_iconic_update_message, R.raw.icon_assistant, false, "https://medium.com/p/e37c253f57b", false, false, IconAnimationSetup.INSTANCE)});
    }
}
