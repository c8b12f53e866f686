/*
 * Holds the ComponentName of the library's SystemJobService, built from the application context,
 * plus a prefixed log tag.
 */
package app.di;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public class JobInfoConverter {
    public static final String TAG = LogTags.tagWithPrefix("SystemJobInfoConverter");
    public final ComponentName componentName;

    public JobInfoConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        // ComponentName takes its package from this context, so it names the service within the
        // app's own package.
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
