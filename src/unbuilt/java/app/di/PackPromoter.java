/*
 * Promotes a pack version from its source location to its target location by renaming the resolved
 * source directory onto the target directory. If the source is missing or the rename fails, it
 * throws PromoteException carrying the request's cause before anything is notified. On success it
 * queues a PromoteTask, tells the listener, logs the promotion, and passes the cause and pack id
 * to the callback supplied by packStore.
 */
package app.di;

import java.io.File;
import java.util.concurrent.Executor;

public final class PackPromoter {
  public final PathResolver pathResolver;
  public final ValueProvider3 packStore;
  public final PromoteListener promoteListener;
  public final ValueProvider3 taskExecutor;
  public final PackLogger packLogger;

  public PackPromoter(
      PathResolver pathResolver,
      ValueProvider3 packStore,
      PromoteListener promoteListener,
      ValueProvider3 taskExecutor,
      PackLogger packLogger) {
    this.pathResolver = pathResolver;
    this.packStore = packStore;
    this.promoteListener = promoteListener;
    this.taskExecutor = taskExecutor;
    this.packLogger = packLogger;
  }

  public final void promote(PromoteRequest request) {
    File sourceDir = pathResolver.resolveFile(request.packId, request.source, request.version);
    if (!sourceDir.exists()) {
      String message =
          String.format(
              "Cannot find pack files to promote for pack %s at %s",
              request.packId, sourceDir.getAbsolutePath());
      throw new PromoteException(message, request.cause);
    }

    File targetDir = pathResolver.resolveFile(request.packId, request.target, request.version);
    // Creates the target directory and any missing parents before the rename.
    targetDir.mkdirs();

    // renameTo reports failure by returning false rather than throwing, so that result is turned
    // into PromoteException here.
    if (!sourceDir.renameTo(targetDir)) {
      String message =
          String.format(
              "Cannot promote pack %s from %s to %s",
              request.packId, sourceDir.getAbsolutePath(), targetDir.getAbsolutePath());
      throw new PromoteException(message, request.cause);
    }

    // The executor and the result callback are fetched from their providers on each promotion, not
    // at construction.
    Executor executor = (Executor) taskExecutor.getValue();
    executor.execute(new PromoteTask(this, request, 5, null));
    promoteListener.onPromote(request.packId, request.target, request.version);
    packLogger.logPromoted(request.packId);
    ((TaskResultCallback) packStore.getValue())
        .onResult(request.cause, request.packId);
  }
}
