/*
 * Stand-in for the art filter server (filter_free.php), a style renderer that cannot be had here.
 * It keeps each uploaded picture under an id and styles it with a plain tint whose hue comes from
 * the style's number. JDK only; start it with
 *   java stubs/filterserver/filterserver/FilterServer.java [port]
 *
 * POST /filter_free.php, multipart/form-data: "style" and either "userfile" (a JPEG, kept under a
 * new id) or "id" (a picture sent before). The reply's first line is the id. An unknown id, or
 * neither field, is answered with an error status.
 * GET /results/<id>.jpg: the styled picture of that id's last request.
 */
package filterserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class FilterServer {
    private final HttpServer mServer;
    private final Map<String, BufferedImage> mPictures = new ConcurrentHashMap<String, BufferedImage>();
    private final Map<String, byte[]> mResults = new ConcurrentHashMap<String, byte[]>();
    private final AtomicInteger mLastId = new AtomicInteger();

    /**
     * Starts serving on 127.0.0.1; port 0 takes a free one.
     */
    public FilterServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/filter_free.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                filter(exchange);
            }
        });
        mServer.createContext("/results/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/results/".length());
                byte[] result = name.endsWith(".jpg") ? mResults.get(name.substring(0, name.length() - 4)) : null;
                if (result == null) reply(exchange, 404, "unknown picture\n".getBytes(StandardCharsets.UTF_8));
                else reply(exchange, 200, result);
            }
        });
        mServer.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/filter_free.php";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void filter(HttpExchange exchange) throws IOException {
        Map<String, byte[]> fields = parseMultipart(exchange);
        byte[] style = fields.get("style");
        byte[] upload = fields.get("userfile");
        byte[] idField = fields.get("id");

        String id;
        BufferedImage picture;
        if (upload != null) {
            picture = ImageIO.read(new ByteArrayInputStream(upload));
            id = "p" + mLastId.incrementAndGet();
            if (picture != null) mPictures.put(id, picture);
        } else if (idField != null) {
            id = new String(idField, StandardCharsets.UTF_8);
            picture = mPictures.get(id);
        } else {
            picture = null;
            id = null;
        }
        if (style == null || picture == null) {
            reply(exchange, 400, "no picture or style\n".getBytes(StandardCharsets.UTF_8));
            return;
        }

        ByteArrayOutputStream styled = new ByteArrayOutputStream();
        ImageIO.write(tint(picture, new String(style, StandardCharsets.UTF_8)), "jpg", styled);
        mResults.put(id, styled.toByteArray());
        reply(exchange, 200, (id + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Each pixel keeps its brightness and takes the style's hue: style "new_44" gives the hue of
     * 44 * 37 degrees.
     */
    static BufferedImage tint(BufferedImage picture, String style) {
        String digits = style.replaceAll("\\D", "");
        float hue = digits.isEmpty() ? 0f : (Integer.parseInt(digits) * 37 % 360) / 360f;
        BufferedImage out = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                Color c = new Color(picture.getRGB(x, y));
                float brightness = (0.299f * c.getRed() + 0.587f * c.getGreen() + 0.114f * c.getBlue()) / 255f;
                out.setRGB(x, y, Color.HSBtoRGB(hue, 0.7f, brightness));
            }
        }
        return out;
    }

    /**
     * The parts of a multipart/form-data body by their field names.
     */
    private static Map<String, byte[]> parseMultipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> fields = new HashMap<String, byte[]>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return fields;
        // ISO-8859-1 maps each byte to one char, so a part's bytes come back unchanged.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String delimiter = "--" + type.substring(at + "boundary=".length());
        for (String part : body.split(Pattern.quote(delimiter))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
            fields.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        FilterServer server = new FilterServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Filter server at " + server.getUrl());
    }
}
