/*
 * Stand-in for the app's server: its files. It makes the plain placeholder content the answers
 * name (solid-colour PNGs at the size in the URL, a tiny MP4 and APK), keeps the AI pictures it
 * made, and is the OSS stand-in: PUT /<bucket>/<key> (the path style the OSS SDK uses for an IP
 * endpoint) stores a file and GET serves it back.
 */
package com.drarinex.apistub;

import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.drarinex.apistub.ApiStubServer.send;

final class Media {
    private static final Pattern W = Pattern.compile("(?:^|[?&])w=(\\d+)"), H = Pattern.compile("(?:^|[?&])h=(\\d+)");
    /** the width asked by an OSS (resize,w_N) or Qiniu (imageView2/2/w/N) suffix the app appends */
    private static final Pattern RESIZE = Pattern.compile("(?:w_|/w/)(\\d+)");

    private final ApiStubServer s;
    /** path -> {bytes, content type}: OSS uploads and the AI pictures made */
    private final Map<String, Object[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger made = new AtomicInteger();

    Media(ApiStubServer s) {
        this.s = s;
    }

    static Color colour(String seed) {
        return Color.getHSBColor((seed.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
    }

    static byte[] png(int w, int h, Color c) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        return encode(img);
    }

    private static byte[] encode(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The picture blended half with the tint colour, or in grey for "gray"; null if it is no picture. */
    static byte[] tint(byte[] picture, String tint) {
        BufferedImage in;
        try {
            in = ImageIO.read(new ByteArrayInputStream(picture));
        } catch (IOException e) {
            return null;
        }
        if (in == null) return null;
        Color t = tint.equals("gray") ? null : Color.decode(tint);
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int p = in.getRGB(x, y), r = p >> 16 & 0xff, g = p >> 8 & 0xff, b = p & 0xff;
                if (t == null) {
                    r = g = b = (r * 30 + g * 59 + b * 11) / 100;
                } else {
                    r = (r + t.getRed()) / 2;
                    g = (g + t.getGreen()) / 2;
                    b = (b + t.getBlue()) / 2;
                }
                out.setRGB(x, y, r << 16 | g << 8 | b);
            }
        }
        return encode(out);
    }

    /** Keeps a picture it made; answers its URL. */
    String keep(String prefix, byte[] png) {
        String path = "/gen/" + prefix + made.incrementAndGet() + ".png";
        files.put(path, new Object[]{png, "image/png"});
        return s.baseUrl() + path.substring(1);
    }

    boolean has(String path) {
        return files.containsKey(path);
    }

    /** OSS PutObject: /<bucket>/<key>, let in by a live security token; answers 200 with the ETag. */
    void ossPut(HttpExchange ex, String path) throws IOException {
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        String code = null;
        if (!path.matches("/[^/]+/.+")) {
            code = "InvalidObjectName";
        } else {
            synchronized (s) {
                var headers = ex.getRequestHeaders();
                if (!s.accounts.ossAllowed(headers.getFirst("Authorization"), headers.getFirst("x-oss-security-token"))) code = "InvalidAccessKeyId";
            }
        }
        if (code != null) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + code
                    + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>";
            send(ex, code.equals("InvalidObjectName") ? 400 : 403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        files.put(path, new Object[]{body, type == null ? "application/octet-stream" : type});
        try {
            StringBuilder etag = new StringBuilder("\"");
            for (byte x : MessageDigest.getInstance("MD5").digest(body)) etag.append(String.format("%02X", x));
            ex.getResponseHeaders().set("ETag", etag.append('"').toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        send(ex, 200, null, new byte[0]);
    }

    /** GET: what was uploaded or made, else the placeholder the path names. */
    void serve(HttpExchange ex, String path, String query) throws IOException {
        Object[] f = files.get(path);
        if (f != null) {
            send(ex, 200, (String) f[1], (byte[]) f[0]);
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            int[] wh = size(query == null ? "" : query);
            send(ex, 200, "image/png", png(wh[0], wh[1], colour(path)));
        } else if (path.startsWith("/video/") && path.endsWith(".mp4")) {
            if (query != null && query.contains("vframe")) send(ex, 200, "image/png", png(360, 640, colour(path)));
            else send(ex, 200, "video/mp4", mp4());
        } else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk(path));
        } else {
            send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** w and h from the URL (default 360x640); an appended resize suffix scales it to its width. */
    private static int[] size(String query) {
        int w = find(W, query, 360), h = find(H, query, 640);
        int to = find(RESIZE, query, 0);
        if (to > 0) {
            h = Math.max(1, h * to / w);
            w = to;
        }
        return new int[]{Math.max(1, Math.min(w, 2048)), Math.max(1, Math.min(h, 2048))};
    }

    private static int find(Pattern p, String text, int def) {
        Matcher m = p.matcher(text);
        return m.find() ? Integer.parseInt(m.group(1)) : def;
    }

    /** A placeholder MP4: just its ftyp box and an empty free box. */
    private static byte[] mp4() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{0, 0, 0, 24});
        out.writeBytes("ftypisom".getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(new byte[]{0, 0, 2, 0});
        out.writeBytes("isommp41".getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(new byte[]{0, 0, 0, 8});
        out.writeBytes("free".getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }

    /** A placeholder APK: a zip with one text entry naming it. */
    private static byte[] apk(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("placeholder.txt"));
            zip.write(("placeholder package " + path + " from the API stand-in\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
