package app.di;

import android.content.Context;

/**
 * Ignores both arguments and always returns the captured context.
 */
public final class ContextLambda extends BaseLambda implements BinaryFunction {

    public final Context $context;

    public ContextLambda(final Context $context) {
        super(2);
        this.$context = $context;
    }

    @Override
    public Object apply(Object $this$single, Object it) {
        return this.$context;
    }
}
