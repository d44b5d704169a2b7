package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in of the app's backend (the real one can't be had): an HTTP server on 127.0.0.1 that speaks the
 * app's protocol. Requests carry the field encryptData (AES-128-CBC, Base64) as a query parameter or form
 * field; replies are {"encryptData": AES(JSON {success, message, rows, extra})}. Uploads are multipart and
 * are not encrypted. Records live in memory (Db), seeded from the JSON files in stubs/server/data; each
 * area of the API registers its endpoints in its own *Routes class.
 * Starting it sets the system property wisdomnf.server, the base that PublicDefine.IP derives from.
 */
public final class StubServer {
    public static final String CONTEXT = "/wisdomnf_api_new/";
    private static final byte[] KEY = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "YOUR_AES_IV_16BY".getBytes(StandardCharsets.UTF_8);
    private static StubServer instance;

    /** A request: the decrypted JSON (or the plain form fields of an upload) and any uploaded files. */
    public static final class Req {
        public final String path;
        public final JSONObject body;
        public final Map<String, byte[]> files;

        Req(String path, JSONObject body, Map<String, byte[]> files) {
            this.path = path;
            this.body = body;
            this.files = files;
        }
    }

    public interface Route {
        JSONObject handle(Req req) throws Exception;
    }

    public final Db db;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(String dataDir) throws IOException {
        db = new Db(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(CONTEXT, this::serve);
        Routes.registerAll(this);
        http.start();
    }

    /** Starts the server once per JVM and points the app at it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer(System.getProperty("wisdomnf.data", "stubs/server/data"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("wisdomnf.server", instance.base());
        return instance;
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
    }

    /** Registers an endpoint: a path under the base ("login.do", "zhwk/x.do"), "crm:/v1/..." or "act:center/...". */
    public void on(String path, Route route) {
        if (routes.put(path, route) != null)
            throw new IllegalStateException("two routes for " + path);
    }

    public static JSONObject ok(Object rows) {
        JSONObject reply = new JSONObject(true);
        reply.put("success", true);
        reply.put("message", "操作成功");
        reply.put("rows", rows == null ? new JSONArray() : rows);
        return reply;
    }

    public static JSONObject ok(Object rows, Object extra) {
        JSONObject reply = ok(rows);
        reply.put("extra", extra);
        return reply;
    }

    public static JSONObject fail(String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("success", false);
        reply.put("message", message);
        return reply;
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "text/plain; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            byte[] in = readAll(ex.getRequestBody());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.startsWith("files/")) {
                out = db.file(path.substring("files/".length()));
                type = "image/jpeg";
                if (out == null) {
                    reply(ex, 404, new byte[0], type);
                    return;
                }
            } else if (path.startsWith("web/")) {
                out = "<html><body></body></html>".getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Req req;
                if (contentType.startsWith("multipart/form-data")) {
                    req = multipart(path, in, contentType.substring(contentType.indexOf("boundary=") + 9));
                } else {
                    String data = param(ex.getRequestURI().getRawQuery());
                    if (data == null)
                        data = param(new String(in, StandardCharsets.UTF_8));
                    req = new Req(path, data == null ? new JSONObject() : JSON.parseObject(decrypt(data)), null);
                }
                Route route = routes.get(path);
                if ("crm_call.do".equals(path) || "activity_call.do".equals(path))
                    route = routes.get(path.substring(0, 3) + ":" + req.body.getString("url"));
                JSONObject reply;
                if (route == null) {
                    reply(ex, 404, ("no route " + path).getBytes(StandardCharsets.UTF_8), type);
                    return;
                }
                synchronized (db) {
                    reply = route.handle(req);
                }
                JSONObject envelope = new JSONObject();
                envelope.put("encryptData", encrypt(JSON.toJSONString(reply)));
                out = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), type);
            return;
        }
        reply(ex, 200, out, type);
    }

    private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String param(String query) throws IOException {
        if (query == null)
            return null;
        for (String pair : query.split("&")) {
            if (pair.startsWith("encryptData="))
                return URLDecoder.decode(pair.substring("encryptData=".length()), "UTF-8");
        }
        return null;
    }

    /** Splits a multipart body into its plain fields (body) and its file parts (files, by field name + index). */
    private Req multipart(String path, byte[] in, String boundary) {
        String text = new String(in, StandardCharsets.ISO_8859_1);
        JSONObject fields = new JSONObject();
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0)
                continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                String fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                files.put(name + files.size() + ":" + fileName, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return new Req(path, fields, files);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String encrypt(String json) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return Base64.getEncoder().encodeToString(c.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String data) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return new String(c.doFinal(Base64.getDecoder().decode(data.replaceAll("\\s", ""))), StandardCharsets.UTF_8);
    }
}
