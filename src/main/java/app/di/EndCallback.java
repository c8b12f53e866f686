package app.di;

/**
 * Told once when an animation ends; AnimatorEndListener2 calls it and then removes itself.
 */
public interface EndCallback {
    void onAnimationFinished();
}
