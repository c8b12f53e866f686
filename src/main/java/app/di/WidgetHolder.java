/*
 * Binds a home-screen or popup widget tile to its view holder. inflateWidget finds or builds a
 * WidgetView for a WidgetTile and places it in the holder's FrameLayout, while updateItem decides
 * when to rebuild. A view from the WidgetManager's host cache is reused when it already shows the
 * same tile. Otherwise one is created after the provider is looked up, pending restore flags are
 * settled and size limits are computed. The attached flag gates inflation and sizing, and hostView
 * records the view last placed, or null.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.TransactionTooLargeException;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import dralalio.launcher.R;
import dralalio.launcher.widget.WidgetManager;

public final class WidgetHolder extends TileViewHolder {
    /**
     * Resolved once at construction through Koin: from this object's own scope if it is a
     * KoinScopeComponent, otherwise from the global root scope.
     */
    public final WidgetManager widgetManager = (WidgetManager) ((Object) this instanceof KoinScopeComponent
            ? ((KoinScopeComponent) (Object) this).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null);
    public final FrameLayout container;
    public WidgetView hostView;
    public WidgetTile item;
    public boolean attached;

    /**
     * The view must be a FrameLayout, as it is cast to one; the WidgetInflateTask is posted so it
     * runs after construction completes, and a WallpaperBinder is created from the two values of
     * args.
     */
    public WidgetHolder(TransitionListener transition, View view, ResultPair args) {
        super(transition, view, true);

        container = (FrameLayout) view;

        view.post(new WidgetInflateTask(this, 2));

        new WallpaperBinder(this, args.first, args.second);
    }

    /**
     * Any previous view is removed first, so on each path that ends without a view the container
     * is left empty and hostView becomes null.
     */
    public final void inflateWidget(WidgetTile item) {
        WidgetView view = hostView;
        if (view != null) {
            container.removeView(view);
        }

        WidgetManager widgetManager = this.widgetManager;
        WidgetHost widgetCache = widgetManager.hostOrNull();
        WidgetView widgetView = null;

        inflate:
        {
            // Without a host nothing can be shown.
            if (widgetCache == null) {
                break inflate;
            }

            // The tile's cell span serves as the app widget id for the cache lookup, here and
            // below.
            widgetView = widgetCache.getWidgetView(item.getCellSpan());
            if (widgetView != null) {
                LauncherItem widgetItemInfo = widgetView.getWidgetItemInfo();
                if (widgetItemInfo != null && Intrinsics.areEqual(widgetItemInfo, item)
                        && widgetItemInfo.instanceId == item.instanceId) {
                    // the cached view already shows this item, reuse it
                    widgetView.setWidgetViewHolder(this);
                    break inflate;
                }
            }
            // A cached view for another tile or instance is not reused.
            widgetView = null;

            // In safe mode no widget view is built.
            if (widgetManager.getContext().getPackageManager().isSafeMode()) {
                break inflate;
            }

            // Provider lookup: bit 2 means none, bit 1 searches the providers listed for the
            // tile's package and user for one whose component matches, otherwise the system is
            // asked by widget id.
            AppWidgetProviderInfo widgetInfo;
            if (item.hasFlag(2)) {
                widgetInfo = null;
            } else if (item.hasFlag(1)) {
                AppWidgetProviderInfo shortcut = null;
                LaunchTarget source = item.getTileLayout();
                for (AppWidgetProviderInfo info : widgetManager.listProviders(
                        new ShortcutTarget(source.getPackageName(), source.user), false)) {
                    if (Intrinsics.areEqual(source.component, info.provider)) {
                        shortcut = info;
                        break;
                    }
                }
                widgetInfo = shortcut;
            } else {
                widgetInfo = widgetManager.getAppWidgetManager().getAppWidgetInfo(item.getCellSpan());
            }

            // a restored widget still has pending restore flags
            if (!item.hasFlag(2) && (item.getFlags() & 63) != 0) {
                if (widgetInfo == null) {
                    AppLog.INSTANCE.log(
                            "Removing restored widget: id=" + item.getCellSpan() +
                                    " belongs to component " + item
                                    .getTileLayout() + ", as the provider is null"
                    );

                    widgetManager.refreshWidget(item);
                    break inflate;
                }
                if (item.hasFlag(1)) {
                    if (!item.hasFlag(16)) {
                        AppWidgetHost host = widgetManager.hostOrNull();
                        if (host != null) {
                            // A new id is allocated and bound; bit 16 is set so a failed bind is
                            // not retried on the next inflate. Example: flags 1 give 17; if bound,
                            // 17 & -64 leaves 0, plus 4 when the provider has a configure activity
                            // and bit 32 was unset; if not bound, 17 is stored and the check below
                            // keeps the tile without a view.
                            int appWidgetId = host.allocateAppWidgetId();
                            int newFlags = item.getFlags() | 16;
                            LaunchTarget source2 = item.getTileLayout();
                            boolean bound = widgetManager.getAppWidgetManager().bindAppWidgetIdIfAllowed(
                                    appWidgetId, source2.user, source2.component, new Bundle()
                            );
                            boolean hasStartFlag = item.hasFlag(32);

                            // -33 clears bit 32 whatever the bind result.
                            int newFlags2 = newFlags & -33;
                            if (bound) {
                                // -64 clears the low six bits, 1 through 32, ending the restore
                                // state.
                                newFlags2 &= -64;
                                if (widgetInfo.configure != null && !hasStartFlag) {
                                    newFlags2 |= 4;
                                }
                            }
                            widgetManager.applyFlags(item, newFlags2, appWidgetId);
                        }
                    }
                } else if (item.hasFlag(4) && widgetInfo.configure == null) {
                    widgetManager.applyFlags(item, item
                            .getFlags() & -64);
                }
            }

            // Any low bit still set, for example after a failed bind, leaves the tile without a
            // view.
            if ((item.getFlags() & 63) != 0) {
                break inflate;
            }
            if (widgetInfo == null) {
                // Without a provider the widget cannot be shown: it is removed, after this bind.
                itemView.post(new WidgetRetryTask(widgetManager, item, 2));
                break inflate;
            }

            Resources resources = item.getContext().getResources();
            int minWidth = resources.getDimensionPixelSize(R.dimen.widget_min_resize_width);
            int minHeight = resources.getDimensionPixelSize(R.dimen.widget_min_resize_height);
            int maxHeightResId = item.hasFlag(128)
                    ? R.dimen.widget_max_resize_height_popup
                    : R.dimen.widget_max_resize_height_home;
            int maxHeight = item.getContext().getResources().getDimensionPixelSize(maxHeightResId);
            // Height limits in pixels: the provider's minimum resize height is clamped between the
            // two dimens. Example: dimens 100 and 400 with a provider minimum of 50 give heightPx
            // 100; on S or later with maxResizeHeight 300 and minHeight2 120, maxHeight2 is
            // min(400, max(300, 120, 100)) = 300, otherwise max(400, 100) = 400.
            int heightPx = RangesKt.coerceIn(widgetInfo.minResizeHeight, minHeight, maxHeight);
            int minHeight2 = WidgetTile.Companion.calcMinHeight(item.getContext(), widgetInfo);
            int minWidth2 = Math.max((int) widgetInfo.minResizeWidth, minWidth);
            int maxHeight2 = (AndroidVersions.isAtLeastS && widgetInfo.maxResizeHeight != 0) ?
                    Math.min(maxHeight, Math.max(Math.max((int) widgetInfo.maxResizeHeight, minHeight2), heightPx)) :
                    Math.max(maxHeight, heightPx);
            item.setCellConfig(new WidgetTile.CellConfig(minWidth2, heightPx, maxHeight2, minHeight2));
            // The stored minimum size is clamped into heightPx..maxHeight2; maxHeight2 is never
            // below heightPx here, so the range is valid.
            item.setHeight(RangesKt.coerceIn(item.getMinSizePx(), heightPx, maxHeight2));
            // setHeight also clears sizeApplied, so the new height is applied on the next update.

            Context hostContext = widgetManager.getContext();
            int widgetId = item.getCellSpan();
            widgetView = widgetCache.getWidgetView(widgetId);
            if (widgetView == null) {
                // When the host forbids creating views, a placeholder is made and cached under the
                // id instead.
                if (!widgetCache.getCreateViewsAllowed()) {
                    widgetView = new PlaceholderWidgetView(hostContext);
                    widgetView.setAppWidget(widgetId, widgetInfo);
                    widgetCache.getWidgetViews().put(widgetId, widgetView);
                } else {
                    try {
                        widgetView = (WidgetView) widgetCache.createView(hostContext, widgetId, widgetInfo);
                    } catch (Exception e) {
                        // A remote failure from a too-large transaction or a dead process falls
                        // back to the cached view, or to a new bare WidgetView cached under the
                        // id, which is then bound and refreshed; any other error is logged and no
                        // view is shown.
                        if (e.getCause() instanceof TransactionTooLargeException ||
                                e.getCause() instanceof DeadObjectException) {
                            widgetView = widgetCache.getWidgetViews().get(widgetId);
                            if (widgetView == null) {
                                widgetView = new WidgetView(hostContext);
                                widgetCache.getWidgetViews().put(widgetId, widgetView);
                            }
                            widgetView.setAppWidget(widgetId, widgetInfo);
                            widgetView.refresh();
                        } else {
                            ErrorLogger.logExceptionWithoutContext(e, null, 1);
                            widgetView = null;
                        }
                    }
                }
            }
            if (widgetView != null) {
                widgetView.setVisibility(0);
                widgetView.setFocusable(true);
                widgetView.setWidgetItemInfo(item);
                widgetView.setWidgetViewHolder(this);
                // Bit 128 selects popup padding, matching the popup height limit chosen above;
                // otherwise home values are used.
                int padding = item.hasFlag(128)
                        ? context.getResources().getDimensionPixelSize(R.dimen.popup_item_padding)
                        : context.getResources().getDimensionPixelSize(R.dimen.home_widget_padding);
                widgetView.setPadding(padding, padding, padding, padding);
            }
        }

        if (widgetView != null) {
            // Sizing runs only while attached; the view is then detached from any old parent,
            // since a view can have only one parent and addView would throw otherwise.
            if (attached) {
                item.updateWidgetSize(container, widgetView, true);
            }
            ViewParent parent = widgetView.getParent();
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (group != null) {
                group.removeView(widgetView);
            }
            container.addView(widgetView);
        }
        hostView = widgetView;
    }

    @Override
    public boolean isWidgetTile() {
        return true;
    }

    /**
     * Rebuilds only when there is no tile yet or its widget id or instance differs; otherwise the
     * same view is kept and only resized.
     */
    public final void updateItem(WidgetTile item) {
        WidgetTile widgetTile = this.item;

        if (widgetTile == null || widgetTile.getCellSpan() != item.getCellSpan()
                || widgetTile.instanceId != item.instanceId) {
            this.item = item;
            if (attached) {
                inflateWidget(item);
            }
        }

        WidgetView view = hostView;
        if (attached && view != null) {
            // An empty container, such as after an earlier inflate that produced no view, triggers
            // another attempt before resizing.
            if (container.getChildCount() == 0) {
                inflateWidget(item);
            }
            item.updateWidgetSize(itemView, view, false);
        }
    }

    @Override
    public String toString() {
        return "Wvh(i=" + item + ')';
    }
}
