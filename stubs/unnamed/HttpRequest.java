// A small stand-in for the app's outside networking library (request builder), written from its callers.
package unnamed;

public class HttpRequest {
    public static class GetBuilder {
        public String url;
        public String userAgent;

        public GetBuilder(String url) {
            this.url = url;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public RxHttpRequest build() {
            return new RxHttpRequest(url, userAgent);
        }
    }
}
