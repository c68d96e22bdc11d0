// Plain stand-in for the app's backend gateway, on this machine: its services are unknown, so for
// a posted Root document with Method invokeandreply it answers with the ServingName and the Args
// that it received. Anything else is refused.
package server;

import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class GatewayServer {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String reply = null;
            try {
                Document root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
                if ("invokeandreply".equals(root.getElementsByTagName("Method").item(0).getTextContent())) {
                    reply = "<Root><ServingName>" + root.getElementsByTagName("ServingName").item(0).getTextContent()
                            + "</ServingName><Args><![CDATA[" + root.getElementsByTagName("Args").item(0).getTextContent()
                            + "]]></Args></Root>";
                }
            } catch (Exception e) {
                // Not a Root document: refused below.
            }
            UploadServer.reply(exchange, reply == null ? 400 : 200,
                    (reply == null ? "refused" : reply).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 50000).getAddress().getPort();
        System.out.println("gateway stand-in on http://127.0.0.1:" + port + "/");
    }
}
