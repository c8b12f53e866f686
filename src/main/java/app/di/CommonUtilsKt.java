/*
 * Holds static helpers that share no state: turning a LocaleList into a List, running a
 * ContentResolver query through a callback and closing the cursor afterwards, flipping a stored
 * boolean preference, building four sample calendar events, and exchanging a purchase for a JWT.
 * fetchPurchaseToken is the only one that calls the network. It turns every failure except an HTTP
 * 401 into a PvException, with a numeric first argument that separates the cases.
 */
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

import com.auth0.android.jwt.JWT;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public class CommonUtilsKt {

    public static final int[] DRAG_DISMISS_ATTRS =
            {R.attr.dragDismissDistance, R.attr.dragDismissFraction, R.attr.dragDismissScale, R.attr.dragElasticity};

    public static final int[] MAX_SIZE_ATTRS =
            {R.attr.setMaxHeight, R.attr.setMaxWidth};

    public static final int[] ROUNDED_CORNER_ATTRS = {R.attr.cornerRadius, R.attr.reverseMask, R.attr.roundedCorners};

    /**
     * Copies the entries in index order into a new list presized to the LocaleList; an empty
     * LocaleList gives an empty list.
     */
    public static final List localeListToList(LocaleList localeList) {
        int size = localeList.size();
        List arrayList = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            arrayList.add(localeList.get(i));
        }
        return arrayList;
    }

    /**
     * The block runs at most once. A SecurityException or SQLiteException from the query, or a
     * null cursor, skips it silently, so callers cannot tell a refused query from a missing
     * result. No selection arguments are bound, so the selection string is used exactly as passed.
     */
    public static final void queryCursor(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String sortOrder, Function1<Cursor, Unit> block) {
        Cursor cursor;
        try {
            cursor = contentResolver.query(uri, projection, selection, null, sortOrder);
        } catch (SecurityException | SQLiteException ignored) {
            cursor = null;
        }
        if (cursor != null) {
            try {
                block.invoke(cursor);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }
            CloseableKt.closeFinally(cursor, null);
        }
    }

    /**
     * Reads the stored value, using defaultValue when the key is absent, and writes its negation;
     * an unset key with defaultValue false becomes true. commit writes synchronously, while apply
     * queues the write to disk.
     */
    public static final void toggleBoolean(SharedPreferences sharedPreferences, String key, boolean defaultValue, boolean commit) {
        boolean current = sharedPreferences.getBoolean(key, defaultValue);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, !current);
        if (commit) {
            edit.commit();
        } else {
            edit.apply();
        }
    }

    /**
     * The four events come from one Calendar that is changed step by step, so the order of the set
     * and add calls matters. Each timestamp and Julian day captures the instance as every earlier
     * call left it. The pick-up day comes from a further add(6, 5) on top of the trip's add(6, 2),
     * so it builds on the trip's shift rather than on today.
     */
    public static final List getCalendarPreviewEvents(Context context) {
        String birthday = context.getString(R.string.calendar_preview_event_birthday);
        String movieNight = context.getString(R.string.calendar_preview_event_movie_night);
        String trip = context.getString(R.string.calendar_preview_event_niagara_trip);
        String pickUp = context.getString(R.string.calendar_preview_event_niagara_trip_pick_up);
        Calendar instance = Calendar.getInstance();
        int today = CalendarDaysKt.toJulianDay(instance);
        long timeInMillis = instance.getTimeInMillis();
        TimeZone tzDefault = TimeZone.getDefault();
        instance.set(11, 22);
        instance.set(12, 30);
        long timeInMillis2 = instance.getTimeInMillis();
        instance.set(11, 24);
        instance.set(12, 0);
        long timeInMillis3 = instance.getTimeInMillis();
        instance.add(6, 2);
        int tripDay = CalendarDaysKt.toJulianDay(instance);
        long timeInMillis4 = instance.getTimeInMillis();
        instance.add(6, 5);
        int pickUpDay = CalendarDaysKt.toJulianDay(instance);
        instance.set(11, 10);
        instance.set(12, 0);
        long timeInMillis5 = instance.getTimeInMillis();
        instance.set(11, 10);
        instance.set(12, 15);
        long timeInMillis6 = instance.getTimeInMillis();
        int springColor = ContextCompat.getColor(context, R.color.niagara_spring);
        int riverColor = ContextCompat.getColor(context, R.color.niagara_river);
        // Ids run from 0 to 3. Only the birthday uses the spring colour, and only the trip carries
        // a location; the others pass an empty string. The birthday and the trip are flagged true
        // with equal start and end times. All four share the default time zone, read before any
        // change to the instance.
        CalendarEvent calendarEvent = new CalendarEvent(0L, birthday, timeInMillis, timeInMillis, today, today, true, 0, tzDefault, "", springColor);
        CalendarEvent calendarEvent2 = new CalendarEvent(1L, movieNight, timeInMillis2, timeInMillis3, today, today, false, 0, tzDefault, "", riverColor);
        return ArraysKt.toList(new CalendarEvent[]{calendarEvent, calendarEvent2, new CalendarEvent(2L, trip, timeInMillis4, timeInMillis4, tripDay, tripDay, true, 0, tzDefault, context.getString(R.string.calendar_preview_event_niagara_trip_location), riverColor), new CalendarEvent(3L, pickUp, timeInMillis5, timeInMillis6, pickUpDay, pickUpDay, false, 0, tzDefault, "", riverColor)});
    }

    /**
     * Returns the token on success and null only for HTTP 401. Other failures map as follows: 0 is
     * a connection failure that is neither an HTTP error nor an invalid response, and 1 is HTTP
     * 404. 3 covers an invalid response, any other HTTP status, a server error field or a null
     * token. 4 means JWT parsing or verification failed, and 2 means the token has expired.
     */
    public static final String fetchPurchaseToken(Delayable client, ProductPurchase purchase, String str, TokenVerification.DecoderSession session) {
        LoginResponse loginResponse;
        try {
            AppLog.log("requestValidJwt for purchase: " + purchase.purchaseToken);
            try {
                // No device id, no session and no API token go with the request.
                loginResponse = client.postAndDecode("https://launcher.example/api/login", new LoginRequest(purchase.productId, purchase.purchaseToken, session.expectedDid, str), LoginRequest.Companion.serializer(), LoginResponse.Companion.serializer(), null, null, false);
            }
            catch(ServerConnectionException e) {
                if(!(e instanceof HttpException)) {
                    throw (e instanceof InvalidServerResponse ? new PvException(3, purchase, e) : new PvException(0, purchase, e));
                }
                int statusCode = ((HttpException)e).statusCode;
                if(statusCode == 401) {
                    return null;
                }
                throw (statusCode != 404 ? new PvException(3, purchase, e) : new PvException(1, purchase, e));
            }
            // A response can decode without error and still carry an error field, so that field is
            // checked before the token is read.
            if(loginResponse.error != null) {
                throw new PvException(3, purchase, new RuntimeException("Server error: " + loginResponse.error));
            }
            String token = loginResponse.token;
            if(token == null) {
                throw new PvException(3, purchase, new RuntimeException("Token is null"));
            }
            JWT payload;
            try {
                payload = new JWT(token);
                LifecycleUtils.verifyJwt(payload, session);
            }
            catch(Exception e) {
                // Any exception from parsing or from verifyJwt, unchecked ones included, is
                // wrapped with code 4, so the caller sees a single kind of failure.
                throw new PvException(4, purchase, e);
            }
            // Expiry is tested only after verification succeeds, with zero leeway seconds, so no
            // clock skew between device and server is tolerated.
            if(payload.isExpired(0)) {
                throw new PvException(2, purchase, null);
            }
            return token;
        }
        catch(Throwable thrown) {
            // Rethrows every throwable unchanged, PvExceptions included; the generic helper lets
            // checked exceptions pass without being declared or wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow(t) for flow analysis;
     * nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
}
