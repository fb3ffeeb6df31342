/*
 * Holds the strings the app uses when talking to its server. At the top are a few JSON key names
 * and fixed values, followed by a long run of operation names, mostly lowercase words that begin
 * with get or set. The class has no methods and no instance state. Every member is a public static
 * final String set from a literal, so each one is a compile-time constant that the Java compiler
 * copies into any class that reads it. A changed value therefore takes effect only in classes
 * recompiled against it. The section comments group the constants loosely, and nothing in the code
 * ties a constant to its section.
 */
package clubs.zerotwo.com.miclubapp;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Every member is static,
 * though, so access goes through the class name and an instance would carry nothing of its own.
 */
public class ClubServicesConstants {
    //KEYS PARA GENERAR EL JSON
    public static final String SERVER_APP_TYPE_APP = "TipoApp";
    /**
     * The key texts here mix casing and languages (TipoApp, Dispositivo, AppVersion). JSON object
     * keys are case-sensitive, so TipoApp and tipoapp would be two different keys, and each must
     * be kept exactly as written.
     */
    public static final String SERVER_APP_DEVICE = "Dispositivo";
    public static final String SERVER_APP_VERSION = "AppVersion";
    /**
     * Holds a value rather than a key name: the fixed text Android. Because it is a literal
     * constant, it is identical in every build and cannot vary at run time.
     */
    public static final String SERVER_APP_DEVICE_VALUE = "Android";
    public static final String SERVER_USER_TOKEN = "YOUR_SERVER_USER";
    public static final String SERVER_PWD_TOKEN = "YOUR_SERVER_PASSWORD";
    public static final String SERVER_KEY = "YOUR_SERVER_KEY";
    /**
     * Carries a PARAM prefix instead of SERVER and an uppercase value. Like every other member, it
     * is inlined into calling classes at compile time, so changing the text requires recompiling
     * those classes.
     */
    public static final String PARAM_LOCALE = "LANG";
    /**
     * Each operation value from here down contains only ASCII letters and digits, with no spaces,
     * slashes or query characters.
     */
    public static final String SERVER_SPLASH = "siteoption";
    /**
     * Read and write operations often come as get/set pairs on one stem, as with gettoken and
     * settoken. The pairing exists only in the text, and each constant is independent of the
     * other.
     */
    public static final String SERVER_GET_TOKEN = "gettoken";
    public static final String SERVER_SET_TOKEN = "settoken";
    public static final String SERVER_SET_EMPLOYEE_TOKEN = "settokenempleado";
    public static final String SERVER_LOGIN = "getsocio";
    public static final String SERVER_CHANGE_PASSWORD = "setcambiarclave";
    public static final String SERVER_RECOVER_PASSWORD = "getrecuperarclave";
    public static final String SERVER_SET_PROFILE = "setactualizadatossocio";
    public static final String SERVER_INFO_MEMBER = "getinfosocio";
    public static final String SERVER_BENEFICIARIES = "getbeneficiarios";
    public static final String SERVER_STUDENTS_MEMBER = "getestudiantes";
    public static final String SERVER_MEMBERS = "getsociosclub";
    public static final String SERVER_GET_GUEST_MEMBER = "getinvitado";
    /**
     * The value setinvitado is a prefix of several later values, such as setinvitadoservicio and
     * setinvitadoshotel. Only an exact comparison like String.equals tells them apart; a
     * startsWith or contains test would match more than one.
     */
    public static final String SERVER_SET_GUEST_MEMBER = "setinvitado";
    /**
     * The v1 suffix is part of the string itself. The same stem without it would be a different
     * operation name, and other values further down end in v1 or v2 in the same way.
     */
    public static final String SERVER_REMOVE_GUEST_MEMBER = "seteliminarinvitadov1";
    public static final String SERVER_EDIT_GUEST_RESERVATION = "setinvitadoservicio";
    public static final String SERVER_PREVIOUS_GUEST_MEMBER = "getmisinvitados";
    public static final String SERVER_SERVICES = "getservicios";
    public static final String SERVER_GOLF_COURSES_SERVICES = "getcampos";
    public static final String SERVER_SERVICES_RESERVATION_ACTION = "getserviciosadicionales";
    public static final String SERVER_HOURS_SERVICE = "gethoras";
        public static final String SERVER_DATES_SERVICE = "getfechasdisponiblesservicio";

    public static final String SERVER_HOURS_ELEMENTS_SERVICE = "getdisponiblidadfechahora";
    public static final String SERVER_DATE_ELEMENTS_SERVICE = "getdisponiblidadelementoservicio";
    /**
     * These three values use mixed case (getDomiciliariosPendientes and its neighbours), while
     * most others are all lowercase. String.equals is case-sensitive, so lowercasing them before
     * comparing or sending would produce a different name.
     */
    public static final String SERVER_DELIVERY_GET_PENDINGS = "getDomiciliariosPendientes";
    public static final String SERVER_DELIVERY_GET_SEARCH = "getDomiciliariosBuscador";
    public static final String SERVER_DELIVERY_GET_HISTORY = "getHistorialDomiciliarios";
    public static final String SERVER_SAVE_DELIVERY_MEN = "setdomiciliario";
    /**
     * The value getpresalida shares its stem with setpresalida, declared under the hotel section.
     * Only the leading get or set separates the two texts.
     */
    public static final String SERVER_GUEST_TAG = "getpresalida";

    public static final String SERVER_GET_ROUTES = "getrutas";
    public static final String SERVER_GET_ROUTES_PERSON = "getpersonasruta";
    public static final String SERVER_SET_ROUTE_PERSON = "setingresoruta";

    //METODOS Y PARAMETROS PARA LAS RESERVAS
    public static final String SERVER_SEND_GENERAL_RESERVATION_ACTION = "setreservageneral";
    public static final String SERVER_RESERVATIONS_TURN_TYPES = "gettiporeserva";
    public static final String SERVER_ELEMENT_SERVICES = "getelementos";
    public static final String SERVER_ELEMENTS_HOUR_SERVICES = "getdisponiblidadelemento";
    public static final String SERVER_HOURS_WITHOUT_ELEMENT_SERVICE = "gethoradisponible";
    public static final String SERVER_WEB_MODULE = "getmodulowebview";
    public static final String SERVER_SET_TURN = "setseparareserva";
    public static final String SERVER_SET_WAITING_LIST = "setlistaespera";
    public static final String SERVER_MEMBER_RESERVATIONS = "getreservasocio";

    /**
     * The value getreservasocioinvitado begins with getreservasocio, the value on the line two
     * above. A prefix test on the shorter name would also accept this one.
     */
    public static final String SERVER_MEMBER_IN_GROUP_RESERVATIONS = "getreservasocioinvitado";
    public static final String SERVER_ASSOCIATED_RESERVATIONS = "getreservaasociada";
    public static final String SERVER_GET_CADDIES_RESERVATION = "getcaddiesdisponibles";
    public static final String SERVER_GET_CATEGORY_CADDIES_RESERVATION = "getcategoriascaddies";
    public static final String SERVER_SEND_GOLF_RESERVATION_ACTION = "setreservagolf";
    public static final String SERVER_SEND_PREFERENCES = "setpreferencias";


    //METODOS Y PARAMETROS PARA LAS VACUNAS Y CORONAVIRUS
    public static final String SERVER_GET_VACCINES = "getvacunasv2";
    public static final String SERVER_SAVE_USER_VACCINE_DOSIS = "setvacunacionv2";
    public static final String SERVER_SAVE_CARG_GOV_VACCINE = "setcarnegobierno";
    public static final String SERVER_SAVE_USER_IS_VACCINED = "setvacunadov2";
    public static final String SERVER_GET_CONFIG_VACCINE = "getconfiguracionvacunacionv2";
    public static final String SERVER_GET_INFO_VACCINES = "getinformacionvacunacionv2";
    public static final String SERVER_SAVE_USER_DATE_VACCINE_DOSIS = "setcitavacunacionv2";


    //METODOS Y PARAMETROS PARA LOS COMENTARIOS DE LOS SERVICIOS
    public static final String SERVER_SEND_COMMENT_CANDIDATE_ACTION = "setcomentariopostulado";
    public static final String SERVER_NEWS_CONFIG = "getconfiguracionnoticias";
    public static final String SERVER_CHANGE_SECOND_PASSWORD = "setcambiarsegundaclave";
    public static final String SERVER_SCHOOL_VALIDATE = "validasegundaclave";
    public static final String SERVER_SET_SCHOOL_AUTH = "setautorizacionsalida";
    public static final String SERVER_GET_AUTH = "getmisautorizacionessalida";
    public static final String SERVER_CONTENT_SECTION_CLUB = "getseccionclub";
    public static final String SERVER_GET_MODES = "getmodalidades";

    public static final String SERVER_GET_FLAGS_ACTION = "getverificaaccion";
    public static final String SERVER_SCHEDULE = "getagenda";

    //CLASIFICADOS
    public static final String SERVER_GET_CLASSIFIEDS = "getclasificado";



    //EXTENSION DE PERSONAS DENTRO DEL CLUB
    public static final String SERVER_ACCESS_PARAMETERS = "getparametroacceso";
    public static final String SERVER_GET_FIELDS_ACCESS = "getcampoacceso";
    public static final String SERVER_ACCESS_CONTRACTOR_MEMBER = "getmisautorizacionescontratista";
    public static final String SERVER_ACCESS_PREVIOUS_CONTRACTOR_MEMBER = "getmisautorizacionescontratistaanterior";
    public static final String SERVER_REMOVE_PREVIOUS_CONTRACTOR_MEMBER = "eliminamisautorizacionescontratistaanterior";
    public static final String SERVER_CANCEL_CONTRACTOR_ACCESS = "cancelaautorizacioncontratista";
    /**
     * The anterior values here extend the stems of nearby constants;
     * getmisautorizacionesinvitados, for example, is a prefix of
     * getmisautorizacionesinvitadosanterior. Exact matching is needed to keep each pair apart.
     */
    public static final String SERVER_ACCESS_PREVIOUS_GUEST_MEMBER = "getmisautorizacionesinvitadosanterior";
    public static final String SERVER_ACCESS_REMOVE_PREVIOUS_GUEST_MEMBER = "eliminamisautorizacionesinvitadosanterior";

    public static final String SERVER_ACCESS_GUEST_MEMBER = "getmisautorizacionesinvitados";
    public static final String SERVER_CANCEL_GUEST_ACCESS = "cancelarautorizacioninvitado";
    public static final String SERVER_SET_CONTRACTOR_ACCESS = "setautorizacioncontratista";
    public static final String SERVER_UPDATE_CONTRACTOR_ACCESS = "setcontratistaupdateautorizacion";
    public static final String SERVER_CANCEL_GUEST_INVITATION = "cancelarinvitacion";
    public static final String SERVER_SET_GUEST_ACCESS = "setautorizacioninvitado";
    public static final String SERVER_UPDATE_GUEST_ACCESS = "setautorizacioninvitadoupdate";
    public static final String SERVER_EDIT_SCHOOL_AUTH = "setautorizacionsalidaupdate";
    public static final String SERVER_CANCEL_SCHOOL_AUTH = "cancelaautorizacionsalida";
    public static final String SERVER_GET_SCORE_POLL = "getencuestacalificacion";
    public static final String SERVER_SET_SCORE_POLL = "setrespuestaencuestacalificacion";
    public static final String SERVER_GET_CONFIG_SCORE_POLL = "getconfiguracionencuestacalificacion";
    public static final String SERVER_ACCESS_EMPLOYEE_PARAMETERS = "getparametrosempleados";

    //VOTACION
    public static final String SERVER_GET_VOTING_CONFIG = "getconfiguracionvotacion";
    public static final String SERVER_GET_USER_VOTING = "getvotacion";
    public static final String SERVER_SET_VOTING = "setrespuestavotacion";


    //HOTELERIA
    public static final String SERVER_GET_HOTEL_CONFIG = "getconfiguracionhotel";
    /**
     * The _2 appears only in the Java name; the value itself has no numeric suffix.
     */
    public static final String SERVER_GET_CONFIG_ACCESS_2 = "getconfiguracionautorizaciones" ;
    public static final String SERVER_SET_HOTEL_GUEST = "setinvitadoshotel";
    public static final String SERVER_REMOVE_HOTEL_GUEST = "seteliminainvitadohotel";
    public static final String SERVER_GET_DYN_GUEST_FIELD = "getcamposinvitados";
    public static final String SERVER_GET_DYN_CONTRACTOR_FIELD = "getcamposcontratista";
    public static final String SERVER_CANCEL_REQUEST_VEHICLE = "setcancelarentregarvehiculo";
    public static final String SERVER_SET_REQUEST_VEHICLE = "setsolicitarvehiculo";
    /**
     * Has the same value as SERVER_REMOVE_RESERVATION_ACTION: eliminareservageneral. Both are
     * interned compile-time constants, so == between them is true. They also cannot both be case
     * labels in one switch, because Java rejects duplicate case labels.
     */
    public static final String SERVER_DELETE_GENERAL_RESERVATION = "eliminareservageneral";
    public static final String SERVER_EDIT_SERVICES_GUEST_RESERVATION = "seteditarserviciosreserva";
    public static final String SERVER_DELETE_EXCHANGE = "seteliminarcanje";
    /**
     * The value starts with del, yet another leading verb besides get, set, elimina and cancela.
     */
    public static final String SERVER_REMOVE_RESERVATION_GUEST_ACTION = "delinvitadoservicio";
    public static final String SERVER_SET_HOTEL_RESERVATION = "setreservahotel";
    public static final String SERVER_SET_PAY_HOTEL_TYPE = "settipopagoreservahotel";
    public static final String SERVER_VALIDATE_PAY_HOTEL = "validapagoreservahotel";
    public static final String SERVER_GET_HOTEL_GUEST = "getmisinvitadoshotel";
    public static final String SERVER_GET_HOTEL_RESERVATION = "getmisreservashotel";
    public static final String SERVER_REMOVE_HOTEL_RES_ACTION = "eliminareservahotel";
    public static final String SERVER_GET_REQ_VEHICLES = "getsolicitudentrega";
    public static final String SERVER_GET_VEHICLES = "getvehiculoregistradosocio";
    public static final String SERVER_SET_PRE_EXIT = "setpresalida";
    public static final String SERVER_SET_PRE_EXIT_GUEST = "setpresalidacualquiera";
    public static final String SERVER_SET_PRE_CONTRACT_EXIT = "setpresalidacontratista";
    public static final String SERVER_SET_ENTRY_GUEST = "setentradainvitado";
    /**
     * Unlike SERVER_GET_CONFIG_ACCESS_2, these _2 constants append the digit to the value itself,
     * as in setentradainvitado2. The plain and suffixed forms are therefore different operation
     * names.
     */
    public static final String SERVER_SET_ENTRY_GUEST_2 = "setentradainvitado2";
    public static final String SERVER_SET_EXIT_GUEST = "setsalidainvitado";
    public static final String SERVER_SET_EXIT_GUEST_2 = "setsalidainvitado2";
    public static final String SERVER_VERIFY_DOCUMENT_GUEST = "getinvitadodocumento";
    public static final String SERVER_VERIFY_DOCUMENT_GUEST_2 = "getinvitadodocumento2";
    public static final String SERVER_OBJECTS_GUEST_2 = "getobjetossugeridosinvitado";
    public static final String SERVER_STORY_GUEST_2 = "gethistorialaccesosinvitado";
    /**
     * The two values here differ only after the setentradaobjeto stem: one continues with
     * sexistentesinvitado, the other with nuevoinvitado. Both are otherwise independent strings.
     */
    public static final String SERVER_SET_ACCESS_2_REGISTER_LIST = "setentradaobjetosexistentesinvitado";
    public static final String SERVER_SET_ACCESS_2_CREATE_OBJECT = "setentradaobjetonuevoinvitado";
    public static final String SERVER_SET_EXIT_OBJECT = "setsalidaobjeto";
    /**
     * The value ends in v1, but the value of the V2 constant on the next line carries no v2
     * suffix. For that one, the version appears only in the Java name.
     */
    public static final String SERVER_GET_GUEST_V1_HISTORY = "getingresosalidainvitadov1";
    public static final String SERVER_GET_GUEST_V2_HISTORY = "getingresosalidaautorizacionesinvitados";
    public static final String SERVER_SET_QR_1 = "setqr";
    /**
     * Another value whose v1 suffix is part of the text, so the stem without it would name a
     * different operation.
     */
    public static final String SERVER_GET_CONFIG_GUEST = "getconfiguracioninvitadosv1";
    public static final String SERVER_GET_CONTRACTOR_HISTORY = "getingresosalidaautorizacionescontratista";
    public static final String SERVER_GET_DATES_VALIDATION = "getvalidafecha";
    public static final String SERVER_GET_GAMES_HANDICAP = "getgamesjugador";
    public static final String SERVER_SET_SECURITY = "setseguridadvial";
    public static final String SERVER_GET_SECURITY = "getseguridadvial";
    public static final String SERVER_GET_SECURITY_HISTORY = "gethistorialseguridadvial";
    public static final String SERVER_SET_SECURITY_PHOTO = "setfotosalud";
    public static final String SERVER_SET_CAR = "setcarroseguridadvial";
    public static final String SERVER_GET_SECURITY_CARS = "getcarrosseguridadvial";
    public static final String SERVER_SET_ACTIVE_CAR = "setactivarcarroseguridadvial";
    public static final String SERVER_SET_TICKETS = "settalonera";
    public static final String SERVER_GET_TICKETS_STATE_ACCOUNT = "getestadocuentataloneras";
    public static final String SERVER_SET_TICKETS_PAY_TYPE = "settipopagotalonera";
    public static final String SERVER_GET_TICKETS_SERVICES_CONFIG = "getconfiguraciontaloneras";
    public static final String SERVER_GET_TICKETS_SERVICES = "gettalonerasrevicios";
    public static final String SERVER_REMOVE_TICKET_BUY = "eliminatalonera";
    public static final String SERVER_VALIDATE_TICKETS_BUY = "validapagotalonera";
    /**
     * The name says GET, but the value carnefedegolf begins with neither get nor set. The
     * constant's name and the verb in its value need not agree.
     */
    public static final String SERVER_GET_FEDEGOLF_CARD_USER = "carnefedegolf";
    public static final String SERVER_GET_DETAIL_HANDICAP = "getgamesfedegolf";
    public static final String SERVER_GET_HANDICAP_FEDEGOLF = "gethandicapfedegolf";
    public static final String SERVER_GET_FEDEGOLF_CONFIG = "getconfiguracionfedegolf";
    public static final String SERVER_GET_USER_FEDEGOLF_NAME = "getusuarionombrefedegolf";
    public static final String SERVER_GET_USER_FEDEGOLF_CODE = "getusuariocodigofedegolf";
    public static final String SERVER_GET_FIELD_FEDEGOLF = "getcanchafedegolf";
    public static final String SERVER_GET_BRAND_FEDEGOLF = "getmarcafedegolf";
    public static final String SERVER_GET_CLUB_FEDEGOLF = "getclubfedegolf";
    /**
     * This value spells disponibilidad, while the availability values near the top spell
     * disponiblidad. A text search on either spelling finds only its own group.
     */
    public static final String SERVER_GOLF_ELEMENTS_TEE = "getdisponibilidadcampo";
    public static final String SERVER_SET_CLASSIFIED = "setclasificado";

    /**
     * The value setsolicitudcanje is the write counterpart of getsolicitudcanje, held by
     * SERVER_EXCHANGES_MEMBER further down. The values share a stem even though the Java names do
     * not.
     */
    public static final String SERVER_SET_EXCHANGES = "setsolicitudcanje";
    public static final String SERVER_GET_USER_MAILS = "getcorrespondencia";
    public static final String SERVER_SET_MAIL = "setcorrespondencia";
    public static final String SERVER_GET_USER_MAILS_TYPES = "gettipocorrespondencia";
    public static final String SERVER_SET_MAIL_USER = "setentregacorrespondencia";
    public static final String SERVER_GET_LABELS = "getlabels";
    public static final String SERVER_MAIL_CONFIG = "getconfiguracioncorrespondencia";
    public static final String SERVER_SET_PAY_BILLING_CODE = "setcodigopago";
    /**
     * The value setreserva is the shortest of the reservation operation names. Every other name
     * beginning with setreserva, such as setreservageneral or setreservahotel, would also pass a
     * startsWith test on this one.
     */
    public static final String SERVER_SET_RESERVATION_PAY = "setreserva";
    public static final String SERVER_SET_RESERVATION_PAY_2 = "settipopagoreserva";
    public static final String SERVER_VALIDATE_PAY_RESERVATION = "validapagoreserva";
    public static final String SERVER_SAVE_GUEST_HOTEL = "setagregainvitadohotel";
    public static final String SERVER_EDIT_HOTEL_GUEST = "seteditainvitadohotel";
    /**
     * Shares its value with SERVER_DELETE_GENERAL_RESERVATION. Editing one of the two does not
     * change the other, so callers using different names would then send different operations.
     */
    public static final String SERVER_REMOVE_RESERVATION_ACTION = "eliminareservageneral";
    public static final String SERVER_CLOSE_SESSION = "setcerrarsesion";
    public static final String SERVER_NEWS_EMPLOYEE = "getnoticiasempleados";
    public static final String SERVER_RECOVER_EMPLOYEE_PASSWORD = "getrecuperarclaveempleado";
    public static final String SERVER_CHANGE_EMPLOYEE_PASSWORD = "setcambiarclaveempleado";
    public static final String SERVER_OPEN_DOOR = "setabrirpuerta";
    /**
     * The name reads SET_PQR, but the value is setcodigoqr, which differs from setpqr held by
     * SERVER_SAVE_PQR. The two constants name different operations.
     */
    public static final String SERVER_SET_PQR = "setcodigoqr";
    public static final String SERVER_SAVE_EMPLOYEE_PHOTO = "setfotoempleado";
    public static final String SERVER_SET_EDIT_CLASSIFIED = "seteditaclasificado";
    public static final String SERVER_GET_CLASSIFIEDS_CATEGORIES = "getcatagoriaclasificado";
    public static final String SERVER_SET_ANSWER_CLASSIFIED = "setrespuestaclasificado";
    public static final String SERVER_SET_QUESTION_CLASSIFIED = "setpreguntaclasificado";
    public static final String SERVER_IS_PHOTO_EMPLOYEE_CHANGED = "getactualizarfotoempleado";
    public static final String SERVER_PQR_TYPE_EMPLOYEE = "gettipopqrfuncionario";
    /**
     * The PQR values below vary only in their suffixes (getpqrsociofuncionario, getpqrfuncionario,
     * getpqrasignadafuncionario, getpqrsocio). Each must be matched in full.
     */
    public static final String SERVER_MEMBERS_PQRS = "getpqrsociofuncionario";
    public static final String SERVER_EMPLOYEE_MY_PQRS = "getpqrfuncionario";
    public static final String SERVER_SAVE_ANSWER_PQR = "setpqrrespuesta";
    public static final String SERVER_SAVE_MEMBER_ANSWER_PQR = "setpqrrespuestaparasocio";
    public static final String SERVER_SAVE_OTHER_EMPLOYEE_ANSWER_PQR = "setpqrrespuestaparafuncionario";
    public static final String SERVER_SAVE_EMPLOYEE_ANSWER_PQRS = "setpqrrespuestafuncionario";
    public static final String SERVER_RATING_PQR_EMPLOYEE = "setcalificacionpqrfuncionario";
    public static final String SERVER_CONTACT_MEMBER_COMMENTS = "getcalificaciondirectoriosocios";
    public static final String SERVER_RATING_CONTACT_MEMBER = "setcalificaciondirectoriosocios";
    public static final String SERVER_CONTACTS_REGISTER_HISTORY = "getmisregistroscontactos";
    public static final String SERVER_GET_CONTACT_REGISTER_CONFIG = "getconfiguracionregistrocontacto";
    public static final String SERVER_SET_CONTACT_REGISTER = "setregistrocontacto";
    public static final String SERVER_DIAGNOSTIC_HISTORY = "getmisdiagnosticos";
    public static final String SERVER_GET_FIELDS_DIAGNOSTIC = "getdiagnostico";
    public static final String SERVER_SET_DIAGNOSTIC = "setrespuestadiagnostico";
    public static final String SERVER_GET_FAQ_CATEGORIES = "getcategoriasfaq";
    public static final String SERVER_GET_FAQ_QUESTIONS_CATEGORIES = "getpreguntasfaq";
    public static final String SERVER_SET_FAQ_QUESTION = "setpreguntafaq";
    public static final String SERVER_SET_FAQ_RATING = "setcalificarfaq";
    public static final String SERVER_GET_FAQ_CONFIG = "getconfiguracionfaq";
    public static final String SERVER_EVENTS_EMPLOYEE = "geteventosempleados";
    public static final String SERVER_GALLERIES = "getgaleria";
    /**
     * The value getgaleria, held by SERVER_GALLERIES, is a prefix of both getgaleria2 and
     * getgaleriaempleados. Again, only exact comparison keeps the three apart.
     */
    public static final String SERVER_GALLERIES_2 = "getgaleria2";
    public static final String SERVER_GALLERIES_EMPLOYEE = "getgaleriaempleados";
    public static final String SERVER_PQR_TYPE = "gettipopqr";
    public static final String SERVER_CLUB_AREAS_EMPLOYEE = "getareaclubfuncionario";
    public static final String SERVER_GET_PASALAPAGINA_INFO = "getconfiguracionpasalapagina";
    public static final String SERVER_CONFIG_CLASSIFIEDS = "getconfiguracionclasificado";
    public static final String SERVER_SAVE_PQR = "setpqr";
    public static final String SERVER_MEMBER_PQRS = "getpqrsocio";
    public static final String SERVER_PQR_CONFIG = "getconfiguracionpqr";
    public static final String SERVER_RATING_PQR = "setcalificacionpqr";
    public static final String SERVER_CLUB_AREAS = "getareaclub";
    public static final String SERVER_CONTACTS = "getdirectorio";
    public static final String SERVER_CONTACTS_MEMBER = "getdirectoriosocio";
    public static final String SERVER_CONTACT_COMMENTS = "getcalificaciondirectorio";
    public static final String SERVER_RATING_CONTACT = "setcalificaciondirectorio";
    public static final String SERVER_SAVE_PQR_EMPLOYEE = "setpqrfuncionario";
    public static final String SERVER_MY_PERMISSIONS_LABOR = "getmissolicitudeslaborales";
    public static final String SERVER_SAVE_COMPENSATORIES = "setlaboralcompensatorio";
    public static final String SERVER_GET_CONFIG_LABOR = "getconfiguracionlaboral";
    public static final String SERVER_GET_END_DATE_LABOR = "getlaboralcalculafechafin";
    public static final String SERVER_SAVE_LABOR_PERMISSIONS = "setlaboralpermiso";
    public static final String SERVER_SAVE_LABOR_CERTIFIEDS = "setlaboralcertificado";
    public static final String SERVER_SAVE_VACATIONS_PERMISSIONS = "setsolicitudlaboralvacaciones";
    public static final String SERVER_SAVE_VACATIONS = "setlaboralvacaciones";
    public static final String SERVER_VACATIONS_APPROVAL = "getsolicitudeslaboralesporaprobar";
    public static final String SERVER_VACATIONS_APPROVAL_FILTERS = "getfiltrosolicitudeslaboralesporaprobar";
    public static final String SERVER_EDIT_ASSISTANTS_RESERVATION = "seteditaauxiliarreserva";
    public static final String SERVER_EMPLOYEES_PQRS = "getpqrasignadafuncionario";
    /**
     * Read counterpart of setsolicitudcanje, whose Java name is SERVER_SET_EXCHANGES. The Java
     * names do not share a stem, although the values do.
     */
    public static final String SERVER_EXCHANGES_MEMBER = "getsolicitudcanje";
    public static final String SERVER_EXCHANGES_CLUBES = "getlistaclubes";
    public static final String SERVER_GET_USER_POLLS = "getencuesta";
    public static final String SERVER_SET_POLL = "setrespuestaencuesta";
    public static final String SERVER_ADD_MEMBER_FAVORITE = "setsociofavorito";
    public static final String SERVER_GET_FILTER_ELEMENTS_RESERVATION_TEXT = "getfiltroelementoportexto";
    public static final String SERVER_GET_FILTER_ELEMENTS_RESERVATION_LIST = "getfiltroelementoporboton";
    public static final String SERVER_SET_BENEFITS_MEMBER = "setpreferenciasbeneficio";
    public static final String SERVER_GET_BENEFITS_MEMBER = "getseccionsociobeneficio";
    public static final String SERVER_GET_BENEFITS = "getbeneficio";
    public static final String SERVER_GET_CATEGORY_BENEFITS = "getcategoriabeneficio";
    public static final String SERVER_SET_RES_PARTICIPANTS = "setreservacumplida";
    public static final String SERVER_RESTAURANT = "getrestaurante";
    public static final String SERVER_RELEASE_TURN = "setliberareserva";
    public static final String SERVER_RECONFIRM_RESERVATION_ACTION = "setreconfirmareserva";
    /**
     * The value begins with verificar rather than get or set, so it is another operation outside
     * the get/set naming.
     */
    public static final String SERVER_CAN_BE_USER_ADDED_IN_GROUP = "verificarsociogrupo";
    public static final String SERVER_EDIT_GUEST_GROUP_RESERVATION = "setinvitadogruposervicio";
    public static final String SERVER_GET_CANDIDATES = "getpostulados";
    public static final String SERVER_GET_JOBS = "getofertas";
    public static final String SERVER_GET_CANDIDATE_CONFIG = "getconfiguracionpostulados";
    public static final String SERVER_GET_JOB_CONFIG = "getconfiguracionofertas";
    public static final String SERVER_GET_PARKING_CONFIG = "getconfiguracionvalet";
    public static final String SERVER_GET_PQR_STATES = "getestadopqr";
    public static final String SERVER_GET_MISSINGOBJS = "getobjetosperdidos";
    public static final String SERVER_GET_MISSINGOBJ_CATEGORY = "getcategoriaobjetosperdidos";
    public static final String SERVER_GET_MISSINGOBJ_CONFIG = "getconfiguracionobjetosperdidos";
    public static final String SERVER_SET_MISSING = "setobjetoperdido";
    public static final String SERVER_GET_USER_MISSINGOBJS = "getmissolictudesobjetosperdidos";
    public static final String SERVER_SET_DELIVERY_MISSING = "setentregaobjetoperdido";
    public static final String SERVER_GET_DOORS = "getpuertas";
    public static final String SERVER_SET_RECEIVE_VEHICLE = "setrecibirvehiculo";
    public static final String SERVER_SET_DELIVERY_VEHICLE = "setentregarvehiculo";
    public static final String SERVER_SET_REQUEST_MISSING = "setpertenencia";
    public static final String SERVER_GET_BILLING_DETAIL = "getdetallefactura";
    public static final String SERVER_GET_PERSONAL_DOCUMENTS = "getdocumentopersonal";
    public static final String SERVER_SET_PERSONAL_DOCUMENT_READED = "setaceptadocumentopersonal";
    public static final String SERVER_GET_SUBMODULES = "getsubmodulo";
    public static final String SERVER_GET_ADS = "getpublicidad";
    public static final String SERVER_GET_LOCAL_NOTIFICATIONS = "getnoticacionlocal";
    public static final String SERVER_GET_SECURITY_CONFIG = "getconfiguracionseguridadvial";
    public static final String SERVER_SET_ADD_GROUP_RESERVATION = "setinvitadogruporeserva";
    /**
     * The value getfactura is a prefix of getdetallefactura only after its get, not as a whole
     * string. Prefix and exact tests give the same answer for this pair.
     */
    public static final String SERVER_GET_BILLINGS = "getfactura";
    public static final String SERVER_SAVE_USER_SHOW_BIRTHDAY_MESSAGE = "setcumpleanosleido";
    public static final String SERVER_GET_WORKING_TOOLS = "getdotacion";
    public static final String SERVER_SET_WORKING_TOOL = "setrespuestadotacion";
    public static final String SERVER_GET_ASSISTANTS = "getauxiliares";
    public static final String SERVER_UPDATE_JOB = "seteditaoferta";
    public static final String SERVER_SET_JOB = "setoferta";
    public static final String SERVER_SET_APPLY_JOB = "setaplicaroferta";
    public static final String SERVER_SET_PANIC_BUTTON = "setinformacionpanico";
    public static final String SERVER_IS_PHOTO_USER_CHANGED = "getactualizarfotosocio";
    public static final String SERVER_SAVE_USER_PHOTO = "setfotosocio";
    public static final String SERVER_GET_NOTIFICATIONS = "getnotificaciones";
    public static final String SERVER_SET_READ_NOTIFICATION = "setnotificacionleida";
    public static final String SERVER_SET_PAY_PAGO_PROCESS = "settransaccionpago";
    public static final String SERVER_PG_CONFIG = "getconfiguracionpago";

    /**
     * The name has no CONFIG, yet the value starts with getconfiguracion, the same opening as the
     * values of the *_CONFIG constants elsewhere.
     */
    public static final String SERVER_GET_ACKNOWLEDGE = "getconfiguracionreconocimiento";
    public static final String SERVER_GET_ACKNOWLEDGE_CATEGORY = "getcategoriareconocimiento";
    public static final String SERVER_GET_ACKNOWLEDGE_GROUPS = "getgruporeconocimiento";
    public static final String SERVER_GET_ACKNOWLEDGE_HISTORY = "getreconocimientoenviado";
    public static final String SERVER_SET_ACKNOWLEDGE = "setreconocimiento";

    public static final String SERVER_GET_MOBILITY_FIELDS = "getmovilidad";
    public static final String SERVER_SET_MOBILITY = "setrespuestamovilidad";
    /**
     * The values setcheckinglaboral and getmicheckinglaboral do not share an exact stem, because
     * the read value inserts mi. Deriving one from the other by swapping get and set would give
     * getcheckinglaboral, which is not declared here.
     */
    public static final String SERVER_SET_MY_CHECKING_LABOR = "setcheckinglaboral";
    public static final String SERVER_GET_MY_CHECKING_LABOR = "getmicheckinglaboral";
    public static final String SERVER_GET_CHECKING_LABOR_CONFIG = "getconfiguracioncheckinglaboral";
}
