/*
 * Gathers unrelated helpers behind one class and one overridable instance. The static helpers
 * build JSON serialization error messages with a shortened input snippet, hash serial descriptors,
 * classify numeric states and transitions, wrap and unwrap results for continuations, read and
 * write Bundle values and build sets. The instance methods reach hidden View members through
 * reflection and cache each lookup in static fields on first use. Several view methods throw a
 * NullPointerException unless a subclass overrides them. rethrow lets checked throwables leave
 * closeFinally and resumeWithException without being declared.
 */
package app.di;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.internal.JsonDecodingException;
import kotlinx.serialization.json.internal.JsonEncodingException;

public class ArrayUtils implements Supplier {
    /**
     * Single shared marker object, created once when the class loads.
     */
    public static final Object removedSentinel = new BracketedText("REMOVE_PREPARED");

    public static ArrayUtils instance;

    /**
     * Built eagerly, whereas instance starts null and has to be assigned from outside.
     */
    public static final ArrayUtils defaultInstance = new ArrayUtils();

    /**
     * The cast to the type parameter T is unchecked, so the JVM throws the original throwable
     * unchanged, checked or not, and callers need no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    /**
     * The order of these attribute ids is fixed, because a TypedArray built from this array
     * indexes its values by position here.
     */
    public static final int[] cardViewAttrs = new int[] {
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius,
            R.attr.cardElevation,
            R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding,
            R.attr.contentPadding,
            R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
    };


    @Override
    public Object getPriority() {
        FlagValueCache resolvable = ServiceRegistry.supplier;

        // Narrows the shared supplier's current value to int and returns it boxed.
        return (int)SharedSupplier.INSTANCE.get().getValue();
    }

    /**
     * Every type is stored under the single key "value". Double and Long keep their type, and
     * anything else is stored as its toString, so a null value throws a NullPointerException.
     */
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    /**
     * a == b covers two nulls; otherwise a null a gives false, and a non-null a decides through
     * its own equals.
     */
    public static boolean objectsEqual(Object a, Object b) {
        boolean z;
        if (a == b) {
            return true;
        }
        if (a == null) {
            z = false;
        } else {
            z = a.equals(b);
        }
        return z;
    }

    /**
     * Same result as objectsEqual, case for case.
     */
    public static boolean nullSafeEquals(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        if (o1 == null) {
            return false;
        }
        if (o1.equals(o2)) {
            return true;
        }
        return false;
    }

    /**
     * An already-nullable serializer is returned as it is, so wrapping never stacks twice.
     */
    public static final KSerializer nullableSerializer(KSerializer serializer) {
        return !serializer.getDescriptor().isNullable() ? new NullableWrapperSerializer<>(serializer)
                : serializer;
    }

    public static boolean isFinalState(int state) {
        // 4, 5 and 6 are the only states treated as final.
        if (state == 5 || state == 6 || state == 4) {
            return true;
        }
        return false;
    }

    public static boolean isPendingState(int state) {
        // 2, 3 and 7 are the only states treated as pending.
        if (state == 2 || state == 7 || state == 3) {
            return true;
        }
        return false;
    }

    /**
     * From 5 only 5 is allowed; from 6, only 6 or 5; from 4, only 4; from 3, anything except 2, 7,
     * 1 and 8; from 2, anything except 1 and 8; every other origin allows any destination.
     * Example: origin 6 with destination 4 returns true, and origin 2 with destination 3 returns
     * false.
     */
    public static boolean isInvalidTransition(int origin, int dest) {
        if (origin == 5 && dest != 5) {
            return true;
        }
        if (origin == 6 && dest != 6 && dest != 5) {
            return true;
        }
        if (origin == 4 && dest != 4) {
            return true;
        }
        if (origin == 3 && (dest == 2 || dest == 7 || dest == 1 || dest == 8)) {
            return true;
        }
        if (origin != 2 || (dest != 1 && dest != 8)) {
            return false;
        }
        return true;
    }

    public static final int descriptorHash(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        // Mixes the serial name's hash with Arrays.hashCode of the type parameters; a null array
        // contributes 0.
        int result = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);

        // hash of the element names
        int namesHash = 1;
        // remaining counts down, so the index getElementsCount() - remaining walks the elements
        // from 0 up to n-1 and the hash depends on element order. With no elements, both partial
        // hashes stay 1.
        for (int remaining = descriptor.getElementsCount(); remaining > 0; --remaining) {
            SerialDescriptor element = descriptor.getElementDescriptor(descriptor.getElementsCount() - remaining);
            String name = element.getSerialName();
            namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
        }

        // hash of the element kinds
        int kindsHash = 1;
        for (int remaining = descriptor.getElementsCount(); remaining > 0; --remaining) {
            DescriptorKind kind = descriptor.getElementDescriptor(descriptor.getElementsCount() - remaining).getKind();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }

        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    public static final JsonDecodingException jsonDecodingError(int offset, String message) {
        // With offset 12 and message "m", the text is "Unexpected JSON token at offset 12: m". A
        // negative offset keeps only the message.
        if (offset >= 0) {
            return new JsonDecodingException("Unexpected JSON token at offset " + offset + ": " + message);
        }
        return new JsonDecodingException(message);
    }

    public static final JsonEncodingException invalidMapKeyError(SerialDescriptor descriptor) {
        // Puts the descriptor's serial name and kind into the message, followed by a hint about
        // allowStructuredMapKeys.
        StringBuilder stringBuilder = StringBuilderFactory.create("Value of type '");
        stringBuilder.append(descriptor.getSerialName());
        String str = "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '";
        stringBuilder.append(str)
                .append(descriptor.getKind())
                .append("'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");

        return new JsonEncodingException(stringBuilder.toString());
    }

    public static final Void throwInvalidFloat(JsonInputReader reader, Number value) {
        // Passes the message and the allowSpecialFloatingPointValues hint to the reader's failure
        // helper.
        JsonInputReader.failWithDefaults(reader, "Unexpected special floating-point value " + value + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification", 0, "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'", 2, null);
        throw null;
    }

    public static final CharSequence abbreviate(CharSequence source, int offset) {
        // Input shorter than 200 characters is returned whole, whatever the offset.
        if (source.length() < 200) return source;

        // Offset -1 keeps the last 60 characters. For a length of 250, start is 190, and the
        // result is "....." followed by characters 190 to 249.
        if (offset == -1) {
            int start = source.length() - 60;
            if (start <= 0) return source;
            return StringBuilderFactory.create(".....").append(source.subSequence(start, source.length()).toString()).toString();
        } else {
            // Otherwise a 60-character window centred on the offset is used and clamped to the
            // input. For a length of 300 and offset 10, leftIndex is -20, so there is no leading
            // "....."; the range is 0 to 40, followed by a trailing ".....".
            final int leftIndex = offset - 60 / 2;
            final int rightIndex = offset + 60 / 2;

            // Dots are added only on a side where text was actually cut off. A leftIndex of
            // exactly 0 already shows the start.
            final String suffixAtLeftIndex = leftIndex <= 0 ? "" : ".....";
            final String suffixAtRightIndex = rightIndex >= source.length() ? "" : ".....";

            return StringBuilderFactory.create(suffixAtLeftIndex)
                    .append(source.subSequence(leftIndex < 0 ? 0 : leftIndex, rightIndex > source.length() ? source.length() : rightIndex).toString())
                    .append(suffixAtRightIndex)
                    .toString();
        }
    }

    public static final JsonDecodingException invalidFloatValueWithKey(Number value, String key, String output) {
        // Offset -1 omits the offset prefix and shortens the output to its last 60 characters.
        return jsonDecodingError(-1, "Unexpected special floating-point value " + value + " with key " + key + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + abbreviate(output, -1));
    }

    public static final JsonEncodingException invalidFloatValueError(Number value, String output) {
        return new JsonEncodingException("Unexpected special floating-point value " + value + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + abbreviate(output, -1));
    }

    public static final JsonDecodingException unexpectedTokenError(int offset, String message, CharSequence output) {
        // Appends the input shortened around the offset, so the snippet shows the position where
        // decoding failed.
        return jsonDecodingError(offset, StringFormat.concat(message, "\nJSON input: ").append(abbreviate(output, offset)).toString());
    }

    public static ComponentModule createFlag(boolean defaultValue, UnaryFunction creator, int mask) {
        // Bit 1 of mask overrides defaultValue with false. For example, mask 1 with defaultValue
        // true gives false.
        boolean value = (mask & 1) != 0 ? false : defaultValue;
        ComponentModule module = new ComponentModule(value);
        // creator configures the module before it is returned.
        creator.invoke(module);
        return module;
    }

    public static final Object wrapResultDefault(Object value, UnaryFunction onCancellation) {
        // On success, value is kept, and wrapped in CancellableValue only when a callback is
        // given; on failure, it becomes a FailedState that carries the cause.
        Throwable it = Result2.exceptionOrNull(value);
        if (it == null) {
            if (onCancellation != null) {
                value = new CancellableValue(value, onCancellation);
            }
        } else {
            value = new FailedState(it, false, 2);
        }
        return value;
    }

    public static Object wrapResultWithMask(Object value, UnaryFunction onCancellation, int mask) {
        // Bit 1 of mask drops the callback, so a successful value comes back unwrapped.
        if ((mask & 1) != 0) {
            onCancellation = null;
        }
        return wrapResultDefault(value, onCancellation);
    }

    public static final Object recoverResult(Object state, Continuation continuation) {
        // Turns a FailedState back into a Result2.Failure with the same cause; other states pass
        // through unchanged.
        if (state instanceof FailedState) {
            Throwable cause = ((FailedState) state).cause;
            state = new Result2.Failure(cause);
        }
        return state;
    }

    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            // A null closeable is a no-op.
            if (closeable == null) {
                return;
            }

            // With no pending cause, a failure in close propagates.
            if (cause == null) {
                closeable.close();
            } else {

                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    // With a pending cause, the close failure is attached to it as suppressed and
                    // not thrown, so the original cause is the one callers see.
                    CommonUtilsKt.addSuppressedIfDifferent(cause, closeException);
                }

            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Reflection handles are shared by all instances and looked up once. The flag is set even when
     * the lookup fails, so a null handle afterwards means the member is unavailable and the lookup
     * is not retried.
     */
    public static boolean setFrameInitialized;
    public static Method setFrameMethod;
    public static boolean viewFlagsInitialized;
    public static Field viewFlagsField;

    public void setFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameInitialized) {
            try {
                // Looks up View's declared setFrame(int, int, int, int) and makes it accessible.
                // If the method is missing, frame setting is silently skipped.
                setFrameMethod = View.class.getDeclaredMethod("setFrame",
                        new Class[] { Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE });
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                ;
            }

            setFrameInitialized = true;
        }

        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, new Object[]{left, top, right, bottom});
            } catch (IllegalAccessException e) {
                ;
            } catch (InvocationTargetException e) {
                // Unwraps the exception thrown inside setFrame and rethrows it as a
                // RuntimeException.
                throw new RuntimeException(e.getCause());
            }
        }

    }

    public static final Set setOf(Object... elements) {
        Set result;
        // No elements gives EmptySet.instance and one element gives Collections.singleton. More
        // elements go into a LinkedHashSet that keeps first-insertion order and merges duplicates,
        // so setOf("a", "b", "a") yields a, b.
        if (elements.length > 0) {
            if (elements.length != 0) {
                if (elements.length != 1) {
                    result = new LinkedHashSet(CollectionsFactory.capacityFor(elements.length));

                    for (int i = 0; i < elements.length; ++i) {
                        result.add(elements[i]);
                    }
                } else {
                    result = Collections.singleton(elements[0]);
                }
            } else {
                result = EmptySet.instance;
            }
        } else {
            result = EmptySet.instance;
        }

        return result;
    }

    public static final Class getRawClass(SqlSpecification type) {
        // A SqlSpecification that is not a ClassBackedType makes this cast throw
        // ClassCastException.
        return ((ClassBackedType) type).getJavaClass();
    }

    public static final Class getBoxedClass(SqlSpecification type) {
        Class clazz = ((ClassBackedType) type).getJavaClass();
        if (!clazz.isPrimitive()) {
            return clazz;
        } else {
            // Maps each primitive class to its wrapper by name, for example int to Integer and
            // void to Void.
            switch (clazz.getName()) {
                case "int":
                    return Integer.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "boolean":
                    return Boolean.class;
                case "short":
                    return Short.class;
                case "byte":
                    return Byte.class;
                case "float":
                    return Float.class;
                case "double":
                    return Double.class;
                case "void":
                    return Void.class;
                default:
                    return clazz;
            }
        }
    }


    /**
     * A missing key or null value gives defValue. Subclasses also match the expected type, so a
     * stored Long passes for Number.
     */
    public static Object getTypedValueOr(Bundle bundle, String key, Class cls, Object defValue) {
        Object result = bundle.get(key);
        if (result == null) {
            return defValue;
        }
        if (cls.isAssignableFrom(result.getClass())) {
            return result;
        }
        // A value of the wrong type throws, naming the key, the expected class and the actual
        // class.
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{key, cls.getCanonicalName(), result.getClass().getCanonicalName()}));
    }

    public static final int getIntValue(PrimitiveValue primitive) {
        // Content that is not a number throws NumberFormatException.
        return Integer.parseInt(primitive.getContent());
    }

    public static final Boolean getBooleanOrNull(PrimitiveValue primitive) {
        String content = primitive.getContent();
        String[] table = StringTable.entries;
        // Returns TRUE or FALSE when the content matches that literal under textEquals, and null
        // for anything else.
        return TextUtil.textEquals(content, "true", true) ? Boolean.TRUE
                : TextUtil.textEquals(content, "false", true) ? Boolean.FALSE : null;
    }

    public boolean isExtended() {
        // True only for ExtendedArrayUtils instances and their subclasses.
        return this instanceof ExtendedArrayUtils;
    }

    public void resetView(View v) {
        throw null;
    }

    public void transformMatrix(View v, Matrix matrix) {
        throw null;
    }

    public void getInverseMatrix(View v, Matrix matrix) {
        throw null;
    }

    public void clearViewState(View v) {
        throw null;
    }

    public float getElevation(View v) {
        throw null;
    }

    public void addRoundRect(float left, float top, float right, PathBuilder path) {
        // Adds a single line to (left, 0) to the path.
        path.lineTo(left, 0.0F);
    }

    // Replaces the visibility bits (0xC) of View.mViewFlags through reflection.
    public void setVisibilityFlag(View v, int flag) {
        // The field lookup runs once and is shared like the setFrame handle; a missing field turns
        // later calls into no-ops.
        if (!viewFlagsInitialized) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) { }

            viewFlagsInitialized = true;
        }

        Field field = viewFlagsField;
        if (field != null) {
            try {
                int oldFlag = field.getInt(v);
                // flag is ORed in without a mask, so any bits outside 0xC that it carries are set
                // as well. Example: old 0x1D with flag 0x8 becomes 0x11 | 0x8 = 0x19.
                viewFlagsField.setInt(v, flag | oldFlag & ~0xC);
            } catch (IllegalAccessException e) { }
        }
    }

    public static void dispatchResume(SuspendFunction function, Object value, Continuation completion, UnaryFunction onCancellation, int mask) {
        try {
            // Creates the coroutine from function, value and completion, adds the dispatcher
            // interception, and resumes it with the unit value, passing onCancellation along.
            DispatchedResume.resumeCancellableWith(
                    CoroutineBuilders.intercepted(CoroutineBuilders.createUnintercepted(function, value, completion)),
                    UnitObject.instance, onCancellation);
            return;
        } catch (Throwable exception) {
            // Any failure during setup or resume is reported to completion and then propagates.
            resumeWithException(completion, exception);
            throw null;
        }
    }

    public void setElevation(View view, float elevation) {
        throw null;
    }

    public static final void resumeWithException(Continuation continuation, Throwable exception) {
        try {
            // Delivers the failure to the continuation first, then throws the same exception
            // unchecked, so this method never returns normally. An exception thrown by resumeWith
            // propagates in its place.
            continuation.resumeWith(new Result2.Failure(exception));
            throw exception;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

}
