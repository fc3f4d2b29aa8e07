package event;

/**
 * Asks the application to put a user on the current account's blacklist.
 */
public class BlackAddEvent {

    private final String blackAccountId;

    public BlackAddEvent(String blackAccountId) {
        this.blackAccountId = blackAccountId;
    }

    public String getBlackAccountId() {
        return blackAccountId;
    }
}
