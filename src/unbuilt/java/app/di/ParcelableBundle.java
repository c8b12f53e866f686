/*
 * Wraps a Bundle for parceling and read access. The getters read straight from it, and iteration
 * over its keys goes through BundleKeyIterator. writeToParcel writes a copy as field 2 inside an
 * object header, and CREATOR supplies the Parcelable creator.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class ParcelableBundle extends ParcelableBase implements Iterable<String> {

  public final Bundle bundle;

  public static final Parcelable.Creator<ParcelableBundle> CREATOR = new ParcelableBundleCreator();

  public ParcelableBundle(Bundle bundle) {
    this.bundle = bundle;
  }

  public Object getObject(String key) {
    return bundle.get(key);
  }

  public Long getLongValue() {
    // Reads the fixed key "value"; a missing key yields a boxed 0, never null.
    return bundle.getLong("value");
  }

  public Double getDoubleValue() {
    // Same fixed key; a missing entry yields 0.0.
    return bundle.getDouble("value");
  }

  public String getStringValue(String key) {
    return bundle.getString(key);
  }

  public Bundle copyBundle() {
    return new Bundle(bundle);
  }

  @Override
  public Iterator<String> iterator() {
    return new BundleKeyIterator(this);
  }

  @Override
  public String toString() {
    return bundle.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The value returned here must be passed to finishObjectHeader once all fields have been
    // written.
    int size = ParcelWriter.beginObjectHeader(dest, 20293);
    // A copy of the wrapped Bundle is written, not the instance itself.
    ParcelWriter.writeBundle(dest, 2, copyBundle(), false);
    ParcelWriter.finishObjectHeader(dest, size);
  }

}
