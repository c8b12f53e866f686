/*
 * A list tile model for a pending prompt. The constructor builds the base item with view type 3,
 * wrapping an AppShortcutItem named after the text, and copies the prompt type and provider out of
 * Params.dependencies. bind needs a GroupedTileHolder: it always shows the subtitle and shows the
 * icon view only when an icon exists. onBind first runs the click action and then reports the type
 * and provider to the tracker. checkMutable hands back the position passed to the constructor.
 */
package app.di;

import kotlin.Unit;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class ListItemModel extends ListItemBase implements Mutable {
    public final CharSequence subtitle;
    public final Drawable icon;
    public final int position;
    public final Function2<ListItemModel, View, Unit> clickAction;
    public final Dispatcher2 tracker;
    public final boolean enabled;
    public final PromptProvider itemId;
    public final PromptType itemType;

    public ListItemModel(Params h, CharSequence text, CharSequence subtitle, Drawable icon, int position, Function2 clickAction, ItemFactory factory, Dispatcher2 tracker) {
        // The id is 274877906944 plus the prompt type's ordinal, so each prompt type gets its own
        // id; ordinal 2 gives 274877906946. LauncherItem.Dependencies is resolved from Koin here,
        // so Koin must be started before any model is built.
        super(3, new AppShortcutItem(KoinJavaComponent.get(LauncherItem.Dependencies.class), String.valueOf(text), icon, null, 0, true, false), 274877906944L + (long) h.dependencies.itemType.ordinal(), null, 8);
        this.subtitle = subtitle;
        this.icon = icon;
        this.position = position;
        this.clickAction = clickAction;
        this.tracker = tracker;
        this.enabled = true;
        this.itemId = h.dependencies.itemId;
        this.itemType = h.dependencies.itemType;
    }

    @Override
    public void bind(TileViewHolder item) {
        super.bind(item);
        // Only GroupedTileHolder (view type 3) has the subtitle and icon views used below, so any other holder type
        // is rejected.
        if (!(item instanceof GroupedTileHolder)) {
            String message = "Failed requirement for " + item;
            throw new IllegalArgumentException(message.toString());
        }

        GroupedTileHolder holder = (GroupedTileHolder) item;
        // The subtitle view is shown even when subtitle is null, in which case it displays empty
        // text.
        holder.subtitleView.setVisibility(View.VISIBLE);
        holder.subtitleView.setText(this.subtitle);
        // GONE rather than INVISIBLE, so a tile without an icon reserves no space for one.
        holder.iconView.setVisibility(this.icon != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemType() {
        // The value comes from the enum ordinal, so reordering PromptType changes the type every
        // model reports.
        return this.itemType.ordinal();
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void onBind(LauncherComponent component, TileViewHolder item, View view) {
        super.onBind(component, item, view);
        // The action runs before tracking, so an exception thrown by the action skips the tracker
        // call.
        this.clickAction.invoke(this, view);
        this.tracker.track(this.itemType, this.itemId);
    }

    @Override
    public String toString() {
        return new StringBuilder("Thsi{tt=").append(this.itemType).append((char) 125).toString();
    }

    @Override
    public int checkMutable() {
        return this.position;
    }

    /** The pending prompt a card is built for: its type and the provider that builds it. */
    public static final class Dependencies {
        public final PromptType itemType;
        public final PromptProvider itemId;

        public Dependencies(PromptType itemType, PromptProvider itemId) {
            this.itemType = itemType;
            this.itemId = itemId;
        }
    }

    /**
     * Groups the context, the prompt dependencies and the callbacks; the ListItemModel constructor
     * reads only dependencies.
     */
    public static final class Params {
        public final Context context;
        public final Dependencies dependencies;
        public final PromptFactory callbacks;

        public Params(Context context, Dependencies dependencies, PromptFactory callbacks) {
            this.context = context;
            this.dependencies = dependencies;
            this.callbacks = callbacks;
        }
    }
}
