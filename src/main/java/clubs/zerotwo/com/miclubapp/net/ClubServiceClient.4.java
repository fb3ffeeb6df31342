package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistant;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistantResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.modes.ClubReservationMode;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Every public call builds its request the same way: the club id and user type come from the
 * application context, a token is requested from TokenHelper just before the request, and the
 * reply is parsed as a ClubServerResponse envelope. Callers can see four outcomes: a result, null,
 * ServerDataException, or TimeOutException.
 */
public class ClubServiceClient {
    /**
     * This is the REST port that every action string below is sent through. It is used without a
     * null check, so it must be set before any call is made.
     */
    ClubServiceRestPort proxy;
    /**
     * When the mapper is null, every method returns null (or false) without parsing, even after
     * the request has already gone out.
     */
    private ObjectMapper mMapper;
    /**
     * Only getPQRs, getAccessParameters and getBeneficiaries read this field. The other methods
     * take the context from the Activity they are passed.
     */
    Context gContext;
    String serverDeviceValue = "Android";
    /**
     * This text is put in front of the server's message in every ServerDataException. While it
     * stays empty, the exception text begins with a single space.
     */
    String serverErrorResponse = "";
    /**
     * Only getAccessParameters uses this, as the whole message when a successful reply has no
     * data.
     */
    String serverErrorData = "";

    /**
     * These are the action names the server routes on. Several have an employee variant that is
     * picked when the user type equals "Empleado", ignoring case.
     */
    String serverActionMemberReservations = "getreservasocio";
    String serverActionClubAreas = "getareaclub";
    String serverActionClubEmployeeAreas = "getareaclubfuncionario";
    String serverActionGetPQRTypes = "gettipopqr";
    String serverActionGetPQREmployeeTypes = "gettipopqrfuncionario";
    String serverActionIsUserChangedPhoto = "getactualizarfotosocio";
    String serverActionIsEmployeeChangedPhoto = "getactualizarfotoempleado";
    String serverActionAssistants = "getauxiliares";
    String serverActionModes = "getmodalidades";
    String serverActionAssociatedReservations = "getreservaasociada";
    String serverActionAccessParameters = "getparametroacceso";
    String serverActionAccessEmployeeParameters = "getparametrosempleados";
    String serverActionBeneficiaries = "getbeneficiarios";
    String serverActionBillings = "getfactura";

    /**
     * Thrown when the server answers with status false or with a success envelope that is missing
     * its data. The message carries the server's own text.
     */
    public class ServerDataException extends Exception
    {
        public ServerDataException(String message)
        {
            super(message);
        }
    }

    /**
     * This has no message or cause. Any unexpected runtime failure inside a request is reported as
     * this type, not only real timeouts.
     */
    public class TimeOutException extends Exception
    {
        public TimeOutException()
        {
            super();
        }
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
}
