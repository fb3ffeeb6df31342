package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagHistory;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborConfig;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingMember;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCategoryCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Calls that fetch club configuration, tickets, caddies, bag history and
 * checking-labor data from the server and turn the replies into objects.
 */
public class ClubServiceClient {

    /**
     * The interface for connecting with the club server.
     */
    ClubServiceRestPort proxy; //Proxy implement the interface.
    Context gContext;
    private ObjectMapper mMapper;
    String serverDeviceValue = "Android";
    String serverErrorResponse= "";
    String serverErrorData= "";

    String serverActionGetConfigPQR = "getconfiguracionpqr";
    String serverActionGetConfigFedegolf = "getconfiguracionfedegolf";
    String serverActionGetConfigServicesTickets = "getconfiguraciontaloneras";
    String serverActionGetServicesTickets = "gettalonerasrevicios";
    String serverActionGetStateAccountTickets = "getestadocuentataloneras";
    String serverActionValidateTicketBuy = "validapagotalonera";

    String servergetActionCaddiesReservation = "getcaddiesdisponibles";
    String servergetActionCategoryCaddiesReservation = "getcategoriascaddies";
    String serverActionGetConfigCheckinLabor = "getconfiguracioncheckinglaboral";
    String serverActionGetMyCheckingLabor = "getmicheckinglaboral";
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

    /**
     * This is an inner class rather than a static nested one, so each instance needs a
     * ClubServiceClient. Outside code must create it with client.new ServerDataException(...).
     */
    public class ServerDataException extends Exception
    {
        //Constructor that accepts a message
        public ServerDataException(String message)
        {
            // The message is the server's text, possibly prefixed as in the caddie call, so it may
            // be null if the reply had no message.
            super(message);
        }
    }

    /**
     * This carries no message or cause. It is thrown for any failure that is not an IOException or
     * a server-reported error, and like ServerDataException it needs an enclosing client instance.
     */
    public class TimeOutException extends Exception
    {
    }
}
