package common

import android.graphics.RectF
import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import app.di.AppLog

/**
 * The system's gesture-navigation contract for one closing app: the home screen answers through
 * callback where the app's window should shrink to.
 */
class GestureNavContract(val key: ComponentKey, val callback: Message) {

    /** Replies once with the target bounds; the message cannot be sent twice. */
    fun sendEndPosition(position: RectF) {
        val result = Bundle()
        result.putParcelable("gesture_nav_contract_icon_position", position)
        val message = Message.obtain()
        message.copyFrom(callback)
        message.data.putAll(result)
        try {
            message.replyTo.send(message)
        } catch (e: RemoteException) {
            AppLog.log("gesture nav contract reply failed: " + e)
        }
    }
}
