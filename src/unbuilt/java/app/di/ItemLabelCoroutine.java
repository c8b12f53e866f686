/*
 * Continuation for a suspended LauncherItem.checkPolicy call: on resumption invokeSuspend stores
 * the result, marks the label and calls checkPolicy again, passing itself as the continuation.
 */
package app.di;

public final class ItemLabelCoroutine extends TrackedRequest {
    public Object result;
    public int label;
    public final LauncherItem item;
    public ItemLabelCoroutine(LauncherItem item, Continuation<? super ItemLabelCoroutine> $completion) {
        super((Continuation) $completion);
        this.item = item;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.item.checkPolicy(null, null, this);
    }

}
