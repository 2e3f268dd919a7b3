// A small stand-in for the app's outside networking library (entry point), written from its callers.
package unnamed;

import java.util.regex.Matcher;

public class RxRequests {
    public static HttpRequest.GetBuilder get(String url) {
        return new HttpRequest.GetBuilder(url);
    }

    /** With the system property bird.server set, sends any http(s) URL to that server, keeping path and query. */
    public static String resolve(String url) {
        String server = System.getProperty("bird.server");
        if (server == null || url == null) return url;
        return url.replaceFirst("(?i)^https?://[^/?#]*", Matcher.quoteReplacement(server));
    }
}
