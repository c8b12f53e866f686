/*
 * Runs one of two database update jobs on a PageLoader, picked by the constructor and recorded in
 * mode. The sync job compares each package's current launcher activities with its stored records
 * and queues removal of records whose activity is gone. It then inserts or refreshes a record for
 * every current activity and re-emits the matching stored shortcut entities. The rename job
 * resolves one item and sets or clears its custom label, on either an app record or a stored
 * shortcut entity. All results leave through the CacheKeyMapper.Factory given to fetchPage, and
 * the casts of packageUsers and userSource are only valid for the current mode.
 */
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
import java.util.Collections;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

// mode 0 syncs the activities of the given packages, mode 1 renames a single item
public final class RenameRequest extends PageLoader {
   public final Scheduler scheduler;
   public final BackupTasks shortcutFactory;
   /**
    * In mode 0 this holds a List<PackageInfo>, and in mode 1 the LauncherItem to rename.
    */
   public final Object packageUsers;
   /**
    * In mode 0 this holds the UserResolver, and in mode 1 the new label, which may be null.
    */
   public final Object userSource;
   public final Analytics activityLoader;
   public final int mode;

   /**
    * Mode 0: packageUsers holds the List<PackageInfo> and userSource holds the UserResolver.
    */
   public RenameRequest(List<PackageInfo> packageUsers, Analytics activityLoader, CoroutineScope coroutineScope, CacheKeyMapper pageIndex, Database database, UserResolver userSource, BackupTasks shortcutFactory, Scheduler scheduler) {
      super(true, coroutineScope, pageIndex, database, 4);
      this.mode = 0;
      this.packageUsers = packageUsers;
      this.activityLoader = activityLoader;
      this.userSource = userSource;
      this.shortcutFactory = shortcutFactory;
      this.scheduler = scheduler;
   }

   /**
    * Mode 1: a null label removes the custom label and restores the default.
    */
   public RenameRequest(LauncherItem item, String label, CoroutineScope coroutineScope, CacheKeyMapper pageIndex, Database database, Analytics activityLoader, BackupTasks shortcutFactory, Scheduler scheduler) {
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
      // Both branches call syncShortcuts, which makes its own switch on mode, and then return
      // Unit.
      switch(this.mode) {
      case 0:
         this.syncShortcuts(h);
         return kotlin.Unit.INSTANCE;
      default:
         this.syncShortcuts(h);
         return kotlin.Unit.INSTANCE;
      }
   }

   public void syncShortcuts(CacheKeyMapper.Factory h) {
      switch(this.mode) {
      case 0: {
         PurchaseDao kv = getDatabase().getSaveIndex();
         // Row ids are gathered across every package and destroyed only after the whole scan ends.
         ArrayList<Integer> deletions = new ArrayList<>();
         ArrayList<LauncherActivityInfo> retainedActivities = new ArrayList<>();

         for (PackageInfo packageUser : (List<PackageInfo>) this.packageUsers) {
            // A user id that resolves to no handle gives no activities, so every stored record of
            // that package is then marked for deletion.
            UserHandle handle = ((UserResolver) this.userSource).resolveUser(packageUser.getUserId());
            Collection activities;
            if (handle != null) {
               activities = this.activityLoader.getActivities(new ShortcutTarget(packageUser.getPackageName(), handle));
            } else {
               activities = Collections.emptyList();
            }

            AppLog.instance.log("packageUser: " + packageUser + " activityList: " + activities);
            // The activities of all packages are kept together for the insert and update pass
            // below.
            retainedActivities.addAll(activities);
            ArrayList<LaunchTarget> launchTargets = new ArrayList<>(activities.size());
            for (LauncherActivityInfo launcherActivityInfo : (Collection<LauncherActivityInfo>) activities) {
               launchTargets.add(new LaunchTarget(launcherActivityInfo));
            }

            // stored records whose activity no longer exists get removed
            for (DownloadRecord persisted : kv.findAll(packageUser.getPackageName(), packageUser.getUserId())) {
               // A stored record is turned into a LaunchTarget so it can be compared by equality
               // with the targets built from live activities.
               if (!launchTargets.contains(new LaunchTarget((UserResolver) this.userSource, persisted))) {
                  deletions.add(Integer.valueOf(persisted.rowId));
               }
            }
         }

         if (!deletions.isEmpty()) {
            for (Integer itemId : deletions) {
               h.destroy(new RestoreRequest(itemId.intValue(), 0));
            }
         }

         // One loader serves every activity in the pass.
         ShortcutInfoLoader loader = this.shortcutFactory.create();
         for (LauncherActivityInfo activity : retainedActivities) {
            ExceptionLogger p = ExceptionLogger.instance;

            // An SQLException for one activity is reported, and the loop goes on with the next
            // activity.
            try {
               UserResolver resolver = (UserResolver) this.userSource;
               ComponentName name = activity.getComponentName();
               // The stored record is keyed by package, class name and the user's serial number.
               long serial = ((AppConfig) resolver).getSerialNumber(activity.getUser());
               DownloadRecord existing = kv.findRecord(name.getPackageName(), name.getClassName(), serial);
               // createOrUpdateItem receives the stored record, or null when none exists.
               DownloadRecord updated = loader.createOrUpdateItem(activity, existing, false);
               if (existing == null) {
                  AppLog.instance.log("insert " + updated.getLocalPath());
                  h.createAppShortcut(updated);
               } else {
                  AppLog.instance.log("update " + updated.getLocalPath() + ": old flags = " + existing.state + ", new flags = " + updated.state);
                  // Shortcut items whose itemInfo equals this package and user are collected so
                  // their stored entities can be re-emitted after passing through
                  // attachIconBitmap.
                  ShortcutTarget target = new ShortcutTarget(updated.packageName, activity.getUser());
                  ArrayList<Object> matching = new ArrayList<>();
                  for (Object element : getSource().getShortcutItems()) {
                     if (Objects.equals(((ShortcutItem) element).itemInfo, target)) {
                        matching.add(element);
                     }
                  }

                  if (!matching.isEmpty()) {
                     ShortcutConverter shortcutTransformer = this.scheduler.createConverter();
                     PageDao ivCache = getDatabase().getPageDao();
                     for (Object element : matching) {
                        ShortcutItem shortcut = (ShortcutItem) element;
                        // The entity is looked up by the key's subId, and items with no stored
                        // entity are skipped.
                        ShortcutEntity stored = ivCache.getPageById(shortcut.getKey().getSubId());
                        if (stored != null) {
                           ShortcutConverter.attachIconBitmap(shortcutTransformer, stored, null, 2);
                           h.createShortcutItem(stored);
                        }
                     }
                  }

                  // The updated app record is emitted after any shortcut entities that belong to
                  // it.
                  h.createAppShortcut(updated);
               }
            } catch (SQLException e) {
               p.reportException(e, null);
            }
         }

         return;
      }
      default: {
         // Only AppShortcut and ShortcutItem results are handled; any other type throws
         // SwitchCaseException.
         LauncherItem item = h.createLauncherItem((LauncherItem) this.packageUsers);
         if (item instanceof AppShortcut) {
            ShortcutInfoLoader loader = this.shortcutFactory.create();
            Analytics activitySource = this.activityLoader;
            AppShortcut app = (AppShortcut) item;
            LauncherActivityInfo activity = activitySource.resolveActivity(app.packageTarget);
            // When the activity can't be resolved, nothing is emitted.
            if (activity != null) {
               // The snapshot is edited and emitted, and app itself is left unchanged.
               AppInfo updated = app.createSnapshot();
               String customLabel = (String) this.userSource;
               int dbFlag;
               // 0x20 marks a custom label
               if (customLabel == null) {
                  // & -33 clears only bit 0x20, so flags 0x21 become 0x01; the default label then
                  // comes from the activity.
                  dbFlag = updated.iconRes & -33;
                  updated.iconRes = dbFlag;
                  loader.applyDefaultLabel(activity, updated);
               } else {
                  // | 32 sets the same bit. iconPath takes the raw label and category takes the
                  // formatted one.
                  dbFlag = updated.iconRes | 32;
                  updated.iconRes = dbFlag;
                  updated.iconPath = customLabel.toString();
                  updated.category = loader.labelFormatter.format(customLabel, false);
               }

               h.createAppShortcut(updated);
            }
         } else {
            if (!(item instanceof ShortcutItem)) {
               throw new SwitchCaseException(item.toString());
            }

            PageDao ivCache = getDatabase().getPageDao();
            ExceptionLogger p = ExceptionLogger.instance;

            try {
               ShortcutEntity v = ivCache.getPageById(item.getKey().getSubId());
               if (v != null) {
                  ShortcutConverter shortcutTransformer = this.scheduler.createConverter();
                  String customLabel = (String) this.userSource;
                  int origFlags = v.flags;
                  // 0x80 marks a custom label; the original title is kept in originalLabel
                  boolean hasCustomLabel = (origFlags & 128) == 128;
                  boolean useCustomLabel = customLabel != null;
                  String savedTitle;
                  int dbFlag;

                  if (useCustomLabel) {
                     // originalLabel is saved only on the first rename, so a second rename still
                     // keeps the title from before any custom label.
                     if (!hasCustomLabel) {
                        v.originalLabel = v.label;
                     }

                     v.label = customLabel;
                     // useCustomLabel is true in this branch, so bit 0x80 is set.
                     dbFlag = useCustomLabel ? origFlags | 128 : origFlags & -129;
                     v.flags = dbFlag;
                     v.normalizedLabel = shortcutTransformer.labelFormatter.format(v.label, false);
                  } else if (hasCustomLabel) {
                     savedTitle = v.originalLabel;
                     // If no original was saved, the current label stays; originalLabel is cleared
                     // either way.
                     if (savedTitle != null) {
                        v.label = savedTitle;
                     }

                     v.originalLabel = null;
                     // useCustomLabel is false here, so & -129 clears only 0x80; for example, 0x81
                     // becomes 0x01.
                     dbFlag = useCustomLabel ? origFlags | 128 : origFlags & -129;
                     v.flags = dbFlag;
                     v.normalizedLabel = shortcutTransformer.labelFormatter.format(v.label, false);
                  }

                  // The entity is emitted whenever it was found, changed or not.
                  h.createShortcutItem(v);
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
