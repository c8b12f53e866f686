/*
 * Holds eight collaborators, among them the database, backup tasks, scheduler and icon settings,
 * as final fields set once by the constructor; it has no behavior of its own, so callers read the
 * fields directly.
 */
package app.di;

import dralalio.launcher.savesystem.Database;

public final class PackLoader {
	  public final Database database;
	  public final BackupTasks eventStore;
	  public final UserResolver uploader;
	  public final CacheKeyMapper settings;
	  public final Analytics clock;
	  public final Scheduler scheduler;
	  public final IconShapeManager network;
	  public final IconAssistantSettings assistantSettings;
	  /**
	   * Stores each argument unchanged in its same-named field, and no argument is checked for
	   * null.
	   */
	  public PackLoader(
	      Database database,
	      BackupTasks eventStore,
	      UserResolver uploader,
	      CacheKeyMapper settings, Analytics clock,
	      Scheduler scheduler,
	      IconShapeManager network,
	      IconAssistantSettings assistantSettings)
	  {
	    this.database = database;
	    this.eventStore = eventStore;
	    this.uploader = uploader;
	    this.settings = settings;
	    this.clock = clock;
	    this.scheduler = scheduler;
	    this.network = network;
	    this.assistantSettings = assistantSettings;
	  }

	}
