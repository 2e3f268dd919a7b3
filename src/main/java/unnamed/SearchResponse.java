package unnamed;

import java.util.List;

/** A Wikipedia prefix search answer; query is null when nothing matches. */
public class SearchResponse {
    public Query query;

    public static class Query {
        public List<SearchItem> pages;
    }

    public static class SearchItem {
        public String title;
    }
}
