package app.di;

/**
 * What a home row tells about its own handling beside ListItem2's: its view type, whether it can
 * be swiped away and its default flags (MediaControlsPresenter implements it; no reader of these
 * members is in the tree yet).
 */
public interface ItemActions {
    int getViewType();

    boolean isSwipeable();

    int getDefaultFlags();
}
