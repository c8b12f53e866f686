/*
 * Base RecyclerView holder for home, popup and dialog-sheet tiles, plus a factory that maps an
 * integer view type to a concrete holder. The factory either inflates the layout for each type
 * from the parent or hands the parent to holders that build their own view, and it always passes
 * the adapter through. Through the adapter, a holder can have click and long-click handlers bound
 * when asked. Holders reach the Koin container through the default KoinComponent lookup.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

public class TileViewHolder extends RecyclerView.ViewHolder implements KoinComponent {
	/**
	 * Shared factory instance; its constructor ignores its argument, so null is passed.
	 */
	public static final TileFactory Companion = new TileFactory(null);
	public final Context context;

	/**
	 * When attach is true, the adapter binds both click and long-click on the whole item view to
	 * this holder; with false, neither is bound here.
	 */
	public TileViewHolder(TransitionListener adapter, View view, boolean attach) {
		super(view);
		this.context = view.getContext();
		if (attach) {
			adapter.bindClick(this, view);
			adapter.bindLongClick(this, view);
		}
	}

	@Override
	public Koin getKoin() {
		return KoinComponent.DefaultImpls.getKoin(this);
	}

	/**
	 * True only for AtAGlanceTile instances, including any subclass, such as the holder built for
	 * view type 2; a plain TileViewHolder returns false.
	 */
	public boolean isWidgetTile() {
		return this instanceof AtAGlanceTile;
	}

	@Override
	public String toString() {
		// Fixed text; no holder state such as position is included.
		return "Vh()";
	}

	public static final class TileFactory {
		public TileFactory(DefaultConstructorMarker constructorMarker) {
		}

		/**
		 * Builds the holder for viewType; widgets is read only by types 2, 18 and 20.
		 */
		public final TileViewHolder createViewHolder(TransitionListener adapter, ViewGroup parent, int viewType, ResultPair widgets) {
			TileViewHolder viewHolder;
			// Types 7, 12 and 17 are not listed and fall to the default branch, as does any value
			// outside 0 to 36.
			switch (viewType) {
				case 0 -> viewHolder = new MessageHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_default, false, 2), false, true, 4);
				// A bare TileViewHolder around the padding layout, built with attach false, so
				// padding rows get no click or long-click handlers.
				case 1 -> viewHolder = new TileViewHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_padding, false, 2), false);
				case 2 -> viewHolder = new AtAGlanceTile(adapter, parent, widgets);
				case 3 -> viewHolder = new GroupedTileHolder(adapter, parent);
				case 4 -> viewHolder = new NotificationPreviewHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_notification_preview, false, 2), false, 2, false, true, 16);
				// Types 5 and 32 differ only in the final flag, as do 10 and 11 for
				// ToggleItemHolder; 21 and 22 differ only in the third argument.
				case 5 -> viewHolder = new ExpandedViewHolder(adapter, parent, false);
				case 6 -> viewHolder = new MediaViewHolder(adapter, parent);
				case 8 -> viewHolder = new TextTileHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_section_header, false, 2), false);
				// Types 9 and 19 inflate the same popup layout but use different MessageHolder
				// constructors; 36 pairs with 0 the same way on the home default layout.
				case 9 -> viewHolder = new MessageHolder(adapter, AppUtils.inflateView(parent, R.layout.popup_tile_default, false, 2), 3, true);
				case 10 -> viewHolder = new ToggleItemHolder(adapter, parent, false);
				case 11 -> viewHolder = new ToggleItemHolder(adapter, parent, true);
				case 13 -> viewHolder = new TextTileHolder(adapter, AppUtils.inflateView(parent, R.layout.popup_tile_empty_state, false, 2), false, 4);
				case 14 -> viewHolder = new TextTileHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_text_only, false, 2), false, 4);
				case 15 -> viewHolder = new MessageHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_custom_icon, false, 2), false, false, 4);
				case 16 -> viewHolder = new WidgetViewHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_widget_preview, false, 2), 1, false, 8);
				case 18 -> viewHolder = new WidgetHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_widget, false, 2), widgets);
				case 19 -> viewHolder = new MessageHolder(adapter, AppUtils.inflateView(parent, R.layout.popup_tile_default, false, 2), false, true, 4);
				case 20 -> viewHolder = new WidgetHolder(adapter, AppUtils.inflateView(parent, R.layout.popup_tile_widget, false, 2), widgets);
				case 21 -> viewHolder = new SearchViewHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_secondary_text, false, 2), 2, false, 8);
				case 22 -> viewHolder = new SearchViewHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_secondary_text, false, 2), 4, false, 8);
				// Unlike type 1, this bare holder is built with attach true, so the adapter binds
				// click and long-click on it.
				case 23 -> viewHolder = new TileViewHolder(adapter, AppUtils.inflateView(parent, R.layout.popup_tile_widget_placeholder, false, 2), true);
				case 24 -> viewHolder = new MessageHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_shortcut_preview_header, false, 2), false, false, 4);
				case 25 -> viewHolder = new ActionTileHolder(adapter, parent);
				case 26 -> {
					// The delete icon is resolved with the parent's context, so it follows that
					// context's theme; getDrawable may return null, which is handed on unchanged.
					Context context = parent.getContext();
					// touches the shared lock before loading the drawable
					// Object lock = DrawableUtils.LOCK; (the decompiled loader's class-init touch; ContextCompat needs none)
					Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_delete_24dp);
					viewHolder = new SecondaryButtonTile(adapter, parent, icon);
				}
				case 27 -> viewHolder = new HeadlineHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_headline, false, 2), false);
				case 28 -> viewHolder = new MessageHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_indented, false, 2), false, true, 4);
				case 29 -> viewHolder = new NotificationPreviewHolder(adapter, AppUtils.inflateView(parent, R.layout.popup_tile_notification_preview, false, 2), true, 3, false, false, 48);
				case 30 -> viewHolder = new TextTileHolder(adapter, AppUtils.inflateView(parent, R.layout.dialog_sheet_button_positive, false, 2), false, 4);
				case 31 -> viewHolder = new TextTileHolder(adapter, AppUtils.inflateView(parent, R.layout.dialog_sheet_button_negative, false, 2), false, 4);
				case 32 -> viewHolder = new ExpandedViewHolder(adapter, parent, true);
				case 33 -> viewHolder = new TextTileHolder(adapter, AppUtils.inflateView(parent, R.layout.dialog_sheet_header, false, 2), false);
				case 34 -> viewHolder = new MessageHolder(adapter, AppUtils.inflateView(parent, R.layout.calendar_tile_button, false, 2), false, false, 4);
				case 35 -> viewHolder = new LoadingAnimationViewHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_loading, false, 2));
				case 36 -> viewHolder = new MessageHolder(adapter, AppUtils.inflateView(parent, R.layout.home_tile_default, false, 2), 4, true);
				// Unknown types fail at once with SwitchCaseException instead of reaching the
				// return below without a holder.
				default -> throw new SwitchCaseException(viewType);
			}
			return viewHolder;
		}
	}
}
