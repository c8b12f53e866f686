package app.di;

import android.content.Context;

import java.util.concurrent.Callable;

public class IconLoadTask implements Callable {

  public final String key;
  public final Context context;
  public final LoadRequest loader;
  public final int mode;

  public IconLoadTask(String key, Context context, LoadRequest loader, int mode) {
    this.key = key;
    this.context = context;
    this.loader = loader;
    this.mode = mode;
  }

  /**
   * Every Throwable from RequestWorker.load, Errors included, becomes an AtAGlanceInfo with code
   * -3. Callers therefore always get a value back instead of an exception.
   */
  @Override
  public Object call() {
    try {
      return RequestWorker.load(key, context, loader, mode);
    } catch (Throwable t) {
      return new RequestWorker.AtAGlanceInfo(-3);
    }
  }
}
