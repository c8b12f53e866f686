package app.di;

public final class ScopeFactory extends BaseScope implements DefaultsProvider {
    // kind 1, 2 and 3 pick a dedicated instance; any other value falls back to the audience context.
    public ScopeFactory(int kind) {
        // The choice is made once, at construction, and is passed to the base scope.
        super(kind == 1 ? UnconfinedDispatchers.provide() : kind == 2 ? IoDispatchers.provide() : kind == 3 ? DefaultDispatchers.provide() : AudienceContext.provide());
    }
}
