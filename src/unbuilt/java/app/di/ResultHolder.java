/*
 * Marker interface that adds no members to its parent interface.
 */
package app.di;

public interface ResultHolder extends com.google.android.gms.common.api.UvjfHm8MvS8gx4fdfteH.iPIdIx3DT9cyBigirAflmub {
}
