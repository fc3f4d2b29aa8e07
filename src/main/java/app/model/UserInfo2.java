/*
 * Holds four profile strings read through record-style accessors; only avatar also has a bean
 * getter and setter.
 */
package app.model;

import java.io.Serializable;

/**
 * Another user's public profile as the user_info request returns it.
 */
public class UserInfo2 implements Serializable {

    private String accountId;
    private String avatar;
    private String nickname;
    private String description;

    public String accountId() {
        return accountId;
    }

    public String avatar() {
        return avatar;
    }

    public String nickname() {
        return nickname;
    }

    public String description() {
        return description;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The only setter, so avatar is the one field this class lets callers change.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
