package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's data server (ThreadActivity.URL_DIR), which can't be had here. It listens
 * on 127.0.0.1 and serves the files under stubs/pages: GET /free/commutator.txt answers
 * pages/commutator.txt, and GET /free/<s|n>/<path>.zip answers a zip made on request whose first
 * entry is pages/<s|n>/<path>.txt. Anything else answers 404. The app's fixed URL reaches it
 * through the JVM's http.proxyHost/http.proxyPort, which start() sets.
 */
public class DataServer {

    private static final String ROOT = "/free/";

    private final Path pages;
    private final HttpServer server;

    private DataServer(Path pages) throws IOException {
        this.pages = pages;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(ROOT, this::handle);
    }

    /** Starts the server on a free port and points the JVM's HTTP proxy at it. */
    public static DataServer start(Path pages) throws IOException {
        DataServer dataServer = new DataServer(pages);
        dataServer.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(dataServer.server.getAddress().getPort()));
        return dataServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        byte[] body = null;
        if (path.equals("commutator.txt")) {
            body = read(path);
        } else if (path.endsWith(".zip")) {
            byte[] page = read(path.substring(0, path.length() - ".zip".length()) + ".txt");
            if (page != null) body = zip(page);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private byte[] read(String name) throws IOException {
        Path file = pages.resolve(name);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private static byte[] zip(byte[] page) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("f1.txt"));
            zip.write(page);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
