/*
 * Names five surfaces; UNKNOWN comes first, with ordinal 0.
 */
package app.di;

public enum NotificationSurface {
    UNKNOWN,
    BOTTOM_HSI,
    SETTINGS,
    FEATURE_PREVIEW,
    DETAILS;
}
