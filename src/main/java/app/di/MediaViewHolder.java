package app.di;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import kotlinx.coroutines.Job;

import dralalio.launcher.R;

/**
 * Row holder of the media controls (view type 6) that MediaControlsPresenter binds: title,
 * subtitle, artwork and the previous / play-pause / next buttons. The buttons and the row take
 * the adapter's click, which the presenter tells apart by view id.
 */
public final class MediaViewHolder extends TileViewHolder {
	public final TextView titleView;
	public final TextView subtitleView;
	public final ImageView artworkView;
	public final ImageView playPauseView;
	public final Drawable playIcon;
	public final Drawable pauseIcon;
	/**
	 * The background artwork load running for this holder; cancelled when the holder is bound again.
	 */
	public Job artworkJob;

	public MediaViewHolder(TransitionListener adapter, ViewGroup parent) {
		super(adapter, LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tile_media, parent, false), true);
		View view = this.itemView;
		this.titleView = view.findViewById(R.id.title);
		this.subtitleView = view.findViewById(R.id.subtitle);
		this.artworkView = view.findViewById(R.id.artwork);
		this.playPauseView = view.findViewById(R.id.action_play);
		this.playIcon = AppCompatResources.getDrawable(this.context, R.drawable.ic_play_24dp);
		this.pauseIcon = AppCompatResources.getDrawable(this.context, R.drawable.ic_pause_24dp);
		adapter.bindClick(this, this.playPauseView);
		adapter.bindClick(this, view.findViewById(R.id.action_skip_next));
		adapter.bindClick(this, view.findViewById(R.id.action_skip_previous));
	}

	/**
	 * Shows the artwork; a picture that arrived from a background load fades in.
	 */
	public final void setArtwork(Drawable artwork, boolean animate) {
		this.artworkView.setImageDrawable(artwork);
		if (animate) {
			this.artworkView.setAlpha(0.0f);
			this.artworkView.animate().alpha(1.0f);
		}
	}
}
