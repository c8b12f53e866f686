// Stand-in for the unknown hook i.uec.iuee.iueeuefu12b that HomeActivity.onStart calls with the
// activity. Its code is not part of the app and no registry serves it, so the stand-in does
// nothing.
package i.uec.iuee;

import android.app.Activity;

public final class iueeuefu12b {
    private iueeuefu12b() {
    }

    public static void sn(Activity activity) {
    }
}
