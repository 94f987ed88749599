/*
 * Stand-in for the app's back end (the image-processing service behind VUrl, the object storage
 * behind OssManager, and the feedback address): one small HTTP server on loopback. The AI models
 * are not rebuilt; each endpoint does plain, deterministic work on what it is sent and answers in
 * the form the app parses. Results are kept in memory and served back under /files/.
 * Run alone with: java ... com.jalnorex.stubserver.StubServer [port]
 */
package com.jalnorex.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    /** The feedback texts received, in order. */
    public final List<String> feedback = new CopyOnWriteArrayList<>();

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            byte[] data = files.get(name);
            if (data == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, fileTypes.get(name), data);
            }
        });
        server.createContext("/idphoto", new IdPhotoEndpoint(this));
        server.createContext("/feedback", exchange -> {
            Map<?, ?> request = GSON.fromJson(new String(body(exchange), StandardCharsets.UTF_8), Map.class);
            feedback.add(String.valueOf(request.get("content")));
            json(exchange, result(0, null));
        });
        ImageEndpoints.register(server, this);
        VideoEndpoints.register(this, server);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Keeps a result and answers the address it is served at. */
    public String publish(String name, byte[] data, String contentType) {
        files.put(name, data);
        fileTypes.put(name, contentType);
        return "http://127.0.0.1:" + port() + "/files/" + name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    static Map<String, Object> result(int code, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", code == 0 ? "ok" : "error");
        answer.put("data", data);
        return answer;
    }

    static void json(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080).start();
        System.out.println("stub server on port " + stub.port());
    }
}
