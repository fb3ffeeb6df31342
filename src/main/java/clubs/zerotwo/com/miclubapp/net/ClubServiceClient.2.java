package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventConfig;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubCommentNews;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club web service. Each call fetches a token, sends the
 * request through the proxy and maps the JSON reply to its wrapper type.
 */
public class ClubServiceClient {

    ClubServiceRestPort proxy;
    Context gContext;

    /**
     * Thrown for any failure that is not an IOException or a server refusal, including runtime
     * errors such as a null user type. It does not necessarily mean a real timeout.
     */
    public class TimeOutException extends Exception {}

    /**
     * Carries the server's own message when the reply parses but its status is false.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String string) {
            super(string);
        }
    }

    /**
     * The device identifier sent with every request.
     */
    String serverDeviceValue = "Android";

    /**
     * Action names that the server recognizes. They are sent as given, so a change here changes
     * which server endpoint is hit.
     */
    String serverActionGuestMember = "getinvitado";
    String serverActionPreviousGuestMember = "getmisinvitados";
    String serverActionGetFilterTextElements = "getfiltroelementoportexto";
    String serverActionGetFilterListElements = "getfiltroelementoporboton";
    String serverActionRestaurants = "getrestaurante";
    String serverActionServices = "getservicios";
    String serverActionElementsService = "getelementos";
    String serverActionDatesService = "getfechasdisponiblesservicio";

    private ObjectMapper mMapper;

    /**
     * Prefixed to every ServerDataException message, followed by a space and the server's message.
     */
    String serverErrorResponse = "";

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
}
