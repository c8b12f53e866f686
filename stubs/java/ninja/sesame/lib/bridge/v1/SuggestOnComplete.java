package ninja.sesame.lib.bridge.v1;

/** Stand-in for the Sesame bridge library's callback with a search's results (not served by Maven; the Sesame app that calls it is not part of this build). */
public interface SuggestOnComplete {
    void onComplete(SearchResults results);
}
