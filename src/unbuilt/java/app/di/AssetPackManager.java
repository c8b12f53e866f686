/*
 * Switches asset pack handling on or off through the shared PackStateHolder. Under the holder's
 * lock it first records whether a receiver existed, then sets the active flag and updates the
 * registration. When turned on with no prior receiver, it queues an AssetPackTask with code 4 on
 * the lazily supplied executor.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AssetPackManager {
   public static final TaggedLogger LOGGER = new TaggedLogger("AssetPackManager");
   public final PackStorage storage;
   public final LazyValue extractorProvider;
   public final PackStateHolder stateHolder;
   public final LazyValue executorProvider;

   public AssetPackManager(PackStorage storage, LazyValue extractorProvider, PackStateHolder stateHolder, ServiceConnector serviceConnector, SessionManager sessionManager, DownloadTracker downloadTracker, PackRegistry packRegistry, LazyValue executorProvider, ContextModule contextModule, NotificationHelper notificationHelper) {
      new Handler(Looper.getMainLooper());
      this.storage = storage;
      this.extractorProvider = extractorProvider;
      this.stateHolder = stateHolder;
      this.executorProvider = executorProvider;
   }

   public final void setActive(boolean active) {
      boolean hadReceiver;
      // The receiver check is taken before the update, so the task is queued only on a switch to
      // active from a state without a receiver.
      synchronized(this.stateHolder) {
         hadReceiver = this.stateHolder.receiver != null;
      }

      synchronized(this.stateHolder) {
         this.stateHolder.active = active;
         this.stateHolder.updateRegistration();
      }

      if (active && !hadReceiver) {
         Executor executor = (Executor)this.executorProvider.getValue();
         AssetPackTask task = new AssetPackTask(this, 4);
         executor.execute(task);
      }
   }
}
