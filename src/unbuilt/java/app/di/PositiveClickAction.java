package app.di;

public final class PositiveClickAction extends LambdaBase implements SuspendFunction {
    public final ReplyController owner;

    public PositiveClickAction(ReplyController simpleDialogButton) {
        super(2);
        owner = simpleDialogButton;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        SimpleDialog dialog = (SimpleDialog) obj;
        DialogResult dialogResult = (DialogResult) obj2;
        // Only a positive result does anything; any other result returns without side effects.
        if (dialogResult == DialogResult.POSITIVE) {
            // Stores true under key 8 before posting, so the setting is already written when the
            // suggestions are handled.
            owner.settings.put(8L, true);
            ReplyController simpleDialogButton = owner;
            StatsCache stats = simpleDialogButton.stats;
            simpleDialogButton.post(new HiddenAppsSuggestions(stats.value));
        }
        return UnitObject.INSTANCE;
    }
}
