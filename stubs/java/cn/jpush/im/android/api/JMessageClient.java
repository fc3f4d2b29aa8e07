/* Stand-in for JMessage (not served): the IM client with its accounts and their state kept in memory on this
 * device (no IM service is reached): register, login, logout, user info, black list, conversations.
 * Callbacks come on the main thread with 0 on success or an error code and message. */
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final int USER_NOT_LOGIN = 871300;
    private static final int INVALID_PARAMETERS = 871301;
    private static final int USER_NOT_EXIST = 801003;
    private static final int INVALID_PASSWORD = 801004;
    private static final int USER_EXIST = 898001;

    private static final class Account {
        final String password;
        final UserInfo info;
        final Map<String, UserInfo> blacklist = new LinkedHashMap<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();

        Account(String username, String password) {
            this.password = password;
            this.info = new UserInfo(username);
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static Account current;
    private static Context appContext;
    private static boolean debugMode;
    private static final List<Object> EVENT_RECEIVERS = new ArrayList<>();

    private JMessageClient() {
    }

    /**
     * Only the application context is kept. No SDK setup is done here, and no method of this stub
     * checks that init ran before register, login or the others.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers a receiver of the client's events; no IM service is reached, so none is ever sent. */
    public static synchronized void registerEventReceiver(Object receiver) {
        if (!EVENT_RECEIVERS.contains(receiver)) {
            EVENT_RECEIVERS.add(receiver);
        }
    }

    private static void post(BasicCallback callback, int code, String message) {
        MAIN.post(() -> callback.gotResult(code, message));
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static synchronized void register(String username, String password, BasicCallback callback) {
        if (isBlank(username) || isBlank(password)) {
            post(callback, INVALID_PARAMETERS, "invalid username or password");
        } else if (ACCOUNTS.containsKey(username)) {
            post(callback, USER_EXIST, "user exist");
        } else {
            ACCOUNTS.put(username, new Account(username, password));
            post(callback, 0, "Success");
        }
    }

    public static synchronized void login(String username, String password, BasicCallback callback) {
        Account account = ACCOUNTS.get(username);
        if (account == null) {
            post(callback, USER_NOT_EXIST, "user not exist");
        } else if (!account.password.equals(password)) {
            post(callback, INVALID_PASSWORD, "invalid password");
        } else {
            current = account;
            post(callback, 0, "Success");
        }
    }

    public static synchronized void logout() {
        current = null;
    }

    /** The signed-in user, or null. */
    public static synchronized UserInfo getMyInfo() {
        return current == null ? null : current.info;
    }

    public static synchronized void getUserInfo(String username, GetUserInfoCallback callback) {
        Account account = ACCOUNTS.get(username);
        if (current == null) {
            MAIN.post(() -> callback.gotResult(USER_NOT_LOGIN, "user not login", null));
        } else if (account == null) {
            MAIN.post(() -> callback.gotResult(USER_NOT_EXIST, "user not exist", null));
        } else {
            MAIN.post(() -> callback.gotResult(0, "Success", account.info));
        }
    }

    /** Copies {@code field} of {@code info} into the signed-in user's info. */
    public static synchronized void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (current == null) {
            post(callback, USER_NOT_LOGIN, "user not login");
        } else if (field == null || info == null) {
            post(callback, INVALID_PARAMETERS, "invalid parameters");
        } else {
            // Only the nickname is copied. Any other UserInfo.Field still gets 0 and "Success"
            // with nothing changed, unlike JMessage, whose updateMyInfo stores whichever field it
            // is given.
            if (field == UserInfo.Field.nickname) {
                current.info.setNickname(info.getNickname());
            }
            post(callback, 0, "Success");
        }
    }

    private static UserInfo userInfoOf(String username) {
        Account account = ACCOUNTS.get(username);
        return account != null ? account.info : new UserInfo(username);
    }

    public static synchronized void addUsersToBlacklist(List<String> usernames, BasicCallback callback) {
        if (current == null) {
            post(callback, USER_NOT_LOGIN, "user not login");
        } else if (usernames == null || usernames.isEmpty()) {
            post(callback, INVALID_PARAMETERS, "usernames is empty");
        } else {
            for (String username : usernames) {
                current.blacklist.put(username, userInfoOf(username));
            }
            post(callback, 0, "Success");
        }
    }

    public static synchronized void delUsersFromBlacklist(List<String> usernames, BasicCallback callback) {
        if (current == null) {
            post(callback, USER_NOT_LOGIN, "user not login");
        } else if (usernames == null || usernames.isEmpty()) {
            post(callback, INVALID_PARAMETERS, "usernames is empty");
        } else {
            for (String username : usernames) {
                current.blacklist.remove(username);
            }
            post(callback, 0, "Success");
        }
    }

    public static synchronized void getBlacklist(GetBlacklistCallback callback) {
        if (current == null) {
            MAIN.post(() -> callback.gotResult(USER_NOT_LOGIN, "user not login", new ArrayList<>()));
        } else {
            List<UserInfo> users = new ArrayList<>(current.blacklist.values());
            MAIN.post(() -> callback.gotResult(0, "Success", users));
        }
    }

    /** Messages not yet read in all conversations of the signed-in user; 0 when nobody is signed in. */
    public static synchronized int getAllUnReadMsgCount() {
        int count = 0;
        if (current != null) {
            for (Conversation conversation : current.conversations.values()) {
                count += conversation.getUnReadMsgCount();
            }
        }
        return count;
    }

    /** The signed-in user's conversation with {@code username}, made on first use; null when nobody is signed in. */
    public static synchronized Conversation getSingleConversation(String username) {
        if (current == null || isBlank(username)) {
            return null;
        }
        Conversation conversation = current.conversations.get(username);
        if (conversation == null) {
            conversation = new Conversation(userInfoOf(username));
            current.conversations.put(username, conversation);
        }
        return conversation;
    }
}
