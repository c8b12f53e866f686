package ninja.sesame.lib.bridge.v1;

/** Stand-in for the Sesame bridge library's search results (not served by Maven; the Sesame app that answers searches is not part of this build): the query and iteration SearchSuggestProvider.onComplete reads. */
public class SearchResults {
    public int iter;
    public String queryTerm;
}
