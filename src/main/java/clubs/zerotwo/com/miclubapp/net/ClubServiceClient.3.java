package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHourResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolResHourTeeElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolfCourseResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubResGolfElementResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

/**
 * Wraps the club web service calls. Each method fetches a token, calls the proxy, reads the JSON
 * envelope with the shared mapper and turns server-side failures into ServerDataException. Every
 * call sends the same app version literal "43", so a version change has to be made in every
 * method.
 */
public class ClubServiceClient {

    ClubServiceRestPort proxy;

    private ObjectMapper mMapper;

    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";

    String serverActionElementsDateService = "getdisponiblidadelementoservicio";
    String serverActionGolfCourses = "getcampos";
    String serverActionHoursService = "gethoras";
    String serverActionHoursElementService = "getdisponiblidadelemento";
    String serverActionHoursWithoutElementService = "gethoradisponible";
    String serverActionElementsHourService = "getdisponiblidadfechahora";
    String serverActionMembers = "getsociosclub";

    String serverErrorResponse = "";
    String serverActionGolfTeeService = "getdisponibilidadcampo";

    String serverActionMemberReservations = "getreservasocio";
    String serverActionInGroupMemberReservations = "getreservasocioinvitado";
    String serverActionCanUserBeAdded = "verificarsociogrupo";


    Context gContext;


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
     * This is a non-static inner class, so creating one from outside needs an instance of
     * ClubServiceClient. The message holds the server's own message text.
     */
    public class ServerDataException extends Exception {

        public ServerDataException(String message) {
            super(message);
        }
    }

    ;

    /**
     * Raised for any unexpected failure during a call, not only for network timeouts. It carries
     * no message and no cause.
     */
    public class TimeOutException extends Exception {
    }

    ;

}
