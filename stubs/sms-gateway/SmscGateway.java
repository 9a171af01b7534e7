/*
 * STAND-IN for the smsc.ru HTTP API (https://smsc.ru/sys/send.php) that 005_notification's SmscSender calls to send
 * SMS and Viber messages; the real gateway can't be reached from here. Only the JDK is needed:
 *
 *   java stubs/sms-gateway/SmscGateway.java [port]        (default port 9590)
 *
 * and the service's setting smsc.api.url=http://localhost:9590/sys/send.php.
 * GET /sys/send.php?login=&psw=&phones=&mes=&charset=&fmt=3[&viber=1][&sender=] records the query, prints it and
 * answers as smsc does with fmt=3 (JSON): {"id":N,"cnt":1}, or {"error":"...","error_code":N} when login, psw,
 * phones or mes is missing. GET /received answers the recorded queries, oldest first, as a JSON array of objects.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SmscGateway {

    private static final List<Map<String, String>> RECEIVED = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9590;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/sys/send.php", SmscGateway::send);
        server.createContext("/received", exchange -> {
            synchronized (RECEIVED) {
                answer(exchange, RECEIVED.stream().map(SmscGateway::json).collect(Collectors.joining(",", "[", "]")));
            }
        });
        server.start();
        System.out.println("SMSC stand-in listening on http://localhost:" + server.getAddress().getPort() + "/sys/send.php");
    }

    private static void send(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        int id;
        synchronized (RECEIVED) {
            RECEIVED.add(query);
            id = RECEIVED.size();
        }
        System.out.println("received " + json(query));
        boolean complete = List.of("login", "psw", "phones", "mes").stream()
                .allMatch(name -> !query.getOrDefault(name, "").isBlank());
        // Here any non-blank login and psw pass, and cnt is always 1. smsc itself checks the
        // credentials and counts the messages it sent.
        answer(exchange, complete ? "{\"id\":" + id + ",\"cnt\":1}" : "{\"error\":\"parameters error\",\"error_code\":1}");
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String json(Map<String, String> map) {
        return map.entrySet().stream()
                .map(e -> quote(e.getKey()) + ":" + quote(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }

    private static String quote(String text) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
