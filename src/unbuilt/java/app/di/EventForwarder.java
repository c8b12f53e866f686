/*
 * Forwards several interface calls to one untyped delegate whose runtime type depends on the
 * method used: an analytics context, a subscription list, a log context, a logger provider or a
 * scheduled executor built by the constructors. Each method casts delegate to the type it needs,
 * so an instance supports only the methods that match what it was given. Analytics events are
 * queued on the context's executor, request completion goes through a ResultCallback, and logging
 * picks a logger by level and by argument count.
 */
package app.di;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class EventForwarder implements AnalyticsEventListener, EventLoggable, EventDispatcher {

    public Object delegate;

    public EventForwarder(int variant) {
        // only variant 7 sets up the default executor, any other value leaves the delegate unset
        if (variant != 7) {
            return;
        }
        // Uses five core threads with a five-minute keep-alive, in the same argument order as the
        // three-argument constructor.
        this.delegate = new ScheduledExecutor(ThreadPools.DEFAULT, 5, 5L, TimeUnit.MINUTES);
    }

    public EventForwarder(int corePoolSize, long keepAliveTime, TimeUnit timeUnit) {
        this.delegate = new ScheduledExecutor(ThreadPools.DEFAULT, corePoolSize, keepAliveTime, timeUnit);
    }

    public EventForwarder(Object value) {
        this.delegate = value;
    }

    @Override
    public void onAnalyticsEvent(String appId, String name, Bundle params) {
        // A null or empty appId drops the event, logging an error only when a log context exists.
        if (TextUtils.isEmpty(appId)) {
            LogContext logContext = ((AnalyticsContext) this.delegate).logContext;
            if (logContext != null) {
                logContext.getLevels().error.log("AppId not known when logging event", "_err");
            }
        } else {
            ((AnalyticsContext) this.delegate).getExecutor().execute(new EventTask(this, appId, params));
        }
    }

    @Override
    public void completeRequest(Object apiClientObj, Object taskSourceObj) {
        ApiClient connectedApiClient = (ApiClient) apiClientObj;
        ResultHolder taskSource = (ResultHolder) taskSourceObj;
        TimeoutConfig config = new TimeoutConfig(Long.MAX_VALUE, 0, false);
        ResultCallback callback = new ResultCallback(taskSource);

        // The same callback gets the outcome on both paths: the fetch result when the feature is
        // present, otherwise a status constant with the client's error at once.
        if (connectedApiClient.hasFeature(FeatureList.items)) {
            ((ServiceClient) connectedApiClient.getClient()).fetch(config, callback);
        } else {
            callback.onResult(Status.dtEFV4nqcKFoJzFJpMmJYH6V, ((ServiceClient) connectedApiClient.getClient()).getError());
        }
    }

    @Override
    public ExecutionStrategy createSelector() {
        // Only the first subscription decides the strategy, so an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        List items = (List) this.delegate;
        Subscription subscription = (Subscription) items.get(0);
        if (subscription.isSingleTrue()) {
            return new AllItemsStrategy((List) this.delegate);
        } else {
            return new AnyItemStrategy((List) this.delegate);
        }
    }

    @Override
    public List getItems() {
        return (List) this.delegate;
    }

    public boolean isLoggable() {
        // Level 3 is Log.DEBUG, so this needs the context to be enabled and debug logging to be
        // allowed for its tag.
        return ((LogContext) delegate).isEnabled() && Log.isLoggable(((LogContext) delegate).getLevels().getTag(), 3);
    }

    public void logWithLevel(int logLevel, String level, List args, boolean isFirstRun, boolean isParsing) {
        Logger logger;
        // Switching on logLevel - 1 maps level 1 to info and 4 to verbose, while 2 and 5 choose by
        // flags; for example, level 2 with isFirstRun false and isParsing true gives error, and
        // level 3 or any other value uses the default logger.
        switch (logLevel - 1) {
            case 0:
                logger = ((LoggerProvider) delegate).logContext.getLevels().info;
                break;
            case 1:
                logger = isFirstRun ? ((LoggerProvider) delegate).logContext.getLevels().warn : (!isParsing ? ((LoggerProvider) delegate).logContext.getLevels().debug : ((LoggerProvider) delegate).logContext.getLevels().error);
                break;
            case 3:
                logger = ((LoggerProvider) delegate).logContext.getLevels().verbose;
                break;
            case 4:
                logger = isFirstRun ? ((LoggerProvider) delegate).logContext.getLevels().fatal : (!isParsing ? ((LoggerProvider) delegate).logContext.getLevels().trace : ((LoggerProvider) delegate).logContext.getLevels().notice);
                break;
            default:
                logger = ((LoggerProvider) delegate).logContext.getLevels().logger;
                break;
        }

        // Up to three arguments are forwarded; an empty list or more than three arguments logs
        // only the level string.
        switch (args.size()) {
            case 1:
                logger.log(level, args.get(0));
                return;
            case 2:
                logger.log(level, args.get(0), args.get(1));
                return;
            case 3:
                logger.log(level, args.get(0), args.get(1), args.get(2));
                return;
            default:
                logger.log(level);
                return;
        }
    }

    @Override
    public boolean isSingleTrue() {
        List itemList = (List) (this.delegate);
        // An empty list returns false without calling get(0).
        return itemList.size() == 1 && ((Subscription) itemList.get(0)).isSingleTrue();
    }
}
