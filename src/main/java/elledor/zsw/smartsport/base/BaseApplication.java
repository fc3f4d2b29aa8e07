package elledor.zsw.smartsport.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import elledor.zsw.smartsport.util.common.SpUtil;
import event.EventBus2;

/**
 * Application base: the static application context, the stack of open activities (to close them
 * all on exit) and the application's own event subscriptions.
 */
public class BaseApplication extends Application {

    /**
     * The running application; set at the start of onCreate.
     */
    public static Context context;
    /**
     * Its application context.
     */
    public static Context appContext;

    /**
     * Open activities, oldest first.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * The screen that asked to be reached through getActivity, or null.
     */
    private Activity activity;

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityStack());
        EventBus2.register(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Finishes every open activity.
     */
    public void exit() {
        for (Activity open : new ArrayList<>(activities)) {
            if (!open.isFinishing()) {
                open.finish();
            }
        }
        activities.clear();
        activity = null;
    }

    /**
     * Leaves the app: closes all its activities. Subclasses add their own clean-up.
     */
    public void exitApp() {
        exit();
    }

    /**
     * Leaves the app and ends its process.
     */
    public void exitProcess() {
        exitApp();
        EventBus2.unregister(this);
        Process.killProcess(Process.myPid());
    }

    /**
     * Stores the account id and token the app signs its requests with.
     */
    public void resetAccount(String accountId, String token) {
        SpUtil.saveString("str_accountId", accountId);
        SpUtil.saveString("str_token", token);
    }

    /**
     * A user's profile changed: updates what the app keeps elsewhere about the user (the chat
     * nickname).
     */
    public void updateUserInfo(String username, String nickname) {
        updateNickname(username, nickname);
    }

    /**
     * Updates the user's nickname in the chat service; the base app has none.
     */
    public void updateNickname(String username, String nickname) {
    }

    /**
     * Keeps the activity stack in step with the activities' lifecycle.
     */
    private final class ActivityStack implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            activities.add(created);
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            activities.remove(destroyed);
            if (activity == destroyed) {
                activity = null;
            }
        }

        @Override
        public void onActivityStarted(Activity started) {
        }

        @Override
        public void onActivityResumed(Activity resumed) {
        }

        @Override
        public void onActivityPaused(Activity paused) {
        }

        @Override
        public void onActivityStopped(Activity stopped) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
