/*
 * Picks a text classifier delegate for the device. On API 26 and above it wraps the system
 * TextClassifier obtained from TextClassificationManager, and below that it uses the legacy
 * implementation.
 */
package app.di;

import android.content.Context;
import android.os.Build;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.WeakHashMap;

@Deprecated
public final class TextClassifierCompat {
    public static final Object lock = new Object();
    /**
     * Keys are held weakly and values are weak references, so the map by itself keeps neither a
     * context nor an instance alive.
     */
    public static final WeakHashMap<Context, WeakReference<TextClassifierCompat>> instances = new WeakHashMap<>();

    public final Object instanceLock = new Object();
    public final ClassifierDelegate classifier;
    
    public TextClassifierCompat(Context context) {
        // A null context fails here with NullPointerException, before any service lookup.
        Objects.requireNonNull(context);
        if (Build.VERSION.SDK_INT >= 26) {
            // "textclassification" is the Context.TEXT_CLASSIFICATION_SERVICE name.
            TextClassifier textClassifier = ((TextClassificationManager) context.getSystemService("textclassification"))
                    .getTextClassifier();
            this.classifier = new TextClassifierApi26(context, textClassifier);
        } else {
            this.classifier = LegacyTextClassifier.create(context);
        }
    }
}
