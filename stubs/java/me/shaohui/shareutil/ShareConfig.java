/* Stand-in for ShareUtil (not served): the app ids of the sign-in platforms. */
package me.shaohui.shareutil;

public class ShareConfig {
    private boolean debug;
    private String qqId;
    private String wxId;
    private String wxSecret;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ShareConfig qqId(String id) {
        qqId = id;
        return this;
    }

    public ShareConfig wxId(String id) {
        wxId = id;
        return this;
    }

    public ShareConfig wxSecret(String secret) {
        wxSecret = secret;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getQqId() {
        return qqId;
    }

    public String getWxId() {
        return wxId;
    }

    public String getWxSecret() {
        return wxSecret;
    }
}
