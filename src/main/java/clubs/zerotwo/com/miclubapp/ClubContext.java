package clubs.zerotwo.com.miclubapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSplashApp;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoServer;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.DataCalculateHandicap;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservation;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's state: the session, the club's settings from getSystemParameters and the values the
 * modules keep between screens. Everything is stored in the SharedPreferences "ClubContext"
 * (complex values as JSON) except the reservation being made, which lives only in memory.
 * Where ClubConstants names a key for a value, the same key text is used.
 */
public class ClubContext {

    private static final String USER_MEMBER_TYPE = "Socio";
    private static final String USER_EMPLOYEE_TYPE = "Empleado";

    // session and member
    private static final String CREDENTIALS = "USER_PREFERENCES_KEY";
    private static final String CLUB_ID = "CLUB_ID_PREFERENCES_KEY";
    private static final String MEMBER_INFO = "MEMBER_INFO";
    private static final String CHANGED_PASSWORD = "IS_CHANGED_PASSWORD";
    private static final String CHANGED_SECOND_PASSWORD = "IS_CHANGED_SECOND_PASSWORD";
    private static final String FIREBASE_TOKEN = "FIREBASE_TOKEN";

    // club settings
    private static final String SPLASHES = "SPLASH_PREFERENCES_KEY";
    private static final String CURRENT_SPLASH = "CURRENT_SPLASH_KEY";
    private static final String SPLASH_TIME = "SPLASH_TIME";
    private static final String VERSION_NEED_UPDATE = "VERSION_NEED_UPDATE_KEY";
    private static final String VERSION_URL = "VERSION_URL_KEY";
    private static final String VERSION_MESSAGE = "VERSION_MESSAGE_KEY";
    private static final String VERSION_CODE = "VERSION_CODE_KEY";
    private static final String COLOR_APP = "COLOR_APP_KEY";
    private static final String LOGO_APP = "LOGO_APP_KEY";
    private static final String PHONE_CLUB = "PHONE_CLUB";
    private static final String GUEST_LABEL = "GUEST_LABEL";
    private static final String ALLOW_PRE_EXIT = "ALLOW_PRE_EXIT";
    private static final String ALLOW_SECURITY_SOCIAL_CHECK = "ALLOW_SECURITY_SOCIAL_CHECK";
    private static final String SECURITY_SOCIAL_LABEL = "SECURITY_SOCIAL_LABEL";
    private static final String ALLOW_COMMENTS_CONTRACTS = "ALLOW_COMENTS_CONTRACTS";
    private static final String PHOTO_ERROR_MESSAGE = "PHOTO_ERROR_MESSAGE";
    private static final String CHANGE_PASSWORD_EMAIL_REQ = "IS_CHANGED_PASSWORD_EMAIL_REQ";
    private static final String GEO_GENERAL = "GEO_GENERAL";
    private static final String DRAWER_MODULES = "DRAWER_MODULES";
    private static final String CENTER_MODULES = "CENTER_MODULES";

    // modules
    private static final String SHOW_POLL_DIALOG = "SHOW_POLL_DIALOG";
    private static final String SHOW_SCORE_POLL_DIALOG = "SHOW_SCORE_POLL_DIALOG";
    private static final String SHOW_VACCINE_TUTORIAL = "SHOW_VACCINE_TUTORIAL";
    private static final String CLASSIFIED_CONFIG = "CLASSIFIED_CONFIG";
    private static final String DIAGNOSIC_HISTORY = "DIAGNOSIC_HISTORY";
    private static final String CONTACTS_HISTORY = "CONTACTS_HISTORY";
    private static final String LOCAL_RESERVATION_NOTIFICATION = "LOCAL_RESERVATION_NOTIFICATION_";
    private static final String FEDEGOLF_CONFIGURATION = "FEDEGOLF_CONFIGURATION";
    private static final String FEDEGOLF_HANDICAP = "FEDEGOLF_HANDICAP";
    private static final String FEDEGOLF_CLUB_ID = "FEDEGOLF_CLUB_ID";
    private static final String FEDEGOLF_BRAND_ID = "FEDEGOLF_BRAND_ID";
    private static final String FEDEGOLF_FIELD_ID = "FEDEGOLF_FIELD_ID";
    private static final String FEDEGOLF_CLUB_NAME = "FEDEGOLF_CLUB_NAME";
    private static final String FEDEGOLF_BRAND_NAME = "FEDEGOLF_BRAND_NAME";
    private static final String FEDEGOLF_FIELD_NAME = "FEDEGOLF_FIELD_NAME";

    private final SharedPreferences prefs;

    /**
     * Wrappers are stored through their fields (their @JsonProperty names), so they read back as
     * they were written; keys a wrapper does not know are skipped.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private Object currentReservation;
    private ClubReservation currentDetailReservation;

    public ClubContext(Context context) {
        prefs = context.getSharedPreferences("ClubContext", Context.MODE_PRIVATE);
    }

    // ---- session ----

    /**
     * Keeps the encoded login data (SCManager.createDatAndEnc) and the member's club; from then
     * on the session is logged in.
     */
    public void logaxz(Context context, String encodedUserAndPassword, String idClub) {
        putString(CREDENTIALS, encodedUserAndPassword, CLUB_ID, idClub);
    }

    public boolean isax(Context context) {
        return !TextUtils.isEmpty(getString(CREDENTIALS));
    }

    /**
     * The user of the stored login data; null when logged out.
     */
    public String getax(Context context) {
        return credential(0);
    }

    /**
     * The password of the stored login data; null when logged out.
     */
    public String getaz(Context context) {
        return credential(1);
    }

    private String credential(int part) {
        String encoded = getString(CREDENTIALS);
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        String[] userAndPassword = SCManager.getInstance().decnc(encoded).split("\\|", 2);
        return part < userAndPassword.length ? userAndPassword[part] : "";
    }

    /**
     * Logs out: forgets the login data, the member and the password-change flags.
     */
    public void cleanDataLogin(Context context) {
        prefs.edit().remove(CREDENTIALS).remove(MEMBER_INFO)
                .remove(CHANGED_PASSWORD).remove(CHANGED_SECOND_PASSWORD).apply();
        currentReservation = null;
        currentDetailReservation = null;
    }

    public void writeMemberInfo(ClubMember member) {
        putJson(MEMBER_INFO, member);
    }

    /**
     * The member stored at the last login or refresh, or null. The context is not needed.
     */
    public ClubMember getMemberInfo(Context context) {
        return getJson(MEMBER_INFO, ClubMember.class);
    }

    public String getIdDBMember() {
        ClubMember member = getMemberInfo(null);
        return member == null ? null : member.idMember;
    }

    /**
     * "Empleado" when the stored member is an employee, else "Socio".
     */
    public String getUserType() {
        ClubMember member = getMemberInfo(null);
        return member != null && USER_EMPLOYEE_TYPE.equalsIgnoreCase(member.userType)
                ? USER_EMPLOYEE_TYPE : USER_MEMBER_TYPE;
    }

    /**
     * The request key that carries the user's id.
     */
    public String getKeyParamWSUserId() {
        return USER_EMPLOYEE_TYPE.equals(getUserType()) ? "IDUsuario" : "IDSocio";
    }

    public void setChangedPassword(boolean changed) {
        prefs.edit().putBoolean(CHANGED_PASSWORD, changed).apply();
    }

    public boolean isChangedPassword() {
        return prefs.getBoolean(CHANGED_PASSWORD, false);
    }

    public void setChangedSecondPassword(boolean changed) {
        prefs.edit().putBoolean(CHANGED_SECOND_PASSWORD, changed).apply();
    }

    public boolean isChangedSecondPassword() {
        return prefs.getBoolean(CHANGED_SECOND_PASSWORD, false);
    }

    /**
     * The push token the server accepted for this member.
     */
    public void setFirebaseToken(String token) {
        putString(FIREBASE_TOKEN, token);
    }

    public String getCurrentLocaleLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // ---- club ----

    public String getCurrentIdClub() {
        String idClub = getString(CLUB_ID);
        return TextUtils.isEmpty(idClub) ? ClubLogicConstants.ID_CLUB : idClub;
    }

    /**
     * Keeps the club settings the screens read (flags are the server's "S"/"N").
     */
    public void writeInfoClub(ClubInformation info) {
        if (info == null) {
            return;
        }
        putString(COLOR_APP, info.color,
                LOGO_APP, info.logoClub,
                PHONE_CLUB, info.phoneClub,
                SPLASH_TIME, info.splashTime,
                VERSION_NEED_UPDATE, info.isAppUpdateRequired,
                VERSION_URL, info.appUrl,
                VERSION_MESSAGE, info.versionMessage,
                VERSION_CODE, info.versionCode,
                CHANGE_PASSWORD_EMAIL_REQ, info.isEmailRequiredChangePassword,
                GUEST_LABEL, info.labelGuests,
                ALLOW_PRE_EXIT, info.allowPreExit,
                ALLOW_SECURITY_SOCIAL_CHECK, info.allowSocialSecurityCheck,
                SECURITY_SOCIAL_LABEL, info.labelSocialSecurity,
                ALLOW_COMMENTS_CONTRACTS, info.allowComentContracts,
                PHOTO_ERROR_MESSAGE, info.photoErrorMessage,
                "BIRTHDAY_SHOW", info.showBirthdayMessage,
                "BIRTHDAY_IMAGE", info.birthdayImage,
                "BIRTHDAY_LABEL", info.birthdayLabel,
                "RATING_LABEL", info.ratingTextLabel,
                "RATING_COMMENT_REQUIRED", info.mandatoryCommentDirLabel);
    }

    /**
     * The directory's rating label and whether a rating needs a comment ("S").
     */
    public String getRatingLabel() {
        return getString("RATING_LABEL");
    }

    public boolean isRatingCommentRequired() {
        return isYes("RATING_COMMENT_REQUIRED");
    }

    /**
     * The club's birthday notice (image, button text) while the poll flags are up, else null.
     */
    public String[] getBirthdayNotice() {
        if (!prefs.getBoolean(SHOW_POLL_DIALOG, false) || !isYes("BIRTHDAY_SHOW")) {
            return null;
        }
        return new String[]{getString("BIRTHDAY_IMAGE"), getString("BIRTHDAY_LABEL")};
    }

    /**
     * Keeps the club's texts for the login screen.
     */
    public void writeLabelsLoginHandicap(ClubInformation info) {
        if (info == null) {
            return;
        }
        putString("LABEL_USER", info.userLoginLabel,
                "LABEL_DESC_USER", info.labelUser,
                "LABEL_PASSWORD", info.passwordLoginLabel,
                "LABEL_DESC_PASSWORD", info.labelPassword,
                "FORGET_USER_MESSAGE", info.forgetUserMessage,
                "LABEL_USER_REGISTER", info.laberUserRegister);
    }

    /**
     * The club colour; the application is not needed.
     */
    public String getColorApp(ClubApplication application) {
        return getString(COLOR_APP);
    }

    /**
     * The url of the club logo; the application is not needed.
     */
    public String getLogoApp(ClubApplication application) {
        return getString(LOGO_APP);
    }

    public String getEmergencyPhoneClub() {
        return getString(PHONE_CLUB);
    }

    public void writeSplash(List<ClubSplashApp> splashes) {
        putJson(SPLASHES, splashes);
    }

    /**
     * The stored splashes take turns: each call returns the one after the last returned.
     */
    public ClubSplashApp getNextSplash() {
        ClubSplashApp[] splashes = getJson(SPLASHES, ClubSplashApp[].class);
        if (splashes == null || splashes.length == 0) {
            return null;
        }
        int index = prefs.getInt(CURRENT_SPLASH, 0) % splashes.length;
        prefs.edit().putInt(CURRENT_SPLASH, index + 1).apply();
        return splashes[index];
    }

    /**
     * Seconds the splash is shown; 0 when the club gives no number.
     */
    public int getTimeSplash() {
        try {
            return Integer.parseInt(getString(SPLASH_TIME).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public String getVersionCode() {
        return getString(VERSION_CODE);
    }

    public String getVersionMessage() {
        return getString(VERSION_MESSAGE);
    }

    public String getVersionURL() {
        return getString(VERSION_URL);
    }

    /**
     * The server's flag as given ("S" when the update is required).
     */
    public String isVersionAppUpdateRequired() {
        return getString(VERSION_NEED_UPDATE);
    }

    public boolean isEmailRequiredChangePassword() {
        return isYes(CHANGE_PASSWORD_EMAIL_REQ);
    }

    public String getLabelGuest() {
        return getString(GUEST_LABEL);
    }

    public boolean isAllowPreExit() {
        return isYes(ALLOW_PRE_EXIT);
    }

    public boolean isAllowSecuritySocialCheck() {
        return isYes(ALLOW_SECURITY_SOCIAL_CHECK);
    }

    public String getLabelSecuritySocial() {
        return getString(SECURITY_SOCIAL_LABEL);
    }

    public boolean isAllowCommentsContracts() {
        return isYes(ALLOW_COMMENTS_CONTRACTS);
    }

    public String getPhotoConfirmMessage() {
        return getString(PHOTO_ERROR_MESSAGE);
    }

    public void writeGeoGeneral(ClubGeoServer geoInfo) {
        putJson(GEO_GENERAL, geoInfo);
    }

    public ClubGeoServer getGeoGeneral() {
        return getJson(GEO_GENERAL, ClubGeoServer.class);
    }

    /**
     * Keeps the modules of the side menu and of the home screen.
     */
    public void writeAppModules(List<ClubAppModule> drawerModules, List<ClubAppModule> centerModules) {
        putJson(DRAWER_MODULES, drawerModules);
        putJson(CENTER_MODULES, centerModules);
    }

    public List<ClubAppModule> getAppDrawerModules() {
        return getModules(DRAWER_MODULES);
    }

    public List<ClubAppModule> getAppCenterModules() {
        return getModules(CENTER_MODULES);
    }

    private List<ClubAppModule> getModules(String key) {
        ClubAppModule[] modules = getJson(key, ClubAppModule[].class);
        return modules == null ? new ArrayList<ClubAppModule>() : Arrays.asList(modules);
    }

    // ---- modules ----

    /**
     * Sets whether the poll dialogs are to be shown again.
     */
    public void reStartFlagsForShowPolls(boolean show) {
        prefs.edit().putBoolean(SHOW_POLL_DIALOG, show).putBoolean(SHOW_SCORE_POLL_DIALOG, show).apply();
    }

    /**
     * Whether the vaccine module's tutorial was already shown.
     */
    public void setShowVaccineTutorial(boolean shown) {
        prefs.edit().putBoolean(SHOW_VACCINE_TUTORIAL, shown).apply();
    }

    public boolean isShowVaccineTutorial() {
        return prefs.getBoolean(SHOW_VACCINE_TUTORIAL, false);
    }

    public void setClassifiedConfig(ClassifiedConfig config) {
        putJson(CLASSIFIED_CONFIG, config);
    }

    public ClassifiedConfig getClassifiedConfig() {
        return getJson(CLASSIFIED_CONFIG, ClassifiedConfig.class);
    }

    public void writeDiagnosic(List<ClubHistoryDiagnosic> history) {
        putJson(DIAGNOSIC_HISTORY, history);
    }

    public List<ClubHistoryDiagnosic> getDiagnosic() {
        ClubHistoryDiagnosic[] history = getJson(DIAGNOSIC_HISTORY, ClubHistoryDiagnosic[].class);
        return history == null ? new ArrayList<ClubHistoryDiagnosic>() : Arrays.asList(history);
    }

    public void writeContactsRegister(List<ClubHistoryContactRegister> history) {
        putJson(CONTACTS_HISTORY, history);
    }

    /**
     * Forgets the local notification kept for that reservation.
     */
    public void removeLocalReservationNotification(String idReservation) {
        prefs.edit().remove(LOCAL_RESERVATION_NOTIFICATION + idReservation).apply();
    }

    public void saveConfigFedegolf(ClubFedegolfConfiguration configuration) {
        putJson(FEDEGOLF_CONFIGURATION, configuration);
    }

    public ClubFedegolfConfiguration getFedegolfConfiguration() {
        return getJson(FEDEGOLF_CONFIGURATION, ClubFedegolfConfiguration.class);
    }

    /**
     * Keeps the last handicap calculation: its selection and its result.
     */
    public void writeFedolfDefaultValues(ClubFedegolfClub club, ClubFedegolfBrand brand, ClubFedegolfField field, String handicap) {
        putString(FEDEGOLF_CLUB_ID, club.id, FEDEGOLF_CLUB_NAME, club.name,
                FEDEGOLF_BRAND_ID, brand.id, FEDEGOLF_BRAND_NAME, brand.name,
                FEDEGOLF_FIELD_ID, field.id, FEDEGOLF_FIELD_NAME, field.name,
                FEDEGOLF_HANDICAP, handicap);
    }

    /** The result of a recalculation with the stored selection, which stays as it is. */
    public void writeFedegolfHandicap(String handicap) {
        putString(FEDEGOLF_HANDICAP, handicap);
    }

    /**
     * The selection of the last handicap calculation, or null when there was none.
     */
    public DataCalculateHandicap getDataHandicap() {
        if (TextUtils.isEmpty(getString(FEDEGOLF_CLUB_ID))) {
            return null;
        }
        DataCalculateHandicap data = new DataCalculateHandicap();
        data.idClub = getString(FEDEGOLF_CLUB_ID);
        data.idBrand = getString(FEDEGOLF_BRAND_ID);
        data.idField = getString(FEDEGOLF_FIELD_ID);
        return data;
    }

    public String getFedegolfClub() {
        return getString(FEDEGOLF_CLUB_NAME);
    }

    public String getFedegolfBrand() {
        return getString(FEDEGOLF_BRAND_NAME);
    }

    public String getFedegolfField() {
        return getString(FEDEGOLF_FIELD_NAME);
    }

    public String getHandicap() {
        return getString(FEDEGOLF_HANDICAP);
    }

    /**
     * The reservation being made, handed from one reservation screen to the next.
     */
    public void setCurrentReservation(Object reservation) {
        currentReservation = reservation;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentReservation() {
        return (T) currentReservation;
    }

    /**
     * The service of the reservation being made.
     */
    public void setCurrentDetailReservation(ClubReservation reservation) {
        currentDetailReservation = reservation;
    }

    public ClubReservation getCurrentDetailReservation() {
        return currentDetailReservation;
    }

    // ---- storage ----

    /**
     * Stores key/value pairs; a null value removes its key.
     */
    private void putString(String... keysAndValues) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.apply();
    }

    private String getString(String key) {
        return prefs.getString(key, null);
    }

    private boolean isYes(String key) {
        return "S".equalsIgnoreCase(getString(key));
    }

    private void putJson(String key, Object value) {
        try {
            putString(key, value == null ? null : mapper.writeValueAsString(value));
        } catch (IOException e) {
            Log.d("json_Error", e.toString());
        }
    }

    private <T> T getJson(String key, Class<T> type) {
        String json = getString(key);
        if (json == null) {
            return null;
        }
        try {
            return mapper.readValue(json, type);
        } catch (IOException e) {
            Log.d("json_Error", e.toString());
            return null;
        }
    }
}
