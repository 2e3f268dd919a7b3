/*
 * Gson mapping for a page summary, with title, extract, thumbnail source and desktop and mobile
 * page links; a field missing from the JSON stays null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** A Wikipedia page summary (REST page/summary answer). */
public class WikiSummary {
    public String title;
    public String extract;
    public Thumbnail thumbnail;
    /**
     * The JSON key is snake_case, so the field needs an explicit name.
     */
    @SerializedName("content_urls")
    public ContentUrls contentUrls;

    public static class Thumbnail {
        public String source;
    }

    public static class ContentUrls {
        public Page desktop;
        public Page mobile;
    }

    public static class Page {
        public String page;
    }
}
