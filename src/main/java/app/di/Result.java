/*
 * Immutable outcome record made of a success flag, a message and an error. SUCCESS is a shared
 * instance whose message and error are both null, and the factories below build failures.
 */
package app.di;

public class Result {
  public static final Result SUCCESS = new Result(true, null, null);
  public final boolean success;
  public final String message;
  public final Throwable error;

  public Result(boolean success, String message, Throwable error) {
    this.success = success;
    this.message = message;
    this.error = error;
  }

  public static Result failure(String message, Throwable error) {
    return new Result(false, message, error);
  }

  /**
   * A failure with no attached error.
   */
  public static Result failureMessage(String message) {
    return new Result(false, message, null);
  }

  public String getMessage() {
    return message;
  }
}
