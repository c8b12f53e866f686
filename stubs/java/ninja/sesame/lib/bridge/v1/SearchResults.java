package ninja.sesame.lib.bridge.v1;

import java.util.List;

/** Stand-in for the Sesame bridge library's search results (not served by Maven; the Sesame app that answers searches is not part of this build): the query and iteration SearchSuggestProvider.onComplete reads, and the result lists SearchSuggestionsLoader reads. */
public class SearchResults {
    public int iter;
    public String queryTerm;
    public List<SesameShortcut> shortcutResults;
    public List<SesameShortcut> quickSearchResults;
    public List<SesameShortcut> suggestions;
}
