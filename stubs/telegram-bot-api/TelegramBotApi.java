/*
 * STAND-IN for the Telegram Bot API (https://api.telegram.org/bot<token>/<method>) that 005_notification's
 * TelegramBot / TelegramSender call to send messages; the real API can't be reached from here. Only the JDK is needed:
 *
 *   java stubs/telegram-bot-api/TelegramBotApi.java [port]        (default port 9591)
 *
 * and the service's setting telegram.api.url=http://localhost:9591/bot.
 * Every call /bot<token>/<method> (GET or POST, JSON or multipart) is recorded and printed: token, method (lower
 * case) and body. It answers as the Bot API does: deleteWebhook / setWebhook {"ok":true,"result":true}, getMe the
 * bot, getUpdates no updates, sendMessage / sendDocument / sendPhoto (any send*) the sent Message in the chat of the
 * request's chat_id; other methods {"ok":false,"error_code":404,...}.
 * GET /received answers the recorded calls, oldest first, as a JSON array of {"token","method","body"}.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class TelegramBotApi {

    private static final List<String> RECEIVED = new ArrayList<>();

    // chat_id of a JSON body ("chat_id":"42" or 42) or of a multipart form field
    private static final Pattern CHAT_ID = Pattern.compile(
            "\"chat_id\"\\s*:\\s*\"?(-?\\d+)|name=\"chat_id\"[^\\n]*\\n(?:[^\\n]*\\S[^\\n]*\\n)*?\\r?\\n(-?\\d+)");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9591;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", TelegramBotApi::call);
        server.createContext("/received", exchange -> {
            synchronized (RECEIVED) {
                answer(exchange, 200, String.join(",", RECEIVED).transform(calls -> "[" + calls + "]"));
            }
        });
        server.start();
        System.out.println("Telegram Bot API stand-in listening on http://localhost:" + server.getAddress().getPort() + "/bot");
    }

    private static void call(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/bot") || path.indexOf('/', 4) < 0) {
            answer(exchange, 404, "{\"ok\":false,\"error_code\":404,\"description\":\"Not Found\"}");
            return;
        }
        // Any token is accepted here, unlike the Bot API, which answers 401 to an unknown one.
        String token = path.substring(4, path.indexOf('/', 4));
        String method = path.substring(path.indexOf('/', 4) + 1).toLowerCase();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int messageId;
        String call = "{\"token\":" + quote(token) + ",\"method\":" + quote(method) + ",\"body\":" + quote(body) + "}";
        synchronized (RECEIVED) {
            RECEIVED.add(call);
            messageId = RECEIVED.size();
        }
        System.out.println("received " + call);
        if (method.equals("deletewebhook") || method.equals("setwebhook")) {
            answer(exchange, 200, "{\"ok\":true,\"result\":true}");
        } else if (method.equals("getme")) {
            answer(exchange, 200, "{\"ok\":true,\"result\":{\"id\":1,\"is_bot\":true,\"first_name\":\"stand-in\",\"username\":\"standin_bot\"}}");
        } else if (method.equals("getupdates")) {
            answer(exchange, 200, "{\"ok\":true,\"result\":[]}");
        } else if (method.startsWith("send")) {
            Matcher chatId = CHAT_ID.matcher(body);
            String chat = chatId.find() ? (chatId.group(1) != null ? chatId.group(1) : chatId.group(2)) : "0";
            answer(exchange, 200, "{\"ok\":true,\"result\":{\"message_id\":" + messageId + ",\"date\":"
                    + System.currentTimeMillis() / 1000 + ",\"chat\":{\"id\":" + chat + ",\"type\":\"private\"}}}");
        } else {
            answer(exchange, 404, "{\"ok\":false,\"error_code\":404,\"description\":\"Not Found: method not found\"}");
        }
    }

    private static String quote(String text) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
