/* Stand-in for JMessage (not served): the outcome of an IM call: responseCode 0 on success, else an error code
 * with its message. */
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
