/*
 * Stand-in for the back end's AI image endpoints (the models are not rebuilt): beautify, anime,
 * face, cartoon (per key), cut-out, colouring, style and repair. Each does plain, deterministic
 * pixel work on the upload, visibly different per feature, and answers in the form the app parses.
 * Every result is also kept under /files/<endpoint>.png (cartoon: katong-<key>.png).
 */
package com.jalnorex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class ImageEndpoints {
    interface Handler {
        void handle(HttpExchange exchange) throws Exception;
    }

    interface Pixel {
        int rgb(int r, int g, int b);
    }

    static void register(HttpServer server, StubServer stub) {
        // multipart "file" in, the picture out as image/png
        png(server, stub, "meihua", (in, key) -> map(in, (r, g, b) -> rgb(r + (255 - r) / 3, g + (255 - g) / 3, b + (255 - b) / 3)));
        png(server, stub, "dongman", (in, key) -> map(in, (r, g, b) -> rgb(r / 86 * 127, g / 86 * 127, b / 86 * 127)));
        png(server, stub, "renlian", (in, key) -> map(in, (r, g, b) -> rgb((r * 393 + g * 769 + b * 189) / 1000,
                (r * 349 + g * 686 + b * 168) / 1000, (r * 272 + g * 534 + b * 131) / 1000)));
        png(server, stub, "katong", (in, key) -> {
            int tint = key == null ? 0 : key.hashCode();
            return map(in, (r, g, b) -> {
                int l = luma(r, g, b) / 64 * 85;
                return rgb(l * (128 + (tint & 127)) / 255, l * (128 + (tint >> 8 & 127)) / 255, l * (128 + (tint >> 16 & 127)) / 255);
            });
        });
        png(server, stub, "koutu", (in, key) -> cutOut(in));
        handle(server, "/shangse", exchange -> {
            byte[] png = encode(map(read(filePart(exchange)), (r, g, b) -> rgb(luma(r, g, b) * 5 / 4, luma(r, g, b), luma(r, g, b) / 2)));
            stub.publish("shangse.png", png, "image/png");
            Map<String, Object> data = new HashMap<>();
            data.put("imageBase64", Base64.getEncoder().encodeToString(png));
            StubServer.json(exchange, StubServer.result(0, data));
        });
        handle(server, "/fengge", exchange -> {
            Map<?, ?> request = StubServer.GSON.fromJson(new String(StubServer.body(exchange), StandardCharsets.UTF_8), Map.class);
            BufferedImage content = read(Base64.getDecoder().decode((String) request.get("contentBase64")));
            int[] mean = mean(read(Base64.getDecoder().decode((String) request.get("styleBase64"))));
            // each pixel halfway to the style image's mean colour
            byte[] png = encode(map(content, (r, g, b) -> rgb((r + mean[0]) / 2, (g + mean[1]) / 2, (b + mean[2]) / 2)));
            StubServer.json(exchange, StubServer.result(0, stub.publish("fengge.png", png, "image/png")));
        });
        handle(server, "/xiufu", exchange -> {
            Map<?, ?> request = StubServer.GSON.fromJson(new String(StubServer.body(exchange), StandardCharsets.UTF_8), Map.class);
            BufferedImage image = map(read(Base64.getDecoder().decode((String) request.get("base64"))), ImageEndpoints::rgb);
            for (Object item : (List<?>) request.get("rectangles")) {
                Map<?, ?> rect = (Map<?, ?>) item;
                fill(image, number(rect, "x"), number(rect, "y"), number(rect, "width"), number(rect, "height"));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("imageUrl", stub.publish("xiufu.png", encode(image), "image/png"));
            StubServer.json(exchange, StubServer.result(0, data));
        });
    }

    interface Work {
        BufferedImage apply(BufferedImage in, String key) throws IOException;
    }

    private static void png(HttpServer server, StubServer stub, String name, Work work) {
        handle(server, "/" + name, exchange -> {
            String key = StubServer.query(exchange).get("key");
            byte[] png = encode(work.apply(read(filePart(exchange)), key));
            stub.publish(name + (key == null ? "" : "-" + key) + ".png", png, "image/png");
            StubServer.send(exchange, 200, "image/png", png);
        });
    }

    /** A request the endpoint cannot read is answered 400. */
    private static void handle(HttpServer server, String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                StubServer.send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] body = StubServer.body(exchange);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"file\"")) + 4;
        return Arrays.copyOfRange(body, start, text.indexOf(boundary, start));
    }

    private static BufferedImage read(byte[] data) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        if (image == null) {
            throw new IOException("not an image");
        }
        return image;
    }

    private static byte[] encode(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static BufferedImage map(BufferedImage in, Pixel pixel) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int c = in.getRGB(x, y);
                out.setRGB(x, y, pixel.rgb(c >> 16 & 255, c >> 8 & 255, c & 255));
            }
        }
        return out;
    }

    /** The most common border colour and every pixel near it become transparent. */
    private static BufferedImage cutOut(BufferedImage in) {
        int w = in.getWidth(), h = in.getHeight();
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < w; x++) {
            counts.merge(in.getRGB(x, 0) & 0xffffff, 1, Integer::sum);
            counts.merge(in.getRGB(x, h - 1) & 0xffffff, 1, Integer::sum);
        }
        for (int y = 0; y < h; y++) {
            counts.merge(in.getRGB(0, y) & 0xffffff, 1, Integer::sum);
            counts.merge(in.getRGB(w - 1, y) & 0xffffff, 1, Integer::sum);
        }
        int bg = counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = in.getRGB(x, y) & 0xffffff;
                int d = Math.abs((c >> 16) - (bg >> 16)) + Math.abs((c >> 8 & 255) - (bg >> 8 & 255)) + Math.abs((c & 255) - (bg & 255));
                out.setRGB(x, y, d <= 48 ? 0 : 0xff000000 | c);
            }
        }
        return out;
    }

    private static int[] mean(BufferedImage in) {
        long[] sum = new long[3];
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int c = in.getRGB(x, y);
                sum[0] += c >> 16 & 255;
                sum[1] += c >> 8 & 255;
                sum[2] += c & 255;
            }
        }
        long n = (long) in.getWidth() * in.getHeight();
        return new int[]{(int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n)};
    }

    /**
     * Fills the rectangle from its surroundings: each pixel is the mean of the straight blends
     * between the pixels just left and right of it and just above and below it.
     */
    private static void fill(BufferedImage image, int x0, int y0, int w, int h) {
        int left = Math.max(x0 - 1, 0), right = Math.min(x0 + w, image.getWidth() - 1);
        int top = Math.max(y0 - 1, 0), bottom = Math.min(y0 + h, image.getHeight() - 1);
        int[] out = new int[w * h];
        for (int y = y0; y < y0 + h && y < image.getHeight(); y++) {
            for (int x = x0; x < x0 + w && x < image.getWidth(); x++) {
                float fx = (x - left) / (float) Math.max(right - left, 1), fy = (y - top) / (float) Math.max(bottom - top, 1);
                int[] across = blend(image.getRGB(left, y), image.getRGB(right, y), fx);
                int[] down = blend(image.getRGB(x, top), image.getRGB(x, bottom), fy);
                out[(y - y0) * w + x - x0] = rgb((across[0] + down[0]) / 2, (across[1] + down[1]) / 2, (across[2] + down[2]) / 2);
            }
        }
        for (int y = y0; y < y0 + h && y < image.getHeight(); y++) {
            for (int x = x0; x < x0 + w && x < image.getWidth(); x++) {
                image.setRGB(x, y, out[(y - y0) * w + x - x0]);
            }
        }
    }

    private static int[] blend(int a, int b, float f) {
        int[] c = new int[3];
        for (int i = 0; i < 3; i++) {
            int shift = 16 - 8 * i;
            c[i] = Math.round((a >> shift & 255) * (1 - f) + (b >> shift & 255) * f);
        }
        return c;
    }

    private static int number(Map<?, ?> map, String key) {
        return ((Number) map.get(key)).intValue();
    }

    private static int luma(int r, int g, int b) {
        return (r * 299 + g * 587 + b * 114) / 1000;
    }

    private static int rgb(int r, int g, int b) {
        return Math.min(r, 255) << 16 | Math.min(g, 255) << 8 | Math.min(b, 255);
    }
}
