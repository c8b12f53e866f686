package app.di;

// Matches tiles whose item id equals the given id.
public final class MatchIdPredicate extends LambdaBase implements UnaryFunction {
    public final int targetId;

    public MatchIdPredicate(int targetId) {
        // The value passed to the base is the function's argument count.
        super(1);
        this.targetId = targetId;
    }

    /**
     * Returns a boxed Boolean; any argument that is not a WidgetTile makes the cast throw.
     */
    @Override
    public Object test(Object o) {
        return ((WidgetTile) o).item.id == this.targetId;
    }
}
