/* Stand-in for JMessage (not served): an IM user. */
package cn.jpush.im.android.api.model;

public class UserInfo {
    /** The fields JMessageClient.updateMyInfo can change. */
    public enum Field {
        nickname
    }

    private final String userName;
    private String nickname = "";

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /** The nickname; "" when none was set. */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    @Override
    public String toString() {
        return "UserInfo{userName='" + userName + "', nickname='" + nickname + "'}";
    }
}
