/*
 * Toolbar contract covering the overflow menu, the expanded action view, the icon, the menu with
 * its callback, and the window's callback and title.
 */
package app.di;

import android.view.Menu;
import android.view.Window;

public interface ToolbarWrapper {
  boolean canShowOverflowMenu();

  void collapseActionView();

  void dismissPopupMenus();

  boolean hasExpandedActionView();

  boolean hideOverflowMenu();

  boolean isOverflowMenuShowing();

  void setIcon(int resId);

  void setMenu(Menu menu, androidx.appcompat.view.menu.P06yWyCWBN1D44it7oE8Pa.UvjfHm8MvS8gx4fdfteH cb);

  void setWindowCallback(Window.Callback cb);

  void setWindowTitle(CharSequence title);

  boolean showOverflowMenu();
}
