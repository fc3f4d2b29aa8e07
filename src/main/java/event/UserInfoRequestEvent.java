package event;

/**
 * Asks the application to load a user's public profile; it posts the UserInfo2 it gets.
 */
public class UserInfoRequestEvent {

    private final String id;

    public UserInfoRequestEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
