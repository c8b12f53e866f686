package app.di;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.database.SQLException;
import android.os.UserHandle;

import dralalio.launcher.savesystem.Database;
import dralalio.launcher.util.SwitchCaseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// mode 0 syncs the activities of the given packages, mode 1 renames a single item
public final class RenameRequest extends PageLoader {
   public final Scheduler scheduler;
   public final EventStore shortcutFactory;
   public final Object packageUsers;
   public final Object userSource;
   public final Analytics activityLoader;
   public final int mode;

   /**
    * Mode 0: packageUsers holds the List<PackageInfo2> and userSource holds the UserResolver.
    */
   public RenameRequest(List<PackageInfo2> packageUsers, Analytics activityLoader, LoaderScope coroutineScope, CacheKeyMapper pageIndex, Database database, UserResolver userSource, EventStore shortcutFactory, Scheduler scheduler) {
      super(false, coroutineScope, pageIndex, database, 4, 1);
      this.mode = 0;
      this.packageUsers = packageUsers;
      this.activityLoader = activityLoader;
      this.userSource = userSource;
      this.shortcutFactory = shortcutFactory;
      this.scheduler = scheduler;
   }

   /**
    * Mode 1: packageUsers holds the item and userSource holds the label. A null label clears a
    * custom label.
    */
   public RenameRequest(LauncherItem item, String label, LoaderScope coroutineScope, CacheKeyMapper pageIndex, Database database, Analytics activityLoader, EventStore shortcutFactory, Scheduler scheduler) {
      super(false, coroutineScope, pageIndex, database, 21);
      this.mode = 1;
      this.packageUsers = item;
      this.userSource = label;
      this.activityLoader = activityLoader;
      this.shortcutFactory = shortcutFactory;
      this.scheduler = scheduler;
   }

   @Override
   public Object fetchPage(CacheKeyMapper.Factory h) {
      switch(this.mode) {
      case 0:
         this.syncShortcuts(h);
         return UnitObject.instance;
      default:
         this.syncShortcuts(h);
         return UnitObject.instance;
      }
   }

   public void syncShortcuts(CacheKeyMapper.Factory h) {
      switch(this.mode) {
      case 0: {
         PurchaseDao kv = this.database.getSaveIndex();
         ArrayList<Integer> deletions = new ArrayList<>();
         ArrayList<LauncherActivityInfo> retainedActivities = new ArrayList<>();

         for (PackageInfo2 packageUser : (List<PackageInfo2>) this.packageUsers) {
            UserHandle handle = ((UserResolver) this.userSource).resolveHandle(packageUser.user);
            Collection activities;
            // If the user cannot be resolved, the activity list is empty, so every stored record
            // for that package and user is queued for removal.
            if (handle != null) {
               activities = this.activityLoader.loadActivities(new ShortcutTarget(packageUser.packageName, handle));
            } else {
               activities = EmptyCollections.EMPTY;
            }

            Logger.instance.log("packageUser: " + packageUser + " activityList: " + activities);
            retainedActivities.addAll(activities);
            ArrayList<LaunchTarget> launchTargets = new ArrayList<>(ListSizing.computeCapacity(activities, 10));
            for (LauncherActivityInfo launcherActivityInfo : (Collection<LauncherActivityInfo>) activities) {
               launchTargets.add(new LaunchTarget(launcherActivityInfo));
            }

            // stored records whose activity no longer exists get removed
            for (AppRecord persisted : kv.findAll(packageUser.packageName, packageUser.user)) {
               // A record is kept only if a live activity builds an equal LaunchTarget.
               if (!launchTargets.contains(new LaunchTarget((UserResolver) this.userSource, persisted))) {
                  deletions.add(Integer.valueOf(persisted.rowId));
               }
            }
         }

         // Removals for all packages are queued before any insert or update below.
         if (!deletions.isEmpty()) {
            for (Integer itemId : deletions) {
               h.addRestore(new RestoreRequest(itemId.intValue(), 0));
            }
         }

         ShortcutInfoLoader loader = this.shortcutFactory.getLoader();
         for (LauncherActivityInfo activity : retainedActivities) {
            ExceptionLogger p = ExceptionLogger.instance;

            // A SQLException only skips this activity. It is reported, and the loop goes on with
            // the next one.
            try {
               UserResolver resolver = (UserResolver) this.userSource;
               ComponentName name = activity.getComponentName();
               long serial = resolver.serialOf(activity.getUser());
               AppRecord existing = kv.findRecord(name.getPackageName(), name.getClassName(), serial);
               AppRecord updated = loader.createOrUpdateItem(activity, existing, false);
               // No stored record means an insert. Otherwise the record is updated in place.
               if (existing == null) {
                  Logger.instance.log("insert " + updated.getLocalPath());
                  h.write(updated);
               } else {
                  Logger.instance.log("update " + updated.getLocalPath() + ": old flags = " + existing.state + ", new flags = " + updated.state);
                  ShortcutTarget target = new ShortcutTarget(updated.packageName, activity.getUser());
                  ArrayList<Object> matching = new ArrayList<>();
                  // Each updated activity scans every item, so the cost grows with items times
                  // activities.
                  for (Object element : this.source.getAllItems()) {
                     if (ObjectsUtil.equal(((ShortcutItem) element).target, target)) {
                        matching.add(element);
                     }
                  }

                  if (!matching.isEmpty()) {
                     ShortcutConverter shortcutTransformer = this.scheduler.getConverter();
                     PageDao ivCache = this.database.getPageDao();
                     for (Object element : matching) {
                        ShortcutItem shortcut = (ShortcutItem) element;
                        PageRecord2 stored = ivCache.findPageRecord(shortcut.key.id);
                        // Shortcuts without a stored page record are skipped silently.
                        if (stored != null) {
                           ShortcutConverter.attachIconBitmap$default(shortcutTransformer, stored, null, 2);
                           h.publish(stored);
                        }
                     }
                  }

                  // Matching shortcuts are republished before the updated app record is written.
                  h.write(updated);
               }
            } catch (SQLException e) {
               p.reportException(e, null);
            }
         }

         return;
      }
      default: {
         LauncherItem item = this.source.resolveItem((LauncherItem) this.packageUsers);
         if (item instanceof AppShortcut) {
            ShortcutInfoLoader loader = this.shortcutFactory.getLoader();
            Analytics activitySource = this.activityLoader;
            AppShortcut app = (AppShortcut) item;
            LauncherActivityInfo activity = activitySource.findActivity(app.packageTarget);
            // If the activity can no longer be found, nothing is written.
            if (activity != null) {
               AppInfo updated = app.createSnapshot();
               String customLabel = (String) this.userSource;
               int dbFlag;
               // 0x20 marks a custom label
               if (customLabel == null) {
                  // -33 is ~0x20, so only the custom-label bit is cleared and the other flags
                  // stay.
                  dbFlag = updated.iconRes & -33;
                  updated.iconRes = dbFlag;
                  loader.applyDefaultLabel(activity, updated);
               } else {
                  dbFlag = updated.iconRes | 32;
                  updated.iconRes = dbFlag;
                  updated.iconPath = customLabel.toString();
                  updated.category = ImageLoader.load$default(loader.labelFormatter, customLabel, false, 2);
               }

               h.write(updated);
            }
         } else {
            if (!(item instanceof ShortcutItem)) {
               // A null item fails here with a NullPointerException from toString, not with
               // SwitchCaseException.
               throw new SwitchCaseException(item.toString());
            }

            PageDao ivCache = this.database.getPageDao();
            ExceptionLogger p = ExceptionLogger.instance;

            try {
               PageRecord2 v = ivCache.findPageRecord(item.key.id);
               if (v != null) {
                  ShortcutConverter shortcutTransformer = this.scheduler.getConverter();
                  String customLabel = (String) this.userSource;
                  int origFlags = v.flags;
                  // 0x80 marks a custom label; the original title is kept in customLabel
                  boolean hasCustomLabel = (origFlags & 128) == 128;
                  boolean useCustomLabel = customLabel != null;
                  String savedTitle;
                  int dbFlag;

                  if (useCustomLabel) {
                     // The original title is saved only on the first rename. Renaming twice still
                     // restores the original, not the previous custom label.
                     if (!hasCustomLabel) {
                        v.customLabel = v.title;
                     }

                     v.title = customLabel;
                     // useCustomLabel is true here, so this always sets 0x80.
                     dbFlag = useCustomLabel ? origFlags | 128 : origFlags & -129;
                     v.flags = dbFlag;
                     v.icon = ImageLoader.load$default(shortcutTransformer.labelFormatter, v.title, false, 2);
                  } else if (hasCustomLabel) {
                     savedTitle = v.customLabel;
                     // If no original title was saved, the current title stays.
                     if (savedTitle != null) {
                        v.title = savedTitle;
                     }

                     v.customLabel = null;
                     // useCustomLabel is false here, so -129 (~0x80) clears only the custom-label
                     // bit.
                     dbFlag = useCustomLabel ? origFlags | 128 : origFlags & -129;
                     v.flags = dbFlag;
                     v.icon = ImageLoader.load$default(shortcutTransformer.labelFormatter, v.title, false, 2);
                  }

                  // With a null label and no custom label, the record is republished unchanged.
                  h.publish(v);
               }
            } catch (SQLException e) {
               p.reportException(e, null);
            }
         }

         return;
      }
      }
   }
}
