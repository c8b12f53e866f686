package app.di;

/**
 * Names the launch state ContextAwareFactory2 resolves for a LauncherItemHelper. Neither the
 * tracker nor its state is in the tree and nobody calls a member, so both are empty.
 */
public interface LaunchTracker {
    interface LaunchState {
    }
}
