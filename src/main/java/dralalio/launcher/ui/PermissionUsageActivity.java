/*
 * Shows a dialog on API 31 (S) and later that explains what a permission group, named in the
 * intent extra, is used for, and then closes. onCreate themes the activity and inflates a layout
 * whose root_view becomes the overlay container. It then loads the group's label from the package
 * manager and picks a details string for one of four known groups, or a fallback. Both go to the
 * navigator through DetailsDialogSetup, whose dismiss handler finishes this activity.
 */
package dralalio.launcher.ui;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.ViewGroup;

import app.di.AndroidVersions;
import app.di.OverlayType;

@TargetApi(31)
public final class PermissionUsageActivity extends ImmersiveActivity {
    public ViewGroup rootView;

    @Override
    public int extraSystemUiFlags() {
        // View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        return 512;
    }

    @Override
    public ViewGroup getContainer() {
        ViewGroup viewGroup = this.rootView;
        if (viewGroup != null) {
            return viewGroup;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Below S the activity finishes at once, and the return keeps the rest of onCreate
            // from running after finish().
            if (!AndroidVersions.isAtLeastS) {
                finish();
                return;
            }
            setTheme(getActivityRegistry().getTextColorModeRes());
            setContentView(dralalio.launcher.R.layout.empty_activity);
            // getContainer returns this view, so it has to be looked up before the navigator shows
            // the dialog.
            this.rootView = (ViewGroup) findViewById(dralalio.launcher.R.id.root_view);
            String stringExtra = getIntent().getStringExtra("android.intent.extra.PERMISSION_GROUP_NAME");
            if (stringExtra != null) {
                // An unknown group name makes getPermissionGroupInfo throw NameNotFoundException,
                // which the catch below passes on unchanged.
                CharSequence loadLabel = getPackageManager().getPermissionGroupInfo(stringExtra, 0).loadLabel(getPackageManager());
                int detailsRes;
                switch (stringExtra) {
                    case "android.permission-group.CONTACTS":
                        detailsRes = dralalio.launcher.R.string.permission_details_contacts;
                        break;
                    case "android.permission-group.CALENDAR":
                        detailsRes = dralalio.launcher.R.string.permission_details_calendar;
                        break;
                    case "android.permission-group.LOCATION":
                        detailsRes = dralalio.launcher.R.string.permission_details_location;
                        break;
                    case "android.permission-group.NEARBY_DEVICES":
                        detailsRes = dralalio.launcher.R.string.permission_details_nearby_devices;
                        break;
                    // Any other group, for example android.permission-group.CAMERA, gets the
                    // generic details text but still shows its own label as the title.
                    default:
                        detailsRes = dralalio.launcher.R.string.permission_details_unknown;
                        break;
                }
                String string = getString(detailsRes);
                getNavigator().show(true, OverlayType.PERMISSION_USAGE_DETAILS, new DetailsDialogSetup(loadLabel, string, this));
                return;
            }
            // This is reached only when the extra is absent, because the dialog cannot be built
            // without a group.
            throw new IllegalArgumentException("Missing permission group in PermissionUsageActivity".toString());
        } catch (Throwable thrown) {
            // rethrow throws by itself, so this throw never runs; it only lets onCreate end
            // without a value on this path.
            throw rethrow(thrown);
        }
    }

    @Override
    public OverlayType getOverlayHelper() {
        return OverlayType.PERMISSION_USAGE_DETAILS;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
