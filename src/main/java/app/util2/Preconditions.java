/*
 * Throws NullPointerException with the given message when obj is null, and otherwise returns obj
 * unchanged, so the check can sit inside an assignment.
 */
package app.util2;

public final class Preconditions {

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

}
