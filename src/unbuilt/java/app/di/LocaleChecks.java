package app.di;

import java.util.Locale;

public final class LocaleChecks {

  public static final class Companion {
    public Companion(ConstructorMarker marker) {}

    /**
     * A null locale gives false. Only the language code is compared, so region is ignored and
     * zh_TW and zh_CN both count as Chinese.
     */
    public static final boolean isJapanese(final Companion companion, final Locale locale) {
        return locale != null && StringUtils.equals("ja", locale.getLanguage());
    }

      public static final boolean isChinese(final Companion companion, final Locale locale) {
        return locale != null && StringUtils.equals("zh", locale.getLanguage());
    }
  }

  public static final Companion Companion = new Companion(null);
}
