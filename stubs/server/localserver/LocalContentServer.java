/*
 * Stands in for the publisher's CDN (master, menu, rules and content JSON; hosts such as
 * e00-apps-ue.uecdn.es): a small HTTP server on loopback, on a free port, that serves the files of
 * a data folder by path. In the text files it serves, {{BASE_URL}} becomes its own base URL, so a
 * master can point the app's other requests back at it.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.stream.Stream;

public class LocalContentServer {

    public static final String BASE_URL_PLACEHOLDER = "{{BASE_URL}}";

    private final File dataDir;
    private final HttpServer server;
    private final RegistroStandIn registro = new RegistroStandIn();
    private final SuscripcionesPushStandIn suscripciones = new SuscripcionesPushStandIn();

    private LocalContentServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.createContext("/registro", registro);
        server.createContext(SuscripcionesPushStandIn.PATH, suscripciones);
    }

    /** Starts serving dataDir on 127.0.0.1; port 0 takes any free port. */
    public static LocalContentServer start(File dataDir, int port) throws IOException {
        LocalContentServer contentServer = new LocalContentServer(dataDir, port);
        contentServer.server.start();
        return contentServer;
    }

    /** The sample data of the repository, stubs/data. */
    public static File sampleData() {
        return new File(System.getProperty("user.dir"), "stubs/data");
    }

    /** A copy of the sample data in dir, with these files (path: text) written over it. */
    public static File sampleDataWith(File dir, Map<String, String> files) throws IOException {
        Path from = sampleData().toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // Resolving the relative path as a string lets dir be on another file system than
                // the sample data.
                Path to = dir.toPath().resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(path, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        for (Map.Entry<String, String> file : files.entrySet()) {
            Path to = dir.toPath().resolve(file.getKey());
            Files.createDirectories(to.getParent());
            Files.write(to, file.getValue().getBytes(StandardCharsets.UTF_8));
        }
        return dir;
    }

    /** The sample menu with these entries (each a JSON object) added at its end. */
    public static String sampleMenuWith(String... entries) throws IOException, JSONException {
        JSONObject menu = new JSONObject(new String(Files.readAllBytes(new File(sampleData(), "menu/app-menu-android.json").toPath()), StandardCharsets.UTF_8));
        for (String entry : entries) {
            menu.getJSONArray("elementos").put(new JSONObject(entry));
        }
        return menu.toString();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The stand-in of the registration service, served under /registro. */
    public RegistroStandIn getRegistro() {
        return registro;
    }

    /** The stand-in of the push-subscription server, served under its path. */
    public SuscripcionesPushStandIn getSuscripciones() {
        return suscripciones;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            File file = new File(dataDir, path).getCanonicalFile();
            // A path that resolves outside the data folder, such as one with "..", gets 404 like a
            // missing file.
            if (!file.getPath().startsWith(dataDir.getPath()) || !file.isFile()) {
                send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            String type = contentType(file.getName(), body);
            // Only text types are rewritten. A UTF-8 round trip would corrupt image bytes.
            if (type.startsWith("text/") || type.startsWith("application/json") || type.startsWith("application/xml")) {
                body = new String(body, StandardCharsets.UTF_8).replace(BASE_URL_PLACEHOLDER, getBaseUrl())
                        .getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, type, body);
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        // For HEAD, -1 tells HttpServer that no body follows.
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String contentType(String name, byte[] body) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".xml")) return "application/xml; charset=utf-8";
        if (name.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        // an extension-less API answer (sports/v1/events/...) that is JSON: the server it stands for sends UTF-8
        if (!name.contains(".") && body.length > 0 && (body[0] == '{' || body[0] == '[')) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    /** Serves a folder until stopped: java localserver.LocalContentServer [dataDir] [port]. */
    public static void main(String[] args) throws IOException {
        File data = args.length > 0 ? new File(args[0]) : sampleData();
        LocalContentServer contentServer = start(data, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Serving " + data + " at " + contentServer.getBaseUrl());
    }
}
