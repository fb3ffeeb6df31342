/*
 * Holds compile-time constants shared across the app: paths to four font files, three
 * module-layout codes, one shared style object, and a long list of string keys and literal values
 * grouped by feature. Nothing here has behaviour. The class only gives these literals single names
 * so other code can refer to them in one place.
 */
package clubs.zerotwo.com.miclubapp;

import clubs.zerotwo.com.miclubapp.fontedViews.style.ClubStyle;
import clubs.zerotwo.com.miclubapp.fontedViews.style.ClubStyleWhite;

/**
 * The class has no instance state and every member is public static final, so all fields are read
 * straight from the class. The int and String constants are inlined where they are used, so
 * changing a value here needs the code that uses it to be recompiled.
 */
public class ClubConstants {

    /**
     * Paths of four Lato font files, given relative to a base folder rather than as bare names.
     * FONT_LIGTH keeps its spelling, and a moved or renamed font file needs its path updated here.
     */
    public static final String FONT_REGULAR = "lato/Lato-Regular.ttf";
    public static final String FONT_BOLD = "lato/Lato-Bold.ttf";
    public static final String FONT_LIGTH = "lato/Lato-Light.ttf";
    public static final String FONT_THIN = "lato/Lato-Thin.ttf";
    /**
     * Three distinct codes, 0, 1 and 2, for where modules are placed. Being plain ints, nothing
     * stops another int from being passed where one of these is expected, so callers must keep to
     * these values.
     */
    public static final int DEFAULT_MODULES = 0;
    public static final int DRAWER_MODULES = 1;
    public static final int CENTER_MODULES = 2;

    //ACCESOS DIRECTOS
    public static final String SPLASH_PREFERENCES_KEY = "SPLASH_PREFERENCES_KEY";
    public static final String CURRENT_SPLASH_KEY = "CURRENT_SPLASH_KEY";
    public static final String USER_PREFERENCES_KEY = "USER_PREFERENCES_KEY";
    public static final String PWD_PREFERENCES_KEY = "PWD_PREFERENCES_KEY";
    public static final String EMAIL_PREFERENCES_KEY = "EMAIL_PREFERENCES_KEY";
    public static final String CLUB_ID_PREFERENCES_KEY = "CLUB_ID_PREFERENCES_KEY";
    public static final String VERSION_NEED_UPDATE_KEY = "VERSION_NEED_UPDATE_KEY";
    public static final String VERSION_URL_KEY = "VERSION_URL_KEY";
    public static final String VERSION_MESSAGE_KEY = "VERSION_MESSAGE_KEY";
    public static final String VERSION_CODE_KEY = "VERSION_CODE_KEY";
    public static final String LABEL_USER_URL_REGISTER = "LABEL_USER_URL_REGISTER";
    public static final String COLOR_APP_KEY = "COLOR_APP_KEY";
    public static final String LOGO_APP_KEY = "LOGO_APP_KEY";
    public static final String RESERVATIONS_HOME_ICON = "RESERVATIONS_HOME_ICON";

    //CLUB STYLE
    public static final ClubStyle STYLE_APP = new ClubStyleWhite();

    //FIREBASE
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    //MESSAGES
    public static final String SHOW_MESSAGE_NOTIFICATION = "SHOW_MESSAGE_NOTIFICATION";
    public static final String WL_ALLOW_SMS = "WL_ALLOW_SMS";
    public static final String WL_MSG_RESERVATION = "WL_MSG_RESERVATION";
    public static final String WL_MSG_ACCEPT_RESERVATION = "WL_MSG_ACCEPT_RESERVATION";
    public static final String WL_MSG_HOTEL = "WL_MSG_HOTEL";
    public static final String WL_MSG_ACCEPT_HOTEL = "WL_MSG_ACCEPT_HOTEL";

    //USER CONFIGURATION
    public static final String LABEL_USER = "LABEL_USER";
    public static final String LABEL_DESC_USER = "LABEL_DESC_USER";
    public static final String LABEL_PASSWORD = "LABEL_PASSWORD";
    public static final String LABEL_DESC_PASSWORD = "LABEL_DESC_PASSWORD";
    public static final String LABEL_USER_REGISTER = "LABEL_USER_REGISTER";
    public static final String FORGET_USER_MESSAGE = "FORGET_USER_MESSAGE";
    public static final String SECTION_USER_ID = "SECTION_USER_ID";
    public static final String IS_CHANGED_PASSWORD = "IS_CHANGED_PASSWORD";
    public static final String IS_CHANGED_SECOND_PASSWORD = "IS_CHANGED_SECOND_PASSWORD";
    public static final String IS_CHANGED_PASSWORD_EMAIL_REQ = "IS_CHANGED_PASSWORD_EMAIL_REQ";


    //USER TYPE
    public static final String USER_MEMBER_TYPE = "Socio";
    public static final String USER_EMPLOYEE_TYPE = "Empleado";
    public static final String ALLOW_HOTEL_OTHER_VALUE = "ALLOW_HOTEL_OTHER_VALUE";

    //USER DATA
    public static final String ALLOW_USER_URL_REGISTER = "ALLOW_USER_URL_REGISTER";
    public static final String MEMBER_CARD_TOP_BG = "MEMBER_CARD_TOP_BG";

    //CELL EVENTS
    public static final String CELL_EVENT_WIDTH = "Ancho";
    public static final String CELL_EVENT_COMPACT = "Compacto";


    //COMMENT DIR
    public static final String MANDATORY_COMMENT_DIR = "MANDATORY_COMMENT_DIR";
    public static final String COMMENT_DIR_LABEL = "COMMENT_DIR_LABEL";

    //IDENTIFICATION
    public static final String CARD_TYPE_IDENTIFICATION = "CARD_TYPE_IDENTIFICATION";

    //AUTO REGISTER
    public static final String AUTO_REGISTER = "AUTO_REGISTER";
    public static final String SIZE_QR_CARD_MEMBER = "SIZE_QR_CARD_MEMBER";


    //VISITANTES
    public static final String LET_GUEST_INVITATION = "LET_GUEST_INVITATION";
    public static final String GUEST_LABEL = "GUEST_LABEL";

    //GEOLOCATION
    public static final String GEO_RANGE = "GEO_RANGE";
    public static final String GEO_LATITUDE = "GEO_LATITUDE";
    public static final String GEO_LONGITUDE = "GEO_LONGITUDE";
    public static final String GEO_MESSAGE = "GEO_MESSAGE";
    public static final String GEO_ISREFERENCED = "GEO_ISREFERENCED";

    //PRE-EXIT
    public static final String PRE_EXIT_LABEL = "PRE_EXIT_LABEL";
    public static final String ALLOW_PRE_EXIT = "ALLOW_PRE_EXIT";

    //RESERVATIONS
    public static final String MY_RESERVATIONS_LABEL = "MY_RESERVATIONS_LABEL";

    //PEOPLE ID
    public static final String ID_CURRENT_USER = "ID_CURRENT_USER";
    public static final String TYPE_CURRENT_USER = "TYPE_CURRENT_USER";

    //PHONE CLUB
    public static final String PHONE_EMERGENCY_CLUB = "PHONE_CLUB";

    //WALK INTO CLUBS
    public static final String ID_CLUB_PARENT = "ID_CLUB_PARENT";
    public static final String ID_CLUB_CHILDRENS = "ID_CLUB_CHILDRENS";

    //TIME PUBLICITY IN HEADER
    public static final String TIME_PUBLICITY_HEADER = "TIME_PUBLICITY_HEADER";
    public static final String TYPE_HEADER = "TYPE_HEADER";
    public static final String ID_AD_HEADER = "ID_AD_HEADER";
    public static final String ID_AD = "ID_AD";

    //DOCUMENTS
    public static final String CHANGE_SECOND_PASSWORD_VOTING_FIELD = "CHANGE_SECOND_PASSWORD_VOTING_FIELD";

    //RATING
    public static final String RATING_TEXT_LABEL = "RATING_TEXT_LABEL";

    //HAND MOVILITY
    public static final String SECURITY_CARD = "SECURITY_CARD";
    public static final String SHOW_MOVILITY_DIALOG = "SHOW_MOVILITY_DIALOG";
    public static final String ALLOW_SECURITY_SOCIAL_CHECK = "ALLOW_SECURITY_SOCIAL_CHECK";
    public static final String SECURITY_SOCIAL_LABEL = "SECURITY_SOCIAL_LABEL";

    //DIAGUNOSIC
    public static final String SHOW_DIAGNOSIC_DIALOG = "SHOW_DIAGNOSIC_DIALOG";
    public static final String DIAGNOSIC_MODULE_REQUEST = "DIAGNOSIC_MODULE_REQUEST";
    public static final String DIAGNOSIC_MODULE_LABEL = "DIAGNOSIC_MODULE_LABEL";

    //TERMS AND CONDITIONS
    public static final String TERMS_CONDITIONS = "TERMS_CONDITIONS";
    public static final String TERMS_LABEL = "TERMS_LABEL";
    public static final String TERMS_FILE = "TERMS_FILE";
    public static final String TERMS_TYPE = "TERMS_TYPE";

    //ABOUT US
    public static final String ABOUT_US_LABEL = "ABOUT_US_LABEL";

    //EDIT PROFILE
    public static final String EDIT_PROFILE_REQUEST = "EDIT_PROFILE_REQUEST";
    public static final String EDIT_PROFILE_LABEL = "EDIT_PROFILE_LABEL";

    //CONTACTS
    public static final String CONTACTS_HISTORY_LAST_DATE = "CONTACTS_HISTORY_LAST_DATE";

    //DIRECCIONES EXTERNAS
    public static final String ALLOW_COMENTS_CONTRACTS   = "ALLOW_COMENTS_CONTRACTS";

    //FEDEGOLF
    public static final String FEDEGOLF_HANDICAP   = "FEDEGOLF_HANDICAP";
    public static final String FEDEGOLF_CLUB_ID   = "FEDEGOLF_CLUB_ID";
    public static final String FEDEGOLF_BRAND_ID   = "FEDEGOLF_BRAND_ID";
    public static final String FEDEGOLF_FIELD_ID   = "FEDEGOLF_FIELD_ID";
    public static final String FEDEGOLF_CLUB_NAME   = "FEDEGOLF_CLUB_NAME";
    public static final String FEDEGOLF_BRAND_NAME   = "FEDEGOLF_BRAND_NAME";
    public static final String FEDEGOLF_FIELD_NAME   = "FEDEGOLF_FIELD_NAME";


    //EJES ANALITYCS
    public static final String MODULE_ANALITYCS = "module";
    public static final String DOCUMENTS_ANALITYCS = "documents";
    public static final String GALLERIES_ANALYTICIS = "galleries";
    public static final String NEWS_ANALYTICIS = "news";
    public static final String EVENTS_ANALYTICIS = "events";
    public static final String RESERVATION_ANALITYCS = "reservation-service";
    public static final String RESTAURANTS_ANALITYCS = "restaurants";

    //SOCIAL
    public static final String VEHICLE_TYPE_ACCESS = "VEHICLE_TYPE_ACCESS";
    public static final String PLATE_LABEL = "PLATE_LABEL";

    //VACCINE
    public static final String SHOW_VACCINE_TUTORIAL = "SHOW_VACCINE_TUTORIAL";
    public static final String QR_INSTRUCTIONS = "QR_INSTRUCTIONS";

    //CONSTANTES COMUNES
    public static final int VERSION_CODE = 43;
    public static final int VERSION_DB_APP = 14;
    public static final String TOKEN_EXPIRES_IN = "TOKEN_EXPIRES_IN";
    public static final String TOKEN_ACCESS = "TOKEN_ACCESS";
    public static final String enda = "enda";
    /**
     * DEVICE_TYPE and TAG_LOG hold values rather than keys. The tag text "CLUB_TAG" differs from
     * its field name.
     */
    public static final String DEVICE_TYPE = "Android";
    public static final String TAG_LOG = "CLUB_TAG";
    public static final String SPLASH_TIME = "SPLASH_TIME";
    /**
     * These two also use camelCase values that do not match their field names.
     */
    public static final String USER_VERSION = "currentVersion";
    public static final String REGISTRATION_LOCAL = "registrationLocal";

    //SOURCE EVENT
    public static final String FILTER_EVENT_CALENDAR = "Calendario";
    public static final String FILTER_EVENT_SEARCHER = "Buscador";

    //REMINDERS
    public static final String REMINDER_LAST_DATE = "REMINDER_LAST_DATE";

    //DIAGNOSTICS
    public static final String DIAGNOSIC_HISTORY_LAST_DATE = "DIAGNOSIC_HISTORY_LAST_DATE";

    //POLLS
    public static final String SHOW_POLL_DIALOG = "SHOW_POLL_DIALOG";
    /**
     * The three dialog flags are each keyed by their own name. These fields give only the key
     * text, not any default value.
     */
    public static final String SHOW_SCORE_POLL_DIALOG = "SHOW_SCORE_POLL_DIALOG";
    public static final String SHOW_BIRTHDAY_DIALOG = "SHOW_BIRTHDAY_DIALOG";

    //FIREBASE TOKEN
    public static final String FIREBASE_TOKEN = "FIREBASE_TOKEN";

    /**
     * This key stands without a group heading but follows the same name-as-value pattern, as does
     * LOGIN_FORGET_USER below.
     */
    public static final String PHOTO_ERROR_MESSAGE = "PHOTO_ERROR_MESSAGE";


    //FORGET USER
    public static final String LOGIN_FORGET_USER = "LOGIN_FORGET_USER";



}
