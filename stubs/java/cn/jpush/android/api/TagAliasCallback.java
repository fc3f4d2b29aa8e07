/* Stand-in for JPush (not served): the outcome of JPushInterface.setAliasAndTags (0 on success). */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
