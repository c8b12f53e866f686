/*
 * Acts as a small provider keyed by the integer type and as a gradient parser. get returns a new
 * single-thread executor for type 1 and a new ProvidedDependency for any other type. parseGradient
 * reads a flat list of numbers: each color stop is four values (position, then red, green and blue
 * in 0..1), optionally followed by (position, opacity) pairs, and the result is ColorStops. When
 * opacity pairs are present, their positions are merged with the color positions, and each merged
 * stop gets an alpha or an RGB value found by interpolation.
 */
package app.di;

import android.graphics.Color;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GradientStopFactory implements Clearable, Typed, Provider {
    /**
     * Serves both as the provider selector in get and as the color-stop count in parseGradient,
     * where -1 means the count is taken from the array length; parsing can overwrite it.
     */
    public int type;

    public GradientStopFactory(int stopCount) {
        this.type = stopCount;
    }

    /**
     * Compares the calling thread's Looper with the main Looper; a thread with no Looper does not
     * match.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Object get() {
        switch (type) {
            case 1:
                {
                    ExecutorService service = Executors.newSingleThreadExecutor(ThreadFactories.DEFAULT);
                    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                    return service;
                }
            default:
                return new ProvidedDependency();
        }
    }

    @Override
    public Object parseGradient(JsonTokenReader reader, float f) throws JsonReadException {
        int i;
        ArrayList arrayList = new ArrayList();
        // When peek returns 1, the numbers are wrapped in an array that is opened here and closed
        // after reading.
        if (reader.peek() == 1) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            arrayList.add(Float.valueOf((float) reader.nextDouble()));
        }
        // Four values starting with 1.0 describe one stop at position 1. They are rewritten as two
        // stops of the same color at 0 and 1, and the count is forced to 2: [1, .2, .4, .6]
        // becomes [0, .2, .4, .6, 1, .2, .4, .6].
        if (arrayList.size() == 4 && ((Number) arrayList.get(0)).floatValue() == 1.0f) {
            arrayList.set(0, Float.valueOf(0.0f));
            arrayList.add(Float.valueOf(1.0f));
            arrayList.add(arrayList.get(1));
            arrayList.add(arrayList.get(2));
            arrayList.add(arrayList.get(3));
            type = 2;
        }
        if (i != 0) {
            reader.endArray();
        }
        // With -1, the count is the number of whole four-value groups. For example, 10 values give
        // 2 stops and leave one opacity pair.
        if (type == -1) {
            type = arrayList.size() / 4;
        }
        float[] fArr = new float[type];
        int[] iArr = new int[type];
        int red = 0;
        int green = 0;
        // For each group of four, index%4 selects the position (0) or red, green and blue (1 to
        // 3), each scaled to 0..255; the color is written when blue is read.
        for (int i3 = 0; i3 < type * 4; i3++) {
            int i4 = i3 / 4;
            double doubleValue = ((Number) arrayList.get(i3)).floatValue();
            int i5 = i3 % 4;
            if (i5 != 0) {
                if (i5 != 1) {
                    if (i5 != 2) {
                        if (i5 == 3) {
                            iArr[i4] = Color.argb(255, red, green, (int) (doubleValue * 255.0d));
                        }
                    } else {
                        green = (int) (doubleValue * 255.0d);
                    }
                } else {
                    red = (int) (doubleValue * 255.0d);
                }
            } else if (i4 > 0) {
                // A position not above the previous one is replaced by itself plus 0.01, so 0.5
                // after 0.5 becomes 0.51.
                float f2 = fArr[i4 - 1];
                float f3 = (float) doubleValue;
                if (f2 >= f3) {
                    fArr[i4] = f3 + 0.01f;
                } else {
                    fArr[i4] = (float) doubleValue;
                }
            } else {
                fArr[i4] = (float) doubleValue;
            }
        }
        ColorStops colorStops = new ColorStops(fArr, iArr);
        if (arrayList.size() <= type * 4) {
            return colorStops;
        }
        // The remaining values are opacity stops given as (position, opacity) pairs.
        int size = (arrayList.size() - (type * 4)) / 2;
        float[] fArr2 = new float[size];
        float[] fArr3 = new float[size];
        int i6 = 0;
        // Reading starts at type*4, which is even, so even indices are positions and odd indices
        // are opacities; the pair index advances after each opacity.
        for (int type2 = type * 4; type2 < arrayList.size(); type2++) {
            if (type2 % 2 == 0) {
                fArr2[i6] = ((Number) arrayList.get(type2)).floatValue();
            } else {
                fArr3[i6] = ((Number) arrayList.get(type2)).floatValue();
                i6++;
            }
        }
        // Merge the opacity stop positions into the color stop positions, dropping duplicates.
        float[] offsets = colorStops.positions;
        if (offsets.length == 0) {
            offsets = fArr2;
        } else if (size != 0) {
            int length = offsets.length + size;
            float[] fArr4 = new float[length];
            int i7 = 0;
            int i8 = 0;
            int i9 = 0;
            // Two-way merge of ascending arrays, where NaN marks an exhausted side. Equal
            // positions are written once and counted in i9. For example, colors [0, .5, 1] and
            // opacities [0, 1] give [0, .5, 1] plus two trailing slots, which the trim below
            // drops.
            for (int i10 = 0; i10 < length; i10++) {
                int length2 = offsets.length;
                float f4 = Float.NaN;
                float f5 = i7 < length2 ? offsets[i7] : Float.NaN;
                if (i8 < size) {
                    f4 = fArr2[i8];
                }
                if (!Float.isNaN(f4) && !(f5 < f4)) {
                    if (!Float.isNaN(f5) && !(f4 < f5)) {
                        fArr4[i10] = f5;
                        i7++;
                        i8++;
                        i9++;
                    } else {
                        fArr4[i10] = f4;
                        i8++;
                    }
                } else {
                    fArr4[i10] = f5;
                    i7++;
                }
            }
            if (i9 != 0) {
                int i11 = length - i9;
                offsets = new float[i11];
                System.arraycopy(fArr4, 0, offsets, 0, i11);
            } else {
                offsets = fArr4;
            }
        }
        int[] iArr2 = new int[offsets.length];
        for (int i12 = 0; i12 < offsets.length; i12++) {
            float f6 = offsets[i12];
            // Both searches assume ascending positions.
            int binarySearch = Arrays.binarySearch(fArr, f6);
            int binarySearch2 = Arrays.binarySearch(fArr2, f6);
            // A color-stop position keeps its RGB. It takes the first opacity at or before the
            // first opacity position, and the last opacity past the final one. Between two opacity
            // stops it interpolates: stops (0, 1) and (1, .5) at position .5 pass fraction .5 to
            // lerpFloat.
            if (binarySearch >= 0 && binarySearch2 <= 0) {
                int i13 = iArr[binarySearch];
                if (size < 2 || f6 <= fArr2[0]) {
                    f = fArr3[0];
                } else {
                    int i14 = 1;
                    while (true) {
                        if (i14 >= size) {
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        float f7 = fArr2[i14];
                        if (f7 < f6 && i14 != size - 1) {
                            i14++;
                        } else if (f7 <= f6) {
                            f = fArr3[i14];
                            break;
                        } else {
                            f = GeometryUtils.lerpFloat(fArr3[i14 - 1], fArr3[i14], (f6 - fArr2[i14 - 1]) / (fArr2[i14] - fArr2[i14 - 1]));
                            break;
                        }
                    }
                }
                iArr2[i12] = Color.argb((int) (f * 255.0f), Color.red(i13), Color.green(i13), Color.blue(i13));
            } else {
                // Other positions take the opacity at their index among the opacity stops, using
                // the insertion point decoded from a negative search result when there is no exact
                // match.
                if (binarySearch2 < 0) {
                    binarySearch2 = -(binarySearch2 + 1);
                }
                float f8 = fArr3[binarySearch2];
                if (type < 2 || f6 == fArr[0]) {
                    i = iArr[0];
                } else {
                    int i15 = 1;
                    while (true) {
                        if (i15 >= type) {
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        // Finds the first color stop at or past the position, capped at the last
                        // stop, and interpolates RGB from its predecessor; colors at 0 and 1 with
                        // position .25 give fraction .25.
                        if (fArr[i15] < f6 && i15 != type - 1) {
                            i15++;
                        } else {
                            float f10 = fArr[i15];
                            float f11 = fArr[i15 - 1];
                            float fraction = (f6 - f11) / (f10 - f11);
                            int endColor = iArr[i15];
                            int startColor = iArr[i15 - 1];
                            i = Color.argb((int) (f8 * 255.0f),
                                    GeometryUtils.lerpInt(Color.red(startColor), Color.red(endColor), fraction),
                                    GeometryUtils.lerpInt(Color.green(startColor), Color.green(endColor), fraction),
                                    GeometryUtils.lerpInt(Color.blue(startColor), Color.blue(endColor), fraction));
                            break;
                        }
                    }
                }
                iArr2[i12] = i;
            }
        }
        return new ColorStops(offsets, iArr2);
    }


    @Override
    public int getType() {
        // Because parsing can overwrite type, this reports the last stop count used.
        return type;
    }

    @Override
    public void onCleared() {
    }
}
