/*
 * Holds a SubscriptionPrefs and a Delayable together as one fixed pair, set once by the
 * constructor.
 */
package app.di;

public final class PairCoordinator {
    public final SubscriptionPrefs first;
    public final Delayable second;

    public PairCoordinator(SubscriptionPrefs first, Delayable second) {
        this.first = first;
        this.second = second;
    }
}
