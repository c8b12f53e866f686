/*
 * Callback that takes a feed list and two launcher items, the old one first.
 */
package app.di;

public interface PairCallback extends FeedUpdater {

    void apply(final FeedList feedList, final LauncherItem old, final LauncherItem appInfo);
}
