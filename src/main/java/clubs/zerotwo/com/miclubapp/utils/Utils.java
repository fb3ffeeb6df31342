package clubs.zerotwo.com.miclubapp.utils;

import clubs.zerotwo.com.miclubapp.ClubApplication;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Small helpers shared by the screens and the data classes.
 */
public class Utils {

    private static final Locale LOCALE_PRICE = new Locale("es", "CO");

    /**
     * The server's yes/no flags: only "S" (any case) turns a field on; null or anything else is off.
     */
    public static boolean checkShowServiceField(String value) {
        return value != null && value.trim().equalsIgnoreCase("S");
    }

    /**
     * The app's text for the resource, or the fallback while no application is running.
     */
    public static String getResourceStringContext(int resId, String fallback) {
        ClubApplication application = ClubApplication.getInstance();
        return application != null ? application.getString(resId) : fallback;
    }

    /**
     * A price with thousands separators, with two decimals only when the club allows them
     * ("12500" gives "12.500"); a value that is not a number is shown as it came.
     */
    public static String getPriceValue(String value, boolean decimal) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance(LOCALE_PRICE);
            format.setMinimumFractionDigits(decimal ? 2 : 0);
            format.setMaximumFractionDigits(decimal ? 2 : 0);
            return format.format(new BigDecimal(value.trim()));
        } catch (RuntimeException e) {
            return value;
        }
    }
}
