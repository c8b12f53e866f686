// Library-copy members of app/di/CommonUtilsKt.java (first commit), moved here unchanged:
// kotlinx.coroutines REMOVED_TASK/CLOSED_EMPTY symbols, RecyclerView and AppCompat background-tint
// styleables, AndroidX ICU script lookup, Kotlin stdlib (addSuppressed, progression last element,
// positive mod), Play services / Guava preconditions, kotlinx.serialization descriptor builders,
// ISO day-of-week, set hash, seconds-to-micros, a JS interpreter's object call, and the
// NodeSetup/NodeQuery/ValueSource implementations with their constructors.
package app.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.icu.util.ULocale;
import android.net.Uri;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;

import dralalio.launcher.R;
import dralalio.launcher.backend.model.common.LoginRequest;
import dralalio.launcher.backend.model.common.LoginResponse;
import dralalio.launcher.util.HttpException;
import dralalio.launcher.util.InvalidServerResponse;
import dralalio.launcher.util.PvException;
import dralalio.launcher.util.ServerConnectionException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * The shared INSTANCE also acts as the NodeSetup, NodeQuery and ValueSource implementation, and
 * those methods keep no state between calls.
 */
public class CommonUtilsKt implements NodeSetup, NodeQuery, ValueSource {

    public static final CommonUtilsKt INSTANCE = new CommonUtilsKt();
    public static final Marker removedTask = new Marker("REMOVED_TASK");
    public static final Marker closedEmpty = new Marker("CLOSED_EMPTY");

    public static final int[] RECYCLER_VIEW_ATTRS =
            {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability,
                    R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
                    R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
                    R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
                    R.attr.stackFromEnd};

    public static final int[] BACKGROUND_TINT_ATTRS = {android.R.attr.background, R.attr.backgroundTint,
            R.attr.backgroundTintMode};

    public CommonUtilsKt() {
    }

    /**
     * The dependency argument is ignored, so this builds the same empty object as the no-argument
     * constructor.
     */
    public CommonUtilsKt(Dependency dependency) {
    }

    /** Returns the locale's script, or the likely script when the locale names none. */
    public static final String resolveScript(Locale locale) {
        String script = locale.getScript();
        // Only a locale with an empty script goes through ICU's likely-subtags expansion, so a
        // bare English locale yields Latn. A locale that already names a script gets it back
        // untouched.
        return script.length() > 0 ? script : ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
    }

    public static final void addSuppressedIfDifferent(Throwable cause, Throwable exception) {
        // Compared by identity, so only the very same object is skipped; a distinct but equal
        // throwable is still added.
        if (cause != exception) {
            ErrorReporter.INSTANCE.addSuppressed(cause, exception);
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of failing while the error
     * is built.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Only the builder has a default. With that mask bit set, the passed builder is replaced by a
     * no-op; other bits leave every argument as given.
     */
    public static SerialDescriptor buildSerialDescriptorDefault(String serialName, DescriptorKind kind, SerialDescriptor[] typeParameters, Block builder, int mask) {
        // Bit 8 of the mask means the builder was left out by the caller.
        if ((mask & 8) != 0) {
            builder = UnitLambda.INSTANCE;
        }

        return buildSerialDescriptor(serialName, kind, typeParameters, builder);
    }

    public static final SerialDescriptor buildSerialDescriptor(String serialName, DescriptorKind kind, SerialDescriptor[] typeParameters, Block builder) {
        if (TextChecks.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        if (Equality.areEqual(kind, StructureKinds.ClassStructure.INSTANCE)) {
            throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
        }
        // The builder must run before DescriptorImpl is created, because the element count is read
        // from the names it added. A builder that adds nothing gives zero elements.
        DescriptorBuilder descriptorBuilder = new DescriptorBuilder(serialName);
        builder.invoke(descriptorBuilder);
        return new DescriptorImpl(serialName, kind, descriptorBuilder.elementNames.size(), ArrayViews.asList(typeParameters), descriptorBuilder);
    }

    public static final SerialDescriptor primitiveSerialDescriptor(String serialName, PrimitiveDescriptorKind kind) {
        if (TextChecks.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        // Each builtin type's capitalised simple name is compared with the serial name, both bare
        // and with a "kotlin." prefix. A clash fails before any descriptor is built, and the
        // message repeats the name.
        for (TypeRef type : (Set<TypeRef>) ((LinkedHashMap) BuiltinSerializers.BUILTIN_SERIALIZERS).keySet()) {
            String simpleName = BuiltinSerializers.capitalize(type.simpleName());
            if (TextChecks.matches(serialName, "kotlin." + simpleName, true)
                    || TextChecks.matches(serialName, simpleName, true)) {
                throw new IllegalArgumentException(TextFormat.trimIndent("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name "
                        + serialName + " there already exist " + BuiltinSerializers.capitalize(simpleName)
                        + "Serializer.\n                Please refer to SerialDescriptor documentation for additional information.\n            "));
            }
        }
        return new PrimitiveDescriptor(serialName, kind);
    }

    /**
     * Both null and "" fail. The same reference is returned so the check can wrap an argument
     * inline.
     */
    public static String checkNotEmptyString(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }

        return string;
    }

    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }

        return reference;
    }

    public static Object checkNotNullRef(Object reference) {
        Objects.requireNonNull(reference, "null reference");
        return reference;
    }

    /**
     * The message is formatted only on failure, so a passing check never calls String.format, and
     * a format that does not fit its arguments shows up only then.
     */
    public static void checkArgument(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static String checkNotEmpty(String string, Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkStateNoMessage(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkMainThread(String msg) {
        // Looper.myLooper() is null on a thread without a looper, and null never equals the main
        // looper, so such threads fail this check too.
        if (!(Looper.getMainLooper() == Looper.myLooper())) {
            throw new IllegalStateException(msg);
        }
    }

    public static void checkNotMainThread(String msg) {
        // Only the main thread fails here; background threads pass whether or not they have a
        // looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(msg);
        }
    }

    /**
     * Zero passes. For name "count" and n = -3 the message reads "count cannot be negative but
     * was: -3".
     */
    public static int checkNonNegative(int n, String name) {
        if (n < 0) {
            throw new IllegalArgumentException(new StringBuilder(name.length() + 40).append(name).append(" cannot be negative but was: ").append(n).toString());
        }
        return n;
    }

    public static void checkLooperMatches(Handler handler) {
        Looper myLooper = Looper.myLooper();
        Looper looper = handler.getLooper();
        if (myLooper != looper) {
            CharSequence charSequence;
            // A thread without a looper has no looper thread to ask for a name, so fixed text
            // stands in its place.
            if (myLooper != null)
                charSequence = myLooper.getThread().getName();
            else
                charSequence = "null current looper";
            CharSequence name = looper.getThread().getName();
            // The builder capacity is only a size hint. For a handler on "main" called from
            // "worker" the text is "Must be called on main thread, but got worker.".
            throw new IllegalStateException(new StringBuilder(((36 + charSequence.length()) + name.length())).append("Must be called on ").append(name).append(" thread, but got ").append(charSequence).append(".").toString());
        }
    }

    /**
     * Maps 0 to 6 onto 1 to 7 by adding one, so 6 gives 7. Anything else, negatives included,
     * gives 0.
     */
    public static int toIsoDayOfWeek(int dayIndex) {
        switch (dayIndex) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    /** Last value of the progression from {@code start} towards {@code end} with the given {@code step}. */
    public static final int progressionLastElement(int start, int end, int step) {
        int last;
        // For a positive step, end is moved down to the nearest value that has the same remainder
        // as start modulo step. For start 0, end 10, step 3 the remainders are 0 and 1, a
        // difference of 1, so the result is 9 (0, 3, 6, 9). With start 1 the remainders match and
        // 10 itself is the last element.
        if (step > 0) {
            if (start < end) {
                last = end - positiveMod(positiveMod(end, step) - positiveMod(start, step), step);
            } else {
                // A range that does not advance in the step's direction returns end as given.
                last = end;
            }
        } else if (step < 0) {
            if (start > end) {
                // A negative step mirrors this using -step. Start 10, end 0, step -3 gives
                // remainders 1 and 0, so the result is 0 + 1 = 1 (10, 7, 4, 1).
                last = end + positiveMod(positiveMod(start, -step) - positiveMod(end, -step), -step);
            } else {
                last = end;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return last;
    }

    public static final int positiveMod(int value, int modulus) {
        // Java's % keeps the dividend's sign, so -7 % 3 is -1, and adding 3 gives 2. The result
        // falls in 0 to modulus - 1 only for a positive modulus, and a zero modulus throws
        // ArithmeticException.
        int result = value % modulus;
        if (result < 0) {
            result += modulus;
        }
        return result;
    }

    public static final long positiveModLong(long value, long modulus) {
        // Same rule for long values: -7 with modulus 3 gives -1 from %, then 2.
        long result = value % modulus;
        if (result < 0) {
            return result + modulus;
        }
        return result;
    }

    /**
     * Sums the element hashes with int wraparound and counts null as 0. The result therefore does
     * not depend on iteration order, matching what Set.hashCode requires.
     */
    public static int hashCodeOfSet(Set set) {
        int i = 0;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    /** Multiplies by one million, clamping negative input to zero and large input to {@code Long.MAX_VALUE}. */
    public static final long secondsToMicros(long seconds) {
        if (seconds <= 0) {
            return 0;
        }
        // 9223372036854 is Long.MAX_VALUE divided by one million, rounded down, so every smaller
        // positive input multiplies without overflow.
        if (seconds >= 9223372036854L) {
            return Long.MAX_VALUE;
        }
        return 1000000 * seconds;
    }

    /**
     * Accepts any node and inputs and changes nothing.
     */
    @Override
    public void setup(TreeNode node, List inputs) {
    }

    @Override
    public List query(TreeNode node) {
        // Every call returns the same shared empty list, whatever the node.
        return EmptyCollections.EMPTY_LIST;
    }

    @Override
    public Object provide() {
        // Reading the field makes sure its class is initialised first.
        FlagValueCache flagCache = ServiceRegistry.FLAG_CACHE;
        return Defaults.INSTANCE.current().flagValue();
    }

    @Override
    public Object construct() {
        // Each call creates a new insertion-ordered map, so callers never share one.
        return new LinkedHashMap();
    }

    /**
     * jsValue is cast to TextValue for the member name, so any other value type fails with a
     * ClassCastException.
     */
    public static JsValue callObjectFunction(JsObject jsObject, JsValue jsValue, JsContext jsContext, List list) {
        String str = ((TextValue)jsValue).value;
        JsValue member;
        // An own member with the requested name wins even over the built-in hasOwnProperty. If
        // that member is not a function, the call fails instead of falling back.
        if (jsObject.has(str)) {
            member = jsObject.get(((TextValue)jsValue).value);
            if(member instanceof JsFunction) {
                return ((JsFunction)member).call(jsContext, list);
            } else {
                throw new IllegalArgumentException(String.format("%s is not a function", ((TextValue)jsValue).value));
            }
        } else if ("hasOwnProperty".equals(((TextValue)jsValue).value)) {
            // The single argument is evaluated in the given context and converted to a string
            // before the lookup, and the answer is the shared JsValue.TRUE or JsValue.FALSE.
            ArgChecks.requireArgCount("hasOwnProperty", 1, list);
            return (jsObject.has(jsContext.evaluate((JsValue)list.get(0)).asString()) ? JsValue.TRUE : JsValue.FALSE);
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", ((TextValue)jsValue).value));
        }
    }

}
