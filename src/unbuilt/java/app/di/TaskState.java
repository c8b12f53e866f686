/*
 * Task states: Success, InProgress, and Failure holding its cause. The interface keeps one shared
 * Success and one InProgress instance as implicit public static final constants.
 */
package app.di;

import android.annotation.SuppressLint;

public interface TaskState {

  abstract class State {

    public static final class Success extends State {
      @Override
      public String toString() {
        return "SUCCESS";
      }
    }

    public static final class Failure extends State {

      public final Throwable cause;

      public Failure(final Throwable cause) {
        this.cause = cause;
      }

      @Override
      public String toString() {
        // Embeds the cause's message, e.g. a cause with message "timeout" prints "FAILURE
        // (timeout)".
        return String.format("FAILURE (%s)", cause.getMessage());
      }
    }

    public static final class InProgress extends State {

      @Override
      public String toString() {
        return "IN_PROGRESS";
      }
    }
  }

  @SuppressLint("SyntheticAccessor")
  State.Success success = new State.Success();

  @SuppressLint("SyntheticAccessor")
  State.InProgress inProgress = new State.InProgress();
}
