package clubs.zerotwo.com.miclubapp.net;

import java.io.IOException;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;

/**
 * Gives the client the token each request carries. It keeps one gettoken answer and reuses it,
 * for the server that issued it, until 30 seconds before its validity (Vigencia, in seconds)
 * ends; then it asks the server for a new one.
 */
public final class TokenHelper {

    /**
     * Thirty seconds in nanoseconds, taken off the token's validity so a token is never sent in
     * its last half minute.
     */
    private static final long RENEW_EARLY_NANOS = 30000000000L;
    private static ClubToken token;
    private static long validUntilNanos;
    private static String issuerUrl;

    private TokenHelper() {
    }

    /**
     * Returns the token text, or null when the server gave none (the request then goes out
     * without a valid token and the server refuses it).
     */
    public static synchronized String getToken(ClubServiceClient client)
            throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        long now = System.nanoTime();
        // The times are compared by difference, not with <, so the check stays right even if
        // System.nanoTime() wraps. A change of server also forces a new token, because a token
        // from one server is not reused on another.
        if (token == null || now - validUntilNanos >= 0 || !client.baseUrl.equals(issuerUrl)) {
            ClubContext context = ((ClubApplication) client.gContext.getApplicationContext()).getContext();
            ClubToken newToken = client.getToken(context);
            if (newToken == null) {
                // The cached token and its expiry are left as they were, so the next call asks the
                // server again.
                return null;
            }
            token = newToken;
            issuerUrl = client.baseUrl;
            // Vigencia 3600 gives now + 3600 s - 30 s, so the token is renewed 3570 s after it was
            // fetched. Any Vigencia of 30 or less expires at once, and every call fetches again.
            validUntilNanos = now + newToken.validSeconds * 1000000000L - RENEW_EARLY_NANOS;
        }
        return token.token;
    }
}
