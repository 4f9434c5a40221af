// Stand-in for the game server that MyAPI posts to (the real server is not to be had). It answers
// POST /game, with the form fields app and click, by the Data JSON read from its data file, read
// afresh for each request. Run it with: java stubs/server/GameServer.java stubs/server/game.json 18080
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class GameServer implements HttpHandler {
    public final Path dataFile;
    public final HttpServer http;

    public GameServer(Path dataFile, HttpServer http) {
        this.dataFile = dataFile;
        this.http = http;
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Answering POST /game on port " + args[1] + " from " + args[0]);
    }

    /**
     * Listens on this machine's loopback address; port 0 takes a free port.
     */
    public static GameServer start(Path dataFile, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        GameServer server = new GameServer(dataFile, http);
        http.createContext("/game", server);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            // Only a POST to /game that carries both form fields is answered with the data.
            if (!"/game".equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "Use POST".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
            if (!form.containsKey("app") || !form.containsKey("click")) {
                send(exchange, 400, "text/plain", "Fields app and click are required".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(dataFile));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
