package app.di;

public class NotificationKeys {
    /**
     * These short key names are passed in order to KeyTemplates.AtAGlanceInfo.of, so their order
     * matters to that template.
     */
    public static final KeyTemplates.AtAGlanceInfo KEYS = KeyTemplates.AtAGlanceInfo.of("nm", "p", "s", "hd", "d");
}
