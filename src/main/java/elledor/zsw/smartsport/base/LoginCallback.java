/*
 * Handles the result of the JMessage IM login started by MyApplication.login. On status 0 it
 * updates the IM nickname. On any other status it registers the account with the same derived
 * password and hands off to RegisterCallback, which then logs in again.
 */
package elledor.zsw.smartsport.base;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import elledor.zsw.baselibrary.util.klog.KLog;

class LoginCallback extends BasicCallback {
    final MyApplication application;
    final String username;
    final String password;
    final String shortPassword;

    LoginCallback(MyApplication myapplication, String username, String password, String shortPassword) {
        this.application = myapplication;
        this.username = username;
        this.password = password;
        this.shortPassword = shortPassword;
    }

    @Override
    public void gotResult(int status, String desc) {
        KLog.w((new StringBuilder()).append("JM ").append("登录status = ").append(status).append("  desc = ").append(desc).toString());
        if (status == 0) {
            // The value carried in the password field is what updateNickname sets as the nickname.
            application.updateNickname(username, password);
        } else {
            JMessageClient.register(username, shortPassword, new RegisterCallback(this));
        }
    }
}
