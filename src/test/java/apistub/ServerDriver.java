package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tests' side door to the stand-in API server: plain HTTP form calls, and the SMS code that the
 * server sent (read from its state, as its log shows it). It sets up accounts and content that a
 * test then drives through the app's own screens.
 */
public final class ServerDriver {
    private static final Random RANDOM = new Random();

    private ServerDriver() {
    }

    /** POSTs the form to api/{path} and returns the reply {code, message, extraMessage}. */
    public static JsonObject post(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        URL url = new URL("http://127.0.0.1:" + System.getProperty("api.port", "18089") + "/api/" + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** post() as the account {accountId, token, ...} that newAccount gave. */
    public static JsonObject postAs(String[] acc, String path, String... more) throws Exception {
        String[] kv = new String[more.length + 4];
        kv[0] = "accountId"; kv[1] = acc[0]; kv[2] = "token"; kv[3] = acc[1];
        System.arraycopy(more, 0, kv, 4, more.length);
        return post(path, kv);
    }

    /** The SMS code last sent for purpose ("register" or "forget") to the phone. */
    public static String smsCode(String purpose, String phone) {
        synchronized (ApiServer.class) {
            return ApiServer.st.captchas.get(purpose + ":" + phone).code;
        }
    }

    public static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** Registers a new account with an SMS code and logs it in: {accountId, token, phone}. */
    public static String[] newAccount(String password) throws Exception {
        String phone = newPhone();
        post("captcha/register", "phone", phone);
        post("account/register", "phone", phone, "captcha", smsCode("register", phone), "password", password);
        JsonObject vo = post("account/login", "phone", phone, "password", password).getAsJsonObject("extraMessage");
        return new String[]{vo.get("accountId").getAsString(), vo.get("token").getAsString(), phone};
    }

    /** Puts a notice into the account's message list, as the server's own events do (it has no call for it). */
    public static void message(String accountId, String title, String info) {
        synchronized (ApiServer.class) {
            ApiServer.addMessage(ApiServer.st.accounts.get(accountId), title, info);
        }
    }

    /** Offers a newer app version (9.9.9, file file/app-9.9.9.apk; isForce 1: forced) to the update check until closed. */
    public static AutoCloseable newerVersion(int isForce) {
        JsonObject v = new JsonObject();
        v.addProperty("id", "v-test");
        v.addProperty("version", "9.9.9");
        v.addProperty("code", 999);
        v.addProperty("file", "file/app-9.9.9.apk");
        v.addProperty("isForce", isForce);
        v.addProperty("status", 1);
        v.addProperty("createTime", "2025-01-01 00:00:00");
        synchronized (ApiServer.class) {
            ApiServer.seed.getAsJsonArray("versions").add(v);
        }
        return () -> {
            synchronized (ApiServer.class) {
                ApiServer.seed.getAsJsonArray("versions").remove(v);
            }
        };
    }

    /** Takes the seed's version with this id off the update check until closed. */
    public static AutoCloseable withdrawn(String id) {
        synchronized (ApiServer.class) {
            for (JsonElement e : ApiServer.seed.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("id").getAsString().equals(id)) {
                    v.addProperty("status", 0);
                    return () -> {
                        synchronized (ApiServer.class) {
                            v.addProperty("status", 1);
                        }
                    };
                }
            }
        }
        throw new IllegalArgumentException(id);
    }

    /** From now on keeps the form of each call to api/{path} (which the server still answers) in the list returned. */
    public static List<Map<String, String>> record(String path) {
        List<Map<String, String>> seen = new CopyOnWriteArrayList<>();
        synchronized (ApiServer.class) {
            ApiServer.Handler handler = ApiServer.API.get(path);
            ApiServer.API.put(path, r -> {
                seen.add(new HashMap<>(r.p));
                return handler.handle(r);
            });
        }
        return seen;
    }
}
