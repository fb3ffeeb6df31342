package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubLogGuest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Configuration;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Guest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Object;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.ClubCandidate;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMen;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborMyPermissions;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationDate;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

public class ClubServiceClient {

    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    /**
     * Both error prefixes are empty, so messages built as serverErrorResponse + " " + message
     * begin with a single space.
     */
    String serverErrorResponse = "";
    String serverErrorData = "";

    String serverActionGetCandidates = "getpostulados";
    String serverActionGetContactsRegisterHistory = "getmisregistroscontactos";
    String serverActionGetConfigVaccine = "getconfiguracionvacunacionv2";
    String serverActionGetVaccines = "getvacunasv2";
    String serverActionGetInfoUserVaccine = "getinformacionvacunacionv2";
    String serverActionGetConfigLabor = "getconfiguracionlaboral";
    String serverActionGetEndDateLabor = "getlaboralcalculafechafin";
    String serverActionGetMyPermissionsLabor = "getmissolicitudeslaborales";
    String serverActionGetConfigAccess2 = "getconfiguracionautorizaciones";
    String serverActionVerifyDocument2 = "getinvitadodocumento2";
    String serverActionGetStoryAccess2 = "gethistorialaccesosinvitado";
    String serverActionGetObjectsAccess2 = "getobjetossugeridosinvitado";

    private ObjectMapper mMapper;

    ClubServiceRestPort proxy;
    Context gContext;

    /**
     * Signals a response whose status is false, or, in getContactsRegisterHistory, a success with
     * no data; the message is taken from the server when it sends one.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Carries no message or cause; callers only learn that some unexpected exception happened
     * during the call.
     */
    public class TimeOutException extends Exception {
        public TimeOutException() {
            super();
        }
    }

    /**
     * Returns null, without throwing, when gContext or mMapper is null, the body is empty, or the
     * JSON cannot be parsed.
     */
    public List<ClubCandidate> getCandidates(String member) throws IOException, TimeOutException, ServerDataException {
        List<ClubCandidate> retV=null;
        ClubContext clubContext=null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext!=null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token=TokenHelper.getToken(this);
                // The member calls send "43" as the AppVersion value, the same constant that
                // sendCreateObject adds under the serverAppVersion key.
                sresponse = proxy.getServerMemberUserAction(serverActionGetCandidates, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),member,"43",serverDeviceValue,clubContext.getUserType(),token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubCandidate>>>() {
                    });
                    // Both a false status and a true status with null data end in
                    // ServerDataException, so this method never returns an empty success; null
                    // comes back only for a null gContext, an empty body, a null mapper or
                    // unparseable JSON.
                    if (serverResponse.status && serverResponse.data != null) {
                        retV = (List<ClubCandidate>)serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // Any other failure becomes a TimeOutException with no message or cause, including
                // a ClassCastException from the cast of data, a NullPointerException on a missing
                // field, or an error from getToken or the proxy.
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public void getContactsRegisterHistory(String member) throws IOException, TimeOutException, ServerDataException {
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerMemberUserAction(serverActionGetContactsRegisterHistory, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (!TextUtils.isEmpty(sresponse) && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubHistoryContactRegister>>>() {
                    });
                    // Nothing is returned; on success the list is only stored through
                    // clubContext.writeContactsRegister, and a success with null data is treated
                    // as an error.
                    if (serverResponse.status) {
                        if (serverResponse.data != null) {
                            clubContext.writeContactsRegister((List<ClubHistoryContactRegister>) serverResponse.data);
                        } else {
                            // serverErrorData is declared as an empty string, so this exception
                            // carries an empty message.
                            throw new ServerDataException(serverErrorData);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                // una respuesta mal formada se ignora
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
    }

    public ClubVaccineConfiguration getConfigVaccine(String member) throws IOException, TimeOutException, ServerDataException {
        ClubVaccineConfiguration retV = null;
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerMemberUserAction(serverActionGetConfigVaccine, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubVaccineConfiguration>>>() {
                    });
                    if (serverResponse.status) {
                        // The server sends the configuration as a list; only the first element is
                        // used. An empty or null list on success gives null rather than an error.
                        if (serverResponse.data != null && ((List<ClubVaccineConfiguration>)serverResponse.data).size() > 0) {
                            retV = ((List<ClubVaccineConfiguration>)serverResponse.data).get(0);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public ClubVaccineUserInformation getInfoUserVaccine(String member) throws IOException, TimeOutException, ServerDataException {
        ClubVaccineUserInformation retV = null;
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerMemberUserAction(serverActionGetInfoUserVaccine, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubVaccineUserInformation>>>() {
                    });
                    if (serverResponse.status) {
                        // Same rule as getConfigVaccine: the first list element or null, and a
                        // status of false throws.
                        if (serverResponse.data != null && ((List<ClubVaccineUserInformation>)serverResponse.data).size() > 0) {
                            retV = ((List<ClubVaccineUserInformation>)serverResponse.data).get(0);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public List<ClubVaccineBrand> getVaccineBrands() throws IOException, TimeOutException, ServerDataException {
        List<ClubVaccineBrand> retV=null;
        ClubContext clubContext=null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;

        if (gContext!=null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token=TokenHelper.getToken(this);
                sresponse = proxy.getServerAction(serverActionGetVaccines, clubContext.getCurrentIdClub(), "43", serverDeviceValue,clubContext.getUserType(),token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubVaccineBrand>>>() {
                    });
                    if (serverResponse.status) {
                        // An empty list on success is returned as null, not as an empty list, so
                        // callers have to check for null.
                        if (serverResponse.data != null && ((List<ClubVaccineBrand>)serverResponse.data).size() > 0) {
                            retV = (List<ClubVaccineBrand>)serverResponse.data;
                        }
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }


    /**
     * Returns the first element of the server list, or null when the list is empty or any of the
     * early-return conditions hold.
     */
    public ClubLaborConfiguration getConfigLabor(String member) throws IOException, TimeOutException, ServerDataException {
        ClubLaborConfiguration retV = null;
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerMemberUserAction(serverActionGetConfigLabor, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubLaborConfiguration>>>() {
                    });
                    if (serverResponse.status) {
                        if (serverResponse.data != null && ((List<ClubLaborConfiguration>)serverResponse.data).size() > 0) {
                            retV = ((List<ClubLaborConfiguration>)serverResponse.data).get(0);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    /**
     * Unlike the list endpoints, this response is parsed as a single VacationDate object rather
     * than a list.
     */
    public VacationDate getLaborEndDate(String idCard, String idClub, String dateStart, String dateEnd, String days) throws IOException, TimeOutException, ServerDataException {
        VacationDate retV = null;
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                // All date and day values pass through as strings exactly as given; no format is
                // checked here.
                sresponse = proxy.getLaborEndDate(serverActionGetEndDateLabor, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idCard, idClub, dateStart, dateEnd, days, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<VacationDate>>() {
                    });
                    if (serverResponse.status) {
                        if (serverResponse.data != null) {
                            retV = (VacationDate)serverResponse.data;
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public ClubLaborMyPermissions getLaborMyPermissions(String member) throws IOException, TimeOutException, ServerDataException {
        ClubLaborMyPermissions retV = null;
        ClubContext clubContext = null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerMemberUserAction(serverActionGetMyPermissionsLabor, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), member, "43", serverDeviceValue, clubContext.getUserType(), token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubLaborMyPermissions>>>() {
                    });
                    if (serverResponse.status) {
                        if (serverResponse.data != null && ((List<ClubLaborMyPermissions>)serverResponse.data).size() > 0) {
                            // Only the first element of the returned list is kept, even when the
                            // server sends more.
                            retV = ((List<ClubLaborMyPermissions>)serverResponse.data).get(0);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public List<DeliveryMen> getDeliveryMenList(String searchText, String desCSVtype, String filters) throws IOException, TimeOutException, ServerDataException {
        List<DeliveryMen> retV=null;
        ClubContext clubContext=null;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext!=null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token=TokenHelper.getToken(this);
                // searchText is passed in the position the other member calls use for the action
                // name; the proxy method decides how it is used.
                sresponse = proxy.getServerMemberUserActionTag(searchText, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),desCSVtype,filters,"43",serverDeviceValue,clubContext.getUserType(),token);

                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<DeliveryMen>>>() {
                    });
                    if (serverResponse.status) {
                        if (serverResponse.data != null && ((List<DeliveryMen>)serverResponse.data).size() > 0) {
                            // An empty result list on success becomes null, the same way as in
                            // getVaccineBrands.
                            retV = (List<DeliveryMen>)serverResponse.data;
                        }
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    /**
     * Club-wide call: it takes no member and uses only the current club id from the context.
     */
    public ClubAccess2Configuration getConfigAccess2() throws IOException, TimeOutException, ServerDataException {
        ClubAccess2Configuration retV = null;
        ClubContext clubContext;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getServerAction(serverActionGetConfigAccess2, clubContext.getCurrentIdClub(), "43", serverDeviceValue, clubContext.getUserType(), token);
                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubAccess2Configuration>>>() {
                    });
                    if (serverResponse.status) {
                        if (serverResponse.data != null && ((List<ClubAccess2Configuration>)serverResponse.data).size() > 0) {
                            retV = ((List<ClubAccess2Configuration>)serverResponse.data).get(0);
                        }
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public ClubAccess2Guest verifyDocumentAccess2(String document) throws IOException, TimeOutException, ServerDataException {
        ClubAccess2Guest retV = null;
        ClubContext clubContext;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getGuestDocument(serverActionVerifyDocument2,document, clubContext.getCurrentIdClub(), "43", serverDeviceValue, clubContext.getUserType(), token);
                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<ClubAccess2Guest>>() {
                    });
                    if (serverResponse.status) {
                        // No null check on data here, so a successful response without data
                        // returns null instead of throwing.
                        retV = (ClubAccess2Guest) serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public List<ClubAccess2Object> getObjectsAccess2Guest(String DocID, String idDocType, String idClub) throws IOException, TimeOutException, ServerDataException {
        List<ClubAccess2Object> retV = null;
        ClubContext clubContext;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;

        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                // The caller supplies idClub, and the current club id from the context is also
                // sent alongside it.
                sresponse = proxy.getGuestAccess2Action(serverActionGetObjectsAccess2,DocID,idDocType,idClub, clubContext.getCurrentIdClub(), "43", serverDeviceValue, clubContext.getUserType(), token);
                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubAccess2Object>>>() {
                    });
                    if (serverResponse.status) {
                        // A success with null data returns null, and an empty list is passed
                        // through unchanged.
                        retV = (List<ClubAccess2Object>) serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }

    public List<ClubLogGuest> getStoryGuest2(String DocID, String idDocType, String idClub) throws IOException, TimeOutException, ServerDataException {
        List<ClubLogGuest> retV = null;
        ClubContext clubContext;
        ClubServerResponse serverResponse;
        String sresponse;
        String token;
        if (gContext != null) {
            clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                token = TokenHelper.getToken(this);
                sresponse = proxy.getGuestAccess2Action(serverActionGetStoryAccess2,DocID,idDocType,idClub, clubContext.getCurrentIdClub(), "43", serverDeviceValue, clubContext.getUserType(), token);
                if (sresponse!=null && !TextUtils.isEmpty(sresponse)
                        && mMapper != null) {
                    serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<List<ClubLogGuest>>>() {
                    });
                    if (serverResponse.status) {
                        // As in getObjectsAccess2Guest, data is returned without a null or size
                        // check.
                        retV = (List<ClubLogGuest>)serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            }   catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (java.io.IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return retV;
    }


    /**
     * Uses the context passed in rather than gContext and does not check it for null; a
     * NullPointerException from it reaches the Exception catch and comes out as TimeOutException.
     */
    public ClubServerResponse<ClubAccess2Object> sendCreateObject(Context context, MultiValueMap<String, String> params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        ClubServerResponse<ClubAccess2Object> retV = null;
        String sresponse;
        ClubServerResponse serverResponse;
        ClubContext clubContext = null;
        String token;

        try {
            // The token is fetched before the club context is read, so a failure in either one
            // ends in the same TimeOutException.
            token=TokenHelper.getToken(this);
            clubContext = ((ClubApplication) context.getApplicationContext()).getContext();
            //datos comunes que acompañan al objeto a crear
            params.add("IDClub", clubContext.getCurrentIdClub());
            // params is changed in place; calling this twice with the same map adds every common
            // key a second time, because MultiValueMap.add appends values.
            params.add(serverAppVersion, "43");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, clubContext.getUserType());
            params.add("TokenID", token);
            params.add("LANG", clubContext.getCurrentLocaleLanguage());

            sresponse = proxy.setServerPost(params);
            if (sresponse != null && !TextUtils.isEmpty(sresponse)
                    && mMapper != null) {
                serverResponse = mMapper.readValue(sresponse, new TypeReference<ClubServerResponse<ClubAccess2Object>>() {
                });
                if (serverResponse.status) {
                    // The whole response wrapper is returned, not just data, so the caller can
                    // read message along with the created object.
                    retV = serverResponse;
                } else {
                    // The message starts with the serverErrorResponse prefix, which is empty, so
                    // it begins with a space.
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
            }

        }   catch (JsonProcessingException e) {
            // A malformed body is only logged and null is returned, even though the method
            // signature declares JsonProcessingException.
            Log.d("json_Error", e.toString());
        } catch (java.io.IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            // Any failure not rethrown above is reported here as a timeout, including one from
            // getToken, from reading the club context or from adding to params.
            throw new TimeOutException();
        }
        return retV;
    }
}
