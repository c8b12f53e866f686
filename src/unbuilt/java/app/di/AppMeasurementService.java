/*
 * Contract for an analytics backend. It covers event logging, user-property reads and writes keyed
 * by origin and name, conditional user-property handling, and queries for app identity, version
 * and the current time. The List and Map results are raw types, so callers cast their elements.
 */
package app.di;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementService {
  public List getConditionalUserProperties(String origin, String name);

  public String getAppInstanceId();

  public long getCurrentTimeMillis();

  public String getGmpAppId();

  public Map getUserProperties(String origin, String name, boolean includeInternal);

  public int getMaxUserProperties(String origin);

  public void logEvent(String origin, String name, Bundle params);

  public void setUserProperty(String origin, String name, Bundle params);

  public void setConditionalDefaults(Bundle params);

  public void clearConditionalUserProperty(String name);

  public void setMinimumSessionDuration(String name);

  public String getAppName();

  public String getAppVersion();

}
