/*
 * Sorts MediaController instances using the tracker's isPlaying check on each controller's current
 * playback state.
 */
package app.di;

import kotlin.comparisons.ComparisonsKt;
import android.media.session.MediaController;

import java.util.Comparator;

/**
 * Orders media controllers so that playing ones come first.
 */
public final class PlaybackStateComparator<T>
  implements Comparator {
  
  public final ActiveMediaTracker checker;
  
  public PlaybackStateComparator(ActiveMediaTracker paramActiveMediaTracker) {
    this.checker = paramActiveMediaTracker;
  }
  
  @Override
  public final int compare(Object paramT1, Object paramT2) {
    // The flags are negated because compareValues puts false before true, so a playing controller
    // (false) comes first. Two playing or two idle controllers compare as 0.
    return ComparisonsKt.compareValues(Boolean.valueOf(!ActiveMediaTracker.isPlaying(this.checker, ((MediaController)paramT1).getPlaybackState())), Boolean.valueOf(!ActiveMediaTracker.isPlaying(this.checker, ((MediaController)paramT2).getPlaybackState())));
  }
}
