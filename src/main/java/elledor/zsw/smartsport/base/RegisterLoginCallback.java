/*
 * Last step of the login fallback. Whatever status the retried login returns, it logs it and then
 * asks MyApplication to update the nickname, reaching the application, username and password
 * through the RegisterCallback and LoginCallback chain.
 */
package elledor.zsw.smartsport.base;

import cn.jpush.im.api.BasicCallback;

import elledor.zsw.baselibrary.util.klog.KLog;

class RegisterLoginCallback extends BasicCallback {
    final RegisterCallback registerCallback;

    RegisterLoginCallback(RegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    @Override
    public void gotResult(int status, String desc) {
        KLog.w((new StringBuilder()).append("JM ").append("登录 status = ").append(status).append("  desc = ").append(desc).toString());
        MyApplication myapplication = registerCallback.loginCallback.application;
        myapplication.updateNickname(registerCallback.loginCallback.username, registerCallback.loginCallback.password);
    }
}
