/*
 * Turns an incoming deep-link URI into a launch of the main navigation screen, or of the splash
 * screen when a check fails. onCreate reads the module, submodule, section and detail query
 * parameters. It converts the module name to a numeric index with getIndexModule and puts all four
 * values as string extras on an intent for ClubMainNavigationActivity. Either way the activity
 * starts one other screen with new-task and clear-top flags, then finishes, so it does not stay on
 * the back stack. getIndexModule is a case-insensitive lookup chain that falls back to 0.
 */
package clubs.zerotwo.com.miclubapp.activities.schemes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubSplashActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;

/**
 * Keeps no fields of its own; it reads mContext, a member it inherits from ClubesActivity.
 */
public class ClubSchemeActivity extends ClubesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class setup runs here before mContext is read below.
        super.onCreate(savedInstanceState);
        // getData returns the URI the activity was launched with; all the link's parameters are
        // read from it.
        Uri uri = this.getIntent().getData();
        // The link's parameters are used only when mContext.isax(...) returns true; otherwise they
        // are dropped and the splash screen opens instead.
        if (mContext.isax(getApplicationContext())) {
            // getQueryParameter returns null for an absent key, so submodule, section and element
            // may be null and are then passed on as null extras.
            String submodule = uri.getQueryParameter("submodule");
            String section = uri.getQueryParameter("section");
            // The link's "detail" parameter travels under the ID_ELEMENT key, not under a key
            // named after detail.
            String element = uri.getQueryParameter("detail");
            // Appending "" turns the int into a String, so the extra is text. For example,
            // module=events gives "4", and a missing or unlisted module gives "0".
            String module = getIndexModule(uri.getQueryParameter("module")) + "";
            Intent intent = new Intent(ClubSchemeActivity.this, ClubMainNavigationActivity.class);
            intent.putExtra(ClubMainNavigationActivity.ID_APP_MODULE, module);
            intent.putExtra(ClubMainNavigationActivity.ID_ELEMENT, element);
            intent.putExtra(ClubMainNavigationActivity.ID_SECTION, section);
            intent.putExtra(ClubMainNavigationActivity.ID_SUBMODULE, submodule);
            // Every deep link gets the same PARAM_LAUNCH_ACTIVITY value, NOTIFICATION_QR_ACTIVITY,
            // whatever module it names.
            intent.putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, ClubMainNavigationActivity.NOTIFICATION_QR_ACTIVITY);
            // With NEW_TASK plus CLEAR_TOP, if the target screen already exists in the task, the
            // screens above it are removed rather than stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing means Back does not return to this routing screen, which has no content of
            // its own.
            finish();
        } else {
            // The fallback intent carries no extras, so nothing from the link reaches the splash
            // screen.
            Intent intent = new Intent(ClubSchemeActivity.this, ClubSplashActivity_.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Maps a module name from the link to a numeric module id. Names are compared whole and
     * case-insensitively, and the first match wins. So "news" gives 3, "NEWS_2" gives 66, and
     * "news_4" matches nothing and gives 0.
     */
    private int getIndexModule(String module) {
        // A null or empty name returns 0 here, before any equalsIgnoreCase call is made on it.
        if (TextUtils.isEmpty(module))
            return 0;
        if (module.equalsIgnoreCase("news")) {
            return 3;
        } else if (module.equalsIgnoreCase("card_id")) {
            return 12;
        } else if (module.equalsIgnoreCase("home")) {
            return 11;
        } else if (module.equalsIgnoreCase("events")) {
            return 4;
        } else if (module.equalsIgnoreCase("events_2")) {
            // The ids do not follow the order of the checks. For example, events_2 yields 76 while
            // the next entry, restaurants, yields 7, so each name must be looked up on its own
            // line.
            return 76;
        } else if (module.equalsIgnoreCase("restaurants")) {
            return 7;
        } else if (module.equalsIgnoreCase("reservations")) {
            return 2;
        } else if (module.equalsIgnoreCase("gallery")) {
            return 5;
        } else if (module.equalsIgnoreCase("club")) {
            return 6;
        } else if (module.equalsIgnoreCase("directory")) {
            return 8;
        } else if (module.equalsIgnoreCase("guests")) {
            return 1;
        } else if (module.equalsIgnoreCase("config")) {
            return 9;
        } else if (module.equalsIgnoreCase("emergency")) {
            return 10;
        } else if (module.equalsIgnoreCase("change_pass")) {
            return 13;
        } else if (module.equalsIgnoreCase("pqr")) {
            return 15;
        } else if (module.equalsIgnoreCase("auth_guests")) {
            return 25;
        } else if (module.equalsIgnoreCase("auth_contractors")) {
            return 26;
        } else if (module.equalsIgnoreCase("billing")) {
            return 27;
        } else if (module.equalsIgnoreCase("fedegolf")) {
            return 30;
        } else if (module.equalsIgnoreCase("fedegolf_card")) {
            return 31;
        } else if (module.equalsIgnoreCase("food_delivery")) {
            return 33;
        } else if (module.equalsIgnoreCase("exchage_requests")) {
            return 34;
        } else if (module.equalsIgnoreCase("permissions")) {
            return 35;
        } else if (module.equalsIgnoreCase("hotel")) {
            return 43;
        } else if (module.equalsIgnoreCase("qr_code_reader")) {
            return 45;
        } else if (module.equalsIgnoreCase("classifieds")) {
            return 46;
        } else if (module.equalsIgnoreCase("notifications")) {
            return 44;
        } else if (module.equalsIgnoreCase("web_view_module_1")) {
            return 55;
        } else if (module.equalsIgnoreCase("web_view_module_2")) {
            return 56;
        } else if (module.equalsIgnoreCase("schedule")) {
            return 29;
        } else if (module.equalsIgnoreCase("mailing")) {
            return 59;
        } else if (module.equalsIgnoreCase("polls")) {
            return 58;
        } else if (module.equalsIgnoreCase("club_1")) {
            return 67;
        } else if (module.equalsIgnoreCase("club_2")) {
            return 68;
        } else if (module.equalsIgnoreCase("voting")) {
            return 70;
        } else if (module.equalsIgnoreCase("news_2")) {
            return 66;
        } else if (module.equalsIgnoreCase("pre_exit")) {
            return 71;
        } else if (module.equalsIgnoreCase("benefits")) {
            return 72;
        } else if (module.equalsIgnoreCase("missing_objects")) {
            return 78;
        } else if (module.equalsIgnoreCase("personal_documents")) {
            return 73;
        } else if (module.equalsIgnoreCase("job_vacancies")) {
            return 80;
        } else if (module.equalsIgnoreCase("news_3")) {
            return 81;
        } else if (module.equalsIgnoreCase("about_us")) {
            return 82;
        } else if (module.equalsIgnoreCase("user_profile")) {
            return 83;
        } else if (module.equalsIgnoreCase("doors")) {
            return 84;
        } else if (module.equalsIgnoreCase("valet_parking")) {
            return 85;
        } else if (module.equalsIgnoreCase("self_diagnose")) {
            return 99;
        } else if (module.equalsIgnoreCase("contact_register")) {
            return 100;
        } else if (module.equalsIgnoreCase("food_delivery_2")) {
            return 98;
        } else if (module.equalsIgnoreCase("food_delivery_3")) {
            return 112;
        } else if (module.equalsIgnoreCase("food_delivery_4")) {
            return 113;
        } else if (module.equalsIgnoreCase("working_tools")) {
            return 102;
        } else if (module.equalsIgnoreCase("routes")) {
            return 103;
        } else if (module.equalsIgnoreCase("scored_polls")) {
            return 101;
        } else if (module.equalsIgnoreCase("faqs")) {
            return 105;
        } else if (module.equalsIgnoreCase("mobility")) {
            return 104;
        } else if (module.equalsIgnoreCase("reminders")) {
            return 106;
        } else if (module.equalsIgnoreCase("acknowledge")) {
            return 108;
        } else if (module.equalsIgnoreCase("ia_pago")) {
            return 116;
        } else if (module.equalsIgnoreCase("pasalapagina")) {
            return 115;
        } else if (module.equalsIgnoreCase("candidates")) return 117;
        else if (module.equalsIgnoreCase("labor")) return 118;
        else if (module.equalsIgnoreCase("vaccination")) return 119;
        else if (module.equalsIgnoreCase("qr_code_reader_1")) return 120;
        else if (module.equalsIgnoreCase("delivery_men")) return 121;
        else if (module.equalsIgnoreCase("guests_2")) return 122;
        else if (module.equalsIgnoreCase("fedegolf_scores")) return 125;
        else if (module.equalsIgnoreCase("job_vacancies_2")) return 124;
        else if (module.equalsIgnoreCase("golf_bags")) return 126;
        else if (module.equalsIgnoreCase("working_extra_aid")) return 131;
        else if (module.equalsIgnoreCase("road_safety")) return 134;
        else if (module.equalsIgnoreCase("panic_button")) return 149;
        else if (module.equalsIgnoreCase("gallery_2")) return 150;
        else if (module.equalsIgnoreCase("services_tickets")) return 159;
        else if (module.equalsIgnoreCase("bikes")) return 160;
        else if (module.equalsIgnoreCase("work_checking")) return 163;

        // Any name not in the chain falls back to 0, the same value an empty name gives, so the
        // caller gets "0" for both cases.
        return 0;
    }
}
