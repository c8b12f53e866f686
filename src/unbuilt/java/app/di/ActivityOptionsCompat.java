/*
 * Wraps platform ActivityOptions behind a compat type. makeCustomAnimation builds platform options
 * through the static helper and returns them inside an ActivityOptionsBundle, whose toBundle
 * returns the platform options as a Bundle for starting an activity.
 */
package app.di;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

public class ActivityOptionsCompat {
    public static ActivityOptionsCompat makeCustomAnimation(Context context, int i, int i2) {
        return new ActivityOptionsBundle(ActivityOptionsImpl.makeCustomAnimation(context, i, i2));
    }

    /**
     * Only ActivityOptionsBundle supplies a real bundle; the base type keeps no options of its
     * own.
     */
    public Bundle toBundle() {
        throw null;
    }

    public static class ActivityOptionsImpl {
        public static ActivityOptions makeThumbnailScaleUpAnimation(View source, Bitmap thumbnail, int startX, int startY) {
            return ActivityOptions.makeThumbnailScaleUpAnimation(source, thumbnail, startX, startY);
        }

        /**
         * enterResId and exitResId are animation resources for the incoming and outgoing activity.
         */
        public static ActivityOptions makeCustomAnimation(Context context, int enterResId, int exitResId) {
            return ActivityOptions.makeCustomAnimation(context, enterResId, exitResId);
        }

        public static ActivityOptions makeScaleUpAnimation(View source, int startX, int startY, int width, int height) {
            return ActivityOptions.makeScaleUpAnimation(source, startX, startY, width, height);
        }
    }

    /**
     * Holds the platform options built by the helpers, and toBundle delegates to them.
     */
    public static class ActivityOptionsBundle extends ActivityOptionsCompat {
        public final ActivityOptions options;

        public ActivityOptionsBundle(ActivityOptions activityOptions) {
            this.options = activityOptions;
        }

        @Override
        public Bundle toBundle() {
            return this.options.toBundle();
        }
    }
}
