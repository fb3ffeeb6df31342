package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagPlace;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreConfig;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubFilter;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityFormsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

public class ClubServiceClient {

    /**
     * This is an inner class, not a static one, so it can only be created from within an instance
     * of ClubServiceClient. The message passed up is the text supplied by the server.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String serverMessage) {
            super(serverMessage);
        }
    }

    /**
     * Any exception from the request block other than IOException and ServerDataException is
     * rethrown as this type, whatever its real cause. Its cause and message are not kept.
     */
    public class TimeOutException extends Exception {}

    /**
     * Each string is the action name sent to the server for one endpoint. Methods that take
     * serverAction as a parameter use the caller's value instead.
     */
    String serverActionGetVacationsApproval = "getsolicitudeslaboralesporaprobar";
    String serverActionGetVacationsApprovalFilter = "getfiltrosolicitudeslaboralesporaprobar";

    String serverActionGetSecurityMovilityConfig = "getconfiguracionseguridadvial";
    String serverActionGetSecurityMovility = "getseguridadvial";
    String serverActionGetSecurityCars = "getcarrosseguridadvial";
    String serverActionGetSecurityMovilityHistory = "gethistorialseguridadvial";


    /**
     * When this is null, every method skips the request entirely and returns null.
     */
    Context gContext;
    /**
     * When this is null, the response is not parsed and the method returns null even if the server
     * answered.
     */
    private ObjectMapper mMapper;
    /**
     * This field is not null-checked here. A null value raises a NullPointerException inside the
     * try, which the generic catch turns into a TimeOutException.
     */
    ClubServiceRestPort proxy;
    /**
     * This value is sent as the device argument in every request.
     */
    String serverDeviceValue = "Android";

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
}
