package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubContactRegConfig;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubFlagLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubResponseFlagNotification;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubVotingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.routes.ClubRoute;
import clubs.zerotwo.com.miclubapp.wrappers.scorePoll.ClubScorePollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubMemberVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubParkingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubScorePollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubWorkingToolResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Client for the club web service. Every fetch method follows the same pattern: read club id, user
 * type and token from the ClubContext, call the proxy, parse a ClubServerResponse envelope with
 * Jackson and unwrap its data. A null or empty response body, or a null mapper, makes the method
 * return null without raising anything.
 */
public class ClubServiceClient {

    /**
     * Carries the server's own message when the envelope reports status false or an empty payload;
     * callers can show it to the user as is.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String string) {
            super(string);
        }
    }

    /**
     * Raised for any unexpected exception other than IOException, JSON errors and
     * ServerDataException, so unrelated runtime failures also surface under this type.
     */
    public class TimeOutException extends Exception {}

    /**
     * Form field names and the device value sent with every request; postLocalNotifications uses
     * the three keys directly as form parameter names.
     */
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    /**
     * Prefixed to messages in getConfigVoting and getConfigScoringPoll; being empty, those
     * messages start with a single space.
     */
    String serverErrorResponse = "";
    /**
     * Only getConfigContactRegister reads this; while it is null that method returns null without
     * calling the server.
     */
    Context gContext;

    String serverGetParkingConfig = "getconfiguracionvalet";
    String serverGetVehicles = "getvehiculoregistradosocio";

    String serverActionVotingConfig = "getconfiguracionvotacion";

    String serverActionFieldsAccess = "getcampoacceso";

    ClubServiceRestPort proxy;

    /**
     * Every method checks this for null and, if it is, skips parsing and returns null even after a
     * successful network call.
     */
    private ObjectMapper mMapper;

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

    String serverActionGetDiagnosicFields = "getdiagnostico";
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

    String serverActionGetContactRegConfig = "getconfiguracionregistrocontacto";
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

    String actionWorkingTools = "getdotacion";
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

    String serverActionGetConfigScorePoll = "getconfiguracionencuestacalificacion";
    String serverActionGetScorePoll = "getencuestacalificacion";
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

    String serverActionGetRoutes = "getrutas";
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

    String serverActionGetUsersRoute = "getpersonasruta";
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

    String serverActionGetLocalNotification = "getnoticacionlocal";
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

    String setFlagsAction = "getverificaaccion";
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

    String serverActionLabels = "getlabels";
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

}
