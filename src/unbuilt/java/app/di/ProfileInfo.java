/*
 * AutoValue value type whose implementation is generated from these abstract accessors for profile
 * entry data.
 */
package app.di;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ProfileInfo {

    public abstract String getPackageName();

    public abstract ProfileUser getUserHandle();

    public abstract String getLabel();

    public abstract int getFlags();

    public abstract String getClassName();

}
