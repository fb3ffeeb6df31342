package clubs.zerotwo.com.miclubapp.managers;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes what the app sends and keeps of the member: Base64 (no line wrap) of the UTF-8 text.
 */
public class SCManager {

    private static final SCManager instance = new SCManager();

    public static SCManager getInstance() {
        return instance;
    }

    public String ednc(String text) {
        // NO_WRAP keeps the result on one line with no trailing newline, so "ab" becomes "YWI=".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Android's Base64.decode throws IllegalArgumentException when the text is not valid Base64.
     */
    public String decnc(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * The login data: user and password joined by '|', then encoded.
     */
    public String createDatAndEnc(String user, String password) {
        // Neither part is escaped, so user "a" and password "b" give "a|b" and then "YXxi".
        return ednc(user + "|" + password);
    }
}
