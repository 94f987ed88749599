/*
 * Stand-in for the object storage behind OssManager and the photo-to-video back end (VUrl
 * getBianHuo / getBianHuoVideo). Storage: the OSS SDK addresses an IP endpoint path-style, so an
 * upload is PUT /<bucket>/<key> and is kept under its key. A job names a stored photo by the path
 * of its image URL; the "video" it makes is an animated GIF of a few frames that move the photo as
 * the template says (zoom, pan, or pulse of brightness) - plain deterministic work, no model. A
 * real device's video player would not play a GIF; it stands in for the back end's video file.
 */
package com.jalnorex.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public class VideoEndpoints {
    /** The app's oss_bucket setting. */
    static final String BUCKET = "photos";
    static final int FRAMES = 8;

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Job id to the address of its finished result. */
    private final Map<Long, CompletableFuture<String>> jobs = new ConcurrentHashMap<>();
    private final AtomicLong lastId = new AtomicLong();

    static void register(StubServer stub, HttpServer server) {
        VideoEndpoints v = new VideoEndpoints();
        server.createContext("/" + BUCKET + "/", exchange -> {
            String key = exchange.getRequestURI().getPath().substring(BUCKET.length() + 2);
            v.objects.put(key, StubServer.body(exchange));
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(key.hashCode()) + "\"");
            StubServer.send(exchange, 200, "application/xml", new byte[0]);
        });
        server.createContext("/bianhuo", exchange -> {
            Map<String, String> q = StubServer.query(exchange);
            String imageUrl = q.get("imageUrl");
            byte[] photo = imageUrl == null ? null : v.objects.get(URI.create(imageUrl).getPath().substring(1));
            if (photo == null) {
                StubServer.json(exchange, StubServer.result(1, -1));
                return;
            }
            long id = v.lastId.incrementAndGet();
            String template = q.get("templateId");
            v.jobs.put(id, CompletableFuture.supplyAsync(
                    () -> stub.publish("bianhuo_" + id + ".gif", animate(photo, template), "image/gif")));
            StubServer.json(exchange, StubServer.result(0, id));
        });
        server.createContext("/bianhuo/video", exchange -> {
            CompletableFuture<String> job = v.jobs.get(Long.parseLong(StubServer.query(exchange).get("id")));
            if (job == null) {
                StubServer.json(exchange, StubServer.result(1, null));
                return;
            }
            String url = job.isDone() && !job.isCompletedExceptionally() ? job.join() : "";
            Map<String, Object> data = new LinkedHashMap<>();
            // 1 done, 0 still working, 2 failed (the photo could not be read)
            data.put("status", !url.isEmpty() ? 1 : job.isDone() ? 2 : 0);
            data.put("resultUrl", url);
            StubServer.json(exchange, StubServer.result(0, data));
        });
    }

    /** The frames of the template's motion over the photo (at most 160 px wide), as a looping GIF. */
    static byte[] animate(byte[] photo, String template) {
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(photo));
            int w = Math.min(160, src.getWidth());
            int h = Math.max(1, src.getHeight() * w / src.getWidth());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
            try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
                writer.setOutput(ios);
                writer.prepareWriteSequence(null);
                for (int i = 0; i < FRAMES; i++) {
                    double p = i / (double) FRAMES;
                    double s = "pan".equals(template) ? 1.2 : "zoom".equals(template) ? 1 + 0.3 * p : 1;
                    int fw = (int) (w * s), fh = (int) (h * s);
                    int x = "pan".equals(template) ? (int) (-0.2 * w * p) : (w - fw) / 2;
                    BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = frame.createGraphics();
                    g.drawImage(src, x, (h - fh) / 2, fw, fh, null);
                    g.dispose();
                    if ("pulse".equals(template)) {
                        frame = new RescaleOp((float) (1 + 0.3 * Math.sin(2 * Math.PI * p)), 0, null).filter(frame, null);
                    }
                    IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null);
                    String format = meta.getNativeMetadataFormatName();
                    IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                    IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                    control.setAttribute("disposalMethod", "none");
                    control.setAttribute("userInputFlag", "FALSE");
                    control.setAttribute("transparentColorFlag", "FALSE");
                    control.setAttribute("delayTime", "12");
                    control.setAttribute("transparentColorIndex", "0");
                    root.appendChild(control);
                    if (i == 0) {
                        // NETSCAPE2.0 extension: loop for ever
                        IIOMetadataNode apps = new IIOMetadataNode("ApplicationExtensions");
                        IIOMetadataNode app = new IIOMetadataNode("ApplicationExtension");
                        app.setAttribute("applicationID", "NETSCAPE");
                        app.setAttribute("authenticationCode", "2.0");
                        app.setUserObject(new byte[]{1, 0, 0});
                        apps.appendChild(app);
                        root.appendChild(apps);
                    }
                    meta.setFromTree(format, root);
                    writer.writeToSequence(new IIOImage(frame, null, meta), null);
                }
                writer.endWriteSequence();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
