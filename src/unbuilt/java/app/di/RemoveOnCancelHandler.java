/*
 * Route holding a removable node. It calls remove on that node both on failure and when a result
 * arrives, and handleResult returns UnitObject.instance. toString shows the node inside
 * RemoveOnCancel[...].
 */
package app.di;

public final class RemoveOnCancelHandler extends BaseRoute {
    public final RemovableNode continuation;

    public RemoveOnCancelHandler(RemovableNode node) {
        super();
        this.continuation = node;
    }

    @Override
    public void onFailure(Throwable cause) {
        this.continuation.remove();
    }

    @Override
    public Object handleResult(Object object) {
        this.continuation.remove();
        return UnitObject.instance;
    }

    @Override
    public String toString() {
        return CommonHelpers.newStringBuilder("RemoveOnCancel[").append(this.continuation).append(']').toString();
    }
}
