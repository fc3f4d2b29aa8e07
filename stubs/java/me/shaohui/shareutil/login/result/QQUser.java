/* Stand-in for ShareUtil (not served): a QQ user, with the QQ-space images (empty here). */
package me.shaohui.shareutil.login.result;

public class QQUser extends BaseUser {
    // Public as well as behind the getters: Kotlin callers read them as properties, which the lower-case
    // getter names (getqZone...) do not give.
    public final String qZoneHeadImage = "";
    public final String qZoneHeadImageLarge = "";

    public QQUser(String openId) {
        super(openId);
    }

    public String getqZoneHeadImage() {
        return qZoneHeadImage;
    }

    public String getqZoneHeadImageLarge() {
        return qZoneHeadImageLarge;
    }
}
