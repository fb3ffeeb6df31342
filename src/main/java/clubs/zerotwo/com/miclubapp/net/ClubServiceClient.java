package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.homedbManager.ModulesWriteDBManager;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubLogGuest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Configuration;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Guest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Object;
import clubs.zerotwo.com.miclubapp.employees.wrappers.pqr.ClubPQRState;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeConfig;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeGroup;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeHistory;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagHistory;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagPlace;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreConfig;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitCategory;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.CandidateConfig;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.ClubCandidate;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborConfig;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingMember;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubContactRegConfig;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelConfig;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelDate;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelHour;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.OrderUser;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.Product;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.ProductCategory;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMen;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;
import clubs.zerotwo.com.miclubapp.wrappers.doors.ClubSectionDoor;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventConfig;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchange;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeStory;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqCategory;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqConfig;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqQuestion;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ConfigGuestV1;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapDetail;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapGame;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelGuess;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelMemReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResponse;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancy;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancyConfig;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubFilter;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborMyPermissions;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationDate;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubFlagLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubResponseFlagNotification;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailConfig;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailResponse;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailType;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObj;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjCategory;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjConfig;
import clubs.zerotwo.com.miclubapp.wrappers.movility.ClubMovility;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubCommentNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.pasalapagina.PasalapaginaInfo;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayPaGoConfig;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationRes;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayResponse;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolAuth;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudent;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudentResponse;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubVotingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRConfig;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHourResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResTurnType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistant;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistantResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolResHourTeeElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolfCourseResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubResGolfElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.modes.ClubReservationMode;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCategoryCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.routes.ClubRoute;
import clubs.zerotwo.com.miclubapp.wrappers.scorePoll.ClubScorePollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityFormsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubMemberVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubParkingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubReqVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.webview.ClubWebView;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubScorePollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubWorkingToolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;

import com.fenritor.activities.net.DingoHttpComponentsClientHttpRequestFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.Iterator;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

// Client for the club server: fetches club data (guests, members, reservations, mail,
// polls, news and classified settings) through the REST proxy, parses the JSON reply,
// and maps errors.
/**
 * Wraps the club backend's form-post actions. init() must run before any request method, because
 * the mapper and the request factory are set up only there.
 *
 * Client for the club web service. Each call fetches a token, sends the
 * request through the proxy and maps the JSON reply to its wrapper type.
 *
 * Wraps the club web service calls. Each method fetches a token, calls the proxy, reads the JSON
 * envelope with the shared mapper and turns server-side failures into ServerDataException. Every
 * call sends the same app version literal "43", so a version change has to be made in every
 * method.
 *
 * Every public call builds its request the same way: the club id and user type come from the
 * application context, a token is requested from TokenHelper just before the request, and the
 * reply is parsed as a ClubServerResponse envelope. Callers can see four outcomes: a result, null,
 * ServerDataException, or TimeOutException.
 *
 * This client wraps the club web service through the ClubServiceRestPort proxy. Each method
 * follows the same pattern: fetch a token, call one action with the current club id, the constant
 * "43", the device name and the user type, then parse a ClubServerResponse envelope.
 *
 * Client for the club web service. Every call adds the club id, app version, device, user type and
 * user token, then parses the JSON reply into ClubServerResponse. The public methods share one
 * contract. They return the parsed data on success. They throw ServerDataException when the server
 * reports status false. They rethrow IOException for transport errors. They return null when there
 * is no context, no mapper, an empty reply or unparseable JSON. Any other exception becomes a
 * TimeOutException.
 *
 * Wraps the club REST port. Every call adds the club id, app version, device, user type and token,
 * parses the JSON reply into ClubServerResponse and maps failures onto this class's three checked
 * exceptions. Callers must treat a null return as "no usable reply": an absent context, an empty
 * body, a missing mapper or unparseable JSON all end in null.
 *
 * Thin client over ClubServiceRestPort: each method sends one named server action together with
 * the current club id, the fixed "43", the device value and the user type, then reads the JSON
 * reply as a ClubServerResponse envelope. The same rules hold in every method: nothing is sent and
 * null is returned when the Context or Activity is null; an empty reply, or a null mapper, also
 * gives null; a false status throws ServerDataException carrying the server message; and
 * unparseable JSON is logged and gives null.
 *
 * Client for the club web service. Every fetch method follows the same pattern: read club id, user
 * type and token from the ClubContext, call the proxy, parse a ClubServerResponse envelope with
 * Jackson and unwrap its data. A null or empty response body, or a null mapper, makes the method
 * return null without raising anything.
 *
 * Client for club web service actions. Each public method follows the same pattern: fetch a token,
 * call the proxy with an action name, parse a ClubServerResponse wrapping a list, then return the
 * list or its first element.
 *
 * Calls that fetch club configuration, tickets, caddies, bag history and
 * checking-labor data from the server and turn the replies into objects.
 */
public class ClubServiceClient {

    /**
     * Timeouts are in milliseconds, so 30000 is 30 seconds for both connecting and reading.
     */
    private static final int CONNECTION_TIME_OUT = 30000;
    private static final int READ_TIME_OUT = 30000;

    /**
     * Raised when the server answers but its response has status false or no data. The message is
     * the server's own text, or an empty prefix string.
     *
     * Carries the server's own message when the reply parses but its status is false.
     *
     * This is a non-static inner class, so creating one from outside needs an instance of
     * ClubServiceClient. The message holds the server's own message text.
     *
     * Thrown when the server answers with status false or with a success envelope that is missing
     * its data. The message carries the server's own text.
     *
     * This exception is raised when the envelope's status is false. It is an inner class, so it
     * needs an enclosing ClubServiceClient instance to be created outside this class.
     *
     * Excepcion personalizada para usarla cuando el servicio regreso un error
     * de datos
     *
     * Raised when the server answers with status false, or with a null data list where the method
     * requires data. The message carries the server's text.
     *
     * Thrown when the server replies with status false, or with no usable data. The message is the
     * server's own text, so it may be null.
     *
     * Thrown when the server answers with status false, or, in some methods, with status true but
     * no data; it carries the server's message, which may be null.
     *
     * Carries the server's own message when the envelope reports status false or an empty payload;
     * callers can show it to the user as is.
     *
     * Carries the server's message, or the empty error strings, when the server answers with a
     * failing status or without the expected data.
     *
     * Signals a response whose status is false, or, in getContactsRegisterHistory, a success with
     * no data; the message is taken from the server when it sends one.
     *
     * This is an inner class, not a static one, so it can only be created from within an instance
     * of ClubServiceClient. The message passed up is the text supplied by the server.
     *
     * This is an inner class rather than a static nested one, so each instance needs a
     * ClubServiceClient. Outside code must create it with client.new ServerDataException(...).
     */
    public class ServerDataException extends Exception {
        /**
         * The message comes from the server's own message field, joined with the configured prefix
         * where one is used.
         */
        //Constructor that accepts a message
        public ServerDataException(String detailMessage) {
            // The message is the server's text, possibly prefixed as in the caddie call, so it may
            // be null if the reply had no message.
            super(detailMessage);
        }
    }

    /**
     * Request methods throw this for any failure that is not an IOException or a
     * ServerDataException. It carries no message, so callers cannot tell the cause.
     *
     * Thrown for any failure that is not an IOException or a server refusal, including runtime
     * errors such as a null user type. It does not necessarily mean a real timeout.
     *
     * Raised for any unexpected failure during a call, not only for network timeouts. It carries
     * no message and no cause.
     *
     * This has no message or cause. Any unexpected runtime failure inside a request is reported as
     * this type, not only real timeouts.
     *
     * This exception is thrown for any non-IO, non-server failure, not only for timeouts.
     *
     * Excepcion personalizada para usarla directamente como TimeOut.
     *
     * Inner non-static class, so creating one needs a ClubServiceClient instance. Any unexpected
     * failure inside a call is reported as this type, not only timeouts.
     *
     * Raised for any failure that is not an IOException or a ServerDataException. This includes
     * runtime errors such as ClassCastException or IndexOutOfBoundsException, so it does not
     * always mean a timeout.
     *
     * Stands for any unexpected failure during a call, not only a timeout; it carries no message
     * or cause.
     *
     * Raised for any unexpected exception other than IOException, JSON errors and
     * ServerDataException, so unrelated runtime failures also surface under this type.
     *
     * Thrown by every request method when anything other than an IOException or a
     * ServerDataException escapes the try block, so a runtime error in parsing or in the context
     * also surfaces as this type. It is an inner, non-static class, so it needs an enclosing
     * ClubServiceClient instance to be created.
     *
     * Carries no message or cause; callers only learn that some unexpected exception happened
     * during the call.
     *
     * Any exception from the request block other than IOException and ServerDataException is
     * rethrown as this type, whatever its real cause. Its cause and message are not kept.
     *
     * This carries no message or cause. It is thrown for any failure that is not an IOException or
     * a server-reported error, and like ServerDataException it needs an enclosing client instance.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Stays null until init() runs. Every request method checks it and returns null instead of
     * parsing when it is null.
     *
     * When the mapper is null, every method returns null (or false) without parsing, even after
     * the request has already gone out.
     *
     * This mapper is never assigned in the code shown. When it is null, every method skips parsing
     * and returns its default.
     *
     * When this is null, every call skips parsing and returns null, even after the request has
     * been sent.
     *
     * If this mapper is unset, every method skips parsing and returns null even after a successful
     * network call.
     *
     * Without a mapper no reply is parsed, and every method returns null even when the server
     * answered.
     *
     * Every method checks this for null and, if it is, skips parsing and returns null even after a
     * successful network call.
     *
     * When this is null, the response is not parsed and the method returns null even if the server
     * answered.
     */
    // Token Manager
    private ObjectMapper mMapper;
    /**
     * Only getPQRs, getAccessParameters and getBeneficiaries read this field. The other methods
     * take the context from the Activity they are passed.
     *
     * Used by the methods that take no Activity. While it is null, those methods send no request
     * and return null.
     *
     * Only validatePayDelivery and validatePayEvent read this context. If it is unset, those two
     * return null without calling the server.
     *
     * Application context used by the methods that take no Activity; while it is null those
     * methods make no request.
     *
     * Only getConfigContactRegister reads this; while it is null that method returns null without
     * calling the server.
     *
     * When this is null, every method skips the request entirely and returns null.
     */
    Context gContext;
    /**
     * This is the REST port that every action string below is sent through. It is used without a
     * null check, so it must be set before any call is made.
     *
     * Performs the actual HTTP calls and returns the raw response body as a string.
     *
     * This field is not null-checked here. A null value raises a NullPointerException inside the
     * try, which the generic catch turns into a TimeOutException.
     *
     * The interface for connecting with the club server.
     */
    // REST interface
    //Proxy implement the interface.
    ClubServiceRestPort proxy;
    String serverErrorLoginData;

    /**
     * Root URL given to the proxy in init(). Changing it after init() has no effect on the proxy.
     */
    String baseUrl = "https://www.backend.example/services/endpoint.php";

    //////// ---> STRINGS CONFIG SERVER PARAMETERS
    //GENERIC PARAM
    //Parameters Names Server
    String serverAppVersion = "AppVersion";
    /**
     * Parameter names and values sent with every request to identify the calling platform.
     *
     * Form field names and the device value sent with every request; postLocalNotifications uses
     * the three keys directly as form parameter names.
     *
     * These are request parameter names for the POST call. The value for the device parameter is
     * serverDeviceValue.
     *
     * Form field names used by sendPostPayAction. The GET calls pass the values as separate proxy
     * arguments instead.
     */
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    /**
     * The device identifier sent with every request.
     *
     * This value is sent as the device parameter on every request.
     *
     * Sent as the device argument on every request.
     *
     * Sent as the device parameter with every request.
     *
     * This value is sent as the device argument in every request.
     */
    String serverDeviceValue = "Android";
    //END GENERIC PARAM

    //CLUBES ACTION
    //Actions Server
    String serverActionSplash = "siteoption";
    /**
     * Each string below is the value of the "action" parameter that selects a backend operation.
     * They must match the server's spelling exactly, including irregular spellings.
     *
     * Action names that the server recognizes. They are sent as given, so a change here changes
     * which server endpoint is hit.
     *
     * These are the action names the server routes on. Several have an employee variant that is
     * picked when the user type equals "Empleado", ignoring case.
     *
     * The action names below are the server-side identifiers passed as the first proxy argument.
     * They must match the server exactly.
     *
     * Action names the server dispatches on. Changing one changes which server operation runs.
     *
     * Action names passed as the first proxy argument. Each must match an action the server
     * recognizes.
     *
     * Each string is the action name sent to the server for one endpoint. Methods that take
     * serverAction as a parameter use the caller's value instead.
     */
    String serverActionLogin = "getsocio";
    String serverActionInfoMember = "getinfosocio";
    String serverActionRecoverPassword = "getrecuperarclave";
    String serverActionRecoverEmployeePassword = "getrecuperarclaveempleado";
    String serverActionRestaurants = "getrestaurante";
    String serverActionEmployeeGalleries = "getgaleriaempleados";
    String serverActionServices = "getservicios";
    String serverActionElementsService = "getelementos";
    String serverActionDatesService = "getfechasdisponiblesservicio";
    String serverActionElementsDateService = "getdisponiblidadelementoservicio";
    String serverActionGolfCourses = "getcampos";
    String serverActionHoursService = "gethoras";
    String serverActionHoursElementService = "getdisponiblidadelemento";
    String serverActionHoursWithoutElementService = "gethoradisponible";
    String serverActionElementsHourService = "getdisponiblidadfechahora";
    String serverActionMembers = "getsociosclub";
    /**
     * Empty prefix placed in front of the server message in section and news errors. The thrown
     * text then begins with a space.
     *
     * Prefixed to every ServerDataException message, followed by a space and the server's message.
     *
     * This text is put in front of the server's message in every ServerDataException. While it
     * stays empty, the exception text begins with a single space.
     *
     * Prefixed, with a space, to the server message in some ServerDataException texts but not all,
     * so message formats differ between methods.
     *
     * Prefixed to messages in getConfigVoting and getConfigScoringPoll; being empty, those
     * messages start with a single space.
     *
     * Prefixes and fallbacks for ServerDataException messages. Both are empty, so thrown messages
     * are the server text or empty.
     *
     * Both error prefixes are empty, so messages built as serverErrorResponse + " " + message
     * begin with a single space.
     */
    //Prefijo de los mensajes de error que regresa el WS.
    String serverErrorResponse = "";
    String serverActionGolfTeeService = "getdisponibilidadcampo";
    /**
     * Used as the exception message when a successful splash response has null data, so that
     * message is empty.
     *
     * Only getAccessParameters uses this, as the whole message when a successful reply has no
     * data.
     */
    String serverErrorData = "";
    String serverActionMemberReservations = "getreservasocio";
    String serverActionInGroupMemberReservations = "getreservasocioinvitado";
    String serverActionGuestMember = "getinvitado";
    String serverActionMemberPQRS = "getpqrsocio";
    String serverActionClubAreas = "getareaclub";
    String serverActionClubEmployeeAreas = "getareaclubfuncionario";
    String serverActionGetPQRTypes = "gettipopqr";
    String serverActionGetPQREmployeeTypes = "gettipopqrfuncionario";
    String serverActionGetConfigPQR = "getconfiguracionpqr";
    String serverActionIsUserChangedPhoto = "getactualizarfotosocio";
    String serverActionIsEmployeeChangedPhoto = "getactualizarfotoempleado";
    String serverActionCanUserBeAdded = "verificarsociogrupo";
    String serverActionAssistants = "getauxiliares";
    String serverActionModes = "getmodalidades";
    String serverActionAssociatedReservations = "getreservaasociada";
    String serverActionPreviousGuestMember = "getmisinvitados";

    //ACCESS
    String serverActionAccessParameters = "getparametroacceso";
    String serverActionAccessEmployeeParameters = "getparametrosempleados";
    String serverActionBeneficiaries = "getbeneficiarios";
    //END ACCESS

    //BILLINGS
    String serverActionBillings = "getfactura";
    String serverActionBillingDetail = "getdetallefactura";
    //END BILLINGS

    String serverActionHandicapUserCode = "getusuariocodigofedegolf";
    String serverActionHandicapUserName = "getusuarionombrefedegolf";
    String serverActionFedeClub = "getclubfedegolf";
    String serverActionFedeField = "getcanchafedegolf";
    String serverActionFedeBrand = "getmarcafedegolf";
    String serverActionFedegolfCardUser = "carnefedegolf";
    String serverActionFedeHandicap = "gethandicapfedegolf";
    String serverActionFedeGamesHandicap = "getgamesjugador";
    String serverActionFedeDetailHandicap = "getgamesfedegolf";

    //ADS
    //---->>>> ADVERTISING SESSIONS <<<<<<<<<
    String serverActionAds = "getpublicidad";
    //END ADS

    //CANJE
    //Métodos relacionados con el intercambio con otros clubes.
    String serverActionClubExchange = "getlistaclubes";
    //Metodos relacionados con las peticiones de canje
    String serverActionExchangeMember = "getsolicitudcanje";
    //END CANJE

    //---->>>> SCHOOL SESSION SERVICES <<<<<<<<<
    String serverActionSchoolStudents = "getestudiantes";
    String serverActionSchoolValidate = "validasegundaclave";
    String serverActionAuthsMember = "getmisautorizacionessalida";
    String serverActionSchoolDelete = "cancelaautorizacionsalida";

    //HOTEL
    //----->>> HOTEL SESSION SERVICES <<<<<<<<
    String serverActionRoomsHotel = "getvalidafecha";
    String serverActionGuestHotel = "getmisinvitadoshotel";
    //Hotel Res Member action
    String serverActionHotelResMember = "getmisreservashotel";
    String serverActionConfHotel = "getconfiguracionhotel";
    //END HOTEL

    String serverActionMemberNotification = "getnotificaciones";
    String serverActionCategoryClassifieds = "getcatagoriaclasificado";
    String serverActionClassifieds = "getclasificado";
    String serverActionCloseSession = "setcerrarsesion";
    String serverActionValidatePayRes = "validapagoreserva";
    String serverActionValidatePayHotel = "validapagoreservahotel";

    String serverContactComments = "getcalificaciondirectorio";
    String serverContactMemberComments = "getcalificaciondirectoriosocios";
    String serverGetSubmodules = "getsubmodulo";
    String serverActionWebModule = "getmodulowebview";
    /**
     * The two guest-history actions reach different server endpoints but parse into the same
     * ClubHistoryGuest list.
     */
    String serverActionHistoryGuestV1 = "getingresosalidainvitadov1";
    String serverActionHistoryGuestV2 = "getingresosalidaautorizacionesinvitados";
    String serverActionHistoryContractors = "getingresosalidaautorizacionescontratista";
    String serverActionVerifyDocument = "getinvitadodocumento";
    String serverActionGetPQRStates = "getestadopqr";
    String serverActionSchedule = "getagenda";
    String serverGetMail =  "getcorrespondencia";
    String serverGetMailTypes =  "gettipocorrespondencia";
    /**
     * Credentials read by TokenHelper to obtain the token sent with each request.
     */
    String userToken = "YOUR_TOKEN_USER";
    String pwdToken = "YOUR_TOKEN_PASSWORD";
    String actionGetToken = "gettoken";
    String serverGetMailConfig = "getconfiguracioncorrespondencia";
    String serverActionGetNewsConfig = "getconfiguracionnoticias";
    String serverClassifiedConfig = "getconfiguracionclasificado";
    String serverActionSearchTag = "getpresalida";
    String serverGetGuestDynamic = "getcamposinvitados";
    String serverGetCofigGuest = "getconfiguracioninvitadosv1";
    String serverGetContractorDynamic = "getcamposcontratista";
    String serverActionBenefits = "getbeneficio";
    String serverActionCategoryBenefits = "getcategoriabeneficio";
    String serverMissingObjConfig = "getconfiguracionobjetosperdidos";
    String serverActionCategoryMissing = "getcategoriaobjetosperdidos";
    String serverActionMissingObj = "getobjetosperdidos";
    String serverActionMissingUserObj = "getmissolictudesobjetosperdidos";
    String serverActionPersonalDocuments = "getdocumentopersonal";
    String serverRemoveHotelGuest = "seteliminainvitadohotel";
    String serverActionDoors = "getpuertas";
    String serverActionGetReqVehicles = "getsolicitudentrega";
    String serverGetParkingConfig = "getconfiguracionvalet";
    String serverGetVehicles = "getvehiculoregistradosocio";
    String serverActionVotingConfig = "getconfiguracionvotacion";
    String serverActionFieldsAccess = "getcampoacceso";
    String serverActionGetDiagnosicFields = "getdiagnostico";
    String serverActionGetContactRegConfig = "getconfiguracionregistrocontacto";
    String actionWorkingTools = "getdotacion";
    String serverActionGetConfigScorePoll = "getconfiguracionencuestacalificacion";
    String serverActionGetScorePoll = "getencuestacalificacion";
    String serverActionGetRoutes = "getrutas";
    String serverActionGetUsersRoute = "getpersonasruta";
    String setFlagsAction = "getverificaaccion";
    String serverActionGetLocalNotification = "getnoticacionlocal";
    String serverActionLabels = "getlabels";
    String serverActionGetFaqConfig = "getconfiguracionfaq";
    String serverActionCategoryFaq = "getcategoriasfaq";
    String serverActionGetQuestionsFaq = "getpreguntasfaq";
    String serverActionGetMovilityFields = "getmovilidad";
    String serverGetAknowledge = "getconfiguracionreconocimiento";
    String serverGetCategoryAknowledge = "getcategoriareconocimiento";
    String serverGetAknowledgeGroup = "getgruporeconocimiento";
    String serverActionAcknowledgeHistory = "getreconocimientoenviado";
    String serverActionGetReservationsTurnTypes = "gettiporeserva";
    String serverActionGetDiagnosicHistory = "getmisdiagnosticos";
    String serverActionGetPasalapaginaInfo = "getconfiguracionpasalapagina";
    String servergetActionServicesReservation = "getserviciosadicionales";
    String serverActionGetPaGoConfig = "getconfiguracionpago";
    String serverActionCandidatesConfig = "getconfiguracionpostulados";
    String serverActionGetCandidates = "getpostulados";
    String serverActionGetContactsRegisterHistory = "getmisregistroscontactos";
    String serverActionGetConfigVaccine = "getconfiguracionvacunacionv2";
    String serverActionGetVaccines = "getvacunasv2";
    String serverActionGetInfoUserVaccine = "getinformacionvacunacionv2";
    String serverActionGetConfigLabor = "getconfiguracionlaboral";
    String serverActionGetEndDateLabor = "getlaboralcalculafechafin";
    String serverActionGetMyPermissionsLabor = "getmissolicitudeslaborales";
    String serverActionGetVacationsApproval = "getsolicitudeslaboralesporaprobar";
    String serverActionGetVacationsApprovalFilter = "getfiltrosolicitudeslaboralesporaprobar";
    String serverActionGetFilterTextElements = "getfiltroelementoportexto";
    String serverActionGetFilterListElements = "getfiltroelementoporboton";
    String serverActionGetConfigAccess2 = "getconfiguracionautorizaciones";
    String serverActionVerifyDocument2 = "getinvitadodocumento2";
    String serverActionGetStoryAccess2 = "gethistorialaccesosinvitado";
    String serverActionGetObjectsAccess2 = "getobjetossugeridosinvitado";
    String serverActionGetSecurityMovilityConfig = "getconfiguracionseguridadvial";
    String serverActionGetSecurityMovility = "getseguridadvial";
    String serverActionGetSecurityCars = "getcarrosseguridadvial";
    String serverActionGetSecurityMovilityHistory = "gethistorialseguridadvial";
    String serverActionGetConfigFedegolf = "getconfiguracionfedegolf";
    String serverActionGetConfigServicesTickets = "getconfiguraciontaloneras";
    String serverActionGetServicesTickets = "gettalonerasrevicios";
    String serverActionGetStateAccountTickets = "getestadocuentataloneras";
    String serverActionValidateTicketBuy = "validapagotalonera";
    String servergetActionCaddiesReservation = "getcaddiesdisponibles";
    String servergetActionCategoryCaddiesReservation =  "getcategoriascaddies";
    String serverActionGetConfigCheckinLabor = "getconfiguracioncheckinglaboral";
    String serverActionGetMyCheckingLabor = "getmicheckinglaboral";

    /**
     * The order matters here. The custom factory must be installed before the casts, or the
     * timeouts would land on the previous factory. The casts assume
     * DingoHttpComponentsClientHttpRequestFactory is a SimpleClientHttpRequestFactory. If it is
     * not, init() throws ClassCastException, and only after the root URL and factory have already
     * been set.
     */
    public void init() {
        this.mMapper = new ObjectMapper();
        // Lets response keys match wrapper fields regardless of case, so "IDClub" and "idClub"
        // bind to the same field.
        this.mMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
        proxy.setRootUrl(baseUrl);
        DingoHttpComponentsClientHttpRequestFactory factory = new
                DingoHttpComponentsClientHttpRequestFactory(this.gContext);
        // proxy and gContext must already be assigned at this point, or this throws
        // NullPointerException.
        proxy.getRestTemplate().setRequestFactory(factory);
        ((SimpleClientHttpRequestFactory)
                proxy.getRestTemplate().getRequestFactory()).setReadTimeout(READ_TIME_OUT);
        ((SimpleClientHttpRequestFactory)
                proxy.getRestTemplate().getRequestFactory()).setConnectTimeout(CONNECTION_TIME_OUT);
    }

    /**
     * Loads the club configuration and stores it in ClubContext and the module DB. A null activity
     * returns null without a request. An empty or null user id uses the anonymous variant. A
     * non-empty id uses the member variant, keyed by the context's user-id parameter name.
     */
    public ClubInformation getSystemParameters(Activity callerActivity,
                                               String userIdToGetData)
            throws IOException, TimeOutException, ServerDataException {
        ClubInformation clubInformation = null;
        if (callerActivity == null) {
            return null;
        }
        // Nothing is written to the context unless the response parses with status true and has
        // data.
        Log.d("CLUBES_SITEOPTION","site option start");
        ClubApplication etApplication = (ClubApplication) callerActivity.getApplication();
        ClubContext etContext = etApplication.getContext();
        String response;
        try {
            // A failure to get the token lands in the generic handler and becomes
            // TimeOutException.
            String token = TokenHelper.getToken(this);
            if (TextUtils.isEmpty(userIdToGetData)) {
                response = this.proxy.getServerAction(serverActionSplash, etContext.getCurrentIdClub(),
                        "43", serverDeviceValue,
                        etContext.getUserType(), token);
            } else {
                response = this.proxy.getServerMemberUserAction(serverActionSplash, etContext.getCurrentIdClub(),
                        etContext.getKeyParamWSUserId(), userIdToGetData,
                        "43", serverDeviceValue,
                        etContext.getUserType(), token);
            }
            // An empty response, or a null mapper, returns null rather than throwing.
            if (!TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubInformation>> res = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubInformation>>>() {
                });
                // This method does not catch ServerDataException separately. These throws are
                // caught by the generic Exception handler below, so callers receive
                // TimeOutException, not the server message.
                if (res.status != true) {
                    throw new ServerDataException(res.message);
                }
                if (res.data == null) {
                    throw new ServerDataException(serverErrorData);
                }
                // Only the first element is used. An empty list throws IndexOutOfBoundsException,
                // which the generic handler also turns into TimeOutException.
                clubInformation = res.data.get(0);
                // The writes run in this order. If one fails partway, the earlier ones are already
                // stored.
                etContext.writeSplash(clubInformation.splashes);
                etContext.writeGeoGeneral(clubInformation.geoInfo);
                etContext.writeInfoClub(clubInformation);
                etContext.writeLabelsLoginHandicap(clubInformation);
                etContext.writeAppModules(clubInformation.appDrawerModules,clubInformation.appCenterModules);
                ModulesWriteDBManager etDBManager = ModulesWriteDBManager.getInstance();
                // getInstance() may return null when no manager exists. The module refresh is then
                // skipped, but the context writes above remain.
                if(etDBManager!=null){
                    etDBManager.notifyWriteDB();
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("info:json_Error", e.toString());
        } catch (IOException e) {
            Log.d("info:ioexception_Error", e.toString());
            throw e;
        } catch (Exception e) {
            Log.d("info:exception_Error", e.toString());
            throw new TimeOutException();
        }
        return clubInformation;
    }

    /**
     * Fetches the full member record and stores it in the context. A null activity returns null
     * without a request.
     */
    public ClubMember getInfoMember(Activity callerActivity, String userId)
            throws IOException, TimeOutException, ServerDataException {
        ClubMember info = null;
        if (callerActivity != null) {
            ClubApplication etApplication = (ClubApplication) callerActivity.getApplication();
            ClubContext etContext = etApplication.getContext();
            // the member id goes out encoded and the member data comes back encoded
            SCManager scManager = SCManager.getInstance();
            // The id is encoded before it is sent. The server returns the member as an encoded
            // string in data, which is decoded before being parsed as ClubMember.
            String IdEncripted = scManager.ednc(userId);
            try {
                String token = TokenHelper.getToken(this);
                // LinkedMultiValueMap keeps insertion order, so the form fields go out in the
                // order they are added.
                MultiValueMap<String, Object> parts = new LinkedMultiValueMap<String, Object>();
                parts.add("action", serverActionInfoMember);
                parts.add("data", IdEncripted);
                // The version value is the same literal used by every request method. It must be
                // changed everywhere together.
                parts.add(serverAppVersion, "43");
                parts.add(serverDevice, serverDeviceValue);
                parts.add(serverTypeApp, etContext.getUserType());
                parts.add("TokenID", token);
                parts.add("IDClub", etContext.getCurrentIdClub());
                parts.add("LANG", etContext.getCurrentLocaleLanguage());
                String response
                        = proxy.setServerPost(parts);

                if (!TextUtils.isEmpty(response) && this.mMapper != null) {
                    ClubServerResponse res = this.mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                    });
                    // With status true and null data, no exception is thrown and null is returned,
                    // the same as an empty response.
                    if (!res.status) {
                        throw new ServerDataException(res.message);
                    } else if (res.data != null) {
                        // The cast assumes data is a JSON string. Any other shape throws
                        // ClassCastException, which becomes TimeOutException.
                        String decn = scManager.decnc((String) res.data);

                        // Bad JSON after decoding is caught as JsonProcessingException, so it is
                        // logged and null is returned.
                        info = this.mMapper.readValue(decn, new TypeReference<ClubMember>() {
                        });
                        etContext.writeMemberInfo(info);
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return info;
    }

    /**
     * Same request shape as getInfoMember, except the credentials string is sent as given, without
     * encoding. After the member is stored, the same credentials and the returned club id are
     * passed to logaxz.
     */
    public ClubMember login(Activity callerActivity,
                            String userIdAndPassword) throws IOException, TimeOutException,
            ServerDataException {
        ClubMember info = null;
        if (callerActivity != null) {
            ClubApplication etApplication = (ClubApplication) callerActivity.getApplication();
            ClubContext etContext = etApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                MultiValueMap<String, Object> parts = new LinkedMultiValueMap<String, Object>();
                parts.add("action", serverActionLogin);
                parts.add("data", userIdAndPassword);
                parts.add(serverAppVersion, "43");
                parts.add(serverDevice, serverDeviceValue);
                parts.add(serverTypeApp, etContext.getUserType());
                parts.add("TokenID", token);
                parts.add("IDClub", etContext.getCurrentIdClub());
                parts.add("LANG", etContext.getCurrentLocaleLanguage());
                String response
                        = proxy.setServerPost(parts);

                if (!TextUtils.isEmpty(response) && this.mMapper != null) {
                    ClubServerResponse res = this.mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                    });
                    if (!res.status) {
                        throw new ServerDataException(res.message);
                    } else if (res.data != null) {
                        SCManager scManager = SCManager.getInstance();
                        String decn = scManager.decnc((String) res.data);

                        info = this.mMapper.readValue(decn, new TypeReference<ClubMember>() {
                        });
                        etContext.writeMemberInfo(info);
                        // This runs only after a successful decode. A failed or rejected login
                        // leaves the stored session state untouched.
                        etContext.logaxz(callerActivity,userIdAndPassword,info.idClub);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return info;
    }

    /**
     * Returns the parsed response only when status is true. A false status throws
     * ServerDataException with the server's message. A null activity, or an empty response,
     * returns null.
     */
    public ClubServerResponse recoverPassword(Activity callerActivity,
                                              String userId) throws IOException, TimeOutException,
            ServerDataException {
        ClubServerResponse<ClubMember> info = null;
        if (callerActivity != null) {
            try {
                String token = TokenHelper.getToken(this);
                ClubApplication application = (ClubApplication) callerActivity.getApplication();
                ClubContext applicationContext = application.getContext();
                String serverActionTmp = serverActionRecoverPassword;
                // Employees use a separate recovery action. A null user type throws
                // NullPointerException here, which surfaces as TimeOutException.
                if (applicationContext.getUserType().equalsIgnoreCase("Empleado")) {
                    serverActionTmp = serverActionRecoverEmployeePassword;
                }
                String response
                        = this.proxy.recoverPassword(serverActionTmp, userId, applicationContext.getCurrentIdClub(),
                        "43", serverDeviceValue,
                        applicationContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response) && this.mMapper != null) {
                    info = this.mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubMember>>() {
                    });
                    if (info.status) {
                        return info;
                    } else {
                        throw new ServerDataException(info.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return info;
    }

    /**
     * Convenience overload that sends an empty section id. The three-argument version treats it as
     * no section filter.
     */
    public List<ClubSection> getSectionContent(String action,
                                               String moduleId) throws IOException, TimeOutException,
            ServerDataException {
        return this.getSectionContent(action, moduleId, "");
    }

    /**
     * Uses gContext instead of an activity. It returns null when gContext is null or the response
     * is empty. res.data is returned as parsed and may be null even when status is true.
     */
    public List<ClubSection> getSectionContent(String action,
                                               String moduleId,
                                               String sectionId) throws IOException, TimeOutException,
            ServerDataException {
        if (this.gContext != null) {
            // The cast requires the application context to be ClubApplication. Any other type
            // throws ClassCastException, which becomes TimeOutException.
            ClubApplication application = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext etContext = application.getContext();
            String response;
            try {
                String token = TokenHelper.getToken(this);
                response
                        = this.proxy.getServerMemberUserActionModuleID(action,
                        sectionId,
                        etContext.getCurrentIdClub(),
                        etContext.getKeyParamWSUserId(),
                        moduleId,
                        "43", serverDeviceValue,
                        etContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response) && this.mMapper != null) {
                    ClubServerResponse<List<ClubSection>> res = this.mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubSection>>>() {
                    });
                    if (!res.status) {
                        throw new ServerDataException(serverErrorResponse + " " + res.message);
                    }
                    return res.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Like getSectionContent, but sends both the selected section and the list's section id.
     */
    public List<ClubNews> getNews(String action,
                                  String moduleId,
                                  String selectedSectionId,
                                  String selectedSectionIdInList) throws IOException, TimeOutException,
            ServerDataException {
        if (this.gContext != null) {
            ClubApplication application = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext etContext = application.getContext();
            String response;
            try {
                String token = TokenHelper.getToken(this);
                // A null or empty section id is passed through unchanged. Only the pseudo id is
                // cleared.
                String sectionId = selectedSectionId;
                if (!TextUtils.isEmpty(selectedSectionId)) {
                    sectionId = selectedSectionId;
                    // the pseudo section SECTION_USER_ID is sent without a section filter
                    if (selectedSectionId.equals("SECTION_USER_ID")) {
                        sectionId = "";
                    }
                }
                // The list section id is sent as given, even when the pseudo section has cleared
                // sectionId.
                response
                        = this.proxy.getServerMemberUserActionModuleIDSectionAction(action,
                        selectedSectionIdInList,
                        sectionId,
                        etContext.getCurrentIdClub(),
                        etContext.getKeyParamWSUserId(),
                        moduleId,
                        "43", serverDeviceValue,
                        etContext.getUserType(), token);
                // The returned list may be null when the server sends status true without data.
                if (response != null && !TextUtils.isEmpty(response) && this.mMapper != null) {
                    ClubServerResponse<List<ClubNews>> res = this.mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubNews>>>() {
                    });
                    if (!res.status) {
                        throw new ServerDataException(serverErrorResponse + " " + res.message);
                    }
                    return res.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Fetches the comments of one news item. The server answers with a status flag, a message and
     * a data list. The method returns the list when the status is true and throws
     * ServerDataException when it is false. It returns null when gContext is null or the reply
     * cannot be read.
     */
    public List<ClubCommentNews> getCommentNews(String paramId, String userType, String paramSearch, String idNews)
            throws IOException, TimeOutException, ServerDataException {
        if (this.gContext != null) {
            // This cast runs outside the try block. A ClassCastException or NullPointerException
            // here reaches the caller directly rather than becoming TimeOutException.
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                // A token is fetched before every request. If it fails, the catch-all below
                // reports that as a TimeOutException.
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.getServerPageAction(paramId, idNews, paramSearch, clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(), userType, "43", serverDeviceValue, clubContext.getUserType(), ws_token);
                // This if and the mapper check have no braces. An empty or null reply, or a null
                // mMapper, skips parsing and falls through to return null.
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubCommentNews>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubCommentNews>>>(){});
                        // When the status is true, data is returned as it is and may be null. Only
                        // a false status is treated as an error.
                        if (clubServerResponse.status) {
                            return clubServerResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        // Null means one of four things: no context, an empty reply, no mapper, or an unparseable
        // reply. Callers cannot tell which.
        return null;
    }

    /**
     * Lists the current club's restaurants. It follows the same status, exception and null rules
     * as getCommentNews.
     */
    public List<ClubRestaurant> getRestaurants() throws IOException, TimeOutException, ServerDataException {
        if (this.gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.getServerAction(serverActionRestaurants, clubContext.getCurrentIdClub(), "43",
                        serverDeviceValue, clubContext.getUserType(), ws_token);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse<List<ClubRestaurant>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubRestaurant>>>(){});
                        if (clubServerResponse.status == true) {
                            return clubServerResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Loads the event configuration for a client center and section. Unlike the list calls, it
     * also returns null when the status is true but data is absent.
     */
    public EventConfig getEventConfig(String clientCenter, String section) throws IOException, TimeOutException, ServerDataException {
        if (this.gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(clientCenter,
                        clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(),
                        section,
                        "43",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        ws_token);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse<EventConfig> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<EventConfig>>(){});
                        if (clubServerResponse.status == true) {
                            // A successful reply with no data falls out of this block to the final
                            // return null, not to an exception.
                            if (clubServerResponse.data != null) {
                                return clubServerResponse.data;
                            }
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists events for a section and date type, with the same error handling as the other list
     * calls.
     */
    public List<ClubEvents> getEvents(String userType, String paramTypeService, String paramType, String typeDate)
            throws IOException, TimeOutException, ServerDataException {
        if (this.gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);

                // The marker SECTION_USER_ID is sent as an empty string. Any other value,
                // including null or empty, is passed through unchanged.
                if(!TextUtils.isEmpty(paramType)) {
                    if (paramType.equals("SECTION_USER_ID"))
                        paramType = "";
                }
                String response = proxy.getServerSectionDateAction(userType, clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(), paramTypeService, paramType, "43",
                        serverDeviceValue, clubContext.getUserType(), ws_token, typeDate);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse<List<ClubEvents>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubEvents>>>() {
                                });
                        if (clubServerResponse.status == true) {
                            return clubServerResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists galleries. It picks the member or employee action name from the user type stored in
     * the club context.
     */
    public List<ClubGallery> getGalleries(String nameMemberAction, String nameEmployeeAction, String paramTypeService, String paramType)
            throws IOException, TimeOutException, ServerDataException {
        if (this.gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);

                // The marker SECTION_USER_ID is replaced by an empty string before sending, as in
                // getEvents.
                if (!TextUtils.isEmpty(paramType))
                    if (paramType.equals("SECTION_USER_ID"))
                        paramType = "";

                String userType;
                // The match is case-insensitive, so "empleado" also selects the employee action. A
                // null user type throws a NullPointerException, which the catch-all turns into
                // TimeOutException.
                if (clubContext.getUserType().equalsIgnoreCase("Empleado"))
                    userType = nameEmployeeAction;
                else
                    userType = nameMemberAction;

                String response = proxy.getServerSectionAction(userType, clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(), paramTypeService, paramType, "43",
                        serverDeviceValue, clubContext.getUserType(), ws_token);

                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse<List<ClubGallery>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubGallery>>>() {
                                });
                        if (clubServerResponse.status == true) {
                            return clubServerResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists contacts of the given kind. The caller supplies the server action name directly.
     */
    public List<ClubContact> getContacts(String typeAction, String kind_contact)
            throws IOException, TimeOutException, ServerDataException {
        if (this.gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.getServerQueryAction(typeAction, clubContext.getCurrentIdClub(), kind_contact, "43",
                        serverDeviceValue, clubContext.getUserType(), ws_token);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse<List<ClubContact>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubContact>>>() {
                                });
                        if (clubServerResponse.status == true) {
                            return clubServerResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the invited guest with the given id. Activity-based methods take the club context
     * from the activity's application instead of gContext, and return null when the activity is
     * null.
     */
    public List<ClubGuestMember> getMemberGuests(Activity activity, String paramId)
            throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);

                String response = proxy.getServerMemberAction(serverActionGuestMember, clubContext.getCurrentIdClub(),
                        paramId, "43", serverDeviceValue, clubContext.getUserType(), ws_token);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){

                        ClubServerResponse<List<ClubGuestMember>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                                });
                        if (clubServerResponse.status == true) {
                            return clubServerResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the guests this member has invited before. It uses the same request shape as
     * getMemberGuests with a different action name.
     */
    public List<ClubGuestMember> getPreviousGuestMember(Activity activity, String paramId)
            throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberAction(serverActionPreviousGuestMember,
                        clubContext.getCurrentIdClub(), paramId, "43",
                        serverDeviceValue, clubContext.getUserType(), ws_token);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse<List<ClubGuestMember>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                                });
                        if (clubServerResponse.status == true) {
                            return clubServerResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Cancels a guest invitation. It returns the whole parsed response, not just data, so the
     * caller can read the message. It throws ServerDataException when the status is false.
     */
    public ClubServerResponse cancelGuestInvitation(Activity activity, String paramIdLocation, String paramIdInvitedGuest, String paramAction)
            throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.cancelGuestInvitationAction(paramAction, clubContext.getCurrentIdClub(),
                        paramIdLocation, paramIdInvitedGuest, "43",
                        serverDeviceValue, clubContext.getUserType(), ws_token);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        // The raw TypeReference leaves the type of data unspecified. Only status
                        // and message are read here.
                        ClubServerResponse clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {});
                        if (clubServerResponse.status == true)
                            return clubServerResponse;
                        else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Cancels an authorization. Its return and error rules are the same as cancelGuestInvitation.
     */
    public ClubServerResponse cancelAutorization(Activity activity, String paramIdClient, String paramAutorizationId, String paramAction)
            throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.cancelAutorizationAction(paramAction, clubContext.getCurrentIdClub(), paramIdClient,
                        paramAutorizationId, "43",
                        serverDeviceValue, clubContext.getUserType(), ws_token);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {});
                        if (clubServerResponse.status == true)
                            return clubServerResponse;
                        else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the reservation services for a given id. It uses the member-and-user action with the
     * stored WS user id.
     */
    public List<ClubResService> getServices(Activity activity, String paramId)
            throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionServices,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), paramId, "43",
                        serverDeviceValue, clubContext.getUserType(), ws_token);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse<List<ClubResService>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubResService>>>() {});
                        if (clubServerResponse.status == true)
                            return clubServerResponse.data;
                        else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists documents filtered by element type and document prefix kind. The caller supplies the
     * action name.
     */
    public List<ClubFile> getTypeDocuments(String nameTypeElement, String paramTypeElement, String action, String documentPrefixKind)
            throws IOException, TimeOutException, ServerDataException {
        if (this.gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserSubModuleAction(action, clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(), nameTypeElement, paramTypeElement, documentPrefixKind, "43",
                        serverDeviceValue, clubContext.getUserType(), ws_token);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse<List<ClubFile>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubFile>>>() {
                                });
                        if (clubServerResponse.status == true) {
                            return clubServerResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the reservable elements of one service.
     */
    public List<ClubResElement> getElements(Activity activity, String paramId)
            throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.getServerServiceAction(serverActionElementsService,
                        clubContext.getCurrentIdClub(), paramId, "43",
                        serverDeviceValue, clubContext.getUserType(), ws_token);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse<List<ClubResElement>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubResElement>>>() {});
                        if (clubServerResponse.status == true)
                            return clubServerResponse.data;
                        else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Fetches the available dates for a service, center and element. It returns the full response
     * rather than only data.
     */
    public ClubServerResponse<List<ClubResService>> getDates(String paramIdCenter, String param_service_id, String id_element,
                                                 String typeSearch, ClubResFilterElementDate param_dates)
            throws IOException, TimeOutException, ServerDataException {
        if (this.gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.getServerDateServiceAction(serverActionDatesService, param_service_id,
                        clubContext.getCurrentIdClub(), paramIdCenter, id_element, "43",
                        serverDeviceValue, clubContext.getUserType(), ws_token,
                        clubContext.getKeyParamWSUserId(), typeSearch,
                        param_dates == null? "": param_dates.id, param_dates == null? "": param_dates.typeSearch
                );
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse<List<ClubResService>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubResService>>>() {});
                        if (clubServerResponse.status == true) {
                            // A successful reply must carry data here. A null data field is
                            // reported as ServerDataException, not as a null return.
                            if (clubServerResponse.data != null) {
                                return clubServerResponse;
                            } else {
                                throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                            }
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Shared implementation for the text and list filters. The action selects the variant, value
     * is forwarded as the last request argument, and data must be non-null on success.
     */
    private ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesReservation(String action, String serviceId,
                                                                                                  String value, String typeSearch)
            throws IOException, TimeOutException, ServerDataException {
        if (this.gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String ws_token = TokenHelper.getToken(this);
                String response = proxy.getFilterElementInDatesReservation(action, clubContext.getCurrentIdClub(),
                        serviceId, typeSearch, "43", serverDeviceValue, clubContext.getUserType(), ws_token,
                        clubContext.getKeyParamWSUserId(), value);
                if (response != null && !TextUtils.isEmpty(response))
                    if (mMapper != null){
                        ClubServerResponse<List<ClubResFilterElementDate>> clubServerResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubResFilterElementDate>>>() {});
                        if (clubServerResponse.status == true) {
                            // As in getDates, a successful reply without data is treated as a
                            // server error.
                            if (clubServerResponse.data != null) {
                                return clubServerResponse;
                            } else {
                                throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                            }
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * elementId goes into the value position and text into typeSearch. This follows the argument
     * order of getFilterElementInDatesReservation, so keep the two in step if either changes.
     */
    public ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesByTextReservation(String serviceId,
                                                                                                       String elementId, String text)
            throws IOException, TimeOutException, ServerDataException {
        return getFilterElementInDatesReservation(serverActionGetFilterTextElements, serviceId, elementId, text);
    }

    /**
     * The list variant sends an empty typeSearch, with elementId as the value.
     */
    public ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesByListReservation(String serviceId, String elementId)
            throws IOException, TimeOutException, ServerDataException {
        return getFilterElementInDatesReservation(serverActionGetFilterListElements, serviceId, elementId, "");
    }

    /**
     * Returns the first date-element list of the first service in the response. Null comes back
     * when activity is null, the response is empty, the mapper is unset or the JSON cannot be
     * parsed. A malformed body is only logged and does not raise an exception.
     */
    public List<ClubResDateElement> getElementsDate(Activity activity, String date, String hour, int isComplement, String elemente, String idHour, String isReserv) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            List<ClubResDateElement> dateElementRes = null;
            // This cast sits outside the try block, so a ClassCastException here reaches the
            // caller as it is instead of becoming a TimeOutException.
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                // The token is fetched inside the try block, so any unchecked failure in
                // TokenHelper is reported as a TimeOutException.
                String token = TokenHelper.getToken(this);
                String responseEntity = proxy.getServerServiceDateTurnsAction(serverActionElementsDateService, clubContext.getCurrentIdClub(), date, hour, isComplement + "", elemente, idHour, clubContext.getKeyParamWSUserId(), isReserv, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubResService>> response2 = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                        });
                        if (!response2.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response2.message);
                        } else {
                            // Only the first element is checked for null. A null data list or an
                            // empty one fails in get(0), and the catch-all below reports that as a
                            // TimeOutException.
                            if (response2.data.get(0) != null) {
                                dateElementRes = response2.data.get(0).dateElements.get(0);
                            } else {
                                throw new ServerDataException(serverErrorResponse + " " + response2.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return dateElementRes;
        }
        return null;
    }

    /**
     * Returns the golf courses exactly as the server lists them. Here data is passed through
     * without a null check, so a successful response with no data returns null.
     */
    public List<ClubGolfCourseResElement> getGolfCourses(Activity activity, String date, String idServiceDate) throws IOException, TimeOutException, ServerDataException {
        List<ClubGolfCourseResElement> golfCourses = null;

        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String responseEntity = proxy.getServerServiceDateAction(serverActionGolfCourses, clubContext.getCurrentIdClub(), date, idServiceDate, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubGolfCourseResElement>> clubTypesResponse = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<List<ClubGolfCourseResElement>>>() {
                        });
                        if (!clubTypesResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                        }
                        golfCourses = clubTypesResponse.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return golfCourses;
        }
        return null;
    }

    /**
     * Hours for one element. Only the response list of the first entry in data is used. The date
     * and fecha values are both sent to the proxy as separate arguments.
     */
    public List<ClubResHour> getHoursElementService(Activity activity, String date, String idElement, String idService, String fecha) throws IOException, TimeOutException, ServerDataException {
        List<ClubResHour> hoursventRes = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String responseEntity = proxy.getHourElementAction(serverActionHoursElementService, clubContext.getCurrentIdClub(), date, idElement, idService, "43", serverDeviceValue, clubContext.getUserType(), token, clubContext.getKeyParamWSUserId(), fecha);

                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubResHourResponse>> response2 = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {
                        });
                        if (!response2.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response2.message);
                        } else {
                            // A non-null but empty data list still fails in get(0), and the caller
                            // sees that as a TimeOutException.
                            if (response2.data != null) {
                                hoursventRes = response2.data.get(0).response;

                            } else {
                                throw new ServerDataException(serverErrorResponse + " " + response2.message);
                            }
                        }
                    }
                }


            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return hoursventRes;
        }
        return null;
    }

    /**
     * Hours for a service without a chosen element. isComplement is sent as its decimal string,
     * for example 1 becomes "1".
     */
    public List<ClubResHour> getHoursWithoutElementService(Activity activity, String date, String serv, int isComplement, String fecha) throws IOException, TimeOutException, ServerDataException {
        List<ClubResHour> hoursventRes = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            // This is declared outside the try block, but it is only read inside it.
            String responseEntity = null;
            try {
                String token = TokenHelper.getToken(this);
                responseEntity = proxy.getHourWithoutElementAction(serverActionHoursWithoutElementService, clubContext.getCurrentIdClub(), date, serv, isComplement + "", fecha, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubResHourResponse>> response2 = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {
                        });
                        if (!response2.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response2.message);
                        } else {
                            if (response2.data != null) {
                                hoursventRes = response2.data.get(0).response;
                            } else {
                                throw new ServerDataException(serverErrorResponse + " " + response2.message);
                            }
                        }
                    }
                }


            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return hoursventRes;
        }
        return null;

    }

    /**
     * Unlike the element lookups, the hours here are the data list itself and are not wrapped in a
     * response entry.
     */
    public List<ClubResHour> getHoursService(Activity activity, String date, String idServiceDate) throws IOException, TimeOutException, ServerDataException {
        List<ClubResHour> hours = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String responseEntity = proxy.getServerServiceDateAction(serverActionHoursService, clubContext.getCurrentIdClub(), date, idServiceDate, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubResHour>> clubTypesResponse = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<List<ClubResHour>>>() {
                        });
                        if (!clubTypesResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                        } else {
                            if (clubTypesResponse.data != null) {
                                hours = clubTypesResponse.data;
                            } else {
                                throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                            }
                        }
                    }
                }


            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return hours;
        }
        return null;
    }

    /**
     * Elements free at a given date and hour. Only the response of the first entry in data is
     * returned, and an empty data list ends up as a TimeOutException.
     */
    public List<ClubResElement> getElementsHourService(Activity activity, String date, String idHour, String idServiceElement) throws IOException, TimeOutException, ServerDataException {
        List<ClubResElement> elementService = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String responseEntity = proxy.getActionDateHourAction(serverActionElementsHourService, clubContext.getCurrentIdClub(), date, idHour, idServiceElement, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubResElementResponse>> clubTypesResponse = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<List<ClubResElementResponse>>>() {
                        });
                        if (!clubTypesResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                        } else {
                            if (clubTypesResponse.data != null) {
                                elementService = clubTypesResponse.data.get(0).response;
                            } else {
                                throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                            }
                        }
                    }
                }


            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return elementService;
        }
        return null;
    }

    /**
     * Tee elements for a golf course. This follows the same first-entry rule as
     * getElementsHourService.
     */
    public List<ClubGolResHourTeeElement> getElementsGolfService(Activity activity, String date, String idHour, String idServiceElement) throws IOException, TimeOutException, ServerDataException {
        List<ClubGolResHourTeeElement> getListClubElementsGolfEl = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String responseEntity = proxy.getGolfElements(serverActionGolfTeeService, clubContext.getCurrentIdClub(), date, idHour, idServiceElement, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubResGolfElementResponse>> clubTypesResponse = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<List<ClubResGolfElementResponse>>>() {
                        });
                        if (!clubTypesResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                        } else {
                            if (clubTypesResponse.data != null) {
                                getListClubElementsGolfEl = clubTypesResponse.data.get(0).response;
                            } else {
                                throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                            }
                        }
                    }
                }


            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return getListClubElementsGolfEl;
        }
        return null;
    }

    /**
     * Member search. The club id from the context and the idClub argument are both sent, and the
     * proxy gets them as separate values.
     */
    public List<ClubMember> getClubMembersFilter(Activity activity, String surname, String name, String idClub) throws IOException, TimeOutException, ServerDataException {
        List<ClubMember> clubMembers = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String responseEntity = proxy.getSearchMemberServiceQuery(serverActionMembers, clubContext.getCurrentIdClub(), surname, name, idClub, "43", serverDeviceValue, clubContext.getUserType(), token);
                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubMember>> clubTypesResponse = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<List<ClubMember>>>() {
                        });
                        if (!clubTypesResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                        } else {
                            if (clubTypesResponse.data != null) {
                                clubMembers = clubTypesResponse.data;
                            } else {
                                throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return clubMembers;
        }
        return null;
    }

    /**
     * The method can only return true on a real answer. A false status from the server throws
     * ServerDataException. False comes back only when activity is null, the body is empty, the
     * mapper is unset or the JSON fails to parse.
     */
    public boolean isUserValidableForAdd(Activity activity, String date, String time, String idElement) throws IOException, TimeOutException, ServerDataException {
        boolean canUserBeAdded = false;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String responseEntity = proxy.getServerDateReservationValidateAction(serverActionCanUserBeAdded, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), date, time, idElement, "43", serverDeviceValue, clubContext.getUserType(), token);
                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {
                        // The data payload is read as Object and then ignored. Only status and
                        // message are used.
                        ClubServerResponse<Object> canBeAddedResponse = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<Object>>() {
                        });
                        if (!canBeAddedResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + canBeAddedResponse.message);
                        } else {
                            canUserBeAdded = canBeAddedResponse.status;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return canUserBeAdded;
        }
        return false;
    }

    /**
     * Adds the common request fields to the caller's map and then posts it. MultiValueMap.add
     * appends values, so reusing the same map for a second call sends each of these keys twice.
     */
    public ClubServerResponse sendPostPayEventAction(Context context, MultiValueMap multiValueMap) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            // The cast is inside the try block here, so a context that is not a ClubApplication
            // comes out as a TimeOutException.
            ClubContext clubContext = ((ClubApplication) context.getApplicationContext()).getContext();
            multiValueMap.add("IDClub", clubContext.getCurrentIdClub());
            multiValueMap.add(serverAppVersion, "43");
            multiValueMap.add(serverDevice, serverDeviceValue);
            multiValueMap.add(serverTypeApp, clubContext.getUserType());
            multiValueMap.add("TokenID", token);
            multiValueMap.add("LANG", clubContext.getCurrentLocaleLanguage());
            String responseEntity = proxy.setServerPost(multiValueMap);
            // The null test comes after TextUtils.isEmpty, which already returns true for null. So
            // null and "" both lead to a null result.
            if (!TextUtils.isEmpty(responseEntity) && responseEntity != null) {
                if (mMapper != null) {
                    ClubServerResponse<PayResponse> clubSendEventResponse = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<PayResponse>>() {
                    });
                    if (!clubSendEventResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubSendEventResponse.message);
                    } else {
                        // The response is returned only when status is true. A false status
                        // becomes ServerDataException, and the caller never receives a response
                        // object marked as failed.
                        return clubSendEventResponse;
                    }
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * This is the same as sendPostPayEventAction, except that data is read as Object and not as
     * PayResponse.
     */
    public ClubServerResponse sendPostAction(Context context, MultiValueMap multiValueMap) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            ClubContext clubContext = ((ClubApplication) context.getApplicationContext()).getContext();
            multiValueMap.add("IDClub", clubContext.getCurrentIdClub());
            multiValueMap.add(serverAppVersion, "43");
            multiValueMap.add(serverDevice, serverDeviceValue);
            multiValueMap.add(serverTypeApp, clubContext.getUserType());
            multiValueMap.add("TokenID", token);
            multiValueMap.add("LANG", clubContext.getCurrentLocaleLanguage());
            String responseEntity = proxy.setServerPost(multiValueMap);
            if (!TextUtils.isEmpty(responseEntity) && responseEntity != null) {
                if (mMapper != null) {
                    ClubServerResponse<Object> clubSendEventResponse = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<Object>>() {
                    });
                    if (!clubSendEventResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubSendEventResponse.message);
                    } else {
                        return clubSendEventResponse;
                    }
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * This method takes its context from the gContext field instead of an activity. It returns
     * null until that field is set.
     */
    public List<ClubMyEvent> getUserEvents(String id, String currentDate) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            List<ClubMyEvent> userEvents = null;
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The id argument goes in the first proxy position, where the other member calls
                // pass an action name.
                String responseEntity = proxy.getServerMemberAction(id, clubContext.getCurrentIdClub(), currentDate, "43", serverDeviceValue, clubContext.getUserType(), token);
                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyEvent>> clubTypesResponse = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<List<ClubMyEvent>>>() {
                        });

                        if (!clubTypesResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                        } else {
                            userEvents = clubTypesResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return userEvents;
        }
        return null;
    }

    /**
     * Reservations that belong to the member. A successful response with no data returns null, not
     * an empty list.
     */
    public List<ClubMyReservation> getReservations(Activity activity, String idSocio) throws IOException, TimeOutException, ServerDataException {
        List<ClubMyReservation> reservations = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String responseEntity = proxy.getServerMemberAction(serverActionMemberReservations, clubContext.getCurrentIdClub(), idSocio, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyReservation>> clubTypesResponse = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                        });
                        if (!clubTypesResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                        } else {
                            reservations = clubTypesResponse.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return reservations;
        }
        return null;
    }

    /**
     * Reservations where the member takes part in a group. This works like getReservations but
     * uses a different server action.
     */
    public List<ClubMyReservation> getReservationsInGroup(Activity activity, String idSocio) throws IOException, TimeOutException, ServerDataException {
        List<ClubMyReservation> reservations = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String responseEntity = proxy.getServerMemberAction(serverActionInGroupMemberReservations, clubContext.getCurrentIdClub(), idSocio, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (responseEntity != null && !TextUtils.isEmpty(responseEntity)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubMyReservation>> clubTypesResponse = mMapper.readValue(responseEntity, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                        });
                        if (!clubTypesResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + clubTypesResponse.message);
                        } else {
                            reservations = clubTypesResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return reservations;
        }
        return null;
    }

    /**
     * Returns the reservation list for one idHeb and reservation id. Returns null when the
     * activity is null, the reply is empty, the mapper is missing, or the JSON cannot be parsed.
     */
    public List<ClubMyReservation> getReservationById(Activity activity, String idHeb, String idReserva) throws IOException, TimeOutException, ServerDataException {
        List<ClubMyReservation> clubMyReservation;
        ClubServerResponse<List<ClubMyReservation>> resultClubMyReservation;
        if (activity != null) {
            // This cast sits outside the try block, so a ClassCastException here reaches the
            // caller unchanged and does not become a TimeOutException.
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                // The argument order is fixed by the port method: action, club, idHeb, reservation
                // id, then the shared trailing values.
                String result = proxy.getServerMemberActionIdReservation(serverActionMemberReservations, ctx.getCurrentIdClub(),
                        idHeb, idReserva, "43", serverDeviceValue, ctx.getUserType(), newToken);
                // TextUtils.isEmpty already treats null as empty, so the null test here only
                // repeats it.
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        resultClubMyReservation = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                                });
                        // A status of true with null data is passed through, so the caller can get
                        // null here as well.
                        if (resultClubMyReservation.status)
                            clubMyReservation = resultClubMyReservation.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + resultClubMyReservation.message);
                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException. This catch must stay
                // before the IOException catch, or the code will not compile and parse errors
                // would be rethrown instead of turned into null.
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // The catch-all also covers runtime errors such as a NullPointerException from a
                // missing user type or a mapped field. Callers see all of these as
                // TimeOutException.
                throw new TimeOutException();
            }
            return clubMyReservation;
        } else
            return null;
    }

    /**
     * Returns the reservations linked to idReserva. The handling is the same as
     * getReservationById.
     */
    public List<ClubMyReservation> getAssociatedReservations(Activity activity, String idHeb, String idReserva) throws IOException, TimeOutException, ServerDataException {
        List<ClubMyReservation> clubMyReservation;
        ClubServerResponse<List<ClubMyReservation>> resultClubMyReservation;
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                // Here the reservation id comes before idHeb, the reverse of
                // getServerMemberActionIdReservation. Keep this order if the parameters change.
                String result = proxy.getServerServiceAssociateReservationsAction(serverActionAssociatedReservations,
                        ctx.getCurrentIdClub(),
                        idReserva,
                        idHeb,
                        "43",
                        serverDeviceValue,
                        ctx.getUserType(),
                        newToken);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        resultClubMyReservation = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                                });
                        if (resultClubMyReservation.status)
                            clubMyReservation = resultClubMyReservation.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + resultClubMyReservation.message);
                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return clubMyReservation;
        } else
            return null;
    }

    /**
     * Lists PQR types. Employees are sent to the employee action; all other user types use the
     * member action.
     */
    public List<ClubPQRSType> getPQRsTypes(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQRSType> clubPQRTypes;
        ClubServerResponse<List<ClubPQRSType>> resultClubPQRTypes;
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                String action = serverActionGetPQRTypes;
                // A null user type throws an exception here, inside the try block, so the caller
                // gets a TimeOutException.
                if (ctx.getUserType().equalsIgnoreCase("Empleado"))
                    action = serverActionGetPQREmployeeTypes;
                String result = proxy.getServerAction(action,
                        ctx.getCurrentIdClub(),
                        "43",
                        serverDeviceValue,
                        ctx.getUserType(),
                        newToken);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        resultClubPQRTypes = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubPQRSType>>>() {
                                });
                        if (resultClubPQRTypes.status)
                            clubPQRTypes = resultClubPQRTypes.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + resultClubPQRTypes.message);
                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return clubPQRTypes;
        } else
            return null;
    }

    /**
     * The caller supplies the action name. The context comes from gContext, so this method returns
     * null until gContext has been set.
     */
    public List<ClubPQR> getPQRs(String idHeb, String action) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQR> pqrs;
        ClubServerResponse<List<ClubPQR>> resultPQRs;
        if (gContext != null) {
            ClubContext ctx = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                String result = proxy.getServerMemberUserAction(action,
                        ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(),
                        idHeb,
                        "43",
                        serverDeviceValue,
                        ctx.getUserType(),
                        newToken);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        resultPQRs = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubPQR>>>() {
                                });
                        if (resultPQRs.status)
                            pqrs = resultPQRs.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + resultPQRs.message);
                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return pqrs;
        } else
            return null;
    }

    /**
     * Returns only the first element of the list the server sends back.
     */
    public ClubPQR getPQRById(Activity activity, String idHeb, String idPqrs, String action) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse<List<ClubPQR>> resultPQRs;
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                String result = proxy.getServerPQRAction(action,
                        ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(),
                        idHeb,
                        idPqrs,
                        "43",
                        serverDeviceValue,
                        ctx.getUserType(),
                        newToken);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        resultPQRs = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubPQR>>>() {
                                });
                        if (resultPQRs.status)
                            return resultPQRs.data.get(0);
                        else
                            throw new ServerDataException(serverErrorResponse + " " + resultPQRs.message);
                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else
            return null;
    }

    /**
     * Lists club areas. Employees use the employee-area action.
     */
    public List<ClubArea> getClubAreas(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubArea> clubArea;
        ClubServerResponse<List<ClubArea>> resultClubArea;
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                String action = serverActionClubAreas;
                if (ctx.getUserType().equalsIgnoreCase("Empleado"))
                    action = serverActionClubEmployeeAreas;
                String result = proxy.getServerAction(action,
                        ctx.getCurrentIdClub(),
                        "43",
                        serverDeviceValue,
                        ctx.getUserType(),
                        newToken);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        resultClubArea = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubArea>>>() {
                                });
                        if (resultClubArea.status)
                            clubArea = resultClubArea.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + resultClubArea.message);
                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return clubArea;
        } else
            return null;
    }

    /**
     * Returns true only when the server reports status true. Status false is thrown as an
     * exception, not returned as false, and the content of the data list is never read.
     */
    public boolean isUserChangedPhoto(Activity activity, String idHeb) throws IOException, TimeOutException, ServerDataException {
        // The raw List type is used because only the status flag is checked here.
        ClubServerResponse<List> resultChangedPhoto;
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                String action = serverActionIsUserChangedPhoto;
                if (ctx.getUserType().equalsIgnoreCase("Empleado"))
                    action = serverActionIsEmployeeChangedPhoto;
                String result = proxy.getServerMemberUserAction(action, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idHeb, "43",
                        serverDeviceValue, ctx.getUserType(), newToken);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        resultChangedPhoto = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List>>() {
                                });
                        if (resultChangedPhoto.status)
                            return resultChangedPhoto.status;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + resultChangedPhoto.message);
                    } else
                        return false;
                } else
                    return false;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return false;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else
            return false;
    }

    /**
     * iReservation is sent to the server as "S" or "N". The list inside the first response wrapper
     * is returned, not the wrapper itself.
     */
    public List<ClubReservationAssistant> getAssistantsService(Activity activity, String date, String hour, String idEstabCode, boolean iReservation) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse<List<ClubReservationAssistantResponse>> clubPersonAssistants;
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                String result = proxy.getActionDateHourActionWL(serverActionAssistants, ctx.getCurrentIdClub(),
                        date, hour, idEstabCode, "43", serverDeviceValue,
                        ctx.getUserType(), newToken, iReservation? "S" : "N");
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        clubPersonAssistants = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubReservationAssistantResponse>>>() {
                                });
                        if (clubPersonAssistants.status == true) {
                            if (clubPersonAssistants.data != null)
                                return clubPersonAssistants.data.get(0).response;
                            else
                                throw new ServerDataException(this.serverErrorResponse + " " + clubPersonAssistants.message);
                        } else
                            throw new ServerDataException(this.serverErrorResponse + " " + clubPersonAssistants.message);

                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else
            return null;
    }

    /**
     * Lists reservation modes for the given site.
     */
    public List<ClubReservationMode> getModes(Activity activity, String site) throws IOException, TimeOutException, ServerDataException {
        List<ClubReservationMode> modes;
        ClubServerResponse<List<ClubReservationMode>> clubMemberModes;
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                String result = proxy.getServerActionIDElement(serverActionModes, ctx.getCurrentIdClub(),
                        site, "43", serverDeviceValue,
                        ctx.getUserType(), newToken);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        clubMemberModes = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubReservationMode>>>() {
                                });
                        if (clubMemberModes.status)
                            modes = clubMemberModes.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + clubMemberModes.message);
                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return modes;
        } else
            return null;
    }

    /**
     * Unlike the other methods, this one starts with null and has a single exit point. A null
     * gContext, an empty reply or a missing mapper all reach the final return as null.
     */
    public ClubAccessParameters getAccessParameters() throws IOException, TimeOutException, ServerDataException {
        ClubAccessParameters accessParameters = null;
        ClubServerResponse<List<ClubAccessParameters>> clubAccessParameter;
        if (gContext != null) {
            ClubContext ctx = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                String action = serverActionAccessParameters;
                if (ctx.getUserType().equalsIgnoreCase("Empleado"))
                    action = serverActionAccessEmployeeParameters;
                String result = proxy.getServerAction(action, ctx.getCurrentIdClub(),
                        "43", serverDeviceValue,
                        ctx.getUserType(), newToken);
                // There is no separate null check on result because isEmpty already covers null.
                if (!TextUtils.isEmpty(result))
                {
                    if (this.mMapper != null)
                    {
                        clubAccessParameter = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubAccessParameters>>>(){});
                        if (clubAccessParameter.status)
                        {
                            if (clubAccessParameter.data != null)
                                accessParameters = clubAccessParameter.data.get(0);
                            else
                                throw new ServerDataException(serverErrorData);
                        }
                        else
                            throw new ServerDataException(serverErrorResponse + " " + clubAccessParameter.message);
                    }
                }
            }
            catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
                return null;
            }
            catch (IOException e)
            {
                throw e;
            }
            catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new TimeOutException();
            }
        }
        return accessParameters;
    }

    /**
     * The caller gives both the action and the user code, so the same port call can serve
     * different guest queries.
     */
    public List<ClubAccessGuest> getGuestAccessForMember(Activity activity, String idHeb,
                                                            String action, String userCode) throws IOException, TimeOutException, ServerDataException {
        List<ClubAccessGuest> guest;
        ClubServerResponse<List<ClubAccessGuest>> clubAccessGuest;
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                String result = proxy.getServerQueryActionUser(action, ctx.getCurrentIdClub(),
                        userCode, idHeb, "43",
                        serverDeviceValue, ctx.getUserType(), newToken);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        clubAccessGuest = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubAccessGuest>>>() {
                                });
                        if (clubAccessGuest.status)
                            guest = clubAccessGuest.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + clubAccessGuest.message);
                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return guest;
        } else
            return null;
    }

    /**
     * This is the same request shape as getGuestAccessForMember, but the reply is parsed as a
     * contractor list.
     */
    public List<ClubAccessContractor> getContractorAccessForMember(Activity activity, String idHeb,
                                                           String action, String userCode) throws IOException, TimeOutException, ServerDataException {
        List<ClubAccessContractor> contractors;
        ClubServerResponse<List<ClubAccessContractor>> clubAccessContractor;
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                String result = proxy.getServerQueryActionUser(action, ctx.getCurrentIdClub(),
                        userCode, idHeb, "43",
                        serverDeviceValue, ctx.getUserType(), newToken);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        clubAccessContractor = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubAccessContractor>>>() {
                                });
                        if (clubAccessContractor.status)
                            contractors = clubAccessContractor.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + clubAccessContractor.message);
                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return contractors;
        } else
            return null;
    }

    /**
     * idClub is sent separately from the current club id in the context, so the two may differ.
     * The reply data is a single object, not a list.
     */
    public ClubReservationMember getBeneficiaries(String idHeb, String idClub, String activity,
                                                  String date) throws IOException, TimeOutException, ServerDataException {
        ClubReservationMember hebs;
        ClubServerResponse<ClubReservationMember> members;
        if (gContext != null) {
            ClubContext ctx = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                // The argument order is fixed by the port: the target club, activity and date come
                // first, then the current club and idHeb.
                String result = proxy.getBeneficiaries(serverActionBeneficiaries,
                        idClub,
                        activity,
                        date,
                        ctx.getCurrentIdClub(),
                        idHeb,
                        "43",
                        serverDeviceValue,
                        ctx.getUserType(),
                        newToken);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        members = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<ClubReservationMember>>() {
                                });
                        if (members.status)
                            hebs = members.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + members.message);
                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
            return hebs;
        } else
            return null;
    }

    /**
     * The date range is sent exactly as given, with no format checks. Only the first billing
     * response is returned.
     */
    public ClubBillingResponse getUserBillings(Activity activity, String idHeb, String dateFrom, String dateTo) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse<List<ClubBillingResponse>> resultBillings;
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String newToken = TokenHelper.getToken(this);
                String result = proxy.getDateInitEndMemberAction(serverActionBillings,
                        ctx.getCurrentIdClub(), idHeb, dateFrom, dateTo,
                        "43",
                        serverDeviceValue, ctx.getUserType(), newToken);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (this.mMapper != null) {
                        resultBillings = this.mMapper.readValue(result,
                                new TypeReference<ClubServerResponse<List<ClubBillingResponse>>>() {
                                });
                        if (resultBillings.status) {
                            // When status is true but data is null, this block is skipped and the
                            // method falls through to the final return null.
                            if (resultBillings.data != null) {
                                // An empty data list throws here and is reported as a
                                // TimeOutException. A null first element becomes a
                                // ServerDataException just below.
                                ClubBillingResponse response = resultBillings.data.get(0);
                                if (response == null)
                                    throw new ServerDataException(serverErrorResponse + " " + resultBillings.message);
                                return response;
                            }
                        }
                        else
                            throw new ServerDataException(serverErrorResponse + " " + resultBillings.message);
                    } else
                        return null;
                } else
                    return null;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                return null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        // This is reached when the activity is null or when a successful reply has null data.
        return null;
    }

	/**
	 * This method returns the first billing entry for the given client and bill. Unlike the other
	 * methods, it reads the club context from the Activity rather than from gContext.
	 */
	public ClubBilling getBillingDetail(Activity activity, String strIdClient, String strIdBill, String strFileBill)
			throws IOException, TimeOutException, ServerDataException {
		ClubBilling resultBilling = null;
		// With no Activity there is no club context to read, so the method returns null without
		// calling the server.
		if (activity != null) {
			ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
			try {
				// The token is fetched on every call, inside the try, so a failure here is
				// reported as TimeOutException.
				String token = TokenHelper.getToken(this);
				String resultJson = proxy.getServerBillingDetailAction(serverActionBillingDetail,
						context.getCurrentIdClub(), strIdClient, strIdBill, strFileBill, "43", serverDeviceValue,
						context.getUserType(), token);
				// A null or empty body, or a client with no mapper, skips parsing and gives the
				// default result without any exception.
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubBilling>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubBilling>>>() {
							});
					// A false status is reported as ServerDataException whether or not data is
					// present. serverErrorResponse starts as an empty prefix, so the message is
					// mostly the server's own text.
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						// This assumes a non-empty list. An empty list throws
						// IndexOutOfBoundsException, which the catch-all turns into
						// TimeOutException.
						return (serverResponse.data).get(0);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return resultBilling;
	}

	public List<ClubFedegolfUser> getHandicapUserCode(String code) throws IOException, TimeOutException,
			ServerDataException {
		// gContext is the only source of the club context for every method except
		// getBillingDetail. While it is unset, each call returns its default result and makes no
		// request.
		if (gContext != null) {
			// This cast requires the application object to be a ClubApplication. Any other
			// Application type fails with ClassCastException before the try block, so it is not
			// wrapped.
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The user-code lookup shares the getFedegolfActionCode endpoint with
				// getFedegolfClub. Only the action name and the third argument differ.
				String resultJson = proxy.getFedegolfActionCode(serverActionHandicapUserCode, context.getCurrentIdClub(), code, "43",
						serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfUser>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ClubFedegolfUser> getHandicapUserName(String strName) throws IOException, TimeOutException,
			ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				String resultJson = proxy.getHandicapUserByName(serverActionHandicapUserName, context.getCurrentIdClub(), strName, "43",
						serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfUser>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ClubFedegolfClub> getFedegolfClub(String strTypeUser) throws IOException, TimeOutException,
			ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// Here the user type is passed in the slot that holds the code in
				// getHandicapUserCode.
				String resultJson = proxy.getFedegolfActionCode(serverActionFedeClub, context.getCurrentIdClub(), strTypeUser, "43",
						serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfClub>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfClub>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ClubFedegolfField> getFedegolfField(String strTypeUser, String strCodeClub) throws IOException,
			TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// Note the argument order: club code comes before user type. This differs from the
				// method's own parameter order.
				String resultJson = proxy.getFieldFedeGolf(serverActionFedeField, context.getCurrentIdClub(), strCodeClub,
						strTypeUser, "43", serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfField>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfField>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ClubFedegolfBrand> getFedegolfBrand(String strTypeUser, String strFieldCode, String strCodeClub)
			throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The proxy expects club code, type, then field code, while the method parameters
				// list field code second.
				String resultJson = proxy.getBrandFedeGolf(serverActionFedeBrand, context.getCurrentIdClub(), strCodeClub,
						strTypeUser, strFieldCode, "43", serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfBrand>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfBrand>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public int getHandicap(String strTypeUser, String strCodeClub, String strHoyo, String strTee, String strScore)
			throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// Hole, type, tee and score are forwarded as strings with no validation here. The
				// server is left to reject bad values.
				String resultJson = proxy.getHandicapFedeGolf(serverActionFedeHandicap, context.getCurrentIdClub(), strCodeClub,
						strHoyo, strTypeUser, strTee, strScore, "43", serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					// The payload is read as a boxed Integer so that a missing value stays null
					// rather than defaulting. It is unboxed only after the null check.
					ClubServerResponse<Integer> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<Integer>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		// A result of 0 means any of these: no context, an empty body, unparsed JSON, or null
		// data. Callers cannot tell these from a real handicap of 0.
		return 0;
	}

	public ClubFedegolfUser getFedegolfCard(String pIdCard) throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// This reuses the generic member action endpoint with the card action name and the
				// card id.
				String resultJson = proxy.getServerMemberAction(serverActionFedegolfCardUser, context.getCurrentIdClub(), pIdCard, "43",
						serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfUser>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						// As in getBillingDetail, an empty list here surfaces as TimeOutException
						// rather than null.
						return (serverResponse.data).get(0);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ClubFedegolfHandicapGame> getHandicapGames(String strCodeClub, String strTypeUser) throws IOException, TimeOutException,
			ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				String resultJson = proxy.getListHandicapsAction(serverActionFedeGamesHandicap, context.getCurrentIdClub(), strCodeClub,
						strTypeUser, "43", serverDeviceValue, context.getUserType(), token);

				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfHandicapGame>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapGame>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					// Only this getter treats null data as a server error. The others return null
					// for it.
					if (serverResponse.data != null) {
						return (serverResponse.data);
					} else {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}

				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public ClubFedegolfHandicapDetail getHandicapDetail(String strCodeClub, String strTypeUser, String strIdGame) throws IOException, TimeOutException,
			ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				String resultJson = proxy.getHandicapDetailGamesAction(serverActionFedeDetailHandicap, context.getCurrentIdClub(), strCodeClub,
						strTypeUser, strIdGame, "43", serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfHandicapDetail>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapDetail>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					// Unlike the other single-item getters, this checks the size first, so an
					// empty list returns null rather than a TimeOutException.
					if (serverResponse.data != null && (serverResponse.data).size() > 0) {
						return (serverResponse.data).get(0);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ProductCategory> getProducts(String strDeliveryType, String strRestaurantId) throws IOException, TimeOutException, ServerDataException {
		List<ProductCategory> deliveries = null;
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The delivery type is passed as the action itself, so callers choose the server
				// action through strDeliveryType.
				String resultJson = proxy.getServerActionDelivery(strDeliveryType, strRestaurantId, context.getCurrentIdClub(), "43",
						serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ProductCategory>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ProductCategory>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					// Null data is returned as-is. The result may be null even when the status is
					// true.
					deliveries = serverResponse.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return deliveries;
	}

	public List<DeliveryRestaurant> getRestaurantsDeliveries (String strDeliveryType, String strDeliveryTypeToRource) throws IOException, TimeOutException, ServerDataException {
		List<DeliveryRestaurant> deliveries = null;
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The user id comes from the context rather than a parameter, so these results are
				// scoped to the signed-in user.
				String resultJson = proxy.getServerMemberUserAction(strDeliveryType, context.getCurrentIdClub(),
						context.getKeyParamWSUserId(), strDeliveryTypeToRource, "43",  serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<DeliveryRestaurant>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<DeliveryRestaurant>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					deliveries = serverResponse.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return deliveries;
	}

	public List<OrderUser> getUserOrders(String strDeliveryTypeID, String strByFinish, String strRestaurantId) throws IOException, TimeOutException, ServerDataException {
		List<OrderUser> lstOrderUser = null;
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The parameter order here is restaurant id, then club, user and finish flag. It
				// differs from the method signature, which has the finish flag before the
				// restaurant id.
				String resultJson = proxy.getServerDeliveryMemberAction(strDeliveryTypeID, strRestaurantId, context.getCurrentIdClub(),
						context.getKeyParamWSUserId(), strByFinish, "43", serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<OrderUser>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<OrderUser>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					lstOrderUser = serverResponse.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException | ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return lstOrderUser;
	}

	public List<Product> getProductsDeliverySearchTag(String strDeliveryTypeID, String strTag, String strRestaurantId, String strByFinish) throws IOException, TimeOutException, ServerDataException {
		List<Product> lstProductsSearch = null;
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The search tag and finish flag are forwarded unchanged. An empty tag goes to the
				// server as-is.
				String resultJson = proxy.getServerDeliverySearchMemberAction(strDeliveryTypeID, strRestaurantId, context.getCurrentIdClub(),
						context.getKeyParamWSUserId(), strTag, strByFinish, "43", serverDeviceValue, context.getUserType(), token);

				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<Product>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<Product>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					lstProductsSearch = serverResponse.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException | ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return lstProductsSearch;
	}

    //POST
    public ClubServerResponse sendPostHotelResAction(Context context, MultiValueMap params) throws IOException,
            JsonProcessingException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException{

        // Catch order matters here. JsonProcessingException is a subclass of IOException, so it
        // has to be caught first or the compiler rejects its handler as unreachable. A JSON parse
        // failure is therefore only logged and the method falls through to return null; it is
        // never rethrown as an IOException.
        try {

            //Token del usuario para el servicio
            String tokenID=TokenHelper.getToken(this);

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)context.getApplicationContext()).getContext();

            // MultiValueMap.add appends rather than replaces. If the caller's map already holds
            // any of these keys, the request carries both values. The caller's map is also changed
            // in place by these calls.
            params.add("IDClub",context1.getCurrentIdClub());
            // The app version is sent as the fixed value "43". Every service call in this class
            // passes the same value.
            params.add( this.serverAppVersion ,  "43" );
            params.add( this.serverDevice , this.serverDeviceValue );
            params.add( this.serverTypeApp, context1.getUserType() );
            params.add("TokenID",  tokenID );
            params.add("LANG", context1.getCurrentLocaleLanguage());

            //Envio de informacion para realizar llamados Posts:
            String strResponse = this.proxy.setServerPost( params );

            // When the response is empty, or no mapper is set, nothing is thrown and the method
            // returns null.
            if( !TextUtils.isEmpty(strResponse) ){

                //Make the parser of detail
                if( this.mMapper != null ) {

                    //Regreso la información del json de manera correcta.
                    ClubServerResponse  <List<ClubHotelReservation>> wsResponse = this.mMapper.readValue(strResponse,
                            new TypeReference<ClubServerResponse<List<ClubHotelReservation>>>(){});

                    // A status of false becomes a ServerDataException. The message is the
                    // configured prefix, a space, and the server's message. A status of true
                    // returns the whole parsed response, including its status and message.
                    if( !wsResponse.status )
                        throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );
                    else
                        return wsResponse;
                }
            }
        }
        catch(JsonProcessingException e) {
            // Malformed or unexpected JSON ends here. It is logged under the "json_Error" tag and
            // the caller receives null, the same result as an empty response.
            Log.d( "json_Error" , e.toString()  );
        }
        catch( ServerDataException  s ){
            // This is rethrown explicitly so the generic Exception handler below does not turn a
            // server-reported error into a TimeOutException.
            throw s;
        }
        catch( IOException e ){
            throw e;
        } catch (Exception e) {
            // Any other failure becomes a TimeOutException with no message or cause. That includes
            // runtime errors such as a failed ClubApplication cast or a null field in the parsed
            // response. The original exception is not kept.
            throw new ClubServiceClient.TimeOutException(  );
        }
        return null;
    }

//------------>>> HOTELS SERVICES <<<<<<<<<<<

    /**
     * Regresa la lista de habitaciones (basadas en fecha de inicio, fecha final).
     * El tipo que regresa es el de hotel.
     * @param context actividad desde la que se obtiene el contexto del club
     * @return la respuesta del servicio, o null si no hubo respuesta
     */
    public ClubServerResponse<List<ClubHotelResponse>> getRoomsAvalaible(Activity context, String fecha_in,String fecha_end, String timezone) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        // When the Activity is null, no request is made and the method returns null.
        if( context != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)context.getApplication()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                //El servicio retornará las habitaciones disponibles entre las fechas;
                String clubInfoResponse = proxy.getDateInitEndMemberAction(serverActionRoomsHotel,context1.getCurrentIdClub(),
                        fecha_in, fecha_end, timezone, "43",serverDeviceValue,context1.getUserType(),tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        //Regreso la información del json de manera correcta.
                        ClubServerResponse<List<ClubHotelResponse>> wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse<List<ClubHotelResponse>>>(){});

                        // Unlike the other methods, this message starts with a single space
                        // instead of the configured prefix.
                        if( !wsResponse.status )
                            throw  new ServerDataException(" " + wsResponse.message );
                        else
                            return wsResponse;
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                // Transport errors reach the caller unchanged. A JsonProcessingException never
                // reaches this line because the handler above takes it first.
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

    /**
     * Regresa la configuración del hotel del club actual.
     */
    public ClubHotelConfiguration getConfigHotel() throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        // This local copy of the field means the null check and the later use both see the same
        // reference.
        Context gContext = this.gContext;
        if( gContext != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)gContext.getApplicationContext()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                String clubInfoResponse = proxy.getServerAction(serverActionConfHotel, context1.getCurrentIdClub(),
                        "43", serverDeviceValue, context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        ClubServerResponse<List<ClubHotelConfiguration>> wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse<List<ClubHotelConfiguration>>>(){});

                        // A server error is reported before the list is looked at, so status false
                        // always throws, even when data is present.
                        if( !wsResponse.status )
                            throw  new ServerDataException( wsResponse.message );

                        // Only the first configuration in the list is used. An empty or missing
                        // list returns null, not an error.
                        if( wsResponse.data != null && wsResponse.data.size() > 0 ){
                            ClubHotelConfiguration configuration = wsResponse.data.get(0);
                            // A null first element is treated as a server error and reuses the
                            // server's message, even though the status was true.
                            if( configuration == null )
                                throw  new ServerDataException( wsResponse.message );
                            return configuration;
                        }
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

    /**
     * Regresa la lista de invitados del hotel del socio.
     */
    public List<ClubHotelGuess> getGuestHotel(Activity context, String memberId) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if( context != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)context.getApplication()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                // The guests are requested for the member id given by the caller, within the club
                // taken from the application context.
                String clubInfoResponse = proxy.getServerMemberAction(serverActionGuestHotel,
                        context1.getCurrentIdClub(), memberId, "43", serverDeviceValue, context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        ClubServerResponse<List<ClubHotelGuess>> wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse<List<ClubHotelGuess>>>(){});

                        // On success the data list is returned as is, so the caller may receive
                        // null if the server sent no data.
                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );
                        else
                            return wsResponse.data;
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

//------------>>> DELIVERIES SERVICES <<<<<<<<<<<

    /**
     * Regresa las fechas disponibles para las entregas.
     */
    public List<DelDate> getDeliveryDates(String action, String idTemplate) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        Context gContext = this.gContext;
        if( gContext != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)gContext.getApplicationContext()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                // The action name comes from the caller instead of a field, so the same method
                // serves any delivery action that returns a list of dates.
                String clubInfoResponse = proxy.getServerActionDelivery(action, idTemplate, context1.getCurrentIdClub(),
                        "43", serverDeviceValue, context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        ClubServerResponse<List<DelDate>> wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse<List<DelDate>>>(){});

                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );
                        else
                            return wsResponse.data;
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

    /**
     * Regresa las horas disponibles de una fecha para las entregas.
     */
    public List<DelHour> getDeliveryHours(String action, String idTemplate, String date) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        Context gContext = this.gContext;
        if( gContext != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)gContext.getApplicationContext()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                // The date is passed straight through as a string. Its format is whatever the
                // caller and the server agree on.
                String clubInfoResponse = proxy.getDeliveryHoursAction(action, date, idTemplate, context1.getCurrentIdClub(),
                        "43", serverDeviceValue, context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        ClubServerResponse<List<DelHour>> wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse<List<DelHour>>>(){});

                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );
                        else
                            return wsResponse.data;
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

    /**
     * Regresa la configuración de las entregas del socio.
     */
    public DelConfig getDeliveryConfig(String action, String memberId, String idTemplate) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        Context gContext = this.gContext;
        if( gContext != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)gContext.getApplicationContext()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                // This call sends both the logged-in user id from the context and the member id
                // from the caller.
                String clubInfoResponse = proxy.getServerDeliveryMemberAction(action, idTemplate,
                        context1.getCurrentIdClub(), context1.getKeyParamWSUserId(), memberId, "43", serverDeviceValue,
                        context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        ClubServerResponse<List<DelConfig>> wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse<List<DelConfig>>>(){});

                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );

                        // Only the first configuration is returned. An empty or missing list gives
                        // null instead of an error.
                        if( wsResponse.data != null && wsResponse.data.size() > 0 )
                            return wsResponse.data.get(0);
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

    /**
     * Cancela una entrega del socio.
     */
    public ClubServerResponse deleteDelivery(String action, String memberId, String deliveryId, String idTemplate) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        Context gContext = this.gContext;
        if( gContext != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)gContext.getApplicationContext()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                // The delivery is identified by deliveryId together with the template, the member
                // and the club.
                String clubInfoResponse = proxy.deleteDelivery(action, idTemplate, context1.getKeyParamWSUserId(), memberId,
                        deliveryId, context1.getCurrentIdClub(), "43", serverDeviceValue, context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        // Parsed without a data type, so only the status and message fields are
                        // relied on.
                        ClubServerResponse wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse>(){});

                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );
                        else
                            return wsResponse;
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

//------------>>> ADVERTISING SERVICES <<<<<<<<<<<

    /**
     * Regresa la primera publicidad del club para el socio.
     */
    public ClubAdResponse getAdsClub(Activity context, String memberId) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if( context != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)context.getApplication()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                // This call sends both the user id from the context and the member id from the
                // caller.
                String clubInfoResponse = proxy.getServerMemberUserAction(serverActionAds,
                        context1.getCurrentIdClub(), context1.getKeyParamWSUserId(), memberId, "43", serverDeviceValue,
                        context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        ClubServerResponse<List<ClubAdResponse>> wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse<List<ClubAdResponse>>>(){});

                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );

                        // Only the first advertisement is returned. Having no ads is not an error
                        // and gives null.
                        if( wsResponse.data != null && wsResponse.data.size() > 0 )
                            return wsResponse.data.get(0);
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

//------------>>> EXCHANGES SERVICES <<<<<<<<<<<

    /**
     * Regresa la lista de clubes con los que se puede hacer canje.
     */
    public List<ClubExchange> getClubesExchanges(Activity context) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if( context != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)context.getApplication()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                // The club list depends only on the current club, not on a member.
                String clubInfoResponse = proxy.getServerAction(serverActionClubExchange, context1.getCurrentIdClub(),
                        "43", serverDeviceValue, context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        ClubServerResponse<List<ClubExchange>> wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse<List<ClubExchange>>>(){});

                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );
                        else
                            return wsResponse.data;
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

    /**
     * Regresa las solicitudes de canje del socio.
     */
    public List<ClubExchangeStory> getExchangesMember(Activity context, String memberId) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if( context != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)context.getApplication()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                String clubInfoResponse = proxy.getServerMemberAction(serverActionExchangeMember,
                        context1.getCurrentIdClub(), memberId, "43", serverDeviceValue, context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        ClubServerResponse<List<ClubExchangeStory>> wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse<List<ClubExchangeStory>>>(){});

                        // On success the data list is returned unchanged and may be null.
                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );
                        else
                            return wsResponse.data;
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

//------------>>> SCHOOL SERVICES <<<<<<<<<<<

    /**
     * Regresa los estudiantes del socio.
     */
    public List<SchoolStudent> getStudents(Activity context, String memberId) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if( context != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)context.getApplication()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                String clubInfoResponse = proxy.getServerMemberAction(serverActionSchoolStudents,
                        context1.getCurrentIdClub(), memberId, "43", serverDeviceValue, context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        // This reply wraps the students in an object instead of a bare list.
                        ClubServerResponse<SchoolStudentResponse> wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse<SchoolStudentResponse>>(){});

                        // If data is null, reading students throws a NullPointerException. The
                        // generic handler turns that into a TimeOutException instead of a null
                        // return.
                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );
                        else
                            return wsResponse.data.students;
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

    /**
     * Valida la segunda clave del socio.
     */
    public ClubServerResponse validatePwd(Activity context, String memberId, String password) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if( context != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)context.getApplication()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                // The second password is sent as a plain request parameter together with the user
                // id and the member id.
                String clubInfoResponse = proxy.schoolValidatePwd(serverActionSchoolValidate, context1.getKeyParamWSUserId(),
                        password, memberId, context1.getCurrentIdClub(), "43", serverDeviceValue, context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        ClubServerResponse wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse>(){});

                        // For this call, status false means the password was rejected. It surfaces
                        // as a ServerDataException carrying the server's message.
                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );
                        else
                            return wsResponse;
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

    /**
     * Regresa las autorizaciones de salida del socio.
     */
    public List<SchoolAuth> getAuthsSchoolMember(Activity context, String memberId) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if( context != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)context.getApplication()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                String clubInfoResponse = proxy.getServerMemberAction(serverActionAuthsMember,
                        context1.getCurrentIdClub(), memberId, "43", serverDeviceValue, context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        ClubServerResponse<List<SchoolAuth>> wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse<List<SchoolAuth>>>(){});

                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );
                        else
                            return wsResponse.data;
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

    /**
     * Cancela una autorización de salida.
     */
    public ClubServerResponse deleteAuth(Activity context, String memberId, String authId) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if( context != null ){

            //Get the current user context.
            ClubContext context1 = ((ClubApplication)context.getApplication()).getContext();

            try {

                //Token del usuario para el servicio
                String tokenID=TokenHelper.getToken(this);

                // The exit authorization to cancel is identified by authId within the member and
                // the club.
                String clubInfoResponse = proxy.schoolDeletePwd(serverActionSchoolDelete, authId, memberId,
                        context1.getCurrentIdClub(), "43", serverDeviceValue, context1.getUserType(), tokenID);

                //--> is valid or exist
                if( clubInfoResponse!= null &&
                        !TextUtils.isEmpty( clubInfoResponse ) ) {

                    //Make the parser of detail
                    if( this.mMapper != null ) {

                        ClubServerResponse wsResponse = this.mMapper.readValue(clubInfoResponse,
                                new TypeReference<ClubServerResponse>(){});

                        // Success returns the whole response so the caller can show the server's
                        // message.
                        if( !wsResponse.status )
                            throw  new ServerDataException( serverErrorResponse + " " + wsResponse.message );
                        else
                            return wsResponse;
                    }
                }
            }
            catch(JsonProcessingException e) {
                Log.d( "json_Error" , e.toString()  );
            }
            catch( IOException e ){
                throw e;
            } catch( ServerDataException  s ){
                throw s;
            }
            catch (Exception ex) {
                throw new ClubServiceClient.TimeOutException(  );
            }
        }

        return null;
    }

    /**
     * Fetches the member's hotel reservations. Returns the server data as is, which may be null
     * when status is true.
     */
    public List<ClubHotelMemReservation> getHotelMemberReservations(Activity currentActivity, String idReservation, String idUserProfile) throws IOException, TimeOutException, ServerDataException {
        if (currentActivity != null) {
            // The cast sits outside the try, so an application that is not a ClubApplication
            // throws ClassCastException to the caller instead of TimeOutException.
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The literal "43" is always sent as the app version value, in the same place in
                // every call in this class.
                String clubResponse = proxy.getServerMemberActionIdReservation(
                        serverActionHotelResMember, context.getCurrentIdClub(),
                        idReservation, idUserProfile,
                        "43", serverDeviceValue,
                        context.getUserType(), token);

                // TextUtils.isEmpty also treats null as empty.
                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    ClubServerResponse<List<ClubHotelMemReservation>> resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse<List<ClubHotelMemReservation>>>() {});
                    // On status false the server message is raised. No partial data is returned.
                    if (resumeResponse.status) {
                        return resumeResponse.data;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + resumeResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonE) {
                // JsonProcessingException is a subclass of IOException, so it must be caught
                // before IOException or the code will not compile. A parse error is only logged
                // and the method falls through to return null.
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // Catch-all: runtime errors such as a null proxy or a bad cast inside the try
                // surface as TimeOutException and lose the cause.
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Notifications for one user profile. Same null and exception rules as
     * getHotelMemberReservations.
     */
    public List<ClubNotification> getNotificationsUser(Activity currentActivity, String idUserProfile) throws IOException, TimeOutException, ServerDataException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String clubResponse = proxy.getServerMemberAction(
                        serverActionMemberNotification, context.getCurrentIdClub(), idUserProfile,
                        "43", serverDeviceValue,
                        context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    ClubServerResponse<List<ClubNotification>> resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse<List<ClubNotification>>>() {});
                    if (resumeResponse.status) {
                        return resumeResponse.data;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + resumeResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Adds the common fields to the caller's map, so the map is changed. MultiValueMap.add
     * appends, so reusing a map across calls sends each field more than once.
     */
    public ClubServerResponse sendPostPayAction(Context currentActivity, MultiValueMap<String, String> params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            // Unlike the other methods, this cast and the context lookup are inside the try. A
            // null or non-ClubApplication context becomes TimeOutException.
            ClubContext context = ((ClubApplication) currentActivity.getApplicationContext()).getContext();
            params.add("IDClub", context.getCurrentIdClub());
            params.add(serverAppVersion, "43");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, context.getUserType());
            params.add("TokenID", token);
            // Only this request sends the language field.
            params.add("LANG", context.getCurrentLocaleLanguage());

            String clubResponse = proxy.setServerPost(params);

            // Returns the whole response, typed as PayReservationRes data, only when status is
            // true.
            if (!TextUtils.isEmpty(clubResponse) && mMapper != null) {
                // Convertimos el objeto devuelto en un Response
                ClubServerResponse<PayReservationRes> resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse<PayReservationRes>>() {});
                if (resumeResponse.status) {
                    return resumeResponse;
                } else {
                    throw new ServerDataException(serverErrorResponse + " " + resumeResponse.message);
                }
            }
        } catch (JsonProcessingException jsonE) {
            Log.d("json_Error", jsonE.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return null;
    }

    /**
     * Requires status true and non-null data. A successful reply with no data is raised as
     * ServerDataException carrying the server message.
     */
    public List<ClassifiedCategory> getCategoriesClassified(Activity currentActivity, String idUserProfile) throws IOException, TimeOutException, ServerDataException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String clubResponse = proxy.getServerMemberUserAction(
                        serverActionCategoryClassifieds, context.getCurrentIdClub(), context.getKeyParamWSUserId(),
                        idUserProfile,
                        "43", serverDeviceValue,
                        context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    ClubServerResponse<List<ClassifiedCategory>> resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse<List<ClassifiedCategory>>>() {});
                    if (resumeResponse.status && resumeResponse.data != null) {
                        return resumeResponse.data;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + resumeResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Filters by section, category and search text. All of them are passed to the server
     * unchanged, nulls included. Non-null data is required, as in getCategoriesClassified.
     */
    public List<Classified> getClassifieds(Activity currentActivity, String idUserProfile, String section, String idCategory, String search) throws IOException, TimeOutException, ServerDataException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String clubResponse = proxy.getClassified(
                        serverActionClassifieds, context.getCurrentIdClub(), section, idUserProfile, idCategory,
                        context.getKeyParamWSUserId(), search,
                        "43", serverDeviceValue,
                        context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    ClubServerResponse<List<Classified>> resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse<List<Classified>>>() {});
                    if (resumeResponse.status && resumeResponse.data != null) {
                        return resumeResponse.data;
                    } else {
                        throw new ServerDataException(resumeResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * The response is parsed with a raw TypeReference, so data is left as whatever generic
     * structure Jackson builds.
     */
    public ClubServerResponse closeSession(Activity currentActivity, String idUserProfile) throws IOException, TimeOutException, ServerDataException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String clubResponse = proxy.getServerMemberUserAction(
                        serverActionCloseSession, context.getCurrentIdClub(), context.getKeyParamWSUserId(),
                        idUserProfile,
                        "43", serverDeviceValue,
                        context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    ClubServerResponse resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse>() {});
                    // The response is returned only on status true. Otherwise the server message
                    // is raised.
                    if (resumeResponse.status) {
                        return resumeResponse;
                    } else {
                        throw new ServerDataException(resumeResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Returns the parsed response whatever its status. Callers must check status themselves,
     * because no ServerDataException is declared or thrown here.
     */
    public ClubServerResponse validatePayReservation(Activity currentActivity, String idUserProfile, String idReservation) throws IOException, TimeOutException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The reservation id comes first here, in the order validatePayReservation on the
                // port expects.
                String clubResponse = proxy.validatePayReservation(idReservation,
                        serverActionValidatePayRes, context.getCurrentIdClub(), idUserProfile,
                        "43", serverDeviceValue,
                        context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    return (ClubServerResponse) mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse>() {});

                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Uses gContext instead of a passed Activity. If gContext is null, the method returns null
     * without any request.
     */
    public ClubServerResponse validatePayDelivery(String idActiviyy, String idUserPrifile, String idTarkeyReservation, String idvalidate) throws IOException, TimeOutException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The argument order differs from the parameter order: reservation, activity,
                // validate id.
                String clubResponse = proxy.validatePayDelivery(idTarkeyReservation, idActiviyy, idvalidate, context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(), idUserPrifile,
                        "43", serverDeviceValue,
                        context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    return (ClubServerResponse) mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse>() {});
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Returns the response without checking status, like the other validate methods.
     */
    public ClubServerResponse validatePayEvent(String idActiviyy, String idUserPrifile, String idvalidate) throws IOException, TimeOutException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String clubResponse = proxy.validatePayEvent(idvalidate, idActiviyy, context.getCurrentIdClub(),
                        idUserPrifile,
                        "43", serverDeviceValue,
                        context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    return (ClubServerResponse) mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse>() {});
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Hotel version of validatePayReservation. Same return rules, with a different action name.
     */
    public ClubServerResponse validatePayHotel(Activity currentActivity, String idUserProfile, String idReservation) throws IOException, TimeOutException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String clubResponse = proxy.validatePayHotel(idReservation,
                        serverActionValidatePayHotel, context.getCurrentIdClub(), idUserProfile,
                        "43", serverDeviceValue,
                        context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    return (ClubServerResponse) mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse>() {});

                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Ratings for one directory contact. Data may be null when status is true.
     */
    public List<ClubContactComment> getContactComments(Activity currentActivity, String idContact) throws IOException, TimeOutException, ServerDataException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // Shares the proxy method with getContactMemberComments. Only the action name
                // picks which list comes back.
                String clubResponse = proxy.getContactComments(idContact, serverContactComments, context.getCurrentIdClub(), "43", serverDeviceValue, context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    ClubServerResponse<List<ClubContactComment>> resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse<List<ClubContactComment>>>() {});
                    if (resumeResponse.status) {
                        return resumeResponse.data;
                    } else {
                        throw new ServerDataException(resumeResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<ClubContactComment> getContactMemberComments(Activity currentActivity, String idContact) throws IOException, TimeOutException, ServerDataException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String clubResponse = proxy.getContactComments(idContact, serverContactMemberComments, context.getCurrentIdClub(), "43", serverDeviceValue, context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    ClubServerResponse<List<ClubContactComment>> resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse<List<ClubContactComment>>>() {});
                    if (resumeResponse.status) {
                        return resumeResponse.data;
                    } else {
                        throw new ServerDataException(resumeResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Submodules of one module for the given profile. Null data with status true is returned as
     * null.
     */
    public List<ClubSubmodule> getSubModules(Activity currentActivity, String idModule, String idUserProfile) throws IOException, TimeOutException, ServerDataException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String clubResponse = proxy.getSubmodules(idModule, context.getKeyParamWSUserId(), idUserProfile, serverGetSubmodules, context.getCurrentIdClub(), "43",
                        serverDeviceValue, context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    ClubServerResponse<List<ClubSubmodule>> resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse<List<ClubSubmodule>>>() {});
                    if (resumeResponse.status) {
                        return resumeResponse.data;

                    } else {
                        throw new ServerDataException(resumeResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Ignores status entirely. Returns the first entry of a non-empty list, or null otherwise, so
     * a server error also ends in null.
     */
    public ClubWebView getWebViewModuleInfo(Activity currentActivity, String idModule, String idUserProfile) throws IOException, TimeOutException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String clubResponse = proxy.getModuleMemberInfo(idModule, serverActionWebModule, idUserProfile, context.getCurrentIdClub(),
                        "43", serverDeviceValue, context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    ClubServerResponse<List<ClubWebView>> resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse<List<ClubWebView>>>() {});
                    if (resumeResponse.data != null && resumeResponse.data.size() > 0) {
                        return resumeResponse.data.get(0);
                    }
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Guest entry and exit history, first variant. Requires status true and non-null data.
     */
    public List<ClubHistoryGuest> getHistoryGuestV1(Activity currentActivity, String idModule, String idUserProfile) throws IOException, TimeOutException, ServerDataException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String clubResponse = proxy.getHistoryGuestv1(idUserProfile, serverActionHistoryGuestV1, idModule, context.getCurrentIdClub(),
                        "43", serverDeviceValue, context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    ClubServerResponse<List<ClubHistoryGuest>> resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {});
                    if (resumeResponse.status && resumeResponse.data != null) {
                        return resumeResponse.data;
                    } else {
                        throw new ServerDataException(resumeResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Second guest-history variant. Identical handling apart from the proxy method and action.
     */
    public List<ClubHistoryGuest> getHistoryGuestV2(Activity currentActivity, String idModule, String idUserProfile) throws IOException, TimeOutException, ServerDataException {
        if (currentActivity != null) {
            ClubContext context = ((ClubApplication) currentActivity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String clubResponse = proxy.getHistoryGuestv2(idUserProfile, serverActionHistoryGuestV2, idModule, context.getCurrentIdClub(),
                        "43", serverDeviceValue, context.getUserType(), token);

                if (clubResponse != null && !TextUtils.isEmpty(clubResponse) && mMapper != null) {
                    // Convertimos el objeto devuelto en un Response
                    ClubServerResponse<List<ClubHistoryGuest>> resumeResponse = mMapper.readValue(clubResponse, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {});
                    if (resumeResponse.status && resumeResponse.data != null) {
                        return resumeResponse.data;
                    } else {
                        throw new ServerDataException(resumeResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonE) {
                Log.d("json_Error", jsonE.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {

                throw new TimeOutException();
            }
        }

        return null;
    }

	// Guest
	public List<ClubHistoryGuest> getHistoryContractor(Activity context,
			String searchQuery, String historyType) throws IOException,
			TimeOutException, ServerDataException {
		if (context != null) {
			// The cast assumes the Activity's Application is a ClubApplication. Any other
			// Application type throws ClassCastException, which the catch-all below does not cover
			// because the cast runs outside the try.
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				// A token is obtained before every request. Token failures raised inside getToken
				// surface through the same catch blocks as the request itself.
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getHistoryContractors(historyType,
						serverActionHistoryContractors, searchQuery,
						cc.getCurrentIdClub(), "43",
						serverDeviceValue, cc.getUserType(), token);
				// The null test is also covered by TextUtils.isEmpty, which treats null as empty.
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					// If no mapper has been set, the reply is silently ignored and the method
					// returns null.
					if (mMapper != null) {
						ClubServerResponse<List<ClubHistoryGuest>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
								});
						if (resp.status) {
							if (resp.data != null) {
								return resp.data;
							} else {
								throw new ServerDataException(resp.message);
							}
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Looks up a guest by document number. Unlike the list methods, a status-true reply with null
	 * data is returned as null rather than thrown.
	 */
	public ClubAccessResponse verifyDocument(Activity context,
			String documentNumber) throws IOException, TimeOutException,
			ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getGuestDocument(
						serverActionVerifyDocument, documentNumber,
						cc.getCurrentIdClub(), "43",
						serverDeviceValue, cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<ClubAccessResponse> resp = mMapper
								.readValue(
										serverResponse,
										new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
										});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Searches club members. Passing ignoreTitular as true sends "S", and false sends an empty
	 * string. Null data under a true status is treated as a server error.
	 */
	public List<ClubMember> getClubAllMembersFilter(Activity context,
			String searchParam, String extraInfo, boolean ignoreTitular)
			throws IOException, TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getSearchMemberTitularQuery(
						serverActionMembers, cc.getCurrentIdClub(), extraInfo,
						searchParam, ignoreTitular ? "S" : "",
						"43", serverDeviceValue,
						cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubMember>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubMember>>>() {
								});
						if (resp.status) {
							if (resp.data != null) {
								return resp.data;
							} else {
								throw new ServerDataException(resp.message);
							}
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * A true status returns data as given, which may be null or an empty list.
	 */
	public List<ClubPQRState> getPQRStates(Activity context)
			throws IOException, TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerAction(
						serverActionGetPQRStates, cc.getCurrentIdClub(),
						"43", serverDeviceValue,
						cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubPQRState>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubPQRState>>>() {
								});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	// Schedule
	public List<ClubSchedule> getSchedule(Activity context, String startDate,
			String endDate) throws IOException, TimeOutException,
			ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerDateMemberAction(
						serverActionSchedule, cc.getCurrentIdClub(),
						cc.getKeyParamWSUserId(), startDate, endDate,
						"43", serverDeviceValue,
						cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubSchedule>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubSchedule>>>() {
								});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * The server replies with a list, but only the first reservation is used. An empty or null
	 * list becomes a ServerDataException carrying the server message.
	 */
	public ClubMyReservation getReservationEmployeeById(Activity context,
			String documentNumber, String typeEvent, String idEvent)
			throws IOException, TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy
						.getServerEmployeeMemberActionIdReservation(
								serverActionMemberReservations,
								cc.getCurrentIdClub(), documentNumber,
								typeEvent, "43",
								serverDeviceValue, idEvent, cc.getUserType(),
								token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubMyReservation>> resp = mMapper
								.readValue(
										serverResponse,
										new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
										});
						if (resp.status) {
							if (resp.data != null && resp.data.size() > 0)
								return resp.data.get(0);
							else
								throw new ServerDataException(resp.message);
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	// Mail
	public ClubMailResponse getMails(Activity context, String Filter1,
			String Filter2) throws IOException, TimeOutException,
			ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = null;
				if (!TextUtils.isEmpty(Filter2)) {
					serverResponse = proxy.getServerQueryAction(serverGetMail,
							cc.getCurrentIdClub(), Filter2,
							"43", serverDeviceValue,
							cc.getUserType(), token);
				} else {
					serverResponse = proxy.getServerMemberUserAction(
							serverGetMail, cc.getCurrentIdClub(),
							cc.getKeyParamWSUserId(), Filter1,
							"43", serverDeviceValue,
							cc.getUserType(), token);
				}
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubMailResponse>> resp = mMapper
								.readValue(
										serverResponse,
										new TypeReference<ClubServerResponse<List<ClubMailResponse>>>() {
										});
						if (resp.status) {
							// Only the first element of the returned list is used as the mail
							// response.
							if (resp.data != null && resp.data.size() > 0) {
								return resp.data.get(0);
							} else {
								throw new ServerDataException(resp.message);
							}
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * A true status returns the list as given, which may be null.
	 */
	public List<ClubMailType> getMailTypes(Activity context)
			throws IOException, TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerAction(serverGetMailTypes,
						cc.getCurrentIdClub(), "43",
						serverDeviceValue, cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubMailType>> resp = mMapper
								.readValue(
										serverResponse,
										new TypeReference<ClubServerResponse<List<ClubMailType>>>() {
										});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * The action name is supplied by the caller instead of being taken from a field, so one method
	 * serves several poll queries.
	 */
	public List<ClubPollResponse> getPollsUser(Activity context, String VotingID,
			String typePolls, String actionsQuery) throws IOException,
			TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getPollsVotings(actionsQuery,
						cc.getKeyParamWSUserId(), VotingID, typePolls,
						cc.getCurrentIdClub(), "43",
						serverDeviceValue, cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubPollResponse>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubPollResponse>>>() {
								});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Requests a session token with form-encoded credentials. This method takes a ClubContext
	 * directly and does not call TokenHelper, so it does not depend on an existing token.
	 */
	public ClubToken
			getToken(ClubContext cc)
			throws IOException, TimeOutException, ServerDataException {
		try {
			String serverResponse;
			MultiValueMap<String, Object> formData = new LinkedMultiValueMap<String, Object>();
			formData.add("Usuario", userToken);
			formData.add("Clave", pwdToken);
			formData.add("action", actionGetToken);
			formData.add("IDClub", cc.getCurrentIdClub());
			formData.add(serverAppVersion, "43");
			formData.add(serverDevice, serverDeviceValue);
			formData.add(serverTypeApp, cc.getUserType());
			// This is the only request here that sends the current locale language.
			formData.add("LANG", cc.getCurrentLocaleLanguage());
			serverResponse = proxy.setServerPost(formData);

			// Unlike the other methods, there is no separate null test here. TextUtils.isEmpty
			// already returns true for null.
			if (!TextUtils.isEmpty(serverResponse)) {
				if (mMapper != null) {
					ClubServerResponse<List<ClubToken>> resp = mMapper.readValue(serverResponse,
							new TypeReference<ClubServerResponse<List<ClubToken>>>() {
							});
					if (resp.status) {
						// An empty list makes get(0) throw IndexOutOfBoundsException. That lands
						// in the catch-all and surfaces as TimeOutException, not as "Unathorized".
						if (resp.data != null && resp.data.get(0) != null) {
							return resp.data.get(0);
						} else {
							// Both failure paths use this fixed text instead of the server
							// message.
							throw new ServerDataException("Unathorized");
						}
					} else {
						throw new ServerDataException("Unathorized");
					}
				}
			}
		} catch (JsonProcessingException e) {
			Log.d("json_Error", e.toString());
		} catch (ServerDataException ex) {
			throw ex;
		} catch (IOException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new TimeOutException();
		}
		return null;
	}

	/**
	 * Only the first configuration entry in the returned list is used.
	 */
	public ClubMailConfig getMailConfig(Activity context)
			throws IOException, TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerAction(
						serverGetMailConfig, cc.getCurrentIdClub(),
						"43", serverDeviceValue,
						cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubMailConfig>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubMailConfig>>>() {
								});
						if (resp.status) {
							if (resp.data != null && resp.data.size() > 0) {
								return resp.data.get(0);
							} else {
								throw new ServerDataException(resp.message);
							}
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Shorthand that uses the default news-config action and an empty group id.
	 */
	public ClubNewsConfig getConfigNews(String MenuID)
			throws IOException, TimeOutException, ServerDataException {
		return getConfigNews(MenuID, "", "");
	}

	/**
	 * Uses the stored gContext rather than an Activity. It returns null immediately when gContext
	 * is unset. The application context is cast to ClubApplication.
	 */
	public ClubNewsConfig getConfigNews(String MenuID, String _serverActionOption,String IDGroup)
			throws IOException, TimeOutException, ServerDataException {
		ClubContext cc = null;
		if (gContext != null) {
			ClubApplication app = (ClubApplication) gContext
					.getApplicationContext();
			cc = app.getContext();
		} else {
			return null;
		}

		try {
			// An empty or null action option falls back to the default news configuration action.
			if (TextUtils.isEmpty(_serverActionOption))
				_serverActionOption = serverActionGetNewsConfig;
			String token = TokenHelper.getToken(this);
			String serverResponse = proxy.getServerMemberUserActionModuleID(
					_serverActionOption, IDGroup,cc.getCurrentIdClub(),
					cc.getKeyParamWSUserId(), MenuID, "43",
					serverDeviceValue, cc.getUserType(), token);
			if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
				if (mMapper != null) {
					ClubServerResponse<List<ClubNewsConfig>> resp = mMapper.readValue(serverResponse,
							new TypeReference<ClubServerResponse<List<ClubNewsConfig>>>() {
							});
					if (resp.status) {
						if (resp.data != null && resp.data.size() > 0) {
							return resp.data.get(0);
						} else {
							throw new ServerDataException(resp.message);
						}
					} else {
						throw new ServerDataException(resp.message);
					}
				}
			}
		} catch (JsonProcessingException e) {
			Log.d("json_Error", e.toString());
		} catch (IOException ex) {
			throw ex;
		} catch (ServerDataException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new TimeOutException();
		}
		return null;
	}

	/**
	 * A true status with null or empty data returns null here rather than throwing, unlike the
	 * other single-item lookups.
	 */
	public ClassifiedConfig getClasifiedConfiguration(Activity context,
			String moduleconfid) throws IOException, TimeOutException,
			ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerMemberUserAction(
						serverClassifiedConfig, cc.getCurrentIdClub(),
						cc.getKeyParamWSUserId(), moduleconfid,
						"43", serverDeviceValue,
						cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClassifiedConfig>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClassifiedConfig>>>() {
								});
						if (resp.status) {
							if (resp.data != null && resp.data.size() > 0) {
								return resp.data.get(0);
							}
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			} 
		}
		return null;
	}

	/**
	 * Runs the pre-exit lookup for a document number. The caller chooses the query action, while
	 * the server action is fixed.
	 */
	public ClubAccessResponse searchGuest(Activity context,
			String actionsQuery, String documentNumber) throws IOException,
			TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerQueryActionUser(
						serverActionSearchTag, cc.getCurrentIdClub(),
						actionsQuery, documentNumber, "43",
						serverDeviceValue, cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<ClubAccessResponse> resp = mMapper
								.readValue(
										serverResponse,
										new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
										});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

    /**
     * Uses gContext rather than an Activity. A successful status with null data is returned as
     * null rather than thrown, unlike most list methods here.
     */
    public ConfigGuestV1 getConfigGuestV1() throws IOException, TimeOutException, ServerDataException {
        ConfigGuestV1 result = null;
        if (gContext != null) {
            // The application object must be a ClubApplication; any other type fails the cast, and
            // the catch-all reports that as a TimeOutException.
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                // The token is fetched anew before every request and passed as the last argument.
                String tokenService = TokenHelper.getToken(this);
                String jsonResult = proxy.getServerAction(serverGetCofigGuest, clubContext.getCurrentIdClub(), "43",
                        serverDeviceValue, clubContext.getUserType(), tokenService);
                // TextUtils.isEmpty already covers null, so the first check adds nothing; an empty
                // body is treated like no reply and gives null.
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    // The anonymous subclass keeps the full generic type so Jackson can build the
                    // data field as the right type; a plain class literal would lose it.
                    TypeReference<ClubServerResponse<ConfigGuestV1>> typeRef = new TypeReference<ClubServerResponse<ConfigGuestV1>>() {
                    };
                    ClubServerResponse<ConfigGuestV1> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    // The server marks failure in the body, not through a transport error, so
                    // status has to be checked after parsing.
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        result = serverResponse.data;
                    }
                }
            } catch (JsonProcessingException err) {
                // A malformed or mismatched JSON body is only logged, never rethrown; the method
                // then returns null, the same as when no call was made. JsonProcessingException
                // extends IOException, so this catch must stay ahead of the IOException one or it
                // would be unreachable and fail to compile.
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                // Transport failures from the proxy or the token lookup reach the caller unchanged
                // as IOException, so callers can tell them apart from a server-side refusal.
                throw e;
            } catch (ServerDataException se) {
                // Rethrown as is so the catch-all below cannot turn a server refusal into a
                // TimeOutException; removing it would hide the server's message from the caller.
                throw se;
            } catch (Exception e) {
                // Any other failure, including runtime errors from the proxy, the token lookup or
                // the ClubApplication cast, is reported as a timeout and its cause is dropped, so
                // the caller only sees TimeOutException.
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Obtiene la lista de campos dinamicos de los invitados.
     *
     * @return Lista de campos dinamicos de los invitados.
     */
    public List<ClubField> getGuestDynamicFields(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubField> result = null;
        if (activity != null) {
            // Context is taken from the Activity here, so this method works even when gContext is
            // not set.
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                String jsonResult = proxy.getServerAction(serverGetGuestDynamic, clubContext.getCurrentIdClub(), "43",
                        serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<ClubField>>> typeRef = new TypeReference<ClubServerResponse<List<ClubField>>>() {
                    };
                    ClubServerResponse<List<ClubField>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        // With a true status, null data is handed back as null here instead of
                        // raising an error.
                        result = serverResponse.data;
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return result;
    }

    /**
     * Obtiene la lista de campos dinamicos del contratista.
     *
     * @return Lista de campos dinamicos del contratista.
     */
    public List<ClubField> getContractorDynamicFields(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubField> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                String jsonResult = proxy.getServerAction(serverGetContractorDynamic, clubContext.getCurrentIdClub(), "43",
                        serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<ClubField>>> typeRef = new TypeReference<ClubServerResponse<List<ClubField>>>() {
                    };
                    ClubServerResponse<List<ClubField>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        result = serverResponse.data;
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return result;
    }

    /**
     * Obtiene la lista de categorias de beneficios del club
     *
     * @return Lista de categorias de beneficios del club del usuario.
     */
    public List<BenefitCategory> getCategoriesBenefit(Activity activity, String launchingEnv) throws IOException, TimeOutException, ServerDataException {
        List<BenefitCategory> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                // Member actions also send the user key and launchingEnv, ahead of the fixed "43".
                String jsonResult = proxy.getServerMemberUserAction(serverActionCategoryBenefits, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), launchingEnv,
                        "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<BenefitCategory>>> typeRef = new TypeReference<ClubServerResponse<List<BenefitCategory>>>() {
                    };
                    ClubServerResponse<List<BenefitCategory>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        // For this action a successful reply with no data counts as a server
                        // error, so the caller gets the message instead of null. An empty list is
                        // still returned as a normal result.
                        if (serverResponse.data != null) {
                            result = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return result;
    }

    /**
     * Obtiene la lista de beneficios del club
     *
     * @return Lista de beneficios del club.
     */
    public List<Benefit> getBenefits(Activity activity, String category, String branch, String launchingEnv, String benefitDate) throws IOException, TimeOutException, ServerDataException {
        List<Benefit> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                // Argument order matters because the proxy takes positional parameters: branch
                // comes before category here, and the user key comes before benefitDate.
                String jsonResult = proxy.getBenefit(serverActionBenefits, clubContext.getCurrentIdClub(), branch, category, launchingEnv,
                        clubContext.getKeyParamWSUserId(),benefitDate, "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<Benefit>>> typeRef = new TypeReference<ClubServerResponse<List<Benefit>>>() {
                    };
                    ClubServerResponse<List<Benefit>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        if (serverResponse.data != null) {
                            result = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return result;
    }

    /**
     * Obtiene la configuracion lost objects
     */
    public MissingObjConfig getMissingObjConfiguration(Activity activity, String launchingEnv) throws IOException, TimeOutException, ServerDataException {
        MissingObjConfig confResult = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                String jsonResult = proxy.getServerMemberUserAction(serverMissingObjConfig, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), launchingEnv,
                        "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    // The server sends the configuration as a list; only the first element is
                    // used.
                    TypeReference<ClubServerResponse<List<MissingObjConfig>>> typeRef = new TypeReference<ClubServerResponse<List<MissingObjConfig>>>() {
                    };
                    ClubServerResponse<List<MissingObjConfig>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        // An empty or missing list yields null, without an error, unlike the list
                        // methods that throw on null data. For example, a reply of status true
                        // with data [] returns null.
                        if (serverResponse.data != null && serverResponse.data.size() > 0) {
                            confResult = serverResponse.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return confResult;
    }

    public List<MissingObjCategory> getCategoriesMissingObj(Activity activity, String launchingEnv) throws IOException, TimeOutException, ServerDataException {
        List<MissingObjCategory> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                String jsonResult = proxy.getServerMemberUserAction(serverActionCategoryMissing, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), launchingEnv,
                        "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<MissingObjCategory>>> typeRef = new TypeReference<ClubServerResponse<List<MissingObjCategory>>>() {
                    };
                    ClubServerResponse<List<MissingObjCategory>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        if (serverResponse.data != null) {
                            result = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return result;
    }

    public List<MissingObj> getMissingObj(Activity activity, String category, String subCategory, String date, String launchingEnv) throws IOException, TimeOutException, ServerDataException {
        List<MissingObj> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                // Here subCategory is passed before category, and date before the user key and
                // launchingEnv.
                String jsonResult = proxy.getMissingObj(serverActionMissingObj, clubContext.getCurrentIdClub(), subCategory, category, date,
                        clubContext.getKeyParamWSUserId(), launchingEnv, "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<MissingObj>>> typeRef = new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                    };
                    ClubServerResponse<List<MissingObj>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        if (serverResponse.data != null) {
                            result = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return result;
    }

    public List<MissingObj> getMemberMissingRequests(Activity activity, String launchingEnv) throws IOException, TimeOutException, ServerDataException {
        List<MissingObj> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                String jsonResult = proxy.getServerMemberUserAction(serverActionMissingUserObj, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), launchingEnv,
                        "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<MissingObj>>> typeRef = new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                    };
                    ClubServerResponse<List<MissingObj>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        if (serverResponse.data != null) {
                            result = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return result;
    }

    /**
     * Obtiene la lista de documentos personales
     */
    public List<ClubFilePersonalDocument> getPersonalDocuments(Activity activity, String launchingEnv) throws IOException, TimeOutException, ServerDataException {
        List<ClubFilePersonalDocument> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                String jsonResult = proxy.getServerMemberUserAction(serverActionPersonalDocuments, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), launchingEnv,
                        "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<ClubFilePersonalDocument>>> typeRef = new TypeReference<ClubServerResponse<List<ClubFilePersonalDocument>>>() {
                    };
                    ClubServerResponse<List<ClubFilePersonalDocument>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        if (serverResponse.data != null) {
                            result = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return result;
    }

    /**
     * Obtiene la configuracion de oportunidades laborales (primer elemento de la respuesta)
     */
    public JobVacancyConfig getJobObjConfiguration(String nameAction, String launchingEnv) throws IOException, TimeOutException, ServerDataException {
        JobVacancyConfig confResult = null;
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                String jsonResult = proxy.getServerMemberUserAction(nameAction, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), launchingEnv,
                        "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<JobVacancyConfig>>> typeRef = new TypeReference<ClubServerResponse<List<JobVacancyConfig>>>() {
                    };
                    ClubServerResponse<List<JobVacancyConfig>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        if (serverResponse.data != null && serverResponse.data.size() > 0) {
                            confResult = serverResponse.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return confResult;
    }

    /**
     * Obtiene el listad de oportunidades laborales creadas por el usuario
     */
    public List<JobVacancy> getJobsUser(String nameAction, String launchingEnv) throws IOException, TimeOutException, ServerDataException {
        List<JobVacancy> result = null;
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                String jsonResult = proxy.getServerMemberUserAction(nameAction, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), launchingEnv,
                        "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<JobVacancy>>> typeRef = new TypeReference<ClubServerResponse<List<JobVacancy>>>() {
                    };
                    ClubServerResponse<List<JobVacancy>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        result = serverResponse.data;
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return result;
    }

    /**
     * Returns the whole envelope, not just its data, so the caller can read the server's message
     * on success as well.
     */
    public ClubServerResponse removeHotelGuest(Activity activity, String hotelClub, String idGuest, String room, String initdate, String enddate) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                // Hotel fields come first, then club, user key and guest id; all are positional.
                String jsonResult = proxy.removeHotelGuest(serverRemoveHotelGuest, hotelClub, room, initdate, enddate, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idGuest,
                        "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    // A raw ClubServerResponse is used because this reply carries no typed
                    // payload; data is left to Jackson's default mapping.
                    TypeReference<ClubServerResponse> typeRef = new TypeReference<ClubServerResponse>() {
                    };
                    ClubServerResponse serverResponse =
                            mMapper.readValue(jsonResult, typeRef);

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        result = serverResponse;
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return result;
    }

    public List<ClubSectionDoor> getDoors(Activity activity, String namespace) throws IOException, TimeOutException, ServerDataException {
        List<ClubSectionDoor> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                // Query actions send the namespace instead of the user key and launchingEnv.
                String jsonResult = proxy.getServerQueryAction(serverActionDoors, clubContext.getCurrentIdClub(), namespace,
                        "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<ClubSectionDoor>>> typeRef = new TypeReference<ClubServerResponse<List<ClubSectionDoor>>>() {
                    };
                    ClubServerResponse<List<ClubSectionDoor>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        if (serverResponse.data != null) {
                            result = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return result;
    }

    public List<ClubReqVehicle> getVehicles(Activity activity, String userIdGuest) throws IOException, TimeOutException, ServerDataException {
        List<ClubReqVehicle> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenService = TokenHelper.getToken(this);
                // The guest user id takes the place of the user key for this request.
                String jsonResult = proxy.getServerPlateAction(serverActionGetReqVehicles, clubContext.getCurrentIdClub(), userIdGuest,
                        "43", serverDeviceValue, clubContext.getUserType(), tokenService);
                if (jsonResult != null && !TextUtils.isEmpty(jsonResult) && null != mMapper) {
                    TypeReference<ClubServerResponse<List<ClubReqVehicle>>> typeRef = new TypeReference<ClubServerResponse<List<ClubReqVehicle>>>() {
                    };
                    ClubServerResponse<List<ClubReqVehicle>> serverResponse =
                            mMapper.readValue(jsonResult, typeRef);
                    if (!serverResponse.status) {
                        throw new ServerDataException(serverResponse.message);
                    } else {
                        if (serverResponse.data != null) {
                            result = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return result;
    }

    /**
     * Returns the first parking configuration in the list. A false status or an empty or null list
     * raises ServerDataException. A null activity, an empty body or malformed JSON gives null.
     */
    public ClubParkingConfig getParkingConfig(Activity activity) throws IOException, TimeOutException, ServerDataException {
        ClubParkingConfig objResult = null;
        if (activity != null) {
            ClubContext mClubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The literal "43" is the app version sent to the server, and every call in this
                // class sends the same value.
                String response = proxy.getServerAction(serverGetParkingConfig, mClubContext.getCurrentIdClub(), "43", serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // The anonymous TypeReference subclass keeps the generic list type, so
                        // Jackson builds ClubParkingConfig elements rather than maps.
                        ClubServerResponse<List<ClubParkingConfig>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubParkingConfig>>>(){});
                        if (resp.status == true) {
                            if (resp.data != null && resp.data.size() > 0) {
                                objResult = resp.data.get(0);
                            }
                            else {
                                throw new ServerDataException(resp.message);
                            }
                        }
                        else {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResult;
    }

    /**
     * Returns the member's vehicles. A true status with null data returns null, and an empty list
     * comes back as is, so callers have to handle both.
     */
    public List<ClubMemberVehicle> getVehiclesMember(Activity activity, String accessToken) throws IOException, TimeOutException, ServerDataException {
        List<ClubMemberVehicle> objResult =null;
        if (activity != null) {
            ClubContext mClubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // Member-scoped calls send the user id under a key taken from the context, plus
                // the caller's access token, alongside the club-level parameters.
                String response = proxy.getServerMemberUserAction(serverGetVehicles, mClubContext.getCurrentIdClub(), mClubContext.getKeyParamWSUserId(), accessToken, "43", serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMemberVehicle>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMemberVehicle>>>(){});
                        if (resp.status == true) {
                            objResult = resp.data;
                        }
                        else {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResult;
    }

    /**
     * Same contract as getParkingConfig: only the first configuration is used, and an empty list
     * counts as a server error.
     */
    public ClubVotingConfig getConfigVoting(Activity activity, String accessToken) throws IOException, TimeOutException, ServerDataException {
        ClubVotingConfig objResult = null;
        if (activity != null) {
            ClubContext mClubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionVotingConfig, mClubContext.getCurrentIdClub(), mClubContext.getKeyParamWSUserId(), accessToken, "43", serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubVotingConfig>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubVotingConfig>>>(){});
                        if (resp.status == true) {
                            if (resp.data != null && resp.data.size() > 0) {
                                objResult = resp.data.get(0);
                            }
                            else {
                                throw new ServerDataException(serverErrorResponse + " " + resp.message);
                            }
                        }
                        else {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResult;
    }

    /**
     * Club-level call with no member or access token. The field list comes back as is and may be
     * null or empty.
     */
    public List<ClubField> getFieldsEntryEmployee(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubField> objResults = null;
        if (activity != null) {
            ClubContext mClubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerAction(serverActionFieldsAccess, mClubContext.getCurrentIdClub(), "43", serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubField>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubField>>>(){});
                        if (resp.status == true) {
                            objResults = resp.data;
                        }
                        else {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResults;
    }

    /**
     * Member-scoped list call. The result may be null on status true, and a false status raises
     * the server message.
     */
    public List<ClubDiagnosic> getDiagnosic(Activity activity, String accessToken) throws IOException, TimeOutException, ServerDataException {
        List<ClubDiagnosic> objResults = null;
        if (activity != null) {
            ClubContext mClubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetDiagnosicFields, mClubContext.getCurrentIdClub(), mClubContext.getKeyParamWSUserId(), accessToken, "43", serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubDiagnosic>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubDiagnosic>>>(){});
                        if (resp.status == true) {
                            objResults = resp.data;
                        }
                        else {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResults;
    }

    /**
     * Unlike the other fetch methods, this one takes its context from gContext instead of an
     * argument, so it can run without an activity.
     */
    public ClubContactRegConfig getConfigContactRegister(String accessToken) throws IOException, TimeOutException, ServerDataException {
        ClubContactRegConfig objResult = null;
        if (gContext != null) {
            // The application context is cast to ClubApplication, so gContext must belong to that
            // application or the ClassCastException becomes a TimeOutException.
            ClubContext mClubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetContactRegConfig, mClubContext.getCurrentIdClub(), mClubContext.getKeyParamWSUserId(), accessToken, "43", serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubContactRegConfig>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubContactRegConfig>>>(){});
                        if (resp.status == true) {
                            if (resp.data != null && resp.data.size() > 0) {
                                objResult = resp.data.get(0);
                            }
                            else {
                                throw new ServerDataException(resp.message);
                            }
                        }
                        else {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResult;
    }

    /**
     * Member-scoped list of working-tool records, passed on without filtering.
     */
    public List<ClubWorkingToolResponse> getWorkingTools(Activity activity, String accessToken) throws IOException, TimeOutException, ServerDataException {
        List<ClubWorkingToolResponse> objResult = null;
        if (activity != null) {
            ClubContext mClubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(actionWorkingTools, mClubContext.getCurrentIdClub(), mClubContext.getKeyParamWSUserId(), accessToken, "43", serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubWorkingToolResponse>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubWorkingToolResponse>>>() {});
                        if (resp.status == true) {
                            objResult = resp.data;
                        }
                        else {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResult;
    }

    /**
     * Returns the first score-poll configuration. An empty list is treated like a false status,
     * and the message gets the same empty prefix as in getConfigVoting.
     */
    public ClubScorePollConfig getConfigScoringPoll(Activity activity, String accessToken) throws IOException, TimeOutException, ServerDataException {
        ClubScorePollConfig objResult = null;
        if (activity != null) {
            ClubContext mClubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetConfigScorePoll, mClubContext.getCurrentIdClub(), mClubContext.getKeyParamWSUserId(), accessToken, "43", serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubScorePollConfig>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubScorePollConfig>>>(){});
                        if (resp.status == true) {
                            if (resp.data != null && resp.data.size() > 0) {
                                objResult = resp.data.get(0);
                            }
                            else {
                                throw new ServerDataException(serverErrorResponse + " " + resp.message);
                            }
                        }
                        else {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResult;
    }

    /**
     * Member-scoped poll list. Null data on a true status returns null instead of raising.
     */
    public List<ClubScorePollResponse> getScorePoll(Activity activity, String accessToken) throws IOException, TimeOutException, ServerDataException {
        List<ClubScorePollResponse> objResults = null;
        if (activity != null) {
            ClubContext mClubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetScorePoll, mClubContext.getCurrentIdClub(), mClubContext.getKeyParamWSUserId(), accessToken, "43", serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubScorePollResponse>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubScorePollResponse>>>(){});
                        if (resp.status == true) {
                            objResults = resp.data;
                        }
                        else {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResults;
    }

    /**
     * The type argument is passed through getServerMemberUserActionTag as an extra parameter. Here
     * a null data field raises ServerDataException, while an empty list is returned.
     */
    public List<ClubRoute> getRoutes(Activity activity, String accessToken, String type) throws IOException, TimeOutException, ServerDataException {
        List<ClubRoute> objResults = null;
        String version  = "43";
        if (activity != null) {
            ClubContext mClubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserActionTag(serverActionGetRoutes, mClubContext.getCurrentIdClub(), mClubContext.getKeyParamWSUserId(), accessToken, type, version, serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubRoute>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubRoute>>>(){});
                        if (resp.status == true) {
                            if (resp.data != null) {
                                objResults = resp.data;
                            }
                            else {
                                throw new ServerDataException(resp.message);
                            }
                        }
                        else {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResults;
    }

    /**
     * routeList is sent unchanged through getServerMemberUserActionRoute. The response is parsed
     * as ClubRoute, the same element type getRoutes uses.
     */
    public List<ClubRoute> getPersonsRoute(Activity activity, String accessToken, String routeList) throws IOException, TimeOutException, ServerDataException {
        List<ClubRoute> objResults = null;
        String version  = "43";
        if (activity != null) {
            ClubContext mClubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserActionRoute(serverActionGetUsersRoute, mClubContext.getCurrentIdClub(), mClubContext.getKeyParamWSUserId(), accessToken, routeList, version, serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubRoute>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubRoute>>>(){});
                        if (resp.status == true) {
                            if (resp.data != null) {
                                objResults = resp.data;
                            }
                            else {
                                throw new ServerDataException(resp.message);
                            }
                        }
                        else {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResults;
    }

    /**
     * Takes a plain Context and uses its application context, so it works from non-activity
     * callers. The list may be null on status true.
     */
    public List<ClubLocalNotification> getLocalNotification(Context context, String accessToken) throws IOException, TimeOutException, ServerDataException {
        List<ClubLocalNotification> objResults = null;
        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetLocalNotification, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), accessToken, "43", serverDeviceValue, clubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubLocalNotification>> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubLocalNotification>>>() {});
                        if (resp.status == true) {
                            objResults = resp.data;
                        }
                        else {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return objResults;
    }

    /**
     * Posts the ids of the given notifications as one bracketed, comma-separated string and
     * returns the server's flag list. There is no null check on context or notifications, so a
     * null there ends up as a TimeOutException.
     */
    public List<ClubFlagLocalNotification> postLocalNotifications(Context context, List<ClubLocalNotification> notifications) throws IOException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            ClubContext mClubContext = ((ClubApplication)context.getApplicationContext()).getContext();

            MultiValueMap<String, Object> formData = new LinkedMultiValueMap<String, Object>();
            formData.add("action", setFlagsAction);
            // Builds the string by hand. For values 5, 7 and 9 the result is "[5,7,9]", and an
            // empty list sends "[]".
            Iterator<ClubLocalNotification> iterator = notifications.iterator();
            String arrValue = "[";
            while (iterator.hasNext()) {
                ClubLocalNotification notification = iterator.next();
                // A comma goes in only once something follows the opening bracket, which avoids a
                // leading comma. This stops working if a notification value is itself an empty
                // string.
                if (!arrValue.equals("[")) {
                    arrValue = arrValue + ",";
                }
                arrValue = arrValue + notification.getNotificationValue();
            }
            arrValue = arrValue + "]";
            // Passing null to getMemberInfo must still return a member here, otherwise the
            // NullPointerException is reported as a timeout.
            formData.add(mClubContext.getKeyParamWSUserId(), mClubContext.getMemberInfo(null).idMember);
            formData.add("IDNotificacion", arrValue);
            formData.add("IDClub", mClubContext.getCurrentIdClub());
            formData.add(serverAppVersion, "43");
            formData.add(serverDevice, serverDeviceValue);
            formData.add(serverTypeApp, mClubContext.getUserType());
            formData.add("TokenID", token);
            // Only this POST sends the language, while the GET helpers get their parameters from
            // the proxy signatures.
            formData.add("LANG", mClubContext.getCurrentLocaleLanguage());

            // Form data goes out through setServerPost. LinkedMultiValueMap keeps the insertion
            // order of the fields.
            String response = proxy.setServerPost(formData);
            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<ClubResponseFlagNotification> resp = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubResponseFlagNotification>>() {
                    });
                    if (resp.status == true) {
                        if (resp.data != null) {
                            // Returns only the respNot list from the payload. A false status or
                            // null data falls through to the final return null and raises nothing.
                            return resp.data.respNot;
                        }
                    }
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
            throw new ServerDataException("La respuesta est\u00e1 mal formateada");
        }
        catch (ServerDataException e) {
            throw e;
        }
        catch (IOException e) {
            throw e;
        }
        catch (Exception e) {
            throw new TimeOutException();
        }
        // Reached on an empty body, a null mapper, a false status or null data.
        return null;
    }

    /**
     * Always returns null. The effect is the side effect of storing the raw response through
     * LabelManager when the status is true and data is present.
     */
    public ClubServerResponse getLabelsApp(Activity activity) {

        if (activity != null) {
            ClubContext mClubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerAction(serverActionLabels, mClubContext.getCurrentIdClub(), "43", serverDeviceValue, mClubContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // Parsed with the raw ClubServerResponse type only to check status and
                        // data, because the whole unparsed response string is what gets saved.
                        ClubServerResponse resp = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                        });
                        if (resp.status == true) {
                            if (resp.data != null) {
                                // Saves the original JSON text rather than the parsed object, so
                                // the stored file keeps the server's exact format.
                                LabelManager.getInstance().saveFile(activity, response);
                            } else {
                                // These ServerDataExceptions are caught by the general Exception
                                // clause below and only logged, so failures never reach the
                                // caller.
                                throw new ServerDataException(resp.message);
                            }
                        }
                        else {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // I/O failures are ignored without logging, and JSON errors are only logged, so a
                // failed label fetch leaves any previously saved file untouched.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
            } catch (Exception e) {
                Log.d("EXCEPTION", e.toString());
            }
        }
        return null;
    }

    /**
     * Returns the first FAQ configuration entry. A success status with a null or empty list is
     * treated as a server error, not as "no config".
     */
    public ClubFaqConfig getConfigFaqs(String member_id)throws IOException,TimeOutException, ServerDataException {

        ClubFaqConfig info = null;
        // Without a context there is no ClubContext to read club and user ids from, so null is
        // returned before any token is requested or any network call is made.
        if(gContext == null)
            return null;

        // The cast sits outside the try block, so a ClassCastException here reaches the caller
        // directly instead of becoming a TimeOutException.
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        try {
            String token=TokenHelper.getToken(this);
            String jsonData = proxy.getServerMemberUserAction(this.serverActionGetFaqConfig,clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),member_id, "43", serverDeviceValue, clubContext.getUserType(),token);
            // A null or empty body, or a missing mapper, skips parsing, and the method returns
            // null without throwing.
            if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                ClubServerResponse<List<ClubFaqConfig>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<ClubFaqConfig>>>(){});
                if(response.status){
                    if(response.data!=null&&response.data.size()>0)
                        info=response.data.get(0);
                    else
                        throw new ServerDataException(response.message);
                }else{
                    throw new ServerDataException(response.message);
                }

            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }catch (IOException e){
            throw e;
        }catch (ServerDataException e){
            throw e;
        }
        catch (Exception e){
            throw new TimeOutException();
        }
        return info;
    }

    /**
     * Returns all FAQ categories. An empty list is returned as is, and only a null data field
     * counts as a server error.
     */
    public List<ClubFaqCategory> getCategoriesFaq(String member_id)throws IOException,TimeOutException, ServerDataException {
        List<ClubFaqCategory> items=null;
        if(gContext == null)
            return null;

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        try {
            String token=TokenHelper.getToken(this);
            String jsonData = proxy.getServerMemberUserAction(this.serverActionCategoryFaq,clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),member_id, "43", serverDeviceValue, clubContext.getUserType(),token);
            if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                ClubServerResponse<List<ClubFaqCategory>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<ClubFaqCategory>>>(){});
                if(response.status) {
                    if (response.data != null) {
                        items = response.data;
                    }else{
                        throw new ServerDataException(response.message);
                    }
                }else{
                    throw new ServerDataException(response.message);
                }

            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }catch (IOException e){
            throw e;
        }catch (ServerDataException e){
            throw e;
        }
        catch (Exception e){
            throw new TimeOutException();
        }
        return items;
    }

    /**
     * Unlike the other FAQ calls, this one sends the category id and the member email through a
     * separate proxy method.
     */
    public List<ClubFaqQuestion> getFaqQuestions(String member_id,String id_category,String member_email)throws IOException,TimeOutException, ServerDataException {
        List<ClubFaqQuestion> items=null;
        if(gContext == null)
            return null;

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        try {
            String token=TokenHelper.getToken(this);
            String jsonData = proxy.getFaqQuestion(this.serverActionGetQuestionsFaq,clubContext.getCurrentIdClub(),id_category, member_id,clubContext.getKeyParamWSUserId(), member_email, "43", serverDeviceValue, clubContext.getUserType(),token);
            if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                ClubServerResponse<List<ClubFaqQuestion>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<ClubFaqQuestion>>>(){});
                if(response.status) {
                    if (response.data != null) {
                        items = response.data;
                    }else{
                        throw new ServerDataException(response.message);
                    }
                }else{
                    throw new ServerDataException(response.message);
                }

            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }catch (IOException e){
            throw e;
        }catch (ServerDataException e){
            throw e;
        }catch (Exception e){
            throw new TimeOutException();
        }
        return items;
    }

    /**
     * A success status with null data returns null without throwing, unlike the FAQ calls.
     */
    public List<ClubMovility> getMovility(String member_id)throws IOException, TimeOutException, ServerDataException {
        List<ClubMovility> items = null;
        if (gContext == null)
            return null;

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        try {
            String token=TokenHelper.getToken(this);
            String jsonData = proxy.getServerMemberUserAction(this.serverActionGetMovilityFields,clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member_id, "43", serverDeviceValue,clubContext.getUserType(),token);
            if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                ClubServerResponse<List<ClubMovility>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<ClubMovility>>>() {
                });
                if(response.status) {
                    items = response.data;
                }else{
                    throw new ServerDataException(response.message);
                }

            }
        }catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }catch (IOException e){
            throw e;
        }catch (ServerDataException e){
            throw e;
        }catch (Exception e){
            throw new TimeOutException();
        }
            return items;
    }

    /**
     * Returns the first acknowledgement config directly from inside the try block. A failing
     * status, null data or an empty list all throw the same ServerDataException.
     */
    public ClubAcknowledgeConfig getAcknowledge(String member_id)throws IOException,TimeOutException,ServerDataException {
        if(gContext == null)
            return null;
            ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
                String token=TokenHelper.getToken(this);
                String jsonData = proxy.getServerMemberUserAction(this.serverGetAknowledge,clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member_id, "43", this.serverDeviceValue,clubContext.getUserType(),token);
                if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                    ClubServerResponse<List<ClubAcknowledgeConfig>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<ClubAcknowledgeConfig>>>(){});
                    if(response.status&&response.data!=null&&response.data.size()>0)
                        return response.data.get(0);
                    else
                        throw new ServerDataException(response.message);
                }
            }catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e){
                throw e;
            }catch (ServerDataException e){
                    throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        // Reached only when there is no body or no mapper, or when the JSON could not be parsed.
        return null;
    }

    /**
     * The group value is forwarded as an extra parameter so that categories are filtered by group
     * on the server.
     */
    public List<ClubAcknowledgeCategory> getAcknowledgeCategories(String member_id,String value_grupo)throws IOException,TimeOutException,ServerDataException {
        List<ClubAcknowledgeCategory> items=null;
        if(gContext == null)
            return null;
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        try {
            String token=TokenHelper.getToken(this);
            String jsonData = proxy.getServerMemberAknowledgeAction(this.serverGetCategoryAknowledge,clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member_id, value_grupo, "43", this.serverDeviceValue,clubContext.getUserType(),token);
            if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                ClubServerResponse<List<ClubAcknowledgeCategory>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<ClubAcknowledgeCategory>>>(){});
                // A success status with an empty list still counts as success, and the empty list
                // is returned.
                if(response.status&& response.data!=null)
                    items=response.data;
                else
                    throw new ServerDataException(response.message);
            }
        }catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }catch (IOException e){
                throw e;
        }catch (ServerDataException e){
                throw e;
        }catch (Exception e) {
            throw new TimeOutException();
        }
        return items;
    }

    public List<ClubAcknowledgeGroup> getAcknowledgeGroups(String member_id)throws IOException,TimeOutException,ServerDataException {
        List<ClubAcknowledgeGroup> items=null;
        if(gContext == null)
            return null;
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
            String token=TokenHelper.getToken(this);
            String jsonData = proxy.getServerMemberUserAction(this.serverGetAknowledgeGroup,clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member_id, "43", this.serverDeviceValue,clubContext.getUserType(),token);
            if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                ClubServerResponse<List<ClubAcknowledgeGroup>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<ClubAcknowledgeGroup>>>(){});
                if(response.status&& response.data!=null)
                    items=response.data;
                else
                    throw new ServerDataException(response.message);
            }
        }
        catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException e){
            throw e;
        } catch (ServerDataException e) {
            throw e;
        }catch (Exception e) {
            throw new TimeOutException();
        }
        return items;
    }

    public List<ClubAcknowledgeHistory> getAcknowledgeHistory(String member_id)throws IOException,TimeOutException,ServerDataException {
        List<ClubAcknowledgeHistory> items=null;
        if(gContext == null)
            return null;

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        try {
            String token=TokenHelper.getToken(this);
            String jsonData = proxy.getServerMemberUserAction(this.serverActionAcknowledgeHistory,clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member_id, "43", this.serverDeviceValue,clubContext.getUserType(),token);
            if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                ClubServerResponse<List<ClubAcknowledgeHistory>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<ClubAcknowledgeHistory>>>(){});
                if(response.status&& response.data!=null)
                    items=response.data;
                else
                    throw new ServerDataException(response.message);
            }
        }catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }catch (IOException e){
            throw e;
        }catch (ServerDataException e){
            throw e;
        }catch (Exception e) {
            throw new TimeOutException();
        }
        return items;
    }

    /**
     * Asks for the turn types available for one calendar, day and hour. A success status with null
     * data yields null.
     */
    public List<ClubResTurnType> getReservationsTurn(String id_calendar,String day,String hour)throws IOException,TimeOutException, ServerDataException {
        List<ClubResTurnType> info = null;
        if(gContext == null)
            return null;
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String token=TokenHelper.getToken(this);
            String jsonData = proxy.getServerDateReservationValidateAction(this.serverActionGetReservationsTurnTypes,clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), id_calendar,day,hour, "43", this.serverDeviceValue,clubContext.getUserType(),token);
            if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                ClubServerResponse<List<ClubResTurnType>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<ClubResTurnType>>>(){});

                if(response.status) {
                    info = response.data;
                }else
                    throw new ServerDataException(response.message);

            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", ""+e);
        } catch (IOException e) {
            throw e;
        }catch (ServerDataException e){
            throw e;
        }
        catch (Exception e){
            throw new TimeOutException();
        }

        return info;
    }

    /**
     * Returns nothing. On success the parsed history is stored through ClubContext.writeDiagnosic,
     * and callers read it from there.
     */
    public void getDiagnosicHistory(String member_id)throws IOException, TimeOutException, ServerDataException {
        if(gContext == null)
            return ;
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        try {
            String token=TokenHelper.getToken(this);
            String id_club=clubContext.getCurrentIdClub();
            String jsonData = proxy.getServerMemberUserAction(this.serverActionGetDiagnosicHistory, id_club, clubContext.getKeyParamWSUserId(),member_id, "43", this.serverDeviceValue,clubContext.getUserType(),token);
            // This relies on TextUtils.isEmpty returning true for null, which it does.
            if (!TextUtils.isEmpty(jsonData) && mMapper != null) {
                ClubServerResponse<List<ClubHistoryDiagnosic>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<ClubHistoryDiagnosic>>>(){});
            if(response.status) {
                if (response.data != null) {
                    clubContext.writeDiagnosic(response.data);
                } else {
                    // Uses the client's own error string here, not the server message, because a
                    // null data field comes with no useful message.
                    throw new ServerDataException(this.serverErrorData);
                }
            }
            else
                throw new ServerDataException(response.message);

            }
        } catch (JsonProcessingException e) {
            // an unparseable response is ignored
        }catch (IOException e){
            throw e;
        }
        catch (Exception e) {
            throw new TimeOutException();
        }
    }

    /**
     * Club-level request: no member or user id is sent, only the club id and the common
     * parameters.
     */
    public PayPaGoConfig getPGConfig()throws IOException, TimeOutException, ServerDataException {
        PayPaGoConfig conf=null;
        if(gContext == null)
            return null;
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        try {
            String token=TokenHelper.getToken(this);
            String id_club=clubContext.getCurrentIdClub();
            String jsonData = proxy.getServerAction(this.serverActionGetPaGoConfig, id_club, "43", this.serverDeviceValue,clubContext.getUserType(),token);
            if (!TextUtils.isEmpty(jsonData) && mMapper != null) {
                ClubServerResponse<List<PayPaGoConfig>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<PayPaGoConfig>>>(){});
                if(response.status) {
                    // Only the first entry is used. An empty list is reported as an error.
                    if (response.data != null&&response.data.size()!=0) {
                        conf=response.data.get(0);
                    } else {
                        throw new ServerDataException(this.serverErrorData);
                    }
                }
                else
                    throw new ServerDataException(response.message);

            }
        } catch (JsonProcessingException e) {
            // an unparseable response is ignored
        }catch (IOException e){
            throw e;
        }
        catch (Exception e) {
            throw new TimeOutException();
        }
        return conf;
    }

    /**
     * The status flag is not checked here. Any non-empty data list yields its first entry, and
     * every other outcome yields null.
     */
    public PasalapaginaInfo getPasalapaginaIngo(String member_id)throws IOException, TimeOutException {
        PasalapaginaInfo result=null;
        if(gContext == null)
            return null;
            ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
                String token=TokenHelper.getToken(this);
                String id_club=clubContext.getCurrentIdClub();
                String jsonData = proxy.getServerMemberUserAction(this.serverActionGetPasalapaginaInfo, id_club, clubContext.getKeyParamWSUserId(), member_id, "43", this.serverDeviceValue,clubContext.getUserType(),token);
                if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                    ClubServerResponse<List<PasalapaginaInfo>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<PasalapaginaInfo>>>(){});
                    if(response.data!=null&&response.data.size()>0)
                        result=response.data.get(0);
                }
            } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
            }catch (IOException e){
                throw e;
            }
            catch (Exception e) {
            throw new TimeOutException();
            }
        return result;
    }

    /**
     * The argument order differs from the other proxy calls: the token comes before the user key
     * and member id, so it must match the proxy method's signature.
     */
    public List<ServiceCharacteristics> getCharacteristicsServiceReservation(String day_id, String day, String hour, String member_id)throws IOException,TimeOutException, ServerDataException {
        List<ServiceCharacteristics> items=null;
        if(gContext == null)
            return null;
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String jsonData = proxy.getHourElementAction(this.servergetActionServicesReservation, clubContext.getCurrentIdClub(), day_id, day, hour, "43", this.serverDeviceValue, clubContext.getUserType(), token,clubContext.getKeyParamWSUserId(),member_id);
                if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                    ClubServerResponse<List<ServiceCharacteristics>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<ServiceCharacteristics>>>(){});
                    if(response.status) {
                        if (response.data != null) {
                            items = response.data;
                        } else {
                            // serverErrorResponse is empty, so the message becomes a leading space
                            // followed by the server text. For example, "no data" becomes " no
                            // data".
                            throw new ServerDataException(this.serverErrorResponse + " " + response.message);
                        }
                    }else{
                        throw new ServerDataException(this.serverErrorResponse + " " + response.message);
                    }

                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e){
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
            return items;
    }

    /**
     * Club-level request like getPGConfig.
     */
    public CandidateConfig getCandidatesConfig()throws IOException,TimeOutException, ServerDataException {
        CandidateConfig candidateConfig = null;
        if(gContext == null)
            return null;
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
                String token=TokenHelper.getToken(this);
                String jsonData = proxy.getServerAction(this.serverActionCandidatesConfig, clubContext.getCurrentIdClub(), "43", this.serverDeviceValue,clubContext.getUserType(),token);
                if (jsonData != null && !TextUtils.isEmpty(jsonData) && mMapper != null) {
                    ClubServerResponse<List<CandidateConfig>> response = mMapper.readValue(jsonData, new TypeReference<ClubServerResponse<List<CandidateConfig>>>(){});
                    // A success status with null or empty data returns null without throwing, so
                    // callers must handle a null config on success.
                    if(response.status) {
                        if (response.data != null&&response.data.size()>0) {
                            candidateConfig = response.data.get(0);
                        }
                    }else{
                    // Only a failing status throws here.
                    throw new ServerDataException(this.serverErrorResponse + " " + response.message);
                }

                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e){
                throw e;
            }
            catch (ServerDataException e){
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
            return candidateConfig;
    }

    /**
     * Returns null, without throwing, when gContext or mMapper is null, the body is empty, or the
     * JSON cannot be parsed.
     */
    public List<ClubCandidate> getCandidates(String member) throws IOException, TimeOutException, ServerDataException {
        List<ClubCandidate> retV=null;
        ClubContext clubContext=null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext!=null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token=TokenHelper.getToken(this);
                // The member calls send "43" as the AppVersion value, the same constant that
                // sendCreateObject adds under the serverAppVersion key.
                sresponse = proxy.getServerMemberUserAction(serverActionGetCandidates, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),member,"43",serverDeviceValue,clubContext.getUserType(),token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubCandidate>>>() {
                    });
                    // Both a false status and a true status with null data end in
                    // ServerDataException, so this method never returns an empty success; null
                    // comes back only for a null gContext, an empty body, a null mapper or
                    // unparseable JSON.
                    if (serverResponse.status && serverResponse.data != null) {
                        retV = (List<ClubCandidate>)serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // Any other failure becomes a TimeOutException with no message or cause, including
                // a ClassCastException from the cast of data, a NullPointerException on a missing
                // field, or an error from getToken or the proxy.
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public void getContactsRegisterHistory(String member) throws IOException, TimeOutException, ServerDataException {
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerMemberUserAction(serverActionGetContactsRegisterHistory, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (!TextUtils.isEmpty(sresponse) && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubHistoryContactRegister>>>() {
                    });
                    // Nothing is returned; on success the list is only stored through
                    // clubContext.writeContactsRegister, and a success with null data is treated
                    // as an error.
                    if (serverResponse.status) {
                        if (serverResponse.data != null) {
                            clubContext.writeContactsRegister((List<ClubHistoryContactRegister>) serverResponse.data);
                        } else {
                            // serverErrorData is declared as an empty string, so this exception
                            // carries an empty message.
                            throw new ServerDataException(serverErrorData);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                // una respuesta mal formada se ignora
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
    }

    public ClubVaccineConfiguration getConfigVaccine(String member) throws IOException, TimeOutException, ServerDataException {
        ClubVaccineConfiguration retV = null;
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerMemberUserAction(serverActionGetConfigVaccine, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubVaccineConfiguration>>>() {
                    });
                    if (serverResponse.status) {
                        // The server sends the configuration as a list; only the first element is
                        // used. An empty or null list on success gives null rather than an error.
                        if (serverResponse.data != null && ((List<ClubVaccineConfiguration>)serverResponse.data).size() > 0) {
                            retV = ((List<ClubVaccineConfiguration>)serverResponse.data).get(0);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public ClubVaccineUserInformation getInfoUserVaccine(String member) throws IOException, TimeOutException, ServerDataException {
        ClubVaccineUserInformation retV = null;
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerMemberUserAction(serverActionGetInfoUserVaccine, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubVaccineUserInformation>>>() {
                    });
                    if (serverResponse.status) {
                        // Same rule as getConfigVaccine: the first list element or null, and a
                        // status of false throws.
                        if (serverResponse.data != null && ((List<ClubVaccineUserInformation>)serverResponse.data).size() > 0) {
                            retV = ((List<ClubVaccineUserInformation>)serverResponse.data).get(0);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public List<ClubVaccineBrand> getVaccineBrands() throws IOException, TimeOutException, ServerDataException {
        List<ClubVaccineBrand> retV=null;
        ClubContext clubContext=null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;

        if (gContext!=null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token=TokenHelper.getToken(this);
                sresponse = proxy.getServerAction(serverActionGetVaccines, clubContext.getCurrentIdClub(), "43", serverDeviceValue,clubContext.getUserType(),token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubVaccineBrand>>>() {
                    });
                    if (serverResponse.status) {
                        // An empty list on success is returned as null, not as an empty list, so
                        // callers have to check for null.
                        if (serverResponse.data != null && ((List<ClubVaccineBrand>)serverResponse.data).size() > 0) {
                            retV = (List<ClubVaccineBrand>)serverResponse.data;
                        }
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    /**
     * Returns the first element of the server list, or null when the list is empty or any of the
     * early-return conditions hold.
     */
    public ClubLaborConfiguration getConfigLabor(String member) throws IOException, TimeOutException, ServerDataException {
        ClubLaborConfiguration retV = null;
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerMemberUserAction(serverActionGetConfigLabor, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubLaborConfiguration>>>() {
                    });
                    if (serverResponse.status) {
                        if (serverResponse.data != null && ((List<ClubLaborConfiguration>)serverResponse.data).size() > 0) {
                            retV = ((List<ClubLaborConfiguration>)serverResponse.data).get(0);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    /**
     * Unlike the list endpoints, this response is parsed as a single VacationDate object rather
     * than a list.
     */
    public VacationDate getLaborEndDate(String idCard, String idClub, String dateStart, String dateEnd, String days) throws IOException, TimeOutException, ServerDataException {
        VacationDate retV = null;
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                // All date and day values pass through as strings exactly as given; no format is
                // checked here.
                sresponse = proxy.getLaborEndDate(serverActionGetEndDateLabor, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idCard, idClub, dateStart, dateEnd, days, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<VacationDate>>() {
                    });
                    if (serverResponse.status) {
                        if (serverResponse.data != null) {
                            retV = (VacationDate)serverResponse.data;
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public ClubLaborMyPermissions getLaborMyPermissions(String member) throws IOException, TimeOutException, ServerDataException {
        ClubLaborMyPermissions retV = null;
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerMemberUserAction(serverActionGetMyPermissionsLabor, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubLaborMyPermissions>>>() {
                    });
                    if (serverResponse.status) {
                        if (serverResponse.data != null && ((List<ClubLaborMyPermissions>)serverResponse.data).size() > 0) {
                            // Only the first element of the returned list is kept, even when the
                            // server sends more.
                            retV = ((List<ClubLaborMyPermissions>)serverResponse.data).get(0);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public List<DeliveryMen> getDeliveryMenList(String searchText, String desCSVtype, String filters) throws IOException, TimeOutException, ServerDataException {
        List<DeliveryMen> retV=null;
        ClubContext clubContext=null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext!=null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token=TokenHelper.getToken(this);
                // searchText is passed in the position the other member calls use for the action
                // name; the proxy method decides how it is used.
                sresponse = proxy.getServerMemberUserActionTag(searchText, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),desCSVtype,filters,"43",serverDeviceValue,clubContext.getUserType(),token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<DeliveryMen>>>() {
                    });
                    if (serverResponse.status) {
                        if (serverResponse.data != null && ((List<DeliveryMen>)serverResponse.data).size() > 0) {
                            // An empty result list on success becomes null, the same way as in
                            // getVaccineBrands.
                            retV = (List<DeliveryMen>)serverResponse.data;
                        }
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    /**
     * Club-wide call: it takes no member and uses only the current club id from the context.
     */
    public ClubAccess2Configuration getConfigAccess2() throws IOException, TimeOutException, ServerDataException {
        ClubAccess2Configuration retV = null;
        ClubContext clubContext;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerAction(serverActionGetConfigAccess2, clubContext.getCurrentIdClub(), "43", serverDeviceValue, clubContext.getUserType(), token);
                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubAccess2Configuration>>>() {
                    });
                    if (serverResponse.status) {
                        if (serverResponse.data != null && ((List<ClubAccess2Configuration>)serverResponse.data).size() > 0) {
                            retV = ((List<ClubAccess2Configuration>)serverResponse.data).get(0);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public ClubAccess2Guest verifyDocumentAccess2(String document) throws IOException, TimeOutException, ServerDataException {
        ClubAccess2Guest retV = null;
        ClubContext clubContext;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getGuestDocument(serverActionVerifyDocument2,document, clubContext.getCurrentIdClub(), "43", serverDeviceValue, clubContext.getUserType(), token);
                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<ClubAccess2Guest>>() {
                    });
                    if (serverResponse.status) {
                        // No null check on data here, so a successful response without data
                        // returns null instead of throwing.
                        retV = (ClubAccess2Guest) serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public List<ClubAccess2Object> getObjectsAccess2Guest(String DocID, String idDocType, String idClub) throws IOException, TimeOutException, ServerDataException {
        List<ClubAccess2Object> retV = null;
        ClubContext clubContext;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;

        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                // The caller supplies idClub, and the current club id from the context is also
                // sent alongside it.
                sresponse = proxy.getGuestAccess2Action(serverActionGetObjectsAccess2,DocID,idDocType,idClub, clubContext.getCurrentIdClub(), "43", serverDeviceValue, clubContext.getUserType(), token);
                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubAccess2Object>>>() {
                    });
                    if (serverResponse.status) {
                        // A success with null data returns null, and an empty list is passed
                        // through unchanged.
                        retV = (List<ClubAccess2Object>) serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public List<ClubLogGuest> getStoryGuest2(String DocID, String idDocType, String idClub) throws IOException, TimeOutException, ServerDataException {
        List<ClubLogGuest> retV = null;
        ClubContext clubContext;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getGuestAccess2Action(serverActionGetStoryAccess2,DocID,idDocType,idClub, clubContext.getCurrentIdClub(), "43", serverDeviceValue, clubContext.getUserType(), token);
                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubLogGuest>>>() {
                    });
                    if (serverResponse.status) {
                        // As in getObjectsAccess2Guest, data is returned without a null or size
                        // check.
                        retV = (List<ClubLogGuest>)serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    /**
     * Uses the context passed in rather than gContext and does not check it for null; a
     * NullPointerException from it reaches the Exception catch and comes out as TimeOutException.
     */
    public ClubServerResponse<ClubAccess2Object> sendCreateObject(Context context, MultiValueMap<String, String> params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        ClubServerResponse<ClubAccess2Object> retV = null;
        String sresponse;
        ClubServerResponse serverResponse;
        ClubContext clubContext = null;
        String token;

        try {
            // The token is fetched before the club context is read, so a failure in either one
            // ends in the same TimeOutException.
            token=TokenHelper.getToken(this);
            clubContext = ((ClubApplication) context.getApplicationContext()).getContext();
            //datos comunes que acompañan al objeto a crear
            params.add("IDClub", clubContext.getCurrentIdClub());
            // params is changed in place; calling this twice with the same map adds every common
            // key a second time, because MultiValueMap.add appends values.
            params.add(serverAppVersion, "43");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, clubContext.getUserType());
            params.add("TokenID", token);
            params.add("LANG", clubContext.getCurrentLocaleLanguage());

            sresponse = proxy.setServerPost(params);
            if (sresponse != null && !TextUtils.isEmpty(sresponse)
                    && mMapper != null) {
                serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<ClubAccess2Object>>() {
                });
                if (serverResponse.status) {
                    // The whole response wrapper is returned, not just data, so the caller can
                    // read message along with the created object.
                    retV = serverResponse;
                } else {
                    // The message starts with the serverErrorResponse prefix, which is empty, so
                    // it begins with a space.
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
            }

        }   catch (JsonProcessingException e) {
            // A malformed body is only logged and null is returned, even though the method
            // signature declares JsonProcessingException.
            Log.d("json_Error", e.toString());
        } catch (java.io.IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            // Any failure not rethrown above is reported here as a timeout, including one from
            // getToken, from reading the club context or from adding to params.
            throw new TimeOutException();
        }
        return retV;
    }

    /**
     * Fetches the store configuration for the given action and returns only the first entry the
     * server sends.
     */
    public StoreConfig getConfigBag(String serverAction) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // This line sits outside the try, so a runtime exception here reaches the caller
            // unwrapped. Only failures from the token lookup onward are converted to
            // TimeOutException.
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                // The token is fetched fresh for each request. Any runtime exception from this
                // point on becomes a TimeOutException.
                String token = TokenHelper.getToken(this);
                // The fixed "43" and serverDeviceValue go in the same argument positions in every
                // request of this class. Keep the argument order in step with the
                // ClubServiceRestPort signature when editing any call.
                String response = proxy.getServerMemberUserAction(serverAction, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                // Parse errors from readValue never reach the caller. JsonProcessingException is a
                // subclass of IOException, so its catch clause must stay above the IOException
                // clause. Otherwise the multi-catch would rethrow malformed JSON instead of
                // logging it, and the method would no longer fall through to return null.
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    // The anonymous TypeReference subclass keeps the generic type
                    // List<StoreConfig> at runtime. Passing a plain Class would deserialize the
                    // data elements as maps.
                    ClubServerResponse<List<StoreConfig>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<StoreConfig>>>(){} );
                    // A parsed response with status false becomes a ServerDataException carrying
                    // the server's message. That message may be null if the field was absent.
                    if(!serverData.status){
                        throw new ServerDataException (serverData.message);
                    }else if((null != serverData.data) && (serverData.data.size() > 0) ){
                        // Only the first entry is used, and any further ones are ignored. The size
                        // check means an empty list gives null rather than an
                        // IndexOutOfBoundsException, which the generic catch would otherwise turn
                        // into a TimeOutException.
                        return (serverData.data.get(0));
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        // Null is returned in several cases: no context, an empty or null response, no mapper,
        // unparseable JSON, or a successful status with null data. Callers cannot tell these cases
        // apart.
        return null;
    }

    /**
     * Returns the whole list as sent. An empty list is returned as is, not as null.
     */
    public List<BagPlace> getPlacesBag(String serverAction) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverAction, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<List<BagPlace>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<BagPlace>>>(){} );
                    if(!serverData.status){
                        throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return (serverData.data);
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * Follows the same flow as getPlacesBag, typed to BagUser.
     */
    public List<BagUser> getUserBags(String serverAction) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverAction, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<List<BagUser>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<BagUser>>>(){} );
                    if(!serverData.status){
                        throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return (serverData.data);
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * The filter string is passed through unchanged as its own argument of
     * getLaborApprovalVacations, in the position between the member id and "43".
     */
    public List<VacationAppovalRequest> getVacationsRequest(String filter) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                // This uses a different port method from the other calls, because the request
                // includes the filter argument.
                String response = proxy.getLaborApprovalVacations(serverActionGetVacationsApproval, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, filter, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<List<VacationAppovalRequest>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<VacationAppovalRequest>>>(){} );
                    if(!serverData.status){
                        throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return (serverData.data);
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * Loads the filter options for the approval list, using the fixed action name.
     */
    public List<ClubFilter> getVacationsFilters() throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetVacationsApprovalFilter, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<List<ClubFilter>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubFilter>>>(){} );
                    if(!serverData.status){
                        throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return (serverData.data);
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * The module id is sent as an extra argument to select the module. As with the other config
     * call, only the first entry is returned, and an empty list yields null.
     */
    public WorkingAidConfig getConfigWorkingAid(String serverAction, String workingAidsModuleId) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                // In the ModuleID variant of the request, the module id follows the action name.
                String response = proxy.getServerMemberUserActionModuleID(serverAction, workingAidsModuleId, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<List<WorkingAidConfig>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<WorkingAidConfig>>>(){} );
                    if(!serverData.status){
                        throw new ServerDataException (serverData.message);
                    }else if((null != serverData.data) && (serverData.data.size() > 0) ){
                        return (serverData.data.get(0));
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * Lists working aids for the given module. The whole list is returned.
     */
    public List<WorkingAid> getWorkingAids(String serverAction, String workingAidsModuleId) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserActionModuleID(serverAction, workingAidsModuleId, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<List<WorkingAid>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<WorkingAid>>>(){} );
                    if(!serverData.status){
                        throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return (serverData.data);
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * Lists approval requests for the given module.
     */
    public List<WorkingAidAppovalRequest> getWorkingAidRequest(String serverAction, String workingAidsModuleId) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserActionModuleID(serverAction, workingAidsModuleId, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<List<WorkingAidAppovalRequest>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<WorkingAidAppovalRequest>>>(){} );
                    if(!serverData.status){
                        throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return (serverData.data);
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * Both the module id and the working aid id are sent. Note that the port method takes the club
     * id between these two ids.
     */
    public List<WorkingAidRejectType> getWorkingAidRejectTypes(String serverAction, String workingAidsModuleId, String workingAidId) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                // The argument order differs from the other calls: module id, then club id, then
                // working aid id.
                String response = proxy.getWorkAidRejectedTypesUserAction(serverAction, workingAidsModuleId,context.getCurrentIdClub(), workingAidId, context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<List<WorkingAidRejectType>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<WorkingAidRejectType>>>(){} );
                    if(!serverData.status){throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return (serverData.data);
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException |   ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * Lists the current member's own requests for the given module.
     */
    public List<WorkingAidsMyRequest> getMyWorkingAidsRequest(String serverAction, String workingAidsModuleId) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserActionModuleID(serverAction, workingAidsModuleId, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<List<WorkingAidsMyRequest>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<WorkingAidsMyRequest>>>(){} );
                    if(!serverData.status){
                        throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return (serverData.data);
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * Uses the fixed cars action. The list is returned as sent.
     */
    public List<ClubSecurityCar> getSecurityCars() throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetSecurityCars, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<List<ClubSecurityCar>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubSecurityCar>>>(){} );
                    if(!serverData.status){
                        throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return (serverData.data);
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * Unlike the config calls above, here the server's data is a single object, not a list. A JSON
     * array at this point would fail to parse, be logged, and give null.
     */
    public ClubSecurityMovilityConfig getSecurityVialConfig() throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetSecurityMovilityConfig, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<ClubSecurityMovilityConfig> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubSecurityMovilityConfig>>(){} );
                    if(!serverData.status){throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return serverData.data;
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * The transport id is sent as an extra argument after the action name. The data is read as a
     * single object.
     */
    public ClubSecurityMovilityFormsResponse getSecurityVialForms(String idTransport) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getFormCarSecurityMovility(serverActionGetSecurityMovility, idTransport, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<ClubSecurityMovilityFormsResponse> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubSecurityMovilityFormsResponse>>(){} );
                    if(!serverData.status){throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return serverData.data;
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * Uses the fixed history action. The list is returned as sent.
     */
    public List<ClubSecurityHistory> getSecurityHistory() throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String mIdMember;
        if (null != gContext) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            mIdMember = context.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetSecurityMovilityHistory, context.getCurrentIdClub(), context.getKeyParamWSUserId(), mIdMember, "43", serverDeviceValue, context.getUserType(), token);
                if(null != response && !TextUtils.isEmpty(response)&& null != mMapper ) {
                    ClubServerResponse<List<ClubSecurityHistory>> serverData = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubSecurityHistory>>>(){} );
                    if(!serverData.status){
                        throw new ServerDataException (serverData.message);
                    }else if(null != serverData.data){
                        return (serverData.data);
                    }
                }
            } catch (JsonProcessingException e) {Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {throw e;
            } catch (Exception e) {throw new TimeOutException();}
        }
        return null;
    }

    /**
     * Returns the first entry of the server's list reply, or null when the context is missing, the
     * reply is empty, the list is empty or the JSON cannot be parsed. A false status becomes a
     * ServerDataException.
     */
    public ClubFedegolfConfiguration getConfigFedegolf() throws IOException, TimeOutException,ServerDataException {

        ClubServerResponse result = null;
        // Without a context there is no ClubContext to take the club, user and keys from, so every
        // call here returns null without contacting the server.
        if (gContext != null) {
            ClubApplication appContext = (ClubApplication)(gContext.getApplicationContext());
            ClubContext context = appContext.getContext();

            // The member info must already be loaded. A null member here throws
            // NullPointerException before the try, so it reaches the caller as is and not as
            // TimeOutException.
            String idUser = context.getMemberInfo(null).idMember;

            // Catch order matters. JsonProcessingException extends IOException, so it must come
            // first or the IOException clause would take it. ServerDataException must come before
            // Exception, or it would be turned into a TimeOutException.
            try {
                String token = TokenHelper.getToken(this);
                String data = proxy.getServerMemberUserAction(serverActionGetConfigFedegolf, context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(), idUser, "43", serverDeviceValue,
                        context.getUserType(), token);

                // The null test must stay ahead of TextUtils.isEmpty only for clarity, since
                // isEmpty also treats null as empty. A missing mapper gives null, the same as an
                // empty reply.
                if(data!=null && !TextUtils.isEmpty(data) && mMapper!=null){
                    // The server wraps this configuration in a list even though one item is
                    // expected, so the type reference asks for a list and only index 0 is used.
                    result = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClubFedegolfConfiguration>>>() {});
                    if(!result.status){
                        throw new ServerDataException(result.message);
                    }
                    // The raw cast is needed because ClubServerResponse is used without its type
                    // argument. The element type is fixed by the TypeReference above.
                    if(result.data != null && ((List)result.data).size()>0) {
                        return (ClubFedegolfConfiguration) ((List)result.data).get(0);
                    }
                }
            } catch (JsonProcessingException e) {
                // A reply that is not valid JSON is only logged, and the method then returns null,
                // so callers cannot tell it apart from an empty reply.
                Log.d("json_Error", e.toString());
            }
            catch (IOException e) {
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e) {
                // Any other failure, such as one from TokenHelper or the proxy, is reported as a
                // timeout. The original cause is dropped.
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return null;
    }

    /**
     * Same flow as getConfigFedegolf: the first list element, or null when the list is empty or
     * the reply is unusable.
     */
    public ClubTicketsReservationsConfig getConfigServicesTickets() throws IOException, TimeOutException,ServerDataException {

        ClubServerResponse result = null;
        if (gContext != null) {
            ClubApplication appContext = (ClubApplication)(gContext.getApplicationContext());
            ClubContext context = appContext.getContext();

            String idUser = context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String data = proxy.getServerMemberUserAction(serverActionGetConfigServicesTickets, context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(), idUser, "43", serverDeviceValue,
                        context.getUserType(), token);

                if(data!=null && !TextUtils.isEmpty(data) && mMapper!=null){
                    result = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClubTicketsReservationsConfig>>>() {});
                    if(!result.status){
                        throw new ServerDataException(result.message);
                    }
                    if(result.data != null && ((List)result.data).size()>0) {
                        return (ClubTicketsReservationsConfig) ((List)result.data).get(0);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException e) {
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return null;
    }

    /**
     * Returns the whole list, which may be empty. Null means no context, no reply or an
     * unparseable reply.
     */
    public List<ClubServiceTicket> getServicesTickets() throws IOException, TimeOutException,ServerDataException {

        ClubServerResponse result = null;
        if (gContext != null) {
            ClubApplication appContext = (ClubApplication)(gContext.getApplicationContext());
            ClubContext context = appContext.getContext();

            String idUser = context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String data = proxy.getServerMemberUserAction(serverActionGetServicesTickets, context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(), idUser, "43", serverDeviceValue,
                        context.getUserType(), token);

                if(data!=null && !TextUtils.isEmpty(data) && mMapper!=null){
                    result = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClubServiceTicket>>>() {});
                    if(!result.status){
                        throw new ServerDataException(result.message);
                    }
                    // Only null data is rejected, so an empty list is passed to the caller as a
                    // valid result.
                    if(result.data != null) {
                        return (List<ClubServiceTicket>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException e) {
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return null;
    }

    /**
     * Same flow as getServicesTickets, for the member's ticket account statement.
     */
    public List<ClubServiceBuyTicket> getServicesTicketsStateAccount() throws IOException, TimeOutException,ServerDataException {

        ClubServerResponse result = null;
        if (gContext != null) {
            ClubApplication appContext = (ClubApplication)(gContext.getApplicationContext());
            ClubContext context = appContext.getContext();

            String idUser = context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String data = proxy.getServerMemberUserAction(serverActionGetStateAccountTickets, context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(), idUser, "43", serverDeviceValue,
                        context.getUserType(), token);

                if(data!=null && !TextUtils.isEmpty(data) && mMapper!=null){
                    result = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClubServiceBuyTicket>>>() {});
                    if(!result.status){
                        throw new ServerDataException(result.message);
                    }
                    if(result.data != null) {
                        return (List<ClubServiceBuyTicket>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException e) {
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return null;
    }

    /**
     * Unlike the other calls, this returns the parsed response without checking status. The caller
     * must read status and message itself, and no ServerDataException is thrown.
     */
    public ClubServerResponse validateTicketBuy(String idBuy) throws IOException, TimeOutException {

        ClubServerResponse result = null;
        if (gContext != null) {
            ClubApplication appContext = (ClubApplication)(gContext.getApplicationContext());
            ClubContext context = appContext.getContext();

            String idUser = context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                // idBuy is sent to the server as given. No check on null or empty is made here.
                String data = proxy.validateTicketBuy(serverActionValidateTicketBuy, context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(), idUser, idBuy, "43", serverDeviceValue,
                        context.getUserType(), token);

                if(data!=null && !TextUtils.isEmpty(data) && mMapper!=null){
                    // No type argument is given, so data is left as whatever Jackson builds for
                    // untyped JSON, such as maps and lists.
                    result = mMapper.readValue(data, new TypeReference<ClubServerResponse>() {});
                    return result;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return null;
    }

    /**
     * Unlike most calls here, this one does not read the member id. The reservation, baggage,
     * starter, course, hole, golfer count and origin club are sent as given.
     */
    public List<ServiceCaddie> getCadiesServiceReservation(String idReservation, String idBaggage, String idStarter, String idCourse,
                                                         String idHole, String numGolfers, String idClubOrigin) throws IOException, TimeOutException,ServerDataException {

        ClubServerResponse result = null;
        if (gContext != null) {
            ClubApplication appContext = (ClubApplication)(gContext.getApplicationContext());
            ClubContext context = appContext.getContext();

            try {
                String token = TokenHelper.getToken(this);
                String data = proxy.getCaddieServiceAction(servergetActionCaddiesReservation, context.getCurrentIdClub(),
                        idReservation, idBaggage, idStarter, idCourse, idHole, numGolfers, "43", serverDeviceValue,
                        context.getUserType(), token, context.getKeyParamWSUserId(), idClubOrigin);

                if(data!=null && !TextUtils.isEmpty(data) && mMapper!=null){
                    result = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ServiceCaddie>>>() {});
                    // The message is prefixed with serverErrorResponse and a space. That field
                    // starts empty, so by default the text is a space followed by the server
                    // message.
                    if(!result.status){
                        throw new ServerDataException(serverErrorResponse + " "+ result.message);
                    }
                    // Here a reply with true status but no data is also treated as a server error,
                    // where other list calls would return null.
                    if(result.data == null) {
                        throw new ServerDataException(serverErrorResponse + " "+ result.message);
                    }

                    return (List<ServiceCaddie>) result.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return null;
    }

    /**
     * The caller gets the list as given, possibly empty. Null data with true status gives null.
     */
    public List<ServiceCategoryCaddie> getCategoriesCadies(String idBaggage, String idStarter, String idClubOrigin) throws IOException, TimeOutException,ServerDataException {

        ClubServerResponse result = null;
        if (gContext != null) {
            ClubApplication appContext = (ClubApplication)(gContext.getApplicationContext());
            ClubContext context = appContext.getContext();

            try {
                String token = TokenHelper.getToken(this);
                String data = proxy.getCategoryCaddieServiceAction(servergetActionCategoryCaddiesReservation, context.getCurrentIdClub(),
                        idBaggage, idStarter, "43", serverDeviceValue,
                        context.getUserType(), token, context.getKeyParamWSUserId(),idClubOrigin);

                if(data!=null && !TextUtils.isEmpty(data) && mMapper!=null){
                    result = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ServiceCategoryCaddie>>>() {});
                    if(!result.status){
                        throw new ServerDataException(result.message);
                    }
                    if(result.data != null) {
                        return (List<ServiceCategoryCaddie>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException e) {
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return null;
    }

    /**
     * The action name comes from the caller rather than from a field, so the same request shape
     * can serve more than one bag-history query.
     */
    public List<BagHistory> getBagHistory(String action, String idBag) throws IOException, TimeOutException,ServerDataException {

        ClubServerResponse result = null;
        if (gContext != null) {
            ClubApplication appContext = (ClubApplication)(gContext.getApplicationContext());
            ClubContext context = appContext.getContext();

            String idUser = context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String data = proxy.getServerDateMemberAction(action, context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(), idUser, idBag, "43", serverDeviceValue,
                        context.getUserType(), token);

                // This form relies on TextUtils.isEmpty treating null as empty, which makes the
                // separate null test used elsewhere unnecessary.
                if(!TextUtils.isEmpty(data) && mMapper!=null){
                    result = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<BagHistory>>>() {});
                    if(!result.status) {
                        throw new ServerDataException(result.message);
                    }
                    // Missing data with true status raises serverErrorData as the message, not the
                    // server's own message.
                    if(result.data == null) {
                        throw new ServerDataException(serverErrorData);
                    }
                    return (List<BagHistory>) result.data;
                }
            } catch (JsonProcessingException e) {
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return null;
    }

    /**
     * This reply carries a single object rather than a list, so the type reference asks for the
     * object directly.
     */
    public ClubCheckingLaborConfig getCheckingLaborConfig() throws IOException, TimeOutException,ServerDataException {

        ClubServerResponse result = null;
        if (gContext != null) {
            ClubApplication appContext = (ClubApplication)(gContext.getApplicationContext());
            ClubContext context = appContext.getContext();

            String idUser = context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String data = proxy.getServerMemberUserAction(serverActionGetConfigCheckinLabor, context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(), idUser, "43", serverDeviceValue,
                        context.getUserType(), token);

                if(data!=null && !TextUtils.isEmpty(data) && mMapper!=null){
                    result = mMapper.readValue(data, new TypeReference<ClubServerResponse<ClubCheckingLaborConfig>>() {});
                    if(!result.status){
                        throw new ServerDataException(result.message);
                    }
                    // Null data with true status gives null, the same as an empty reply.
                    if(result.data != null) {
                        return (ClubCheckingLaborConfig) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException e) {
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return null;
    }

    /**
     * Same single-object flow as getCheckingLaborConfig, for the current member's own
     * checking-labor record.
     */
    public ClubCheckingMember getCheckingLaborUser() throws IOException, TimeOutException,ServerDataException {

        ClubServerResponse result = null;
        if (gContext != null) {
            ClubApplication appContext = (ClubApplication)(gContext.getApplicationContext());
            ClubContext context = appContext.getContext();

            String idUser = context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String data = proxy.getServerMemberUserAction(serverActionGetMyCheckingLabor, context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(), idUser, "43", serverDeviceValue,
                        context.getUserType(), token);

                if(data!=null && !TextUtils.isEmpty(data) && mMapper!=null){
                    result = mMapper.readValue(data, new TypeReference<ClubServerResponse<ClubCheckingMember>>() {});
                    if(!result.status){
                        throw new ServerDataException(result.message);
                    }
                    if(result.data != null) {
                        return (ClubCheckingMember) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException e) {
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return null;
    }

    /**
     * Same single-object flow, for the PQR configuration.
     */
    public ClubPQRConfig getPQRConfig() throws IOException, TimeOutException,ServerDataException {

        ClubServerResponse result = null;
        if (gContext != null) {
            ClubApplication appContext = (ClubApplication)(gContext.getApplicationContext());
            ClubContext context = appContext.getContext();

            String idUser = context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String data = proxy.getServerMemberUserAction(serverActionGetConfigPQR, context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(), idUser, "43", serverDeviceValue,
                        context.getUserType(), token);

                if(data!=null && !TextUtils.isEmpty(data) && mMapper!=null){
                    result = mMapper.readValue(data, new TypeReference<ClubServerResponse<ClubPQRConfig>>() {});
                    if(!result.status){
                        throw new ServerDataException(result.message);
                    }
                    if(result.data != null) {
                        return (ClubPQRConfig) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException e) {
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return null;
    }

}
