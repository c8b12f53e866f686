package app.di;

/**
 * Holds a single dependency reference fixed at construction; never reassigned.
 */
public final class StateHolder {
    public final AppItem.Deps owner;

    public StateHolder(AppItem.Deps deps) {
        this.owner = deps;
    }
}
