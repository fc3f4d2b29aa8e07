/*
 * Stand-in for the app's API server (the real server is not part of this project). Plain JDK
 * HttpServer + gson, state in memory (optionally saved to a JSON file), seed content from
 * stubs/server/seed.json. Answers every URL of elledor.zsw.smartsport.util.common.Constant in the
 * shape the app parses: {"code":200,"message":"...","extraMessage":<entity JSON>}.
 *
 * Settings (system properties): api.port (default 8089, or first argument), seed.file,
 * state.file (persist state there when set), upload.dir, stub.home (set by the pom).
 * SMS codes are printed to the log in place of an SMS gateway.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Serves a JSON API with the JDK HttpServer, keeping every record in one in-memory State. routes()
 * fills API with one lambda per path after "/api/", and serve() runs each lambda under the class
 * lock, then writes the state file. Replies always use HTTP 200 and carry the outcome in the
 * "code" field. Handlers check the caller with auth(), stamp ids from State.seq and read fixed
 * content from the seed JSON.
 */
public class ApiServer {

    // ------------------------------------------------------------------ state

    static class Account {
        /**
         * pwHash holds "salt:base64(SHA-256(salt:password))" as built by hashPassword. token stays
         * null until a login and is replaced at each one. roleId and the ppType fields hold option
         * ids from the seed database lists.
         */
        String id, phone, pwHash, token, nickname, avatar, signature, gender, birthday, weight, email, teacher;
        String roleId, ppType1, ppType2, ppType3, ppType4, ppLevel, qqOpenid, wxOpenid, sn;
        String createTime, latitude, longitude, locationTime;
        boolean initialized;
        int coin, points;
        /**
         * Ids of the accounts this account has blocked; dynamic/comment refuses comments from them
         * on this account's posts.
         */
        List<String> blacklist = new ArrayList<>();
        List<String> signTimes = new ArrayList<>();          // "yyyy-MM-dd HH:mm:ss", one per day
        /**
         * Holds ids of seed messages and of personal messages ("u" plus a counter), since
         * message/list merges both kinds.
         */
        Set<String> readMessages = new HashSet<>();
        /**
         * Keyed by the round number as a string, so that Gson can write it as a JSON object key.
         * The value is how many times that round was completed, and insertion order is the order
         * challenge/status reports.
         */
        Map<String, Integer> roundTimes = new LinkedHashMap<>();
        /**
         * couponIds this account has exchanged on the mall page, each at most once.
         */
        List<Long> coupons = new ArrayList<>();
        /**
         * yyyyMMdd days on which the red-envelope rain was claimed; a false result from Set.add
         * refuses a second claim on the same day.
         */
        Set<String> redEnvelopeDays = new HashSet<>();
        /**
         * Entries hold time, change and reason. Once the state is reloaded by Gson, change comes
         * back as a Double, which is why the credits page reads it through Number.
         */
        List<Map<String, Object>> coinLog = new ArrayList<>();
        /**
         * Personal messages made by addMessage; message/list merges them with the shared seed
         * messages.
         */
        List<Map<String, String>> messages = new ArrayList<>();
    }

    /**
     * Stored in State.captchas under "purpose:phone". tries counts wrong guesses at the current
     * code.
     */
    static class Captcha { String code; long sentAt; int tries; }

    /**
     * atAccountId is always set to the author of the post that was commented on.
     */
    static class Comment { String id, accountId, atAccountId, comment, createTime; }

    /**
     * type 1 is text and images, type 2 is video. image holds comma-separated upload paths. likes
     * keeps the liking account ids in the order the likes arrived.
     */
    static class Post {
        String id, accountId, info, image, video, createTime, updateTime;
        int type;
        List<String> likes = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    /**
     * trainingId is the client's own id, which training/save uses to ignore repeated uploads; id
     * is the server's id. stats is keyed by the STATS names.
     */
    static class Training {
        String id, accountId, trainingId, trainingData, frequency, createTime;
        int score, hitCount;
        Map<String, Double> stats = new LinkedHashMap<>();
    }

    /**
     * Everything that is persisted, written out whole by save(). seq is one counter shared by
     * accounts, posts, comments, trainings, actions and personal messages, so ids never collide
     * across kinds; the first id issued is "1001".
     */
    static class State {
        long seq = 1000;
        Map<String, Account> accounts = new LinkedHashMap<>();
        Map<String, Captcha> captchas = new HashMap<>();
        Map<String, Post> posts = new LinkedHashMap<>();
        List<Training> trainings = new ArrayList<>();
        List<Map<String, String>> actions = new ArrayList<>();
        List<Map<String, String>> feedback = new ArrayList<>();
    }

    /**
     * code becomes the "code" field of the JSON reply; the HTTP status stays 200.
     */
    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    /** Success with a message other than the default. */
    static class Ok {
        /**
         * serve() unwraps this into "message" and "extraMessage"; a null extra leaves
         * "extraMessage" out.
         */
        final Object extra; final String message;
        Ok(Object extra, String message) { this.extra = extra; this.message = message; }
    }

    /**
     * p merges the query string and then the body, so a body field replaces a query field of the
     * same name. base is the root URL the client used, and abs() prefixes it to relative paths.
     */
    static class Req {
        String method, path, base;
        Map<String, String> p = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        /**
         * Gives null when the key is absent, otherwise the value with surrounding whitespace
         * removed.
         */
        String p(String k) { String v = p.get(k); return v == null ? null : v.trim(); }
        /**
         * A missing value or one that is blank after trimming is refused with 400 and a prompt
         * naming the field.
         */
        String need(String k, String what) {
            String v = p(k);
            if (v == null || v.isEmpty()) throw new ApiError(400, "请输入" + what);
            return v;
        }
    }

    /**
     * The returned value becomes extraMessage, or an Ok sets both message and extra. An ApiError
     * gives its own code, and any other exception is reported as code 500 by serve().
     */
    interface Handler { Object handle(Req r) throws Exception; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Used only for the state file, so that the saved JSON can be read by a person.
     */
    static final Gson PRETTY = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Compact day stamp used for upload folders and for redEnvelopeDays.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final SecureRandom RND = new SecureRandom();
    static final Map<String, Handler> API = new LinkedHashMap<>();
    /**
     * These stats are rounded to ints in replies; the other STATS stay doubles.
     */
    static final Set<String> INT_STATS = Set.of("bestStrikeSweet", "bestTrajectorySweet", "bestStrikePower",
            "meanStrikeSweet", "meanTrajectorySweet", "meanStrikePower");
    /**
     * The order of stat fields in training replies. In training/best, keys starting with "best"
     * take the maximum over trainings and the others take the mean.
     */
    static final String[] STATS = {"bestVelocityMax", "bestRangeMax", "bestVelocityStrike", "bestFrequency",
            "bestStrikeSweet", "bestTrajectorySweet", "bestStrikePower", "meanVelocityMax", "meanRangeMax",
            "meanVelocityStrike", "meanFrequency", "meanStrikeSweet", "meanTrajectorySweet", "meanStrikePower"};

    /**
     * seed is read once in main and never changed. Handlers that return part of it either copy it
     * (common/database) or return it unchanged.
     */
    static JsonObject seed;
    static State st = new State();
    static Path stateFile, uploadDir;
    /**
     * A new key pair is made at each start, so a value encrypted with the public key of an earlier
     * run no longer decrypts.
     */
    static KeyPair rsa;

    /**
     * Startup order matters: seed, upload folder and saved state are loaded and routes() fills API
     * before the server starts taking requests.
     */
    public static void main(String[] args) throws Exception {
        String home = System.getProperty("stub.home", Files.isDirectory(Paths.get("stubs/server")) ? "stubs/server" : ".");
        // A first command-line argument takes precedence over the api.port property.
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("api.port", "8089"));
        seed = JsonParser.parseString(Files.readString(Paths.get(System.getProperty("seed.file", home + "/seed.json")))).getAsJsonObject();
        uploadDir = Paths.get(System.getProperty("upload.dir", home + "/target/uploads")).toAbsolutePath().normalize();
        Files.createDirectories(uploadDir);
        String sf = System.getProperty("state.file");
        if (sf != null && !sf.isEmpty()) {
            stateFile = Paths.get(sf);
            // A saved state replaces the whole fresh State, including seq, so ids keep counting
            // from where the last run stopped.
            if (Files.exists(stateFile)) st = GSON.fromJson(Files.readString(stateFile), State.class);
        }
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        rsa = g.generateKeyPair();
        routes();
        // Bound to loopback only; a backlog of 0 lets the system choose.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::serve);
        // Eight worker threads, but every handler and page runs under the ApiServer class lock, so
        // their state changes never interleave.
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(8));
        server.start();
        log("API stand-in listening on http://127.0.0.1:" + port + "/ (uploads: " + uploadDir
                + (stateFile != null ? ", state: " + stateFile.toAbsolutePath() : "") + ")");
    }

    static void log(String s) { System.out.println("[" + LocalDateTime.now().format(TIME) + "] " + s); }

    // ------------------------------------------------------------------ HTTP

    static void serve(HttpExchange ex) throws IOException {
        // Dispatches by path prefix: "/file/" serves uploads and drawn seed pictures, "/h5/"
        // renders HTML pages, and "/api/" runs a registered handler.
        try {
            Req r = parse(ex);
            String path = r.path;
            if (path.startsWith("/file/")) { serveFile(ex, path.substring(6)); return; }
            if (path.startsWith("/h5/")) {
                String html;
                // Pages can change state (mall/exchange spends coins), so they run under the same
                // lock as handlers and save afterwards.
                synchronized (ApiServer.class) { html = page(r, path.substring(4)); save(); }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            // An unknown or non-"/api/" path gets a JSON body with code 404 while the HTTP status
            // stays 200.
            Handler h = path.startsWith("/api/") ? API.get(path.substring(5)) : null;
            Map<String, Object> out = new LinkedHashMap<>();
            if (h == null) {
                out.put("code", 404); out.put("message", "接口不存在: " + path);
            } else {
                try {
                    Object res;
                    // save() follows every handler that returns, read-only ones included. When a
                    // handler throws, save() is skipped, but any in-memory change it made before
                    // throwing (such as a captcha try count) stays and is written by the next
                    // save.
                    synchronized (ApiServer.class) { res = h.handle(r); save(); }
                    out.put("code", 200);
                    // A plain return value goes out as extraMessage as is. For example
                    // challenge/rounds returns a String, so its extraMessage is a JSON string
                    // rather than an object.
                    if (res instanceof Ok) { out.put("message", ((Ok) res).message); res = ((Ok) res).extra; }
                    else out.put("message", "成功");
                    if (res != null) out.put("extraMessage", res);
                } catch (ApiError e) {
                    out.put("code", e.code); out.put("message", e.getMessage());
                }
            }
            String json = GSON.toJson(out);
            // Params are logged through redact(), and the logged reply is cut at 300 characters.
            log(r.method + " " + path + " " + redact(r.p) + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            String json = GSON.toJson(Map.of("code", 500, "message", "服务器错误: " + e));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Works on a copy so the request params are untouched. The password is masked, and a value
     * longer than 80 characters is cut to 80 plus "...".
     */
    static String redact(Map<String, String> p) {
        Map<String, String> m = new LinkedHashMap<>(p);
        if (m.containsKey("password")) m.put("password", "***");
        m.replaceAll((k, v) -> v != null && v.length() > 80 ? v.substring(0, 80) + "..." : v);
        return m.toString();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // With HttpServer a length of -1 means no body, whereas 0 would mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /**
     * Query params are read first, then the body according to its Content-Type; a body field of
     * the same name overwrites a query field.
     */
    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        // Taken from the Host header so that absolute URLs point back at the address the client
        // actually used; without that header it falls back to loopback and the local port.
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("").toLowerCase(Locale.ROOT);
        // With an empty body only the query params are kept, whatever the Content-Type.
        if (body.length == 0) return r;
        if (type.startsWith("application/json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            // Only a top-level JSON object is read. Primitives become their string form, nested
            // arrays and objects become their JSON text, and nulls are skipped. For example
            // {"a":1,"b":[2]} gives a="1" and b="[2]".
            if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                if (!en.getValue().isJsonNull())
                    r.p.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
        } else if (type.startsWith("multipart/form-data")) {
            // Passes the original header text, since the boundary value is case-sensitive and the
            // lower-cased copy would not match the body.
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else {
            // Any other body is read as URL-encoded form data.
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    /**
     * Splits on "&" and URL-decodes both sides. A key without "=" gets "", and a repeated key
     * keeps its last value: "a=1&b&a=2" gives a="2", b="".
     */
    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /**
     * A part with a filename goes to files and fileNames under its field name; every other part
     * becomes a UTF-8 text param. Without a boundary the body is ignored.
     */
    static void multipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            // Quotes around the boundary value are removed.
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);   // keeps every byte
        // Splitting on "--boundary" also yields the empty preamble and the closing "--\r\n" piece,
        // and the h < 0 check skips both because they have no blank line.
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            // Drops the CRLF that comes before the next boundary, so file bytes end exactly where
            // the part's content ends.
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            // The leading [; ] in attr's pattern keeps "name" from matching inside "filename".
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name == null) continue;
            // Turning the Latin-1 text back into bytes restores the original bytes one for one.
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) { r.files.put(name, bytes); r.fileNames.put(name, file); }
            else r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /**
     * Returns the quoted value of key in a part header, or null when the key is absent or its
     * value is unquoted.
     */
    static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Rewrites the whole file each time, and only when state.file was set.
     */
    static void save() throws IOException {
        if (stateFile != null) Files.writeString(stateFile, PRETTY.toJson(st));
    }

    // ------------------------------------------------------------------ helpers

    static String now() { return LocalDateTime.now().format(TIME); }
    static String today() { return LocalDate.now().format(DAY); }
    /**
     * Pre-increments the shared counter; callers hold the class lock, so no two requests get the
     * same id.
     */
    static String newId() { return String.valueOf(++st.seq); }

    /**
     * Takes alternating keys and values and needs an even number of arguments. The LinkedHashMap
     * keeps the JSON fields in the order given.
     */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * accountId and token must match the token issued at the last login. Every login replaces it,
     * and account/forget clears it, so older tokens get 401.
     */
    static Account auth(Req r) {
        Account a = st.accounts.get(r.p("accountId"));
        String token = r.p("token");
        if (a == null || token == null || a.token == null || !a.token.equals(token))
            throw new ApiError(401, "登录已失效，请重新登录");
        return a;
    }

    /** The rule of SignUtil.generateApiSign: sorted non-null params as k=v joined by &, then the accountId, MD5 hex. */
    static void checkSign(Req r) { checkSign(r, null); }

    /** keys: the params the sign covers (the web pages sign token and accountId only); null: all of them. */
    static void checkSign(Req r, Set<String> keys) {
        // For example accountId=7, round=2, times=1, token=ab gives MD5 of
        // "accountId=7&round=2&times=1&token=ab7". The hex digest is compared ignoring case.
        String sign = r.p("sign");
        // TreeMap orders keys by String order, so upper-case keys sort before lower-case ones. The
        // values are used untrimmed.
        TreeMap<String, String> sorted = new TreeMap<>(r.p);
        sorted.remove("sign");
        if (keys != null) sorted.keySet().retainAll(keys);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        // accountId is appended even when keys leaves it out; it is appended as "" when absent.
        sb.append(Optional.ofNullable(r.p.get("accountId")).orElse(""));
        if (sign == null || !sign.equalsIgnoreCase(md5(sb.toString()))) throw new ApiError(403, "签名错误");
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each digest byte becomes two lower-case hex digits.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /**
     * The salt is the hex of a random long and contains no colon, so passwordMatches can recover
     * it as everything before the first ':'.
     */
    static String hashPassword(String pw, String salt) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + pw).getBytes(StandardCharsets.UTF_8));
            return salt + ":" + Base64.getEncoder().encodeToString(d);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static boolean passwordMatches(Account a, String pw) {
        // Recomputes the hash with the stored salt and compares the whole "salt:hash" string. An
        // account without a password, such as one made by a QQ or WeChat login, never matches.
        return a.pwHash != null && a.pwHash.equals(hashPassword(pw, a.pwHash.substring(0, a.pwHash.indexOf(':'))));
    }

    static String checkPhone(Req r) {
        String phone = r.need("phone", "手机号");
        // Eleven digits, a 1 followed by a digit from 3 to 9, which masked() relies on.
        if (!phone.matches("1[3-9]\\d{9}")) throw new ApiError(400, "请输入正确的手机号");
        return phone;
    }

    static String checkPassword(Req r) {
        String pw = r.need("password", "密码");
        // Length is counted after trimming, since need() trims the value.
        if (pw.length() < 6 || pw.length() > 12) throw new ApiError(400, "请输入6~12位的密码");
        return pw;
    }

    /**
     * Linear scan; the first account in insertion order with that phone wins.
     */
    static Account byPhone(String phone) {
        return st.accounts.values().stream().filter(a -> phone.equals(a.phone)).findFirst().orElse(null);
    }

    static int integer(String s, int def) {
        // Decimals are rounded with Math.round: "2.5" gives 3 and "-2.5" gives -2. Blank or
        // unparsable input gives def.
        try { return s == null || s.isEmpty() ? def : (int) Math.round(Double.parseDouble(s.trim())); }
        catch (NumberFormatException e) { return def; }
    }

    static double number(String s) {
        // Blank or unparsable input gives 0, which callers such as account/update and
        // user/location then range-check.
        try { return s == null || s.isEmpty() ? 0 : Double.parseDouble(s.trim()); }
        catch (NumberFormatException e) { return 0; }
    }

    static String abs(Req r, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path;
        return r.base + path;
    }

    /** One page of a list: pageNow counts from 0. */
    static <T> List<T> page(List<T> all, Req r, int defSize) {
        // pageSize is clamped to 1..1000 and pageNow to at least 0. With 40 items, pageNow=2 and
        // pageSize=15 give items 30 to 39; pageNow=5 starts at min(40, 75) = 40 and gives an empty
        // page.
        int now = Math.max(0, integer(r.p("pageNow"), 0)), size = Math.max(1, Math.min(1000, integer(r.p("pageSize"), defSize)));
        int from = Math.min(all.size(), now * size);
        // Copies the slice so the reply does not share a view of the source list.
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * Echoes pageNow clamped at 0, but echoes pageSize without the 1..1000 clamp that page()
     * applies.
     */
    static Map<String, Object> paged(List<?> data, Req r, int defSize) {
        return obj("pageNow", Math.max(0, integer(r.p("pageNow"), 0)), "pageSize", integer(r.p("pageSize"), defSize), "data", data);
    }

    static void addMessage(Account a, String title, String info) {
        Map<String, String> m = new LinkedHashMap<>();
        // The id carries a "u" prefix before the shared counter; shortInfo is the first 30
        // characters of info.
        m.put("id", "u" + newId()); m.put("title", title); m.put("shortInfo", info.length() > 30 ? info.substring(0, 30) : info);
        m.put("info", info); m.put("createTime", now());
        a.messages.add(m);
    }

    /**
     * A negative change spends coins; callers check the balance first (mall/exchange does). Each
     * change is logged for the credits page.
     */
    static void addCoins(Account a, int change, String reason) {
        a.coin += change;
        a.coinLog.add(obj("time", now(), "change", change, "reason", reason));
    }

    /**
     * Returns the named top-level array of the seed, or null when the seed has no such key.
     */
    static JsonArray list(String key) { return seed.getAsJsonArray(key); }

    static JsonObject find(String key, String field, String value) {
        // Compares the string form of the field, so a numeric couponId 5 matches "5".
        for (JsonElement e : list(key)) if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** Name of an option id of the DATABASE list; a non-blank id that is not in the list is refused. */
    static String option(String list, String id) {
        // A blank id is accepted and gives null, so optional fields may be left out.
        // account/update and account/initialize call this only to validate and ignore the name.
        if (id == null || id.isEmpty()) return null;
        for (JsonElement e : seed.getAsJsonObject("database").getAsJsonArray(list))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("infoName").getAsString();
        throw new ApiError(400, "选项不存在: " + id);
    }

    static String optionName(String list, String id) {
        // Used when rendering stored ids: an unknown id shows as null instead of failing the
        // request.
        try { return option(list, id); } catch (ApiError e) { return null; }
    }

    /** Files named by the client must be ones uploaded here (or seed pictures). */
    static void requireUploaded(String path) {
        // Each comma-separated entry must normalise to a regular file inside uploadDir; for
        // example "../x" resolves outside it and is refused. Entries under "seed/" are accepted
        // unchecked, because serveFile draws them.
        if (path == null || path.isEmpty()) return;
        for (String one : path.split(",")) {
            one = one.trim();
            if (one.startsWith("seed/")) continue;
            Path f = uploadDir.resolve(one).normalize();
            if (!f.startsWith(uploadDir) || !Files.isRegularFile(f)) throw new ApiError(400, "文件不存在: " + one);
        }
    }

    // ------------------------------------------------------------------ captcha

    static void sendCode(String purpose, String phone) {
        // One code per purpose and phone. Asking again within 60 s is refused with the seconds
        // left, e.g. 25 s after sending the message says 35.
        Captcha c = st.captchas.get(purpose + ":" + phone);
        long t = System.currentTimeMillis();
        if (c != null && t - c.sentAt < 60_000) throw new ApiError(400, "验证码已发送，请" + (60 - (t - c.sentAt) / 1000) + "秒后再试");
        c = new Captcha();
        // Six digits with leading zeros kept, from 000000 to 999999. The new Captcha replaces the
        // old one, so the try count starts again at 0.
        c.code = String.format("%06d", RND.nextInt(1_000_000));
        c.sentAt = t;
        st.captchas.put(purpose + ":" + phone, c);
        log("[SMS] to " + phone + ": 验证码 " + c.code + " (" + purpose + ", 5分钟内有效)");
    }

    static void useCode(String purpose, String phone, String code) {
        Captcha c = st.captchas.get(purpose + ":" + phone);
        // Expires 5 minutes after sending; expired and never-sent codes give the same message.
        if (c == null || System.currentTimeMillis() - c.sentAt > 5 * 60_000) throw new ApiError(400, "验证码已过期，请重新获取");
        if (!c.code.equals(code)) {
            // The fifth wrong guess drops the code, so later guesses get the "expired" message
            // until a new code is sent.
            if (++c.tries >= 5) st.captchas.remove(purpose + ":" + phone);
            throw new ApiError(400, "验证码错误");
        }
        // Removed on success, so each code works once.
        st.captchas.remove(purpose + ":" + phone);
    }

    // ------------------------------------------------------------------ views of state

    static Account newAccount(String nickname) {
        // The account is stored and given its welcome message at once. gender "1" and roleId "16"
        // are the defaults until the user changes them.
        Account a = new Account();
        a.id = newId();
        a.nickname = nickname;
        a.createTime = now();
        a.gender = "1";
        a.roleId = "16";
        st.accounts.put(a.id, a);
        addMessage(a, "欢迎加入", "欢迎你，" + nickname + "！完善资料后即可开始训练。");
        return a;
    }

    static Map<String, Object> loginVo(Account a) {
        // A fresh token at every login, which ends the session of the previous token. firstLogin
        // stays true until account/initialize sets initialized.
        a.token = UUID.randomUUID().toString().replace("-", "");
        return obj("token", a.token, "firstLogin", !a.initialized, "accountId", a.id, "nickname", a.nickname,
                "avatar", a.avatar, "ppType1", Objects.toString(optionName("type1", a.ppType1), ""),
                "ppType2", Objects.toString(optionName("type2", a.ppType2), ""));
    }

    static int mixScore(Account a) {
        // Mean of the account's training scores, rounded: scores 70 and 85 give 77.5, so 78.
        // Without trainings it gives 0.
        return (int) Math.round(st.trainings.stream().filter(t -> t.accountId.equals(a.id)).mapToInt(t -> t.score).average().orElse(0));
    }

    static Map<String, Object> personalInfo(Account a) {
        String age = null;
        // Whole years between the stored yyyy-MM-dd birthday and today. username falls back to the
        // nickname for accounts without a phone.
        if (a.birthday != null) age = String.valueOf(Period.between(LocalDate.parse(a.birthday), LocalDate.now()).getYears());
        return obj("id", a.id, "signature", a.signature, "avatar", a.avatar, "nickname", a.nickname,
                "username", a.phone != null ? a.phone : a.nickname, "age", age, "roleId", a.roleId,
                "ppType1", a.ppType1, "ppType2", a.ppType2, "ppType3", a.ppType3, "ppType4", a.ppType4,
                "gender", a.gender, "weight", a.weight, "birthday", a.birthday,
                "isBindPhone", a.phone != null ? 1 : 0, "isBindWechat", a.wxOpenid != null ? 1 : 0, "isBindQQ", a.qqOpenid != null ? 1 : 0,
                "email", a.email, "teacher", a.teacher, "phone", a.phone, "signCount", a.signTimes.size(),
                "coin", String.valueOf(a.coin), "isVIP", 0, "mixScore", mixScore(a), "ppLevel", a.ppLevel, "points", a.points);
    }

    static Map<String, Object> postVo(Post p, Account viewer) {
        // viewer decides isLiked. The author can be missing after account/delete, and then
        // userAccount is null.
        Account au = st.accounts.get(p.accountId);
        return obj("type", p.type, "info", p.info, "image", p.image, "video", p.video, "updateTime", p.updateTime,
                "createTime", p.createTime, "id", p.id,
                "userAccount", au == null ? null : obj("nickname", au.nickname, "avatar", au.avatar, "id", au.id, "phone", masked(au.phone)),
                "isLiked", p.likes.contains(viewer.id) ? 1 : 0, "likeCount", p.likes.size(), "commentCount", p.comments.size());
    }

    static Post post(Req r, String key) {
        // The param name differs by route: "id" in dynamic/detail, "publishId" elsewhere.
        Post p = st.posts.get(r.need(key, "动态编号"));
        if (p == null) throw new ApiError(404, "动态不存在或已删除");
        return p;
    }

    static Map<String, Object> trainingDetail(Training t) {
        Map<String, Object> m = obj("id", t.id, "score", t.score, "hitCount", t.hitCount);
        // The (Object) cast keeps the int branch an Integer; without it the conditional would
        // promote it to double. A missing stat counts as 0.0, and an INT_STATS value such as 87.6
        // is sent as 88.
        for (String k : STATS) { double v = t.stats.getOrDefault(k, 0.0); m.put(k, INT_STATS.contains(k) ? (Object) (int) Math.round(v) : v); }
        m.putAll(obj("trainingId", t.trainingId, "trainingData", t.trainingData, "frequency", t.frequency,
                "createTime", t.createTime, "accountId", t.accountId));
        return m;
    }

    static List<Training> trainingsOf(Account a) {
        List<Training> l = new ArrayList<>();
        // Inserting at the front turns creation order into newest first, which home/main and
        // training/best rely on.
        for (Training t : st.trainings) if (t.accountId.equals(a.id)) l.add(0, t);   // newest first
        return l;
    }

    static boolean rainOpen(JsonObject cfg) {
        LocalDateTime n = LocalDateTime.now();
        // Calendar numbering runs from Sunday=1 to Saturday=7; Monday (ISO 1) becomes 2.
        int dow = n.getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : n.getDayOfWeek().getValue() + 1;   // Calendar numbering
        boolean day = false;
        for (JsonElement e : cfg.getAsJsonArray("weekday")) day |= e.getAsInt() == dow;
        String time = n.toLocalTime().withNano(0).toString();
        // LocalTime.toString leaves out zero seconds, so "09:30" is padded to "09:30:00". Once
        // nanos are cleared, the result is always "HH:mm:ss", which the string comparison needs.
        if (time.length() == 5) time += ":00";
        // Both ends are exclusive: at exactly launchStart or launchEnd the rain is closed. The
        // config times must be zero-padded "HH:mm:ss" for the string order to match time order.
        return cfg.get("isLaunch").getAsInt() == 1 && day
                && time.compareTo(cfg.get("launchStart").getAsString()) > 0 && time.compareTo(cfg.get("launchEnd").getAsString()) < 0;
    }

    static Map<String, Object> couponList(List<JsonObject> all, Req r) {
        // Pages count from 1 here, unlike page(). 45 coupons with size 20 make 3 pages, and page=9
        // is clamped to page 3, which holds coupons 40 to 44. An empty list still reports one
        // page.
        int size = Math.max(1, integer(r.p("size"), 20)), pages = Math.max(1, (all.size() + size - 1) / size);
        int pg = Math.min(Math.max(1, integer(r.p("page"), 1)), pages);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : all.subList(Math.min(all.size(), (pg - 1) * size), Math.min(all.size(), pg * size))) {
            Map<String, Object> m = GSON.fromJson(c, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
            // Gson reads every JSON number into an Object map as a Double, so these fields are put
            // back as integer types.
            m.put("couponId", c.get("couponId").getAsLong());
            m.put("coinExchanger", c.get("coinExchanger").getAsInt());
            m.put("couponAmount", c.get("couponAmount").getAsInt());
            m.put("status", c.get("status").getAsInt());
            // Backgrounds are seed picture names served under "/file/", made absolute for the
            // client.
            m.put("backgroundUrl", abs(r, "file/" + c.get("backgroundUrl").getAsString()));
            m.put("purchaseLink", abs(r, c.get("purchaseLink").getAsString()));
            out.add(m);
        }
        return obj("total", String.valueOf(all.size()), "limit", String.valueOf(size), "pages", String.valueOf(pages),
                "pageNumber", String.valueOf(pg), "lastPage", pg == pages, "firstPage", pg == 1, "list", out);
    }

    static List<JsonObject> liveCoupons() {
        List<JsonObject> l = new ArrayList<>();
        String n = now();
        for (JsonElement e : list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            // Both bounds are inclusive and compared as strings, which needs the seed periods in
            // the same "yyyy-MM-dd HH:mm:ss" form as now().
            if (c.get("status").getAsInt() == 1 && c.get("periodFrom").getAsString().compareTo(n) <= 0
                    && c.get("periodEnd").getAsString().compareTo(n) >= 0) l.add(c);
        }
        return l;
    }

    static String decryptOpenId(String openid) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            // OAEP with SHA-256 as the label digest and SHA-1 for MGF1, set explicitly; the client
            // must encrypt with the same pair under the public key from common/app_config.
            c.init(Cipher.DECRYPT_MODE, rsa.getPrivate(), new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
            return new String(c.doFinal(Base64.getDecoder().decode(openid)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return openid;   // the app sends it in clear when it has no server key yet
        }
    }

    /**
     * Looks up the account by openid. An unknown openid makes a new account named after the last
     * four characters of the openid (the whole openid when it is shorter), with firstLogin true.
     */
    static Map<String, Object> thirdPartyLogin(Req r, boolean wx) {
        String openid = r.need("openid", "openid");
        if (wx) openid = decryptOpenId(openid);
        final String id = openid;
        Account a = st.accounts.values().stream().filter(x -> id.equals(wx ? x.wxOpenid : x.qqOpenid)).findFirst().orElse(null);
        if (a == null) {
            a = newAccount((wx ? "微信用户" : "QQ用户") + id.substring(Math.max(0, id.length() - 4)));
            if (wx) a.wxOpenid = id; else a.qqOpenid = id;
        }
        return loginVo(a);
    }

    static Object bindThirdParty(Req r, boolean wx) {
        Account a = auth(r);
        String openid = r.need("openid", "openid");
        if (wx) openid = decryptOpenId(openid);
        final String id = openid;
        // Refused when another account holds this openid. Binding again replaces the caller's own
        // earlier openid.
        if (st.accounts.values().stream().anyMatch(x -> x != a && id.equals(wx ? x.wxOpenid : x.qqOpenid)))
            throw new ApiError(400, "该" + (wx ? "微信" : "QQ") + "已绑定其他账号");
        if (wx) a.wxOpenid = id; else a.qqOpenid = id;
        return new Ok(null, "绑定成功");
    }

    /**
     * Reads the multipart field "file" only. It returns the relative path under uploadDir, which
     * clients send back as avatar, image or video and fetch under "/file/".
     */
    static Object upload(Req r, String kind, Set<String> exts, long max) throws IOException {
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) throw new ApiError(400, "请选择文件");
        if (data.length > max) throw new ApiError(400, "文件过大");
        // The extension is taken after the last dot and lower-cased, so "Photo.JPG" gives "jpg". A
        // name without a dot gives "", which no route accepts.
        String name = r.fileNames.get("file"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        if (!exts.contains(ext)) throw new ApiError(400, "不支持的文件类型: " + ext);
        // kind/yyyyMMdd/random-hex.ext, so uploads never overwrite each other and the client's
        // file name is not used in the path.
        String rel = kind + "/" + today() + "/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        Path f = uploadDir.resolve(rel);
        Files.createDirectories(f.getParent());
        Files.write(f, data);
        return rel;
    }

    // ------------------------------------------------------------------ API

    static void routes() {
        // ---- account ----
        API.put("captcha/register", r -> {
            // Refuses a phone that is already registered; captcha/forget below does the opposite.
            String phone = checkPhone(r);
            if (byPhone(phone) != null) throw new ApiError(400, "该手机号已注册");
            sendCode("register", phone);
            return new Ok(null, "验证码已发送");
        });
        API.put("captcha/forget", r -> {
            String phone = checkPhone(r);
            if (byPhone(phone) == null) throw new ApiError(400, "该手机号未注册");
            sendCode("forget", phone);
            return new Ok(null, "验证码已发送");
        });
        API.put("account/register", r -> {
            // Every field is validated before useCode, so a bad password does not use up the code.
            String phone = checkPhone(r), captcha = r.need("captcha", "验证码"), pw = checkPassword(r);
            // Checked again because sending the code and registering are separate calls.
            if (byPhone(phone) != null) throw new ApiError(400, "该手机号已注册");
            useCode("register", phone, captcha);
            // phone.substring(7) is the last four digits of the eleven.
            Account a = newAccount("用户" + phone.substring(7));
            a.phone = phone;
            // A fresh random salt for each password set here, in bind_phone and in forget.
            a.pwHash = hashPassword(pw, Long.toHexString(RND.nextLong()));
            return new Ok(a.id, "注册成功");
        });
        API.put("account/login", r -> {
            String phone = checkPhone(r), pw = checkPassword(r);
            Account a = byPhone(phone);
            // Unknown phone and wrong password give the same message.
            if (a == null || !passwordMatches(a, pw)) throw new ApiError(400, "手机号或密码错误");
            return loginVo(a);
        });
        API.put("account/login_qq", r -> thirdPartyLogin(r, false));
        API.put("account/login_wx", r -> thirdPartyLogin(r, true));
        API.put("account/bind_qq", r -> bindThirdParty(r, false));
        API.put("account/bind_wx", r -> bindThirdParty(r, true));
        API.put("account/bind_phone", r -> {
            Account a = auth(r);
            String phone = checkPhone(r), captcha = r.need("captcha", "验证码"), pw = checkPassword(r);
            Account other = byPhone(phone);
            if (other != null && other != a) throw new ApiError(400, "该手机号已绑定其他账号");
            // Uses "register" codes, so the client asks captcha/register for them. The phone may
            // already be the caller's own, but not another account's.
            useCode("register", phone, captcha);
            a.phone = phone;
            a.pwHash = hashPassword(pw, Long.toHexString(RND.nextLong()));
            return new Ok(null, "绑定成功");
        });
        API.put("account/forget", r -> {
            String phone = checkPhone(r), captcha = r.need("captcha", "验证码"), pw = checkPassword(r);
            Account a = byPhone(phone);
            if (a == null) throw new ApiError(400, "该手机号未注册");
            useCode("forget", phone, captcha);
            a.pwHash = hashPassword(pw, Long.toHexString(RND.nextLong()));
            // Clearing the token ends the current session, so the user has to log in with the new
            // password.
            a.token = null;
            return new Ok(null, "密码已重置");
        });
        API.put("account/info", r -> personalInfo(auth(r)));
        API.put("account/update", r -> {
            Account a = auth(r);
            String nickname = r.need("nickname", "昵称");
            // Every check below runs before any field is written, so a refused request leaves the
            // account unchanged.
            if (nickname.length() > 20) throw new ApiError(400, "昵称不能超过20个字");
            String birthday = r.p("birthday"), gender = r.p("gender"), weight = r.p("weight");
            if (birthday != null && !birthday.isEmpty()) {
                // Only the first ten characters are kept, so a value that carries a time part is
                // cut to its yyyy-MM-dd date.
                birthday = birthday.length() >= 10 ? birthday.substring(0, 10) : birthday;
                // The ApiError thrown inside the try is not a DateTimeParseException, so it passes
                // through the catch unchanged.
                try { if (LocalDate.parse(birthday).isAfter(LocalDate.now())) throw new ApiError(400, "生日不能晚于今天"); }
                catch (java.time.format.DateTimeParseException e) { throw new ApiError(400, "生日格式错误"); }
            }
            if (gender != null && !gender.isEmpty() && !gender.equals("0") && !gender.equals("1")) throw new ApiError(400, "性别错误");
            // Must be above 0 and at most 300. Text that is not a number reads as 0 and is
            // refused.
            if (weight != null && !weight.isEmpty() && (number(weight) <= 0 || number(weight) > 300)) throw new ApiError(400, "体重错误");
            // Only validates: a blank option id is allowed, an unknown one refuses the request.
            option("roles", r.p("roleId")); option("type1", r.p("ppType1")); option("type2", r.p("ppType2"));
            option("type3", r.p("ppType3")); option("type4", r.p("ppType4")); option("type5", r.p("ppLevel"));
            a.nickname = nickname;
            // Always replaced, so an update without a signature clears it.
            a.signature = r.p("signature");
            if (birthday != null && !birthday.isEmpty()) a.birthday = birthday;
            if (gender != null && !gender.isEmpty()) a.gender = gender;
            if (weight != null && !weight.isEmpty()) a.weight = weight;
            // A blank or absent option keeps the stored one, through keep().
            a.roleId = keep(r.p("roleId"), a.roleId); a.ppType1 = keep(r.p("ppType1"), a.ppType1);
            a.ppType2 = keep(r.p("ppType2"), a.ppType2); a.ppType3 = keep(r.p("ppType3"), a.ppType3);
            a.ppType4 = keep(r.p("ppType4"), a.ppType4); a.ppLevel = keep(r.p("ppLevel"), a.ppLevel);
            return new Ok(null, "修改成功");
        });
        API.put("account/initialize", r -> {
            Account a = auth(r);
            // All three options are required here, unlike in account/update.
            String role = r.need("roleId", "角色"), t1 = r.need("ppType1", "执拍手"), t2 = r.need("ppType2", "握拍");
            option("roles", role); option("type1", t1); option("type2", t2);
            // initialized turns firstLogin off on later logins.
            a.roleId = role; a.ppType1 = t1; a.ppType2 = t2; a.initialized = true;
            return new Ok(null, "设置成功");
        });
        API.put("account/avatar", r -> {
            Account a = auth(r);
            String avatar = r.need("avatar", "头像");
            // The avatar must name an upload or a seed picture; it is stored as the relative path.
            requireUploaded(avatar);
            a.avatar = avatar;
            return new Ok(null, "头像已更新");
        });
        API.put("account/bind_bat", r -> {
            Account a = auth(r);
            String sn = r.need("sn", "球拍序列号");
            // 4 to 64 letters, digits, '_' or '-'. A racket serial can belong to only one account.
            if (!sn.matches("[A-Za-z0-9_-]{4,64}")) throw new ApiError(400, "球拍序列号无效");
            if (st.accounts.values().stream().anyMatch(x -> x != a && sn.equals(x.sn))) throw new ApiError(400, "该球拍已被其他账号绑定");
            a.sn = sn;
            return new Ok(null, "绑定成功");
        });
        API.put("account/delete", r -> {
            Account a = auth(r);
            // Also removes the account's posts, likes and comments on other posts, trainings,
            // actions, and its id from every blacklist.
            st.accounts.remove(a.id);
            st.posts.values().removeIf(p -> p.accountId.equals(a.id));
            for (Post p : st.posts.values()) { p.likes.remove(a.id); p.comments.removeIf(c -> c.accountId.equals(a.id)); }
            st.trainings.removeIf(t -> t.accountId.equals(a.id));
            st.actions.removeIf(x -> a.id.equals(x.get("accountId")));
            for (Account o : st.accounts.values()) o.blacklist.remove(a.id);
            return new Ok(null, "账号已注销");
        });

        // ---- other users ----
        API.put("user/info", r -> {
            // Any signed-in user may view any profile. The phone is masked, ppLevel is sent as its
            // option name, and gender becomes an int with 1 as the default.
            auth(r);
            Account u = st.accounts.get(r.need("id", "用户编号"));
            if (u == null) throw new ApiError(404, "用户不存在");
            return obj("id", u.id, "accountId", u.id, "phone", masked(u.phone), "nickname", u.nickname,
                    "mixScore", String.valueOf(mixScore(u)), "ppLevel", optionName("type5", u.ppLevel),
                    "signature", u.signature, "description", u.signature, "avatar", u.avatar,
                    "gender", u.gender == null ? null : integer(u.gender, 1));
        });
        API.put("user/location", r -> {
            Account a = auth(r);
            // Text that is not a number reads as 0, which passes the range check. The reply has no
            // extraMessage.
            double lat = number(r.need("latitude", "纬度")), lng = number(r.need("longitude", "经度"));
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new ApiError(400, "坐标无效");
            a.latitude = String.valueOf(lat); a.longitude = String.valueOf(lng); a.locationTime = now();
            return null;
        });
        API.put("blacklist/list", r -> {
            Account a = auth(r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (String id : a.blacklist) {
                Account b = st.accounts.get(id);
                // Blocked accounts that were deleted later are skipped.
                if (b != null) all.add(obj("blackAccountId", id, "nickname", b.nickname));
            }
            return paged(page(all, r, 20), r, 20);
        });
        API.put("blacklist/add", r -> {
            Account a = auth(r);
            String id = r.need("blackAccountId", "用户编号");
            // Refuses self, unknown and already blocked ids.
            if (id.equals(a.id)) throw new ApiError(400, "不能把自己加入黑名单");
            if (!st.accounts.containsKey(id)) throw new ApiError(404, "用户不存在");
            if (a.blacklist.contains(id)) throw new ApiError(400, "已在黑名单中");
            a.blacklist.add(id);
            return new Ok(null, "已加入黑名单");
        });
        API.put("blacklist/delete", r -> {
            Account a = auth(r);
            // List.remove returns false when the id was not blocked.
            if (!a.blacklist.remove(r.need("blackAccountId", "用户编号"))) throw new ApiError(400, "该用户不在黑名单中");
            return new Ok(null, "已移出黑名单");
        });

        // ---- common ----
        API.put("common/database", r -> {
            // Works on a copy, so making URLs absolute with this request's host does not change
            // the seed for later requests.
            JsonObject db = seed.getAsJsonObject("database").deepCopy();
            db.addProperty("gmxpurl", abs(r, db.get("gmxpurl").getAsString()));
            db.addProperty("ecanurl", abs(r, db.get("ecanurl").getAsString()));
            return db;
        });
        API.put("common/update", r -> {
            JsonObject best = null;
            for (JsonElement e : list("versions")) {
                JsonObject v = e.getAsJsonObject();
                // Picks the highest code among versions with status 1. mac is only logged.
                if (v.get("status").getAsInt() == 1 && (best == null || v.get("code").getAsInt() > best.get("code").getAsInt())) best = v;
            }
            if (best == null) throw new ApiError(404, "暂无版本信息");
            log("update check from mac " + r.p("mac") + " -> " + best.get("version").getAsString());
            return obj("id", best.get("id").getAsString(), "version", best.get("version").getAsString(),
                    "file", abs(r, best.get("file").getAsString()), "isForce", best.get("isForce").getAsInt(),
                    "status", best.get("status").getAsInt(), "createTime", best.get("createTime").getAsString(),
                    "updateTime", best.get("createTime").getAsString(), "code", best.get("code").getAsInt());
        });
        API.put("common/app_config", r -> {
            // The client sends its RSA public key as base64 X.509. appKey and appSecret are each
            // encrypted with it and sent in base64, together with this server's public key for
            // WeChat openids.
            String key = r.need("key", "公钥");
            PublicKey client;
            try { client = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key))); }
            catch (Exception e) { throw new ApiError(400, "公钥无效"); }
            Cipher c = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");   // what RSA/ECB/OAEPPadding decrypts
            JsonObject cfg = seed.getAsJsonObject("appConfig");
            c.init(Cipher.ENCRYPT_MODE, client);
            String appKey = Base64.getEncoder().encodeToString(c.doFinal(cfg.get("appKey").getAsString().getBytes(StandardCharsets.UTF_8)));
            c.init(Cipher.ENCRYPT_MODE, client);
            String appSecret = Base64.getEncoder().encodeToString(c.doFinal(cfg.get("appSecret").getAsString().getBytes(StandardCharsets.UTF_8)));
            return obj("appSecret", appSecret, "appKey", appKey, "publicKey", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
        });
        API.put("common/feedback", r -> {
            Account a = auth(r);
            String fb = r.need("feedback", "反馈内容"), contact = r.need("contact", "联系方式");
            // The text must not pass 500 characters, and a contact is required.
            if (fb.length() > 500) throw new ApiError(400, "反馈内容不能超过500字");
            Map<String, String> m = new LinkedHashMap<>();
            m.put("accountId", a.id); m.put("feedback", fb); m.put("contact", contact); m.put("createTime", now());
            st.feedback.add(m);
            return new Ok(null, "感谢你的反馈");
        });
        // 10 << 20 is 10 MiB (10485760 bytes); video allows 200 MiB.
        API.put("upload/image", r -> upload(r, "image", Set.of("jpg", "jpeg", "png", "gif", "webp"), 10L << 20));
        API.put("upload/video", r -> upload(r, "video", Set.of("mp4", "3gp", "mov", "webm"), 200L << 20));

        // ---- home, messages ----
        API.put("home/main", r -> {
            Account a = auth(r);
            List<JsonObject> banners = new ArrayList<>();
            // Only banners with status 1, shown in orderNum order.
            for (JsonElement e : list("banners")) if (e.getAsJsonObject().get("status").getAsInt() == 1) banners.add(e.getAsJsonObject());
            banners.sort(Comparator.comparingInt(b -> b.get("orderNum").getAsInt()));
            List<Map<String, Object>> carousel = new ArrayList<>();
            for (JsonObject b : banners)
                carousel.add(obj("id", b.get("id").getAsString(), "image", b.get("image").getAsString(),
                        "dataValue", b.get("dataKey").getAsString().equals("2") ? abs(r, b.get("dataValue").getAsString()) : b.get("dataValue").getAsString(),
                        "dataKey", b.get("dataKey").getAsString(), "orderNum", b.get("orderNum").getAsInt(), "status", 1));
            List<Map<String, Object>> games = new ArrayList<>();
            for (JsonElement e : list("matches")) {
                JsonObject m = e.getAsJsonObject();
                games.add(obj("id", m.get("id").getAsString(), "shortInfo", m.get("shortInfo").getAsString(), "image", m.get("image").getAsString()));
            }
            List<Training> mine = trainingsOf(a);
            Map<String, Object> training = null;
            if (!mine.isEmpty()) {
                // The newest training of the caller, with its score as a double.
                Training t = mine.get(0);
                training = obj("id", t.id, "accountId", t.accountId, "actionType", null, "score", (double) t.score,
                        "status", 1, "createTime", t.createTime, "updateTime", t.createTime);
            }
            return obj("carousel", carousel, "game", paged(page(games, r, 10), r, 10), "training", training);
        });
        API.put("home/match", r -> {
            auth(r);
            JsonObject m = find("matches", "id", r.need("id", "比赛编号"));
            if (m == null) throw new ApiError(404, "比赛不存在");
            // Returns the seed match object unchanged.
            return m;
        });
        API.put("message/list", r -> {
            Account a = auth(r);
            List<Map<String, Object>> all = new ArrayList<>();
            List<Map<String, String>> src = new ArrayList<>(a.messages);
            // Shared seed messages are read as string maps, like the personal ones.
            for (JsonElement e : list("messages")) src.add(GSON.fromJson(e, new TypeToken<Map<String, String>>() {}.getType()));
            // Newest first. The string comparison follows time order because every createTime has
            // the form yyyy-MM-dd HH:mm:ss.
            src.sort((x, y) -> y.get("createTime").compareTo(x.get("createTime")));
            for (Map<String, String> m : src) {
                Map<String, Object> vo = new LinkedHashMap<>(m);
                vo.put("isRead", a.readMessages.contains(m.get("id")) ? 1 : 0);
                all.add(vo);
            }
            return paged(page(all, r, 15), r, 15);
        });
        API.put("message/read", r -> {
            Account a = auth(r);
            String id = r.need("id", "消息编号");
            // The id must be a seed message or one of the caller's own; marking it again changes
            // nothing.
            boolean known = find("messages", "id", id) != null || a.messages.stream().anyMatch(m -> id.equals(m.get("id")));
            if (!known) throw new ApiError(404, "消息不存在");
            a.readMessages.add(id);
            return null;
        });

        // ---- posts ----
        API.put("dynamic/mine", r -> {
            Account a = auth(r);
            List<Map<String, Object>> all = new ArrayList<>();
            List<Post> posts = new ArrayList<>(st.posts.values());
            // Reversing insertion order puts the newest post first.
            Collections.reverse(posts);
            for (Post p : posts) {
                if (!p.accountId.equals(a.id)) continue;
                String info = p.info == null ? "" : p.info;
                // shortInfo is the first 30 characters plus an ellipsis, and date the first ten of
                // createTime.
                all.add(obj("id", p.id, "info", p.info, "shortInfo", info.length() > 30 ? info.substring(0, 30) + "…" : info,
                        "date", p.createTime.substring(0, 10), "ptype", p.type, "image", p.image, "video", p.video,
                        "accountId", a.id, "avatar", a.avatar, "nickname", a.nickname));
            }
            return paged(page(all, r, 15), r, 15);
        });
        // Java evaluates arguments left to right, so the post lookup, and its 404, comes before
        // the token check.
        API.put("dynamic/detail", r -> postVo(post(r, "id"), auth(r)));
        API.put("dynamic/likes", r -> {
            auth(r);
            Post p = post(r, "publishId");
            List<Map<String, Object>> all = new ArrayList<>();
            // Walks backwards for the newest like first; likes by deleted accounts are skipped.
            for (int i = p.likes.size() - 1; i >= 0; i--) {
                Account u = st.accounts.get(p.likes.get(i));
                if (u != null) all.add(obj("avatar", u.avatar, "nickname", u.nickname, "accountId", u.id));
            }
            return paged(page(all, r, 14), r, 14);
        });
        API.put("dynamic/comments", r -> {
            auth(r);
            Post p = post(r, "publishId");
            List<Map<String, Object>> all = new ArrayList<>();
            // Newest comment first. A comment whose author is gone is kept, with null avatar and
            // nickname.
            for (int i = p.comments.size() - 1; i >= 0; i--) {
                Comment c = p.comments.get(i);
                Account u = st.accounts.get(c.accountId);
                all.add(obj("accountId", c.accountId, "atAccountId", c.atAccountId, "avatar", u == null ? null : u.avatar,
                        "comment", c.comment, "createTime", c.createTime, "id", c.id,
                        "nickname", u == null ? null : u.nickname, "publishId", p.id));
            }
            return paged(page(all, r, 15), r, 15);
        });
        API.put("dynamic/like", r -> {
            Account a = auth(r);
            Post p = post(r, "publishId");
            // One like per account and post.
            if (p.likes.contains(a.id)) throw new ApiError(400, "你已经点过赞了");
            p.likes.add(a.id);
            return new Ok(null, "点赞成功");
        });
        API.put("dynamic/comment", r -> {
            Account a = auth(r);
            Post p = post(r, "publishId");
            String text = r.need("comment", "评论信息");
            if (text.length() > 200) throw new ApiError(400, "评论不能超过200字");
            Account author = st.accounts.get(p.accountId);
            // Refused when the post's author has blocked the commenter.
            if (author != null && author.blacklist.contains(a.id)) throw new ApiError(403, "对方已将你加入黑名单，无法评论");
            Comment c = new Comment();
            c.id = newId(); c.accountId = a.id; c.comment = text; c.createTime = now(); c.atAccountId = p.accountId;
            p.comments.add(c);
            return new Ok(null, "评论成功");
        });
        API.put("dynamic/publish", r -> {
            Account a = auth(r);
            String info = Objects.toString(r.p("info"), ""), image = Objects.toString(r.p("image"), "");
            // Text or images are needed; either one alone is enough.
            if (info.isEmpty() && image.isEmpty()) throw new ApiError(400, "请输入动态内容或选择图片");
            if (info.length() > 500) throw new ApiError(400, "动态内容不能超过500字");
            // Counts comma-separated entries, so "a,b" is 2 images; an empty string counts as one.
            if (image.split(",").length > 9) throw new ApiError(400, "最多9张图片");
            requireUploaded(image);
            return newPost(a, 1, info, image, null);
        });
        API.put("dynamic/publish_video", r -> {
            Account a = auth(r);
            // Video and cover are both required and both must be uploads; the text is optional.
            String video = r.need("video", "视频"), image = r.need("image", "视频封面");
            requireUploaded(video); requireUploaded(image);
            return newPost(a, 2, Objects.toString(r.p("info"), ""), image, video);
        });

        // ---- check-in ----
        API.put("sign/list", r -> {
            Account a = auth(r);
            List<Map<String, Object>> data = new ArrayList<>();
            // signDate is the yyyyMMdd form of the stored day.
            for (String t : a.signTimes) data.add(obj("accountId", a.id, "craeteTime", t, "signDate", t.substring(0, 10).replace("-", "")));
            return obj("signData", data, "today", now(), "isSignToday", signedToday(a), "points", a.points, "signCount", a.signTimes.size());
        });
        API.put("sign/do", r -> {
            Account a = auth(r);
            if (signedToday(a)) throw new ApiError(400, "今天已经签到过了");
            int streak = 1;
            Set<String> days = new HashSet<>();
            for (String t : a.signTimes) days.add(t.substring(0, 10));
            // Counts back day by day while the day before was signed: signing today after the two
            // days before gives a streak of 3.
            for (LocalDate d = LocalDate.now().minusDays(1); days.contains(d.toString()); d = d.minusDays(1)) streak++;
            JsonArray pts = list("signPoints");
            // The reward is entry streak-1 of signPoints, capped at the last entry: with [1,2,3] a
            // streak of 5 earns 3.
            int add = pts.get(Math.min(streak, pts.size()) - 1).getAsInt();
            a.signTimes.add(now());
            a.points += add;
            return new Ok(obj("addPoints", String.valueOf(add), "date", LocalDate.now().toString()), "签到成功，连续签到" + streak + "天");
        });

        // ---- training ----
        API.put("training/save", r -> {
            Account a = auth(r);
            String tid = r.need("trainingId", "训练编号"), data = r.need("trainingData", "训练数据");
            // trainingData must be valid JSON; its content is stored as text.
            try { JsonParser.parseString(data); } catch (Exception e) { throw new ApiError(400, "训练数据格式错误"); }
            for (Training t : st.trainings)
                if (t.accountId.equals(a.id) && t.trainingId.equals(tid)) return new Ok(null, "训练已保存");   // repeated upload
            Training t = new Training();
            t.id = newId(); t.accountId = a.id; t.trainingId = tid; t.trainingData = data; t.createTime = now();
            t.score = integer(r.p("score"), 0); t.hitCount = integer(r.p("hitCount"), 0);
            t.frequency = Objects.toString(r.p("frequency"), "0");
            // A missing or unparsable stat is stored as 0.
            for (String k : STATS) t.stats.put(k, number(r.p(k)));
            st.trainings.add(t);
            return new Ok(null, "训练已保存");
        });
        API.put("training/list", r -> {
            Account a = auth(r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Training t : trainingsOf(a))
                all.add(obj("score", String.valueOf(t.score), "id", t.id, "createTime", t.createTime, "trainingId", t.trainingId));
            return paged(page(all, r, 15), r, 15);
        });
        API.put("training/detail", r -> {
            Account a = auth(r);
            String id = r.need("id", "训练编号");
            // Only the caller's own trainings can be read.
            for (Training t : st.trainings) if (t.id.equals(id) && t.accountId.equals(a.id)) return trainingDetail(t);
            throw new ApiError(404, "训练不存在");
        });
        API.put("training/best", r -> {
            Account a = auth(r);
            List<Training> l = trainingsOf(a);
            Map<String, Object> m = obj("accountId", a.id);
            for (String k : STATS) {
                // With no trainings every stat is 0.
                double v = k.startsWith("best") ? l.stream().mapToDouble(t -> t.stats.getOrDefault(k, 0.0)).max().orElse(0)
                        : l.stream().mapToDouble(t -> t.stats.getOrDefault(k, 0.0)).average().orElse(0);
                m.put(k, INT_STATS.contains(k) ? (Object) (int) Math.round(v) : v);
            }
            int total = l.stream().mapToInt(t -> t.score).sum();
            // frequency is the mean of the numeric frequencies, rounded. totalMeanScore is total
            // over count, rounded: 250 over 3 trainings gives 83. createTime is the newest
            // training's.
            m.putAll(obj("frequency", (int) Math.round(l.stream().mapToDouble(t -> number(t.frequency)).average().orElse(0)),
                    "hitCount", l.stream().mapToInt(t -> t.hitCount).max().orElse(0),
                    "score", l.stream().mapToInt(t -> t.score).max().orElse(0), "totalScore", total,
                    "totalMeanScore", l.isEmpty() ? 0 : Math.round((float) total / l.size()),
                    "totalHitCount", l.stream().mapToInt(t -> t.hitCount).sum(),
                    "id", l.isEmpty() ? null : "best-" + a.id, "createTime", l.isEmpty() ? null : l.get(0).createTime));
            return m;
        });
        API.put("action/save", r -> {
            Account a = auth(r);
            // trainingData defaults to an empty array.
            String hold = r.need("holdType", "执拍方式"), type = r.need("actionType", "动作类型"), data = Objects.toString(r.p("trainingData"), "[]");
            double score = 0; int n = 0;
            try {
                // Only objects with an iScore count: iScores 80 and 91 give 85.5, so trainingScore
                // 86. Anything other than a JSON array is refused.
                for (JsonElement e : JsonParser.parseString(data).getAsJsonArray())
                    if (e.isJsonObject() && e.getAsJsonObject().has("iScore")) { score += e.getAsJsonObject().get("iScore").getAsDouble(); n++; }
            } catch (Exception e) { throw new ApiError(400, "训练数据格式错误"); }
            // Keeps one action per account and holdType: a new save replaces the older one.
            st.actions.removeIf(x -> a.id.equals(x.get("accountId")) && hold.equals(x.get("holdType")));
            Map<String, String> x = new LinkedHashMap<>();
            x.put("id", newId()); x.put("accountId", a.id); x.put("holdType", hold); x.put("actionType", type);
            x.put("trainingData", data); x.put("trainingScore", String.valueOf(n == 0 ? 0 : Math.round(score / n)));
            x.put("status", "1"); x.put("createTime", now()); x.put("updateTime", now()); x.put("dataVersion", r.p("dataVersion"));
            st.actions.add(x);
            return new Ok(null, "动作已保存");
        });
        API.put("action/all", r -> {
            Account a = auth(r);
            List<Map<String, String>> mine = new ArrayList<>();
            for (Map<String, String> x : st.actions) if (a.id.equals(x.get("accountId"))) mine.add(x);
            // The caller's actions, plus the sporter lists from the seed.
            return obj("userData", mine, "sporterData", list("sporterData"), "sporters", list("sporters"));
        });

        // ---- challenge, coins, coupons ----
        API.put("challenge/rounds", r -> {
            auth(r);
            return GSON.toJson(obj("rounds", list("rounds")));   // the app reads this one as a JSON string
        });
        API.put("challenge/status", r -> {
            Account a = auth(r);
            List<Map<String, Object>> l = new ArrayList<>();
            a.roundTimes.forEach((k, v) -> l.add(obj("round", Integer.parseInt(k), "times", v)));
            // Sent as a JSON string, like challenge/rounds.
            return GSON.toJson(obj("roundDetail", l));
        });
        API.put("challenge/coin", r -> {
            Account a = auth(r);
            // Signed over all params, by the rule in checkSign.
            checkSign(r);
            int round = integer(r.need("round", "关卡"), -1), times = integer(r.need("times", "次数"), -1);
            JsonArray rounds = list("rounds");
            JsonObject rd = null; int idx = -1;
            // Keeps the last matching index, so a repeated round number in the seed resolves to
            // its last entry.
            for (int i = 0; i < rounds.size(); i++) if (rounds.get(i).getAsJsonObject().get("round").getAsInt() == round) { rd = rounds.get(i).getAsJsonObject(); idx = i; }
            if (rd == null) throw new ApiError(404, "关卡不存在");
            if (times < 1) throw new ApiError(400, "次数错误");
            // Every round after the first in the seed list needs the previous round completed at
            // least once; its key is the round number as a string, as in roundTimes.
            if (idx > 0 && !a.roundTimes.containsKey(rounds.get(idx - 1).getAsJsonObject().get("round").getAsString()))
                throw new ApiError(400, "请先完成上一关");
            // pass caps at 3. The first coin entry with times at least pass gives the gain: with
            // [{times:1,gain:10},{times:3,gain:2}] the first completion earns 10 and every later
            // one earns 2. With no matching entry the gain is 0, but the completion still counts.
            int done = a.roundTimes.getOrDefault(String.valueOf(round), 0) + 1, pass = Math.min(done, 3), gain = 0;
            for (JsonElement e : rd.getAsJsonArray("coin"))
                if (pass <= e.getAsJsonObject().get("times").getAsInt()) { gain = e.getAsJsonObject().get("gain").getAsInt(); break; }
            a.roundTimes.put(String.valueOf(round), done);
            if (gain > 0) addCoins(a, gain, "挑战第" + round + "关第" + done + "次");
            return new Ok(obj("round", round, "times", done), "获得" + gain + "金币");
        });
        API.put("redenvelope/config", r -> {
            auth(r);
            // Signed like challenge/coin; returns the seed config unchanged.
            checkSign(r);
            return seed.getAsJsonObject("redEnvelope");
        });
        API.put("redenvelope/retrieve", r -> {
            Account a = auth(r);
            checkSign(r);
            JsonObject cfg = seed.getAsJsonObject("redEnvelope");
            int count = integer(r.need("coinCount", "金币数量"), -1);
            // Checked in this order: rain open, then a valid count, then the limit, then one claim
            // per day.
            if (!rainOpen(cfg)) throw new ApiError(400, "红包雨未开放");
            if (count < 0) throw new ApiError(400, "金币数量无效");
            count = Math.min(count, cfg.get("coinLimit").getAsInt());   // the app's rain may pass the limit by one packet
            // Set.add returns false when today is already recorded.
            if (!a.redEnvelopeDays.add(today())) throw new ApiError(400, "今天已经领取过红包雨");
            addCoins(a, count, "红包雨");
            return new Ok(obj("coin", a.coin), "领取成功");
        });
        // Only coupons that are live now, in pages counted from 1.
        API.put("coupon/system", r -> { auth(r); return couponList(liveCoupons(), r); });
        API.put("coupon/mine", r -> {
            Account a = auth(r);
            List<JsonObject> l = new ArrayList<>();
            // Looks in the whole seed list, so exchanged coupons show even after they stop being
            // live; ids missing from the seed are skipped.
            for (Long id : a.coupons) { JsonObject c = find("coupons", "couponId", String.valueOf(id)); if (c != null) l.add(c); }
            return couponList(l, r);
        });
    }

    /**
     * Expects the eleven-character phone checkPhone enforces: the first three and last four
     * characters around "****".
     */
    static String masked(String phone) { return phone == null ? null : phone.substring(0, 3) + "****" + phone.substring(7); }

    /**
     * A blank or absent value keeps the stored one.
     */
    static String keep(String given, String old) { return given == null || given.isEmpty() ? old : given; }

    static boolean signedToday(Account a) {
        String d = LocalDate.now().toString();
        // Stored times start with the ISO yyyy-MM-dd date, the form LocalDate.toString gives.
        return a.signTimes.stream().anyMatch(t -> t.startsWith(d));
    }

    static Object newPost(Account a, int type, String info, String image, String video) {
        Post p = new Post();
        p.id = newId(); p.accountId = a.id; p.type = type; p.info = info; p.image = image; p.video = video;
        // createTime and updateTime share one stamp; the reply's extraMessage is the new post id.
        p.createTime = p.updateTime = now();
        st.posts.put(p.id, p);
        return new Ok(p.id, "发布成功");
    }

    // ------------------------------------------------------------------ files and web pages

    static void serveFile(HttpExchange ex, String rel) throws IOException {
        rel = URLDecoder.decode(rel, StandardCharsets.UTF_8);
        Path f = uploadDir.resolve(rel).normalize();
        // An upload stored at the same path wins over a drawn seed picture.
        if (f.startsWith(uploadDir) && Files.isRegularFile(f)) {
            String type = Optional.ofNullable(Files.probeContentType(f)).orElse("application/octet-stream");
            send(ex, 200, type, Files.readAllBytes(f));
        } else if (rel.startsWith("seed/") && rel.endsWith(".png")) {
            send(ex, 200, "image/png", drawSeedPicture(rel));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Seed pictures (banners, matches, coupons) are drawn: a colour from the name and the name. */
    static byte[] drawSeedPicture(String name) throws IOException {
        // The hue comes from the low eight bits of the name's hash, so a name always gets the same
        // colour. The text is the name without "seed/" and ".png": "seed/banner1.png" shows
        // "banner1". The caller makes sure of both affixes.
        BufferedImage img = new BufferedImage(720, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 720, 360);
        g.setColor(Color.WHITE);
        g.setFont(g.getFont().deriveFont(40f));
        g.drawString(name.substring(5, name.length() - 4), 40, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String esc(Object o) {
        // "&" is replaced first, so the entities added afterwards are not escaped again.
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px}li{margin:6px 0}</style></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String page(Req r, String path) {
        JsonObject pages = seed.getAsJsonObject("pages");
        // "help/x" and "page/x" both read pages["x"] from the seed.
        String key = path.startsWith("help/") ? path.substring(5) : path.startsWith("page/") ? path.substring(5) : null;
        if (key != null) {
            JsonObject p = pages.getAsJsonObject(key);
            if (p == null) return html("页面不存在", "");
            return html(p.get("title").getAsString(), "<p>" + esc(p.get("body").getAsString()) + "</p>");
        }
        if (path.equals("share")) {
            JsonObject s = seed.getAsJsonObject("share");
            StringBuilder b = new StringBuilder("<p>" + esc(s.get("body").getAsString()) + "</p><ul>");
            for (JsonElement e : list("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("status").getAsInt() == 1) b.append("<li>v").append(esc(v.get("version").getAsString())).append("：").append(esc(v.get("notes").getAsString())).append("</li>");
            }
            return html(s.get("title").getAsString(), b + "</ul>");
        }
        // Only credits and mall pages go on to the account check; any other path is "not found".
        if (!path.equals("credits") && !path.startsWith("mall")) return html("页面不存在", "");
        Account a;
        // Signed over token and accountId only, so fields such as couponId can change without a
        // new sign. A failure is shown as a page, not as JSON.
        try { a = auth(r); checkSign(r, Set.of("token", "accountId")); } catch (ApiError e) { return html("无法打开", "<p>" + esc(e.getMessage()) + "</p>"); }
        if (path.equals("credits")) {
            StringBuilder b = new StringBuilder("<p>积分：" + a.points + "</p><p>金币：" + a.coin + "</p><p>累计签到：" + a.signTimes.size() + "天</p><h3>金币明细</h3><ul>");
            // Newest coin change first.
            for (int i = a.coinLog.size() - 1; i >= 0; i--) {
                Map<String, Object> l = a.coinLog.get(i);
                int ch = ((Number) l.get("change")).intValue();
                b.append("<li>").append(esc(l.get("time"))).append(" ").append(esc(l.get("reason"))).append(" ").append(ch > 0 ? "+" : "").append(ch).append("</li>");
            }
            return html("积分", b + "</ul>");
        }
        String note = "";
        if (path.equals("mall/exchange")) {
            // couponId is parsed through integer(), so a missing or unparsable one becomes -1,
            // which matches no coupon.
            long id = integer(r.p("couponId"), -1);
            JsonObject c = liveCoupons().stream().filter(x -> x.get("couponId").getAsLong() == id).findFirst().orElse(null);
            if (c == null) note = "优惠券不存在或已下架";
            else if (a.coupons.contains(id)) note = "你已经兑换过这张优惠券";
            else if (a.coin < c.get("coinExchanger").getAsInt()) note = "金币不足";
            else {
                addCoins(a, -c.get("coinExchanger").getAsInt(), "兑换" + c.get("couponDescription").getAsString());
                a.coupons.add(id);
                addMessage(a, "优惠券兑换成功", "你已兑换优惠券：" + c.get("couponDescription").getAsString());
                note = "兑换成功";
            }
        }
        // Rebuilds the query from the same token, accountId and sign so the exchange form passes
        // the checks again; "&amp;" because it sits inside an HTML attribute.
        String q = "token=" + esc(a.token) + "&amp;accountId=" + esc(a.id) + "&amp;sign=" + esc(r.p("sign"));
        StringBuilder b = new StringBuilder(note.isEmpty() ? "" : "<p><b>" + esc(note) + "</b></p>");
        b.append("<p>我的金币：").append(a.coin).append("</p><ul>");
        // Coupons already exchanged show a marker; the others get a form that posts their
        // couponId.
        for (JsonObject c : liveCoupons()) {
            long id = c.get("couponId").getAsLong();
            b.append("<li>").append(esc(c.get("couponDescription").getAsString())).append("（").append(esc(c.get("couponDetail").getAsString()))
                    .append("）").append(c.get("coinExchanger").getAsInt()).append("金币 ")
                    .append(a.coupons.contains(id) ? "已兑换" : "<form method=\"post\" action=\"/h5/mall/exchange?" + q + "\" style=\"display:inline\">"
                            + "<input type=\"hidden\" name=\"couponId\" value=\"" + id + "\"><button>兑换</button></form>").append("</li>");
        }
        return html("商城", b + "</ul>");
    }
}
