package app.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * The "Reset" button of the usage id dialog: gives the usage model a new random id (the id that
 * usage reports are sent under from now on).
 */
public final class ResetAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final UsageModel model;

    public ResetAction(UsageModel model, Continuation continuation) {
        super(3, continuation);
        this.model = model;
    }

    @Override
    public Object invoke(Object dialog, Object view, Object continuation) {
        return new ResetAction(this.model, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.model.setUuid(this.model.createUuid());
        return Unit.INSTANCE;
    }
}
