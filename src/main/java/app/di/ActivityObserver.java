/*
 * Reacts to observed values for the home screen, with kind choosing the reaction: 0 applies a
 * FinishAction to the activity and then finishes it, and any other kind reads a Boolean for the
 * scrollbar.
 */
package app.di;

import android.app.Activity;

import androidx.lifecycle.Observer;

import dralalio.launcher.ui.HomeActivity;

public final class ActivityObserver implements Observer {
 public final int kind;
  public final HomeActivity homeActivity;

  public ActivityObserver(HomeActivity screen,int kind) {
this.kind=kind;
    homeActivity = screen;
  }

	@Override public final void onChanged(Object message){switch( kind ){ case 0: {
    final Activity activity=homeActivity;final FinishAction event=(FinishAction)message;
				event.applyTo(activity);
				activity.finish();
      return; } default: {
    final HomeActivity home=homeActivity;final Boolean scrollbarVisible=(Boolean)message;
	           
	              if (scrollbarVisible != null) {
	                ScrollbarController controller =
	                    home.getSectionController();
	                // A null or unchanged value does nothing; only a change restarts the
	                // visibility animation and redraws the scrollbar.
	                if (controller.keepVisible != scrollbarVisible) {
	                  controller.keepVisible = scrollbarVisible;

	                  controller.updateVisibilityAnimation();
	                  controller.scrollbarView.invalidate();
	                }
	              }
	            } } }
}
