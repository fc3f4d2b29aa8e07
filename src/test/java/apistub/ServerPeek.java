package apistub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Tests' read-only look at what the stand-in server stored where its API gives nothing back. */
public final class ServerPeek {
    private ServerPeek() {
    }

    /** The racket serial bound to the account, or null. */
    public static String racketSerial(String accountId) {
        synchronized (ApiServer.class) {
            return ApiServer.st.accounts.get(accountId).sn;
        }
    }

    /** The feedback texts the account sent, oldest first. */
    public static List<String> feedback(String accountId) {
        List<String> out = new ArrayList<>();
        synchronized (ApiServer.class) {
            for (Map<String, String> m : ApiServer.st.feedback) {
                if (accountId.equals(m.get("accountId"))) {
                    out.add(m.get("feedback") + " / " + m.get("contact"));
                }
            }
        }
        return out;
    }

    /** The challenge rounds the account finished: round -> times. */
    public static Map<String, Integer> roundTimes(String accountId) {
        synchronized (ApiServer.class) {
            return new java.util.LinkedHashMap<>(ApiServer.st.accounts.get(accountId).roundTimes);
        }
    }
}
