/*
 * Declares read-only queries for the interaction and display states of a view, one boolean per
 * state.
 */
package app.di;

public interface ViewStateFlags {

    boolean isActivated();
    boolean isClickable();
    boolean isDraggable();
    boolean isEnabled();
    boolean isFocusable();
    boolean isFocused();
    boolean isChecked();
    boolean isHovered();
    boolean isLongClickable();
    boolean isPressed();
    boolean isScrollable();
    boolean isSelected();
    boolean isVisible();

}
