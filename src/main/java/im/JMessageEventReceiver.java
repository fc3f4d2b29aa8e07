package im;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;

/**
 * The app's receiver of the chat service's events: made when the chat SDK starts (after the privacy
 * consent) and registered with the client for as long as the app runs.
 */
public class JMessageEventReceiver {

    public JMessageEventReceiver(Context context) {
        JMessageClient.registerEventReceiver(this);
    }
}
