/*
 * Given a WeakReference to the launcher activity, starts a GET_CONTENT picker for any openable
 * file and result code 5404, or does nothing if the activity was already collected.
 */
package app.di;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GetContentLambda extends Lambda implements Function1 {
    public static final GetContentLambda INSTANCE = new GetContentLambda();

    public GetContentLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // get() returns null once the activity is gone; a referent that is not a
        // BaseLauncherActivity fails this cast.
        ComponentActivity componentActivity = (BaseLauncherActivity) ((WeakReference) obj).get();
        if (componentActivity != null) {
            componentActivity.startActivityForResult(new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType("*/*"), 5404);
        }
        return Unit.INSTANCE;
    }
}
