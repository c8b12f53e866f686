/*
 * Builds a multi-select sheet that lists calendar event sources as checkboxes grouped under
 * account subheaders. invoke receives the ListBuilder.Builder, sets the title, adds a subheader
 * for each run of equal account names and a checkbox for each source, then checks the ids in
 * hiddenIds. The OK button and the multiSelectionCallback get the same Ref.BooleanRef, so a value
 * one sets is seen by the other, and both get the provider.
 */
package app.di;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import java.util.Iterator;
import java.util.List;

import dralalio.launcher.R;

public final class CalendarFilterSheet extends Lambda implements Function1 {

    /**
     * Sources in display order; sources of one account must be next to each other to share a
     * subheader.
     */
    public final List<CalendarProvider.EventSource> items;
    public final List<Long> hiddenIds;

    public final CalendarProvider provider;

    public final List<Long> selectedIds;

    public CalendarFilterSheet(List<CalendarProvider.EventSource> items, List<Long> hiddenIds,
            CalendarProvider provider, List<Long> selectedIds) {
        super(1);
        this.items = items;
        this.hiddenIds = hiddenIds;
        this.provider = provider;
        this.selectedIds = selectedIds;
    }

    @Override
    public Object invoke(Object o) {
        final ListBuilder.Builder builder = (ListBuilder.Builder) o;
        String group = null;
        builder.setTitleRes(R.string.pref_calendar_filter);
        ListBuilder.Builder.setShowProBadge$default(builder, false, 1, null);
        builder.fullyExpandOnOpen = false;

        final List<CalendarProvider.EventSource> items = this.items;
        final List<Long> hiddenIds = this.hiddenIds;

        // For an empty list this is IntRange(0, -1), which yields no indices, so only the buttons
        // are added.
        IntProgression range = new IntRange(0, items.size() - 1);
        Iterator iterator = range.iterator();
        while (iterator.hasNext()) {
            int i = ((IntIterator) iterator).nextInt();
            String name = items.get(i).accountName;

            // A subheader is added whenever the account changes.
            if (!Intrinsics.areEqual(name, group)) {
                // group starts as null, so the first source gets a subheader unless its
                // accountName is null; accounts A, A, B give two subheaders, while A, B, A give
                // three.
                List<SheetAdapter.SheetItem> tiles = builder.items;
                tiles.add(new SheetAdapter.TextItem(name, tiles.size(),
                        R.layout.dialog_sheet_tile_subheader));

                group = name;
            }

            String itemName = items.get(i).name;

            boolean isBlank = itemName.length() == 0;

            // A source with an empty name, or with the same name as its account, gets the
            // placeholder title; for account a@x, a source named a@x shows
            // events_placeholder_name.
            boolean hasNoDistinctName = isBlank || Intrinsics.areEqual(itemName, name);

            if (hasNoDistinctName) {
                itemName = null;
            }

            String title = itemName;

            if (itemName == null) {
                title = builder.context.getString(R.string.events_placeholder_name);
            }

            ListBuilder.Builder.addCheckbox$default(builder,
                    items.get(i).id, 0, title, 0, null, null, null, false, 250, null);

            for (Object hiddenId : hiddenIds) {
                builder.markSelected(hiddenId);
            }
        }

        // Created once, after the loop, and passed to both OkAction and MultiSelectionCallback so
        // they share it.
        final Ref.BooleanRef selectionState = new Ref.BooleanRef();

        ListBuilder.Builder.addButtonRes$default(builder, R.string.button_okay, 0,
                new OkAction(selectionState, builder, provider), 2, null);
        builder.addNegativeButton(R.string.button_cancel, null);

        builder.multiSelectionCallback = new MultiSelectionCallback(selectionState, provider, selectedIds);
        // Keeps the sheet open after each toggle, so several boxes can change before OK.
        builder.closeOnSelection = false;
        return Unit.INSTANCE;
    }
}
