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

public class CommonUtilsKt implements NodeSetup, NodeQuery, ValueSource {

    public static final CommonUtilsKt INSTANCE = new CommonUtilsKt();
    public static final Marker removedTask = new Marker("REMOVED_TASK");
    public static final Marker closedEmpty = new Marker("CLOSED_EMPTY");

    public static final int[] DRAG_DISMISS_ATTRS =
            {R.attr.dragDismissDistance, R.attr.dragDismissFraction, R.attr.dragDismissScale, R.attr.dragElasticity};

    public static final int[] MAX_SIZE_ATTRS =
            {R.attr.setMaxHeight, R.attr.setMaxWidth};

    public static final int[] RECYCLER_VIEW_ATTRS =
            {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability,
                    R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
                    R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
                    R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
                    R.attr.stackFromEnd};

    public static final int[] ROUNDED_CORNER_ATTRS = {R.attr.cornerRadius, R.attr.reverseMask, R.attr.roundedCorners};

    public static final int[] BACKGROUND_TINT_ATTRS = {android.R.attr.background, R.attr.backgroundTint,
            R.attr.backgroundTintMode};

    public CommonUtilsKt() {
    }

    public CommonUtilsKt(Dependency dependency) {
    }

    public static final List localeListToList(LocaleList localeList) {
        int size = localeList.size();
        List arrayList = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            arrayList.add(localeList.get(i));
        }
        return arrayList;
    }

    /** Returns the locale's script, or the likely script when the locale names none. */
    public static final String resolveScript(Locale locale) {
        String script = locale.getScript();
        // When the locale names no script, the likely script is filled in from its language and
        // region.
        return script.length() > 0 ? script : ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
    }

    public static final void addSuppressedIfDifferent(Throwable cause, Throwable exception) {
        // Adding an exception as suppressed to itself would throw, so identical instances are
        // skipped.
        if (cause != exception) {
            ErrorReporter.INSTANCE.addSuppressed(cause, exception);
        }
    }

    public static final void queryCursor(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String sortOrder, Block block) {
        Cursor cursor;
        try {
            // Permission denials and database errors are swallowed, so the block simply does not
            // run; a null cursor from the resolver has the same effect.
            cursor = contentResolver.query(uri, projection, selection, null, sortOrder);
        } catch (SecurityException | SQLiteException ignored) {
            cursor = null;
        }
        if (cursor != null) {
            try {
                // On failure the cursor is closed with the thrown exception so a close error is
                // attached to it rather than hiding it; the original is then rethrown.
                block.invoke(cursor);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    ResourceCloser.closeFinally(cursor, e);
                }
            }
            ResourceCloser.closeFinally(cursor, null);
        }
    }

    public static final void toggleBoolean(SharedPreferences sharedPreferences, String key, boolean defaultValue, boolean commit) {
        // A missing key is toggled from defaultValue, so the first call stores its opposite.
        boolean current = sharedPreferences.getBoolean(key, defaultValue);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, !current);
        // commit writes synchronously and blocks the calling thread; apply writes in the
        // background.
        if (commit) {
            edit.commit();
        } else {
            edit.apply();
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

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
        // Class-kind descriptors are rejected here and must come from the class-specific builder.
        if (Equality.areEqual(kind, StructureKinds.ClassStructure.INSTANCE)) {
            throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
        }
        DescriptorBuilder descriptorBuilder = new DescriptorBuilder(serialName);
        builder.invoke(descriptorBuilder);
        // The element count is fixed from the names added by the builder, so the builder must add
        // all elements before this point.
        return new DescriptorImpl(serialName, kind, descriptorBuilder.elementNames.size(), ArrayViews.asList(typeParameters), descriptorBuilder);
    }

    public static final SerialDescriptor primitiveSerialDescriptor(String serialName, PrimitiveDescriptorKind kind) {
        if (TextChecks.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        // A primitive name may not match any built-in type's name, with or without the "kotlin."
        // prefix; matches ignores case.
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
        if (!(Looper.getMainLooper() == Looper.myLooper())) {
            throw new IllegalStateException(msg);
        }
    }

    public static void checkNotMainThread(String msg) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(msg);
        }
    }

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
            // Without a looper on this thread, the message names that fact instead of a thread.
            if (myLooper != null)
                charSequence = myLooper.getThread().getName();
            else
                charSequence = "null current looper";
            CharSequence name = looper.getThread().getName();
            // The builder's capacity 36 covers the fixed text around the two thread names.
            throw new IllegalStateException(new StringBuilder(((36 + charSequence.length()) + name.length())).append("Must be called on ").append(name).append(" thread, but got ").append(charSequence).append(".").toString());
        }
    }

    /**
     * Maps 0..6 to 1..7; any other input returns 0 rather than throwing.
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
        if (step > 0) {
            if (start < end) {
                // Steps back from end to the nearest value congruent to start modulo step.
                // Example: start 1, end 10, step 3 gives 10 - ((1 - 1) mod 3) = 10, and start 0,
                // end 10, step 3 gives 10 - ((1 - 0) mod 3) = 9.
                last = end - positiveMod(positiveMod(end, step) - positiveMod(start, step), step);
            } else {
                // An empty or single-value progression reports end itself.
                last = end;
            }
        } else if (step < 0) {
            if (start > end) {
                // Mirror of the positive case using -step. Example: start 10, end 1, step -3 gives
                // 1 + ((1 - 1) mod 3) = 1.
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
        // Java's % keeps the sign of the dividend, so -1 % 3 is -1; adding the modulus maps it to
        // 2. Assumes a positive modulus.
        int result = value % modulus;
        if (result < 0) {
            result += modulus;
        }
        return result;
    }

    public static final long positiveModLong(long value, long modulus) {
        long result = value % modulus;
        if (result < 0) {
            return result + modulus;
        }
        return result;
    }

    public static int hashCodeOfSet(Set set) {
        int i = 0;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Null elements add 0; int overflow wraps, so the sum is order-independent like a set
            // hash should be.
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    /** Multiplies by one million, clamping negative input to zero and large input to {@code Long.MAX_VALUE}. */
    public static final long secondsToMicros(long seconds) {
        if (seconds <= 0) {
            return 0;
        }
        // 9223372036854 is Long.MAX_VALUE / 1000000 rounded down; at or above it the
        // multiplication would overflow, e.g. 9223372036855 * 1000000 exceeds the long range.
        if (seconds >= 9223372036854L) {
            return Long.MAX_VALUE;
        }
        return 1000000 * seconds;
    }

    public static final List getCalendarPreviewEvents(Context context) {
        String birthday = context.getString(R.string.calendar_preview_event_birthday);
        String movieNight = context.getString(R.string.calendar_preview_event_movie_night);
        String trip = context.getString(R.string.calendar_preview_event_niagara_trip);
        String pickUp = context.getString(R.string.calendar_preview_event_niagara_trip_pick_up);
        Calendar instance = Calendar.getInstance();
        int today = CalendarDays.toDayNumber(instance);
        long timeInMillis = instance.getTimeInMillis();
        TimeZone tzDefault = TimeZone.getDefault();
        // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE; the first evening event runs from
        // 22:30.
        instance.set(11, 22);
        instance.set(12, 30);
        long timeInMillis2 = instance.getTimeInMillis();
        // Setting hour 24 is accepted by a lenient Calendar and rolls over to midnight of the next
        // day, so later dates count from tomorrow.
        instance.set(11, 24);
        instance.set(12, 0);
        long timeInMillis3 = instance.getTimeInMillis();
        // Field 6 is DAY_OF_YEAR; the trip falls two days after that midnight, and the pick-up
        // five days after the trip.
        instance.add(6, 2);
        int tripDay = CalendarDays.toDayNumber(instance);
        long timeInMillis4 = instance.getTimeInMillis();
        instance.add(6, 5);
        int pickUpDay = CalendarDays.toDayNumber(instance);
        instance.set(11, 10);
        instance.set(12, 0);
        long timeInMillis5 = instance.getTimeInMillis();
        // Setting hour 10 again is a no-op; only the minute changes, giving a 15-minute event from
        // 10:00.
        instance.set(11, 10);
        instance.set(12, 15);
        long timeInMillis6 = instance.getTimeInMillis();
        int springColor = ResourceColors.resolve(context, R.color.niagara_spring);
        int riverColor = ResourceColors.resolve(context, R.color.niagara_river);
        // The all-day events use a single instant for both start and end, and the day numbers are
        // taken before the time fields change.
        CalendarEvent calendarEvent = new CalendarEvent(0L, birthday, timeInMillis, timeInMillis, today, today, true, 0, tzDefault, "", springColor);
        CalendarEvent calendarEvent2 = new CalendarEvent(1L, movieNight, timeInMillis2, timeInMillis3, today, today, false, 0, tzDefault, "", riverColor);
        return ArrayConversions.toList(new CalendarEvent[]{calendarEvent, calendarEvent2, new CalendarEvent(2L, trip, timeInMillis4, timeInMillis4, tripDay, tripDay, true, 0, tzDefault, context.getString(R.string.calendar_preview_event_niagara_trip_location), riverColor), new CalendarEvent(3L, pickUp, timeInMillis5, timeInMillis6, pickUpDay, pickUpDay, false, 0, tzDefault, "", riverColor)});
    }

    @Override
    public void setup(TreeNode node, List inputs) {
    }

    @Override
    public List query(TreeNode node) {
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
        return new LinkedHashMap();
    }

    public static JsValue callObjectFunction(JsObject jsObject, JsValue jsValue, JsContext jsContext, List list) {
        String str = ((TextValue)jsValue).value;
        JsValue member;
        if (jsObject.has(str)) {
            member = jsObject.get(((TextValue)jsValue).value);
            if(member instanceof JsFunction) {
                return ((JsFunction)member).call(jsContext, list);
            } else {
                throw new IllegalArgumentException(String.format("%s is not a function", ((TextValue)jsValue).value));
            }
        } else if ("hasOwnProperty".equals(((TextValue)jsValue).value)) {
            ArgChecks.requireArgCount("hasOwnProperty", 1, list);
            // The argument is evaluated before lookup, so hasOwnProperty works on computed names;
            // a real member named hasOwnProperty takes precedence above.
            return (jsObject.has(jsContext.evaluate((JsValue)list.get(0)).asString()) ? JsValue.TRUE : JsValue.FALSE);
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", ((TextValue)jsValue).value));
        }
    }

    public static final String fetchPurchaseToken(Delayable client, PurchaseInfo purchase, String str, PurchaseSupport.DecoderSession session) {
        LoginResponse loginResponse;
        try {
            DebugLog.INSTANCE.log("requestValidJwt for purchase: " + purchase.purchaseId);
            try {
                // The literal 112 is a default-argument bit mask for the post call; the three
                // nulls and false are placeholders for the parameters it marks as left out.
                loginResponse = (LoginResponse)Delayable.Requests.post(client, "https://launcher.example/api/login", new LoginRequest(purchase.productId, purchase.purchaseId, session.id, str), LoginRequest.Companion.serializer(), LoginResponse.Companion.serializer(), null, null, false, 112, null);
            }
            catch(ServerConnectionException e) {
                if(!(e instanceof HttpException)) {
                    throw (e instanceof InvalidServerResponse ? new PvException(3, purchase, e) : new PvException(0, purchase, e));
                }
                int statusCode = ((HttpException)e).statusCode;
                // A 401 is not an error here: it yields null so the caller can tell "no valid
                // token" apart from a failed request.
                if(statusCode == 401) {
                    return null;
                }
                // Codes map as: 404 gives kind 1, any other HTTP status gives kind 3; a non-HTTP
                // connection failure gives kind 0, and an unparseable response gives kind 3.
                throw (statusCode != 404 ? new PvException(3, purchase, e) : new PvException(1, purchase, e));
            }
            if(loginResponse.error != null) {
                throw new PvException(3, purchase, new RuntimeException("Server error: " + loginResponse.error));
            }
            String token = loginResponse.token;
            if(token == null) {
                throw new PvException(3, purchase, new RuntimeException("Token is null"));
            }
            SignedPayload payload;
            try {
                // Parsing and verification share one catch, so any failure in either becomes kind
                // 4; expiry is checked only after the signature holds, as kind 2.
                payload = new SignedPayload(token);
                ComponentResolver.verify(payload, session);
            }
            catch(Exception e) {
                throw new PvException(4, purchase, e);
            }
            if(ComponentResolver.isExpired(payload)) {
                throw new PvException(2, purchase, null);
            }
            return token;
        }
        catch(Throwable thrown) {
            // Rethrows checked exceptions unchanged without declaring them, since the unchecked
            // cast lets javac accept the throw.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable passes through as is; the return type
     * only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
}
