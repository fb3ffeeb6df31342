package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelConfig;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelDate;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelHour;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchange;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeStory;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelGuess;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResponse;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolAuth;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudent;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudentResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

/**
 * Client for the club web service. Every call adds the club id, app version, device, user type and
 * user token, then parses the JSON reply into ClubServerResponse. The public methods share one
 * contract. They return the parsed data on success. They throw ServerDataException when the server
 * reports status false. They rethrow IOException for transport errors. They return null when there
 * is no context, no mapper, an empty reply or unparseable JSON. Any other exception becomes a
 * TimeOutException.
 */
public class ClubServiceClient {

    /**
     * When this is null, every call skips parsing and returns null, even after the request has
     * been sent.
     */
    private ObjectMapper mMapper;

    /**
     * Used by the methods that take no Activity. While it is null, those methods send no request
     * and return null.
     */
    Context gContext;

    /**
     * Performs the actual HTTP calls and returns the raw response body as a string.
     */
    ClubServiceRestPort proxy;


    /**
     * Excepcion personalizada para usarla directamente como TimeOut.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Excepcion personalizada para usarla cuando el servicio regreso un error
     * de datos
     */
    public class ServerDataException extends Exception {
        /**
         * The message comes from the server's own message field, joined with the configured prefix
         * where one is used.
         */
        public ServerDataException(String detailMessage) {
            super(detailMessage);
        }
    }


    //////// ---> STRINGS CONFIG SERVER PARAMETERS

    String serverAppVersion = "AppVersion";
    /**
     * These are request parameter names for the POST call. The value for the device parameter is
     * serverDeviceValue.
     */
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";

    //Prefijo de los mensajes de error que regresa el WS.
    String serverErrorResponse="";

    //---->>>> ADVERTISING SESSIONS <<<<<<<<<
    String serverActionAds = "getpublicidad";

    //Métodos relacionados con el intercambio con otros clubes.
    String serverActionClubExchange = "getlistaclubes";

    //Metodos relacionados con las peticiones de canje
    String serverActionExchangeMember="getsolicitudcanje";

    //---->>>> SCHOOL SESSION SERVICES <<<<<<<<<
    String serverActionSchoolStudents="getestudiantes";
    String serverActionSchoolValidate="validasegundaclave";
    String serverActionAuthsMember="getmisautorizacionessalida";
    String serverActionSchoolDelete="cancelaautorizacionsalida";

    //----->>> HOTEL SESSION SERVICES <<<<<<<<
    String serverActionRoomsHotel="getvalidafecha";
    String serverActionGuestHotel="getmisinvitadoshotel";
    String serverActionConfHotel="getconfiguracionhotel";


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

}
