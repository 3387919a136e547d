/* Stand-in for the theme server: lists the backgrounds, pattern themes and PIN themes of a folder
 * as JSON, and serves their files, zipping each pattern or PIN theme folder when asked. */
package themeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Folder layout: bg/NAME.png (free) and bg/premium/NAME.png; pattern/NAME/ and pin/NAME/ hold a
 * theme's webp images and theme.properties (its colours, isPremium); images/NAME.png is a theme's
 * preview, also put in its zip. GET /themes gives the lists, GET /pattern/NAME.zip a theme's zip.
 */
public final class ThemeServer {
    private final File root;
    private final HttpServer server;

    public ThemeServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ThemeServer server = new ThemeServer(new File(args.length > 0 ? args[0] : "stubs/themes"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8765);
        System.out.println("Theme lists at http://127.0.0.1:" + server.getPort() + "/themes");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try {
            if (path.contains("..")) {
                throw new FileNotFoundException(path);
            } else if (path.equals("/themes")) {
                body = lists("http://" + exchange.getRequestHeaders().getFirst("Host") + "/").getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith(".zip")) {
                body = zip(path.substring(1, path.length() - 4));
            } else {
                body = Files.readAllBytes(new File(root, path).toPath());
            }
        } catch (IOException e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String lists(String baseUrl) throws IOException {
        List<Map<String, String>> backgrounds = new ArrayList<>();
        addBackgrounds(backgrounds, "bg/", "0");
        addBackgrounds(backgrounds, "bg/premium/", "1");
        return "{\"status\": \"1\", \"baseUrl\": " + quote(baseUrl)
                + ", \"items\": " + json(backgrounds)
                + ", \"data\": " + json(themes("pattern"))
                + ", \"themes\": " + json(themes("pin")) + "}";
    }

    private void addBackgrounds(List<Map<String, String>> items, String folder, String isPremium) {
        for (File file : sorted(new File(root, folder))) {
            if (file.isFile()) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("name", file.getName());
                item.put("preview", folder + file.getName());
                item.put("imagePath", folder + file.getName());
                item.put("isPremium", isPremium);
                items.add(item);
            }
        }
    }

    private List<Map<String, String>> themes(String kind) throws IOException {
        List<Map<String, String>> items = new ArrayList<>();
        for (File folder : sorted(new File(root, kind))) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("name", folder.getName());
            item.put("preview", "images/" + folder.getName() + ".png");
            item.put("imagePath", "images/" + folder.getName() + ".png");
            item.put("zipPath", kind + "/" + folder.getName() + ".zip");
            item.put("isPremium", "0");
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(new File(folder, "theme.properties"))) {
                properties.load(in);
            }
            for (String key : properties.stringPropertyNames()) {
                item.put(key, properties.getProperty(key));
            }
            items.add(item);
        }
        return items;
    }

    private static String json(List<Map<String, String>> items) {
        StringBuilder json = new StringBuilder("[");
        for (Map<String, String> item : items) {
            json.append(json.length() > 1 ? ", {" : "{");
            for (Map.Entry<String, String> entry : item.entrySet()) {
                json.append(json.charAt(json.length() - 1) == '{' ? "" : ", ")
                        .append(quote(entry.getKey())).append(": ").append(quote(entry.getValue()));
            }
            json.append("}");
        }
        return json.append("]").toString();
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** A theme's zip: its folder's images and its preview, all at the top level. */
    private byte[] zip(String themePath) throws IOException {
        File folder = new File(root, themePath);
        if (!folder.isDirectory()) {
            throw new FileNotFoundException(themePath);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File preview = new File(root, "images/" + folder.getName() + ".png");
            for (File file : sorted(folder)) {
                if (!file.getName().equals("theme.properties")) {
                    putEntry(zip, file);
                }
            }
            putEntry(zip, preview);
        }
        return bytes.toByteArray();
    }

    private static void putEntry(ZipOutputStream zip, File file) throws IOException {
        zip.putNextEntry(new ZipEntry(file.getName()));
        zip.write(Files.readAllBytes(file.toPath()));
        zip.closeEntry();
    }

    private static File[] sorted(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }
}
