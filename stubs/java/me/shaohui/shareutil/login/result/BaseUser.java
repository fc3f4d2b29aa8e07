/* Stand-in for ShareUtil (not served): the signed-in user; the stand-in knows no profile, so the images are empty. */
package me.shaohui.shareutil.login.result;

public class BaseUser {
    private final String openId;
    private final String headImageUrl = "";
    private final String headImageUrlLarge = "";

    public BaseUser(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getHeadImageUrlLarge() {
        return headImageUrlLarge;
    }
}
