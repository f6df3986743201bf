/*
 * Reasons passed to AuthListener.onAuthFailure when authentication fails.
 */
package helpshift.setup;

public enum AuthFailureReason {
    REASON_AUTH_TOKEN_NOT_PROVIDED, REASON_INVALID_AUTH_TOKEN, UNKNOWN
}
