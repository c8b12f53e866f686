/*
 * Base accessor whose one held object serves two uses: the memory methods cast it to
 * sun.misc.Unsafe and forward field and array access, while getValue, isStatic and toString for
 * type 0 treat it as a list of keyframes. Subclasses supply the boolean, double, float and byte
 * operations.
 */
package app.di;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor implements AnalyticsEventListener {
  public final int type;
  // Holds either an Unsafe instance or a list of values, depending on the subclass.
  public final Object unsafe;

  @Override
  public List getValue() {
    return (List) unsafe;
  }

  @Override
  public boolean isStatic() {
    // An empty list counts as static, a single keyframe defers to that keyframe, and two or more
    // are never static.
    if (((List) unsafe).isEmpty()) {
      return true;
    }
    if (((List) unsafe).size() != 1) {
      return false;
    }
    return ((Keyframe) ((List) unsafe).get(0)).isStatic();
  }

  public UnsafeAccessor(Object object, int type) {
    this.type = type;
    unsafe = object;
  }

  /**
   * Subclasses provide these typed reads and writes; the memory methods implemented here are the
   * object, long and int forms and the offset queries.
   */
  public abstract boolean getBoolean(
      Object object, long offset);
  public abstract double getDouble(
      Object object, long offset);
  public abstract float getFloat(
      Object object, long offset);

  public Object getObject(Object object, long l) {
    return ((Unsafe) unsafe).getObject(object, l);
  }

  public abstract void putBoolean(
      Object object, long l,
      boolean value);
  public abstract void putDouble(
      Object object, long l,
      double d);
  public abstract void putFloat(
      Object object, long l,
      float f);

  public void putObject(Object object, long l, Object object2) {
    ((Unsafe) unsafe).putObject(object, l, object2);
  }

  public abstract void putByte(
      Object object, long l,
      byte b);

  public int arrayBaseOffset(Class cls) {
    return ((Unsafe) unsafe).arrayBaseOffset(cls);
  }

  public int arrayIndexScale(Class cls) {
    return ((Unsafe) unsafe).arrayIndexScale(cls);
  }

  public long objectFieldOffset(Field field) {
    return ((Unsafe) unsafe).objectFieldOffset(field);
  }

  public long getLong(Object object, long l) {
    return ((Unsafe) unsafe).getLong(object, l);
  }

  public void putLong(Object object, long l, long l2) {
    ((Unsafe) unsafe).putLong(object, l, l2);
  }

  public int getInt(Object object, long l) {
    return ((Unsafe) unsafe).getInt(object, l);
  }

  public void putInt(Object object, long l, int i) {
    ((Unsafe) unsafe).putInt(object, l, i);
  }

  @Override
  public String toString() {
    // Non-zero types use Object's form; type 0 prints values= followed by the list, or an empty
    // string when the list is empty.
    if (type != 0) return super.toString();
    StringBuilder builder = new StringBuilder();
    if (!((List) unsafe).isEmpty()) {
      builder.append("values=");
      builder.append(Arrays.toString(((List) unsafe).toArray()));
    }
    return builder.toString();
  }
}
