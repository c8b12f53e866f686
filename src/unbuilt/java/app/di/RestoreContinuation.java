/*
 * Continuation for PinnedShortcutManager.restoreShortcuts. On resume it stores the result, sets
 * the sign bit of resumeState, and calls restoreShortcuts again, passing itself as the
 * continuation.
 */
package app.di;

public final class RestoreContinuation extends TrackedRequest {
    public int resumeState;
    public Object result;
    public Object extra;
    public final PinnedShortcutManager owner;

    public RestoreContinuation(PinnedShortcutManager owner, Continuation<? super RestoreContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return PinnedShortcutManager.restoreShortcuts(this.owner, null, this);
    }
}
