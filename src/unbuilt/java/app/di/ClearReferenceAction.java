/*
 * Two-argument callback that ignores its first argument, unboxes its second, and clears the owner
 * field of the controller the owner's sheet returns, when that controller is not null.
 */
package app.di;

public final class ClearReferenceAction extends LambdaBase implements Function2 {
    public final ClearReferenceOwner owner;

    public ClearReferenceAction(ClearReferenceOwner clearReferenceOwner) {
        super(2);
        this.owner = clearReferenceOwner;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        AbstractController notifyCallback = this.owner.sheet.notifyCallback();
        if (notifyCallback != null) {
            notifyCallback.owner = null;
        }
        return UnitObject.instance;
    }
}
