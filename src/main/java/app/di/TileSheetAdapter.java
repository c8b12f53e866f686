/*
 * Backs a list of tile rows that has two row kinds: an action row with a title, an icon and an
 * optional click callback, and a scroller row that hosts a nested horizontal tile list. The
 * constructor builds a themed context from the wallpaper controller, with night mode forced to
 * match its dark flag. That context supplies the colors and backgrounds for both row kinds.
 * setTiles fills the tile controller's nested adapter either with one tile per pinned item or,
 * when there are none, with a single action tile. The scroller row's holder wires that same tile
 * controller to its RecyclerView through a ScrollerController.
 */
package app.di;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;
import dralalio.launcher.ui.RubberBandLayout;
import dralalio.launcher.util.SwitchCaseException;

import androidx.core.content.ContextCompat;
import com.google.android.material.color.MaterialColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Row items are TileItem subclasses, and each row's layout resource id doubles as its view type.
 */
public final class TileSheetAdapter extends TypedItemAdapter<TileSheetAdapter.TileItem> {
    public final Context hostContext;
    public final Context themedContext;
    public final CoroutineScope sheetState;
    public final TileController tileController;
    public final IconAssistantController onDismiss;
    public final WallpaperController wallpaperController;
    public final IconPackViewModel iconPackViewModel;
    public final Delayable tileStore;
    public final TileHelper tileHelper;
    public final Context appContext;
    public final IconAssistantSettings featureFlags;
    public final IconShapeManager clickListener;

    public TileSheetAdapter(
            Context hostContext,
            CoroutineScope sheetState,
            IconAssistantController onDismiss,
            WallpaperController wallpaperController,
            IconPackViewModel iconPackViewModel,
            Delayable tileStore,
            TileHelper tileHelper,
            IconAssistantSettings featureFlags,
            IconShapeManager clickListener,
            Cache cache
    ) {
        super(TileSheetAdapter.TileItem.class, null, 2);
        final ContextThemeWrapper context;
        this.hostContext = hostContext;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.wallpaperController = wallpaperController;
        this.iconPackViewModel = iconPackViewModel;
        this.tileStore = tileStore;
        this.tileHelper = tileHelper;
        this.featureFlags = featureFlags;
        this.clickListener = clickListener;

        // The wrapper takes its theme resource from the wallpaper controller rather than from the
        // host context.
        context = new ContextThemeWrapper(hostContext, wallpaperController.getThemeResId());

        final Configuration configuration = new Configuration();

        final int theme = wallpaperController.isDarkTheme()
                ? Configuration.UI_MODE_NIGHT_YES
                : Configuration.UI_MODE_NIGHT_NO;

        // The host configuration is copied first so that locale, density and the non-night uiMode
        // bits carry over unchanged, and only the night bits are replaced. For example, a host in
        // night mode with a light wallpaper ends up with UI_MODE_NIGHT_NO while keeping its UI
        // mode type.
        configuration.setTo(hostContext.getResources().getConfiguration());

        configuration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        configuration.uiMode |= theme;

        // This must run before anything reads resources from the wrapper, because
        // ContextThemeWrapper throws once its resources have been created.
        context.applyOverrideConfiguration(configuration);

        this.themedContext = context;
        // The tile controller shares the themed context, so nested tiles resolve colors against
        // the wallpaper theme.
        this.tileController = new TileController(themedContext, sheetState, clickListener);
        // getContext returns this untouched host context, not the themed one.
        this.appContext = hostContext;
    }

    @Override
    public BaseTileAdapter.BaseTileViewHolder onCreateViewHolder(View view, int viewType) {
        final TypedItemAdapter.TypedViewHolder viewHolder;

        // The view type is the layout resource returned by an item's getLayoutRes, so each case
        // must match one item class; any other id throws.
        switch (viewType) {
            case R.layout.dialog_sheet_tile_no_selection_indicator:
                viewHolder = new TileViewHolder(view);
                break;
            case R.layout.dialog_tile_recycler_view_horizontal:
                viewHolder = new ScrollerViewHolder(view);
                break;
            default:
                throw new SwitchCaseException(viewType);
        }

        return viewHolder;
    }

    @Override
    public Context getContext()
    {
        return appContext;
    }

    /**
     * The drawable is loaded from the host context, but its tint comes from the themed context's
     * onWallpaperColor attribute, with white as the fallback when that attribute is not defined.
     */
    public final Drawable loadTintedDrawable(int resId) {
        final Drawable baseDrawable = ContextCompat.getDrawable(hostContext, resId);

        final int onWallpaperColor = MaterialColors.getColor(
                themedContext,
                R.attr.onWallpaperColor,
                android.graphics.Color.WHITE
        );

        ErrorLogger.setDrawableTint(baseDrawable, onWallpaperColor);

        // The wrapper is given 0.75f / 1.125f, which is about 0.667.
        return new AlphaDrawable(baseDrawable, 0.75f / 1.125f);
    }

    public final void setTiles(
            DockLayout screen,
            Collection<? extends PinnedItem> iconPackItems,
            Function1<? super PinnedItem, Unit> onTileClick
    ) {
        final TileController.ActionTile actionTile;
        // Tile positions start at the nested adapter's index offset. With an offset of 1 and three
        // pinned items, the tiles get positions 1, 2 and 3.
        final int attrOffset = tileController.adapter.indexOffset;
        if (!iconPackItems.isEmpty()) {
            // For a Collection, the initial capacity is its size, so the list never grows during
            // the loop.
            ArrayList<TileController.BaseTile> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iconPackItems, 10));
            Collection<? extends PinnedItem> source = iconPackItems;
            int index = 0;
            for (Object obj : source) {
                int indexCheck = index + 1;
                // The index only goes negative after wrapping past Int.MAX_VALUE, and that case
                // throws rather than producing negative positions.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                PinnedItem pinnedItem = (PinnedItem) obj;
                int position = index + attrOffset;
                list.add(new TileController.PinnedTile(pinnedItem, position, onTileClick, clickListener));
                index = indexCheck;
            }
            // Pinned tiles replace the adapter's items through setItems, whereas the empty branch
            // below appends a single tile with addItem.
            tileController.adapter.setItems(list);
        } else {
            // When the action tile is tapped, this callback dismisses the controller for the given
            // screen.
            final class DismissAction extends Lambda implements Function0 {
                public DismissAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    onDismiss.dismiss(screen);
                    return Unit.INSTANCE;
                }
            }

            // With the assistant flag on, the tile shows a block icon and has no click callback.
            // With the flag off, it shows a pen icon that dismisses. In both cases it sits at the
            // offset position.
            if (featureFlags.getAssistantEnabled()) {
                final int position = attrOffset;
                final Drawable icon = loadTintedDrawable(R.drawable.ic_block_white_24dp);
                final Function0 onClick = (Function0) null;
                final int id = position;
                final Function0 clickListener = onClick;
                actionTile = new TileController.ActionTile(
                        id,
                        icon,
                        clickListener
                );

            } else {
                final int position = attrOffset;
                final Drawable icon = loadTintedDrawable(R.drawable.ic_pen_tool);
                final DismissAction onClick = new DismissAction();
                final int id = position;
                final Function0 clickListener = onClick;
                actionTile = new TileController.ActionTile(
                        id,
                        icon,
                        clickListener
                );
            }

            tileController.adapter.addItem(actionTile);
        }
    }

    /**
     * Items are ordered by viewType through subtraction, so a lower view type sorts first.
     */
    public abstract static class TileItem implements SheetItemSet.TileItem {
        public final int viewType;

        public TileItem(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public int compareTo(Object obj) {
            TileItem tileItem = (TileItem) obj;
            return this.viewType - tileItem.viewType;
        }
    }

    public static final class ActionItem extends TileItem {
        public final CharSequence title;
        public final Drawable icon;
        public final Function1<View, Unit> onClick;

        public ActionItem(
                CharSequence title,
                Drawable icon,
                Function1<? super View, Unit> onClick,
                int viewType
        ) {
            super(viewType);

            this.title = title;
            this.icon = icon;
            this.onClick = (Function1<View, Unit>) onClick;
        }

        /**
         * Two action rows count as the same item when their titles are equal, and
         * Intrinsics.areEqual treats two null titles as equal.
         */
        @Override
        public boolean isSameItem(Object obj) {
            TileItem tileItem = (TileItem) obj;
            return tileItem instanceof ActionItem
                    && kotlin.jvm.internal.Intrinsics.areEqual(((ActionItem) tileItem).title, title);
        }

        @Override
        public boolean isContentSame(Object obj) {
            TileItem tileItem = (TileItem) obj;
            return true;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.dialog_sheet_tile_no_selection_indicator;
        }
    }

    /**
     * Binds an ActionItem to the title text and the icon image found in the row layout.
     */
    public final class TileViewHolder extends TypedItemAdapter<TileItem>.TypedViewHolder<ActionItem> {
        public final TextView headerText;
        public final ImageView iconView;

        public TileViewHolder(View itemView) {
            super(itemView);
            final View view = itemView;
            this.headerText = (TextView) view.findViewById(R.id.header_text_view);
            this.iconView = (ImageView) view.findViewById(R.id.icon_image_view);
            // The handler receives the clicked view and the bound item, and it passes the row's
            // itemView to the item's onClick. A null onClick makes the click do nothing.
            final class TileClickHandler extends Lambda implements Function2 {
                public TileClickHandler() {
                    super(2);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    View view = (View) p1;
                    ActionItem actionItem = (ActionItem) p2;
                    Function1<View, Unit> onClickListener = (Function1) actionItem.onClick;
                    if (onClickListener != null) {
                        onClickListener.invoke(itemView);
                    }
                    return Unit.INSTANCE;
                }
            }
            bindClickHandler(this, itemView, new TileClickHandler());
        }

        @Override
        public void bindItem(ActionItem tileItem) {
            ActionItem item = (ActionItem) tileItem;
            this.headerText.setText(item.title);
            final ImageView imageView = this.iconView;
            // 0 is View.VISIBLE, which shows the icon every time a row is bound.
            imageView.setVisibility(0);
            imageView.setImageDrawable(item.icon);
        }
    }

    /**
     * The scroller row carries no data and has view type 0. Any two scroller items count as the
     * same item with the same content.
     */
    public static final class ScrollerItem extends TileItem {
        @Override
        public boolean isSameItem(Object obj) {
            TileItem tileItem = (TileItem) obj;
            return tileItem instanceof ScrollerItem;
        }

        @Override
        public boolean isContentSame(Object obj) {
            TileItem item = (TileItem) obj;
            return true;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.dialog_tile_recycler_view_horizontal;
        }

        public ScrollerItem() {
            super(0);
        }
    }

    /**
     * All setup happens in the constructor, because the nested list is driven by the shared tile
     * controller and not by the bound item.
     */
    public final class ScrollerViewHolder extends TypedItemAdapter<TileItem>.TypedViewHolder<ScrollerItem> {
        @Override
        public void bindItem(ScrollerItem tileItem) {
            ScrollerItem scrollerItem = (ScrollerItem) tileItem;
        }

        public ScrollerViewHolder(View view) {
            super(view);
            RubberBandLayout rubberBandLayout = view.findViewById(R.id.rubber_band_layout);
            RecyclerView recyclerView = rubberBandLayout.findViewById(R.id.recycler_view);
            View scrollHint = view.findViewById(R.id.scroll_hint);
            // The cast to AppCompatImageView requires the layout to inflate that class for
            // scroll_hint_icon.
            ImageView scrollHintIcon = (AppCompatImageView) scrollHint.findViewById(R.id.scroll_hint_icon);

            // Backgrounds and the hint tint come from the themed context, so they follow the
            // wallpaper theme rather than the host theme.
            rubberBandLayout.setBackground(ContextCompat.getDrawable(
                    themedContext, R.drawable.box_rounded_primary_gradient));

            scrollHint.setBackground(ContextCompat.getDrawable(
                    themedContext, R.drawable.box_scroll_hint_recycler_view_horizontal_primary));

            scrollHintIcon.setImageTintList(
                    ColorStateList.valueOf(MaterialColors.getColor(
                            themedContext, R.attr.onWallpaperColor, android.graphics.Color.WHITE))
            );

            // The scroller controller links the RecyclerView, the rubber-band container and the
            // scroll hint to the tile controller and the coroutine scope.
            new ScrollerController(recyclerView, tileController, sheetState, rubberBandLayout, scrollHint);
        }
    }
}
