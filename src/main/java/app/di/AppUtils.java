/*
 * Static helpers for an Android UI: they install window-insets listeners seeded with a view's
 * padding and margin, tint Lottie animations, build screen, padding and margin rectangles, inflate
 * layouts, and hand out spring animations cached per view and property in view tags. The color
 * code picks a dominant color from a sampled bitmap, converts between ARGB and Oklab, and darkens
 * a color until it meets a contrast ratio. The class keeps no state of its own; the spring cache
 * lives on each view, so repeated calls for one view and property share one animation.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import androidx.core.graphics.ColorUtils;
import androidx.dynamicanimation.animation.DynamicAnimation;
import kotlin.coroutines.CoroutineContext;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import android.annotation.SuppressLint;
import androidx.core.view.ViewCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.google.android.material.color.MaterialColors;
import kotlin.Pair;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;

import com.airbnb.lottie.LottieAnimationView;

import java.net.IDN;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@SuppressLint("RestrictedAPI")
public class AppUtils {
    /**
     * Two separate instances are created, so INSTANCE and instance are never the same object; with
     * no instance fields, either serves for the non-static color methods.
     */
    public static final AppUtils INSTANCE = new AppUtils();
    public static final AppUtils instance = new AppUtils();

    public AppUtils() {
    }

    /**
     * Padding and margin are copied into new Rects here, once, and handed to
     * InsetsPaddingListener; later changes to the view's own padding do not alter these stored
     * values.
     */
    public static final void attachInsetsListener(View v, Function4 listener) {
        Rect initialPadding = getPaddingRect(v);
        Rect initialMargin = getMarginRect(v);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(listener, initialPadding, initialMargin);
        ViewCompat.setOnApplyWindowInsetsListener(v, insetsListener);
        // Insets are requested at once only when the view already has a window; a detached view
        // gets an AttachStateListener instead.
        if (v.isAttachedToWindow()) {
            v.requestApplyInsets();
        } else {
            v.addOnAttachStateChangeListener(new AttachStateListener());
        }
    }

    /**
     * Arrays.copyOf detaches the KeyPath from the caller's varargs array; every layer matching the
     * path gets a COLOR_FILTER callback returning a fixed SimpleColorFilter of color.
     */
    public static final void addColorFilter(LottieAnimationView animationView, int color, String... keys) {
        KeyPath keyPath = new KeyPath(Arrays.copyOf(keys, keys.length));
        ColorFilter colorFilter = LottieProperty.COLOR_FILTER;
        SimpleColorFilter colorValue = new SimpleColorFilter(color);
        animationView.addValueCallback(keyPath, colorFilter, new LottieValueCallback<ColorFilter>(colorValue));
    }

    public static final void applyThemeColorFilter(LottieAnimationView animationView) {
        // The lone "**" key matches layers at any depth, so the whole animation is tinted with
        // primaryColorThin resolved from the view's theme.
        addColorFilter(animationView, MaterialColors.getColor(animationView, R.attr.primaryColorThin), "**");
    }

    public static final String getLocationName(Address address) {
        String locality = address.getLocality();
        if (locality == null && (locality = address.getSubLocality()) == null && (locality = address.getFeatureName()) == null && (locality = address.getThoroughfare()) == null && (locality = address.getSubAdminArea()) == null && (locality = address.getAdminArea()) == null) {
            return address.getAddressLine(0);
        }
        return locality;
    }

    /**
     * Runs the supplier once and pairs its result with the elapsed time in milliseconds as a
     * Double; 2,500,000 ns elapsed gives 2.5. An exception from the supplier propagates and no
     * time is returned.
     */
    public static final Pair timeSupplier(Function0 Function0) {
        long nanoTime = System.nanoTime();
        Object invoke = Function0.invoke();
        return new Pair<>(invoke, Double.valueOf(((double) (System.nanoTime() - nanoTime)) / 1000000.0d));
    }

    public static final Rect getMarginRect(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Layout params that are not MarginLayoutParams, including none at all, yield an all-zero
        // rectangle, so callers never get null.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams == null) {
            return new Rect(0, 0, 0, 0);
        }
        return new Rect(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
    }

    /**
     * Same steps as attachInsetsListener.
     */
    public static final void attachInsetsListenerAlt(View view, Function4 listener) {
        Rect initialPadding = getPaddingRect(view);
        Rect initialMargin = getMarginRect(view);

        InsetsPaddingListener insetsListener = new InsetsPaddingListener(listener, initialPadding, initialMargin);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);

        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new AttachStateListener());
        }
    }

    public static final Rect getScreenRect(View view) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // Right and bottom are left and top plus the current size, so a view not yet laid out
        // gives a zero-size rectangle at its screen position.
        return new Rect(iArr[0], iArr[1], iArr[0] + view.getWidth(), iArr[1] + view.getHeight());
    }

    public static final CoroutineScope newCoroutineScope() {
        // A SupervisorJob lets one child fail without cancelling its siblings or the scope;
        // children run on the main thread unless they switch dispatcher.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatcher = Dispatchers.getMain();
        CoroutineContext context = job.plus(dispatcher);
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * Bit 2 of mask restores stiffness 200 and bit 4 damping ratio 0.75; ignoredValue is never
     * read. Only a newly created spring is configured, so a later call with other stiffness or
     * damping gets the cached spring unchanged.
     */
    public static SpringAnimation createPropertyAnimator(View view, DynamicAnimation.ViewProperty property, float stiffness,
            float dampingRatio, Float ignoredValue, int mask) {
        try {
            if ((mask & 2) != 0) {
                stiffness = 200.0F;
            }
            if ((mask & 4) != 0) {
                dampingRatio = 0.75F;
            }
            SpringAnimation spring = null;
            int tagId;
            // Each of the fourteen supported properties has its own tag id, so springs for
            // different properties of one view never share a tag.
            if (Intrinsics.areEqual(property, DynamicAnimation.TRANSLATION_X)) {
                tagId = R.id.translation_x;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.TRANSLATION_Y)) {
                tagId = R.id.translation_y;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.TRANSLATION_Z)) {
                tagId = R.id.translation_z;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.SCALE_X)) {
                tagId = R.id.scale_x;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.SCALE_Y)) {
                tagId = R.id.scale_y;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.ROTATION)) {
                tagId = R.id.rotation;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.ROTATION_X)) {
                tagId = R.id.rotation_x;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.ROTATION_Y)) {
                tagId = R.id.rotation_y;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.X)) {
                tagId = R.id.x;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.Y)) {
                tagId = R.id.y;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.Z)) {
                tagId = R.id.z;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.ALPHA)) {
                tagId = R.id.alpha;
            } else if (Intrinsics.areEqual(property, DynamicAnimation.SCROLL_X)) {
                tagId = R.id.scroll_x;
            } else {
                if (!Intrinsics.areEqual(property, DynamicAnimation.SCROLL_Y)) {
                    // A custom ViewProperty ends here; the checked exception is caught below and
                    // rethrown unchecked by sneakyThrow.
                    throw new IllegalAccessException("Unknown ViewProperty: " + property);
                }
                tagId = R.id.scroll_y;
            }
            // The animation is cached on the view under the property's tag id
            Object tag = view.getTag(tagId);
            // A tag holding anything but a SpringAnimation is treated as empty and overwritten by
            // the new spring.
            if (tag instanceof SpringAnimation) {
                spring = (SpringAnimation) tag;
            }
            if (spring == null) {
                spring = new SpringAnimation(view, property);
                SpringForce config = new SpringForce();
                config.setDampingRatio(dampingRatio);
                config.setStiffness(stiffness);
                spring.setSpring(config);
                view.setTag(tagId, spring);
            }
            return spring;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * While the RecyclerView computes layout, an IllegalStateException is reported, not thrown,
     * and the check is posted again 100 ms later with no retry limit, reporting on each attempt;
     * otherwise action runs at once on the calling thread.
     */
    public static final void runWhenNotComputingLayout(RecyclerView recyclerView, Function0 action) {
        if (recyclerView.isComputingLayout()) {
            IllegalStateException e = new IllegalStateException("Trying to modify recycler view while computing layout.");
            ErrorReporter.INSTANCE.report(e, null);
            recyclerView.postDelayed(() -> runWhenNotComputingLayout(recyclerView, action), 100L);
        } else {
            action.invoke();
        }
    }

    public static View inflateView(ViewGroup parent, int layoutId, boolean attachToRoot, int mask) {
        // Bit 2 of mask forces attach to false. With attach false inflate returns the new view,
        // sized with parent's layout params but not added; with true it returns parent.
        boolean attach = (mask & 2) != 0 ? false : attachToRoot;
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attach);
    }

    public static final Rect getPaddingRect(View view) {
        return new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static final String toHexColor(int color) {
        // Masking with 0xFFFFFF drops alpha and %06X pads to six upper-case digits: 0x80FF8800
        // gives "#FF8800", 0xFF00000A gives "#00000A".
        return String.format(Locale.ROOT, "#%06X", Arrays.copyOf(new Object[]{color & 16777215}, 1));
    }

    public static final void addColorFilterForKey(LottieAnimationView lottieAnimationView, String key, int color) {
        // Appending "**" tints the layer named key and everything nested under it.
        addColorFilter(lottieAnimationView, color, key, "**");
    }

    /**
     * Finds the hue with the highest summed weight over a pixel grid, then returns the kept sample
     * of that hue with the highest summed score. Bit 2 of mask sets weightByValue true, bit 4 sets
     * sampleCount to 40; utils is not read. Weights are saturation × value, or minus saturation
     * when weightByValue is false.
     */
    public static int findDominantColor(AppUtils utils, Bitmap bitmap, boolean weightByValue, int sampleCount, int mask) {
        if ((mask & 2) != 0) {
            weightByValue = true;
        }
        if ((mask & 4) != 0) {
            sampleCount = 40;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // Spacing gives roughly sampleCount grid points: 400×400 with 40 samples gives sqrt(160000
        // / 40) = 63.2, step 63, 7 × 7 = 49 points. Tiny bitmaps give 0, raised to 1.
        int step = (int) Math.sqrt((double) (height * width) / sampleCount);
        if (step < 1) {
            step = 1;
        }
        float[] hsv = new float[3];
        float[] hueScores = new float[360];
        int bestHue = -1;
        int[] samples = new int[sampleCount];
        int sampleSize = 0;
        float bestHueScore = -1.0F;
        // First pass: find the hue with the highest accumulated score
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int pixel = bitmap.getPixel(x, y);
                // Pixels with alpha under 128 are skipped; the rest are made opaque so HSV and
                // stored samples ignore partial transparency.
                if ((pixel >> 24 & 0xff) >= 128) {
                    int opaque = pixel | 0xff000000;
                    Color.colorToHSV(opaque, hsv);
                    int hue = (int) hsv[0];
                    if (hue >= 0 && hue < 360) {
                        // Only the first sampleCount qualifying pixels are kept for the second
                        // pass, though every one adds to its hue's score.
                        if (sampleSize < sampleCount) {
                            samples[sampleSize] = opaque;
                            sampleSize++;
                        }
                        float weight = weightByValue ? hsv[1] * hsv[2] : -hsv[1];
                        hueScores[hue] += weight;
                        if (hueScores[hue] > bestHueScore) {
                            bestHueScore = hueScores[hue];
                            bestHue = hue;
                        }
                    }
                }
            }
        }
        // Opaque black is returned when no kept sample has the winning hue, for example a fully
        // transparent bitmap where bestHue stays -1.
        int result = -16777216;
        // Second pass: among the sampled colors of that hue, pick the best scoring one
        SparseArray<Float> scores = new SparseArray<>();
        float bestScore = -1.0F;
        for (int k = 0; k < sampleSize; k++) {
            int color = samples[k];
            Color.colorToHSV(color, hsv);
            if ((int) hsv[0] == bestHue) {
                float saturation = hsv[1];
                float value = hsv[2];
                // Samples in the same saturation/value bucket add up their scores: s = 0.5, v =
                // 0.8 give key 50 + 8000 = 8050.
                int key = (int) (100 * saturation) + (int) (10000 * value);
                float score;
                if (weightByValue) {
                    score = saturation * value;
                } else {
                    score = -saturation;
                }
                Float previous = scores.get(key);
                if (previous != null) {
                    score += previous;
                }
                scores.put(key, score);
                if (score > bestScore) {
                    result = color;
                    bestScore = score;
                }
            }
        }
        return result;
    }

    public static final Rect getScreenBounds(View view) {
        return getScreenRect(view);
    }

    /**
     * Channels are linearised through ColorMath.toLinear, mixed into l, m, s, cube-rooted and
     * recombined into L, a, b; OklabColor gets only these three values, so alpha is dropped.
     */
    public OklabColor argbToOklab(int color) {
        ColorMath.Companion colorMath = ColorMath.Companion;
        SrgbColor srgb = new SrgbColor(color);
        double red = colorMath.toLinear(srgb.red);
        double green = colorMath.toLinear(srgb.green);
        double blue = colorMath.toLinear(srgb.blue);
        double l = Math.cbrt(0.0514459929 * blue + (0.5363325363 * green + 0.4122214708 * red));
        double m = Math.cbrt(0.1073969566 * blue + (0.6806995451 * green + 0.2119034982 * red));
        double s = Math.cbrt(blue * 0.6299787005 + (green * 0.2817188376 + red * 0.0883024619));
        return new OklabColor(0.7936178F * m + 0.21045426F * l - 0.004072047F * s,
                1.9779985F * l - 2.4285922F * m + 0.4505937F * s,
                0.78277177F * m + 0.025904037F * l - 0.80867577F * s);
    }

    /**
     * Only lightness changes: color keeps its Lab a and b while its L is binary-searched between 0
     * and its own L until its contrast with other exceeds minContrast. colorIsFirst decides
     * whether color is the first argument to calculateContrast; the Lab values are always taken
     * from color.
     */
    public int findMaxChroma(int color, int other, boolean colorIsFirst, double minContrast) {
        int first = colorIsFirst ? color : other;
        if (!colorIsFirst) {
            other = color;
        }
        // A pair that already meets minContrast returns color untouched.
        // ColorUtils.calculateContrast throws if its second argument is not opaque.
        if (ColorUtils.calculateContrast(first, other) >= minContrast) {
            return color;
        }
        double[] lab = new double[3];
        ColorUtils.colorToLAB(colorIsFirst ? first : other, lab);
        double low = 0.0d;
        double high = lab[0];
        double labA = lab[1];
        double labB = lab[2];
        // Binary search on lightness until the contrast requirement is met
        for (int step = 0; step < 15 && high - low > 1.0E-5d; step++) {
            double mid = (low + high) / 2.0d;
            if (colorIsFirst) {
                first = ColorUtils.LABToColor(mid, labA, labB);
            } else {
                other = ColorUtils.LABToColor(mid, labA, labB);
            }
            if (ColorUtils.calculateContrast(first, other) > minContrast) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // If no tested lightness passed, low is still 0, so the result has L = 0 with the original
        // a and b.
        return ColorUtils.LABToColor(low, labA, labB);
    }

    /**
     * L, a and b become the cube roots of l, m, s, are cubed, mixed to linear RGB, clamped per
     * channel to 0..1, passed through ColorMath.toSrgb, scaled to 255, rounded and packed with
     * alpha 0xFF. L = 1, a = b = 0 gives l = m = s = 1 and each linear channel about 1.0.
     */
    public int oklabToArgb(OklabColor oklabColor) {
        double l = oklabColor.l;
        double a = oklabColor.a;
        double b = oklabColor.b;
        double lRoot = 0.2158037573 * b + (0.3963377774 * a + l);
        double mRoot = l - 0.1055613458 * a - 0.0638541728 * b;
        double sRoot = l - a * 0.0894841775 - b * 1.291485548;
        double lCube = lRoot * lRoot * lRoot;
        double mCube = mRoot * mRoot * mRoot;
        double sCube = sRoot * sRoot * sRoot;
        double red = RangesKt.coerceIn(0.2309699292 * sCube + (4.0767416621 * lCube - 3.3077115913 * mCube), 0.0, 1.0);
        double green = RangesKt.coerceIn(2.6097574011 * mCube + -1.2684380046 * lCube - 0.3413193965 * sCube, 0.0, 1.0);
        double blue = RangesKt.coerceIn(sCube * 1.707614701 + (lCube * -0.0041960863 - mCube * 0.7034186147), 0.0, 1.0);
        ColorMath.Companion companion = ColorMath.Companion;
        double r = companion.toSrgb(red);
        double r2 = companion.toSrgb(green);
        double r3 = companion.toSrgb(blue);
        return (MathKt.roundToInt(r * 255.0) & 0xff) << 16 | 0xff000000
                | (MathKt.roundToInt(r2 * 255.0) & 0xff) << 8
                | MathKt.roundToInt(r3 * 255.0) & 0xff;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // throwable passes unchanged; the return type only lets callers write throw
        // sneakyThrow(...), and the method never returns.
        throw (T) thrown;
    }
}
