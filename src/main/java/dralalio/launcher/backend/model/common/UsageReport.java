/*
 * Holds an immutable report made of a UUID, a version code, three long timestamps, an offset,
 * flags and four lists of nested records, and ties each of the five types to kotlinx.serialization
 * through a Companion that returns a singleton $serializer. Each $serializer lists its fields in a
 * fixed index order and writes them in that order. It reads them either straight through or by
 * index in any order, setting one bit per field in a seen mask. Reading always ends in the type's
 * mask-taking constructor, which throws unless every field bit is set. The report's serializer
 * handles each list through a ListSerializer wrapped around the matching nested $serializer, so
 * nested records go through the same encode and decode path.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;
import shaded.UuidSerializer;

import java.util.List;
import java.util.UUID;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Top-level record whose fields are all public and final; one of the two constructors sets each of
 * them exactly once.
 */
public final class UsageReport {
    /**
     * Static entry point for getting the serializer; the null argument goes to the marker-taking
     * Companion constructor, which ignores it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Encoded and decoded through UuidSerializer. equals tolerates null here, but hashCode calls
     * usageId.hashCode() directly, so a report must have a non-null id before it is hashed.
     */
    public final UUID usageId;
    public final int versionCode;

    /**
     * Three longs carried as plain numbers; the code gives them no unit and no ordering, and
     * hashCode folds the high and low 32 bits of each into one int.
     */
    public final long uploadTime;
    public final long startTime;
    public final long endTime;
    public final int timeZoneOffset;

    /**
     * Carried unchanged through encode, decode, equals and hashCode; no bit is tested anywhere in
     * this class.
     */
    public final int flags;

    /**
     * Four nested lists, each serialized as a list of the matching nested type. hashCode calls
     * hashCode on each one, so none may be null at that point; an empty list is valid and hashes
     * as 1 under the java.util.List contract.
     */
    public final List<FeedEntry> feedEntries;
    public final List<Launch> launches;
    public final List<Activity> activities;
    public final List<SurveyResult> surveyResults;

    // Used by the serializer; each bit of seen1 marks a field that was decoded.
    public UsageReport(int seen1, UUID usageId, int versionCode, long uploadTime, long startTime, long endTime,
                       int timeZoneOffset, int flags, List<FeedEntry> feedEntries, List<Launch> launches,
                       List<Activity> activities, List<SurveyResult> surveyResults) {
        // 2047 is 0x7ff, the eleven low bits, one per field in descriptor order; the mask drops
        // any higher bits before the test. Example: a stream that lacks only launches (bit 0x100)
        // gives seen1 = 2047 - 256 = 1791, which fails the test.
        if (2047 != (seen1 & 0x7ff)) {
            // The library call builds an exception naming the unset fields from the descriptor and
            // throws it; the throw null after it only keeps control from falling through to the
            // assignments.
            PluginExceptionsKt.throwMissingFieldException(seen1, 2047, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Every value is stored as passed in, including the list references, so the report shares
        // its lists with whoever built them.
        this.usageId = usageId;
        this.versionCode = versionCode;
        this.uploadTime = uploadTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
        this.feedEntries = feedEntries;
        this.launches = launches;
        this.activities = activities;
        this.surveyResults = surveyResults;
    }

    /**
     * Constructor for callers building a report directly. Unlike the mask-taking one it checks
     * nothing, so a null id or a null list is accepted here and only fails later, in hashCode.
     */
    public UsageReport(UUID usageId, int versionCode, long uploadTime, long startTime, long endTime, int timeZoneOffset,
                       int flags, List<FeedEntry> feedEntries, List<Launch> launches, List<Activity> activities,
                       List<SurveyResult> surveyResults) {
        this.usageId = usageId;
        this.versionCode = versionCode;
        this.uploadTime = uploadTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
        this.feedEntries = feedEntries;
        this.launches = launches;
        this.activities = activities;
        this.surveyResults = surveyResults;
    }

    /**
     * Value equality over all eleven fields, returning false at the first field that differs, so
     * the order of the checks affects only how soon it stops.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false before any field is read.
        if (!(o instanceof UsageReport)) return false;

        UsageReport that = (UsageReport) o;

        // Reference fields are compared through Intrinsics.areEqual and primitives with ==. Every
        // field compared here is also folded into hashCode, which keeps equal reports hashing
        // alike; a new field belongs in both or in neither.
        if (!Intrinsics.areEqual(usageId, that.usageId)) return false;
        if (versionCode != that.versionCode) return false;
        if (uploadTime != that.uploadTime) return false;
        if (startTime != that.startTime) return false;
        if (endTime != that.endTime) return false;
        if (timeZoneOffset != that.timeZoneOffset) return false;
        if (flags != that.flags) return false;
        // The lists are compared with their own equals, which under the List contract means the
        // same size and pairwise-equal elements in the same order, so the nested types' equals
        // decide the result.
        if (!Intrinsics.areEqual(feedEntries, that.feedEntries)) return false;
        if (!Intrinsics.areEqual(launches, that.launches)) return false;
        if (!Intrinsics.areEqual(activities, that.activities)) return false;
        if (!Intrinsics.areEqual(surveyResults, that.surveyResults)) return false;
        return true;
    }

    /**
     * Folds the fields in the same order that equals compares them, using the usual multiply-by-31
     * scheme.
     */
    @Override
    public int hashCode() {
        // usageId is dereferenced without a null guard, unlike the null-tolerant comparison in
        // equals.
        int result = usageId.hashCode();
        // Multiplying by 31 wraps on int overflow, which Java defines, so the result stays
        // deterministic for any field values.
        result = 31 * result + versionCode;
        // A long is reduced to an int by XORing its high 32 bits into its low 32 bits, the same
        // mix Long.hashCode uses. For uploadTime = 4294967298 (high word 1, low word 2) the term
        // is 1 ^ 2 = 3.
        result = 31 * result + (int)(uploadTime ^ (uploadTime >>> 32));
        result = 31 * result + (int)(startTime ^ (startTime >>> 32));
        result = 31 * result + (int)(endTime ^ (endTime >>> 32));
        result = 31 * result + timeZoneOffset;
        result = 31 * result + flags;
        // List.hashCode combines the element hashes in order, so each nested record's own hashCode
        // feeds into this term.
        result = 31 * result + feedEntries.hashCode();
        result = 31 * result + launches.hashCode();
        result = 31 * result + activities.hashCode();
        result = 31 * result + surveyResults.hashCode();
        return result;
    }

    /**
     * Lists render through their own toString, so each element shows up in its nested Launch(...),
     * Activity(...), FeedEntry(...) or SurveyResult(...) form.
     */
    @Override
    public String toString() {
        return "UsageReport(" +
                "usageId=" + usageId +
                ", versionCode=" + versionCode +
                ", uploadTime=" + uploadTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", timeZoneOffset=" + timeZoneOffset +
                ", flags=" + flags +
                ", feedEntries=" + feedEntries +
                ", launches=" + launches +
                ", activities=" + activities +
                ", surveyResults=" + surveyResults +
                ')';
    }

    /**
     * One launch record. className is its only nullable field, as both its nullable serializer and
     * its null-guarded hash show.
     */
    public final static class Launch {
        public static final Companion Companion = new Companion(null);
        public final String packageName;
        /**
         * May be null: it is serialized through a nullable String serializer and hashes as 0 when
         * absent.
         */
        public final String className;
        public final int infoType;
        public final long time;
        public final int timeZoneOffset;
        public final int duration;
        public final int flags;

        // Used by the serializer; each bit of seen1 marks a field that was decoded.
        public Launch(int seen1, String packageName, String className, int infoType, long time,
                      int timeZoneOffset, int duration, int flags) {
            // 127 is 0x7f, the seven low bits for the seven Launch fields. If only duration (bit
            // 0x20) never arrived, seen1 would be 127 - 32 = 95 and this check would throw.
            if (127 != (seen1 & 0x7f)) {
                PluginExceptionsKt.throwMissingFieldException(seen1, 127, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.packageName = packageName;
            this.className = className;
            this.infoType = infoType;
            this.time = time;
            this.timeZoneOffset = timeZoneOffset;
            this.duration = duration;
            this.flags = flags;
        }

        /**
         * Builds a Launch with no checks; packageName has to be non-null for hashCode to work,
         * while className may be null.
         */
        public Launch(String packageName, String className, int infoType, long time,
                      int timeZoneOffset, int duration, int flags) {
            this.packageName = packageName;
            this.className = className;
            this.infoType = infoType;
            this.time = time;
            this.timeZoneOffset = timeZoneOffset;
            this.duration = duration;
            this.flags = flags;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof Launch)) return false;

            Launch launch = (Launch) o;

            // areEqual treats two nulls as equal, which matters for className; packageName goes
            // through the same null-tolerant path even though hashCode requires it to be non-null.
            if (!Intrinsics.areEqual(packageName, launch.packageName)) return false;
            if (!Intrinsics.areEqual(className, launch.className)) return false;
            if (infoType != launch.infoType) return false;
            if (time != launch.time) return false;
            if (timeZoneOffset != launch.timeZoneOffset) return false;
            if (duration != launch.duration) return false;
            if (flags != launch.flags) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // packageName is dereferenced directly while className is guarded to 0, matching which
            // of the two strings the serializer lets be null.
            int result = packageName.hashCode();
            result = 31 * result + (className != null ? className.hashCode() : 0);
            result = 31 * result + infoType;
            // Same high-word XOR fold as in UsageReport; a time of 0 and a time of
            // 0x0000000100000001 both reduce to 0 and collide.
            result = 31 * result + (int)(time ^ (time >>> 32));
            result = 31 * result + timeZoneOffset;
            result = 31 * result + duration;
            result = 31 * result + flags;
            return result;
        }

        @Override
        public String toString() {
            // Prints a null className as the text null, since string concatenation converts null
            // that way.
            return "Launch(" +
                    "packageName=" + packageName +
                    ", className=" + className +
                    ", infoType=" + infoType +
                    ", time=" + time +
                    ", timeZoneOffset=" + timeZoneOffset +
                    ", duration=" + duration +
                    ", flags=" + flags +
                    ')';
        }

        /**
         * Returns Launch's serializer. The static Companion field calls the marker variant with
         * null, and both constructors do nothing.
         */
        public static final class Companion {
            public Companion() {}

            public Companion(DefaultConstructorMarker marker) {}

            public final KSerializer<Launch> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Singleton serializer that maps a Launch to seven indexed elements. An element's index
         * must stay the same in the descriptor, childSerializers, deserialize and serialize, or
         * values will land in the wrong fields.
         */
        public static final class $serializer implements GeneratedSerializer<Launch> {
            /**
             * Declared before descriptor so that, in textual static-initialization order, the
             * static block below hands the descriptor an already-built instance; swapping the two
             * would pass null.
             */
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The string is the serial name recorded in the descriptor, and 7 is the element
                // count, which must equal the number of addElement calls below.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                        "dralalio.launcher.backend.model.common.UsageReport.Launch", INSTANCE, 7);
                // The false argument marks the element as not optional, so every Launch field is
                // required, which fits the 127 mask check in the constructor.
                serialDescriptor.addElement("packageName", false);
                serialDescriptor.addElement("className", false);
                serialDescriptor.addElement("infoType", false);
                serialDescriptor.addElement("time", false);
                serialDescriptor.addElement("timeZoneOffset", false);
                serialDescriptor.addElement("duration", false);
                serialDescriptor.addElement("flags", false);
                descriptor = serialDescriptor;
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                KSerializer<?>[] serializers = new KSerializer<?>[7];
                serializers[0] = StringSerializer.INSTANCE;
                serializers[1] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
                serializers[2] = IntSerializer.INSTANCE;
                serializers[3] = LongSerializer.INSTANCE;
                serializers[4] = IntSerializer.INSTANCE;
                serializers[5] = IntSerializer.INSTANCE;
                serializers[6] = IntSerializer.INSTANCE;
                return serializers;
            }

            @Override
            public Launch deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder input = decoder.beginStructure(descriptor);
                String packageName;
                String className;
                int infoType;
                long time;
                int timeZoneOffset;
                int duration;
                int flags;
                int seen;
                // Formats that report sequential decoding supply all elements in descriptor order,
                // so each index is read once and seen is set to all seven bits at once.
                if (input.decodeSequentially()) {
                    packageName = input.decodeStringElement(descriptor, 0);
                    // The trailing null is the previous value for this element; nothing has been
                    // read for it yet in this branch.
                    className = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
                    infoType = input.decodeIntElement(descriptor, 2);
                    time = input.decodeLongElement(descriptor, 3);
                    timeZoneOffset = input.decodeIntElement(descriptor, 4);
                    duration = input.decodeIntElement(descriptor, 5);
                    flags = input.decodeIntElement(descriptor, 6);
                    seen = 127;
                } else {
                    // These zero and null values stay in place only until their element arrives; a
                    // field that never arrives fails the constructor check, so its default never
                    // reaches a Launch.
                    packageName = null;
                    className = null;
                    infoType = 0;
                    time = 0L;
                    timeZoneOffset = 0;
                    duration = 0;
                    flags = 0;
                    seen = 0;
                    boolean reading = true;
                    while (reading) {
                        // Yields the index of the next element present in the input, in whatever
                        // order the input holds them, or -1 once the structure is exhausted.
                        int index = input.decodeElementIndex(descriptor);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                packageName = input.decodeStringElement(descriptor, 0);
                                // Each case ORs in its own bit, 1 shifted left by the index. A
                                // repeated element overwrites the earlier value and leaves seen
                                // unchanged.
                                seen |= 1;
                                break;
                            case 1:
                                // Hands the className decoded so far to the library as the
                                // previous value, so a repeated key sees the earlier value.
                                className = input.decodeNullableSerializableElement(descriptor, 1,
                                        StringSerializer.INSTANCE, className);
                                seen |= 2;
                                break;
                            case 2:
                                infoType = input.decodeIntElement(descriptor, 2);
                                seen |= 4;
                                break;
                            case 3:
                                time = input.decodeLongElement(descriptor, 3);
                                seen |= 8;
                                break;
                            case 4:
                                timeZoneOffset = input.decodeIntElement(descriptor, 4);
                                seen |= 0x10;
                                break;
                            case 5:
                                duration = input.decodeIntElement(descriptor, 5);
                                seen |= 0x20;
                                break;
                            case 6:
                                flags = input.decodeIntElement(descriptor, 6);
                                seen |= 0x40;
                                break;
                            default:
                                // Any index outside 0 to 6 stops the read with that index, before
                                // endStructure is reached.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
                // Reached only after the loop or the sequential branch finishes normally; the
                // structure is closed before the object is built.
                input.endStructure(descriptor);
                // Example: all seven elements in shuffled order still yield seen =
                // 1|2|4|8|16|32|64 = 127, so the Launch is built.
                return new Launch(seen, packageName, className, infoType, time, timeZoneOffset, duration, flags);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, Launch launch) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeStringElement(descriptor, 0, launch.packageName);
                // Uses the nullable element path, so a Launch with a null className is accepted by
                // this call.
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, launch.className);
                output.encodeIntElement(descriptor, 2, launch.infoType);
                output.encodeLongElement(descriptor, 3, launch.time);
                output.encodeIntElement(descriptor, 4, launch.timeZoneOffset);
                output.encodeIntElement(descriptor, 5, launch.duration);
                output.encodeIntElement(descriptor, 6, launch.flags);
                output.endStructure(descriptor);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * All-primitive record of three ints and two longs, counting flags, so no field can be null
     * and neither equals nor hashCode needs a null guard.
     */
    public final static class Activity {
        public static final Companion Companion = new Companion(null);
        public final int type;
        public final long startTime;
        public final long duration;
        public final int timeZoneOffset;

        public final int flags;

        // Used by the serializer; each bit of seen1 marks a field that was decoded.
        public Activity(int seen1, int type, long startTime, long duration, int timeZoneOffset, int flags) {
            // 31 is 0x1f, five bits for five fields. If only timeZoneOffset (bit 8) is missing,
            // seen1 is 31 - 8 = 23 and this throws.
            if (31 != (seen1 & 0x1f)) {
                PluginExceptionsKt.throwMissingFieldException(seen1, 31, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.type = type;
            this.startTime = startTime;
            this.duration = duration;
            this.timeZoneOffset = timeZoneOffset;
            this.flags = flags;
        }

        /**
         * Direct constructor; with only primitive fields there are no nulls to reject.
         */
        public Activity(int type, long startTime, long duration, int timeZoneOffset, int flags) {
            this.type = type;
            this.startTime = startTime;
            this.duration = duration;
            this.timeZoneOffset = timeZoneOffset;
            this.flags = flags;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof Activity)) return false;

            Activity activity = (Activity) o;

            if (type != activity.type) return false;
            if (startTime != activity.startTime) return false;
            if (duration != activity.duration) return false;
            if (timeZoneOffset != activity.timeZoneOffset) return false;
            if (flags != activity.flags) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Starts from type itself instead of an object hash, since every field here is
            // primitive.
            int result = type;
            result = 31 * result + (int)(startTime ^ (startTime >>> 32));
            // Example: duration = -1 has high and low words both 0xffffffff, so the XOR is 0 and
            // it folds to the same term as duration = 0.
            result = 31 * result + (int)(duration ^ (duration >>> 32));
            result = 31 * result + timeZoneOffset;
            result = 31 * result + flags;
            return result;
        }

        @Override
        public String toString() {
            return "Activity(" +
                    "type=" + type +
                    ", startTime=" + startTime +
                    ", duration=" + duration +
                    ", timeZoneOffset=" + timeZoneOffset +
                    ", flags=" + flags +
                    ')';
        }

        /**
         * Returns Activity's serializer; the static field on Activity builds this Companion
         * through the marker-taking constructor with null.
         */
        public static final class Companion {
            public Companion() {}

            public Companion(DefaultConstructorMarker marker) {}

            public final KSerializer<Activity> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Singleton serializer for the five primitive Activity elements; each index must agree
         * across the descriptor, childSerializers, deserialize and serialize.
         */
        public static final class $serializer implements GeneratedSerializer<Activity> {
            /**
             * Initialized before the static block runs, so the descriptor receives a non-null
             * serializer.
             */
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The element count 5 must equal the number of addElement calls that follow.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                        "dralalio.launcher.backend.model.common.UsageReport.Activity", INSTANCE, 5);
                serialDescriptor.addElement("type", false);
                serialDescriptor.addElement("startTime", false);
                serialDescriptor.addElement("duration", false);
                serialDescriptor.addElement("timeZoneOffset", false);
                serialDescriptor.addElement("flags", false);
                descriptor = serialDescriptor;
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                // Indices 1 and 2 are longs and the rest ints, matching the decode and encode
                // calls used for each index.
                KSerializer<?>[] serializers = new KSerializer<?>[5];
                serializers[0] = IntSerializer.INSTANCE;
                serializers[1] = LongSerializer.INSTANCE;
                serializers[2] = LongSerializer.INSTANCE;
                serializers[3] = IntSerializer.INSTANCE;
                serializers[4] = IntSerializer.INSTANCE;
                return serializers;
            }

            @Override
            public Activity deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder input = decoder.beginStructure(descriptor);
                int type;
                long startTime;
                long duration;
                int timeZoneOffset;
                int flags;
                int seen;
                // In the sequential branch the five elements are read in order, and seen is set
                // directly to 31, all five bits.
                if (input.decodeSequentially()) {
                    type = input.decodeIntElement(descriptor, 0);
                    startTime = input.decodeLongElement(descriptor, 1);
                    duration = input.decodeLongElement(descriptor, 2);
                    timeZoneOffset = input.decodeIntElement(descriptor, 3);
                    flags = input.decodeIntElement(descriptor, 4);
                    seen = 31;
                } else {
                    type = 0;
                    startTime = 0L;
                    duration = 0L;
                    timeZoneOffset = 0;
                    flags = 0;
                    seen = 0;
                    boolean reading = true;
                    // Loops until decodeElementIndex returns -1, accepting elements in any order
                    // and setting bit 1 << index for each.
                    while (reading) {
                        int index = input.decodeElementIndex(descriptor);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                type = input.decodeIntElement(descriptor, 0);
                                seen |= 1;
                                break;
                            case 1:
                                startTime = input.decodeLongElement(descriptor, 1);
                                seen |= 2;
                                break;
                            case 2:
                                duration = input.decodeLongElement(descriptor, 2);
                                seen |= 4;
                                break;
                            case 3:
                                timeZoneOffset = input.decodeIntElement(descriptor, 3);
                                seen |= 8;
                                break;
                            case 4:
                                flags = input.decodeIntElement(descriptor, 4);
                                // Index 4 sets 0x10, the top bit of the 31 mask; after all five
                                // cases seen is 1|2|4|8|16 = 31.
                                seen |= 0x10;
                                break;
                            default:
                                // An index outside 0 to 4 aborts decoding and leaves the structure
                                // open.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
                input.endStructure(descriptor);
                // The constructor throws for any missing element, so the zero defaults above never
                // reach a returned Activity.
                return new Activity(seen, type, startTime, duration, timeZoneOffset, flags);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, Activity activity) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeIntElement(descriptor, 0, activity.type);
                output.encodeLongElement(descriptor, 1, activity.startTime);
                output.encodeLongElement(descriptor, 2, activity.duration);
                output.encodeIntElement(descriptor, 3, activity.timeZoneOffset);
                output.encodeIntElement(descriptor, 4, activity.flags);
                output.endStructure(descriptor);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                // No type parameters, so the shared empty array is returned.
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * Record of two strings and four ints; as in Launch, className may be null and packageName may
     * not.
     */
    public final static class FeedEntry {
        public static final Companion Companion = new Companion(null);
        public final String packageName;
        public final String className;
        public final int infoType;
        public final int feedType;
        public final int feedGroup;

        public final int flags;

        // Used by the serializer; each bit of seen1 marks a field that was decoded.
        public FeedEntry(int seen1, String packageName, String className, int infoType, int feedType,
                         int feedGroup, int flags) {
            // 63 is 0x3f, six bits for six fields. If only feedGroup (bit 0x10) is absent, seen1
            // is 63 - 16 = 47 and this throws.
            if (63 != (seen1 & 0x3f)) {
                PluginExceptionsKt.throwMissingFieldException(seen1, 63, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.packageName = packageName;
            this.className = className;
            this.infoType = infoType;
            this.feedType = feedType;
            this.feedGroup = feedGroup;
            this.flags = flags;
        }

        /**
         * Unchecked constructor; packageName must be non-null for hashCode, while className may be
         * null.
         */
        public FeedEntry(String packageName, String className, int infoType, int feedType,
                         int feedGroup, int flags) {
            this.packageName = packageName;
            this.className = className;
            this.infoType = infoType;
            this.feedType = feedType;
            this.feedGroup = feedGroup;
            this.flags = flags;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof FeedEntry)) return false;

            FeedEntry feedEntry = (FeedEntry) o;

            // areEqual treats two nulls as equal, so two entries that both lack a className
            // compare equal on that field.
            if (!Intrinsics.areEqual(packageName, feedEntry.packageName)) return false;
            if (!Intrinsics.areEqual(className, feedEntry.className)) return false;
            if (infoType != feedEntry.infoType) return false;
            if (feedType != feedEntry.feedType) return false;
            if (feedGroup != feedEntry.feedGroup) return false;
            if (flags != feedEntry.flags) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // packageName is dereferenced directly, while className is null-guarded to 0, as in
            // Launch.
            int result = packageName.hashCode();
            result = 31 * result + (className != null ? className.hashCode() : 0);
            result = 31 * result + infoType;
            result = 31 * result + feedType;
            result = 31 * result + feedGroup;
            result = 31 * result + flags;
            return result;
        }

        @Override
        public String toString() {
            return "FeedEntry(" +
                    "packageName=" + packageName +
                    ", className=" + className +
                    ", infoType=" + infoType +
                    ", feedType=" + feedType +
                    ", feedGroup=" + feedGroup +
                    ", flags=" + flags +
                    ')';
        }

        /**
         * Returns FeedEntry's serializer; the marker constructor is the one the static Companion
         * field calls, with null.
         */
        public static final class Companion {
            public Companion() {}

            public Companion(DefaultConstructorMarker marker) {}

            public final KSerializer<FeedEntry> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Singleton serializer for FeedEntry's six elements; index positions are shared by the
         * descriptor, childSerializers and both read and write paths.
         */
        public static final class $serializer implements GeneratedSerializer<FeedEntry> {
            /**
             * Set before the static block, which passes this instance to the descriptor
             * constructor.
             */
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // Six elements, matching the six addElement calls and the 63 mask in the
                // constructor.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                        "dralalio.launcher.backend.model.common.UsageReport.FeedEntry", INSTANCE, 6);
                serialDescriptor.addElement("packageName", false);
                serialDescriptor.addElement("className", false);
                serialDescriptor.addElement("infoType", false);
                serialDescriptor.addElement("feedType", false);
                serialDescriptor.addElement("feedGroup", false);
                serialDescriptor.addElement("flags", false);
                descriptor = serialDescriptor;
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                KSerializer<?>[] serializers = new KSerializer<?>[6];
                serializers[0] = StringSerializer.INSTANCE;
                // Only index 1 is nullable, which lets a null className pass through.
                serializers[1] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
                serializers[2] = IntSerializer.INSTANCE;
                serializers[3] = IntSerializer.INSTANCE;
                serializers[4] = IntSerializer.INSTANCE;
                serializers[5] = IntSerializer.INSTANCE;
                return serializers;
            }

            @Override
            public FeedEntry deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder input = decoder.beginStructure(descriptor);
                String packageName;
                String className;
                int infoType;
                int feedType;
                int feedGroup;
                int flags;
                int seen;
                // Sequential formats deliver all six elements in order; seen becomes 63 without
                // any per-element bookkeeping.
                if (input.decodeSequentially()) {
                    packageName = input.decodeStringElement(descriptor, 0);
                    // The null is the previous value, since no className has been decoded yet on
                    // this path.
                    className = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
                    infoType = input.decodeIntElement(descriptor, 2);
                    feedType = input.decodeIntElement(descriptor, 3);
                    feedGroup = input.decodeIntElement(descriptor, 4);
                    flags = input.decodeIntElement(descriptor, 5);
                    seen = 63;
                } else {
                    packageName = null;
                    className = null;
                    infoType = 0;
                    feedType = 0;
                    feedGroup = 0;
                    flags = 0;
                    seen = 0;
                    boolean reading = true;
                    while (reading) {
                        // Non-sequential formats hand back indices in input order until -1; each
                        // case sets bit 1 << index.
                        int index = input.decodeElementIndex(descriptor);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                packageName = input.decodeStringElement(descriptor, 0);
                                seen |= 1;
                                break;
                            case 1:
                                // The className read so far is passed as the previous value when
                                // the key appears again.
                                className = input.decodeNullableSerializableElement(descriptor, 1,
                                        StringSerializer.INSTANCE, className);
                                seen |= 2;
                                break;
                            case 2:
                                infoType = input.decodeIntElement(descriptor, 2);
                                seen |= 4;
                                break;
                            case 3:
                                feedType = input.decodeIntElement(descriptor, 3);
                                seen |= 8;
                                break;
                            case 4:
                                feedGroup = input.decodeIntElement(descriptor, 4);
                                seen |= 0x10;
                                break;
                            case 5:
                                flags = input.decodeIntElement(descriptor, 5);
                                seen |= 0x20;
                                break;
                            default:
                                // Unknown indices stop decoding right away with that index.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
                input.endStructure(descriptor);
                // Example: an input missing only infoType leaves seen = 63 - 4 = 59, and the
                // constructor throws instead of building an entry with infoType 0.
                return new FeedEntry(seen, packageName, className, infoType, feedType, feedGroup, flags);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, FeedEntry feedEntry) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeStringElement(descriptor, 0, feedEntry.packageName);
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, feedEntry.className);
                output.encodeIntElement(descriptor, 2, feedEntry.infoType);
                output.encodeIntElement(descriptor, 3, feedEntry.feedType);
                output.encodeIntElement(descriptor, 4, feedEntry.feedGroup);
                output.encodeIntElement(descriptor, 5, feedEntry.flags);
                output.endStructure(descriptor);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                // FeedEntry has no type parameters.
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * Record of ints, one long and one required string: questionReference uses the plain String
     * serializer and is hashed without a null guard.
     */
    public final static class SurveyResult {
        public static final Companion Companion = new Companion(null);
        public final int questionType;
        public final String questionReference;
        public final int answer;
        public final long time;
        public final int timeZoneOffset;
        public final int flags;

        // Used by the serializer; each bit of seen1 marks a field that was decoded.
        public SurveyResult(int seen1, int questionType, String questionReference, int answer, long time,
                            int timeZoneOffset, int flags) {
            // 63 covers the six fields. If only answer (bit 4) is missing, seen1 is 63 - 4 = 59
            // and this throws.
            if (63 != (seen1 & 0x3f)) {
                PluginExceptionsKt.throwMissingFieldException(seen1, 63, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.questionType = questionType;
            this.questionReference = questionReference;
            this.answer = answer;
            this.time = time;
            this.timeZoneOffset = timeZoneOffset;
            this.flags = flags;
        }

        /**
         * Unchecked constructor; questionReference must be non-null for hashCode.
         */
        public SurveyResult(int questionType, String questionReference, int answer, long time,
                            int timeZoneOffset, int flags) {
            this.questionType = questionType;
            this.questionReference = questionReference;
            this.answer = answer;
            this.time = time;
            this.timeZoneOffset = timeZoneOffset;
            this.flags = flags;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof SurveyResult)) return false;

            SurveyResult that = (SurveyResult) o;

            if (questionType != that.questionType) return false;
            // areEqual tolerates null here even though hashCode does not.
            if (!Intrinsics.areEqual(questionReference, that.questionReference)) return false;
            if (answer != that.answer) return false;
            if (time != that.time) return false;
            if (timeZoneOffset != that.timeZoneOffset) return false;
            if (flags != that.flags) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = questionType;
            // questionReference.hashCode() is called directly, so a SurveyResult built with a null
            // reference cannot be hashed.
            result = 31 * result + questionReference.hashCode();
            result = 31 * result + answer;
            result = 31 * result + (int)(time ^ (time >>> 32));
            result = 31 * result + timeZoneOffset;
            result = 31 * result + flags;
            return result;
        }

        @Override
        public String toString() {
            return "SurveyResult(" +
                    "questionType=" + questionType +
                    ", questionReference=" + questionReference +
                    ", answer=" + answer +
                    ", time=" + time +
                    ", timeZoneOffset=" + timeZoneOffset +
                    ", flags=" + flags +
                    ')';
        }

        /**
         * Returns SurveyResult's serializer; the static Companion field calls the marker variant
         * with null.
         */
        public static final class Companion {
            public Companion() {}

            public Companion(DefaultConstructorMarker marker) {}

            public final KSerializer<SurveyResult> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Singleton serializer for SurveyResult's six elements, with the same index agreement
         * across descriptor, childSerializers, deserialize and serialize.
         */
        public static final class $serializer implements GeneratedSerializer<SurveyResult> {
            /**
             * Initialized ahead of the static block so that the descriptor is built with a
             * non-null serializer.
             */
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // Six elements, matching the six addElement calls below and the 63 mask.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                        "dralalio.launcher.backend.model.common.UsageReport.SurveyResult", INSTANCE, 6);
                serialDescriptor.addElement("questionType", false);
                serialDescriptor.addElement("questionReference", false);
                serialDescriptor.addElement("answer", false);
                serialDescriptor.addElement("time", false);
                serialDescriptor.addElement("timeZoneOffset", false);
                serialDescriptor.addElement("flags", false);
                descriptor = serialDescriptor;
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                KSerializer<?>[] serializers = new KSerializer<?>[6];
                serializers[0] = IntSerializer.INSTANCE;
                // Not wrapped in getNullable, unlike className in Launch and FeedEntry, so the
                // descriptor reports this element as non-nullable.
                serializers[1] = StringSerializer.INSTANCE;
                serializers[2] = IntSerializer.INSTANCE;
                serializers[3] = LongSerializer.INSTANCE;
                serializers[4] = IntSerializer.INSTANCE;
                serializers[5] = IntSerializer.INSTANCE;
                return serializers;
            }

            @Override
            public SurveyResult deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder input = decoder.beginStructure(descriptor);
                int questionType;
                String questionReference;
                int answer;
                long time;
                int timeZoneOffset;
                int flags;
                int seen;
                // Sequential formats supply the six elements in order, and seen is set to 63 at
                // once.
                if (input.decodeSequentially()) {
                    questionType = input.decodeIntElement(descriptor, 0);
                    // Read with decodeStringElement, with no previous value, matching the
                    // element's non-nullable serializer.
                    questionReference = input.decodeStringElement(descriptor, 1);
                    answer = input.decodeIntElement(descriptor, 2);
                    time = input.decodeLongElement(descriptor, 3);
                    timeZoneOffset = input.decodeIntElement(descriptor, 4);
                    flags = input.decodeIntElement(descriptor, 5);
                    seen = 63;
                } else {
                    questionType = 0;
                    questionReference = null;
                    answer = 0;
                    time = 0L;
                    timeZoneOffset = 0;
                    flags = 0;
                    seen = 0;
                    boolean reading = true;
                    while (reading) {
                        // Reads indices in input order until -1; each case records bit 1 << index
                        // and a repeated index overwrites the earlier value.
                        int index = input.decodeElementIndex(descriptor);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                questionType = input.decodeIntElement(descriptor, 0);
                                seen |= 1;
                                break;
                            case 1:
                                questionReference = input.decodeStringElement(descriptor, 1);
                                seen |= 2;
                                break;
                            case 2:
                                answer = input.decodeIntElement(descriptor, 2);
                                seen |= 4;
                                break;
                            case 3:
                                time = input.decodeLongElement(descriptor, 3);
                                seen |= 8;
                                break;
                            case 4:
                                timeZoneOffset = input.decodeIntElement(descriptor, 4);
                                seen |= 0x10;
                                break;
                            case 5:
                                flags = input.decodeIntElement(descriptor, 5);
                                seen |= 0x20;
                                break;
                            default:
                                // Indices outside 0 to 5 abort the read.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
                input.endStructure(descriptor);
                // The constructor turns any unset bit into a missing-field exception, so a partial
                // survey result is never returned.
                return new SurveyResult(seen, questionType, questionReference, answer, time, timeZoneOffset, flags);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, SurveyResult result) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeIntElement(descriptor, 0, result.questionType);
                output.encodeStringElement(descriptor, 1, result.questionReference);
                output.encodeIntElement(descriptor, 2, result.answer);
                output.encodeLongElement(descriptor, 3, result.time);
                output.encodeIntElement(descriptor, 4, result.timeZoneOffset);
                output.encodeIntElement(descriptor, 5, result.flags);
                output.endStructure(descriptor);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                // SurveyResult has no type parameters.
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * Returns the report serializer; the static Companion field on UsageReport builds this through
     * the marker-taking constructor with null.
     */
    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}

        public final KSerializer<UsageReport> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Singleton serializer for the eleven report elements; indices 7 to 10 delegate to list
     * serializers built around the nested $serializer singletons.
     */
    public static final class $serializer implements GeneratedSerializer<UsageReport> {
        /**
         * Declared before descriptor, so the static block passes an already-constructed instance
         * to the descriptor.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // The eleven elements here must match the eleven addElement calls and the 2047 mask in
            // the report constructor.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "dralalio.launcher.backend.model.common.UsageReport", INSTANCE, 11);
            // Each element is marked not optional, so a report missing any field fails decoding
            // instead of taking a default.
            serialDescriptor.addElement("usageId", false);
            serialDescriptor.addElement("versionCode", false);
            serialDescriptor.addElement("uploadTime", false);
            serialDescriptor.addElement("startTime", false);
            serialDescriptor.addElement("endTime", false);
            serialDescriptor.addElement("timeZoneOffset", false);
            serialDescriptor.addElement("flags", false);
            serialDescriptor.addElement("feedEntries", false);
            serialDescriptor.addElement("launches", false);
            serialDescriptor.addElement("activities", false);
            serialDescriptor.addElement("surveyResults", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<?>[] serializers = new KSerializer<?>[11];
            // The UUID goes through UuidSerializer; index 0 must use the same serializer in decode
            // and encode.
            serializers[0] = UuidSerializer.INSTANCE;
            serializers[1] = IntSerializer.INSTANCE;
            serializers[2] = LongSerializer.INSTANCE;
            serializers[3] = LongSerializer.INSTANCE;
            serializers[4] = LongSerializer.INSTANCE;
            serializers[5] = IntSerializer.INSTANCE;
            serializers[6] = IntSerializer.INSTANCE;
            // Each list element type is handled by its nested singleton serializer, in the order
            // feed entries, launches, activities, survey results, which fixes indices 7 to 10.
            serializers[7] = BuiltinSerializersKt.ListSerializer(FeedEntry.$serializer.INSTANCE);
            serializers[8] = BuiltinSerializersKt.ListSerializer(Launch.$serializer.INSTANCE);
            serializers[9] = BuiltinSerializersKt.ListSerializer(Activity.$serializer.INSTANCE);
            serializers[10] = BuiltinSerializersKt.ListSerializer(SurveyResult.$serializer.INSTANCE);
            return serializers;
        }

        @Override
        public UsageReport deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            UUID usageId;
            int versionCode;
            long uploadTime;
            long startTime;
            long endTime;
            int timeZoneOffset;
            int flags;
            List<FeedEntry> feedEntries;
            List<Launch> launches;
            List<Activity> activities;
            List<SurveyResult> surveyResults;
            int seen;
            // Sequential formats deliver all eleven elements in order, so each is read once and
            // seen is set to 2047.
            if (input.decodeSequentially()) {
                // The null is the previous value; no id has been read yet on this path.
                usageId = input.decodeSerializableElement(descriptor, 0, UuidSerializer.INSTANCE, null);
                versionCode = input.decodeIntElement(descriptor, 1);
                uploadTime = input.decodeLongElement(descriptor, 2);
                startTime = input.decodeLongElement(descriptor, 3);
                endTime = input.decodeLongElement(descriptor, 4);
                timeZoneOffset = input.decodeIntElement(descriptor, 5);
                flags = input.decodeIntElement(descriptor, 6);
                // Each list read builds its ListSerializer at that point; the nested elements are
                // decoded by the nested $serializer's own deserialize.
                feedEntries = input.decodeSerializableElement(descriptor, 7,
                        BuiltinSerializersKt.ListSerializer(FeedEntry.$serializer.INSTANCE), null);
                launches = input.decodeSerializableElement(descriptor, 8,
                        BuiltinSerializersKt.ListSerializer(Launch.$serializer.INSTANCE), null);
                activities = input.decodeSerializableElement(descriptor, 9,
                        BuiltinSerializersKt.ListSerializer(Activity.$serializer.INSTANCE), null);
                surveyResults = input.decodeSerializableElement(descriptor, 10,
                        BuiltinSerializersKt.ListSerializer(SurveyResult.$serializer.INSTANCE), null);
                seen = 2047;
            } else {
                // These nulls and zeros hold only until the matching element is read; any that
                // remain make the constructor check fail.
                usageId = null;
                versionCode = 0;
                uploadTime = 0L;
                startTime = 0L;
                endTime = 0L;
                timeZoneOffset = 0;
                flags = 0;
                feedEntries = null;
                launches = null;
                activities = null;
                surveyResults = null;
                seen = 0;
                boolean reading = true;
                while (reading) {
                    // Returns the next present index in input order, or -1 when the report
                    // structure is exhausted.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // Passes the id decoded so far as the previous value, so a repeated
                            // key hands the earlier id to the library.
                            usageId = input.decodeSerializableElement(descriptor, 0, UuidSerializer.INSTANCE, usageId);
                            seen |= 1;
                            break;
                        case 1:
                            versionCode = input.decodeIntElement(descriptor, 1);
                            seen |= 2;
                            break;
                        case 2:
                            uploadTime = input.decodeLongElement(descriptor, 2);
                            seen |= 4;
                            break;
                        case 3:
                            startTime = input.decodeLongElement(descriptor, 3);
                            seen |= 8;
                            break;
                        case 4:
                            endTime = input.decodeLongElement(descriptor, 4);
                            seen |= 0x10;
                            break;
                        case 5:
                            timeZoneOffset = input.decodeIntElement(descriptor, 5);
                            seen |= 0x20;
                            break;
                        case 6:
                            flags = input.decodeIntElement(descriptor, 6);
                            seen |= 0x40;
                            break;
                        case 7:
                            // The list decoded so far is passed as the previous value; the bits
                            // from 0x80 to 0x400 mark the four lists, completing the 0x7ff mask.
                            feedEntries = input.decodeSerializableElement(descriptor, 7,
                                    BuiltinSerializersKt.ListSerializer(FeedEntry.$serializer.INSTANCE), feedEntries);
                            seen |= 0x80;
                            break;
                        case 8:
                            launches = input.decodeSerializableElement(descriptor, 8,
                                    BuiltinSerializersKt.ListSerializer(Launch.$serializer.INSTANCE), launches);
                            seen |= 0x100;
                            break;
                        case 9:
                            activities = input.decodeSerializableElement(descriptor, 9,
                                    BuiltinSerializersKt.ListSerializer(Activity.$serializer.INSTANCE), activities);
                            seen |= 0x200;
                            break;
                        case 10:
                            surveyResults = input.decodeSerializableElement(descriptor, 10,
                                    BuiltinSerializersKt.ListSerializer(SurveyResult.$serializer.INSTANCE), surveyResults);
                            seen |= 0x400;
                            break;
                        default:
                            // Any index outside 0 to 10 aborts decoding with that index, before
                            // endStructure.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(descriptor);
            // Example: an input without surveyResults gives seen = 2047 - 1024 = 1023, and the
            // constructor throws.
            return new UsageReport(seen, usageId, versionCode, uploadTime, startTime, endTime, timeZoneOffset, flags,
                    feedEntries, launches, activities, surveyResults);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, UsageReport report) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeSerializableElement(descriptor, 0, UuidSerializer.INSTANCE, report.usageId);
            output.encodeIntElement(descriptor, 1, report.versionCode);
            output.encodeLongElement(descriptor, 2, report.uploadTime);
            output.encodeLongElement(descriptor, 3, report.startTime);
            output.encodeLongElement(descriptor, 4, report.endTime);
            output.encodeIntElement(descriptor, 5, report.timeZoneOffset);
            output.encodeIntElement(descriptor, 6, report.flags);
            // Each nested record is written through its nested $serializer's serialize, inside the
            // list element.
            output.encodeSerializableElement(descriptor, 7, BuiltinSerializersKt.ListSerializer(FeedEntry.$serializer.INSTANCE),
                    report.feedEntries);
            output.encodeSerializableElement(descriptor, 8, BuiltinSerializersKt.ListSerializer(Launch.$serializer.INSTANCE),
                    report.launches);
            output.encodeSerializableElement(descriptor, 9, BuiltinSerializersKt.ListSerializer(Activity.$serializer.INSTANCE),
                    report.activities);
            output.encodeSerializableElement(descriptor, 10,
                    BuiltinSerializersKt.ListSerializer(SurveyResult.$serializer.INSTANCE), report.surveyResults);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
