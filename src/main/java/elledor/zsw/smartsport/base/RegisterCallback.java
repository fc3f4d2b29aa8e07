/*
 * Second step of the IM login fallback. After a registration attempt, it logs in again with the
 * username and derived password held by the originating LoginCallback. The login is retried
 * whatever the registration status, so an account that already existed still gets a second login.
 */
package elledor.zsw.smartsport.base;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import elledor.zsw.baselibrary.util.klog.KLog;

class RegisterCallback extends BasicCallback {
    final LoginCallback loginCallback;

    RegisterCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void gotResult(int status, String desc) {
        KLog.w((new StringBuilder()).append("JM ").append("注册status = ").append(status).append("  desc = ").append(desc).toString());
        if (status == 0) {
            KLog.w((new StringBuilder()).append("JM ").append("注册成功").toString());
        }
        JMessageClient.login(loginCallback.username, loginCallback.shortPassword, new RegisterLoginCallback(this));
    }
}
