// Replacement for the video cloud's upload service, on this machine: POST /upload with a Signature
// header stores the body under a new id and answers {"videoId", "videoURL"}; GET of that URL serves
// the stored bytes back. An upload with no signature is refused.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadServer {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        AtomicInteger lastId = new AtomicInteger();
        server.createContext("/upload", exchange -> {
            String signature = exchange.getRequestHeaders().getFirst("Signature");
            if (!"POST".equals(exchange.getRequestMethod()) || signature == null || signature.isEmpty()) {
                reply(exchange, 403, "no signature".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String id = String.valueOf(lastId.incrementAndGet());
            files.put(id, exchange.getRequestBody().readAllBytes());
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + id;
            reply(exchange, 200, ("{\"videoId\":\"" + id + "\",\"videoURL\":\"" + url + "\"}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            byte[] file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
            reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
        });
        server.start();
        return server;
    }

    static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090).getAddress().getPort();
        System.out.println("upload server on http://127.0.0.1:" + port + "/upload");
    }
}
