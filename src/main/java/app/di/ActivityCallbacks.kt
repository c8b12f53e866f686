package app.di

/**
 * Listener on the home activity's lifecycle callbacks: told when the home screen comes up and when
 * it goes away.
 */
interface ActivityCallbacks {
    /** The home screen was shown. */
    fun onComplete() {}

    /** The home screen was left; listeners drop what they attached in onComplete. */
    fun unregisterListener() {}
}
