package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the TransitionHelper DockLayout is built with (GameEngineFactory's fourth argument). The
 * first-commit list options it stands for are not in the tree, so its source is unset.
 */
public final class TransitionHelperFactory extends Lambda implements Function2 {
    public static final TransitionHelperFactory INSTANCE = new TransitionHelperFactory();

    public TransitionHelperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new TransitionHelper(null);
    }
}
