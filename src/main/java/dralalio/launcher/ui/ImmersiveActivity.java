package dralalio.launcher.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.lifecycle.LifecycleOwnerKt;

import app.di.ActivityOptionsHelper;
import app.di.DelayedUiDismissKt;
import app.di.BaseLauncherActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that automatically manages fullscreen mode and the system UI layout flags
 */
public abstract class ImmersiveActivity extends BaseLauncherActivity
implements View.OnSystemUiVisibilityChangeListener {

  public static final ImmersiveCompanion Companion = new ImmersiveCompanion(null);

  /**
   * If true, the activity starts in fullscreen mode and hides the system UI again after it was shown
   */
  public boolean autoHide = true;

  /**
   * Contains external listeners for system UI visibility changes. Since we're a slight abstraction
   * layer in between ourselves and the extending class, external listeners to the UI visibility
   * state are kind of hard to use. Therefore, we keep track and automatically pass down changes.
   */
  public final List<View.OnSystemUiVisibilityChangeListener> uiVisibilityListeners = new ArrayList<>();

  public boolean skipViewAnimation;
  public View animatedView;
  public boolean systemUiVisible;
  public Job hideJob;

  /**
   * Allows custom system UI flags to be set by a subclass
   */
  public int extraSystemUiFlags(){
    return 0;
  }

  @Override
  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);

    // Force is needed here: systemUiVisible starts false, so the guard in setFullscreen would
    // otherwise skip the first hide.
    setFullscreen(autoHide, true /* force */);
    getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
  }

  // Calls setFullscreen, using true for hide and false for force where the mask bits are set.
  public static void applySystemUiFlagsDefaults(ImmersiveActivity that, boolean hide, boolean force, int defaults, Object marker){
    // Bit 0x1 forces hide to true, and bit 0x2 forces force to false. Example: defaults 3 gives
    // setFullscreen(true, false), and defaults 2 gives setFullscreen(hide, false).
    that.setFullscreen((defaults & 0x1) != 0 ? true : hide, (defaults & 0x2) != 0 ? false : force);
  }

  /**
   * Handles system UI changes when this activity is in the foreground
   */
  @Override
  public void onSystemUiVisibilityChange(int visibility){
    // The fullscreen flag is absent while the system UI is shown
    systemUiVisible = !((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN);

    if (autoHide) {
      // If autoHide is true: Update the dismiss-timer according to the new visibility
      if (systemUiVisible) {
        // Cancelling first keeps at most one pending hide job.
        cancelHide();
        hideJob = BuildersKt.launch(
          LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT
          ,(scope, continuation) -> DelayedUiDismissKt.dismissDelayed(this, continuation)
        );
      } else {
        cancelHide();
      }
    } else if (!systemUiVisible) {
      // Without auto-hide, bring the system UI back
      applySystemUiFlagsDefaults(this, false, false, 2, null);
    }

    // Skip toolbar animation?
    if (!skipViewAnimation) {
      // Slide the animated view in or out
      View view = animatedView;
      if (view != null) {
        // Each visibility change slides the view over 800 ms.
        ViewPropertyAnimator viewPropertyAnimator = view.animate().setDuration(800L);

        if (systemUiVisible) {
          // Animate in
          viewPropertyAnimator.setInterpolator(ActivityOptionsHelper.decelerate);
          viewPropertyAnimator.y(0.0f);

        } else {
          // Animate out
          viewPropertyAnimator.setInterpolator(ActivityOptionsHelper.accelerate);
          // Moves the view up by its own height so it sits fully above the top edge.
          viewPropertyAnimator.y(-(float) view.getHeight());
        }
      }
    }

    // Notify listeners of this change
    for (View.OnSystemUiVisibilityChangeListener listener : uiVisibilityListeners) {
      // Listeners receive the raw visibility only after this activity has handled it.
      listener.onSystemUiVisibilityChange(visibility);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus){
    super.onWindowFocusChanged(hasFocus);

    // Re-enter fullscreen when focus returns
    if (this.autoHide) {
      if (hasFocus) {
        // Defaults 3 gives setFullscreen(true, false), which applies only while the system UI is
        // currently visible.
        applySystemUiFlagsDefaults(this, false, false, 3, null);
      } else {
        // Losing focus stops any pending auto-hide.
        cancelHide();
      }
    }
  }

  public final void cancelHide(){
    Job job = this.hideJob;
    if (job != null) {
      job.cancel(null);
    }
  }



  public final void setNavigationHidden(boolean hidden){
    View decorView = getWindow().getDecorView();
    // Read-modify-write keeps all other system UI flags as they were.
    int wantsVisibility = decorView.getSystemUiVisibility();
    if(hidden){
      wantsVisibility = wantsVisibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }else{
      wantsVisibility = wantsVisibility & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }
    decorView.setSystemUiVisibility(wantsVisibility);
  }

  public final void setFullscreen(boolean fullscreen, boolean force){
    // Don't mess with the systemUiVisibility if we don't have to
    if ((systemUiVisible != fullscreen) && !force) {
      return;
    }

    View decorView = getWindow().getDecorView();
    int wantsVisibility = decorView.getSystemUiVisibility();

    // These layout flags are always kept, so content stays laid out behind the system bars and
    // does not shift when they toggle.
    wantsVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                     | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                     | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    wantsVisibility |= this.extraSystemUiFlags();

    if (fullscreen) {
      wantsVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
    } else {
      wantsVisibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
    }

    decorView.setSystemUiVisibility(wantsVisibility);
  }


  public static final class ImmersiveCompanion{

    public ImmersiveCompanion(DefaultConstructorMarker marker){}
  }


}
