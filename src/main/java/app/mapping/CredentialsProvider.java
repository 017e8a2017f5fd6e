package app.mapping;

/**
 * Who the app talks to the server as: the user's id and session token. The realtime connection
 * logs in with the same pair (login = user id, passcode = token).
 */
public interface CredentialsProvider {

    long getUserId();

    String getToken();

    default Object login() {
        return getUserId();
    }

    default Object passcode() {
        return getToken();
    }
}
