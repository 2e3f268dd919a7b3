// A small stand-in for the app's outside networking library (Rx request), written from its callers.
package unnamed;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Observable;

/** A GET request run with HttpURLConnection each time its stream is subscribed. */
public class RxHttpRequest {
    public final String url;
    public final String userAgent;

    public RxHttpRequest(String url, String userAgent) {
        this.url = url;
        this.userAgent = userAgent;
    }

    /** The body as UTF-8 text; a non-2xx answer is an error. */
    public Observable<String> getStringStream() {
        return Observable.fromCallable(this::fetch);
    }

    /** The body parsed as JSON into type. */
    public <T> Observable<T> getObjectStream(Class<T> type) {
        return getStringStream().map(body -> new Gson().fromJson(body, type));
    }

    private String fetch() throws IOException {
        String target = encode(RxRequests.resolve(url));
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) throw new IOException("HTTP " + code + " for " + target);
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** As an HTTP client sends a URL: spaces, "|" and letters outside ASCII percent-encoded in UTF-8. */
    static String encode(String url) {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= ' ' || c == '|' || c >= 0x7f) out.append(String.format("%%%02X", c));
            else out.append((char) c);
        }
        return out.toString();
    }
}
