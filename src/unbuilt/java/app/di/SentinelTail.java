/*
 * A SentinelHead that acts as its own node-list state, returning itself as its nodes and always
 * reporting itself as active.
 */
package app.di;

public final class SentinelTail extends SentinelHead implements NodeListState {

    @Override
    public SentinelTail getNodes() {
        return this;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
