// A small stand-in for the Wikipedia pages and the wallpaper images the app reads (loopback only),
// answering from birds.tsv. Start: java standin.WikiServer [port] (default 8123), then run the app
// with -Dbird.server=<printed base URL>.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class WikiServer {
    private final HttpServer server;
    private final List<String[]> birds = new ArrayList<>(); // common name, latin name, extract; a name alone has no article

    private WikiServer(int port) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WikiServer.class.getResourceAsStream("/standin/birds.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty()) birds.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static WikiServer start() throws IOException {
        return start(0);
    }

    /** Starts on 127.0.0.1:port; port 0 takes a free port. */
    public static WikiServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        WikiServer wiki = new WikiServer(port);
        wiki.server.start();
        return wiki;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WikiServer wiki = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println(wiki.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = baseUrl();
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (path.equals("/wiki/List_of_birds_by_common_name")) {
            StringBuilder html = new StringBuilder("<html><body><div class=\"div-col\"><ul>");
            for (String[] b : birds) {
                if (b.length < 3) html.append("<li>").append(b[0]).append("</li>");
                else html.append("<li><a href=\"/wiki/").append(under(b[0])).append("\" title=\"").append(b[0])
                        .append("\">").append(b[0]).append("</a></li>");
            }
            body = text(html.append("</ul></div></body></html>").toString());
            type = "text/html; charset=utf-8";
        } else if (path.startsWith("/api/rest_v1/page/summary/")) {
            String[] b = find(path.substring(26));
            if (b == null) {
                code = 404;
                body = text("{\"title\":\"Not found.\"}");
            } else {
                Map<String, Object> page = Map.of("page", base + "/wiki/" + under(b[0]));
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("title", b[0]);
                json.put("extract", b[2]);
                // The thumbnail here has only a source, without the width and height the real
                // summary gives, and it points to a solid-colour picture made by png.
                json.put("thumbnail", Map.of("source", base + "/images/" + under(b[0]) + ".png"));
                json.put("content_urls", Map.of("desktop", page, "mobile", page));
                body = text(new Gson().toJson(json));
            }
        } else if (path.equals("/w/api.php")) {
            String prefix = "";
            String query = ex.getRequestURI().getRawQuery();
            // Only gpssearch is read, and every other parameter, action included, is ignored. The
            // search is a case-insensitive prefix match on the common names of birds that have an
            // article, with no limit on how many come back. An empty or missing gpssearch matches
            // all of those birds.
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("gpssearch=")) prefix = URLDecoder.decode(pair.substring(10), StandardCharsets.UTF_8);
            }
            List<Map<String, String>> pages = new ArrayList<>();
            for (String[] b : birds) {
                if (b.length > 2 && b[0].toLowerCase().startsWith(prefix.toLowerCase())) pages.add(Map.of("title", b[0]));
            }
            body = text(pages.isEmpty() ? "{\"batchcomplete\":true}"
                    : new Gson().toJson(Map.of("query", Map.of("pages", pages))));
        } else if (path.startsWith("/wiki/") && find(path.substring(6)) != null) {
            String[] b = find(path.substring(6));
            body = text("<html><head><title>" + b[0] + "</title></head><body><h1>" + b[0] + "</h1><p>"
                    + b[2] + "</p></body></html>");
            type = "text/html; charset=utf-8";
        } else if (path.startsWith("/images/") && path.endsWith(".png")) {
            body = png(path.substring(8, path.length() - 4), 64, 64);
            type = "image/png";
        } else if (path.equals("/wallpapers/list.json")) {
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 1; i <= 6; i++) list.add(Map.of("id", "w" + i));
            body = text(new Gson().toJson(list));
        } else if (path.matches("/wallpapers/(thumb|full)/w[1-6]\\.png")) {
            boolean thumb = path.startsWith("/wallpapers/thumb/");
            body = png(path.substring(path.lastIndexOf('/') + 1, path.length() - 4), thumb ? 64 : 240, thumb ? 64 : 400);
            type = "image/png";
        } else {
            code = 404;
            body = text("Not found");
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The bird with an article whose common or latin name is this title (underscores as spaces, any case), or null. */
    private String[] find(String title) {
        String name = title.replace('_', ' ').trim();
        for (String[] b : birds) {
            if (b.length > 2 && (b[0].equalsIgnoreCase(name) || b[1].equalsIgnoreCase(name))) return b;
        }
        return null;
    }

    /** The title as Wikipedia puts it in a URL: underscores for spaces, the rest percent-encoded. */
    private static String under(String name) {
        return URLEncoder.encode(name.replace(' ', '_'), StandardCharsets.UTF_8);
    }

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** A solid picture in a colour computed from the name. */
    private static byte[] png(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xFFFFFF).getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
