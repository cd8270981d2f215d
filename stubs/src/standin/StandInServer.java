/*
 * Stands in for the app's member/CMS, ticket and menu REST services, which can't be had here.
 * With the system property "kabu.host" set to this server's URL (e.g. http://127.0.0.1:8080),
 * WebAPI, WebAPI_For_TSV2_Another_Version and WebAPI_TestMenuList all send their requests here
 * with their usual paths.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in server: one com.sun.net.httpserver server on 127.0.0.1 answering every path the
 * app uses.
 * <ul>
 * <li>AppsService.ashx?action=NAME and regDevice.ashx (WebAPI): the Sign header is checked first
 * and a bad one gets HTTP 403; then the handler registered for NAME (or "regDevice.ashx")
 * answers.</li>
 * <li>api/... (the ticket client and the menu client): no Sign; the handler registered for the
 * path answers.</li>
 * <li>img/NAME.png: a solid-colour placeholder PNG; pages/NAME: a page from the seed folder;
 * qr/NAME.png: a member QR code made by getMemberCodeTimeQR (see MemberActions).</li>
 * </ul>
 * Handlers are the {@link Action} methods of the action sets given to register(); one that throws
 * {@link HttpError} answers with that status and message. What the
 * server saw is kept per instance: count() and lastParams() per action or path, refused().
 */
public final class StandInServer {

    /** Paths whose requests must carry a valid Sign header. */
    private static final Set<String> SIGNED_PATHS =
            new HashSet<>(Arrays.asList("AppsService.ashx", "regDevice.ashx"));

    private final HttpServer http;
    private final ExecutorService executor;
    private final SeedData seed;
    private final QueueActions queues;
    private final MemberActions members;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> lastParams = new ConcurrentHashMap<>();
    private final AtomicInteger refused = new AtomicInteger();

    private StandInServer(int port, SeedData seed) throws IOException {
        this.seed = seed;
        register(new LaunchActions(seed));
        register(new BookingActions(seed));
        queues = new QueueActions(seed);
        register(queues);
        register(new HomeActions());
        register(new MenuActions(seed));
        members = new MemberActions(seed);
        register(members);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger n = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (Exception e) {
                    log("failed on " + exchange.getRequestURI() + ": " + e);
                    e.printStackTrace();
                    send(exchange, 500, "text/plain; charset=utf-8",
                            ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
    }

    /**
     * Starts a server on 127.0.0.1:port (0 picks a free port), with the seed data of
     * SeedData.defaultDir().
     */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port, new SeedData(SeedData.defaultDir()));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", the value for the system property kabu.host. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** How many requests the handler of key (an action name or a path) has answered. */
    public int count(String key) {
        AtomicInteger n = counts.get(key);
        return n == null ? 0 : n.get();
    }

    /** Query and form parameters of the last request answered for key, or null if none. */
    public Map<String, String> lastParams(String key) {
        return lastParams.get(key);
    }

    /** The i-Queue service, whose callNext, seat and skip stand for the shop's own terminal. */
    public QueueActions queues() {
        return queues;
    }

    /** How many requests were refused for a bad or missing Sign. */
    public int refused() {
        return refused.get();
    }

    /** Adds every {@link Action} method of actionSet as a handler. */
    void register(Object actionSet) {
        for (Method m : actionSet.getClass().getMethods()) {
            Action a = m.getAnnotation(Action.class);
            if (a == null) {
                continue;
            }
            if (m.getParameterTypes().length != 1 || m.getParameterTypes()[0] != StandInRequest.class
                    || !JsonElement.class.isAssignableFrom(m.getReturnType())) {
                throw new IllegalArgumentException("bad @Action method " + m);
            }
            if (handlers.put(a.value(), new Handler(actionSet, m)) != null) {
                throw new IllegalArgumentException("two handlers for " + a.value());
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        byte[] bodyBytes = readAll(exchange.getRequestBody());
        StandInRequest req = new StandInRequest(exchange.getRequestMethod(), path,
                exchange.getRequestURI().getRawQuery(),
                new String(bodyBytes, StandardCharsets.UTF_8), exchange.getRequestHeaders());

        if (path.startsWith("img/")) {
            serveImage(exchange, path.substring("img/".length()));
            return;
        }
        if (path.startsWith("pages/")) {
            servePage(exchange, req, path.substring("pages/".length()));
            return;
        }
        if (path.startsWith("qr/")) {
            byte[] png = members.qrImage(path.substring("qr/".length()));
            if (png == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no such QR code: /" + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", png);
            }
            return;
        }

        if (SIGNED_PATHS.contains(path)) {
            String why = Sign.check(req.header("Sign"));
            if (why != null) {
                refused.incrementAndGet();
                log("refused " + path + (req.action() != null ? "?action=" + req.action() : "")
                        + ": " + why);
                send(exchange, 403, "text/plain; charset=utf-8",
                        ("Forbidden: " + why).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }

        String key = "AppsService.ashx".equals(path)
                ? (req.action() == null ? "" : req.action())
                : path;
        Handler handler = handlers.get(key);
        if (handler == null) {
            if ("AppsService.ashx".equals(path)) {
                log("unknown action " + key + " " + req.params());
                sendJson(exchange, req, unknownAction(key));
            } else {
                log("unknown path " + req.method() + " /" + path);
                send(exchange, 404, "text/plain; charset=utf-8",
                        ("no such path: /" + path).getBytes(StandardCharsets.UTF_8));
            }
            return;
        }

        JsonElement answer = null;
        HttpError error = null;
        try {
            answer = handler.call(req);
        } catch (HttpError e) {
            error = e;
        }
        counts.putIfAbsent(key, new AtomicInteger());
        counts.get(key).incrementAndGet();
        lastParams.put(key, Collections.unmodifiableMap(req.params()));
        if (error != null) {
            log(req.method() + " /" + path + ": " + error.status() + " " + error.getMessage());
            send(exchange, error.status(), "text/plain; charset=utf-8",
                    error.getMessage().getBytes(StandardCharsets.UTF_8));
            return;
        }
        sendJson(exchange, req, answer);
    }

    /** The answer to an action with no handler: the error shape the app's models read. */
    static JsonElement unknownAction(String action) {
        JsonObject inner = new JsonObject();
        inner.addProperty("Status", false);
        inner.addProperty("msg", "Unknown action " + action);
        inner.addProperty("webgo_status", -1);
        JsonObject outer = new JsonObject();
        outer.add(action, inner);
        return outer;
    }

    private void serveImage(HttpExchange exchange, String file) throws IOException {
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
        send(exchange, 200, "image/png", Png.forName(name));
    }

    private void servePage(HttpExchange exchange, StandInRequest req, String name) throws IOException {
        File page = new File(new File(seed.dir(), "pages"), name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !page.isFile()) {
            log("unknown page " + name);
            send(exchange, 404, "text/plain; charset=utf-8",
                    ("no such page: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
        send(exchange, 200, "text/html; charset=utf-8",
                html.replace("{base}", req.base()).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange exchange, StandInRequest req, JsonElement json)
            throws IOException {
        String text = json.toString().replace("{base}", req.base());
        send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void log(String message) {
        System.out.println("[standin] " + message);
    }

    /** Starts a server on the port given (default 8080) and prints its base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        System.out.println("Stand-in server at " + server.baseUrl() + "/ (seed data "
                + server.seed.dir().getAbsolutePath() + ")");
    }

    /** One registered handler method and the action set it belongs to. */
    private static final class Handler {
        private final Object target;
        private final Method method;

        Handler(Object target, Method method) {
            this.target = target;
            this.method = method;
        }

        JsonElement call(StandInRequest req) throws IOException {
            try {
                return (JsonElement) method.invoke(target, req);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof IOException) {
                    throw (IOException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
