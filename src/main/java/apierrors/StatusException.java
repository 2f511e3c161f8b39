/*
 * Turns a failed API call's numeric status into a checked exception, with the message "status
 * <code>" and the code kept in status.code.
 */
package apierrors;

/**
 * A failed API call with its status code.
 */
public class StatusException extends Exception {
    public static final class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }

    public final Status status;

    public StatusException(int code) {
        super("status " + code);
        this.status = new Status(code);
    }
}
