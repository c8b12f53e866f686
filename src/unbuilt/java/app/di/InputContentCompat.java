/*
 * Wraps rich input content (a content URI, its ClipDescription and a link URI) behind InfoCompat,
 * so callers use one API. Api25Impl passes every call through to a platform InputContentInfo,
 * which it either wraps or builds from the three values. FallbackImpl only stores the values, does
 * nothing on requestPermission and returns null from getInfoObject. A null from getInfoObject
 * therefore means there is no platform object behind the wrapper.
 */
package app.di;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    public final InfoCompat info;

    public InputContentCompat(InfoCompat info) {
        this.info = info;
    }

    public interface InfoCompat {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        /**
         * Returns the underlying platform object, or null when none exists.
         */
        Object getInfoObject();
    }

    public static final class FallbackImpl implements InfoCompat {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public FallbackImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        /**
         * Left empty because there is no platform object to ask; callers get neither an error nor
         * a grant.
         */
        @Override
        public void requestPermission() {
        }

        @Override
        public Object getInfoObject() {
            return null;
        }
    }

    public static final class Api25Impl implements InfoCompat {
        public final InputContentInfo inputContentInfo;

        /**
         * The cast runs here, so an object of any other type throws ClassCastException at
         * construction rather than at first use.
         */
        public Api25Impl(Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        /**
         * Builds a platform InputContentInfo, a class that exists only from API 25.
         */
        public Api25Impl(Uri contentUri, ClipDescription description,
                  Uri linkUri) {
            inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

        @Override
        public void requestPermission() {
            // Delegates to the platform, which requests temporary read access to the content URI.
            inputContentInfo.requestPermission();
        }

        @Override
        public Object getInfoObject() {
            return inputContentInfo;
        }
    }

}
