package app.di;

// Library copies that R8 merged into app/di/Browser.java, moved here unchanged (not built; the build
// uses the real libraries). Which library each part is:
//   defaultInstance / noOpInstance / emptyInstance / nullInstance, Browser(), Browser(Object): the
//     singletons and constructors of the merged library classes
//   crashlyticsLogger, isLoggable: Firebase Crashlytics' Logger ("FirebaseCrashlytics" tag, canLog)
//   ATTRS_NAME_ID_TAG / ATTRS_NAME_TAG: androidx.fragment's styleable arrays (<fragment>, FragmentContainerView)
//   defaultGradientStopFactory, parseGradient (ValueParser): Lottie's value parsers (IntegerParser)
//   readMetadata: androidx.emoji2.text.MetadataListReader.read(ByteBuffer)
//   currentTimeMillis / elapsedRealtime: a Play services / Firebase system clock
//   get() (ValueSupplier): a Play services flag supplier; resolve(Task) (TaskResolver): a Play services
//     Task continuation (Crashlytics' SequentialTaskRunner passes `new Browser(this)`)
//   createCache (CacheFactory), resolveIndex (IndexResolver), EventMarker, LogFilter: interfaces of merged
//     library classes
// The launcher's own part, launchCustomTab, stays in src/main/java/app/di/Browser.java.
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ConcurrentHashMap;

public class Browser implements ValueParser, CacheFactory, EventMarker, TaskResolver, LogFilter, ValueSupplier, IndexResolver {
    public static final Browser defaultInstance = new Browser();
    public static final Browser noOpInstance = new Browser();
    public static final Browser crashlyticsLogger = new Browser("FirebaseCrashlytics");

    public static final int[] ATTRS_NAME_ID_TAG = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};

    public static final int[] ATTRS_NAME_TAG = new int[]{android.R.attr.name, android.R.attr.tag};
    public static final Browser emptyInstance = new Browser();
    public static final Browser nullInstance = new Browser();
    public static final GradientStopFactory defaultGradientStopFactory = new GradientStopFactory(1);

    public Browser() {
    }

    public Browser(Object obj) {
    }

    /**
     * Finds the 'meta' table in a big-endian font table directory. Returns a reader for the first
     * 'Emji' or 'emji' entry. It works on a duplicate, so the caller's position and byte order are
     * untouched. Truncated data throws BufferUnderflowException.
     */
    public static OffsetIntReader readMetadata(ByteBuffer buffer) throws IOException {
        ByteBuffer data = buffer.duplicate();
        data.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) data).position(data.position() + 4);
        int rawCount = data.getShort() & 0xffff;
        int countTags = rawCount;
        // A directory with more than 100 tables is rejected.
        if (countTags <= 100) {
            ((Buffer) data).position(data.position() + 6);
            long j = -1;
            int i = 0;
            while (true) {
                if (i >= countTags) {
                    break;
                }
                // Each record holds a tag, 4 skipped bytes, an offset and 4 more skipped bytes.
                int tag = data.getInt();
                ((Buffer) data).position(data.position() + 4);
                // The mask reads the offset as unsigned, so 0xFFFFFFFF gives 4294967295, not -1.
                long offset = data.getInt() & 4294967295L;
                ((Buffer) data).position(data.position() + 4);
                // 'meta' table tag
                if (1835365473 != tag) {
                    i++;
                } else {
                    j = offset;
                    break;
                }
            }
            if (j != -1) {
                // Moves the position to j, used as an absolute index into the buffer.
                int skip = (int) (j - data.position());
                ((Buffer) data).position(data.position() + skip);
                ((Buffer) data).position(data.position() + 12);
                long itemCount = data.getInt() & 4294967295L;
                for (int i2 = 0; i2 < itemCount; i2++) {
                    // Each entry is 12 bytes: a tag, an offset relative to the meta table, and an
                    // ignored length.
                    int tag2 = data.getInt();
                    long offset2 = data.getInt() & 4294967295L;
                    data.getInt();
                    // 'Emji' or 'emji' metadata entry
                    if (1164798569 == tag2 || 1701669481 == tag2) {
                        ((Buffer) data).position((int) (offset2 + j));
                        OffsetIntReader offsetReader = new OffsetIntReader();
                        // The payload is little-endian. Its first int is an offset from the
                        // current position to where the reader starts.
                        data.order(ByteOrder.LITTLE_ENDIAN);
                        int i3 = data.getInt(data.position());
                        offsetReader.init(data.position() + i3, data);
                        return offsetReader;
                    }
                }
                throw new IOException("Cannot read metadata.");
            }
            throw new IOException("Cannot read metadata.");
        }
        throw new IOException("Cannot read metadata.");
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public int resolveIndex(int index, String name) {
        return index;
    }

    @Override
    public Object get() {
        FlagValueCache flag = ServiceRegistry.flags;
        return ProviderHolder.instance.getProvider().get();
    }

    @Override
    public Object parseGradient(JsonTokenReader vector, float translate) throws JsonParseError {
        // Rounds the scaled value half up, so 1.25 * 2 = 2.5 becomes 3.
        return Integer.valueOf(Math.round(JsonValueReader.readFloat(vector) * translate));
    }

    public boolean isLoggable(int i) {
        // Level 4 (INFO) and above is always loggable. Lower levels follow the system log setting
        // for the tag.
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i);
    }

    @Override
    public Object createCache() {
        // Returns a new map on every call.
        return new ConcurrentHashMap();
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Object resolve(Task task) {
        return null;
    }
}
