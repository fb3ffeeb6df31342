package clubs.zerotwo.com.miclubapp.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.fontedViews.ClubViewComponent;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.MultiValueMap;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Small helpers shared by the screens and the data classes.
 */
public class Utils {

    /**
     * Colombian Spanish uses "." for thousands and "," for decimals: 12500.5 with decimals gives
     * "12.500,50".
     */
    private static final Locale LOCALE_PRICE = new Locale("es", "CO");

    /**
     * Fonts already read from the assets, by asset path, so each file is loaded once.
     */
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    /**
     * The server's yes/no flags: only "S" (any case) turns a field on; null or anything else is off.
     */
    public static boolean checkShowServiceField(String value) {
        // The value is trimmed, so " s " also counts as on.
        return value != null && value.trim().equalsIgnoreCase("S");
    }

    /**
     * The app's text for the resource, or the fallback while no application is running.
     */
    public static String getResourceStringContext(int resId, String fallback) {
        ClubApplication application = ClubApplication.getInstance();
        // getInstance() is null before the application is created, for example in plain unit
        // tests.
        return application != null ? application.getString(resId) : fallback;
    }

    /**
     * A price with thousands separators, with two decimals only when the club allows them
     * ("12500" gives "12.500"); a value that is not a number is shown as it came.
     */
    public static String getPriceValue(String value, boolean decimal) {
        try {
            // A new NumberFormat is made on each call because NumberFormat instances are not
            // thread-safe.
            NumberFormat format = NumberFormat.getNumberInstance(LOCALE_PRICE);
            format.setMinimumFractionDigits(decimal ? 2 : 0);
            format.setMaximumFractionDigits(decimal ? 2 : 0);
            // BigDecimal keeps the server's digits exactly, without the rounding of a double. A
            // null value throws here and is handed back as null.
            return format.format(new BigDecimal(value.trim()));
        } catch (RuntimeException e) {
            return value;
        }
    }

    /**
     * The club's own label when the server sent one, else the app's default text.
     */
    public static String getStringText(String defaultText, String label) {
        return TextUtils.isEmpty(label) ? defaultText : label;
    }

    /**
     * Gives the club colour to every ClubViewComponent in the tree, the root included, depth
     * first. A null root does nothing.
     */
    public static void setColor(ViewGroup parent, String color) {
        if (parent == null) {
            return;
        }
        if (parent instanceof ClubViewComponent) {
            ((ClubViewComponent) parent).setClubColor(color);
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A child ViewGroup is coloured by the recursive call, which also covers it when it is
            // a ClubViewComponent itself.
            if (child instanceof ViewGroup) {
                setColor((ViewGroup) child, color);
            } else if (child instanceof ClubViewComponent) {
                ((ClubViewComponent) child).setClubColor(color);
            }
        }
    }

    /**
     * The values of a list the server sends as one text ("a,b,c" with "," gives a, b and c);
     * empty pieces are skipped. Null when there is no text.
     */
    public static String[] splitTokenizer(String values, String separator) {
        if (TextUtils.isEmpty(values)) {
            return null;
        }
        // Every character of separator is a delimiter, and pieces are not trimmed: "a,,b" gives a
        // and b, and "a, b" gives "a" and " b".
        StringTokenizer tokenizer = new StringTokenizer(values, separator);
        String[] result = new String[tokenizer.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = tokenizer.nextToken();
        }
        return result;
    }

    /**
     * Adds the chosen file as a file part of the multipart post, under the parameter name the
     * server expects. Nothing is added without a file or a name.
     */
    public static void createParamFile(MultiValueMap<String, Object> params, ChosenFile chosenFile, String key) {
        if (chosenFile == null || TextUtils.isEmpty(chosenFile.getOriginalPath()) || TextUtils.isEmpty(key)) {
            return;
        }
        // A FileSystemResource value makes the post go out as multipart, with the file's bytes as
        // this part.
        params.add(key, new FileSystemResource(chosenFile.getOriginalPath()));
    }

    public static void setTypeFontTextView(TextView textView, Typeface typeface) {
        if (textView != null && typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * A font of the app's assets ("lato/Lato-Bold.ttf"); null when the file can't be read, so the
     * view keeps its own font.
     */
    public static Typeface getTypeFace(Context context, String assetPath) {
        // HashMap is not thread-safe, and the lock also keeps two threads from loading the same
        // font.
        synchronized (TYPEFACES) {
            Typeface typeface = TYPEFACES.get(assetPath);
            // With a null context and nothing cached, the result is null.
            if (typeface == null && context != null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                    // Only fonts that loaded are cached; a failed path is tried again on the next
                    // call.
                    TYPEFACES.put(assetPath, typeface);
                } catch (RuntimeException e) {
                    return null;
                }
            }
            return typeface;
        }
    }

    /**
     * Opens the main navigation on the notification's module, as a link does; a notification
     * without a module opens the home.
     */
    public static void startIntentNotificationFromApp(Context context, ClubNotification notification) {
        Intent intent = new Intent(context, ClubMainNavigationActivity.class);
        // NEW_TASK allows starting from a context that is not an activity. CLEAR_TOP closes any
        // screens above an existing main navigation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, ClubMainNavigationActivity.NOTIFICATION_QR_ACTIVITY);
        intent.putExtra(ClubMainNavigationActivity.ID_APP_MODULE, notification.idModule);
        context.startActivity(intent);
    }
}
