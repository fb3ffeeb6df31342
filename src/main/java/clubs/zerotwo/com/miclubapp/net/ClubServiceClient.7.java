package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelMemReservation;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationRes;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;
import clubs.zerotwo.com.miclubapp.wrappers.webview.ClubWebView;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

/**
 * Wraps the club REST port. Every call adds the club id, app version, device, user type and token,
 * parses the JSON reply into ClubServerResponse and maps failures onto this class's three checked
 * exceptions. Callers must treat a null return as "no usable reply": an absent context, an empty
 * body, a missing mapper or unparseable JSON all end in null.
 */
public class ClubServiceClient {

    //Parameters Names Server
    String serverAppVersion = "AppVersion";
    /**
     * Form field names used by sendPostPayAction. The GET calls pass the values as separate proxy
     * arguments instead.
     */
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    /**
     * Only validatePayDelivery and validatePayEvent read this context. If it is unset, those two
     * return null without calling the server.
     */
    Context gContext;
    /**
     * Prefixed, with a space, to the server message in some ServerDataException texts but not all,
     * so message formats differ between methods.
     */
    String serverErrorResponse = "";

    /**
     * If this mapper is unset, every method skips parsing and returns null even after a successful
     * network call.
     */
    private ObjectMapper mMapper;

    // REST interface
    ClubServiceRestPort proxy;

    //Actions Server

    //Hotel Res Member action
    String serverActionHotelResMember = "getmisreservashotel";
    /**
     * Action names the server dispatches on. Changing one changes which server operation runs.
     */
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


    /**
     * Inner non-static class, so creating one needs a ClubServiceClient instance. Any unexpected
     * failure inside a call is reported as this type, not only timeouts.
     */
    public class TimeOutException extends Exception {

    }

    /**
     * Raised when the server answers with status false, or with a null data list where the method
     * requires data. The message carries the server's text.
     */
    public class ServerDataException extends Exception {

        public ServerDataException(String message) {
            super(message);
        }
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
                String clubResponse = proxy.getModuleMemberInfo(idUserProfile, serverActionWebModule, idModule, context.getCurrentIdClub(),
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
}
