/* Stand-in for ShareUtil (not served): holds the configuration LoginUtil signs in with. */
package me.shaohui.shareutil;

public class ShareManager {
    public static ShareConfig CONFIG;

    private ShareManager() {
    }

    public static void init(ShareConfig config) {
        CONFIG = config;
    }
}
