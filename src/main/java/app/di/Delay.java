package app.di;

/**
 * The home screen's layout direction: HomeActivity sets it from its configuration, and the views
 * that mirror their drawing or swipes for right-to-left layouts read it.
 */
public final class Delay {
    public static boolean isRtl;

    private Delay() {
    }
}
