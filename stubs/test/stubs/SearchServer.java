// Stand-in for the image search service, for tests and runs on this machine only: serves the image
// files of a folder and answers /customsearch/v1 in the shape of an image search API. It really
// searches: a file matches when every word of q is a word of its name (red-car.png is "red car"),
// sizes are read from the images, 10 results a page from the 1-based start, and imgSize keeps icon
// (larger side under 128), medium (under 800) or large images. Other filters are accepted and ignored.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchServer {
    public final File folder;
    public final HttpServer server;

    public SearchServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(folder, path.substring(1));
        byte[] body;
        if (path.equals("/customsearch/v1")) {
            body = search(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * No key or cx parameter is checked, though the real service refuses a request that lacks
     * them.
     */
    public String search(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        List<String> words = Arrays.asList(params.getOrDefault("q", "").toLowerCase().split("\\s+"));
        String size = params.get("imgSize");
        int start = Integer.parseInt(params.getOrDefault("start", "1"));

        File[] files = folder.listFiles();
        Arrays.sort(files);
        JsonArray items = new JsonArray();
        int matched = 0;
        for (File file : files) {
            String name = file.getName();
            String title = name.substring(0, name.lastIndexOf('.')).replace('-', ' ');
            if (!Arrays.asList(title.toLowerCase().split(" ")).containsAll(words)) continue;
            BufferedImage image = ImageIO.read(file);
            if (image == null) continue;
            int larger = Math.max(image.getWidth(), image.getHeight());
            String imageSize = larger < 128 ? "icon" : larger < 800 ? "medium" : "large";
            if (size != null && !size.equals(imageSize)) continue;
            matched++;
            if (matched < start || matched >= start + 10) continue;

            String link = address() + "/" + name;
            JsonObject imageInfo = new JsonObject();
            imageInfo.addProperty("width", image.getWidth());
            imageInfo.addProperty("height", image.getHeight());
            // The thumbnail link is the full image itself, where the real service links a smaller
            // copy that it hosts.
            imageInfo.addProperty("thumbnailLink", link);
            JsonObject item = new JsonObject();
            item.addProperty("title", title);
            item.addProperty("link", link);
            item.addProperty("mime", "image/" + name.substring(name.lastIndexOf('.') + 1).replace("jpg", "jpeg"));
            item.add("image", imageInfo);
            items.add(item);
        }
        // The response holds only items; the real service also sends kind, queries and
        // searchInformation, so code that reads those finds nothing here.
        JsonObject result = new JsonObject();
        // Like the real service, a search with nothing (more) to show has no items.
        if (items.size() > 0) result.add("items", items);
        return result.toString();
    }
}
