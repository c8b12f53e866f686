/*
 * Adapter for a screen of purchase tiles that pairs each tile type with a view holder that binds
 * it. Each tile subclass reports one layout id as its view type, sorts by the int passed to its
 * constructor, and decides identity through isSameItem. onCreateViewHolder maps that layout id to
 * the matching holder. The holders read the outer context for text and drawables. The quotation
 * and promotion holders launch coroutines in the shared scope, cancelling the job from their
 * previous bind first. Button clicks reach the tile's onClick through the shared
 * ButtonClickListener.
 */
package app.di;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ScreenHolder extends TypedItemAdapter<ScreenHolder.PurchaseTile> {
    public static final Companion Companion = new Companion();
    /**
     * Used by the inner view holders to resolve text resources and drawables while binding.
     */
    public final Context context;
    /**
     * Scope in which the quotation and promotion holders launch a job on each bind.
     */
    public final CoroutineScope scope;

    public ScreenHolder(Context context, CoroutineScope scope) {
        super(PurchaseTile.class, null, 2);
        this.context = context;
        this.scope = scope;
    }

    @Override
    public BaseTileAdapter.BaseTileViewHolder onCreateViewHolder(View view, int i) {
        TypedItemAdapter.TypedViewHolder holder;
        // i is a layout resource id, and the cases match the layouts the six tile subclasses
        // return from getItemViewType. Any other id throws SwitchCaseException, and that includes
        // purchase_tile_default, which the base class returns.
        switch (i) {
            case R.layout.purchase_tile_bullet_point:
                holder = new BulletPointViewHolder(view);
                break;
            case R.layout.purchase_tile_button:
                holder = new ButtonViewHolder(view);
                break;
            case R.layout.purchase_tile_headline:
                holder = new HeadlineViewHolder(view);
                break;
            case R.layout.purchase_tile_large_bullet_point:
                holder = new LargeBulletPointViewHolder(view);
                break;
            case R.layout.purchase_tile_promotion:
                holder = new PromotionViewHolder(view);
                break;
            case R.layout.purchase_tile_quotation:
                holder = new QuotationViewHolder(view);
                break;
            default:
                throw new SwitchCaseException(i);
        }
        return holder;
    }

    public static final class Companion {
    }

    /**
     * Base for every tile: the constructor int sets the sort order, and subclasses override
     * getItemViewType to choose both their layout and, through onCreateViewHolder, their holder.
     */
    public abstract static class PurchaseTile
    implements BaseTileAdapter.TileItem<PurchaseTile> {
        public final int layoutRes;

        public PurchaseTile(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public int getItemViewType() {
            return R.layout.purchase_tile_default;
        }

        /** The tile's layout is its view type. */
        @Override
        public int getLayoutId() {
            return getItemViewType();
        }

        @Override
        public int compareTo(PurchaseTile o) {
            PurchaseTile purchaseTile = (PurchaseTile) o;
            // Sorts ascending by the constructor int. A tile built with 1 sorts before one built
            // with 3, and equal ints compare as 0 whatever the subclass.
            return Intrinsics.compare(this.layoutRes, purchaseTile.layoutRes);
        }

        @Override
        public boolean isContentSame(Object o) {
            // Returns true for any argument, and no subclass here overrides it.
            return true;
        }
    }

    public static final class BulletPointTile extends PurchaseTile {
        /**
         * A look index counted from 1 that BulletPointViewHolder reads. Only 1, 2 and 3 bind
         * without throwing.
         */
        public final int iconType;
        public final CharSequence text;

        public BulletPointTile(int i, CharSequence charSequence, int i2) {
            super(i);
            this.text = charSequence;
            this.iconType = i2;
        }

        @Override
        public int getItemViewType() {
            return R.layout.purchase_tile_bullet_point;
        }

        @Override
        public boolean isSameItem(Object purchaseTile) {
            if (purchaseTile instanceof BulletPointTile) {
                BulletPointTile bulletPointTile = (BulletPointTile) purchaseTile;
                // An item counts as the same only when both the text and the icon look match.
                return Intrinsics.areEqual(bulletPointTile.text, this.text) && this.iconType == bulletPointTile.iconType;
            }
            return false;
        }
    }

    public static final class ButtonTile extends PurchaseTile {
        public final CharSequence text;
        public final Function1<View, Unit> onClick;

        @SuppressWarnings("unchecked")
        public ButtonTile(int i, CharSequence charSequence, Function1<? super View, Unit> onClick) {
            super(i);
            this.text = charSequence;
            // The cast holds for every call, because a function that accepts any supertype of View
            // also accepts a View, and a View is all ButtonClickListener passes.
            this.onClick = (Function1<View, Unit>) onClick;
        }

        @Override
        public int getItemViewType() {
            return R.layout.purchase_tile_button;
        }

        @Override
        public boolean isSameItem(Object purchaseTile) {
            if (purchaseTile instanceof ButtonTile) {
                // Only the label is compared, so two buttons with equal text but different onClick
                // count as the same item.
                return Intrinsics.areEqual(((ButtonTile) purchaseTile).text, this.text);
            }
            return false;
        }
    }

    public static final class HeadlineTile extends PurchaseTile {
        public final CharSequence text;

        public HeadlineTile(int i, CharSequence charSequence) {
            super(i);
            this.text = charSequence;
        }

        @Override
        public int getItemViewType() {
            return R.layout.purchase_tile_headline;
        }

        @Override
        public boolean isSameItem(Object purchaseTile) {
            if (purchaseTile instanceof HeadlineTile) {
                return Intrinsics.areEqual(((HeadlineTile) purchaseTile).text, this.text);
            }
            return false;
        }
    }

    public static final class LargeBulletPointTile extends PurchaseTile {
        public final Drawable icon;
        /**
         * A string resource id. The value 0 means no secondary text, and the holder then hides
         * that view.
         */
        public final int secondaryTextRes;
        public final int titleRes;

        public LargeBulletPointTile(int i, Drawable drawable, int i2, int i3) {
            super(i);
            this.icon = drawable;
            this.titleRes = i2;
            this.secondaryTextRes = i3;
        }

        @Override
        public int getItemViewType() {
            return R.layout.purchase_tile_large_bullet_point;
        }

        @Override
        public boolean isSameItem(Object purchaseTile) {
            if (purchaseTile instanceof LargeBulletPointTile) {
                // Identity rests on titleRes alone; the icon and secondary text are not compared.
                return ((LargeBulletPointTile) purchaseTile).titleRes == this.titleRes;
            }
            return false;
        }

        // Default-arguments form: without bit 8 in i4 the secondary text is 0 (none).
        public LargeBulletPointTile(int i, Drawable drawable, int i2, int i3, int i4) {
            super(i);
            // Only bit 8 is tested. For example, i4 = 8 stores 0 whatever i3 is, while i4 = 0 or
            // i4 = 1 keeps i3.
            int i5 = (i4 & 8) != 0 ? 0 : i3;
            this.icon = drawable;
            this.titleRes = i2;
            this.secondaryTextRes = i5;
        }
    }

    public static final class PromotionTile extends PurchaseTile {
        public final long id;
        public final Drawable image;
        public final CharSequence title;

        public PromotionTile(int i, CharSequence charSequence, Drawable drawable, long j) {
            super(i);
            this.title = charSequence;
            this.image = drawable;
            this.id = j;
        }

        @Override
        public int getItemViewType() {
            return R.layout.purchase_tile_promotion;
        }

        @Override
        public boolean isSameItem(Object purchaseTile) {
            // Any two promotion tiles count as the same item, whatever their title, image or id.
            return purchaseTile instanceof PromotionTile;
        }
    }

    /**
     * Value holder for one quote, made of four resource ids. Equality, hashing and toString all
     * cover all four ids.
     */
    public static final class SingleQuotation {
        public final int authorNameRes;
        public final int authorJobRes;
        public final int quoteRes;
        public final int authorIconRes;

        public SingleQuotation(int authorNameRes, int authorJobRes, int quoteRes, int authorIconRes) {
            this.authorNameRes = authorNameRes;
            this.authorJobRes = authorJobRes;
            this.quoteRes = quoteRes;
            this.authorIconRes = authorIconRes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SingleQuotation)) {
                return false;
            }
            SingleQuotation other = (SingleQuotation) o;
            if (authorNameRes != other.authorNameRes) {
                return false;
            }
            if (authorJobRes != other.authorJobRes) {
                return false;
            }
            if (quoteRes != other.quoteRes) {
                return false;
            }
            return authorIconRes == other.authorIconRes;
        }

        @Override
        public int hashCode() {
            // Uses the usual multiplier of 31. For example, (1, 2, 3, 4) gives
            // ((1*31+2)*31+3)*31+4 = 31810. Large ids overflow int and wrap, which is allowed for
            // a hash.
            return ((authorNameRes * 31 + authorJobRes) * 31 + quoteRes) * 31 + authorIconRes;
        }

        @Override
        public String toString() {
            return new StringBuilder("SingleQuotation(authorNameRes=")
                    .append(authorNameRes).append(", authorJobRes=").append(authorJobRes).append(", quoteRes=")
                    .append(quoteRes).append(", authorIconRes=").append(authorIconRes).append(')').toString();
        }
    }

    public static final class QuotationTile extends PurchaseTile {
        public final ContextThemeWrapper localizedContext;
        public final List<SingleQuotation> quotes;

        public QuotationTile(Context context, int i, List<SingleQuotation> list) {
            super(i);
            // The list is stored as passed, without a copy.
            this.quotes = list;
            // Quotations are always shown with an English configuration.
            ContextThemeWrapper localizedContext2 = new ContextThemeWrapper(context, 0);
            Configuration configuration = new Configuration();
            // setTo copies the current values into the new Configuration, so changing its locale
            // leaves the base context's configuration untouched.
            configuration.setTo(context.getResources().getConfiguration());
            configuration.setLocale(Locale.ENGLISH);
            // ContextThemeWrapper accepts an override configuration only before its resources are
            // first used, which is why it is applied right after the wrapper is created.
            localizedContext2.applyOverrideConfiguration(configuration);
            this.localizedContext = localizedContext2;
        }

        @Override
        public int getItemViewType() {
            return R.layout.purchase_tile_quotation;
        }

        @Override
        public boolean isSameItem(Object purchaseTile) {
            // Any two quotation tiles count as the same item.
            return purchaseTile instanceof QuotationTile;
        }
    }

    /**
     * Binds a BulletPointTile: its text goes into header_text_view and a drawable chosen from
     * iconType goes into icon_image_view.
     */
    public final class BulletPointViewHolder extends TypedItemAdapter<PurchaseTile>.TypedViewHolder<BulletPointTile> {
        public final TextView headerTextView;
        public final ImageView iconImageView;

        public BulletPointViewHolder(View view) {
            super(view);
            this.headerTextView = (TextView) view.findViewById(R.id.header_text_view);
            this.iconImageView = (ImageView) view.findViewById(R.id.icon_image_view);
        }

        @Override
        public void bindItem(BulletPointTile purchaseTile) {
            BulletPointTile bulletPointTile = (BulletPointTile) purchaseTile;
            this.headerTextView.setText(bulletPointTile.text);
            // Index 0 gives the check icon, 1 the info icon and 2 keeps the clock default. Any
            // other index throws.
            // The looks are numbered from 1.
            int iconIndexOf = bulletPointTile.iconType - 1;
            // For example, iconType 1 gives index 0 and the check icon, and iconType 3 gives index
            // 2 and keeps the clock. iconType 0 gives -1 and throws.
            int i = R.drawable.ic_clock_24dp;
            if (iconIndexOf != 0) {
                if (iconIndexOf != 1) {
                    if (iconIndexOf != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    i = R.drawable.ic_info_24dp;
                }
            } else {
                i = R.drawable.ic_check_circle_24dp;
            }
            // The drawable is loaded from the adapter's context on every bind; the tile does not
            // cache it.
            this.iconImageView.setImageDrawable(ContextCompat.getDrawable(ScreenHolder.this.context, i));
        }
    }

    /**
     * Binds a LargeBulletPointTile, resolving its title and optional secondary text from resource
     * ids.
     */
    public final class LargeBulletPointViewHolder extends TypedItemAdapter<PurchaseTile>.TypedViewHolder<LargeBulletPointTile> {
        public final TextView headerTextView;
        public final ImageView iconImageView;
        public final TextView secondaryTextView;

        public LargeBulletPointViewHolder(View view) {
            super(view);
                        this.headerTextView = (TextView) view.findViewById(R.id.header_text_view);
            this.secondaryTextView = (TextView) view.findViewById(R.id.secondary_text_view);
            this.iconImageView = (ImageView) view.findViewById(R.id.icon_image_view);
        }

        @Override
        public void bindItem(LargeBulletPointTile purchaseTile) {
            LargeBulletPointTile largeBulletPointTile = (LargeBulletPointTile) purchaseTile;
            this.headerTextView.setText(ScreenHolder.this.context.getText(largeBulletPointTile.titleRes));
            int i = largeBulletPointTile.secondaryTextRes;
            // A resource id of 0 is never looked up and yields null.
            CharSequence text = i != 0 ? ScreenHolder.this.context.getText(i) : null;
            TextView textView = this.secondaryTextView;
            // Null or empty text hides the view with GONE, so it takes no space. Visibility is set
            // on every bind in both directions, so a view hidden for one tile shows again for a
            // later tile that has text.
            boolean hasText = text != null && text.length() != 0;
            textView.setVisibility(hasText ? View.VISIBLE : View.GONE);
            if (hasText) {
                textView.setText(text);
            }
            this.iconImageView.setImageDrawable(largeBulletPointTile.icon);
        }
    }

    /**
     * Binds a ButtonTile's label as underlined text.
     */
    public final class ButtonViewHolder extends TypedItemAdapter<PurchaseTile>.TypedViewHolder<ButtonTile> {
        public final TextView textView;

        public ButtonViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.header_text_view);
            // Attached once when the holder is created. ButtonClickListener casts its second
            // argument to ButtonTile and runs that tile's onClick with the view.
            ScreenHolder.this.attachClickListener(this, view, ButtonClickListener.INSTANCE);
            // 8 is the underline paint flag
            this.textView.setPaintFlags(this.textView.getPaintFlags() | 8);
        }

        @Override
        public void bindItem(ButtonTile purchaseTile) {
            this.textView.setText(((ButtonTile) purchaseTile).text);
        }
    }

    public final class QuotationViewHolder extends TypedItemAdapter<PurchaseTile>.TypedViewHolder<QuotationTile> {
        /**
         * The job from the latest bind, or null before the first bind. It is kept so the next bind
         * can cancel it.
         */
        public Job loadJob;
        public final ImageView imageView;
        public final TextView titleTextView;

        public QuotationViewHolder(View view) {
            super(view);
                        this.titleTextView = (TextView) view.findViewById(R.id.promotion_title);
            this.imageView = (ImageView) view.findViewById(R.id.promotion_image);
        }

        @Override
        public void bindItem(QuotationTile purchaseTile) {
            QuotationTile quotationTile = (QuotationTile) purchaseTile;
            // Cancelling the previous bind's job first means the older load is cancelled before
            // one for the new tile starts on this holder.
            Job job = this.loadJob;
            if (job != null) {
                job.cancel(null);
            }
            // Launched in the adapter's scope with the default start, so it is scheduled at once.
            // The lambda builds a QuotationLoader for this tile and holder and runs its suspending
            // load.
            this.loadJob = BuildersKt.launch(ScreenHolder.this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new QuotationLoader(quotationTile, this).load(continuation));
        }
    }

    /**
     * Binds a HeadlineTile's text into header_text_view.
     */
    public final class HeadlineViewHolder extends TypedItemAdapter<PurchaseTile>.TypedViewHolder<HeadlineTile> {
        public final TextView headerTextView;

        public HeadlineViewHolder(View view) {
            super(view);
            this.headerTextView = (TextView) view.findViewById(R.id.header_text_view);
        }

        @Override
        public void bindItem(HeadlineTile purchaseTile) {
            this.headerTextView.setText(((HeadlineTile) purchaseTile).text);
        }
    }

    public final class PromotionViewHolder extends TypedItemAdapter<PurchaseTile>.TypedViewHolder<PromotionTile> {
        /**
         * The job from the latest bind, or null before the first bind.
         */
        public Job loadJob;
        public final TextView subtitleTextView;
        public final TextView titleTextView;
        public final ImageView imageView;

        public PromotionViewHolder(View view) {
            super(view);
            this.titleTextView = (TextView) view.findViewById(R.id.promotion_title);
            this.subtitleTextView = (TextView) view.findViewById(R.id.promotion_subtitle);
            this.imageView = (ImageView) view.findViewById(R.id.promotion_image);
        }

        @Override
        public void bindItem(PromotionTile purchaseTile) {
            PromotionTile promotionTile = (PromotionTile) purchaseTile;
            // The title and image are set synchronously; only the work driven by the id runs in
            // the coroutine.
            this.titleTextView.setText(promotionTile.title);
            this.imageView.setImageDrawable(promotionTile.image);
            // The id is copied to a local so the lambda captures the value rather than the tile.
            long j = promotionTile.id;
            // Follows the same cancel-then-launch order as QuotationViewHolder, so each bind
            // replaces the job held from the previous one.
            Job job = this.loadJob;
            if (job != null) {
                job.cancel(null);
            }
            // CountdownTicker receives the id, this holder and the adapter, and its suspending
            // countDown runs in the adapter's scope.
            this.loadJob = BuildersKt.launch(ScreenHolder.this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CountdownTicker(j, this, ScreenHolder.this).countDown(continuation));
        }
    }
}
