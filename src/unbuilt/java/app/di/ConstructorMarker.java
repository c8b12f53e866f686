/*
 * Static helpers of several unrelated kinds share one class. There is lenient "%s" string
 * formatting, byte escaping, instant-app detection, null-aware comparison, array-style reduce and
 * take-while over ValueList through a Callback, Play Billing product and offer lookups, a range
 * check, and resuming a continuation. The only shared state is the pair instantAppCache and
 * appContext, which isInstantApp2 reads and writes under the class lock. The billing helpers
 * chain: getFormattedPrice goes through findRegularOffer and getRecurringBillingPeriod goes
 * through findFreeTrialOffer, and both then call getRecurringPhase, which throws instead of
 * returning null.
 */
package app.di;

import android.content.Context;
import android.widget.EditText;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;

public class ConstructorMarker implements Processor, Supplier {
    /**
     * Together with appContext this forms a one-entry cache for isInstantApp2; the Boolean is
     * reused only while the stored application context is the same instance as the caller's.
     */
    public static Boolean instantAppCache;
    public static Context appContext;
    public static final ConstructorMarker INSTANCE = new ConstructorMarker();

    public ConstructorMarker() {
    }

    @Override
    public HttpRequest transform(RequestContext context, RequestOptions options) {
        return null;
    }

    public static final String textOf(EditText textOf) {
        return textOf.getText().toString();
    }

    @Override
    public Object get() {
        FlagValueCache flagValueCache = ServiceRegistry.flagCache;
        return SharedSupplier.INSTANCE.get().get();
    }

    /**
     * Works in two passes: every argument is first turned into a string in place, then each "%s"
     * in the template takes the next argument in order. For example, format("a%sb", 1, 2) gives
     * "a1b [2]", while format("%s %s", "x") gives "x %s" because placeholders left without an
     * argument stay literal.
     */
    public static String format(String template, Object... args) {
        // i counts the arguments consumed by placeholders; the trailing bracket list starts from
        // this index.
        int i = 0;
        int argIndex = 0;
        while (true) {
            if (argIndex < args.length) {
                Object arg = args[argIndex];
                // A null argument becomes the text "null" instead of throwing.
                if (arg == null) {
                    arg = "null";
                } else {
                    try {
                        arg = arg.toString();
                    } catch (Exception e) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(arg.getClass().getName());
                        sb.append('@');
                        sb.append(Integer.toHexString(System.identityHashCode(arg)));
                        String description = sb.toString();
                        Logger logger = Logger.getLogger("com.google.common.base.Strings");
                        Level level = Level.WARNING;
                        StringBuilder message = new StringBuilder();
                        message.append("Exception during lenientFormat for ");
                        message.append(description);
                        logger.logp(level, "com.google.common.base.Strings", "lenientToString", message.toString(), (Throwable) e);
                        StringBuilder replacement = new StringBuilder();
                        replacement.append('<');
                        replacement.append(description);
                        replacement.append(" threw ");
                        replacement.append(e.getClass().getName());
                        replacement.append('>');
                        arg = replacement.toString();
                    }
                }
                // Writes the converted string back into args, so an array passed directly as the
                // varargs array is changed for the caller.
                args[argIndex] = arg;
                argIndex++;
            } else {
                // The capacity is only an estimate of 16 characters per argument; the builder
                // grows if needed.
                StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
                int start = 0;
                while (true) {
                    // Stops substituting once every argument has been used, even if more "%s"
                    // remain in the template.
                    if (i >= args.length) {
                        break;
                    }
                    int indexOf = template.indexOf("%s", start);
                    if (indexOf == -1) {
                        break;
                    }
                    builder.append(template, start, indexOf);
                    builder.append(args[i]);
                    i++;
                    // Skips past the two characters of "%s" so the next search begins after it.
                    start = indexOf + 2;
                }
                builder.append(template, start, template.length());
                // Arguments without a placeholder are listed at the end
                if (i < args.length) {
                    builder.append(" [");
                    builder.append(args[i]);
                    int rest = i + 1;
                    while (rest < args.length) {
                        builder.append(", ");
                        builder.append(args[rest]);
                        rest++;
                    }
                    builder.append(']');
                }
                String result = builder.toString();
                return result;
            }
        }
    }

    /**
     * Null-safe equality: two nulls are equal through the identity check, and a null a with a
     * non-null b is false without calling equals.
     */
    public static boolean areEqual(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || !a.equals(b)) {
            return false;
        }
        return true;
    }

    /**
     * Produces a C-style escaped form of the bytes: quote, apostrophe and backslash get a
     * backslash prefix, bytes 7 to 13 get letter escapes, other bytes outside 32 to 126 become a
     * backslash and three octal digits, and the rest are copied as characters.
     */
    public static String escapeBytes(ByteString byteString) {
        StringBuilder sb = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte byteAt = byteString.byteAt(i);
            if (byteAt == 34) {
                sb.append("\\\"");
            } else if (byteAt == 39) {
                sb.append("\\'");
            } else if (byteAt != 92) {
                switch (byteAt) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Non-printable bytes are written as three octal digits
                        if (byteAt < 32 || byteAt > 126) {
                            sb.append('\\');
                            // The masks cut off the sign extension that >>> brings in from the int
                            // promotion. For byte -1 the digits are 3, 7, 7, giving "\377", and
                            // for byte 0 the result is "\000".
                            sb.append((char) (((byteAt >>> 6) & 3) + 48));
                            sb.append((char) (((byteAt >>> 3) & 7) + 48));
                            sb.append((char) ((byteAt & 7) + 48));
                            break;
                        } else {
                            sb.append((char) byteAt);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    /**
     * Maps inputs 0 through 4 onto 1 through 5, one higher each; every other input, negatives
     * included, gives 0. For example, 3 returns 4 and 7 returns 0.
     */
    public static int mapResponseCode(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        if (i == 2) {
            return 3;
        }
        if (i == 3) {
            return 4;
        }
        if (i != 4) {
            return 0;
        }
        return 5;
    }

    public static boolean isInstantApp2(Context context) {
        synchronized (ConstructorMarker.class) {
            Context applicationContext = context.getApplicationContext();
            // A cache hit needs both fields set and the same application context by identity; a
            // different context forces the check to run again.
            if (!(appContext == null || instantAppCache == null || appContext != applicationContext)) {
                Boolean bool = instantAppCache;
                return bool.booleanValue();
            }
            // Clears the cached value before recomputing it, so a stale answer is not kept while
            // the check runs.
            instantAppCache = null;
            // Newer platforms ask PackageManager.isInstantApp directly; older ones instead probe
            // whether the instant-apps runtime class can be loaded.
            if (BuildVersion.supportsInstantAppCheck()) {
                instantAppCache = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantAppCache = Boolean.TRUE;
                } catch (ClassNotFoundException e) {
                    instantAppCache = Boolean.FALSE;
                }
            }
            // Records which context the fresh value belongs to, making the next call with the same
            // application context a cache hit.
            appContext = applicationContext;
            return instantAppCache;
        }
    }

    /**
     * Orders nulls first: two identical references (both null included) give 0, a null a gives -1,
     * a null b gives 1, and otherwise a.compareTo(b) decides.
     */
    public static final int compareNullable(Comparable<Object> a, Comparable<Object> b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public ConstructorMarker(int i, float f, float f1) {
    }

    /**
     * Implements reduce (fromStart true) and reduceRight (false) over valueList. The first
     * argument must evaluate to a Callback, and the optional second one is the initial
     * accumulator. The callback receives the accumulator, the element, its index and the list.
     */
    public static Value reduceValues(ValueList valueList, Evaluator evaluator, List<Value> list, boolean fromStart) {
        ArgumentChecks.requireMinArgs("reduce", 1, list);
        ArgumentChecks.requireMaxArgs("reduce", 2, list);
        Value evaluate = evaluator.evaluate(list.get(0));
        if (evaluate instanceof Callback) {
            Value value = null;
            if (list.size() == 2) {
                Value initial = evaluator.evaluate(list.get(1));
                if (initial instanceof ErrorValue) {
                    throw new IllegalArgumentException("Failed to parse initial value");
                }
                value = initial;
            } else if (valueList.size() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            Callback callback = (Callback) evaluate;
            int size = valueList.size();
            int step = -1;
            int index = fromStart ? 0 : size - 1;
            int end = fromStart ? size - 1 : 0;
            if (true == fromStart) {
                step = 1;
            }
            // With no initial value, the first visited element (index 0, or the last index when
            // reversed) seeds the accumulator and is not passed to the callback.
            if (value == null) {
                value = valueList.get(index);
                index += step;
            }
            while (true) {
                int remaining = end - index;
                // Keeps going while the index has not passed end in the direction of travel. For
                // size 3 forward, indexes 1 and 2 run and index 3 gives (2-3)*1 = -1, which stops.
                // In reverse the run goes 1, 0, then -1 gives (0+1)*-1, which stops. A one-element
                // list with no initial value returns that element untouched.
                if (remaining * step >= 0) {
                    // Holes in a sparse list are skipped without calling the callback, but the
                    // index still advances.
                    if (valueList.isDefinedAt(index)) {
                        value = callback.call(evaluator, Arrays.asList(value, valueList.get(index), new NumberValue(index), valueList));
                        if (value instanceof ErrorValue) {
                            throw new IllegalStateException("Reduce operation failed");
                        }
                    }
                    index += step;
                } else {
                    return value;
                }
            }
        } else {
            throw new IllegalArgumentException("Callback should be a method");
        }
    }

    /**
     * Idempotent: an already wrapped value is returned as it is; otherwise Serializable values get
     * SerializableWrapper and others get NonSerializableWrapper.
     */
    public static Wrappable wrapForSerialization(Wrappable wrappable) {
        if ((wrappable instanceof NonSerializableWrapper) || (wrappable instanceof SerializableWrapper)) {
            return wrappable;
        }
        if (wrappable instanceof Serializable) {
            return new SerializableWrapper(wrappable);
        }
        return new NonSerializableWrapper(wrappable);
    }

    /**
     * Calls the callback with the element, its index and the list for each defined index in
     * iterator order. It stops at the first result equal to stopValue and leaves that result out.
     * A result is stored when keepValue is null or equals it. Results keep their original indexes,
     * so the returned list can have gaps, and it holds the callback's results rather than the
     * elements.
     */
    public static ValueList takeWhile(ValueList valueList, Evaluator evaluator, Callback callback, Boolean stopValue, Boolean keepValue) {
        ValueList result = new ValueList();
        Iterator<Integer> iterator = valueList.indexIterator();
        while (iterator.hasNext()) {
            int intValue = iterator.next().intValue();
            if (valueList.isDefinedAt(intValue)) {
                Value value = callback.call(evaluator, Arrays.asList(valueList.get(intValue), new NumberValue(intValue), valueList));
                if (value.getValue().equals(stopValue)) {
                    break;
                } else if (keepValue == null || value.getValue().equals(keepValue)) {
                    result.put(intValue, value);
                }
            }
        }
        return result;
    }

    public static void appendObjectSummary(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // An empty simple name, as anonymous classes have, falls back to the full class name
        // trimmed after its last separator, so a.b.Outer$1 becomes Outer$1.
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf(46);
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    /**
     * Flattens the pricing phases of all offers in list order and returns the billing period of
     * the first phase priced at 0 micros. It returns null when there are no offers or no free
     * phase.
     */
    public static final String getFreeTrialPeriod(ProductInfo product) {
        List<ProductInfo.SubscriptionOffer> offers = product.subscriptionOffers;
        if (offers != null) {
            ArrayList<ProductInfo.PricingPhase> phases = new ArrayList<>();
            for (ProductInfo.SubscriptionOffer offer : offers) {
                CollectionUtils3.addAllFromIterable(phases, offer.pricingPhases.phaseList);
            }
            ProductInfo.PricingPhase freePhase = null;
            Iterator<ProductInfo.PricingPhase> iterator = phases.iterator();
            while (iterator.hasNext()) {
                ProductInfo.PricingPhase phase = iterator.next();
                if (phase.priceAmountMicros == 0L) {
                    freePhase = phase;
                    break;
                }
            }
            if (freePhase != null) {
                return freePhase.billingPeriod;
            }
            return null;
        }
        return null;
    }

    public static final long getRecurringPriceMicros(ProductInfo.SubscriptionOffer offer) {
        return getRecurringPhase(offer).priceAmountMicros;
    }

    /**
     * Scans from the last phase backwards and returns the first phase that has a non-zero price
     * and a recurrenceMode other than 2. An empty phase list, or one with no such phase, throws
     * IllegalStateException, so callers never receive null.
     */
    public static final ProductInfo.PricingPhase getRecurringPhase(ProductInfo.SubscriptionOffer offer) {
        List<ProductInfo.PricingPhase> phases = offer.pricingPhases.phaseList;
        if (phases.isEmpty()) {
            throw new IllegalStateException("No prices provided");
        }
        // Searches from the last phase backwards
        ListIterator<ProductInfo.PricingPhase> iterator = phases.listIterator(phases.size());
        ProductInfo.PricingPhase recurring = null;
        while (iterator.hasPrevious()) {
            ProductInfo.PricingPhase phase = iterator.previous();
            if (phase.priceAmountMicros != 0L && phase.recurrenceMode != 2) {
                recurring = phase;
                break;
            }
        }
        if (recurring == null) {
            throw new IllegalStateException("No recurring pricing phase found");
        }
        return recurring;
    }

    /**
     * Prefers the first offer whose first phase is free. If none is free, it falls back to the
     * first offer of any kind, so the result is not guaranteed to be a trial. It returns null only
     * when the offer list is null.
     */
    public static final ProductInfo.SubscriptionOffer findFreeTrialOffer(ProductInfo product) {
        List<ProductInfo.SubscriptionOffer> offers = product.subscriptionOffers;
        if (offers != null) {
            for (ProductInfo.SubscriptionOffer offer : offers) {
                ProductInfo.PricingPhase firstPhase = CollectionUtils.firstOrNull(offer.pricingPhases.phaseList);
                if (firstPhase != null && firstPhase.priceAmountMicros == 0L) {
                    return offer;
                }
            }
        }
        List<ProductInfo.SubscriptionOffer> allOffers = product.subscriptionOffers;
        if (allOffers != null) {
            return (ProductInfo.SubscriptionOffer) CollectionUtils.firstOrNull(allOffers);
        }
        return null;
    }

    /**
     * Mirrors findFreeTrialOffer: it returns the first offer whose first phase is missing or has a
     * non-zero price, and falls back to the last offer otherwise.
     */
    public static final ProductInfo.SubscriptionOffer findRegularOffer(ProductInfo product) {
        List<ProductInfo.SubscriptionOffer> offers = product.subscriptionOffers;
        if (offers != null) {
            for (ProductInfo.SubscriptionOffer offer : offers) {
                ProductInfo.PricingPhase firstPhase = CollectionUtils.firstOrNull(offer.pricingPhases.phaseList);
                if (!(firstPhase != null && firstPhase.priceAmountMicros == 0L)) {
                    return offer;
                }
            }
        }
        List<ProductInfo.SubscriptionOffer> allOffers = product.subscriptionOffers;
        if (allOffers != null) {
            return (ProductInfo.SubscriptionOffer) CollectionUtils.lastOrNull(allOffers);
        }
        return null;
    }

    /**
     * Takes the trial offer, or its fallback, and returns the billing period of that offer's
     * recurring paid phase. getRecurringPhase throws when that offer has no qualifying phase.
     */
    public static final String getRecurringBillingPeriod(ProductInfo product) {
        ProductInfo.SubscriptionOffer offer = findFreeTrialOffer(product);
        if (offer != null) {
            ProductInfo.PricingPhase phase = getRecurringPhase(offer);
            if (phase != null) {
                return phase.billingPeriod;
            }
        }
        return null;
    }

    /**
     * A one-time offer's price wins; otherwise the price comes from the recurring phase of the
     * regular offer. A product with neither kind of offer throws, naming the productId.
     */
    public static final String getFormattedPrice(ProductInfo product) {
        ProductInfo.OneTimeOffer oneTimeOffer = product.getOneTimeOffer();
        if (oneTimeOffer != null) {
            return oneTimeOffer.formattedPrice;
        }
        ProductInfo.SubscriptionOffer offer = findRegularOffer(product);
        if (offer == null) {
            String message = TextJoin.finish(TextBuilder.start("Both iap and sub offer details of "),
                    product.productId, " are null");
            throw new IllegalStateException(message);
        }
        return getRecurringPhase(offer).formattedPrice;
    }

    /**
     * Reads the purchase's JSON in SrRMVwCHMrqf7R4RzbQf: a "productIds" array takes priority over
     * a single "productId". A "productIds" key whose value is not an array leaves the list empty,
     * and the first collected id is returned.
     */
    public static final String getPurchaseProductId(Purchase purchase) {
        ArrayList<String> productIds = new ArrayList<>();
        if (purchase.SrRMVwCHMrqf7R4RzbQf.has("productIds")) {
            JSONArray array = purchase.SrRMVwCHMrqf7R4RzbQf.optJSONArray("productIds");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    productIds.add(array.optString(i));
                }
            }
        } else if (purchase.SrRMVwCHMrqf7R4RzbQf.has("productId")) {
            productIds.add(purchase.SrRMVwCHMrqf7R4RzbQf.optString("productId"));
        }
        return (String) CollectionUtils.firstItem(productIds);
    }

    /**
     * Same lookup as getPurchaseProductId, applied to a purchase history record.
     */
    public static final String getHistoryProductId(PurchaseHistoryRecord record) {
        ArrayList<String> productIds = new ArrayList<>();
        if (record.SrRMVwCHMrqf7R4RzbQf.has("productIds")) {
            JSONArray array = record.SrRMVwCHMrqf7R4RzbQf.optJSONArray("productIds");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    productIds.add(array.optString(i));
                }
            }
        } else if (record.SrRMVwCHMrqf7R4RzbQf.has("productId")) {
            productIds.add(record.SrRMVwCHMrqf7R4RzbQf.optString("productId"));
        }
        return (String) CollectionUtils.firstItem(productIds);
    }

    /**
     * Produces text such as "Billing code 3: x" for responseCode 3 and debugMessage "x".
     */
    public static final String describeBillingResult(BillingStatus status) {
        return TextBuilder.start("Billing code ").append(status.responseCode)
                .append(": ").append(status.debugMessage).toString();
    }

    public static final boolean isOneOrTwo(int value) {
        return value == 1 || value == 2;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative when either is, so one test covers both.
        // Comparing size - offset with byteCount avoids the overflow that offset + byteCount could
        // hit. For example, size=10, offset=4, byteCount=7 fails because 6 < 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            StringBuilder sb = new StringBuilder();
            sb.append("size=");
            sb.append(size);
            sb.append(" offset=");
            sb.append(offset);
            sb.append(" byteCount=");
            sb.append(byteCount);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
    }

    /**
     * Turns the task's result into either a UrlContext.Failure carrying its exception or the
     * unwrapped value, then resumes the continuation with it. When undispatched is true, delegate
     * must be a DispatchedContinuation or the cast throws ClassCastException.
     */
    public static final void resumeWithResult(ScheduledTask receiver, Continuation delegate, boolean undispatched) {
        Object result = receiver.getResult();
        Throwable exceptionOf = receiver.exceptionOf(result);
        Object outcome = exceptionOf != null ? new UrlContext.Failure(exceptionOf) : receiver.unwrap(result);
        if (undispatched) {
            DispatchedContinuation dispatched = (DispatchedContinuation) delegate;
            Continuation continuation = dispatched.continuation;
            Object countOrElement = dispatched.value;
            DispatchContext context = continuation.getContext();
            // Installs the dispatched value into the thread context for the duration of the inner
            // resume. The finally block puts the previous state back even if resumeWith throws,
            // unless the created element reports it must not be restored.
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, countOrElement);
            ThreadContextElement element = updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS ? ThreadContextElements.create(continuation, context, updateThreadContext) : null;
            try {
                dispatched.continuation.resumeWith(outcome);
            } finally {
                if (element == null || element.shouldRestore()) {
                    ThreadContextKt.restoreThreadContext(context, updateThreadContext);
                }
            }
        } else {
            delegate.resumeWith(outcome);
        }
    }

    /**
     * Returns true when byteCount bytes match starting at aOffset and bOffset, and a count of zero
     * or less matches trivially. There are no explicit bounds checks, so a range running past
     * either array throws ArrayIndexOutOfBoundsException at the first index outside it.
     */
    public static final boolean regionMatches(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        if (byteCount <= 0) {
            return true;
        }
        int i = 0;
        while (true) {
            int next = i + 1;
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
            // The loop compares index i first and only then checks whether next reached byteCount,
            // so exactly indexes 0 to byteCount-1 are compared.
            if (next >= byteCount) {
                return true;
            }
            i = next;
        }
    }
}
