/*
 * Wraps one stored app record as a launcher item: its columns fill the launch target, flags, times
 * and policy bits, and createSnapshot writes them back. bind starts a cached MAIN/LAUNCHER intent
 * directly for the current user, or otherwise passes the target to the profile watcher's updater.
 * If the launch fails it shows a toast or the details screen. Flag bits decide selectability, icon
 * greyscale and availability. Icons are read as database blobs and decoded on demand, and
 * uninstall tries two system intents in turn.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import dralalio.launcher.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Objects;

public final class AppShortcut extends LauncherItem {
   /**
    * Built from the item info and the record's description; its component, user, package and class
    * names drive launching, snapshots and uninstalling.
    */
   public final LaunchTarget packageTarget;
   public final int flags;
   public final long firstInstallTime;
   public final long lastUpdateTime;
   public final long versionCode;
   public final long dataSize;
   public final long userId;
   public final boolean isSystemApp;
   public final Long userSerial;
   /**
    * Created on the first getValue and reused after that, so bind's setSourceBounds changes the
    * same Intent on every launch.
    */
   public final Lazy launchIntent;
   /**
    * Computed once; yields null below Android Q or when no system app resolves the usage-settings
    * action.
    */
   public final Lazy usageSettingsIntent;
   public final long policyFlags;
   public final boolean useDirectLaunch;
   /** The label's search form (the normalized_label column), which createSnapshot writes back. */
   private final String normalizedLabel;

   /**
    * The record's offset serves both as userId and as the serial number looked up to get the
    * target's user handle.
    */
   public AppShortcut(RecordAccessor record, LauncherItem.Dependencies deps) {
      // The record's label is the item's title and description; its search form (the category) makes its text section.
      super(new ShortcutTarget(record.getName(), deps.getUserManager().getUserForSerialNumber(record.getOffset())), new RestoreRequest(record.getId(), 0), record.getPath(), record.getPath(), record.getFlags(), new TextSection(record.getTitle()), record.getType(), deps);
      this.normalizedLabel = record.getTitle();
      this.packageTarget = new LaunchTarget(this.itemInfo, record.getDescription());
      this.flags = record.getStatus();
      this.firstInstallTime = record.getSize();
      this.lastUpdateTime = record.getCreatedTime();
      this.versionCode = record.getLastModified();
      this.dataSize = record.getUpdatedTime();
      this.userId = record.getOffset();
      // Status bit 8 marks a system app; for example status 9 gives 9 & 8 = 8, so isSystemApp is
      // true.
      this.isSystemApp = (record.getStatus() & 8) != 0;
      this.userSerial = record.getParentId();
      this.launchIntent = LazyKt.lazy(new Function0<Object>() {
         @Override
         public final Object invoke() {
            AppShortcut o = AppShortcut.this;
            Objects.requireNonNull(o);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            return new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").setComponent(o.packageTarget.component).setFlags(270532608);
         }
      });
      this.usageSettingsIntent = LazyKt.lazy(new Function0<Object>() {
         @Override
         public final Object invoke() {
            AndroidVersions androidVersions = AndroidVersions.instance;
            boolean hasUsageSettings = AndroidVersions.isAtLeastQ;
            if (hasUsageSettings) {
               Intent usageIntent = new Intent("android.settings.action.APP_USAGE_SETTINGS").putExtra("android.intent.extra.PACKAGE_NAME", AppShortcut.this.packageTarget.getPackageName()).addFlags(268435456);
               PackageManager packageManager = AppShortcut.this.getContext().getPackageManager();
               List<ResolveInfo> activities = packageManager.queryIntentActivities(usageIntent, 0);
               // Only offer the usage settings when a system app handles them
               boolean handledBySystem = false;
               for (ResolveInfo info : activities) {
                  ActivityInfo activityInfo;
                  ApplicationInfo applicationInfo;
                  int appFlags = 0;
                  // Entries without activity or application info count as flags 0, so they never
                  // mark the handler as a system app.
                  if (info != null && (activityInfo = info.activityInfo) != null && (applicationInfo = activityInfo.applicationInfo) != null) {
                     appFlags = applicationInfo.flags;
                  }

                  if ((appFlags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                     handledBySystem = true;
                     break;
                  }
               }

               return handledBySystem ? usageIntent : null;
            } else {
               return null;
            }
         }
      });
      this.policyFlags = record.getDuration();
      // Decided once at construction: if the target's user is the current one, bind calls
      // startActivity directly; for any other user it goes through the profile watcher's updater.
      this.useDirectLaunch = deps.getUserManager().isCurrentUser(this.packageTarget.user);
   }

   @Override
   public boolean supportsEditing() {
      return isSelectable();
   }

   /**
    * The first mask is checked before the second, so bits in both give 1. For example 0x4 gives 1,
    * 0x10000 gives -1 (it is only in 0x870000), and 0 or bits in neither mask give 0.
    */
   public final int getAvailability() {
      if (this.policyFlags != 0L) {
         if ((0x6037e4L & this.policyFlags) != 0L) {
            return 1;
         }

         if ((this.policyFlags & 0x870000L) != 0L) {
            return -1;
         }
      }

      return 0;
   }

   /**
    * Passes normalizedLabel next to the title so the search form is kept; the key's sub id comes
    * first, the same id createDrawable uses to read the icon blob.
    */
   public final AppInfo createSnapshot() {
      return new AppInfo(this.getKey().getSubId(), this.itemInfo.packageName, this.packageTarget.getClassName(), this.userId, this.flags, this.getType(), this.firstInstallTime, this.lastUpdateTime, this.versionCode, this.dataSize, this.getPriority(), 0, this.policyFlags, this.getTitle(), this.normalizedLabel, this.userSerial);
   }

   @Override
   public void bind(LauncherComponent launcher, View view, ListItem2 origin, Bundle bundle) {
      try {
         if (this.useDirectLaunch) {
            ((Intent)this.launchIntent.getValue()).setSourceBounds(view != null ? AppUtils.getScreenRect(view) : null);
            Context context = this.getContext();
            Intent intent = (Intent)this.launchIntent.getValue();
            context.startActivity(intent, bundle);
         } else {
            launcher.profileWatcher.getUpdater().bind(this.packageTarget, view != null ? AppUtils.getScreenRect(view) : null, bundle);
         }

         // Runs only when the start above did not throw.
         LaunchHelper.launch(launcher.listScreen, this, origin);
      } catch (Exception exception) {
         // Any exception from either launch path or from LaunchHelper lands here. A selectable
         // item, or a call with no view, gets only a short toast; otherwise the item's details
         // screen opens.
         if (this.isSelectable() || view == null) {
            Context context = this.getContext();
            Toast.makeText(context, R.string.error_app_not_available, 0).show();
            return;
         }

         launcher.urlResolver.openDetails(this, false);
      }

   }

   @Override
   public void applyToLayout(SevenDependencyService watcher, Rect rect, Bundle bundle) {
      // Hands the item info, class name, bounds and options to the watcher's updater instead of
      // starting an intent here.
      watcher.getUpdater().launch(this.itemInfo, this.packageTarget.getClassName(), rect, bundle);
   }

   @Override
   public boolean isLaunchable() {
      return this.isSelectable();
   }

   @Override
   public boolean isSelectable() {
      // Either bit in 768 (256 or 512) makes the item unselectable: flags 256 gives 256 & 768 =
      // 256, so false. This also turns off editing and launching.
      return (this.flags & 768) == 0;
   }

   @Override
   public Drawable createDrawable(Context context) {
      ExceptionLogger instance = ExceptionLogger.instance;
      ColorFilter filter = null;
      GrayscaleDrawable drawable = null;

      byte[] iconBytes;
      try {
         // A database error is reported and treated like a missing blob, so the method returns
         // null instead of throwing.
         iconBytes = this.database.getSaveIndex().readBlob(this.getKey().getSubId());
      } catch (SQLException exception) {
         instance.reportException(exception, null);
         iconBytes = null;
      }

      if (iconBytes != null) {
         boolean colored = false;
         Bitmap bitmap = null;
         try {
            // decodeByteArray returns null for bytes it cannot decode, which also leaves the
            // drawable null.
            bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length, (BitmapFactory.Options)null);
         } catch (IllegalArgumentException exception) {
            // an undecodable icon yields no drawable
         }

         GrayscaleDrawable decoded;
         if (bitmap == null) {
            decoded = null;
         } else {
            decoded = new GrayscaleDrawable(bitmap);
         }

         if (decoded != null) {
            // Colour stays only when none of the bits in 1408 (128, 256, 1024) is set; flags 256
            // gives 256 & 1408 = 256, so the icon turns grey.
            if ((this.flags & 1408) == 0) {
               colored = true;
            }

            // The paint is changed only when the state differs, which avoids a needless
            // invalidate; a null filter restores normal colours.
            if (decoded.colored != colored) {
               decoded.colored = colored;
               Paint paint = decoded.paint;
               if (!colored) {
                  filter = (ColorFilter)((Lazy)GrayscaleDrawable.grayscaleFilter).getValue();
               }

               paint.setColorFilter(filter);
               decoded.invalidateSelf();
            }

            drawable = decoded;
         }
      }

      return drawable;
   }

   public final boolean isNotSuspended() {
      // True unless bit 4096 is set; for example flags 4097 gives false.
      return (this.flags & 4096) != 4096;
   }

   @Override
   public boolean isUserApp() {
      return !this.isSystemApp;
   }

   @Override
   public Long getScheduledTime() {
      return this.userSerial;
   }

   @Override
   public void onDelete(LauncherComponent launcher) {
      // The plain package: uri is used by the fallback; the first intent's setData replaces it
      // with a uri whose fragment is the class name.
      Uri uri = Uri.parse(((new StringBuilder()).append("package:")).append(this.packageTarget.getPackageName()).toString());

      Context context;
      try {
         context = this.getContext();
         // The user extra points at the item's own profile. 268435456 is FLAG_ACTIVITY_NEW_TASK,
         // so startActivity works even when the context is not an Activity.
         Intent deleteIntent = (new Intent("android.intent.action.DELETE", uri)).setData(Uri.fromParts("package", this.packageTarget.getPackageName(), this.packageTarget.getClassName())).putExtra("android.intent.extra.USER", this.packageTarget.user).addFlags(268435456);
         context.startActivity(deleteIntent);
      } catch (ActivityNotFoundException activityNotFoundException) {
         try {
            context = this.getContext();
            Intent uninstallIntent = (new Intent("android.intent.action.UNINSTALL_PACKAGE", uri)).addFlags(268435456);
            context.startActivity(uninstallIntent);
         } catch (ActivityNotFoundException activityNotFoundException1) {
            context = this.getContext();
            Toast.makeText(context, context.getString(R.string.error_app_not_available), 0).show();
            ErrorLogger.logExceptionWithoutContext(activityNotFoundException1, null, 1);
         }
      }
   }
}
