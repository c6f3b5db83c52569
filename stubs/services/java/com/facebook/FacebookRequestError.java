// A stand-in for the Facebook Android SDK's FacebookRequestError, because Facebook's Graph API
// sits behind Facebook sign-in, an outside sign-in service that is not served here. It says what
// kind of failure a Graph request met, and the exception behind it.
package com.facebook;

public class FacebookRequestError {

    /**
     * LOGIN_RECOVERABLE: the user must sign in again; TRANSIENT: a retry may work; OTHER: neither.
     */
    public enum Category {
        LOGIN_RECOVERABLE,
        OTHER,
        TRANSIENT
    }

    private final Category category;
    private final Exception exception;

    FacebookRequestError(Category category, Exception exception) {
        this.category = category;
        this.exception = exception;
    }

    public Category getCategory() {
        return category;
    }

    public Exception getException() {
        return exception;
    }
}
