// Stand-in for the club backend: a small working replacement the app and the tests talk to over loopback HTTP.
package club.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One endpoint (any path but /files/...): GET with the values in the query, POST url-encoded or
 * multipart with "action" in the body. Answers the envelope {status, message, data, date}. The JSON
 * files under the data folder are seed data: they are loaded at start and changes stay in memory.
 * Each module registers its actions in its own class (see StartActions) with {@link #on}.
 */
public class ClubBackend {

    /** One action: reads the request, answers ok(...) or fail(...). */
    public interface Handler {
        Answer handle(Req req) throws IOException;
    }

    /** status, message and data of one answer. */
    public record Answer(boolean status, String message, Object data) {
    }

    /** A needed value is missing or wrong: the dispatcher answers status false with the message. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Fail(String message) {
            super(message);
        }
    }

    public static final String DATA_DIR_PROPERTY = "club.backend.data";
    static final String PATH = "/services/endpoint.php";
    static final long TOKEN_SECONDS = 3600;

    final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, JsonNode> db = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Req.Upload> uploads = new HashMap<>();
    private final Path dataDir;
    private HttpServer server;
    private ExecutorService executor;

    ClubBackend(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        File[] files = dataDir.toFile().listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("No data folder: " + dataDir.toAbsolutePath());
        }
        for (File f : files) {
            db.put(f.getName().replace(".json", ""), mapper.readTree(f));
        }
        StartActions.register(this);
        BagsActions.register(this);
        FormsActions.register(this);
        TicketsActions.register(this);
        FedegolfActions.register(this);
        RoadSafetyActions.register(this);
        ClassifiedsActions.register(this);
        WorkingAidsActions.register(this);
        LaborActions.register(this);
        VaccineActions.register(this);
        AcknowledgeActions.register(this);
        MemberServicesActions.register(this);
        PaymentsActions.register(this);
        ServicesActions.register(this);
        NewsActions.register(this);
        GalleryActions.register(this);
        DocumentsActions.register(this);
        WebViewActions.register(this);
        ReservationsActions.register(this);
        GuestsActions.register(this);
        ContractorsActions.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data folder of system property club.backend.data, else stubs/backend/data. */
    public static ClubBackend start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty(DATA_DIR_PROPERTY, "stubs/backend/data")));
    }

    public static ClubBackend start(int port, Path dataDir) throws IOException {
        ClubBackend backend = new ClubBackend(dataDir);
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::exchange);
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws Exception {
        ClubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.url());
        Thread.currentThread().join();
    }

    /** http://127.0.0.1:PORT, what "{BASE}" in the data becomes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String url() {
        return baseUrl() + PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- helpers for the actions ----

    public void on(String action, Handler handler) {
        handlers.put(action, handler);
    }

    /** The records of data/<name>.json (a list; an empty one is made for a new name). */
    public ArrayNode records(String name) {
        JsonNode node = db.get(name);
        if (!(node instanceof ArrayNode)) {
            node = mapper.createArrayNode();
            db.put(name, node);
        }
        return (ArrayNode) node;
    }

    /** The content of data/<name>.json as it is (e.g. an object). */
    public JsonNode json(String name) {
        return db.getOrDefault(name, mapper.createObjectNode());
    }

    /** True when the value is empty, the record lacks the key, or the record's value equals it. */
    public static boolean match(JsonNode record, String key, String value) {
        return value == null || value.isEmpty() || !record.has(key) || record.get(key).asText().equals(value);
    }

    /** The first element of a JSON list whose key equals value, or null. */
    public static JsonNode first(JsonNode list, String key, String value) {
        for (JsonNode one : list) {
            if (one.path(key).asText().equals(value)) {
                return one;
            }
        }
        return null;
    }

    /** The records of name that match the request's values for each key. */
    public List<JsonNode> select(String name, Req req, String... keys) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode record : records(name)) {
            boolean all = true;
            for (String key : keys) {
                all &= match(record, key, req.get(key));
            }
            if (all) {
                found.add(record);
            }
        }
        return found;
    }

    /** The first record of name whose key equals value, or null. */
    public ObjectNode find(String name, String key, String value) {
        for (JsonNode record : records(name)) {
            if (value != null && record.path(key).asText().equals(value)) {
                return (ObjectNode) record;
            }
        }
        return null;
    }

    /** Removes the records of name whose key equals value; answers how many. */
    public int remove(String name, String key, String value) {
        ArrayNode list = records(name);
        int removed = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).path(key).asText().equals(value)) {
                list.remove(i);
                removed++;
            }
        }
        return removed;
    }

    public static Answer ok(Object data) {
        return new Answer(true, "Correcto", data);
    }

    public static Answer ok(String message, Object data) {
        return new Answer(true, message, data);
    }

    public static Answer fail(String message) {
        return new Answer(false, message, null);
    }

    /** JSON text of value with "{BASE}" replaced by this server's base URL. */
    public String text(Object value) throws IOException {
        return mapper.writeValueAsString(value).replace("{BASE}", baseUrl());
    }

    /** Keeps an uploaded file (in memory) where the data's files are served; answers its URL. */
    public String keep(Req.Upload file) {
        String name = "subida" + (uploads.size() + 1) + "-" + file.filename().replaceAll("[^\\w.-]", "_");
        uploads.put(name, file);
        return "{BASE}/files/" + name;
    }

    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String text) {
        try {
            return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail("Dato inválido");
        }
    }

    public String newToken() {
        String token = java.util.UUID.randomUUID().toString();
        tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        return token;
    }

    private boolean validToken(String token) {
        Long until = token == null ? null : tokens.get(token);
        return until != null && until > System.currentTimeMillis();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Req req = Req.read(ex);
            Answer answer;
            synchronized (this) {
                answer = dispatch(req);
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("status", answer.status());
            envelope.put("message", answer.message());
            envelope.put("data", answer.data());
            envelope.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
            send(ex, 200, "application/json; charset=utf-8", text(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Answer dispatch(Req req) throws IOException {
        String action = req.get("action");
        Handler handler = action == null ? null : handlers.get(action);
        if (handler == null) {
            return fail("Acción desconocida: " + action);
        }
        if (!action.equals("gettoken") && !validToken(req.get("TokenID"))) {
            return fail("Token inválido");
        }
        try {
            return handler.handle(req);
        } catch (Fail f) {
            return fail(f.getMessage());
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Req.Upload upload = uploads.get(name);
        if (upload != null) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type != null ? type : "application/octet-stream", upload.bytes());
            return;
        }
        Path file = dataDir.resolve("files").resolve(name).normalize();
        if (name.contains("..") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "No encontrado".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file);
        send(ex, 200, type != null ? type : name.endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
