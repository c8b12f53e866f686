/*
 * Presents one active media session as a home-list item. It reads metadata and playback state from
 * a MediaController and binds title, subtitle, play/pause icon and artwork into a MediaViewHolder.
 * Taps become transport commands with spring animations. Controller callbacks and the
 * wallpaper-colour LiveData both call Listener.onRefresh, which asks the host to rebind; onUpdate
 * then reads the cached description, artwork and isPlaying fields. Removing the item either
 * dismisses its notification or stops the session and adds it to ActiveMediaTracker's ignored
 * sets. The constructor registers the presenter with both update sources, so updates start as soon
 * as it is built.
 */
package app.di;

import androidx.dynamicanimation.animation.SpringForce;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import android.widget.Toast;
import androidx.dynamicanimation.animation.DynamicAnimation;
import kotlin.collections.SetsKt;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;

public final class MediaControlsPresenter extends ListItem2 implements ItemActions, Observer, Mutable {
    /**
     * Asks the host to rebind this item; showAnimation is true only for playback changes from the
     * controller callback, and false for metadata and wallpaper-colour changes.
     */
    public interface Listener {
        void onRefresh(MediaControlsPresenter mediaControlsPresenter, boolean showAnimation);
    }

    public static final MediaControlsPresenter.Companion Companion = new MediaControlsPresenter.Companion(null);

    /**
     * Taken from the controller's current metadata, or null when the session has none; it is
     * replaced on every metadata change.
     */
    public MediaDescription description;
    // True when the notification's large icon can be loaded in the background.
    public boolean fallbackNeeded;

    /**
     * Built lazily by getPlaceholderIcon and cleared by onChanged, so the next bind retints it
     * with the new wallpaper colours.
     */
    public Drawable placeholderIcon;

    /**
     * Wraps the description's icon bitmap, or is null when there is none; when set, onUpdate uses
     * it ahead of every fallback.
     */
    public Drawable artwork;

    public Drawable fallbackArt;
    /**
     * Starts as TRUE and is overwritten by the first non-buffering playback state; TRUE selects
     * the pause icon and makes the play button send pause.
     */
    public Boolean isPlaying;
    public final Context context;

    public final NotificationDotsController dots;
    public final int layoutId;
    public final MediaController.Callback mediaCallback;
    public final MediaController mediaController;

    public NotificationItem mediaHandler;
    public final int priority;
    public final DockLayout host;
    public final CoroutineScope scope;
    public final WallpaperController wallpaperController;

    /**
     * Holds the most recent artwork-loading coroutine launched by onUpdate.
     */
    public Job animationJob;

    public final boolean canSwipe;
    public final int viewType4;
    /**
     * Negative; skipTrack uses it as the start offset of the slide animation.
     */
    public final float flingDistance;
    public final float bounceDistance;
    public final SpringForce springPlay;
    public final SpringForce springSkip;
    public final Listener listener;
    public final Tracker tracker;
    public final MediaController.TransportControls transportControls;

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }

    @Override
    public int getViewType() {
        return this.viewType4;
    }

    @Override
    public boolean isSwipeable() {
        return this.canSwipe;
    }

    // Dismisses the media notification; sessions without a clearable notification are stopped and hidden instead.
    @Override
    public boolean isSupported(int flags, int direction) {
        // A dismissible notification is handled entirely by the notification item, and its result
        // is returned unchanged.
        NotificationItem mediaHandler = this.mediaHandler;
        if (mediaHandler.dismissible) {
            return mediaHandler.dismiss(this.dots);
        }
        // Playback is stopped before the listener lookup, so it stops even when the method then
        // returns false.
        this.transportControls.stop();
        MediaController controller = this.mediaController;
        NotificationListener notificationListener = NotificationListener.Companion.getInstance();
        if (notificationListener == null) {
            ErrorLogger.logException(new IllegalStateException("Listener is null"));
            return false;
        }
        ActiveMediaTracker mediaTracker = notificationListener.getMediaController();
        // Both the package and the controller are recorded so the session stays hidden until
        // PlaybackStateCallback acts on it.
        mediaTracker.ignoredPackages = SetsKt.plus(mediaTracker.ignoredPackages, controller.getPackageName());
        mediaTracker.registeredControllers = SetsKt.plus(mediaTracker.registeredControllers, controller);
        controller.registerCallback(new PlaybackStateCallback(mediaTracker, controller));
        // Re-running updateControllers with the current controllers applies the new dismissed sets right
        // away.
        mediaTracker.updateControllers(mediaTracker.controllers);
        return true;
    }

    @Override
    public int getDefaultFlags() {
        return 0;
    }

    @Override
    public boolean onLongClick(UrlResolver launcher, TileViewHolder holder, View view) {
        // Opens the home widget preferences list on the navigator that the tracker returns for
        // this host.
        ScreenNavigator screenNavigatorFor = this.tracker.navigatorFor(this.host);
        screenNavigatorFor.router.showList(new HomeWidgetPreferencesBuilder(false, screenNavigatorFor));
        return true;
    }

    public MediaControlsPresenter(ActiveMediaTracker.ActiveSession session, Listener listener, DockLayout host, Context context, NotificationDotsController dots, WallpaperController wallpaperController, CoroutineScope scope, Tracker tracker) {
        super(6, 0L, 2);
        this.listener = listener;
        this.host = host;
        this.context = context;
        this.dots = dots;
        this.wallpaperController = wallpaperController;
        this.scope = scope;
        this.tracker = tracker;
        this.mediaController = session.controller;
        this.layoutId = session.id;
        this.transportControls = this.mediaController.getTransportControls();
        this.mediaHandler = session.item;
        MediaMetadata metadata = this.mediaController.getMetadata();
        this.description = metadata != null ? metadata.getDescription() : null;
        this.artwork = loadArtwork(this.description);
        // Both values scale the device's minimum fling velocity; for example, at 50 px/s,
        // flingDistance is -250 and bounceDistance is -2.5.
        this.flingDistance = (-ViewConfiguration.get(this.context).getScaledMinimumFlingVelocity()) * 5;
        this.bounceDistance = (-ViewConfiguration.get(this.context).getScaledMinimumFlingVelocity()) * 0.05f;
        // springPlay settles at scale 1 with bouncier damping (0.6); springSkip settles a
        // translation at 0 more softly (0.75, lower stiffness).
        SpringForce springForce = new SpringForce(1.0f);
        springForce.setDampingRatio(0.6f);
        springForce.setStiffness(400.0f);
        this.springPlay = springForce;
        SpringForce springForce2 = new SpringForce(0.0f);
        springForce2.setDampingRatio(0.75f);
        springForce2.setStiffness(200.0f);
        this.springSkip = springForce2;
        this.viewType4 = 6;
        this.canSwipe = true;
        this.priority = 3;
        // Playback changes refresh with animation; metadata changes re-read the controller's
        // metadata rather than using the argument, rebuild the artwork, and refresh without
        // animation.
        this.mediaCallback = new MediaController.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackState state) {
                if (state != null) {
                    MediaControlsPresenter.this.updatePlaybackState(state, true);
                }
            }

            @Override
            public void onMetadataChanged(MediaMetadata metadata2) {
                MediaControlsPresenter mediaControlsPresenter = MediaControlsPresenter.this;
                MediaMetadata metadata3 = mediaControlsPresenter.mediaController.getMetadata();
                mediaControlsPresenter.description = metadata3 != null ? metadata3.getDescription() : null;
                mediaControlsPresenter.artwork = mediaControlsPresenter.loadArtwork(mediaControlsPresenter.description);
                mediaControlsPresenter.listener.onRefresh(mediaControlsPresenter, false);
            }
        };
        // isPlaying is set before the first state is applied because updatePlaybackState compares
        // against it; emit is false, so no refresh fires during construction.
        this.isPlaying = Boolean.TRUE;
        PlaybackState it = this.mediaController.getPlaybackState();
        if (it != null) {
            updatePlaybackState(it, false);
        }
        // Registering after the initial read means later changes arrive through mediaCallback on
        // top of the state just applied.
        this.mediaController.registerCallback(this.mediaCallback);
        wallpaperController.getColorsLiveData().observeForever(this);
        this.fallbackNeeded = AndroidVersions.isAtLeastMarshmallow && this.mediaHandler.notification.getLargeIcon() != null;
    }

    @Override
    public void onUpdate(TileViewHolder holder) {
        // Only a MediaViewHolder is accepted; any other holder type throws
        // IllegalArgumentException.
        if (holder instanceof MediaViewHolder) {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            MediaDescription mediaDescription = this.description;
            CharSequence title = mediaDescription != null ? mediaDescription.getTitle() : null;
            String strNormalize = title != null ? title.toString() : null;
            // The title is rewritten only when it differs, so an unchanged title keeps its text
            // and selected state; selection lets a TextView marquee scroll.
            if (!Intrinsics.areEqual(mediaViewHolder.titleView.getText().toString(), strNormalize)) {
                mediaViewHolder.titleView.setText(strNormalize);
                mediaViewHolder.titleView.setSelected(true);
            }
            TextView subtitleView = mediaViewHolder.subtitleView;
            MediaDescription mediaDescription2 = this.description;
            subtitleView.setText(mediaDescription2 != null ? mediaDescription2.getSubtitle() : null);
            // Only an explicit TRUE shows the pause icon; FALSE or null shows play.
            Drawable playPauseIcon = Intrinsics.areEqual(this.isPlaying, Boolean.TRUE) ? mediaViewHolder.pauseIcon : mediaViewHolder.playIcon;
            mediaViewHolder.playPauseView.setImageDrawable(playPauseIcon);
            Drawable drawable = this.artwork;
            // Artwork choice runs in order: metadata bitmap, then fallbackArt or the tinted
            // placeholder when no background load is needed, then an asynchronous load.
            if (drawable != null) {
                mediaViewHolder.setArtwork(drawable, false);
                return;
            }
            if (!this.fallbackNeeded) {
                Drawable drawable2 = this.fallbackArt;
                if (drawable2 == null) {
                    drawable2 = getPlaceholderIcon();
                }
                mediaViewHolder.setArtwork(drawable2, false);
                return;
            }
            // The load runs in the presenter's scope; the job is stored on the holder so the next
            // bind of that holder can cancel it.
            Job job2 = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArtworkLoadBlock(this, mediaViewHolder, null));
            Job artworkJob = mediaViewHolder.artworkJob;
            // The holder's previous job is cancelled after the new one is launched, so an older
            // load for this holder does not compete with the new one.
            if (artworkJob != null) {
                artworkJob.cancel(null);
            }
            mediaViewHolder.artworkJob = job2;
            this.animationJob = job2;
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    @Override
    public void onClick(LauncherComponent launcher, TileViewHolder holder, View view) {
        switch (view.getId()) {
            case R.id.action_play:
                // The button toggles based on the cached isPlaying; the icon changes only when the
                // resulting playback state arrives through the callback.
                if (Intrinsics.areEqual(this.isPlaying, Boolean.TRUE)) {
                    this.transportControls.pause();
                } else {
                    this.transportControls.play();
                }
                // Both axes spring from bounceDistance back to scale 1, giving the button a bounce
                // after each tap.
                SpringAnimation scaleXAnimator = new SpringAnimation(view, DynamicAnimation.SCALE_X);
                scaleXAnimator.setSpring(this.springPlay);
                scaleXAnimator.setStartValue(this.bounceDistance);
                scaleXAnimator.animateToFinalPosition(1.0f);
                SpringAnimation scaleYAnimator = new SpringAnimation(view, DynamicAnimation.SCALE_Y);
                scaleYAnimator.setSpring(this.springPlay);
                scaleYAnimator.setStartValue(this.bounceDistance);
                scaleYAnimator.animateToFinalPosition(1.0f);
                break;
            case R.id.action_skip_next:
                // The whole row (holder.itemView) slides, not just the tapped button.
                skipTrack(true, holder.itemView);
                break;
            case R.id.action_skip_previous:
                skipTrack(false, holder.itemView);
                break;
            default:
                // Opening tries three targets in order: the notification's content intent, then
                // the session's activity PendingIntent, then the app's launcher activity.
                if (this.mediaHandler.openContentIntent(this.dots, view)) {
                    break;
                } else {
                    Context context = this.context;
                    PendingIntent sessionActivity = this.mediaController.getSessionActivity();
                    boolean zSend = false;
                    if (sessionActivity != null) {
                        try {
                            // Marshmallow and later pass activity options built from the tapped
                            // view; a cancelled PendingIntent leaves zSend false so the launcher
                            // fallback runs.
                            if (AndroidVersions.isAtLeastMarshmallow) {
                                sessionActivity.send(context, 0, null, null, null, null, ActivityOptionsHelper.INSTANCE.makeOptions(view));
                            } else {
                                sessionActivity.send();
                            }
                            zSend = true;
                        } catch (PendingIntent.CanceledException unused) {
                        }
                    }
                    if (!zSend) {
                        // The MAIN/LAUNCHER intent is restricted to the session's package and
                        // wrapped in a chooser with new-task flags, because the context may not be
                        // an activity.
                        Intent intentPackage = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").setPackage(this.mediaController.getPackageName());
                        Context launchContext = this.context;
                        Bundle options = ActivityOptionsHelper.INSTANCE.makeOptions(view);
                        try {
                            Intent chooser = Intent.createChooser(intentPackage, null);
                            ErrorLogger.addNewTaskFlags(chooser, true);
                            launchContext.startActivity(chooser, options);
                        } catch (ActivityNotFoundException e) {
                            // Shows a short toast (duration 0 is LENGTH_SHORT) when no activity
                            // can handle the chooser.
                            Toast.makeText(launchContext, R.string.error_unknown, 0).show();
                        }
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Returns the cached placeholder or builds a music-note icon tinted with the current wallpaper
     * title and primary colours, then caches it until onChanged clears it.
     */
    public final Drawable getPlaceholderIcon() {
        Drawable drawable = this.placeholderIcon;
        if (drawable != null) {
            return drawable;
        }
        Drawable musicNote = AppCompatResources.getDrawable(this.context, R.drawable.ic_music_note_24dp);
        WallpaperColors2 colors = this.wallpaperController.getCurrentColors();
        ScaledTintDrawable scaledTintDrawable = new ScaledTintDrawable(musicNote, colors.titleTextColor, colors.primaryColor, 0.5f);
        this.placeholderIcon = scaledTintDrawable;
        return scaledTintDrawable;
    }

    public final void skipTrack(boolean next, View view) {
        // The XOR swaps direction in right-to-left layouts; for example, next=true with isRtl=true
        // gives z=false, so skipToPrevious is sent.
        boolean z = next ^ Delay.isRtl;
        if (z) {
            this.transportControls.skipToNext();
        } else {
            this.transportControls.skipToPrevious();
        }
        SpringAnimation translationAnimator = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X);
        translationAnimator.setSpring(this.springSkip);
        // With flingDistance -250, z=true starts the row at +250 and z=false at -250; either way
        // it springs back to 0.
        translationAnimator.setStartValue(z ? -this.flingDistance : this.flingDistance);
        translationAnimator.animateToFinalPosition(0.0f);
    }

    @Override
    public String toString() {
        return "Mhsi()";
    }

    /**
     * Returns null when there is no description or no icon bitmap, which sends onUpdate to its
     * fallbacks.
     */
    public final BitmapDrawable loadArtwork(MediaDescription $this$let) {
        Bitmap it;
        if ($this$let != null && (it = $this$let.getIconBitmap()) != null) {
            return new BitmapDrawable(this.context.getResources(), it);
        }
        return null;
    }

    public final void updatePlaybackState(PlaybackState $this$let, boolean emit) {
        int state = $this$let.getState();
        // State 6 (STATE_BUFFERING) is ignored so the icon does not flicker while buffering; every
        // other state counts as playing only if it is 3 (STATE_PLAYING).
        if (state != 6) {
            boolean isNowPlaying = state == 3;
            Boolean bool = this.isPlaying;
            // A refresh is requested only when the value actually changes and emit is true.
            if (bool == null || !Intrinsics.areEqual(bool, Boolean.valueOf(isNowPlaying))) {
                this.isPlaying = Boolean.valueOf(isNowPlaying);
                if (emit) {
                    this.listener.onRefresh(this, true);
                }
            }
        }
    }

    @Override
    public int getPriority2() {
        return this.priority;
    }

    @Override
    public void onChanged(Object wallpaperColors2) {
        this.placeholderIcon = null;
        this.listener.onRefresh(this, false);
    }

    /** On the home list the media controls sort as ItemTypes.MEDIA (HomeScreen.ItemComparator). */
    @Override
    public int getItemType() {
        return ItemTypes.MEDIA;
    }

    @Override
    public int checkMutable() {
        return 0;
    }
}
