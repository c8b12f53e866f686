/*
 * Value object holding a wait time in milliseconds. It equals any LogResponseBase reporting the
 * same wait time.
 */
package app.di;

public final class LogResponse extends LogResponseBase {
   public final long nextRequestWaitMillis;

   public LogResponse(long nextRequestWaitMillis) {
      this.nextRequestWaitMillis = nextRequestWaitMillis;
   }

   @Override
   public long getNextRequestWaitMillis() {
      return this.nextRequestWaitMillis;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         boolean result;
         if (other instanceof LogResponseBase) {
            LogResponseBase response = (LogResponseBase)other;
            // Compares through the getter, so any LogResponseBase implementation with the same
            // value counts as equal.
            if (this.nextRequestWaitMillis == response.getNextRequestWaitMillis()) {
               result = true;
            } else {
               result = false;
            }
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      long millis = this.nextRequestWaitMillis;
      // XOR folds the high 32 bits into the low bits, then mixes in 1000003. For example, millis 5
      // hashes to 5 ^ 1000003 = 1000006.
      return 1000003 ^ (int)(millis ^ millis >>> 32);
   }

   @Override
   public String toString() {
      StringBuilder builder = StringBuilderFactory.newBuilder("LogResponse{nextRequestWaitMillis=");
      builder.append(this.nextRequestWaitMillis);
      builder.append("}");
      return builder.toString();
   }
}
