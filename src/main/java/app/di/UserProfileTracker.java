/*
 * Keeps a two-way map between user profile handles and their serial numbers, built from
 * UserManager at construction and rebuilt whenever a managed-profile-added or
 * managed-profile-removed broadcast reaches it through the SystemEventReceiver it joins. Lookups
 * for the running user are answered from cached fields, and other lookups read the maps under this
 * object's monitor, with -1 or null meaning unknown. reloadProfiles swaps in both maps under that
 * same monitor, so readers never see one map updated without the other. The class also takes
 * per-profile quiet-mode snapshots and asks the system to toggle quiet mode for the other
 * profiles, but only while this app is the default home activity.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.ArrayMap;
import android.util.LongSparseArray;

import androidx.core.content.ContextCompat;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.util.EntityException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public class UserProfileTracker implements AppConfig, SystemEventReceiver.ActionListener {
    public final Context context;
    public final PackageManager packageManager;
    public final UserHandle myUserHandle;
    public final long mySerialNumber;
    public final UserManager userManager;
    /**
     * Replaced, never cleared, by reloadProfiles; read and written only while holding this
     * object's monitor.
     */
    public LongSparseArray<UserHandle> serialToHandle;
    public ArrayMap<UserHandle, Long> handleToSerial;

    @Override
    public AppConfig.QuietModeSnapshot newSnapshot(){
        synchronized(this) {
            return  new QuietModeSnapshot();
        }
    }

    @Override
    public long checkSerialNumber(long serialNumber){
        if (serialNumber == -1L) {
            throw new EntityException("serial number invalid");
        } else{
            return serialNumber;
        }
    }

    /**
     * userManager must be set before mySerialNumber and reloadProfiles use it; the listener is
     * registered last, after both maps exist.
     */
    public UserProfileTracker(Context context, SystemEventReceiver systemEventReceiver) {
        this.context = context;
        userManager = ContextCompat.getSystemService(context, UserManager.class);
        packageManager = context.getPackageManager();
        myUserHandle = android.os.Process.myUserHandle();
        mySerialNumber = userManager.getSerialNumberForUser(myUserHandle);
        reloadProfiles();
        systemEventReceiver.listeners.add(this);
    }

    @Override
    public boolean isCurrentUser(UserHandle userHandle){
        return Objects.equals(userHandle, myUserHandle);
    }

    @Override
    public UserHandle getMyUserHandle(){
        return myUserHandle;
    }

    @Override
    public long getMySerialNumber() {
        return mySerialNumber;
    }

    @Override
    public long getSerialNumber(UserHandle userHandle){
        if (Objects.equals(userHandle, myUserHandle)) {
            return mySerialNumber;
        }
        else if (userHandle != null) {
            synchronized(this) {
                Long serial = handleToSerial.get(userHandle);
                return serial != null ? serial: -1L;
            }
        }
        else {
            return -1L;
        }
    }

    @Override
    public long getSerialNumberOrThrow(UserHandle userHandle){
        long res = getSerialNumber(userHandle);
        if(res==-1L) throw new EntityException("serial number invalid");
        else return res;
    }

    @Override
    public UserHandle getUserForSerialNumber(long serialNumber){
        if (serialNumber == mySerialNumber) {
            return myUserHandle;
        }
        else {
            synchronized(this) {
                return serialToHandle.get(serialNumber, null);
            }
        }
    }

    @Override
    public String getBadgedLabel(String str, UserHandle userHandle){
        if(str==null) str ="";
        else if(userHandle!=null){
            str = packageManager.getUserBadgedLabel(str, userHandle).toString();
        }
        return str;
    }

    @Override
    public void onAction(Intent intent, String action){
        if(Objects.equals(action, "android.intent.action.MANAGED_PROFILE_ADDED") || Objects.equals(action, "android.intent.action.MANAGED_PROFILE_REMOVED")){
            reloadProfiles();
        }
    }

    @Override
    public void setAllQuietModeEnabled(boolean enabled) {
        Context ctx = context;
        boolean isDefaultLauncher;
        ResolveInfo resolveinfo;
        try {
            // A SecurityException leaves resolveinfo null, which makes isDefaultLauncher false and
            // shows the toast.
            resolveinfo = ctx.getPackageManager().resolveActivity((new Intent("android.intent.action.MAIN")).addCategory("android.intent.category.HOME"), 0);
        } catch (SecurityException securityexception) {
            resolveinfo = null;
        }

        try {
            isDefaultLauncher = (((resolveinfo!=null)?resolveinfo.activityInfo:null)!= null) && Objects.equals(ctx.getPackageName(), resolveinfo.activityInfo.packageName);
        } catch (Exception exception) {
            // Any other failure during the comparison is logged, and the app is then treated as
            // the default launcher.
            ErrorLogger.logExceptionWithoutContext(((Throwable) (exception)), ((String) (null)), 1);
            isDefaultLauncher = true;
        }

        if (isDefaultLauncher==false) {
            Toast.makeText(context, R.string.error_shortcut_not_default, Toast.LENGTH_LONG).show();
            return;
        }
        // The cast holds because getUserProfiles always builds an ArrayList; iterating this copy
        // needs no lock.
        ArrayList<UserHandle> list= (ArrayList<UserHandle>) this.getUserProfiles();
        for (UserHandle handle : list) {
            if (Objects.equals(handle, myUserHandle)){
                continue;
            }
            // The running user's own profile is skipped, and requests are made only when
            // AndroidVersions.isAtLeastPie holds.
            if (AndroidVersions.isAtLeastPie){
                userManager.requestQuietModeEnabled(enabled, handle);
            }
        }
    }

    @Override
    public List<UserHandle> getUserProfiles(){
        synchronized(this) {
            return new ArrayList<>(handleToSerial.keySet());

        }
    }

    public final void reloadProfiles(){
        synchronized (this) {
            // Fresh maps are assigned, so if UserManager returns null, both maps stay empty.
            serialToHandle = new LongSparseArray<>(10);
            handleToSerial = new ArrayMap<UserHandle, Long>();
            Iterable<?> handleIt = userManager.getUserProfiles();
            if(handleIt!=null){
                for(Object o : handleIt){
                    UserHandle handle = (UserHandle) o;
                    long serial = userManager.getSerialNumberForUser(handle);
                    serialToHandle.put(serial, handle);
                    handleToSerial.put(handle, serial);
                }

            }
        }
    }
    /**
     * Records quiet mode per profile at construction and never updates it afterwards.
     */
    public final class QuietModeSnapshot implements AppConfig.QuietModeSnapshot {
        public final Map<UserHandle, Boolean> quietModeStates;
        @Override
        public boolean isQuietModeEnabled(UserHandle userHandle){
            Boolean result = quietModeStates.get(userHandle);
            // Profiles missing from the map, including every profile when only one exists, report
            // false.
            return result != null ? result : false;
        }
        public QuietModeSnapshot() {
            Map quietModeStates_;
            List<UserHandle> list = getUserProfiles();
            // With one profile or none, the map stays empty. The capacity has a floor of 16, so a
            // small count such as 2 still gets 16.
            if (list.size()>1) {
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
                quietModeStates_ = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                ArrayList<UserHandle> listCasted = (ArrayList<UserHandle>) list;
                for(UserHandle o: listCasted){
                    Object quietMode = false;
                    // Before that platform level, quiet mode is recorded as false for every
                    // profile.
                    if (AndroidVersions.isAtLeastNougatMr1) {
                        quietMode = userManager.isQuietModeEnabled(o);
                    }
                    quietModeStates_.put(o, quietMode);
                }
            }
            else {
                quietModeStates_ = MapsKt.emptyMap();
            }
            quietModeStates = quietModeStates_;
        }
    }
}
