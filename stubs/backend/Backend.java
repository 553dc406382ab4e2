/*
 * Stand-in for the app's REST backend, which can't be had here: a small HTTP server (the JDK's HttpServer with
 * gson) that answers the endpoints the app calls at R.string.root_url, MyApplication's image URL, the help
 * pages at R.string.help_url and the absolute upload URLs. Its state lives in memory, seeded from stubs/backend/seed.json; replies are built from
 * that state in the shapes of the app's beans, with the codes of custom/ErrorCode.java. What a person at the
 * back office decides is a public method that tests call; SMS codes are random and read by tests through
 * smsCode(...), as a phone would receive them.
 * Start: java -cp <class path> backend.Backend [port]  (port 18080 by default)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Backend {

    /** One request: its path, its query and form parameters, and its body. */
    public static class Req {
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public String body = "";

        Req(String method) {
            this.method = method;
        }

        public String p(String name) {
            return params.get(name);
        }

        public int i(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim());
        }

        /** The JSON the app sends: a form field with an empty name, or a raw JSON body. */
        public JsonElement json() {
            String s = params.containsKey("") ? params.get("") : body;
            return new JsonParser().parse(s);
        }
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final int DEFAULT_PORT = 18080;
    public static final int OK = 0, ARGUMENT = 100, USER_ACCOUNT_NOT_EXISTS = 201, USER_PASSWORD_ERROR = 202,
            USER_MOBILE_EXISTS = 203, SMS_SEND_ERROR = 601, CODE_CACHE_IS_ERROR = 605;

    final Gson gson = new Gson();
    final Random random = new Random();
    final Map<String, Handler> handlers = new HashMap<>();
    /** State, seeded from seed.json: users, categories, products, the app version... */
    final JsonObject data;
    /** SMS codes sent, by mobile and purpose ("mobile/type"), and the ones that were checked right. */
    final Map<String, String> sms = new HashMap<>();
    final Map<String, Boolean> verified = new HashMap<>();
    /** Images that users uploaded, by name. */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private HttpServer server;
    private ServerSocket front;
    private String base;

    public Backend() throws IOException {
        this(new File("stubs/backend/seed.json"));
    }

    public Backend(File seed) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        Account.register(this);
        Catalogue.register(this);
        Certification.register(this);
        Orders.register(this);
        Investment.register(this);
        Cashier.register(this);
        Shops.register(this);
        Wallet.register(this);
    }

    public static void main(String[] args) throws Exception {
        new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend stand-in listening on 127.0.0.1:" + (args.length > 0 ? args[0] : DEFAULT_PORT));
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + port;
        server.createContext("/", this::serve);
        server.start();
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::relay);
        return this;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    /**
     * The app puts raw JSON ({"..."}) in some URLs, and the JDK's HttpServer refuses a request line that isn't a
     * strict URI. So the port is a front that escapes such characters in the request line of each connection and
     * hands it on to the server, asking it to close the connection after its reply: one request a connection.
     */
    private void relay() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept(), inner = new Socket("127.0.0.1", server.getAddress().getPort());
                daemon(() -> pipe(client, inner, true));
                daemon(() -> pipe(inner, client, false));
            } catch (IOException closed) {
                // stopped
            }
        }
    }

    private static void daemon(Runnable work) {
        Thread t = new Thread(work, "backend-front");
        t.setDaemon(true);
        t.start();
    }

    private static void pipe(Socket from, Socket to, boolean request) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            if (request) {
                StringBuilder line = new StringBuilder();
                for (int c; (c = in.read()) >= 0 && c != '\n'; ) {
                    line.append("{}|\\^`\"<>".indexOf(c) >= 0 ? String.format("%%%02X", c) : String.valueOf((char) c));
                }
                out.write((line.toString().trim() + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // the other side closed
        }
        if (!request) {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The server's own address, for the URLs it hands out (the APK). */
    public String base() {
        return base;
    }

    void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    // ---- what tests read, as a phone or the back office would ----

    /** The last SMS code sent to this mobile for this purpose (type), or null. */
    public synchronized String smsCode(String mobile, int type) {
        return sms.get(mobile + "/" + type);
    }

    /** A user's record (a copy), found by id or mobile, or null. */
    public synchronized JsonObject user(String idOrMobile) {
        JsonObject u = findUser(idOrMobile);
        return u == null ? null : u.deepCopy();
    }

    /** The back office publishes an app version ("x.y.z") for MoreSetActivity's update check. */
    public synchronized void publishVersion(String version) {
        data.getAsJsonObject("version").addProperty("Version", version);
    }

    // ---- helpers for the handlers ----

    /** The first record under this key whose fields have the values given (field, value, field, value...), or null. */
    JsonObject find(String key, String... fieldsAndValues) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject r = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                match &= fieldsAndValues[i + 1] != null && fieldsAndValues[i + 1].equals(str(r, fieldsAndValues[i]));
            }
            if (match) {
                return r;
            }
        }
        return null;
    }

    JsonObject findUser(String idOrMobile) {
        if (idOrMobile == null || idOrMobile.isEmpty()) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (idOrMobile.equals(str(u, "UserId")) || idOrMobile.equals(str(u, "Mobile")) || idOrMobile.equals(str(u, "Email"))) {
                return u;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A number field, 0 when it is missing or null. */
    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonObject reply(int code) {
        JsonObject r = new JsonObject();
        r.addProperty("Code", code);
        return r;
    }

    static JsonObject reply(int code, String key, Object value) {
        JsonObject r = reply(code);
        r.add(key, value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
        return r;
    }

    /** Sends a new random code (what a phone would receive) and returns the reply code. */
    int sendSms(String mobile, String type) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return SMS_SEND_ERROR;
        }
        sms.put(mobile + "/" + type, String.format("%06d", random.nextInt(1000000)));
        verified.remove(mobile + "/" + type);
        return OK;
    }

    /** Checks a code; a right one marks the mobile as verified for that purpose. */
    int checkSms(String mobile, String code, String type) {
        String sent = sms.get(mobile + "/" + type);
        if (sent == null || !sent.equals(code)) {
            return CODE_CACHE_IS_ERROR;
        }
        verified.put(mobile + "/" + type, true);
        return OK;
    }

    boolean wasVerified(String mobile, String type) {
        return verified.remove(mobile + "/" + type) != null;
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex.getRequestMethod());
            parse(ex.getRequestURI().getRawQuery(), req.params);
            req.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(req.body, req.params);
            }
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Object out;
            if (path.startsWith("images/")) {
                out = image(path.substring("images/".length()));
            } else {
                Handler h = handlers.get(path);
                if (h == null) {
                    send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                synchronized (this) {
                    out = h.handle(req);
                }
            }
            if (out == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else if (out instanceof byte[]) {
                send(ex, 200, "application/octet-stream", (byte[]) out);
            } else if (out instanceof JsonElement) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
            } else {
                String text = out.toString();
                send(ex, 200, (text.startsWith("<!DOCTYPE html>") ? "text/html" : "text/plain") + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Query strings and form bodies; a value that isn't properly encoded (raw JSON in a URL) is kept as it is. */
    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- images: <name>_<W>x<H><ext> ----

    private static final Pattern IMAGE = Pattern.compile("(.+)_(\\d+)x(\\d+)(\\.\\w+)");

    /** An uploaded image as it was sent, or a plain placeholder PNG for a seeded image name, at the size asked. */
    synchronized byte[] image(String file) {
        Matcher m = IMAGE.matcher(file);
        if (!m.matches()) {
            return null;
        }
        String name = m.group(1) + m.group(4);
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        if (!data.getAsJsonArray("images").contains(new JsonPrimitive(name))) {
            return null;
        }
        return png(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), name.hashCode() & 0xffffff);
    }

    /** A solid-colour PNG. */
    static byte[] png(int w, int h, int rgb) {
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(row, 0, row.length);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        int32(out, body.length);
        out.write(t, 0, 4);
        out.write(body, 0, body.length);
        int32(out, crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, long v) {
        out.write((int) (v >> 24));
        out.write((int) (v >> 16));
        out.write((int) (v >> 8));
        out.write((int) v);
    }
}
