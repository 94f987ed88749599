/*
 * Stand-in for the back end's ID-photo service (POST /idphoto, VUrl.getCardBgUrl), part of the
 * local stub server. It takes the IdPhotoParameter JSON, crops and scales the base64 photo to
 * mmWidth × mmHeight at dpi (its own size when those are 0), replaces the background — the pixels
 * joined to the edges whose colour is near the edges' median — with bgColor, draws a plain garment
 * in a colour taken from the dress key when one is given, and lays copies out on a print sheet of
 * printMmWidth × printMmHeight on printBgColor. It answers {code:0, msg, data:{idPhotoImage,
 * printLayoutImage}} with served addresses, or code 1 with a message for a photo it cannot read.
 */
package com.jalnorex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class IdPhotoEndpoint implements HttpHandler {
    /** The request's fields, as IdPhotoParameter sends them. */
    static class Parameter {
        String bgColor, printBgColor, dress, base64;
        int dpi, mmWidth, mmHeight, printMmWidth, printMmHeight;
    }

    private final StubServer stub;
    private final AtomicInteger count = new AtomicInteger();

    IdPhotoEndpoint(StubServer stub) {
        this.stub = stub;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Parameter p = StubServer.GSON.fromJson(new String(StubServer.body(exchange), StandardCharsets.UTF_8), Parameter.class);
        BufferedImage src = null;
        try {
            src = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(p.base64)));
        } catch (IllegalArgumentException | NullPointerException e) {
            // not base64: answered below as unreadable
        }
        if (src == null) {
            Map<String, Object> answer = StubServer.result(1, null);
            answer.put("msg", "无法识别照片，请更换照片");
            StubServer.json(exchange, answer);
            return;
        }
        int w = p.mmWidth > 0 ? px(p.mmWidth, p.dpi) : src.getWidth();
        int h = p.mmHeight > 0 ? px(p.mmHeight, p.dpi) : src.getHeight();
        BufferedImage photo = cropTo(src, w, h);
        replaceBackground(photo, new Color(Integer.parseInt(p.bgColor, 16)).getRGB());
        if (p.dress != null && !p.dress.isEmpty()) {
            drawGarment(photo, new Color(p.dress.hashCode() & 0x7f7f7f));
        }
        String n = "idphoto-" + count.incrementAndGet();
        Map<String, String> data = new LinkedHashMap<>();
        data.put("idPhotoImage", stub.publish(n + ".png", png(photo), "image/png"));
        data.put("printLayoutImage", stub.publish(n + "-print.png",
                png(sheet(photo, px(p.printMmWidth, p.dpi), px(p.printMmHeight, p.dpi), px(2, p.dpi),
                        new Color(Integer.parseInt(p.printBgColor, 16)))), "image/png"));
        StubServer.json(exchange, StubServer.result(0, data));
    }

    static int px(int mm, int dpi) {
        return Math.round(mm / 25.4f * dpi);
    }

    /** Centre-crops the photo to the w:h ratio and scales it to w × h. */
    static BufferedImage cropTo(BufferedImage src, int w, int h) {
        int cw = src.getWidth(), ch = src.getHeight();
        if ((long) cw * h > (long) ch * w) {
            cw = (int) ((long) ch * w / h);
        } else {
            ch = (int) ((long) cw * h / w);
        }
        int x = (src.getWidth() - cw) / 2, y = (src.getHeight() - ch) / 2;
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, w, h, x, y, x + cw, y + ch, null);
        g.dispose();
        return out;
    }

    /**
     * Fills, from the edges, every pixel joined to them whose colour is near the background's: the
     * median of the top row and the side columns (the bottom is mostly the subject's shoulders).
     */
    static void replaceBackground(BufferedImage img, int bg) {
        int w = img.getWidth(), h = img.getHeight();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        List<Integer> r = new ArrayList<>(), g = new ArrayList<>(), b = new ArrayList<>();
        for (int x = 0; x < w; x++) {
            queue.add(new int[]{x, 0});
            queue.add(new int[]{x, h - 1});
        }
        for (int y = 0; y < h; y++) {
            queue.add(new int[]{0, y});
            queue.add(new int[]{w - 1, y});
        }
        for (int[] q : queue) {
            if (q[1] < h - 1) {
                int c = img.getRGB(q[0], q[1]);
                r.add((c >> 16) & 0xff);
                g.add((c >> 8) & 0xff);
                b.add(c & 0xff);
            }
        }
        int[] border = {median(r), median(g), median(b)};
        boolean[] seen = new boolean[w * h];
        while (!queue.isEmpty()) {
            int[] q = queue.poll();
            int x = q[0], y = q[1];
            if (x < 0 || y < 0 || x >= w || y >= h || seen[y * w + x]) {
                continue;
            }
            seen[y * w + x] = true;
            int c = img.getRGB(x, y);
            int d = Math.abs(((c >> 16) & 0xff) - border[0]) + Math.abs(((c >> 8) & 0xff) - border[1]) + Math.abs((c & 0xff) - border[2]);
            if (d > 90) {
                continue;
            }
            img.setRGB(x, y, bg);
            queue.add(new int[]{x + 1, y});
            queue.add(new int[]{x - 1, y});
            queue.add(new int[]{x, y + 1});
            queue.add(new int[]{x, y - 1});
        }
    }

    static int median(List<Integer> values) {
        Collections.sort(values);
        return values.get(values.size() / 2);
    }

    /** Shoulders with a V neck over the lower part of the photo. */
    static void drawGarment(BufferedImage img, Color color) {
        int w = img.getWidth(), h = img.getHeight();
        Path2D.Float s = new Path2D.Float();
        s.moveTo(0, h);
        s.lineTo(0, 0.85f * h);
        s.quadTo(0.05f * w, 0.76f * h, 0.36f * w, 0.72f * h);
        s.lineTo(0.5f * w, 0.88f * h);
        s.lineTo(0.64f * w, 0.72f * h);
        s.quadTo(0.95f * w, 0.76f * h, w, 0.85f * h);
        s.lineTo(w, h);
        s.closePath();
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fill(s);
        g.dispose();
    }

    /** As many copies as fit (at least one), gap apart, centred on a sheet of the colour. */
    static BufferedImage sheet(BufferedImage photo, int sw, int sh, int gap, Color bg) {
        int pw = photo.getWidth(), ph = photo.getHeight();
        int cols = Math.max(1, (sw - gap) / (pw + gap)), rows = Math.max(1, (sh - gap) / (ph + gap));
        BufferedImage out = new BufferedImage(sw, sh, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, sw, sh);
        int left = (sw - cols * pw - (cols - 1) * gap) / 2, top = (sh - rows * ph - (rows - 1) * gap) / 2;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                g.drawImage(photo, left + c * (pw + gap), top + r * (ph + gap), null);
            }
        }
        g.dispose();
        return out;
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
