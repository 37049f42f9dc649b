// Stand-in for the more-apps catalog server (stubs/, see README): a small HTTP server on this
// machine's loopback that serves the given JSON at the path BackActivity asks for. BackActivity's
// URL stays as it is: start() points the JVM's http.proxyHost/http.proxyPort at this server, so the
// request for http://catalog.example/... arrives here.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class CatalogServer {

    public static HttpServer start(final byte[] json) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/localat/Server File.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, json.length);
                OutputStream body = exchange.getResponseBody();
                body.write(json);
                body.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
