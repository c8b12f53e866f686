/*
 * Runnable that carries a response's tag, status code, error, body and headers, and passes them to
 * the callback when run, so delivery happens on whatever thread runs the task.
 */
package app.di;

import java.util.Map;

public final class DeliveryTask implements Runnable {
   public final ResponseCallback callback;
   public final int code;
   public final Throwable cause;
   public final byte[] body;
   public final String tag;
   public final Map headers;

   public DeliveryTask(String tag, ResponseCallback callback, int code, Throwable cause, byte[] body, Map headers) {
      this.tag = tag;
      // Only the callback is checked. The tag is assigned before the check, and the other values
      // may be null.
      if (callback != null) {
         this.callback = callback;
         this.code = code;
         this.cause = cause;
         this.body = body;
         this.headers = headers;
      } else {
         throw new NullPointerException("null reference");
      }
   }

   @Override
   public final void run() {
      this.callback.onResponse(this.tag, this.code, this.cause, this.body, this.headers);
   }
}
