/*
 * Stand-in for the configuration server behind gamelib.Switch2, which can't be had here. It listens
 * on loopback on the port its first argument names and answers each posted {"id": key} from the
 * data file its second argument names, a properties file that maps each id to its data object:
 * {"code":0,"data":{...}} for a known id, {"code":1,...} for an unknown id or a body with no id.
 *
 *   java stubs/switch2/ConfigServer.java 8765 stubs/switch2/config.properties
 */
package switch2;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigServer {
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"((?:\\\\.|[^\"\\\\])*)\"");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("ConfigServer listening on " + server.getAddress());
    }

    public static HttpServer start(int port, Path dataFile) throws IOException {
        Properties data = new Properties();
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Matcher id = ID.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String found = id.find() ? data.getProperty(id.group(1).replaceAll("\\\\(.)", "$1")) : null;
            byte[] answer = (found != null ? "{\"code\":0,\"data\":" + found + "}"
                    : "{\"code\":1,\"msg\":\"unknown id\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }
}
