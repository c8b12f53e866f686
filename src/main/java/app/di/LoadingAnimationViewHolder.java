/*
 * Tile view holder that, when constructed, loads the loading animation into the item's Lottie
 * view, tints it with the theme color filter and starts playback.
 */
package app.di;

import android.view.View;

import dralalio.launcher.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingAnimationViewHolder extends TileViewHolder {

    public LoadingAnimationViewHolder(final TransitionListener listener, final View itemView)
    {
        super(listener, itemView, false);

        LottieAnimationView view = itemView.findViewById(R.id.animation_view);

        view.setAnimation(R.raw.loading_animation);

        AppUtils.applyThemeColorFilter(view);

        view.playAnimation();
    }
}
