package app.di;

/**
 * The first-commit TileSheetAdapter's tileHelper (SyncServices' fourth service, looked up by
 * SyncServicesProvider). Nothing calls a member and nothing in the tree builds or binds it: its
 * meaning is unknown.
 */
public interface TileHelper {
}
