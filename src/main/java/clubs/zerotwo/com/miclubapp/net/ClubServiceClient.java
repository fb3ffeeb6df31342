package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.homedbManager.ModulesWriteDBManager;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;

import com.fenritor.activities.net.DingoHttpComponentsClientHttpRequestFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Wraps the club backend's form-post actions. init() must run before any request method, because
 * the mapper and the request factory are set up only there.
 */
public class ClubServiceClient {

    /**
     * Timeouts are in milliseconds, so 30000 is 30 seconds for both connecting and reading.
     */
    private static final int CONNECTION_TIME_OUT = 30000;
    private static final int READ_TIME_OUT = 30000;

    /**
     * Raised when the server answers but its response has status false or no data. The message is
     * the server's own text, or an empty prefix string.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Request methods throw this for any failure that is not an IOException or a
     * ServerDataException. It carries no message, so callers cannot tell the cause.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Stays null until init() runs. Every request method checks it and returns null instead of
     * parsing when it is null.
     */
    private ObjectMapper mMapper;
    Context gContext;
    ClubServiceRestPort proxy;
    String serverErrorLoginData;

    /**
     * Root URL given to the proxy in init(). Changing it after init() has no effect on the proxy.
     */
    String baseUrl = "https://www.backend.example/services/endpoint.php";

    //GENERIC PARAM
    String serverAppVersion = "AppVersion";
    /**
     * Parameter names and values sent with every request to identify the calling platform.
     */
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    //END GENERIC PARAM

    //CLUBES ACTION
    String serverActionSplash = "siteoption";
    /**
     * Each string below is the value of the "action" parameter that selects a backend operation.
     * They must match the server's spelling exactly, including irregular spellings.
     */
    String serverActionLogin = "getsocio";
    String serverActionInfoMember = "getinfosocio";
    String serverActionRecoverPassword = "getrecuperarclave";
    String serverActionRecoverEmployeePassword = "getrecuperarclaveempleado";
    String serverActionRestaurants = "getrestaurante";
    String serverActionEmployeeGalleries = "getgaleriaempleados";
    String serverActionServices = "getservicios";
    String serverActionElementsService = "getelementos";
    String serverActionDatesService = "getfechasdisponiblesservicio";
    String serverActionElementsDateService = "getdisponiblidadelementoservicio";
    String serverActionGolfCourses = "getcampos";
    String serverActionHoursService = "gethoras";
    String serverActionHoursElementService = "getdisponiblidadelemento";
    String serverActionHoursWithoutElementService = "gethoradisponible";
    String serverActionElementsHourService = "getdisponiblidadfechahora";
    String serverActionMembers = "getsociosclub";
    /**
     * Empty prefix placed in front of the server message in section and news errors. The thrown
     * text then begins with a space.
     */
    String serverErrorResponse = "";
    String serverActionGolfTeeService = "getdisponibilidadcampo";
    /**
     * Used as the exception message when a successful splash response has null data, so that
     * message is empty.
     */
    String serverErrorData = "";
    String serverActionMemberReservations = "getreservasocio";
    String serverActionInGroupMemberReservations = "getreservasocioinvitado";
    String serverActionGuestMember = "getinvitado";
    String serverActionMemberPQRS = "getpqrsocio";
    String serverActionClubAreas = "getareaclub";
    String serverActionClubEmployeeAreas = "getareaclubfuncionario";
    String serverActionGetPQRTypes = "gettipopqr";
    String serverActionGetPQREmployeeTypes = "gettipopqrfuncionario";
    String serverActionGetConfigPQR = "getconfiguracionpqr";
    String serverActionIsUserChangedPhoto = "getactualizarfotosocio";
    String serverActionIsEmployeeChangedPhoto = "getactualizarfotoempleado";
    String serverActionCanUserBeAdded = "verificarsociogrupo";
    String serverActionAssistants = "getauxiliares";
    String serverActionModes = "getmodalidades";
    String serverActionAssociatedReservations = "getreservaasociada";
    String serverActionPreviousGuestMember = "getmisinvitados";

    //ACCESS
    String serverActionAccessParameters = "getparametroacceso";
    String serverActionAccessEmployeeParameters = "getparametrosempleados";
    String serverActionBeneficiaries = "getbeneficiarios";
    //END ACCESS

    //BILLINGS
    String serverActionBillings = "getfactura";
    String serverActionBillingDetail = "getdetallefactura";
    //END BILLINGS

    String serverActionHandicapUserCode = "getusuariocodigofedegolf";
    String serverActionHandicapUserName = "getusuarionombrefedegolf";
    String serverActionFedeClub = "getclubfedegolf";
    String serverActionFedeField = "getcanchafedegolf";
    String serverActionFedeBrand = "getmarcafedegolf";
    String serverActionFedegolfCardUser = "carnefedegolf";
    String serverActionFedeHandicap = "gethandicapfedegolf";
    String serverActionFedeGamesHandicap = "getgamesjugador";
    String serverActionFedeDetailHandicap = "getgamesfedegolf";

    //ADS
    String serverActionAds = "getpublicidad";
    //END ADS

    //CANJE
    String serverActionClubExchange = "getlistaclubes";
    String serverActionExchangeMember = "getsolicitudcanje";
    //END CANJE

    String serverActionSchoolStudents = "getestudiantes";
    String serverActionSchoolValidate = "validasegundaclave";
    String serverActionAuthsMember = "getmisautorizacionessalida";
    String serverActionSchoolDelete = "cancelaautorizacionsalida";

    //HOTEL
    String serverActionRoomsHotel = "getvalidafecha";
    String serverActionGuestHotel = "getmisinvitadoshotel";
    String serverActionHotelResMember = "getmisreservashotel";
    String serverActionConfHotel = "getconfiguracionhotel";
    //END HOTEL

    String serverActionMemberNotification = "getnotificaciones";
    String serverActionCategoryClassifieds = "getcatagoriaclasificado";
    String serverActionClassifieds = "getclasificado";
    String serverActionCloseSession = "setcerrarsesion";
    String serverActionValidatePayRes = "validapagoreserva";
    String serverActionValidatePayHotel = "validapagoreservahotel";

    String serverContactComments = "getcalificaciondirectorio";
    String serverContactMemberComments = "getcalificaciondirectoriosocios";
    String serverGetSubmodules = "getsubmodulo";
    String serverActionWebModule = "getmodulowebview";
    String serverActionHistoryGuestV1 = "getingresosalidainvitadov1";
    String serverActionHistoryGuestV2 = "getingresosalidaautorizacionesinvitados";
    String serverActionHistoryContractors = "getingresosalidaautorizacionescontratista";
    String serverActionVerifyDocument = "getinvitadodocumento";
    String serverActionGetPQRStates = "getestadopqr";
    String serverActionSchedule = "getagenda";
    String serverGetMail =  "getcorrespondencia";
    String serverGetMailTypes =  "gettipocorrespondencia";
    /**
     * Credentials read by TokenHelper to obtain the token sent with each request.
     */
    String userToken = "YOUR_TOKEN_USER";
    String pwdToken = "YOUR_TOKEN_PASSWORD";
    String actionGetToken = "gettoken";
    String serverGetMailConfig = "getconfiguracioncorrespondencia";
    String serverActionGetNewsConfig = "getconfiguracionnoticias";
    String serverClassifiedConfig = "getconfiguracionclasificado";
    String serverActionSearchTag = "getpresalida";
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
    String serverGetParkingConfig = "getconfiguracionvalet";
    String serverGetVehicles = "getvehiculoregistradosocio";
    String serverActionVotingConfig = "getconfiguracionvotacion";
    String serverActionFieldsAccess = "getcampoacceso";
    String serverActionGetDiagnosicFields = "getdiagnostico";
    String serverActionGetContactRegConfig = "getconfiguracionregistrocontacto";
    String actionWorkingTools = "getdotacion";
    String serverActionGetConfigScorePoll = "getconfiguracionencuestacalificacion";
    String serverActionGetScorePoll = "getencuestacalificacion";
    String serverActionGetRoutes = "getrutas";
    String serverActionGetUsersRoute = "getpersonasruta";
    String setFlagsAction = "getverificaaccion";
    String serverActionGetLocalNotification = "getnoticacionlocal";
    String serverActionLabels = "getlabels";
    String serverActionGetFaqConfig = "getconfiguracionfaq";
    String serverActionCategoryFaq = "getcategoriasfaq";
    String serverActionGetQuestionsFaq = "getpreguntasfaq";
    String serverActionGetMovilityFields = "getmovilidad";
    String serverGetAknowledge = "getconfiguracionreconocimiento";
    String serverGetCategoryAknowledge = "getcategoriareconocimiento";
    String serverGetAknowledgeGroup = "getgruporeconocimiento";
    String serverActionAcknowledgeHistory = "getreconocimientoenviado";
    String serverActionGetReservationsTurnTypes = "gettiporeserva";
    String serverActionGetDiagnosicHistory = "getmisdiagnosticos";
    String serverActionGetPasalapaginaInfo = "getconfiguracionpasalapagina";
    String servergetActionServicesReservation = "getserviciosadicionales";
    String serverActionGetPaGoConfig = "getconfiguracionpago";
    String serverActionCandidatesConfig = "getconfiguracionpostulados";
    String serverActionGetCandidates = "getpostulados";
    String serverActionGetContactsRegisterHistory = "getmisregistroscontactos";
    String serverActionGetConfigVaccine = "getconfiguracionvacunacionv2";
    String serverActionGetVaccines = "getvacunasv2";
    String serverActionGetInfoUserVaccine = "getinformacionvacunacionv2";
    String serverActionGetConfigLabor = "getconfiguracionlaboral";
    String serverActionGetEndDateLabor = "getlaboralcalculafechafin";
    String serverActionGetMyPermissionsLabor = "getmissolicitudeslaborales";
    String serverActionGetVacationsApproval = "getsolicitudeslaboralesporaprobar";
    String serverActionGetVacationsApprovalFilter = "getfiltrosolicitudeslaboralesporaprobar";
    String serverActionGetFilterTextElements = "getfiltroelementoportexto";
    String serverActionGetFilterListElements = "getfiltroelementoporboton";
    String serverActionGetConfigAccess2 = "getconfiguracionautorizaciones";
    String serverActionVerifyDocument2 = "getinvitadodocumento2";
    String serverActionGetStoryAccess2 = "gethistorialaccesosinvitado";
    String serverActionGetObjectsAccess2 = "getobjetossugeridosinvitado";
    String serverActionGetSecurityMovilityConfig = "getconfiguracionseguridadvial";
    String serverActionGetSecurityMovility = "getseguridadvial";
    String serverActionGetSecurityCars = "getcarrosseguridadvial";
    String serverActionGetSecurityMovilityHistory = "gethistorialseguridadvial";
    String serverActionGetConfigFedegolf = "getconfiguracionfedegolf";
    String serverActionGetConfigServicesTickets = "getconfiguraciontaloneras";
    String serverActionGetServicesTickets = "gettalonerasrevicios";
    String serverActionGetStateAccountTickets = "getestadocuentataloneras";
    String serverActionValidateTicketBuy = "validapagotalonera";
    String servergetActionCaddiesReservation = "getcaddiesdisponibles";
    String servergetActionCategoryCaddiesReservation =  "getcategoriascaddies";
    String serverActionGetConfigCheckinLabor = "getconfiguracioncheckinglaboral";
    String serverActionGetMyCheckingLabor = "getmicheckinglaboral";

    /**
     * The order matters here. The custom factory must be installed before the casts, or the
     * timeouts would land on the previous factory. The casts assume
     * DingoHttpComponentsClientHttpRequestFactory is a SimpleClientHttpRequestFactory. If it is
     * not, init() throws ClassCastException, and only after the root URL and factory have already
     * been set.
     */
    public void init() {
        this.mMapper = new ObjectMapper();
        // Lets response keys match wrapper fields regardless of case, so "IDClub" and "idClub"
        // bind to the same field.
        this.mMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
        proxy.setRootUrl(baseUrl);
        DingoHttpComponentsClientHttpRequestFactory factory = new
                DingoHttpComponentsClientHttpRequestFactory(this.gContext);
        // proxy and gContext must already be assigned at this point, or this throws
        // NullPointerException.
        proxy.getRestTemplate().setRequestFactory(factory);
        ((SimpleClientHttpRequestFactory)
                proxy.getRestTemplate().getRequestFactory()).setReadTimeout(READ_TIME_OUT);
        ((SimpleClientHttpRequestFactory)
                proxy.getRestTemplate().getRequestFactory()).setConnectTimeout(CONNECTION_TIME_OUT);
    }

    /**
     * Loads the club configuration and stores it in ClubContext and the module DB. A null activity
     * returns null without a request. An empty or null user id uses the anonymous variant. A
     * non-empty id uses the member variant, keyed by the context's user-id parameter name.
     */
    public ClubInformation getSystemParameters(Activity callerActivity,
                                               String userIdToGetData)
            throws IOException, TimeOutException, ServerDataException {
        ClubInformation clubInformation = null;
        if (callerActivity == null) {
            return null;
        }
        // Nothing is written to the context unless the response parses with status true and has
        // data.
        Log.d("CLUBES_SITEOPTION","site option start");
        ClubApplication etApplication = (ClubApplication) callerActivity.getApplication();
        ClubContext etContext = etApplication.getContext();
        String response;
        try {
            // A failure to get the token lands in the generic handler and becomes
            // TimeOutException.
            String token = TokenHelper.getToken(this);
            if (TextUtils.isEmpty(userIdToGetData)) {
                response = this.proxy.getServerAction(serverActionSplash, etContext.getCurrentIdClub(),
                        "43", serverDeviceValue,
                        etContext.getUserType(), token);
            } else {
                response = this.proxy.getServerMemberUserAction(serverActionSplash, etContext.getCurrentIdClub(),
                        etContext.getKeyParamWSUserId(), userIdToGetData,
                        "43", serverDeviceValue,
                        etContext.getUserType(), token);
            }
            // An empty response, or a null mapper, returns null rather than throwing.
            if (!TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubInformation>> res = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubInformation>>>() {
                });
                // This method does not catch ServerDataException separately. These throws are
                // caught by the generic Exception handler below, so callers receive
                // TimeOutException, not the server message.
                if (res.status != true) {
                    throw new ServerDataException(res.message);
                }
                if (res.data == null) {
                    throw new ServerDataException(serverErrorData);
                }
                // Only the first element is used. An empty list throws IndexOutOfBoundsException,
                // which the generic handler also turns into TimeOutException.
                clubInformation = res.data.get(0);
                // The writes run in this order. If one fails partway, the earlier ones are already
                // stored.
                etContext.writeSplash(clubInformation.splashes);
                etContext.writeGeoGeneral(clubInformation.geoInfo);
                etContext.writeInfoClub(clubInformation);
                etContext.writeLabelsLoginHandicap(clubInformation);
                etContext.writeAppModules(clubInformation.appDrawerModules,clubInformation.appCenterModules);
                ModulesWriteDBManager etDBManager = ModulesWriteDBManager.getInstance();
                // getInstance() may return null when no manager exists. The module refresh is then
                // skipped, but the context writes above remain.
                if(etDBManager!=null){
                    etDBManager.notifyWriteDB();
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("info:json_Error", e.toString());
        } catch (IOException e) {
            Log.d("info:ioexception_Error", e.toString());
            throw e;
        } catch (Exception e) {
            Log.d("info:exception_Error", e.toString());
            throw new TimeOutException();
        }
        return clubInformation;
    }

    /**
     * Fetches the full member record and stores it in the context. A null activity returns null
     * without a request.
     */
    public ClubMember getInfoMember(Activity callerActivity, String userId)
            throws IOException, TimeOutException, ServerDataException {
        ClubMember info = null;
        if (callerActivity != null) {
            ClubApplication etApplication = (ClubApplication) callerActivity.getApplication();
            ClubContext etContext = etApplication.getContext();
            // the member id goes out encoded and the member data comes back encoded
            SCManager scManager = SCManager.getInstance();
            // The id is encoded before it is sent. The server returns the member as an encoded
            // string in data, which is decoded before being parsed as ClubMember.
            String IdEncripted = scManager.ednc(userId);
            try {
                String token = TokenHelper.getToken(this);
                // LinkedMultiValueMap keeps insertion order, so the form fields go out in the
                // order they are added.
                MultiValueMap<String, Object> parts = new LinkedMultiValueMap<String, Object>();
                parts.add("action", serverActionInfoMember);
                parts.add("data", IdEncripted);
                // The version value is the same literal used by every request method. It must be
                // changed everywhere together.
                parts.add(serverAppVersion, "43");
                parts.add(serverDevice, serverDeviceValue);
                parts.add(serverTypeApp, etContext.getUserType());
                parts.add("TokenID", token);
                parts.add("IDClub", etContext.getCurrentIdClub());
                parts.add("LANG", etContext.getCurrentLocaleLanguage());
                String response
                        = proxy.setServerPost(parts);

                if (!TextUtils.isEmpty(response) && this.mMapper != null) {
                    ClubServerResponse res = this.mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                    });
                    // With status true and null data, no exception is thrown and null is returned,
                    // the same as an empty response.
                    if (!res.status) {
                        throw new ServerDataException(res.message);
                    } else if (res.data != null) {
                        // The cast assumes data is a JSON string. Any other shape throws
                        // ClassCastException, which becomes TimeOutException.
                        String decn = scManager.decnc((String) res.data);

                        // Bad JSON after decoding is caught as JsonProcessingException, so it is
                        // logged and null is returned.
                        info = this.mMapper.readValue(decn, new TypeReference<ClubMember>() {
                        });
                        etContext.writeMemberInfo(info);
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
        return info;
    }

    /**
     * Same request shape as getInfoMember, except the credentials string is sent as given, without
     * encoding. After the member is stored, the same credentials and the returned club id are
     * passed to logaxz.
     */
    public ClubMember login(Activity callerActivity,
                            String userIdAndPassword) throws IOException, TimeOutException,
            ServerDataException {
        ClubMember info = null;
        if (callerActivity != null) {
            ClubApplication etApplication = (ClubApplication) callerActivity.getApplication();
            ClubContext etContext = etApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                MultiValueMap<String, Object> parts = new LinkedMultiValueMap<String, Object>();
                parts.add("action", serverActionLogin);
                parts.add("data", userIdAndPassword);
                parts.add(serverAppVersion, "43");
                parts.add(serverDevice, serverDeviceValue);
                parts.add(serverTypeApp, etContext.getUserType());
                parts.add("TokenID", token);
                parts.add("IDClub", etContext.getCurrentIdClub());
                parts.add("LANG", etContext.getCurrentLocaleLanguage());
                String response
                        = proxy.setServerPost(parts);

                if (!TextUtils.isEmpty(response) && this.mMapper != null) {
                    ClubServerResponse res = this.mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                    });
                    if (!res.status) {
                        throw new ServerDataException(res.message);
                    } else if (res.data != null) {
                        SCManager scManager = SCManager.getInstance();
                        String decn = scManager.decnc((String) res.data);

                        info = this.mMapper.readValue(decn, new TypeReference<ClubMember>() {
                        });
                        etContext.writeMemberInfo(info);
                        // This runs only after a successful decode. A failed or rejected login
                        // leaves the stored session state untouched.
                        etContext.logaxz(callerActivity,userIdAndPassword,info.idClub);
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
        return info;
    }

    /**
     * Returns the parsed response only when status is true. A false status throws
     * ServerDataException with the server's message. A null activity, or an empty response,
     * returns null.
     */
    public ClubServerResponse recoverPassword(Activity callerActivity,
                                              String userId) throws IOException, TimeOutException,
            ServerDataException {
        ClubServerResponse<ClubMember> info = null;
        if (callerActivity != null) {
            try {
                String token = TokenHelper.getToken(this);
                ClubApplication application = (ClubApplication) callerActivity.getApplication();
                ClubContext applicationContext = application.getContext();
                String serverActionTmp = serverActionRecoverPassword;
                // Employees use a separate recovery action. A null user type throws
                // NullPointerException here, which surfaces as TimeOutException.
                if (applicationContext.getUserType().equalsIgnoreCase("Empleado")) {
                    serverActionTmp = serverActionRecoverEmployeePassword;
                }
                String response
                        = this.proxy.recoverPassword(serverActionTmp, userId, applicationContext.getCurrentIdClub(),
                        "43", serverDeviceValue,
                        applicationContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response) && this.mMapper != null) {
                    info = this.mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubMember>>() {
                    });
                    if (info.status) {
                        return info;
                    } else {
                        throw new ServerDataException(info.message);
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
        return info;
    }

    /**
     * Convenience overload that sends an empty section id. The three-argument version treats it as
     * no section filter.
     */
    public List<ClubSection> getSectionContent(String action,
                                               String moduleId) throws IOException, TimeOutException,
            ServerDataException {
        return this.getSectionContent(action, moduleId, "");
    }

    /**
     * Uses gContext instead of an activity. It returns null when gContext is null or the response
     * is empty. res.data is returned as parsed and may be null even when status is true.
     */
    public List<ClubSection> getSectionContent(String action,
                                               String moduleId,
                                               String sectionId) throws IOException, TimeOutException,
            ServerDataException {
        if (this.gContext != null) {
            // The cast requires the application context to be ClubApplication. Any other type
            // throws ClassCastException, which becomes TimeOutException.
            ClubApplication application = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext etContext = application.getContext();
            String response;
            try {
                String token = TokenHelper.getToken(this);
                response
                        = this.proxy.getServerMemberUserActionModuleID(action,
                        sectionId,
                        etContext.getCurrentIdClub(),
                        etContext.getKeyParamWSUserId(),
                        moduleId,
                        "43", serverDeviceValue,
                        etContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response) && this.mMapper != null) {
                    ClubServerResponse<List<ClubSection>> res = this.mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubSection>>>() {
                    });
                    if (!res.status) {
                        throw new ServerDataException(serverErrorResponse + " " + res.message);
                    }
                    return res.data;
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
     * Like getSectionContent, but sends both the selected section and the list's section id.
     */
    public List<ClubNews> getNews(String action,
                                  String moduleId,
                                  String selectedSectionId,
                                  String selectedSectionIdInList) throws IOException, TimeOutException,
            ServerDataException {
        if (this.gContext != null) {
            ClubApplication application = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext etContext = application.getContext();
            String response;
            try {
                String token = TokenHelper.getToken(this);
                // A null or empty section id is passed through unchanged. Only the pseudo id is
                // cleared.
                String sectionId = selectedSectionId;
                if (!TextUtils.isEmpty(selectedSectionId)) {
                    sectionId = selectedSectionId;
                    // the pseudo section SECTION_USER_ID is sent without a section filter
                    if (selectedSectionId.equals("SECTION_USER_ID")) {
                        sectionId = "";
                    }
                }
                // The list section id is sent as given, even when the pseudo section has cleared
                // sectionId.
                response
                        = this.proxy.getServerMemberUserActionModuleIDSectionAction(action,
                        selectedSectionIdInList,
                        sectionId,
                        etContext.getCurrentIdClub(),
                        etContext.getKeyParamWSUserId(),
                        moduleId,
                        "43", serverDeviceValue,
                        etContext.getUserType(), token);
                // The returned list may be null when the server sends status true without data.
                if (response != null && !TextUtils.isEmpty(response) && this.mMapper != null) {
                    ClubServerResponse<List<ClubNews>> res = this.mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubNews>>>() {
                    });
                    if (!res.status) {
                        throw new ServerDataException(serverErrorResponse + " " + res.message);
                    }
                    return res.data;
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

}
