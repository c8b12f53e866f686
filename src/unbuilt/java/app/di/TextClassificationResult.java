/*
 * Converts a platform TextClassification into a result holding its text, entity confidence scores,
 * actions and id. fromClassification first copies every entity with its score into a map, then
 * builds actions: on API 28 and later from each RemoteAction the classification carries, earlier
 * from its intent, label and icon as a single action. The static block prepares an empty icon for
 * that single action when no icon exists, and an EMPTY result.
 */
package app.di;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import androidx.core.app.RemoteActionCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@Deprecated
public final class TextClassificationResult {
    /**
     * Shared icon built in the static block from an empty byte array; used before API 28 when the
     * classification has no icon.
     */
    public static final IconCompat emptyIcon;
    /**
     * Shared result with null text and id and no entities or actions.
     */
    public static final TextClassificationResult EMPTY;
    public final List<RemoteActionCompat> actions;
    public final EntityMap entities;
    public final String id;
    public final String text;

    /**
     * Holds a text with start and end offsets and an id; the extras and bundle arguments are not
     * kept.
     */
    @Deprecated
    public static final class TextEntityRange {
        public final Long id;

        public final int end;

        public final CharSequence text;

        public final int start;

        public TextEntityRange(CharSequence charSequence, int i, int i2, Extras extras, Long l, Bundle bundle) {
            this.text = charSequence;
            this.start = i;
            this.end = i2;
            this.id = l;
        }
    }

    public TextClassificationResult(String str, List<RemoteActionCompat> list, EntityMap entityMap, String str2, Bundle bundle) {
        this.text = str;
        this.actions = list;
        this.entities = entityMap;
        this.id = str2;
    }

    public static TextClassificationResult fromClassification(Context context, TextClassification textClassification) {
        // A null classification fails here with NullPointerException before any work is done.
        Objects.requireNonNull(textClassification);
        ArrayList arrayList = new ArrayList();
        SimpleMap simpleMap = new SimpleMap();
        String text2 = textClassification.getText();
        if (text2 == null) {
            text2 = null;
        }
        // getId is read only on API 28 and later, so earlier releases get a null id.
        String id2 = Build.VERSION.SDK_INT >= 28 ? textClassification.getId() : null;
        int entityCount = textClassification.getEntityCount();
        boolean z = false;
        // Each entity name is put with its confidence score, so two entities give two puts.
        for (int i = 0; i < entityCount; i++) {
            String entity = textClassification.getEntity(i);
            simpleMap.put(entity, Float.valueOf(textClassification.getConfidenceScore(entity)));
        }
        // From API 28 each platform RemoteAction is converted to a RemoteActionCompat and added in
        // the order the classification returns them.
        if (Build.VERSION.SDK_INT >= 28) {
            for (RemoteAction remoteAction : textClassification.getActions()) {
                Objects.requireNonNull(remoteAction);
                RemoteActionCompat remoteActionCompat = new RemoteActionCompat(IconCompat.WxSraNmVWb3V88HqB(RemoteActionCompat.UvjfHm8MvS8gx4fdfteH.nRCT6ftsPuFlEjdS35gTL8ud1MK2(remoteAction)), RemoteActionCompat.UvjfHm8MvS8gx4fdfteH.YWbz3LjWF72Bz1TWushMTlOs(remoteAction), RemoteActionCompat.UvjfHm8MvS8gx4fdfteH.SrRMVwCHMrqf7R4RzbQf(remoteAction), RemoteActionCompat.UvjfHm8MvS8gx4fdfteH.X6KPiWby3T149A(remoteAction));
                remoteActionCompat.YWbz3LjWF72Bz1TWushMTlOs = RemoteActionCompat.UvjfHm8MvS8gx4fdfteH.XehpjYarpe4sNh(remoteAction);
                if (Build.VERSION.SDK_INT >= 28) {
                    remoteActionCompat.XehpjYarpe4sNh = RemoteActionCompat.hOddXyBrC5.X6KPiWby3T149A(remoteAction);
                }
                arrayList.add(remoteActionCompat);
            }
        } else if (!(textClassification.getIntent() == null || TextUtils.isEmpty(textClassification.getLabel()))) {
            // The request code is the text's hashCode, so the same text always gives the same
            // request code.
            PendingIntent activity = PendingIntent.getActivity(context, textClassification.getText().hashCode(), textClassification.getIntent(), 134217728);
            Drawable icon = textClassification.getIcon();
            CharSequence label = textClassification.getLabel();
            IconCompat iconCompat;
            // With no icon the shared empty icon stands in.
            if (icon == null) {
                iconCompat = emptyIcon;
            } else {
                Drawable drawable = textClassification.getIcon();
                // A BitmapDrawable supplies its bitmap directly, so nothing is drawn.
                if (drawable instanceof BitmapDrawable) {
                    iconCompat = IconCompat.SrRMVwCHMrqf7R4RzbQf(((BitmapDrawable) drawable).getBitmap());
                } else {
                    // Other drawables are rendered into a bitmap of their intrinsic size.
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Bounds cover the whole bitmap so the drawable fills it at its intrinsic
                    // size.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    iconCompat = IconCompat.SrRMVwCHMrqf7R4RzbQf(bitmap);
                }
            }
            RemoteActionCompat remoteActionCompat2 = new RemoteActionCompat(iconCompat, label, label, activity);
            // The flag is set only when the classification had its own icon, so the empty-icon
            // fallback leaves it false.
            if (icon != null) {
                z = true;
            }
            remoteActionCompat2.XehpjYarpe4sNh = z;
            arrayList.add(remoteActionCompat2);
        }
        return new TextClassificationResult(text2, arrayList, new EntityMap(simpleMap), id2, Bundle.EMPTY);
    }

    static {
        // Creates the shared empty icon with an empty byte array and both int fields zero.
        byte[] bArr = new byte[0];
        PorterDuff.Mode mode = IconCompat.DEFAULT_TINT_MODE;
        IconCompat iconCompat = new IconCompat(3);
        iconCompat.X6KPiWby3T149A = bArr;
        iconCompat.YWbz3LjWF72Bz1TWushMTlOs = 0;
        iconCompat.XehpjYarpe4sNh = 0;
        emptyIcon = iconCompat;
        EMPTY = new TextClassificationResult(null, new ArrayList(), new EntityMap(new SimpleMap()), null, Bundle.EMPTY);
    }

    @Override
    public String toString() {
        // Locale.US keeps the output independent of the device locale.
        Locale locale = Locale.US;
        return String.format(locale, "TextClassification {text=%s, entities=%s, actions=%s, id=%s}", new Object[]{this.text, this.entities, this.actions, this.id});
    }
}
