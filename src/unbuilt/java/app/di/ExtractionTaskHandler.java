/*
 * Holds the collaborators for pack extraction and a running flag that starts false. handleError
 * marks a session as status 5 while holding the session manager's lock, then runs a
 * JsonStringWriter for that session through runLocked. A SessionException raised during these
 * steps is logged instead of being propagated.
 */
package app.di;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractionTaskHandler {
   public static final TaggedLogger logger = new TaggedLogger("ExtractorLooper");
   public final SessionManager stateStore;
   public final LazyValue valueProvider;
   public final PackFileCache fileCache;
   public final TaskQueue taskQueue;
   public final TaskExecutor executor;
   public final ExtractionListener listener;
   public final SessionStore sessionStore;
   public final PackVerifier verifier;
   public final ErrorReporter errorCallback;
   public final AtomicBoolean running;

   public ExtractionTaskHandler(SessionManager stateStore, LazyValue valueProvider, PackFileCache fileCache, TaskQueue taskQueue, TaskExecutor executor, ExtractionListener listener, SessionStore sessionStore, PackVerifier verifier, ErrorReporter errorCallback) {
      this.stateStore = stateStore;
      this.valueProvider = valueProvider;
      this.fileCache = fileCache;
      this.taskQueue = taskQueue;
      this.executor = executor;
      this.listener = listener;
      this.sessionStore = sessionStore;
      this.verifier = verifier;
      this.errorCallback = errorCallback;
      this.running = new AtomicBoolean(false);
   }

   public final void handleError(int sessionId, Exception error) {
      try {
         SessionManager manager = this.stateStore;

         try {
            manager.lock.lock();
            // If getSession throws, the finally block releases the lock before the exception
            // reaches the catch below.
            manager.getSession(sessionId).state.status = 5;
         } finally {
            manager.lock.unlock();
         }

         SessionManager lockedManager = this.stateStore;
         // Runs only after the status change has been made and the lock released.
         lockedManager.runLocked(new JsonStringWriter(lockedManager, sessionId));
      } catch (SessionException exception) {
         // Logs the message of the error being handled, not the message of the exception caught
         // here.
         logger.error("Error during error handling: %s", error.getMessage());
      }
   }
}
