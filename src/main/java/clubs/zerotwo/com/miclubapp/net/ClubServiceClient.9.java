package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitCategory;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;
import clubs.zerotwo.com.miclubapp.wrappers.doors.ClubSectionDoor;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ConfigGuestV1;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancy;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancyConfig;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObj;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjCategory;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubReqVehicle;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Thin client over ClubServiceRestPort: each method sends one named server action together with
 * the current club id, the fixed "43", the device value and the user type, then reads the JSON
 * reply as a ClubServerResponse envelope. The same rules hold in every method: nothing is sent and
 * null is returned when the Context or Activity is null; an empty reply, or a null mapper, also
 * gives null; a false status throws ServerDataException carrying the server message; and
 * unparseable JSON is logged and gives null.
 */
public class ClubServiceClient {
    /**
     * Thrown when the server answers with status false, or, in some methods, with status true but
     * no data; it carries the server's message, which may be null.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String msg) {
            super(msg);
        }
    }

    /**
     * Stands for any unexpected failure during a call, not only a timeout; it carries no message
     * or cause.
     */
    public class TimeOutException extends Exception {

    }

    /**
     * Without a mapper no reply is parsed, and every method returns null even when the server
     * answered.
     */
    private ObjectMapper mMapper;

    /**
     * Application context used by the methods that take no Activity; while it is null those
     * methods make no request.
     */
    Context gContext;

    ClubServiceRestPort proxy;

    /**
     * Sent as the device argument on every request.
     */
    String serverDeviceValue = "Android";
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

}
