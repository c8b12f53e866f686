package app.di;

import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * An abstract value type for one playback record. The AutoValue processor generates the concrete
 * subclass, with storage, equals, hashCode and toString.
 */
@AutoValue
public abstract class PlaybackInfo {
  public abstract Integer getRating();
  
  public abstract SourceInfo getSource();
  
  public abstract List<PlaybackItem> getItems();
  
  public abstract long getDuration();
  
  public abstract PlaybackStatus getState();
  
  public abstract String getTitle();
  
  public abstract long getTimestamp();
}
