/*
 * Holds two shared executors, a default one and a background one, each created once when the class
 * loads.
 */
package app.di;

import java.util.concurrent.Executor;

public final class Executors {
   public static final Executor DEFAULT_EXECUTOR = new DefaultExecutor();
   public static final Executor BACKGROUND_EXECUTOR = new BackgroundExecutor();
}
