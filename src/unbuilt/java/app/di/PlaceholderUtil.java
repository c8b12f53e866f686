/*
 * Gathers unrelated static helpers and constants: SQL placeholder lists, clickable spanned text,
 * an HTTP method check, Android attribute arrays and sentinel symbols. It also acts as a Creator,
 * SetCreator and Supplier: it creates insertion-ordered sets, completes a task passed to it, and
 * returns the result of completing the shared task provider's task.
 */
package app.di;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.LinkedHashSet;

import kotlinx.serialization.KSerializer;

public class PlaceholderUtil implements Creator, SetCreator, Supplier {
    /* Utils */
    public static final PlaceholderUtil INSTANCE = new PlaceholderUtil();

    public static final Object conditionFalse = new Symbol("CONDITION_FALSE");

    public static final Object listEmpty = new Symbol("LIST_EMPTY");

    public static final KSerializer[] EMPTY_SERIALIZERS = new KSerializer[0];

    public static Koin sharedInstance;

    public static final int[] layerAttrs = new int[]{
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration,
    };

    public static final int[] idDrawableAttrs = new int[]{
            android.R.attr.id,
            android.R.attr.drawable,
    };
    public static final int[] transitionAttrs = new int[]{
            android.R.attr.drawable,
            android.R.attr.toId,
            android.R.attr.fromId,
            android.R.attr.reversible,
    };

    @Override
    public Object createSet() {
        // LinkedHashSet keeps elements in insertion order when iterated.
        return new LinkedHashSet<>();
    }

    /**
     * Returns the given CharSequence as a String.
     */
    public static final String toStringValue(CharSequence value) {
        // A String is returned unchanged; any other sequence is converted with toString, so a null
        // value throws NullPointerException.
        return (value instanceof String) ? (String)value : value.toString();
    }

    /** Appends placeholderCount comma-separated '?' placeholders to the specified StringBuilder. */
    public static void appendPlaceholders(StringBuilder builder, int placeholderCount) {
        // A count of 3 yields "?,?,?"; a count of zero or less appends nothing.
        for (int placeholderIdx = 0; placeholderIdx < placeholderCount; ++placeholderIdx) {
            builder.append("?");
            // The comma goes after every placeholder except the last, so the list never ends with
            // a separator.
            if (placeholderIdx < placeholderCount - 1) {
                builder.append(",");
            }
        }
    }

    /** Appends a resource text, spanned with the given click callback, to the specified SpannableStringBuilder. */
    public static void appendSpannedText(SpannableStringBuilder builder,
                                          Context context,
                                          int messageResourceId,
                                          CharSequence bodyText,
                                          Function1 onClickListener,
                                          int flags) {
        CharSequence string = bodyText;
        // When bit 4 is set, bodyText is ignored and text is loaded from resources; if bit 2 is
        // also set, the resource id used is 0. For example, flags 4 loads messageResourceId, while
        // flags 0 keeps bodyText.
        if ((flags & 4) != 0) {
            final int messageFlags = (flags & 2) != 0 ? 0 : messageResourceId;
            string = context.getText(messageFlags);
        }
        CharSequence prefixText = string;
        // The whole text is wrapped in a FunctionSpan carrying the click callback, with span flags
        // 0.
        builder.append(prefixText, new FunctionSpan(onClickListener), 0);
    }

    public static final boolean isMutatingMethod(String method) {
        // Every method except GET and HEAD counts as mutating, so POST, PUT and DELETE all return
        // true.
        return !StringUtils.areEqual(method, "GET") && !StringUtils.areEqual(method, "HEAD");
    }

    @Override
    public Object create(Completable task) {
        // The check keeps an already completed task from being completed again; the method returns
        // null in either case.
        if (!task.isCompleted()) {
            task.complete();
        }
        return null;
    }

    public PlaceholderUtil() {
        super();
    }

    public PlaceholderUtil(Marker marker) {
    }

    @Override public Object getOrCreate() {
        FlagValueCache cache = ServiceRegistry.flagCache;
        return TaskProvider.sharedInstance.get().complete();
    }

    public static final PlaceholderUtil defaultInstance = new PlaceholderUtil();

    public static final StringUtils listPool = new StringUtils(6);
}
