/*
 * Picks, from the apps handed to the drawer list, the ones suggested for hiding, and shows them
 * under a single category header. withPinnedApps keeps only AppShortcut items. It builds a list of
 * the packages that handle common default actions (browser, camera, SMS, dialer, contacts, image
 * viewer, calendar, and a market details link for this launcher) and a fixed set of package names.
 * It then decides app by app and sorts the result with the smart sort comparator.
 * resolvePackageName, backed by the packageManager field, supplies the resolved entries, and
 * isSelectable and buildSubtitle drive the selection toolbar over those same AppShortcut items.
 */
package app.di;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Telephony;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import dralalio.launcher.R;

public final class HiddenAppsSuggestions extends AppDrawerList {

	public static final Companion Companion = new Companion(null);

	/**
	 * Priority cutoff used only on Oreo and later, where an app whose priority is below it is
	 * suggested: priority 200 gives 200 < 384 and is suggested, while 384 or more is not.
	 */
	private static final int SYSTEM_PRIORITY_POSITIVE_THRESHOLD = 384;

	public final PackageManager packageManager = context.getPackageManager();

	/**
	 * The single entry that getSectionItems returns: a category header built from the hide-apps
	 * title and description strings.
	 */
	public final List<ListItem2> items = Collections.singletonList(
			new CategoryItem(context, R.string.hide_apps_title, R.string.hide_apps_description, null, null,
					24)
	);

	public HiddenAppsSuggestions(AppDrawerList.Dependencies params) {
		// The preference store comes from the feed repository inside the dependencies' payload;
		// the other flags and numbers go to AppDrawerList unchanged.
		super(params.payload.feedRepository.getPreferenceStore(), false, false, 1, false, false, params, 48);
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}

	/**
	 * Filter displayed apps to include the ones most likely needed to be hidden.
	 */
	@Override
	public List<LauncherItem> withPinnedApps(List<? extends LauncherItem> items) {
		// Any item that isn't an AppShortcut is dropped here, so headers and other launcher items
		// never reach the result.
		ArrayList<AppShortcut> appItems = new ArrayList<>();
		for (LauncherItem item : items) {
			AppShortcut itApp = item instanceof AppShortcut ? (AppShortcut) item : null;
			if (itApp != null) {
				appItems.add(itApp);
			}
		}

		Comparator<LauncherItem> sortOrder = LauncherItem.Companion.getSmartSortComparator();

		boolean isOreo = AndroidVersions.isAtLeastOreo;

		// Packages in this list are never suggested, whatever their flags or priority. Each entry
		// is the package that resolves the intent as a default activity, or the default SMS
		// package. An intent that nothing resolves yields null, which matches no app.
		List<String> whiteList = CollectionsKt.listOf(
				resolvePackageName(
						new Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
				),
				resolvePackageName(
						new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
				),
				Telephony.Sms.getDefaultSmsPackage(context),
				resolvePackageName(
						new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+123456"))
				),
				resolvePackageName(
						new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
				),
				resolvePackageName(
						new Intent(Intent.ACTION_VIEW).setType("image/*")
				),
				resolvePackageName(
						CalendarProvider.Companion.createTimeIntent(Calendar.getInstance().getTimeInMillis())
				),
				resolvePackageName(
						new Intent(Intent.ACTION_VIEW).setData(
								new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", "dralalio.launcher").build()
						).putExtra(Intent.EXTRA_REFERRER,
								new Uri.Builder().scheme("android-app").authority(context.getPackageName()).build()
						)
				)
		);

		// Below Oreo this is Integer.MIN_VALUE, but that branch decides by isSystemApp and never
		// reads it.
		int systemAppPriorityThresholdPos = isOreo ? SYSTEM_PRIORITY_POSITIVE_THRESHOLD : Integer.MIN_VALUE;

		// Packages in this set are suggested unless the whitelist also holds them.
		Collection<String> blackList = SetsKt.setOf("com.oneplus.note", "com.coloros.backuprestore", "org.kustom.widget.pro",
				"com.oneplus.mms", "com.microsoft.office.officehubrow", "com.oneplus.gamespace", "ninja.sesame.app.edge",
				"flowkwgt.kustom.pack", "achromatickwgt.kustom.pack", "com.whicons.iconpack", "website.sampleone.delta",
				"com.oneplus.filemanager", "andromedaforkwgt.kustom.pack", "com.minma.icon.free", "org.kustom.weather",
				"com.huawei.maps.app", "rectangle.sampletwo", "minimalistforkwgt.kustom.pack", "com.dreamon.kecil",
				"org.kustom.wallpaper.pro", "vintage.icon.pack.ddt", "com.arandompackage.flatconsblack", "ornatekwgt.kustom.pack",
				"hukkwgt.kustom.pack", "com.jndapp.line.x.iconpack", "net.oneplus.forums", "com.melon.appstract",
				"com.google.android.videos", "nebbiakwgt.kustom.pack", "com.samplethree.lines", "com.samplefive.play.meeye.isflat",
				"com.kdpixels.iconpacks.monoic", "com.huawei.himovie.overseas", "me.samplefour.dev.iconpack.pure",
				"outlinewidget.kustom.pack", "minimusicplayerforkwgt.kustom.pack", "com.samsung.android.sidegesturepad",
				"org.kustom.widget", "com.samplethree.linesfree", "com.aiocen.iconpack.drops", "com.xiaomi.calendar",
				"com.google.android.apps.googleassistant", "com.google.android.apps.subscriptions.red", "org.samplesix.uxledfree",
				"ru.pt.iconpack.pixel", "watermelonkwgt.kustom.pack", "com.motorola.livewallpaper3", "odiseakwgt.kustom.pack",
				"feastkwgt.kustom.pack", "com.miui.videoplayer", "com.google.android.apps.wallpaper", "rainbowforkwgt.kustom.pack",
				"com.motorola.genie", "com.blackiconpack.zwart", "com.jndapp.square.nexa.iconpack", "eu.sampleseven.sdm.unlocker",
				"ch.sampleeight.lawnchair.plah", "com.motorola.ccc.notification", "com.sec.android.app.myfiles",
				"com.huawei.phoneservice", "com.spaceman.verticonsfree", "com.motorola.moto", "saturnkwgt.kustom.pack",
				"bubustudio.jugo.pack", "com.rangeen.vlyariconsiconpack", "com.samplethree.flightlite", "com.huawei.android.thememanager",
				"com.sec.android.easyMover", "team.ocea.kwgt", "mtstylesforklwp.kustom.pack", "com.samplenine.autotools",
				"free.pastel.icons.ddt", "com.hicloud.android.clone", "com.jndapp.iconpack.minimalist", "com.motorola.brapps",
				"com.google.android.apps.tachyon", "com.samsung.sree", "ru.pt.iconpack.pixel_q", "com.sonymobile.support",
				"ru.pt.iconpack.oxygen", "com.mi.globalbrowser", "com.oneplus.gallery", "com.sampleten.icons.h2o.free",
				"com.lge.lgwallet", "com.sampleten.icons.oxypie.free", "com.securityandprivacy.android.verizon.vms", "net.dinglisch.android.taskerm",
				"com.samsung.android.tvplus", "studio14.application.auraicons", "com.oneplus.backuprestore", "com.sec.android.app.voicenote",
				"com.google.android.apps.docs.editors.slides", "com.arandompackage.flatconswhite", "net.oneplus.weather", "com.vivo.website",
				"com.google.android.apps.docs.editors.sheets", "com.miui.android.fashiongallery", "com.oriels.pa", "org.kustom.wallpaper",
				"com.motorola.fmplayer");

		ArrayList<AppShortcut> filtered = new ArrayList<>();
		for (AppShortcut it : appItems) {
			boolean hide;
			// Order of tests: the whitelist keeps an app out first, then the flag mask or the
			// blacklist puts it in, and only then does system status or priority decide.
			if (!whiteList.contains(it.itemInfo.packageName)) {
				// apps with all three flag bits set or on the list are always suggested
				if ((it.flags & 0x870000L) != 8847360L && !blackList.contains(it.itemInfo.packageName)) {
					// Reaching this point means the package is on neither list and its flags lack
					// at least one bit of 0x870000; 8847360 equals that same mask, so the earlier
					// test asks for every masked bit.
					if (!isOreo) {
						hide = it.isSystemApp;
					} else {
						hide = it.getPriority() < systemAppPriorityThresholdPos;
					}
				} else {
					hide = true;
				}
			} else {
				hide = false;
			}

			if (hide) {
				filtered.add(it);
			}
		}

		// Returns a new sorted list, and filtered keeps its original order.
		return CollectionsKt.sortedWith(filtered, sortOrder);
	}

	@Override
	public boolean isSelectable(LauncherItem obj) {
		// Only app shortcuts can be selected, the one item type that withPinnedApps returns.
		return obj instanceof AppShortcut;
	}

	@Override
	public ToolbarState buildSubtitle() {
		int selectedCount = selectedApps.size();
		// The selected count picks the plural form and is also the first format argument;
		// savedIndex is the second.
		String text = context.getResources().getQuantityString(R.plurals.blacklist_toolbar, selectedCount, selectedCount, savedIndex);
		return new ToolbarState(text, false, 1, 2);
	}

	@Override
	public boolean getHasEntriesFlag() {
		// Always false for this list, whatever it holds.
		return false;
	}

	@Override
	public List<ListItem2> getSectionItems() {
		return items;
	}

	/**
	 * Gives the package of the activity resolved for the intent among default-category matches, or
	 * null when nothing resolves or the match carries no activity info.
	 */
	public final String resolvePackageName(Intent intent) {
		ResolveInfo resolved = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		ActivityInfo activityInfo = resolved != null ? resolved.activityInfo : null;
		return activityInfo != null ? activityInfo.packageName : null;
	}
}
