/*
 * Marker interface that extends Android's Menu without adding any members.
 */
package app.di;

import android.view.Menu;

public interface OptionsMenu
extends Menu {
}
