// Stands in for the app's backend (https://api.app.example/appapi/), which can't be had: a small
// HTTP server on 127.0.0.1 that answers the app's Retrofit calls from an in-memory store.
// Start: java com.valmerix.stubserver.StubServer [port]  (0 or none = a free port), or
// StubServer.start(port) in-process. Runs point the app's base URL at http://127.0.0.1:<port>/appapi/.
package com.valmerix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public final class StubServer {
    /** One endpoint: answers a call from the store and the request; the result is sent as JSON. */
    public interface Endpoint {
        Object handle(Request request);
    }

    public static final String BASE_PATH = "/appapi/";

    /** The handler table: each part of the app registers its endpoints in its own class, one line here. */
    private static final List<Consumer<Map<String, Endpoint>>> PARTS = List.of(
            SignInEndpoints::register,
            LearnEndpoints::register,
            HomeEndpoints::register,
            LearnTabEndpoints::register,
            CourseDiscoveryEndpoints::register,
            UploadEndpoints::register,
            TestEndpoints::register,
            ContentEndpoints::register,
            ResultEndpoints::register,
            CourseEndpoints::register,
            SubCourseEndpoints::register,
            DocViewerEndpoints::register,
            AnalysisEndpoints::register,
            PracticeEndpoints::register,
            PaymentEndpoints::register,
            PurchaseEndpoints::register,
            ProfileEndpoints::register,
            SupportEndpoints::register,
            ForumEndpoints::register,
            StreakEndpoints::register,
            SearchEndpoints::register,
            SavedEndpoints::register,
            DiscussEndpoints::register,
            ChatEndpoints::register,
            ProfileAnalysisEndpoints::register,
            WorkerEndpoints::register);

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Store store = Store.load();
    private final HttpServer http;
    private final ExecutorService executor;
    private boolean verbose;
    private final AtomicInteger open = new AtomicInteger();
    private final AtomicLong changes = new AtomicLong();

    private StubServer(int port) throws IOException {
        for (Consumer<Map<String, Endpoint>> part : PARTS) part.accept(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(BASE_PATH, this::track);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server with a fresh copy of the seed on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Stub server could not listen on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit client is pointed at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + BASE_PATH;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The store, for tests that check what a job changed. */
    public Store getStore() {
        return store;
    }

    /** The last one-time code the server made (the SMS a test user would receive). */
    public String getLastOtp() {
        synchronized (store) {
            return store.lastOtp();
        }
    }

    /** The one-time code kept under a security key, or null. */
    public String getOtp(String securityKey) {
        synchronized (store) {
            Store.Otp otp = store.otp(securityKey);
            return otp == null ? null : otp.code;
        }
    }

    /** Counts requests as they start and end, so that a test can tell when the app has stopped calling. */
    public long changes() {
        return changes.get();
    }

    public boolean busy() {
        return open.get() > 0;
    }

    private void track(HttpExchange exchange) throws IOException {
        open.incrementAndGet();
        changes.incrementAndGet();
        try {
            serve(exchange);
        } finally {
            open.decrementAndGet();
            changes.incrementAndGet();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        try {
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) endpoint = routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
            if (endpoint == null) throw new ApiError(404, "No such endpoint: " + path);
            byte[] raw = exchange.getRequestBody().readAllBytes();
            Object result;
            synchronized (store) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                String baseUrl = "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + BASE_PATH;
                Request request = new Request(exchange.getRequestMethod(), path, baseUrl, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), raw, store);
                result = endpoint.handle(request);
            }
            if (result instanceof Request.FilePart file) {
                exchange.getResponseHeaders().set("Content-Type", file.contentType);
                exchange.sendResponseHeaders(200, file.data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file.data);
                }
                return;
            }
            body = result == null ? "{}" : GSON.toJson(result);
        } catch (ApiError e) {
            status = e.status;
            body = GSON.toJson(Store.status(e.status, e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = Store.status(500, String.valueOf(e));
            body = GSON.toJson(error);
            e.printStackTrace();
        }
        if (verbose) System.out.println(exchange.getRequestMethod() + " " + path + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 && !args[0].isBlank() ? Integer.parseInt(args[0].trim()) : 0;
        StubServer server = start(port);
        server.verbose = true;
        System.out.println("Stub server listening on " + server.getBaseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}
