package common

import android.util.SparseArray
import android.view.View

/**
 * Views kept for reuse, one pool per layout resource.
 */
class ViewPool {
    val pools = SparseArray<Pool>()

    /** A stack of up to views.size views; size is the number held. */
    class Pool(capacity: Int) {
        val views = arrayOfNulls<View>(capacity)
        var size = 0
    }
}
