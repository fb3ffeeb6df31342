/*
 * Declares the REST calls the service client goes through: a settable root URL, access to the
 * underlying RestTemplate, one form POST and many GETs that differ only in which query parameters
 * they send and in what order. Most GETs end with the same app-version, device, app-type and token
 * parameters, while some move action or an id to the front. Each GET returns a String, so parsing
 * is left to the caller.
 */
package clubs.zerotwo.com.miclubapp.net;

import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Stand-in for the AndroidAnnotations rest interface behind ClubServiceClient.proxy; its source is
 * not in the first commit, so it is rebuilt from the calls the client makes. ClubServiceRestPort_
 * implements it. Every GET answers the raw response body. The Javadoc of each GET lists the query
 * keys it sends, in order: "{key}=member" is the member key the caller passes
 * (ClubContext.getKeyParamWSUserId(), "IDSocio" or "IDUsuario") with the member id, "{key}=" is
 * that key with an empty value. Parameter names follow what the callers pass.
 */
public interface ClubServiceRestPort {

    /**
     * Sets the root URL that the query strings listed for each GET are sent to; nothing in the
     * interface reads it back, so the implementation keeps it.
     */
    void setRootUrl(String rootUrl);

    /**
     * Exposes the RestTemplate underneath the declared methods, so a caller can adjust it, for
     * example its message converters or request factory, without adding a method here.
     */
    RestTemplate getRestTemplate();

    /** POST the fields as given; multipart when a value is a Resource, else url-encoded */
    String setServerPost(MultiValueMap<String, ?> params);

    /** GET ?action&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerAction(String action, String idClub, String appVersion, String device, String typeApp,
            String token);

    /** GET ?action&IDClub&{key}=member&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerMemberUserAction(String action, String idClub, String keyUser, String idUser,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&Usuario&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String recoverPassword(String action, String user, String idClub, String appVersion, String device,
            String typeApp, String token);

    /** GET ?action&IDModulo&IDClub&{key}=member&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerMemberUserActionModuleID(String action, String idModule, String idClub, String keyUser,
            String idUser, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDModulo&IDSeccion&IDClub&{key}=member&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerMemberUserActionModuleIDSectionAction(String action, String idModule, String idSection,
            String idClub, String keyUser, String idUser, String appVersion, String device, String typeApp,
            String token);

    /** GET ?action&Pagina&IDNoticia&IDClub&{key}=member&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerPageAction(String action, String page, String idNews, String idClub, String keyUser,
            String idUser, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&{key}=member&IDSeccion&AppVersion&Dispositivo&TipoApp&TokenID&TipoFecha */
    String getServerSectionDateAction(String action, String idClub, String keyUser, String idUser,
            String idSection, String appVersion, String device, String typeApp, String token,
            String dateType);

    /** GET ?action&IDClub&{key}=member&IDSeccion&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerSectionAction(String action, String idClub, String keyUser, String idUser,
            String idSection, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&Tag&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerQueryAction(String action, String idClub, String query, String appVersion, String device,
            String typeApp, String token);

    /** GET ?action&IDClub&IDSocio&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerMemberAction(String action, String idClub, String idMember, String appVersion,
            String device, String typeApp, String token);

    /** GET ?action&IDClub&IDLugar&IDInvitado&AppVersion&Dispositivo&TipoApp&TokenID */
    String cancelGuestInvitationAction(String action, String idClub, String idLocation, String idGuest,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&IDSocio&IDInvitacion&AppVersion&Dispositivo&TipoApp&TokenID */
    String cancelAutorizationAction(String action, String idClub, String idMember, String idInvitation,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&{key}=member&IDSubmodulo&IDModulo&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerMemberUserSubModuleAction(String action, String idClub, String keyUser, String idUser,
            String idSubmodule, String idModule, String appVersion, String device, String typeApp,
            String token);

    /** GET ?action&IDClub&IDServicio&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerServiceAction(String action, String idClub, String idService, String appVersion,
            String device, String typeApp, String token);

    /** GET ?action&Fecha&IDClub&IDServicio&IDElemento&AppVersion&Dispositivo&TipoApp&TokenID&{key}=member&IDFiltro&TipoBusqueda */
    String getServerDateServiceAction(String action, String date, String idClub, String idService,
            String idElement, String appVersion, String device, String typeApp, String token, String keyUser,
            String idUser, String idFilter, String searchType);

    /** GET ?action&IDClub&IDServicio&Tag&AppVersion&Dispositivo&TipoApp&TokenID&{key}=&IDElemento */
    String getFilterElementInDatesReservation(String action, String idClub, String idService, String text,
            String appVersion, String device, String typeApp, String token, String keyUser, String idElement);

    /** GET ?action&IDClub&Fecha&Hora&EsComplemento&IDElemento&IDHora&{key}=&EsReserva&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerServiceDateTurnsAction(String action, String idClub, String date, String hour,
            String isComplement, String idElement, String idHour, String keyUser, String isReservation,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&Fecha&IDServicio&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerServiceDateAction(String action, String idClub, String date, String idService,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&Fecha&IDElemento&IDServicio&AppVersion&Dispositivo&TipoApp&TokenID&{key}=member */
    String getHourElementAction(String action, String idClub, String date, String idElement,
            String idService, String appVersion, String device, String typeApp, String token, String keyUser,
            String idUser);

    /** GET ?action&IDClub&Fecha&IDServicio&EsComplemento&IDSocio&AppVersion&Dispositivo&TipoApp&TokenID */
    String getHourWithoutElementAction(String action, String idClub, String date, String idService,
            String isComplement, String idMember, String appVersion, String device, String typeApp,
            String token);

    /** GET ?action&IDClub&Fecha&IDHora&IDServicio&AppVersion&Dispositivo&TipoApp&TokenID */
    String getActionDateHourAction(String action, String idClub, String date, String idHour,
            String idService, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&Fecha&IDHora&IDServicio&AppVersion&Dispositivo&TipoApp&TokenID */
    String getGolfElements(String action, String idClub, String date, String idHour, String idService,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&Apellido&Nombre&IDClubOrigen&AppVersion&Dispositivo&TipoApp&TokenID */
    String getSearchMemberServiceQuery(String action, String idClub, String surname, String name,
            String idClubOrigin, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&{key}=&Fecha&Hora&IDElemento&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerDateReservationValidateAction(String action, String idClub, String keyUser, String date,
            String hour, String idElement, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&IDSocio&IDReserva&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerMemberActionIdReservation(String action, String idClub, String idMember,
            String idReservation, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&IDReserva&IDSocio&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerServiceAssociateReservationsAction(String action, String idClub, String idReservation,
            String idMember, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&{key}=member&IDPqr&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerPQRAction(String action, String idClub, String keyUser, String idUser, String idPqr,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&Fecha&Hora&IDServicio&AppVersion&Dispositivo&TipoApp&TokenID&EsReserva */
    String getActionDateHourActionWL(String action, String idClub, String date, String hour,
            String idService, String appVersion, String device, String typeApp, String token,
            String isReservation);

    /** GET ?action&IDClub&IDElemento&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerActionIDElement(String action, String idClub, String idElement, String appVersion,
            String device, String typeApp, String token);

    /** GET ?action&IDClub&Tag&IDSocio&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerQueryActionUser(String action, String idClub, String query, String idMember,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClubOrigen&Actividad&Fecha&IDClub&IDSocio&AppVersion&Dispositivo&TipoApp&TokenID */
    String getBeneficiaries(String action, String idClubOrigin, String activity, String date, String idClub,
            String idMember, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&IDSocio&FechaInicio&FechaFin&AppVersion&Dispositivo&TipoApp&TokenID */
    String getDateInitEndMemberAction(String action, String idClub, String idMember, String startDate,
            String endDate, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&IDCliente&IDFactura&Archivo&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerBillingDetailAction(String action, String idClub, String idClient, String idBill,
            String billFile, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&Codigo&AppVersion&Dispositivo&TipoApp&TokenID */
    String getFedegolfActionCode(String action, String idClub, String code, String appVersion, String device,
            String typeApp, String token);

    /** GET ?action&IDClub&Nombre&AppVersion&Dispositivo&TipoApp&TokenID */
    String getHandicapUserByName(String action, String idClub, String name, String appVersion, String device,
            String typeApp, String token);

    /** GET ?action&IDClub&Codigo&IDClubFedegolf&AppVersion&Dispositivo&TipoApp&TokenID */
    String getFieldFedeGolf(String action, String idClub, String code, String idFedeClub, String appVersion,
            String device, String typeApp, String token);

    /** GET ?action&IDClub&Codigo&IDClubFedegolf&IDCampo&AppVersion&Dispositivo&TipoApp&TokenID */
    String getBrandFedeGolf(String action, String idClub, String code, String idFedeClub, String idField,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&IDClubFedegolf&Codigo&IDSocio&IDCampo&IDMarca&AppVersion&Dispositivo&TipoApp&TokenID */
    String getHandicapFedeGolf(String action, String idClub, String idFedeClub, String code, String idMember,
            String idField, String idBrand, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&Codigo&IDClubFedegolf&AppVersion&Dispositivo&TipoApp&TokenID */
    String getListHandicapsAction(String action, String idClub, String code, String idFedeClub,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&Codigo&IDClubFedegolf&IDJuego&AppVersion&Dispositivo&TipoApp&TokenID */
    String getHandicapDetailGamesAction(String action, String idClub, String code, String idFedeClub,
            String idGame, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDRestaurante&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerActionDelivery(String action, String idRestaurant, String idClub, String appVersion,
            String device, String typeApp, String token);

    /** GET ?action&IDRestaurante&IDClub&{key}=member&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerDeliveryMemberAction(String action, String idRestaurant, String idClub, String keyUser,
            String idUser, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDRestaurante&IDClub&{key}=&Tag&Finalizado&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerDeliverySearchMemberAction(String action, String idRestaurant, String idClub,
            String keyUser, String tag, String finished, String appVersion, String device, String typeApp,
            String token);

    /** GET ?action&Fecha&IDRestaurante&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getDeliveryHoursAction(String action, String date, String idRestaurant, String idClub,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDRestaurante&{key}=member&IDDomicilio&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String deleteDelivery(String action, String idRestaurant, String keyUser, String idUser,
            String idDelivery, String idClub, String appVersion, String device, String typeApp, String token);

    /** GET ?action&SegundaClave&{key}=member&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String schoolValidatePwd(String action, String keyUser, String password, String idUser, String idClub,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDAutorizacion&IDSocio&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String schoolDeletePwd(String action, String idAuthorization, String idMember, String idClub,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&IDSeccion&IDClasificado&IDCategoria&{key}=&Tag&AppVersion&Dispositivo&TipoApp&TokenID */
    String getClassified(String action, String idClub, String idSection, String idClassified,
            String idCategory, String keyUser, String search, String appVersion, String device,
            String typeApp, String token);

    /** GET ?IDReserva&action&IDClub&IDSocio&AppVersion&Dispositivo&TipoApp&TokenID */
    String validatePayReservation(String idReservation, String action, String idClub, String idMember,
            String appVersion, String device, String typeApp, String token);

    /** GET ?IDDomicilio&action&IDRestaurante&IDClub&{key}=member&AppVersion&Dispositivo&TipoApp&TokenID */
    String validatePayDelivery(String idDelivery, String action, String idRestaurant, String idClub,
            String keyUser, String idUser, String appVersion, String device, String typeApp, String token);

    /** GET ?IDEventoRegistro&action&IDClub&IDSocio&AppVersion&Dispositivo&TipoApp&TokenID */
    String validatePayEvent(String idEventRegister, String action, String idClub, String idMember,
            String appVersion, String device, String typeApp, String token);

    /** GET ?IDReserva&action&IDClub&IDSocio&AppVersion&Dispositivo&TipoApp&TokenID */
    String validatePayHotel(String idReservation, String action, String idClub, String idMember,
            String appVersion, String device, String typeApp, String token);

    /** GET ?IDContacto&action&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getContactComments(String idContact, String action, String idClub, String appVersion,
            String device, String typeApp, String token);

    /** GET ?IDModulo&{key}=member&action&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getSubmodules(String idModule, String keyUser, String idUser, String action, String idClub,
            String appVersion, String device, String typeApp, String token);

    /** GET ?IDModulo&action&IDSocio&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getModuleMemberInfo(String idModule, String action, String idMember, String idClub,
            String appVersion, String device, String typeApp, String token);

    /** GET ?IDModulo&action&IDSocio&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getHistoryGuestv1(String idModule, String action, String idMember, String idClub,
            String appVersion, String device, String typeApp, String token);

    /** GET ?IDModulo&action&IDSocio&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getHistoryGuestv2(String idModule, String action, String idMember, String idClub,
            String appVersion, String device, String typeApp, String token);

    /** GET ?IDInvitacion&action&IDSocio&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getHistoryContractors(String idInvitation, String action, String idMember, String idClub,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&NumeroDocumento&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getGuestDocument(String action, String documentNumber, String idClub, String appVersion,
            String device, String typeApp, String token);

    /** GET ?action&IDClub&InformacionAdicional&Tag&IgnorarTitular&AppVersion&Dispositivo&TipoApp&TokenID */
    String getSearchMemberTitularQuery(String action, String idClub, String extraInfo, String query,
            String ignoreHolder, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&{key}=member&Fecha&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerDateMemberAction(String action, String idClub, String keyUser, String idUser,
            String date, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&NumeroDocumento&TipoReserva&AppVersion&Dispositivo&IDReserva&TipoApp&TokenID */
    String getServerEmployeeMemberActionIdReservation(String action, String idClub, String documentNumber,
            String reservationType, String appVersion, String device, String idReservation, String typeApp,
            String token);

    /** GET ?action&{key}=&IDVotacion&TipoEncuesta&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getPollsVotings(String action, String keyUser, String idVoting, String pollType, String idClub,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&IDSucursal&IDCategoria&{key}=member&Fecha&AppVersion&Dispositivo&TipoApp&TokenID */
    String getBenefit(String action, String idClub, String idBranch, String idCategory, String idUser,
            String keyUser, String date, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&IDSubcategoria&IDCategoria&Fecha&{key}=member&AppVersion&Dispositivo&TipoApp&TokenID */
    String getMissingObj(String action, String idClub, String idSubcategory, String idCategory, String date,
            String keyUser, String idUser, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDHotel&Habitacion&FechaInicio&FechaFin&IDClub&{key}=&IDInvitado&AppVersion&Dispositivo&TipoApp&TokenID */
    String removeHotelGuest(String action, String idHotel, String room, String startDate, String endDate,
            String idClub, String keyUser, String idGuest, String appVersion, String device, String typeApp,
            String token);

    /** GET ?action&IDClub&IDSocio&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerPlateAction(String action, String idClub, String idMember, String appVersion,
            String device, String typeApp, String token);

    /** GET ?action&IDClub&{key}=member&Tag&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerMemberUserActionTag(String action, String idClub, String keyUser, String idUser,
            String tag, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&{key}=member&Rutas&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerMemberUserActionRoute(String action, String idClub, String keyUser, String idUser,
            String routes, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&IDCategoria&{key}=member&Email&AppVersion&Dispositivo&TipoApp&TokenID */
    String getFaqQuestion(String action, String idClub, String idCategory, String idUser, String keyUser,
            String email, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&{key}=member&IDGrupo&AppVersion&Dispositivo&TipoApp&TokenID */
    String getServerMemberAknowledgeAction(String action, String idClub, String keyUser, String idUser,
            String idGroup, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&{key}=member&FechaInicio&Dias&DiasNormales&DiasDinero&AppVersion&Dispositivo&TipoApp&TokenID */
    String getLaborEndDate(String action, String idClub, String keyUser, String idUser, String startDate,
            String days, String normalDays, String paidDays, String appVersion, String device,
            String typeApp, String token);

    /** GET ?action&NumeroDocumento&TipoDocumento&IDClubOrigen&IDClub&AppVersion&Dispositivo&TipoApp&TokenID */
    String getGuestAccess2Action(String action, String documentNumber, String documentType,
            String idClubOrigin, String idClub, String appVersion, String device, String typeApp,
            String token);

    /** GET ?action&IDClub&{key}=member&IDFiltro&AppVersion&Dispositivo&TipoApp&TokenID */
    String getLaborApprovalVacations(String action, String idClub, String keyUser, String idUser,
            String idFilter, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDModulo&IDClub&IDAuxilio&{key}=member&AppVersion&Dispositivo&TipoApp&TokenID */
    String getWorkAidRejectedTypesUserAction(String action, String idModule, String idClub,
            String idWorkingAid, String keyUser, String idUser, String appVersion, String device,
            String typeApp, String token);

    /** GET ?action&IDCarro&IDClub&{key}=member&AppVersion&Dispositivo&TipoApp&TokenID */
    String getFormCarSecurityMovility(String action, String idCar, String idClub, String keyUser,
            String idUser, String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&{key}=member&IDCompraTalonera&AppVersion&Dispositivo&TipoApp&TokenID */
    String validateTicketBuy(String action, String idClub, String keyUser, String idUser, String idTicketBuy,
            String appVersion, String device, String typeApp, String token);

    /** GET ?action&IDClub&IDServicio&IDElemento&Fecha&Hora&IDCategoria&Nombre&AppVersion&Dispositivo&TipoApp&TokenID&{key}=member */
    String getCaddieServiceAction(String action, String idClub, String idService, String idElement,
            String date, String hour, String idCategory, String name, String appVersion, String device,
            String typeApp, String token, String keyUser, String idUser);

    /** GET ?action&IDClub&IDServicio&IDElemento&AppVersion&Dispositivo&TipoApp&TokenID&{key}=member */
    String getCategoryCaddieServiceAction(String action, String idClub, String idService, String idElement,
            String appVersion, String device, String typeApp, String token, String keyUser, String idUser);
}
