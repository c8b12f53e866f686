/*
 * Home-screen tile model for the at-a-glance card, which shows an optional clock line, an optional
 * date line and an agenda area. bind fills an AtAGlanceTile holder with text from the
 * CalendarObserver. It also switches the clock between a tiny and a large style based on the tile
 * height, and writes the distance from the top visible block to the tile bottom into the shared
 * LayoutSettings.spacing. A click on the agenda area either launches a calendar view at the
 * current time or defers to the AtAGlanceController, and a click on the clock opens the alarms
 * screen. visibleLines doubles as the view type and, with the two visibility flags, decides
 * content equality.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import dralalio.launcher.R;

public final class AgendaCardItem extends HomeTileItem {
    public final boolean showTitle;
    public final boolean showDate;
    public final DockLayout dockLayout;
    public final Context context;
    /**
     * Shared settings object whose spacing field is overwritten on every bind.
     */
    public final LayoutSettings callbacks;
    public final CalendarObserver textSource;
    public final AtAGlanceController agendaState;
    public final Tracker interactor;
    /**
     * Also returned as the view type and compared in isContentSame.
     */
    public final int visibleLines;

    public AgendaCardItem(final boolean showTitle, final boolean showDate,
            final boolean compactVersion, final int height,
            final DockLayout dockLayout, final Context context, final LayoutSettings callbacks,
            final CalendarObserver textSource, final AtAGlanceController agendaState,
            final Tracker interactor) {
        // The height passed up here is read back in bind to choose the tiny or large clock style.
        super(2, 412316860417L, height);
        this.showTitle = showTitle;
        this.showDate = showDate;
        this.dockLayout = dockLayout;
        this.context = context;
        this.callbacks = callbacks;
        this.textSource = textSource;
        this.agendaState = agendaState;
        this.interactor = interactor;
        // 5 for the compact card (clock swapped with the widget), 3 otherwise (getViewType).
        visibleLines = compactVersion ? 5 : 3;
    }

    @Override
    public boolean onLongClick(
            final UrlResolver urlHandler,
            final TileViewHolder viewHolder,
            final View view) {
        // When a click opens the calendar directly, a long press on the agenda runs openAgenda
        // instead. Every long press is consumed.
        if (view.getId() == R.id.agenda_container && agendaState.calendarOpenDirectly) {
            agendaState.openAgenda();
            return true;
        }
        // Any other long press, including one on the agenda when it does not open the calendar
        // directly, opens a navigator session for the dock layout and shows the home widget
        // preferences list.
        final ScreenNavigator session = interactor.open(dockLayout);
        session.router.showList(new HomeWidgetPreferencesBuilder(false, session));
        return true;
    }

    @Override
    public void bind(final TileViewHolder viewHolder) {
        super.bind(viewHolder);
        // The holder must be an AtAGlanceTile; any other holder type fails this cast.
        final AtAGlanceTile holder = (AtAGlanceTile) viewHolder;

        holder.clockText.setVisibility(
                showTitle ? View.VISIBLE : View.GONE);
        if (showTitle) {
            holder.clockText.setText(textSource.getCurrentTime());
        }

        holder.dateText.setVisibility(
                showDate ? View.VISIBLE : View.GONE);
        if (showDate) {
            holder.dateText.setText(textSource.formatCalendarDate());
        }

        // Tiny mode applies when the tile height is at or below the threshold dimension; with a
        // threshold of 120 px, heights up to 120 get the tiny clock and 121 or more get the large
        // one.
        final boolean shouldUseTinyClock = height <=
                DimenUtils.getDimenPx(holder.context,
                        R.dimen.favorites_top_padding_use_tiny_clock_max_height);
        // holder.enabled remembers the mode last applied to this holder, so padding, text size and
        // typeface are rewritten only when the holder's mode changes, not on every bind.
        if (holder.enabled != shouldUseTinyClock) {
            holder.enabled = shouldUseTinyClock;

            final int horizontalPadding = shouldUseTinyClock ? R.dimen.material8 :
                    R.dimen.smallMargin;

            final int horizontalPaddingPx = DimenUtils.getDimenPx(holder.context,
                    horizontalPadding);
            holder.clockText.setPadding(horizontalPaddingPx, holder.clockText.getPaddingTop(),
                    horizontalPaddingPx,
                    holder.clockText.getPaddingBottom());

            // holder.enabled equals shouldUseTinyClock here, so tiny mode gets the primary text
            // size and large mode gets the large clock size.
            final int d = holder.enabled ? R.dimen.primary_text_size :
                    R.dimen.large_clock_text_size;

            final float sizePx = DimenUtils.dimen(holder.context, d);
            holder.clockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);

            final TypefaceSet typefaces =
                    ((CoinFlipSettings) holder.typefaceLazy.getValue()).getFontSet();
            // Tiny mode takes a typeface resolved from the font set; large mode uses the set's
            // medium typeface.
            holder.clockText.setTypeface(holder.enabled
                    ? typefaces.resolveTypeface(false, true)
                    : typefaces.mediumTypeface);
        }
        holder.refresh();

        // spacing runs from the top of the highest visible block to the bottom of the tile: the
        // clock when it is shown, else the agenda container when the date or any event is visible,
        // else 0. For example, a 300 px tile with the clock top at 40 gives 260.
        int value = 0;
        if (holder.clockText.getVisibility() == View.VISIBLE) {
            value = viewHolder.itemView.getHeight() - holder.clockText.getTop();
        } else if (holder.dateText.getVisibility() == View.VISIBLE || holder.hasVisibleEvents()) {
            value = viewHolder.itemView.getHeight() - holder.agendaContainer.getTop();
        }
        callbacks.spacing = value;
    }

    /**
     * Always 0 for this tile.
     */
    public int getOffset() {
        return 0;
    }

    @Override
    public void onClick(
            final LauncherComponent component,
            final TileViewHolder viewHolder,
            final View view) {
        // Ids other than the agenda container and the clock fall through and do nothing.
        switch (view.getId()) {
            case R.id.agenda_container: {
                if (agendaState.calendarOpenDirectly) {
                    // The event view intent targets the current moment; its source bounds are
                    // cleared and its options are built without a source view.
                    final Intent intent = CalendarEvents.Companion.viewEventIntent(
                            System.currentTimeMillis());
                    final Context context = this.context;
                    final ActivityOptionsHelper optionsHelper = ActivityOptionsHelper.INSTANCE;
                    ErrorLogger.applyTaskFlags(intent, false, 1);
                    intent.setSourceBounds(null);
                    // When makeOptions yields null, the options fall back to the defaults for the
                    // context.
                    Bundle startActivityBundle = optionsHelper.makeOptions(null);
                    if (startActivityBundle == null) {
                        startActivityBundle = optionsHelper.defaultOptions(context);
                    }
                    try {
                        context.startActivity(intent, startActivityBundle);
                    } catch (final ActivityNotFoundException e) {
                        ToastUtils.showToast(context, R.string.error_app_not_available,
                                context, Toast.LENGTH_SHORT);
                    } catch (final Exception e) {
                        final ExceptionLogger exceptionLogger = ExceptionLogger.INSTANCE;
                        exceptionLogger.notifyUser(context, R.string.error_unknown);
                        exceptionLogger.reportException(e, null);
                    }
                } else {
                    // Without direct opening, a click only runs openAgenda.
                    agendaState.openAgenda();
                }
                break;
            }
            case R.id.clock: {
                final Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                final Context context = this.context;
                // Unlike the agenda launch, the alarms intent carries the clock view's screen
                // rectangle as its source bounds and builds its options from that view.
                ErrorLogger.applyTaskFlags(intent, false, 1).setSourceBounds(AppUtils.getScreenRect(view));
                final ActivityOptionsHelper optionsHelper = ActivityOptionsHelper.INSTANCE;
                Bundle startActivityBundle = optionsHelper.makeOptions(view);
                if (startActivityBundle == null) {
                    startActivityBundle = optionsHelper.defaultOptions(context);
                }
                try {
                    context.startActivity(intent, startActivityBundle);
                } catch (final ActivityNotFoundException e) {
                    ToastUtils.showToast(context, R.string.error_app_not_available,
                            context, Toast.LENGTH_SHORT);
                } catch (final Exception e) {
                    final ExceptionLogger exceptionLogger = ExceptionLogger.INSTANCE;
                    exceptionLogger.notifyUser(context, R.string.error_unknown);
                    exceptionLogger.reportException(e, null);
                }
                break;
            }
        }
    }

    @Override
    public String toString() {
        // Returns a fixed string that includes no field values.
        return "Aaghsi()";
    }

    @Override
    public boolean isContentSame(
            final ListItem2 item) {
        // Comparing against any other item type throws IllegalArgumentException rather than
        // returning false.
        if (!(item instanceof AgendaCardItem)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!super.isContentSame(item)) {
            return false;
        }
        // Only showTitle, showDate and visibleLines are compared here, so a change in the context,
        // sources or controllers alone does not count as a content change.
        final AgendaCardItem other = (AgendaCardItem) item;
        if (showTitle != other.showTitle) {
            return false;
        }
        if (showDate != other.showDate) {
            return false;
        }
        if (visibleLines != other.visibleLines) {
            return false;
        }
        return true;
    }

    /**
     * Compact and normal cards report 5 and 3, so each layout gets its own view type.
     */
    public int getViewType() {
        return visibleLines;
    }
}
