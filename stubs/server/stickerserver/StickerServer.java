/*
 * Stand-in for the sticker server, which can't be reached from here. It answers the app's list URL,
 * http://stickers.example/img/stickers/stic_emoticons.php, with the PNG files of its folder, and serves
 * each of them; anything else is 404. The app keeps its URL: the JVM's http.proxyHost and
 * http.proxyPort point it here.
 *
 * On its own: java stubs/server/stickerserver/StickerServer.java PORT [FOLDER]
 */
package stickerserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class StickerServer {

    static final String BASE = "/img/stickers/";

    /** Starts the server on port (0: any free one) of the loopback address. */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String[] names = folder.list((dir, name) -> name.endsWith(".png"));
            Arrays.sort(names);
            byte[] body = null;
            String type = "image/png";
            if (path.equals(BASE + "stic_emoticons.php")) {
                StringBuilder json = new StringBuilder("{\"success\":1,\"img_list\":[");
                for (int i = 0; i < names.length; i++) {
                    json.append(i > 0 ? "," : "").append("{\"img_url\":\"http://stickers.example" + BASE).append(names[i]).append("\"}");
                }
                body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else if (path.startsWith(BASE) && Arrays.asList(names).contains(path.substring(BASE.length()))) {
                body = Files.readAllBytes(new File(folder, path.substring(BASE.length())).toPath());
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 1 ? args[1] : "stubs/server/stickers");
        HttpServer server = start(Integer.parseInt(args[0]), folder);
        System.out.println("sticker server on " + server.getAddress() + ", serving " + folder);
    }
}
