/*
 * Wraps an Android LocaleList behind LocaleListSource, delegating lookups, hashing and text to it.
 */
package app.di;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListSource {
  public final LocaleList list;

  /**
   * Casts immediately, so an argument that is not a LocaleList fails here with ClassCastException.
   */
  public LocaleListWrapper(final Object localeList) {
    list = (LocaleList) localeList;
  }

  @Override
  public Object getList() {
    return list;
  }

  @Override
  public boolean equals(final Object obj) {
    // Compares the wrapped lists, so two wrappers around equal lists are equal.
    return list.equals(((LocaleListSource) obj).getList());
  }

  @Override
  public Locale get(final int index) {
    return list.get(index);
  }

  @Override
  public int hashCode() {
    return list.hashCode();
  }

  @Override
  public String toString() {
    return list.toString();
  }
}
