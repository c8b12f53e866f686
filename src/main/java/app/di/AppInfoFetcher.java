/*
 * Builds and runs an authenticated request for information about one app package, as a Kotlin
 * coroutine body. invokeSuspend reads a token from the repository's API settings and returns null
 * when there is none. Otherwise it adds a bearer header and a device header, then passes the
 * request and the AppInfoResponse serializer to the entry DAO, which executes and decodes it.
 */
package app.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import dralalio.launcher.backend.model.common.AppInfoResponse;

import java.util.UUID;

import okhttp3.Request;

public final class AppInfoFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TagRepository deps;
    public final String packageName;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the resumed value; on a fresh start the value is Unit.
        ResultKt.throwOnFailure(obj);
        JwtDecoder tagScope = this.deps.getApi().getSettings();

        String token = tagScope == null ? null : tagScope.getToken();

        // Without a token no request is built and the caller receives null rather than an error.
        if (token == null) {
            return null;
        }

        Request.Builder builder = new Request.Builder();
        builder.url("https://service.example/api/app-info?pkg=" + this.packageName);
        builder.header("Authorization", "Bearer " + token);
        String deviceId = null;
        TagRepository tagRepository = this.deps;
        Context context = tagRepository.getContext();
        SharedPreferences sharedPreferences = tagRepository.getPrefs();
        String key = "dralalio.launcher.key.srk3hJ8LmM";
        // A random UUID is created once and persisted, then combined with the Android ID.
        String anId = sharedPreferences.getString(key, deviceId);
        // Only the first call on a device creates and saves an id; later calls reuse it, so the
        // header stays stable across requests.
        if (anId == null) {
            anId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, anId);
            editor.apply();
        }

        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // The two parts are joined with no separator; a null Android ID would be appended as the
        // text "null".
        builder.header("X-Device-ID", anId + androidId);
        Request request = builder.build();
        Delayable jsonEntryDao = this.deps.getEntryDao();
        KSerializer serializer = AppInfoResponse.Companion.serializer();
        return jsonEntryDao.executeAndDecode(request, serializer);
    }

    public AppInfoFetcher(TagRepository tagRepository, String packageName, Continuation<? super AppInfoFetcher> continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, (Continuation) continuation);
        this.deps = tagRepository;
        this.packageName = packageName;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AppInfoFetcher(this.deps, this.packageName, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope coroutineScope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        // The scope argument is cast but not used; a new instance runs its body at once with Unit
        // as the resumed value.
        AppInfoFetcher appInfoFetcher = new AppInfoFetcher(this.deps, this.packageName, continuation);
        Unit unit = Unit.INSTANCE;
        return appInfoFetcher.invokeSuspend(unit);
    }
}
