// Stand-in for the app's backend: the HTTP server (form/multipart parsing, sig check, routing, file serving).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every POST path is looked up in {@link #routes}; endpoints are added with {@link #route}. Each
 * handler runs under the store's lock; only the IM relay (whose polls block) runs outside it.
 */
public class Server {

    public static final String SIG_KEY = "7f3c2a9e51d84b06";
    public static final Path DATA_FILE = Path.of("stubs/server/data.json");
    /** Files named by data.json (e.g. an anchor's headImg) are read from here when not uploaded. */
    public static final Path FILES_DIR = Path.of("stubs/server/files");

    /** An endpoint: gets the request, returns the whole response object (see {@link #ok}). */
    public interface Handler {
        Object handle(Request req);
    }

    /** Thrown by a handler to answer {"code":code,"msg":msg}. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One uploaded file part. */
    public static class Part {
        public final String filename;
        public final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** A parsed request: text parameters (sig included) and file parts by part name. */
    public class Request {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, Part> files;

        Request(String path, Map<String, String> params, Map<String, Part> files) {
            this.path = path;
            this.params = params;
            this.files = files;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The ordinary user whose token is the usertoken parameter, else Fail 401. */
        public Store.User user() {
            Store.User user = store.userByToken(params.get("usertoken"));
            if (user == null) {
                throw new Fail(401, "请重新登录");
            }
            return user;
        }

        /** The anchor whose token is the girltoken parameter, else Fail 401. */
        public Store.Girl girl() {
            Store.Girl girl = store.girlByToken(params.get("girltoken"));
            if (girl == null) {
                throw new Fail(401, "请重新登录");
            }
            return girl;
        }

        /** Stores the file part of that name and returns its absolute URL, else Fail 400. */
        public String upload(String partName) {
            return Server.this.upload(files.get(partName));
        }
    }

    public final Store store;
    public final ImRelay im = new ImRelay(this);
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService pool;

    public Server(Store store) {
        this.store = store;
        Accounts.register(this);
        Home.register(this);
        Calls.register(this);
        Gifts.register(this);
        Mine.register(this);
        Audit.register(this);
        Share.register(this);
        Recharge.register(this);
        Chat.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            }
        }
        Server server = start(port);
        System.out.println("stubserver listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** Loads data.json (relative to the working directory) and listens on 127.0.0.1:port (0 = any free port). */
    public static Server start(int port) throws IOException {
        Server server = new Server(Store.load(DATA_FILE));
        server.listen(port);
        return server;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        // data.json gives anchors' avatars as file names; from now on every stored headImg is a URL.
        synchronized (store) {
            for (Store.Girl girl : store.girls) {
                if (!girl.headImg.isEmpty() && !girl.headImg.startsWith("http")) {
                    girl.headImg = fileUrl(girl.headImg);
                }
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds (or replaces) the endpoint for a path without its leading '/'. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Stores an uploaded file (the caller holds the store's lock) and returns its absolute URL, else Fail 400. */
    public String upload(Part part) {
        if (part == null || part.bytes.length == 0) {
            throw new Fail(400, "请选择文件");
        }
        return fileUrl(store.saveFile(part.filename, part.bytes));
    }

    public String fileUrl(String name) {
        return "http://127.0.0.1:" + port() + "/files/" + name;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", 200);
        res.put("msg", "");
        res.put("data", data);
        return res;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", code);
        res.put("msg", msg);
        return res;
    }

    /** MD5 over the sorted key=value pairs (sig left out) plus "&key=..." as lowercase hex. */
    public static String sig(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sig")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        sb.append("&key=").append(SIG_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (ex.getRequestMethod().equals("GET") && path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, Part> files = new HashMap<>();
            parseBody(ex, params, files);
            sendJson(ex, dispatch(path, params, files));
        } catch (IOException e) {
            // the client went away, e.g. a poll outlived its app
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, fail(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(String path, Map<String, String> params, Map<String, Part> files) {
        if (path.startsWith("im/")) {
            return im.handle(path, params, files);
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            return fail(404, "no such api");
        }
        if (!sig(params).equals(params.get("sig"))) {
            return fail(403, "签名错误");
        }
        synchronized (store) {
            try {
                return handler.handle(new Request(path, params, files));
            } catch (Fail f) {
                return fail(f.code, f.getMessage());
            }
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = null;
        synchronized (store) {
            Store.StoredFile file = store.files.get(name);
            if (file != null) {
                bytes = file.bytes;
            }
        }
        Path onDisk = FILES_DIR.resolve(name).normalize();
        if (bytes == null && onDisk.startsWith(FILES_DIR) && Files.isRegularFile(onDisk)) {
            bytes = Files.readAllBytes(onDisk);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", contentType(name));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "html": return "text/html; charset=utf-8";
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "amr": return "audio/amr";
            case "aac": return "audio/aac";
            case "m4a": return "audio/mp4";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    private void sendJson(HttpExchange ex, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseBody(HttpExchange ex, Map<String, String> params, Map<String, Part> files) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, headerParam(type, "boundary"), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Splits the body on "--boundary". The body is read as ISO-8859-1 (one char per byte), so
     * positions are byte offsets; text parts are then decoded as UTF-8, file parts kept as bytes.
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, Part> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd >= 0) {
                String headers = latin1ToUtf8(part.substring(0, headerEnd));
                byte[] content = part.substring(headerEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                String disposition = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition:")) {
                        disposition = line;
                    }
                }
                String name = disposition == null ? null : headerParam(disposition, "name");
                String filename = disposition == null ? null : headerParam(disposition, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, new Part(filename, content));
                    } else {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next + 2;
        }
    }

    private static String latin1ToUtf8(String s) {
        return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** The value of "key=value" or key="value" inside a header (e.g. boundary, name, filename). */
    private static String headerParam(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith(key + "=")) {
                String value = p.substring(key.length() + 1);
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }
}
