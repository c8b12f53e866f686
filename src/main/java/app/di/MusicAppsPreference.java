/*
 * Builds an app drawer list limited to a fixed set of package names, plus apps whose policy flags
 * carry bit 0x10. withPinnedApps filters the base items and sorts the kept ones with the smart
 * sort comparator. It then appends up to five shortcuts for each kept app after all of them, so
 * apps always come before shortcuts. The section header is one category item made in the
 * constructor and returned on every getSectionItems call. With musicOnly set, isAvailable opens
 * settings as a side effect instead of asking the superclass.
 */
package app.di;

import dralalio.launcher.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MusicAppsPreference extends AppDrawerList {
	public static final Companion Companion = new Companion(null);

	/**
	 * When true, every isAvailable call launches the settings screen and returns true without
	 * consulting the superclass.
	 */
	public final boolean musicOnly;
	/**
	 * One-item list from Collections.singletonList, which is immutable; every caller of
	 * getSectionItems shares this same instance.
	 */
	public final List<ListItem2> preferenceItems;

	public MusicAppsPreference(boolean musicOnly, AppDrawerList.Dependencies dependencies) {
		// Takes the top feed from the dependencies' payload feed repository; the remaining literal
		// arguments go to the superclass unchanged.
		super(dependencies.payload.feedRepository.getTopFeed(), false, false, 0, false, false, dependencies, 62);
		this.musicOnly = musicOnly;
		// Built after super returns, reading the inherited context field, with two string resource
		// ids and the literal 24.
		this.preferenceItems = Collections.singletonList(new CategoryItem(
				context,
				dralalio.launcher.R.string.category_music_v2,
				dralalio.launcher.R.string.app_options_music_summary,
				null,
				null,
				24
		));
	}

	@Override
	public List<LauncherItem> withPinnedApps(List<? extends LauncherItem> baseItems) {
		// Rebuilt on every call, and contains on this list scans it linearly, so each base item
		// costs one pass over the package names.
		Collection pinnedPackages = ArraysKt.asList(new String[]{
				"au.com.shiftyjelly.pocketcasts",
				"tv.plex.labs.plexamp",
				"com.google.android.apps.youtube.music",
				"com.spotify.music",
				"com.netease.cloudmusic",
				"com.google.android.apps.podcasts",
				"com.apple.android.music",
				"com.aspiro.tidal",
				"com.bandcamp.android",
				"com.amazon.mp3",
				"com.audible.application",
				"com.tencent.qqmusic",
				"com.kodarkooperativet.blackplayerex",
				"com.rhmsoft.pulsar.pro",
				"com.piyush.music",
				"com.sony.songpal.mdr",
				"com.maxmpz.audioplayer",
				"ak.alizandro.smartaudiobookplayer",
				"in.krosbits.musicolet",
				"com.bambuna.podcastaddict",
				"com.pittvandewitt.wavelet",
				"com.bbc.sounds",
				"com.maxmpz.equalizer",
				"com.sec.android.app.music",
				"de.danoeh.antennapod",
				"com.jellyworkz.mubert",
				"com.brainfm.app",
				"code.name.monkey.retromusic",
				"com.sonos.acr2",
				"com.globaldelight.boom",
				"com.awedea.nyx",
				"com.endel.endel",
				"deezer.android.app",
				"pl.Radio357",
				"com.extreamsd.usbaudioplayerpro",
				"io.stellio.music",
				"com.foobar2000.foobar2000",
				"com.overdrive.mobile.android.libby",
				"com.sonyericsson.music",
				"com.reallybadapps.podcastguru",
				"com.qobuz.music",
				"de.deutschlandfunk.dlfaudiothek",
				"ru.yandex.music",
				"de.ph1b.audiobook",
				"mindmine.audiobook",
				"com.lge.tonentalkplus.tonentalkfree",
				"com.kabouzeid.gramophone",
				"com.soundcloud.android",
				"com.jetappfactory.jetaudioplus",
				"com.earthflare.android.radioparadisewidget.gpv2",
				"at.zuggabecka.radiofm4",
				"com.hiby.music",
				"com.bookbeat.android",
				"com.google.android.music",
				"fi.radiosoitinsuomi.radiotfi",
				"com.primephonic.app",
				"com.musicplayer.blackplayerfree",
				"de.radio.android.prime",
				"com.neutroncode.mp",
				"gonemad.gmmp",
				"com.simplecity.amp_pro",
				"radiotime.player",
				"nz.co.radionz.android",
				"com.doubleTwist.cloudPlayer",
				"com.global.player",
				"com.motorola.fmplayer",
				"fm.castbox.audiobook.radio.podcast",
				"com.oceanwing.soundcore",
				"com.sony.songpal",
				"de.ard.audiothek",
				"cz.rozhlas.mujrozhlas",
				"com.idagio.app",
				"com.mixcloud.player",
				"dev.netlob.spotistats",
				"com.microsoft.surfaceaudio",
				"dk.redia.eReolen",
				"com.iBroadcast",
				"grit.storytel.app",
				"com.audioteka",
				"org.wakingup.android",
				"com.rhmsoft.pulsar",
				"com.itunestoppodcastplayer.app",
				"com.streamsoftinc.artistconnection",
				"com.pennymac.app",
				"org.npr.one",
				"com.peakpocketstudios.lofiradio",
				"com.google.android.projection.gearhead.phonescreen",
				"com.shazam.android",
				"com.streetvoice.streetvoice",
				"com.rhmsoft.omnia",
				"com.jonathanpuckey.radiogarden",
				"com.ventismedia.android.mediamonkey",
				"com.sirius",
				"com.sennheiser.control",
				"com.tom.bluetoothDevicesWidget",
				"uk.org.ngo.squeezer",
				"org.videolan.vlc",
				"com.lenbrook.sovi.bluesound",
				"nl.omroep.npo.radio1",
				"com.aimp.player"
		});

		// keep apps carrying flag 0x10 or whose package is in the list above
		ArrayList<LauncherItem> pinnedItems = new ArrayList<>();
		for (LauncherItem item : baseItems) {
			// Bit test: policyFlags 0x13 masks to 0x10, which equals 16, so the item is kept; 0x0F
			// masks to 0 and is not. The package check applies to any item type, not only
			// AppShortcut.
			if ((item instanceof AppShortcut && (((AppShortcut) item).policyFlags & 0x10L) == 16L)
					|| pinnedPackages.contains(item.itemInfo.packageName)) {
				pinnedItems.add(item);
			}
		}
		// sortedWith returns a new list and leaves pinnedItems untouched.
		List<LauncherItem> sortedItems = CollectionsKt.sortedWith(pinnedItems, LauncherItem.Companion.getSmartSortComparator());

		// up to five shortcuts per app, appended after all apps
		ArrayList shortcutItems = new ArrayList();
		// Shortcut order follows the sorted app order, and items that are not AppShortcut add
		// nothing. Example: kept apps with 7, 2 and 0 shortcuts append 5 + 2 + 0 = 7 entries.
		for (LauncherItem item : sortedItems) {
			CollectionsKt.addAll(shortcutItems,
					item instanceof AppShortcut
							? CollectionsKt.take(getItemSource().getShortcuts(
									(AppShortcut) item, false, true), 5)
							: CollectionsKt.emptyList());
		}
		// The result is a new list with the sorted apps first, then all collected shortcuts; an
		// empty base list gives an empty result.
		return CollectionsKt.plus(sortedItems, shortcutItems);
	}

	@Override
	public List<ListItem2> getSectionItems() {
		return this.preferenceItems;
	}

	@Override
	public boolean isAvailable() {
		if (this.musicOnly) {
			// Launches with a null second argument on each call, so checking availability more
			// than once launches settings more than once.
			SettingsActivity.Companion.launch(this.context, null);
			return true;
		}
		return super.isAvailable();
	}

	/**
	 * Has no members; the constructor ignores its marker argument.
	 */
	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {}
	}
}
