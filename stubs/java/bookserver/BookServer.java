/*
 * Stand-in for the book's web server, www.bookapp.example, which can't be had here (see README,
 * "Stand-ins"). It answers the four addresses the app's controllers post to, from the data files
 * beside it. stubs/hosts, given to the JVM as -Djdk.net.hosts.file, points the host name at
 * 127.0.0.1, where this server listens on port 80 as the app's addresses carry no port.
 */
package bookserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class BookServer {

    public static final Path DATA = Paths.get("stubs", "java", "bookserver");
    /** An address: dot-separated words (no empty one) on both sides of one @, two or more after it. */
    private static final Pattern EMAIL = Pattern.compile("[^@\\s.]+(\\.[^@\\s.]+)*@[^@\\s.]+(\\.[^@\\s.]+)+");
    private static BookServer running;

    private final HttpServer server;
    /** The folder of the data files; a file it lacks makes its address answer 500. */
    public volatile Path data;
    /** Every address that opted in. */
    public final Set<String> optIns = ConcurrentHashMap.newKeySet();
    /** Gives the server's today: a quote dated after it is not out yet. */
    public volatile Clock clock = Clock.systemDefaultZone();

    public BookServer(InetSocketAddress address, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(address, 0);
        server.createContext("/mobile-app/quotes.php", exchange -> {
            Map<String, String> form = readForm(exchange);
            answer(exchange, () -> quoteOf(form.get("date")));
        });
        server.createContext("/niywd/videoServer2.php", exchange -> answer(exchange, () -> read("videos.json")));
        server.createContext("/niywd/videoServer.php", exchange -> answer(exchange, () -> read("chapters.json")));
        server.createContext("/niywd/appOptIn.php", exchange -> {
            String email = readForm(exchange).get("email");
            boolean valid = email != null && EMAIL.matcher(email).matches();
            if (valid) {
                optIns.add(email);
            }
            answer(exchange, () -> "{\"success\":\"" + (valid ? 1 : 0) + "\"}");
        });
    }

    /** Starts the server on 127.0.0.1:80 once for this class loader and returns it. */
    public static synchronized BookServer startOnThisMachine() throws IOException {
        if (running == null) {
            running = new BookServer(new InetSocketAddress("127.0.0.1", 80), DATA);
            running.server.start();
        }
        return running;
    }

    /** A JSON array holding the quote of a year-month-day date, or [] when there is none. */
    private String quoteOf(String date) throws IOException {
        LocalDate day;
        try {
            String[] ymd = date.split("-");
            day = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (RuntimeException e) {
            return "[]";
        }
        if (day.isAfter(LocalDate.now(clock))) {
            return "[]";
        }
        try {
            JSONArray quotes = new JSONArray(read("quotes.json"));
            // Each day takes the next quote in turn.
            int index = (int) Math.floorMod(day.toEpochDay(), (long) quotes.length());
            return new JSONArray().put(quotes.getJSONObject(index)).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private String read(String file) throws IOException {
        return new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private interface Answer {
        String json() throws IOException;
    }

    /** Sends the answer's JSON, or status 500 when its data can't be read. */
    private static void answer(HttpExchange exchange, Answer answer) throws IOException {
        int status = 200;
        String json;
        try {
            json = answer.json();
        } catch (IOException e) {
            status = 500;
            json = "";
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
