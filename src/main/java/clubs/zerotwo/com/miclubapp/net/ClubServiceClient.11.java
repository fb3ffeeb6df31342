package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeConfig;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeGroup;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeHistory;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.CandidateConfig;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqCategory;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqConfig;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqQuestion;
import clubs.zerotwo.com.miclubapp.wrappers.movility.ClubMovility;
import clubs.zerotwo.com.miclubapp.wrappers.pasalapagina.PasalapaginaInfo;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayPaGoConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResTurnType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for club web service actions. Each public method follows the same pattern: fetch a token,
 * call the proxy with an action name, parse a ClubServerResponse wrapping a list, then return the
 * list or its first element.
 */
public class ClubServiceClient {
    private ObjectMapper mMapper;

    Context gContext;
    ClubServiceRestPort proxy;
    /**
     * Sent as the device parameter with every request.
     */
    String serverDeviceValue = "Android";

    /**
     * Prefixes and fallbacks for ServerDataException messages. Both are empty, so thrown messages
     * are the server text or empty.
     */
    String serverErrorResponse = "";
    String serverErrorData = "";
    /**
     * Action names passed as the first proxy argument. Each must match an action the server
     * recognizes.
     */
    String serverActionGetFaqConfig = "getconfiguracionfaq";
    String serverActionCategoryFaq = "getcategoriasfaq";
    String serverActionGetQuestionsFaq = "getpreguntasfaq";
    String serverActionGetMovilityFields = "getmovilidad";

    String serverGetAknowledge = "getconfiguracionreconocimiento";
    String serverGetCategoryAknowledge = "getcategoriareconocimiento";
    String serverGetAknowledgeGroup = "getgruporeconocimiento";
    String serverActionAcknowledgeHistory = "getreconocimientoenviado";

    String serverActionGetReservationsTurnTypes = "gettiporeserva";
    String serverActionGetDiagnosicHistory= "getmisdiagnosticos";
    String serverActionGetPasalapaginaInfo = "getconfiguracionpasalapagina";
    String servergetActionServicesReservation = "getserviciosadicionales";
    String serverActionGetPaGoConfig= "getconfiguracionpago";
    String serverActionCandidatesConfig= "getconfiguracionpostulados";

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
     * Thrown by every request method when anything other than an IOException or a
     * ServerDataException escapes the try block, so a runtime error in parsing or in the context
     * also surfaces as this type. It is an inner, non-static class, so it needs an enclosing
     * ClubServiceClient instance to be created.
     */
    public class TimeOutException extends Exception { }
    /**
     * Carries the server's message, or the empty error strings, when the server answers with a
     * failing status or without the expected data.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {super(message);}
    }
}
