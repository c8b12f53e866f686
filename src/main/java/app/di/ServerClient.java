/*
 * Sends JSON requests to the server through one OkHttp client and turns the replies into values,
 * and also checks network state, opens network settings, shows the error dialog and suspends a
 * coroutine until internet access appears. Every request method ends in executeRequest, which
 * refuses to run for an outdated client, executes the call synchronously, picks a handler by
 * status code and closes the response. buildPostRequest serializes the value with the shared Json
 * instance and adds the device, session and token headers. isConnected and awaitConnection share
 * one lazily fetched ConnectivityManager.
 */
package app.di;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.Lazy;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.Charsets;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import dralalio.launcher.util.ClientIsOutdatedException;
import dralalio.launcher.util.InvalidServerResponse;
import dralalio.launcher.util.ServerCannotBeReachedException;
import dralalio.launcher.util.ServerConnectionException;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

import app.MediaTypes;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.ByteString;

public final class ServerClient implements Delayable {
    public final Context context;
    public final Json serializer;
    public final Clock2 versionChecker;
    /**
     * Built once in the constructor; requests pass through its interceptors in the order they were
     * added, the user agent first.
     */
    public final OkHttpClient clientConfig;

    public ServerClient(Context context, Json serializer, Clock2 versionChecker) {
        this.context = context;
        this.serializer = serializer;
        this.versionChecker = versionChecker;
        OkHttpClient.Builder clientConfig = new OkHttpClient.Builder();

        AppVersion version = new AppVersion("1.7.10", 710);
        Number sdkInt = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        // Joined with single spaces and no prefix, suffix or length limit; on SDK 33 the middle
        // part reads SDK/33, and the last part is MF/ followed by the manufacturer.
        String userAgent = ArraysKt.joinToString(new String[]{
                "NL/" + version,
                sdkInt != null ? "SDK/" + sdkInt : null,
                manufacturer != null ? Intrinsics.stringPlus("MF/", manufacturer) : null}, " ", "", "", -1, "...", null);

        final UserAgentInterceptor interceptor = new UserAgentInterceptor(userAgent);
        clientConfig.interceptors().add(interceptor);
        // The servers setting (launcher.servers) sends the *.example hosts' requests to the server it names.
        clientConfig.interceptors().add(new ServersSetting());

        this.clientConfig = clientConfig.build();
    }

    @Override
    public void openNetworkSettings() {
        Intent intent;
        // From Android Q the connectivity panel opens as a new task; older versions fall back to
        // Wi-Fi settings, with flags set by ErrorLogger.addNewTaskFlags.
        if (AndroidVersions.isAtLeastQ) {
            intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            ErrorLogger.addNewTaskFlags(intent, true);
        }
        this.context.startActivity(intent);
    }

    @Override
    public boolean isConnected() {
        // On Marshmallow and later the active network must report internet capability; no active
        // network gives null capabilities and so false, and a SecurityException from the manager
        // also counts as offline.
        if (AndroidVersions.isAtLeastMarshmallow) {
            try {
                NetworkCapabilities capabilities = this.connectivityManager().getNetworkCapabilities(this.connectivityManager().getActiveNetwork());
                return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            } catch (SecurityException e) {
                return false;
            }
        }

        // Older versions count only Wi-Fi, mobile and Ethernet networks as connected; no active
        // network leaves type null and returns false.
        final NetworkInfo network = this.connectivityManager().getActiveNetworkInfo();
        Integer type = network != null ? network.getType() : null;
        return ((type != null && type == ConnectivityManager.TYPE_WIFI) || (type != null && type == ConnectivityManager.TYPE_MOBILE)) || (type != null && type == ConnectivityManager.TYPE_ETHERNET);
    }

    @Override
    public void showError(DialogHelper self, CharSequence err) {
        // The dialog's title is err, or the unknown-error text when err is null, and its buttons
        // depend on isConnected at the moment ErrorDialogAction runs.
        self.show(true, null, new ErrorDialogAction(err, this));
    }

    @Override
    public <In> void post(final String path, In value, SerializationStrategy<? super In> stgy, final String deviceId, final String sessionId, boolean addToken) {
        Request request = this.buildPostRequest(path, value, stgy, deviceId, sessionId, addToken);
        this.executeAndIgnore(request);
    }

    @Override
    public void executeAndIgnore(final Request request) {
        // Only the status matters here: a 2xx reply yields Unit and any other code goes to
        // ServerErrorHandler.
        this.executeRequest(request, ResponseIgnorer.instance, new ServerErrorHandler(this));
    }

    @Override
    public <Out> Out executeAndDecode(Request request, final DeserializationStrategy<Out> outStgy) {
        // The body text is decoded with the shared Json instance; a SerializationException becomes
        // InvalidServerResponse, so callers see one kind of bad-reply error.
        return (Out) this.executeParsed(request, new Function1<String, Out>() {
            @Override
            public Out invoke(final String inp) {
                try {
                    return serializer.decodeFromString(outStgy, inp);
                } catch (SerializationException e) {
                    throw new InvalidServerResponse((Throwable) e, null);
                }
            }
        });
    }

    @Override
    public <T> T executeParsed(Request request, Function1<? super String, ? extends T> parser) {
        // Successful bodies go through ResponseBodyParser, so a missing body fails as
        // InvalidServerResponse; other codes go to ServerErrorHandler instead of the parser.
        return (T) executeRequest(request, new ResponseBodyParser(parser), new ServerErrorHandler(this));
    }

    @Override
    public <T> T executeParsedOrError(Request request, Function1<? super String, ? extends T> onSuccess, Function1<? super String, ? extends T> onError) {
        // Unlike executeParsed, both outcomes read the body as text: 2xx replies go to onSuccess
        // and all others to onError, with no ServerErrorHandler involved.
        return (T) executeRequest(request, new ResponseBodyReader(onSuccess), new ParsedBodyMapper(onError));
    }

    public <T> T executeRequest(Request request, Function1<? super Response, ? extends T> onSuccess, Function1<? super Response, ? extends T> onFail) {
        // Checked before any network use, so an outdated client never sends a request.
        if (versionChecker.isOutdated()) {
            throw new ClientIsOutdatedException();
        }

        Response response;
        try {
            // Runs synchronously on the calling thread; I/O failures and an IllegalStateException
            // from the call are both reported as ServerCannotBeReachedException.
            response = this.clientConfig.newCall(request).execute();
        } catch (IOException e) {
            throw new ServerCannotBeReachedException(e);
        } catch (IllegalStateException e) {
            throw new ServerCannotBeReachedException(e);
        }

        T ret;
        try {
            // Only codes 200 to 299 count as success: 204 goes to onSuccess while 300 or 404 goes
            // to onFail.
            ret = (200 <= response.code() && response.code() < 300) ? onSuccess.invoke(response) : onFail.invoke(response);
            // A handler may not hand back the Response itself, since it is closed before
            // executeRequest returns and its body could no longer be read.
            if (Intrinsics.areEqual(ret, response)) {
                throw new IllegalArgumentException("You're not allowed to return the response because it will be closed directly after.".toString());
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // a failure while closing is attached to the original error
                CloseableKt.closeFinally(response, e);
            }
        }
        CloseableKt.closeFinally(response, null);

        return ret;
    }

    /**
     * path is used as the full URL; a null deviceId or newSession leaves that header out, and
     * header() replaces any earlier value of the same name.
     */
    public final <T> Request buildPostRequest(String path, T value, SerializationStrategy<? super T> stgy, String deviceId, String newSession, boolean addToken) {
        String json = this.serializer.encodeToString(stgy, value);

        // use the media type's charset, or add utf-8 to the media type when it names none
        MediaType mediaType = MediaTypes.INSTANCE.getJSON();
        Charset charset = Charsets.UTF_8;
        // Example: a JSON type naming no charset becomes that type plus "; charset=utf-8" with a
        // UTF-8 body, while a type naming another charset keeps it and the JSON is encoded in that
        // charset.
        if (mediaType != null) {
            Charset mediaCharset = mediaType.charset(null);
            if (mediaCharset == null) {
                String withCharset = mediaType + "; charset=utf-8";
                mediaType = null;
                try {
                    mediaType = MediaType.parse(withCharset);
                } catch (IllegalArgumentException e) {
                    // an unparsable media type leaves the body without one
                }
            } else {
                charset = mediaCharset;
            }
        }
        byte[] content = json.getBytes(charset);
        int length = content.length;
        Util.checkOffsetAndCount(content.length, 0, length);

        final RequestBody body = RequestBody.create(content, mediaType, (int) 0, length);
        Request.Builder builer = new Request.Builder();
        builer.url(path);
        if (deviceId != null) {
            builer.header("X-Device-ID", deviceId);
        }
        if (newSession != null) {
            builer.header("X-Session", newSession);
        }
        if (addToken) {
            // the token is a hash of the request body
            final ByteString hashedBytes = ApiTokenKt.createApiToken(json.getBytes(Charsets.UTF_8));
            builer.header("X-Niagara-APIToken", hashedBytes.toString());
        }

        builer.method("POST", body);
        return builer.build();
    }

    @Override
    public <In, Out> Out postAndDecode(String path, In value, SerializationStrategy<? super In> inpStgy, DeserializationStrategy<Out> outStgy, String deviceId, String sessionId, boolean addToken) {
        // Same request building as post, but the 2xx body is decoded with outStgy and returned.
        Request request = this.buildPostRequest(path, value, inpStgy, deviceId, sessionId, addToken);
        return (Out) this.executeAndDecode(request, outStgy);
    }

    // suspends until a network with internet access is available
    @Override
    public Object awaitConnection(Continuation<? super Unit> completion) {
        Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final Looper mainLooper = Looper.getMainLooper();

        Object result;
        if (isConnected()) {
            result = Unit.INSTANCE;
        } else {
            // initCancellability links the continuation to the caller's job, so cancelling that
            // job also cancels this wait.
            final CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(completion), 1);
            continuation.initCancellability();

            final NetworkRequest request = (new NetworkRequest.Builder()).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
            final ConnectivityCallback networkCallback = new ConnectivityCallback(this, mainLooper, continuation);
            // The callback receives this client, the main looper and the continuation;
            // CancelAction is given the same callback object for when the wait is cancelled.
            this.connectivityManager().registerNetworkCallback(request, networkCallback);
            continuation.invokeOnCancellation(new CancelAction(this, networkCallback));
            // getResult returns COROUTINE_SUSPENDED while no callback has resumed the
            // continuation, and that marker is passed back to the coroutine machinery; otherwise
            // the wait is already over and Unit is returned.
            result = continuation.getResult();
            if (result == COROUTINE_SUSPENDED) {
                return result;
            }

            result = Unit.INSTANCE;
        }

        if (result == COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }

    public final ConnectivityManager connectivityManager() {
        return (ConnectivityManager) this.connectivityManagerLazy.getValue();
    }

    /**
     * The manager is looked up on first use, not in the constructor; the function reads context
     * only when first invoked, after the constructor has set it, and LazyKt.lazy synchronizes that
     * first lookup.
     */
    public final Lazy connectivityManagerLazy = LazyKt.lazy(new Function0() {
        @Override
        public final ConnectivityManager invoke() {
            return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    });

    /**
     * Shared by ResponseBodyReader and ParsedBodyMapper: the body is read fully as a string, which
     * consumes it, so each response can be parsed only once; empty bodies and read errors fail as
     * in ResponseBodyParser.
     */
    public static final <T> T parseBody(Response response, Function1<? super String, ? extends T> parser) {
        String body;
        try {
            ResponseBody responseBody = response.body();
            if (responseBody == null || (body = responseBody.string()) == null) {
                throw new InvalidServerResponse(null, "empty response body");
            }
        } catch (IOException e) {
            throw new ServerConnectionException((java.lang.Throwable) e, null);
        }

        return parser.invoke(body);
    }
}
