/*
 * Runs a caller-supplied block against a fresh Builder to describe a sheet: the block sets a title
 * and flags and appends dividers, messages, buttons and selectable tiles. build() turns that
 * Builder into an immutable BuilderResult and stores it in builtResult. It also fills selectedIds
 * from the checked tiles, clears needsRefresh and copies the back-stack group tag into dialogData.
 * createPresenter and toString both call build(), so the block can run many times and has to give
 * the same items on each run. notifyCallback later passes selectedIds to the result's
 * multi-selection callback, and the static $default helpers fill in arguments picked by a bit mask
 * before delegating.
 */
package app.di;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.di.ComponentScope.FeatureFlags;
import app.di.SheetAdapter.ButtonItem;
import app.di.SheetAdapter.DividerItem;
import app.di.SheetAdapter.SheetItem;
import app.di.SheetAdapter.TextItem;
import app.di.SheetAdapter.TileItem;

import dralalio.launcher.R;
import dralalio.launcher.ui.ButtonDefaultBackground;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

public class ListBuilder<ItemId>
  extends AbstractController {

  public final Context context;
  public final FeatureFlags featureFlags;
  /**
   * Replayed in full on every build(); it receives a new Builder each time, so items never pile up
   * across builds.
   */
  public final Function1<Builder, Unit> builderBlock;

  /**
   * Null until build() first runs; while null, notifyCallback does nothing.
   */
  public BuilderResult<ItemId> builtResult;
  /**
   * Tile ids that were checked at the last build(); starts as an empty list.
   */
  public Collection<? extends ItemId> selectedIds = CollectionsKt.emptyList();
  /**
   * build() resets this to false; while it is true, notifyCallback reports the selection even when
   * the result ignores selection on dismiss.
   */
  public boolean needsRefresh;

  public ListBuilder(
    Context instanceContext,
    FeatureFlags featureFlags,
    Function1<? super Builder, Unit> builderBlock
  ) {
    this.context = instanceContext;
    this.featureFlags = featureFlags;
    this.builderBlock = (Function1<Builder, Unit>) builderBlock;
  }

  @Override
  public void notifyCallback() {
    // Example: with ignoreSelectionOnDismiss true and needsRefresh false it returns early; with
    // needsRefresh true, or ignore false, the callback gets this controller and selectedIds.
    BuilderResult<ItemId> builtResult = this.builtResult;
    if (builtResult == null) return;
    if (!needsRefresh && builtResult.ignoreSelectionOnDismiss)
      return;

    var multiSelectionCallback
      = builtResult.multiSelectionCallback;
    if (multiSelectionCallback != null)
      multiSelectionCallback.invoke(this, selectedIds);
  }

  public Builder createBuilder() {
    return new Builder(context);
  }

  /**
   * Builds a fresh result on every call, so the presenter sees the block's current output; the
   * continuation is not used and nothing suspends.
   */
  @Override
  public Object createPresenter(
    PresenterHost presenterHost,
    Continuation<? super ComponentScope<? extends AbstractController>> continuation
  ) {
    return new RefreshTarget<>(
      presenterHost,
      this,
      featureFlags,
      build()
    );
  }

  /**
   * Keeps the tileId of each TileItem whose checked flag is set, in list order; other items and
   * null ids are skipped and repeated ids are kept. Example: [divider, tile A checked, tile B
   * unchecked] gives [A].
   */
  public final Collection<ItemId> selectedItems(
    Iterable<? extends SheetItem> items
  ) {
    Collection<ItemId> result = new ArrayList<>();

    for (var item : items) {
      var itemId = item instanceof TileItem tileItem
        && tileItem.checked ? tileItem.tileId : null;
      if (itemId != null)
        result.add((ItemId) itemId);
    }

    return result;
  }

  @Override
  public String toString() {
    // The result is discarded, but the build refreshes builtResult, selectedIds and dialogData;
    // the returned text never shows the title.
    build();
    return "Ssm(t=***)";
  }

  public final BuilderResult<ItemId> build() {
    Builder builder = createBuilder();
    // The block runs before any field is read, so everything it sets on the builder reaches the
    // result.
    builderBlock.invoke(builder);
    CharSequence title = builder.title;
    // A block that sets no title fails here with IllegalStateException; this also lets
    // BuilderResult.hashCode call title.hashCode() without a null check.
    if (title == null) {
      throw new IllegalStateException("Title cannot be null".toString());
    }
    List<SheetItem> items = builder.items;
    Object groupTag;
    // The result holds the builder's own item list, not a copy, and is written to builtResult
    // before the selection is derived from the same list.
    BuilderResult<ItemId> result = builtResult = new BuilderResult<>(
      title,
      null,
      builder.tintSmallImage,
      items,
      builder.multiSelectionCallback,
      builder.closeOnSelection,
      builder.ignoreSelectionOnDismiss,
      builder.showProBadge,
      false,
      groupTag = builder.backStackGroupTag
    );
    // selectedIds is derived again from the new items, so choices held from an earlier build are
    // replaced.
    selectedIds = selectedItems(items);
    needsRefresh = false;
    // dialogData is inherited from AbstractController; it receives the group tag that the block
    // set on the builder.
    dialogData = groupTag;
    return result;
  }

  /**
   * Value holder for one build; equals and hashCode cover all ten fields.
   */
  public static final class BuilderResult<ItemId> {

    public final boolean showProBadge;

    public BuilderResult(
      CharSequence title,
      Drawable smallImage,
      boolean tintSmallImage,
      List<? extends SheetItem> items,
      Function2<? super ListBuilder<ItemId>, ? super Collection<? extends ItemId>, Unit> multiSelectionCallback,
      boolean closeOnSelection,
      boolean ignoreSelectionOnDismiss,
      boolean showProBadge,
      boolean fullyExpandOnOpen,
      Object backStackGroupTag
    ) {
      this.title = title;
      // the passed image is not used; results never carry a small image
      this.smallImage = null;
      this.tintSmallImage = tintSmallImage;
      this.items = (List<SheetItem>) items;
      this.multiSelectionCallback = (Function2<ListBuilder<ItemId>, Collection<? extends ItemId>, Unit>) (Function2) multiSelectionCallback;
      this.closeOnSelection = closeOnSelection;
      this.ignoreSelectionOnDismiss = ignoreSelectionOnDismiss;
      this.showProBadge = showProBadge;
      this.fullyExpandOnOpen = fullyExpandOnOpen;
      this.backStackGroupTag = backStackGroupTag;
    }

    public final CharSequence title;
    public final Drawable smallImage;
    public final boolean tintSmallImage;
    public final List<SheetItem> items;
    public final Function2<
      ListBuilder<ItemId>,
      Collection<? extends ItemId>,
      Unit> multiSelectionCallback;
    public final boolean closeOnSelection;
    public final boolean ignoreSelectionOnDismiss;
    public final boolean fullyExpandOnOpen;
    public final Object backStackGroupTag;

    /**
     * Compares the fields one by one, in declaration order, and stops at the first difference;
     * object fields use null-tolerant equality and booleans use direct comparison.
     */
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof BuilderResult)) {
        return false;
      } else if (
        !Intrinsics.areEqual(this.title, ((BuilderResult<?>) o).title)
      ) {
        return false;
      } else if (
        !Intrinsics.areEqual(
          this.smallImage,
          ((BuilderResult) o).smallImage
        )
      ) {
        return false;
      } else if (this.tintSmallImage != ((BuilderResult) o).tintSmallImage) {
        return false;
      } else if (
        !Intrinsics.areEqual(this.items, ((BuilderResult) o).items)
      ) {
        return false;
      } else if (
        !Intrinsics.areEqual(
          this.multiSelectionCallback,
          ((BuilderResult) o).multiSelectionCallback
        )
      ) {
        return false;
      } else if (
        this.closeOnSelection != ((BuilderResult) o).closeOnSelection
      ) {
        return false;
      } else if (
        this.ignoreSelectionOnDismiss
          != ((BuilderResult) o).ignoreSelectionOnDismiss
      ) {
        return false;
      } else if (
        this.showProBadge != ((BuilderResult) o).showProBadge
      ) {
        return false;
      } else if (
        this.fullyExpandOnOpen != ((BuilderResult) o).fullyExpandOnOpen
      ) {
        return false;
      } else {
        return Intrinsics.areEqual(
          this.backStackGroupTag,
          ((BuilderResult) o).backStackGroupTag
        );
      }
    }

    public int hashCode() {
      // Starts from title, which build() ensures is non-null. Each later field folds in as 31 *
      // result + value, with null as 0 and booleans as 1 or 0, so results that are equal hash the
      // same.
      int result = this.title.hashCode();
      result = 31 * result
        + (this.smallImage == null ? 0 : this.smallImage.hashCode());
      result = 31 * result + (this.tintSmallImage ? 1 : 0);
      result = 31 * result + this.items.hashCode();
      result = 31 * result
        + (this.multiSelectionCallback == null ? 0 : this.multiSelectionCallback.hashCode());
      result = 31 * result + (this.closeOnSelection ? 1 : 0);
      result = 31 * result + (this.ignoreSelectionOnDismiss ? 1 : 0);
      result = 31 * result + (this.showProBadge ? 1 : 0);
      result = 31 * result + (this.fullyExpandOnOpen ? 1 : 0);
      result = 31 * result
        + (this.backStackGroupTag == null ? 0 : this.backStackGroupTag.hashCode());
      return result;
    }

    /**
     * The callback field appears under the label multiSelectionCompleteCallback in this text.
     */
    public String toString() {
      return new StringBuilder("BuilderResult(title=")
        .append((Object) this.title)
        .append(", smallImage=")
        .append(this.smallImage)
        .append(", tintSmallImage=")
        .append(this.tintSmallImage)
        .append(", items=")
        .append(this.items)
        .append(", multiSelectionCompleteCallback=")
        .append(this.multiSelectionCallback)
        .append(", closeOnSelection=")
        .append(this.closeOnSelection)
        .append(", ignoreSelectionOnDismiss=")
        .append(this.ignoreSelectionOnDismiss)
        .append(", showProBadge=")
        .append(this.showProBadge)
        .append(", fullyExpandOnOpen=")
        .append(this.fullyExpandOnOpen)
        .append(", backStackGroupTag=")
        .append(this.backStackGroupTag)
        .append(')')
        .toString();
    }
  }

  /**
   * Mutable collector handed to the block. tintSmallImage and closeOnSelection start true, the
   * other flags false and the references null. Being an inner class lets addCustomItem pass the
   * enclosing ListBuilder.
   */
  public class Builder {

    public final Context context;
    public final List<SheetItem> items;
    public Function2<
      ? super ListBuilder<ItemId>,
      ? super Collection<? extends ItemId>,
      Unit
    > multiSelectionCallback;
    public boolean closeOnSelection;
    public boolean ignoreSelectionOnDismiss;
    public Object backStackGroupTag;
    public CharSequence title;
    public boolean showProBadge;
    public boolean tintSmallImage;
    /** Set (to false) by some blocks; a built result never opens fully expanded (see build()). */
    public boolean fullyExpandOnOpen;

    public Builder(Context context) {
      this.context = context;
      this.items = new ArrayList<>();
      this.tintSmallImage = true;
      this.closeOnSelection = true;
    }

    public final void setTitleRes(int resId) {
      // getText keeps any styling in the resource, unlike getString.
      this.title = context.getText(resId);
    }

    public final void addDivider() {
      // Every adder passes items.size() taken before the add, which equals the new item's index: 0
      // for the first item, 1 for the next, and so on.
      items.add(new DividerItem(items.size()));
    }

    public final void addMessage(
      CharSequence message,
      boolean centered
    ) {
      // centered only picks the layout, centered or plain; the text itself is passed unchanged.
      items.add(
        new TextItem(
          message,
          items.size(),
          centered
            ? R.layout.dialog_sheet_message_centered
            : R.layout.dialog_sheet_message
        )
      );
    }

    /** The message from a string resource, left-aligned (Kotlin callers' default). */
    public final void addMessage(int messageRes) {
      addMessage(context.getText(messageRes), false);
    }

    public final void addCustomItem(
      CustomItem customItem
    ) {
      // The entry adds its own rows to this sheet. The builder itself adds no item
      // here.
      customItem.attach(ListBuilder.this, false);
    }

    /**
     * Returns a new factory holding just the resource id and no completion; the Context comes
     * later, when the factory is invoked.
     */
    public final Function2<
      Context,
      Continuation<? super Drawable>,
      Object
    > createIconFactory(int iconRes) {
      return (Function2<Context, Continuation<? super Drawable>, Object>) (Function2) new IconFactoryLambda(
        iconRes,
        null
      );
    }

    /**
     * Like createIconFactory, but it also captures the colour source and the tile index that
     * TileFactoryLambda uses.
     */
    public final Function2<
      Context,
      Continuation<? super Drawable>,
      Object
    > createTileFactory(
      int iconRes,
      GradientColors color,
      int tileIndex
    ) {
      return (Function2<Context, Continuation<? super Drawable>, Object>) (Function2) new TileFactoryLambda(
        iconRes,
        color,
        tileIndex,
        null
      );
    }

    public final void addSubheader(int titleRes) {
      // getString returns a plain String, so any styling in the subheader resource is dropped.
      var title = context.getString(titleRes);
      items.add(
        new TextItem(
          title,
          items.size(),
          R.layout.dialog_sheet_tile_subheader
        )
      );
    }

    /**
     * Adds a positive and a negative button. When current is true, "keep enabled" runs onKeep and
     * "disable" calls onToggle(false). When false, "enable" calls onToggle(true) and "keep
     * disabled" runs onKeep.
     */
    public final void addEnableToggle(
      boolean current,
      Function0<Unit> onKeep,
      Function1<? super Boolean, Unit> onToggle
    ) {
      // Mask 2 marks the subtitle as left at its default, which becomes 0, so the positive button
      // has no subtitle.
      addButtonRes$default(
        this,
        current
          ? R.string.button_keep_enabled
          : R.string.button_enable,
        0,
        new ToggleClickLambda(
          current,
          onToggle,
          onKeep
        ),
        2,
        null
      );
      addNegativeButton(
        current
          ? R.string.button_disable
          : R.string.button_keep_disabled,
        new ToggleClickInverseLambda(
          current,
          onToggle,
          onKeep
        )
      );
    }

    public final void addButton(
      CharSequence title,
      CharSequence description,
      Function1<? super View, Unit> onClick
    ) {
      // Title and description are merged into one text by withSubtitle, and the item uses the
      // positive-button layout.
      var text = ButtonDefaultBackground.Companion.withSubtitle(
        title,
        description
      );
      items.add(
        new ButtonItem(
          text,
          items.size(),
          R.layout.dialog_sheet_button_positive,
          onClick
        )
      );
    }

    public final void addNegativeButton(
      int titleRes,
      Function1<? super View, Unit> onClick
    ) {
      // Same shape as addButton, but with no subtitle and the negative-button layout.
      var title = context.getText(titleRes);
      items.add(
        new ButtonItem(
          title,
          items.size(),
          R.layout.dialog_sheet_button_negative,
          onClick
        )
      );
    }

    // Marks the tile with the given id as selected.
    public final void markSelected(ItemId itemId) {
      // A manual index goes with the iterator so that list.set can replace an element in place;
      // set changes no structure, so the iteration stays valid.
      List<SheetItem> list = items;
      Iterator<SheetItem> iterator = list.iterator();
      int index = 0;
      while (iterator.hasNext()) {
        Object next = iterator.next();
        int nextIndex = index + 1;
        // index only goes negative once the int overflows past Integer.MAX_VALUE items, and then
        // this throws.
        if (index < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }
        SheetItem item = (SheetItem) next;
        if (item instanceof TileItem) {
          TileItem tileItem = (TileItem) item;
          // Every tile with a matching id is handled, not just the first, and tiles already
          // checked are left as they are.
          if (Intrinsics.areEqual(tileItem.tileId, itemId)
            && !tileItem.checked) {
            list.set(index, tileItem.copy());
          }
        }
        index = nextIndex;
      }
    }

    // type: 1 switch, 2 radio button, 3 checkbox, 4 no selection indicator
    public final void selection(
      int type,
      Object itemId,
      CharSequence title,
      CharSequence subtitle,
      Function2 onToggle,
      Function2 onIconChange,
      boolean isFree,
      boolean enabled
    ) {
      // Type 0 is rejected at once with a NullPointerException.
      if (type == 0) {
        throw null;
      }
      // Types 1 to 4 map to the switch, radio-button, checkbox and plain layouts; any other value
      // throws NoWhenBranchMatchedException.
      int index = type - 1;
      int layout;
      if (index != 0) {
        if (index != 1) {
          if (index != 2) {
            if (index != 3) {
              throw new NoWhenBranchMatchedException();
            }
            layout = R.layout.dialog_sheet_tile_no_selection_indicator;
          } else {
            layout = R.layout.dialog_sheet_tile_checkbox;
          }
        } else {
          layout = R.layout.dialog_sheet_tile_radio_button;
        }
      } else {
        layout = R.layout.dialog_sheet_tile_switch;
      }
      // Only type 2 sets the radio flag on the tile.
      boolean isRadio = type == 2;
      int size = items.size();
      items.add(new TileItem(title, subtitle, onToggle, onIconChange, size, itemId, isFree, layout, isRadio, enabled));
    }

    /**
     * Fills defaults picked by mask before calling selection. Bit 4 zeroes titleRes and bit 8
     * loads the title from titleRes; bit 16 zeroes subtitleRes and bit 32 loads the subtitle, with
     * res 0 giving null. Bit 128 drops onIconChange, 256 forces isFree false and 512 forces
     * enabled true.
     */
    public static void selection$default(
      ListBuilder.Builder builder,
      int type,
      Object itemId,
      int titleRes,
      CharSequence titleString,
      int subtitleRes,
      CharSequence subtitleString,
      Function2 onToggle,
      Function2 onIconChange,
      boolean isFree,
      boolean enabled,
      int mask,
      Object unusedHandledSeparately
    ) {
      // Any non-null final argument throws UnsupportedOperationException before anything is added.
      if (unusedHandledSeparately != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: selection");
      }
      // With bits 4 and 8 both set, the title is loaded from resource id 0.
      int resolvedTitleRes = (mask & 4) != 0 ? 0 : titleRes;
      CharSequence resolvedTitle = (mask & 8) != 0 ? builder.context.getText(resolvedTitleRes) : titleString;
      if ((mask & 16) != 0) subtitleRes = 0;

      builder.selection(
        type,
        itemId,
        resolvedTitle,
        (mask & 32) != 0 ? subtitleRes == 0 ? null : builder.context.getText(subtitleRes) : subtitleString,
        onToggle,
        (mask & 128) == 0 ? onIconChange : null,
        (mask & 256) != 0 ? false : isFree,
        (mask & 512) != 0 ? true : enabled
      );
    }

    /**
     * Always adds a type-4 tile with isFree false. Its bits sit one place lower than in
     * selection$default: 2 zeroes titleRes, 4 loads the title, 8 zeroes subtitleRes, 16 loads the
     * subtitle, 32 drops onToggle, 64 drops onIconChange and 128 forces enabled true.
     */
    public static void addTile$default(
      ListBuilder.Builder builder,
      Object itemId,
      int titleRes,
      CharSequence titleString,
      int subtitleRes,
      CharSequence subtitleString,
      Function2 onToggle,
      Function2 onIconChange,
      boolean enabled,
      int mask,
      Object unusedHandledSeparately
    ) {
      int resolvedSubtitleRes = 0;
      int resolvedTitleRes = (mask & 2) != 0 ? 0 : titleRes;
      CharSequence resolvedTitle = (mask & 4) != 0 ? builder.context.getText(resolvedTitleRes) : titleString;
      if ((mask & 8) == 0) resolvedSubtitleRes = subtitleRes;

      builder.selection(
        4,
        itemId,
        resolvedTitle,
        (mask & 16) != 0 ? resolvedSubtitleRes == 0 ? null : builder.context.getText(resolvedSubtitleRes) : subtitleString,
        (mask & 32) != 0 ? null : onToggle,
        (mask & 64) == 0 ? onIconChange : null,
        false,
        (mask & 128) != 0 ? true : enabled
      );
    }

    /**
     * Resolves the title and subtitle itself, then calls selection$default with mask 512 only. The
     * resolved strings therefore pass through unchanged and enabled becomes true despite the false
     * argument.
     */
    public static void addSwitch$default(
      ListBuilder.Builder builder,
      Object itemId,
      int titleRes,
      CharSequence titleString,
      int subtitleRes,
      CharSequence subtitleString,
      Function2 onToggle,
      Function2 onIconChange,
      boolean isFree,
      int mask,
      Object unusedHandledSeparately
    ) {
      if ((mask & 2) != 0) titleRes = 0;
      CharSequence resolvedTitle = (mask & 4) != 0 ? builder.context.getText(titleRes) : titleString;
      if ((mask & 8) != 0) subtitleRes = 0;
      CharSequence resolvedSubtitle = (mask & 16) != 0
        ? subtitleRes == 0 ? null : builder.context.getText(subtitleRes)
        : subtitleString;

      selection$default(
        builder,
        1,
        itemId,
        titleRes,
        resolvedTitle,
        subtitleRes,
        resolvedSubtitle,
        (mask & 32) != 0 ? null : onToggle,
        (mask & 64) != 0 ? null : onIconChange,
        isFree,
        false,
        512,
        null
      );
    }

    /**
     * Same resolution as addSwitch$default but for type 2. onIconChange is always passed as null,
     * and bit 128 forces isFree false.
     */
    public static void addRadioButton$default(
      ListBuilder.Builder builder,
      Object itemId,
      int titleRes,
      CharSequence titleString,
      int subtitleRes,
      CharSequence subtitleString,
      Function2 onToggle,
      Function2 onIconChange,
      boolean isFree,
      int mask,
      Object unusedHandledSeparately
    ) {
      if ((mask & 2) != 0) titleRes = 0;
      CharSequence resolvedTitle = (mask & 4) != 0 ? builder.context.getText(titleRes) : titleString;
      if ((mask & 8) != 0) subtitleRes = 0;
      CharSequence resolvedSubtitle = (mask & 16) != 0
        ? subtitleRes == 0 ? null : builder.context.getText(subtitleRes)
        : subtitleString;

      selection$default(
        builder,
        2,
        itemId,
        titleRes,
        resolvedTitle,
        subtitleRes,
        resolvedSubtitle,
        (mask & 32) == 0 ? onToggle : null,
        null,
        (mask & 128) != 0 ? false : isFree,
        false,
        512,
        null
      );
    }

    /**
     * Same as addRadioButton$default, but it adds a type-3 tile.
     */
    public static void addCheckbox$default(
      ListBuilder.Builder builder,
      Object itemId,
      int titleRes,
      CharSequence titleString,
      int subtitleRes,
      CharSequence subtitleString,
      Function2 onToggle,
      Function2 onIconChange,
      boolean isFree,
      int mask,
      Object unusedHandledSeparately
    ) {
      if ((mask & 2) != 0) titleRes = 0;
      CharSequence resolvedTitle = (mask & 4) != 0 ? builder.context.getText(titleRes) : titleString;
      if ((mask & 8) != 0) subtitleRes = 0;
      CharSequence resolvedSubtitle = (mask & 16) != 0
        ? subtitleRes == 0 ? null : builder.context.getText(subtitleRes)
        : subtitleString;

      selection$default(
        builder,
        3,
        itemId,
        titleRes,
        resolvedTitle,
        subtitleRes,
        resolvedSubtitle,
        (mask & 32) == 0 ? onToggle : null,
        null,
        (mask & 128) != 0 ? false : isFree,
        false,
        512,
        null
      );
    }

    /**
     * The title always comes from titleRes. Bit 2 zeroes subtitleRes, which leaves no subtitle,
     * and bit 4 passes a null onClick.
     */
    public static void addButtonRes$default(
      ListBuilder.Builder builder,
      int titleRes,
      int subtitleRes,
      Function1 onClick,
      int mask,
      Object unusedHandledSeparately
    ) {
      if ((mask & 2) != 0) subtitleRes = 0;
      if ((mask & 4) != 0) onClick = null;
      builder.addButton(
        builder.context.getText(titleRes),
        subtitleRes != 0 ? builder.context.getText(subtitleRes) : null,
        onClick
      );
    }

    /**
     * Bit 1 defaults ignoreSelectionOnDismiss to true, and the given callback is wrapped in a
     * MultiSelectionAdapter before it is stored.
     */
    public static void setSelectionCompleteCallback$default(
      ListBuilder.Builder builder,
      boolean ignoreSelectionOnDismiss,
      Function2 callback,
      int mask,
      Object unusedHandledSeparately
    ) {
      boolean resolvedIgnore = (mask & 1) != 0 ? true : ignoreSelectionOnDismiss;
      builder.multiSelectionCallback = new MultiSelectionAdapter(callback);
      builder.ignoreSelectionOnDismiss = resolvedIgnore;
    }

    /**
     * Unlike the single-selection setter, bit 1 defaults ignoreSelectionOnDismiss to false and the
     * callback is stored without wrapping.
     */
    public static void setMultiSelectionCompleteCallback$default(
      ListBuilder.Builder builder,
      boolean ignoreSelectionOnDismiss,
      Function2 multiSelectionCallback,
      int mask,
      Object unusedHandledSeparately
    ) {
      boolean resolvedIgnore = (mask & 1) != 0 ? false : ignoreSelectionOnDismiss;
      builder.multiSelectionCallback = multiSelectionCallback;
      builder.ignoreSelectionOnDismiss = resolvedIgnore;
    }

    /**
     * Bit 2 defaults the message to left-aligned; the text is always loaded from messageRes.
     */
    public static void addMessageRes$default(
      ListBuilder.Builder builder,
      int messageRes,
      boolean centered,
      int mask,
      Object unusedHandledSeparately
    ) {
      boolean resolvedCentered = (mask & 2) != 0 ? false : centered;
      builder.addMessage(builder.context.getText(messageRes), resolvedCentered);
    }

    public static void addMessage$default(
      ListBuilder.Builder builder,
      CharSequence message,
      boolean centered,
      int mask,
      Object unusedHandledSeparately
    ) {
      // Bit 2 forces left alignment, whatever value is passed in centered.
      builder.addMessage(message, (mask & 2) != 0 ? false : centered);
    }

    public static void setShowProBadge$default(
      ListBuilder.Builder builder,
      boolean showProBadge,
      int mask,
      Object unusedHandledSeparately
    ) {
      // Bit 1 defaults the badge flag to true.
      builder.showProBadge = (mask & 1) != 0 ? true : showProBadge;
    }
  }
}
