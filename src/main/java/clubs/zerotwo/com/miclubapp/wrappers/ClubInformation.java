/*
 * Holds a club's configuration as sent by the server, mapped by Jackson from the JSON key named on
 * each public field. Every scalar value is kept as a String, including flags, times, percentages
 * and the Android version code, so readers must parse or compare the text themselves. Nested
 * arrays and objects become their own wrapper types: banners, polls, diagnostics, app modules,
 * mobility entries and geo settings. The class has no logic; callers read the fields directly
 * after deserialization.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoServer;
import clubs.zerotwo.com.miclubapp.wrappers.movility.ClubMovility;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPoll;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * With ignoreUnknown set, keys the server adds beyond the ones declared here are skipped instead
 * of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown =true)
public class ClubInformation {

    @JsonProperty("IDClub")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Email")
    public String email;

    @JsonProperty("Direccion")
    public String address;

    @JsonProperty("Foto")
    public String logoClub;

    @JsonProperty("Telefono")
    public String phoneClub;

    @JsonProperty("Color1")
    public String color;

    @JsonProperty("Terminos")
    public String terms;

    @JsonProperty("LabelTerminos")
    public String termnsLabel;

    @JsonProperty("ArchivoTerminos")
    public String fileTerms;

    @JsonProperty("TipoTerminos")
    public String termsType;

    @JsonProperty("OcultarOlvideMiUsuario")
    public String hideForgetUserAction;

    /**
     * Banner images to show at startup; imageTypeSplash and splashTime come as separate keys.
     */
    @JsonProperty("Banner")
    public List<ClubSplashApp> splashes;

    @JsonProperty("TipoImagenBanner")
    public String imageTypeSplash;

    @JsonProperty("CrearSegundaClave")
    public String changeSecondPwdVoting;

    @JsonProperty("LabelCambioSegundaClave")
    public String secondPwdLabel;

    @JsonProperty("MostrarBotomMisReservasHome")
    public String showHomeReservationsIcon;

    @JsonProperty("MensajeListaEsperaReservas")
    public String reservationWaitinglistMsg;

    @JsonProperty("LabelOlvidoUsuario")
    public String forgetUserMessage;

    @JsonProperty("LabelBotonCumpleanos")
    public String birthdayLabel;

    /**
     * The same ClubPoll type is filled from three different keys ("Encuesta", "EncuestaCalificada"
     * and "Votacion"), so the list a ClubPoll came from is the only thing telling these apart.
     */
    @JsonProperty("Encuesta")
    public List<ClubPoll> polls;

    @JsonProperty("LabelEncuesta")
    public String pollLabel;

    @JsonProperty("LabelEncuestaCalificada")
    public String pollScoreLabel;

    @JsonProperty("MostrarMensajeCumpleanos")
    public String showBirthdayMessage;

    /**
     * Kept as text; code that uses it as a duration has to parse it and handle a missing or
     * non-numeric value.
     */
    @JsonProperty("TiempoSplash")
    public String splashTime;

    @JsonProperty("ImagenCumpleanos")
    public String birthdayImage;

    @JsonProperty("SolicitaCambioCorreo")
    public String isEmailRequiredChangePassword;

    /**
     * The update-required flag, the version and the store URL arrive as strings. Comparing
     * versionCode with the installed version needs a numeric parse first, because string order
     * differs from numeric order: "10" sorts before "9".
     */
    @JsonProperty("androidEsencial")
    public String isAppUpdateRequired;

    @JsonProperty("versionURLAndroid")
    public String appUrl;

    @JsonProperty("androidVersion")
    public String versionCode;

    @JsonProperty("androidversionMessage")
    public String versionMessage;

    /**
     * A percentage given as text, so it must be parsed before it is used to size the QR image.
     */
    @JsonProperty("PorcentajeQrAndroid")
    public String qrSizePercent;

    @JsonProperty("LabelCalificacion")
    public String ratingTextLabel;

    @JsonProperty("ObligatorioComentarioCalificar")
    public String mandatoryCommentDirLabel;

    @JsonProperty("MensajeListaEsperaHotel")
    public String hotelWaitinglistMsg;

    @JsonProperty("MensajeAceptacionListaEsperaHotel")
    public String hotelWaitingListAcceptMsg;

    @JsonProperty("OpcionesTipoIngreso")
    public String accessVehicleType;

    @JsonProperty("LabelPlaca")
    public String labelPlate;

    @JsonProperty("PermiteSMS")
    public String allowSMSWaitinglist;

    @JsonProperty("TiempoPublicidadHeader")
    public String homeHeaderTime;

    @JsonProperty("TipoHeaderApp")
    public String typeHomeHeader;

    /**
     * Scored polls use the same ClubPoll shape as the plain polls above.
     */
    @JsonProperty("EncuestaCalificada")
    public List<ClubPoll> scorePolls;

    @JsonProperty("MensajeAceptacionListaEsperaReservas")
    public String reservationsWaitingListAcceptMsg;

    @JsonProperty("PermiteRegistroUsuario")
    public String allowUserRegister;

    @JsonProperty("LabelRegistroUsuario")
    public String laberUserRegister;

    @JsonProperty("UrlRegistroUsuario")
    public String urlUserRegister;

    @JsonProperty("LabelInvitacion")
    public String labelGuests;

    @JsonProperty("Diagnostico")
    public List<ClubDiagnosic> diagnosics;

    @JsonProperty("Presalida")
    public String allowPreExit;

    @JsonProperty("LabelPresalida")
    public String preExitLabel;

    @JsonProperty("PermiteOtroValorHotel")
    public String allowOtherValueHotel;

    @JsonProperty("AutoRegistroAcceso")
    public String autoSetRegister;

    @JsonProperty("Votacion")
    public List<ClubPoll> votings;

    @JsonProperty("LabelUsuario")
    public String userLoginLabel;

    @JsonProperty("LabelClave")
    public String passwordLoginLabel;

    @JsonProperty("InstruccionQr")
    public String qrInstructions;

    @JsonProperty("IdentificadorUsuario")
    public String cardMemberIdentification;

    @JsonProperty("ColorFondoCarne")
    public String cardMemberTopBg;

    @JsonProperty("LabelDigiteUsuario")
    public String labelUser;

    @JsonProperty("LabelDigiteClave")
    public String labelPassword;

    @JsonProperty("CheckSeguridadSocial")
    public String allowSocialSecurityCheck;

    @JsonProperty("LabelSeguridadSocial")
    public String labelSocialSecurity;

    @JsonProperty("LabelDiagnostico")
    public String diagnosicLabel;

    @JsonProperty("BotonCargaSalud")
    public String avalaibleSecurityCard;

    @JsonProperty("LabelComentarioFelicitacion")
    public String commentTextDirLabel;

    @JsonProperty("LabelVerMisReservas")
    public String myReservationsLabel;

    @JsonProperty("LabelFotoError")
    public String photoErrorMessage;

    @JsonProperty("SolicitarRegistroAutodiagnostico")
    public String diagnosicModuleRequest;

    @JsonProperty("SolicitarRegistroAutodiagnosticoLabel")
    public String labelDiagnosicModuleRequests;

    @JsonProperty("SolicitaEditarPerfil")
    public String editProfileRequest;

    /**
     * The JSON key is matched exactly as written here, so it has to stay identical to what the
     * server sends.
     */
    @JsonProperty("SolicitaEditarPefilLabel")
    public String labelEditProfile;

    @JsonProperty("LabelAcercaDe")
    public String aboutUsLabel;

    /**
     * The center and drawer menus share the ClubAppModule type but come from separate keys,
     * "Modulos" and "ModulosLateral".
     */
    @JsonProperty("Modulos")
    public List<ClubAppModule> appCenterModules;

    @JsonProperty("ModulosLateral")
    public List<ClubAppModule> appDrawerModules;

    @JsonProperty("Movilidad")
    public List<ClubMovility> movilityPoll;

    @JsonProperty("LabelMovilidad")
    public String movilityLabel;

    /**
     * A single object, not a list, unlike the other nested entries.
     */
    @JsonProperty("Georeferenciacion")
    public ClubGeoServer geoInfo;

    @JsonProperty("CampoObservacionContratista")
    public String allowComentContracts;

}
