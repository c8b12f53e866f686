/*
 * Tests a Locale's language code against fixed codes through a shared static Companion instance; a
 * null locale yields false instead of throwing.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleChecks {

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}

    /**
     * Only the language part is compared, exactly, so "ja" matches any region, such as ja_JP; the
     * companion argument is not read.
     */
    public static final boolean isJapanese(final Companion companion, final Locale locale) {
        return locale != null && Intrinsics.areEqual("ja", locale.getLanguage());
    }

      public static final boolean isChinese(final Companion companion, final Locale locale) {
        return locale != null && Intrinsics.areEqual("zh", locale.getLanguage());
    }
  }

  public static final Companion Companion = new Companion(null);
}
