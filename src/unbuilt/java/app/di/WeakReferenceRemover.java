/*
 * One-argument function that passes its WeakReference argument and the owning MapHost to
 * MapHost.requestLocationUpdate, returning the unit object.
 */
package app.di;

import java.lang.ref.WeakReference;

public final class WeakReferenceRemover extends LambdaBase implements UnaryFunction {
    public final MapHost owner;

    public WeakReferenceRemover(MapHost mapHost) {
        super(1);
        this.owner = mapHost;
    }

    @Override
    public Object invoke(Object obj) {
        MapHost.requestLocationUpdate(this.owner, (WeakReference) obj);
        return UnitObject.instance;
    }
}
