/*
 * Returns a Bundle with the holder's fragment state, stored under "android:support:fragments";
 * when the holder has no state, the Bundle is empty.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Objects;

public final class FragmentStateSaver implements StateRegistry.SavedStateProvider {
    public final FragmentHolder fragmentHolder;

    public FragmentStateSaver(FragmentHolder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final Bundle saveState() {
        FragmentHolder holder = this.fragmentHolder;
        // A null holder fails here at save time, not in the constructor.
        Objects.requireNonNull(holder);
        Bundle bundle = new Bundle();
        Parcelable fragmentState = holder.getFragmentState();
        if (fragmentState != null) {
            bundle.putParcelable("android:support:fragments", fragmentState);
        }
        return bundle;
    }
}
