/*
 * Runnable that carries a target and a position and calls target.dispatch(position) whenever it
 * runs.
 */
package app.di;

public final class DelayedCallback2 implements Runnable {

  public final ViewState2 target;
  public final int position;

  public DelayedCallback2(final ViewState2 target, final int position) {
    this.target = target;
    this.position = position;
  }

  @Override
  public final void run() {
    target.dispatch(position);
  }
}
