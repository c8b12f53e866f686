/*
 * Holds the application context and four launcher collaborators in one immutable object; every
 * field is final and set once by the constructor, so all holders of this object share the same
 * instances.
 */
package app.di;

import android.content.Context;

public final class LauncherDependencies {

  public final Context appContext;

  public final LayoutSettings prefs;

  public final CalendarObserver cache;

  public final AtAGlanceController executor;

  public final Tracker dispatcher;

  public LauncherDependencies(Context context, LayoutSettings prefs,
                              CalendarObserver cache, AtAGlanceController executor,
                              Tracker dispatcher) {
    this.appContext = context;
    this.prefs = prefs;
    this.cache = cache;
    this.executor = executor;
    this.dispatcher = dispatcher;
  }
}
