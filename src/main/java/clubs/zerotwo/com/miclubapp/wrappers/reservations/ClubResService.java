/*
 * Holds one reservation service as sent by the server. Jackson fills the public fields from the
 * JSON keys named in each @JsonProperty, and callers read them directly or through the boolean
 * helpers near the end, which turn "S"-style text flags into booleans. The same object is shown in
 * a list through ClubListable, where only the icon, the name and onlyIcon feed the list cell and
 * the other listable members are fixed stubs. It is also Parcelable: writeToParcel and
 * readFromParcel walk a fixed subset of the fields in the same order, so a copy rebuilt from a
 * Parcel carries only that subset.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.multiple.ClubResAssociatedService;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing the whole parse, so the server can send keys
 * that have no field here without breaking this model.
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResService implements ClubListable, Parcelable{

    /**
     * Jackson builds instances through this no-argument constructor and then assigns the annotated
     * fields.
     */
    public ClubResService() {

    }

    /**
     * Used by CREATOR; all state comes from readFromParcel, so the Parcel must have been written
     * by writeToParcel of this class.
     */
    public ClubResService(Parcel p){
        readFromParcel(p);
    }

    @Override
    public String getTag() {
        // No usado
        return null;
    }

    /**
     * Fixed to true, and the setter below ignores its argument, so every service reports itself as
     * available.
     */
    @Override
    public boolean isListableAvailable() {
        // No usado. Siempre disponible
        return true;
    }

    @Override
    public void setListableAvailable(boolean available) {
       // No Usado
    }

    @Override
    public int getListCellType() {
        // No usado
        return 0;
    }

    @Override
    public void setListCellType(int type) {
        // No usado
    }

    /**
     * The Icono text is the image of the list cell; it is null when the JSON had no such key.
     */
    @Override
    public String getImage() {
        return icon;
    }

    /**
     * The Nombre text is the first text line of the cell; getText2 to getText4 return null.
     */
    @Override
    public String getText1() {
        return name;
    }

    @Override
    public String getText2() {
        // No usado
        return null;
    }

    @Override
    public String getText3() {
        // No usado
        return null;
    }

    @Override
    public void setText3(String text3) {
        // No usado
    }

    @Override
    public String getText4() {
        // No usado
        return null;
    }

    /**
     * Returns the raw SoloIcono value rather than a computed text, so callers get whatever the
     * server sent, possibly null.
     */
    @Override
    public String getAvalaibleText() {
        return onlyIcon;
    }

    @Override
    public boolean isButton2Available() {
        // No usado
        return true;
    }

    @Override
    public String getTextButton2Text() {

        // No usado
        return null;
    }

    @Override
    public void setButton2Text(String button2Text) {

        // No usado

    }

    @Override
    public String getReservedText() {

        // No usado
        return null;
    }

    /**
     * Any Orden value that is not a plain integer, including null, yields 0. Example: "12" gives
     * 12, while " 3" or "1.5" give 0 because parseInt neither trims nor accepts decimals.
     */
    public int getOrder() {
        int result = 0;
        try {
            result = Integer.parseInt(order);
        } catch (NumberFormatException ex) {
            // Orden no numerico: se usa 0
        }
        return result;
    }

    @JsonProperty("IDServicio")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Icono")
    public String icon;

    /**
     * Read through isGeneral: any non-empty value other than "N" counts as general.
     */
    @JsonProperty("General")
    public String type;

    /**
     * Counts and day limits such as these arrive as strings and are not parsed anywhere in this
     * class.
     */
    @JsonProperty("NumeroInvitadoClub")
    public String membersNumber;

    @JsonProperty("NumeroInvitadoExterno")
    public String guestNumber;

    /**
     * Each inner list is one group of ClubResDateElement items; this field is not written to the
     * Parcel.
     */
    @JsonProperty("Disponibilidad")
    public List<List<ClubResDateElement>> dateElements;

    @JsonProperty("CamposReserva")
    public List<ClubResField> fields;

    @JsonProperty("TipoReserva")
    public List<ClubResTurnType> turnTypes;

    @JsonProperty("Fechas")
    public List<ClubResDate> dates;

    @JsonProperty("PrimerServicio")
    public String threeNavigation;

    @JsonProperty("DiasMaximoReserva")
    public String maxDaysReservation;

    @JsonProperty("DiasAnticipacion")
    public String minDaysReservation;

    @JsonProperty("LabelElemento")
    public String labelGuest;

    @JsonProperty("TextoLegal")
    public String legacyText;

    @JsonProperty("Orden")
    public String order;

    @JsonProperty("LabelAuxiliar")
    public String assistantText;

    @JsonProperty("GMT")
    public String GMT;

    @JsonProperty("MinutosReserva")
    public String turnMinutes;


    @JsonProperty("MensajeFueraRango")
    public String rangeMessage;

    @JsonProperty("Rango")
    public String range;

    /**
     * Flag text read by isGeoReferenced; latitude, longitude and range stay as the strings the
     * server sent.
     */
    @JsonProperty("Georeferenciacion")
    public String hasGeo;

    @JsonProperty("Latitud")
    public String latitude;

    @JsonProperty("Longitud")
    public String longitude;

    /**
     * Also returned by getAvalaibleText for the list cell.
     */
    @JsonProperty("SoloIcono")
    public String onlyIcon;

    @JsonProperty("HorarioAcordeon")
    public String allowExpandlist;

    @JsonProperty("PermiteBeneficiario")
    public String allowBeneficiaries;

    @JsonProperty("LabelBeneficiario")
    public String labelBeneficiaries;

    @JsonProperty("MostrarBotonBuscar")
    public String showSearchButton;

    @JsonProperty("MaximoInvitadosSalon")
    public String maxCountGuestPlaces;

    @JsonProperty("MultipleAuxiliar")
    public String multipleAssistant;

    @JsonProperty("PermiteListaEspera")
    public String allowWaitingList;

    @JsonProperty("PagoReserva")
    public String allowPay;

    /**
     * Payment types are parceled as a typed list, so PayType must itself be Parcelable with a
     * CREATOR.
     */
    @JsonProperty("TipoPago")
    public List<PayType> payTypes;

    @JsonProperty("MensajePagoReserva")
    public String messagePay;

    @JsonProperty("PermiteAgregarGrupo")
    public String allowAddGroup;

    @JsonProperty("IDSocio")
    public String idMemberReservation;

    @JsonProperty("AcordeonAbiertoPrimeraOpcion")
    public String allowOpenExpandList;

    @JsonProperty("NegrillaLetraHora")
    public String allowHourTextBold;

    @JsonProperty("ColorLetraHora")
    public String hourTextColor;

    @JsonProperty("ColorFondoHora")
    public String hourBgColor;

    @JsonProperty("PermiteListaEsperaAuxiliar")
    public String allowWaitingListAssistans;

    @JsonProperty("MensajeCaddiesObligatorio")
    public String mandatoryCaddiesMessage;

    @JsonProperty("LabelAdicionales")
    public String aditionalsLabel;

    @JsonProperty("LabelElementoSocio")
    public String labelMemberGuestRes;

    @JsonProperty("LabelElementoExterno")
    public String labelExternalGuestRes;

    @JsonProperty("LabelSeleccioneAdicionales")
    public String aditionalsSelectLabel;

    @JsonProperty("EncabezadoAdicionales")
    public String headerAditionals;

    @JsonProperty("MensajeAdicionalesObligatorio")
    public String aditionalsMandatoryMessage;

    @JsonProperty("LabelEncabezadoInvitados")
    public String labelGuestHeader;

    @JsonProperty("PublicidadInfo")
    public ClubAdResponse ads;

    @JsonProperty("LabelEncabezadoBeneficiarios")
    public String labelBenefitHeader;

    @JsonProperty("MostrarImagenEncabezado")
    public String showHeaderImage;

    @JsonProperty("ImagenEncabezado")
    public String imageSrcHeader;

    @JsonProperty("TextoAbrirMapa")
    public String textHeader;

    @JsonProperty("SoloFechaSeleccionada")
    public String multipleOnlyDate;

    @JsonProperty("ServicioAsociado")
    public List<ClubResAssociatedService> multipleAssociatedServices;

    @JsonProperty("LabelInvitadoExternoPago")
    public String labelExternalGuestPay;

    @JsonProperty("InvitadoExternoPago")
    public String allowExternalGuestPay;

    @JsonProperty("MostrarDecimal")
    public String showDecimalValue;

    @JsonProperty("InvitadoExternoValor")
    public String payExternalGuestValue;

    @JsonProperty("LabelTipoReserva")
    public String turnTypesLabel;

    @JsonProperty("PermiteIrDomicilio")
    public String allowGoDelivery;

    @JsonProperty("LabelPermiteIrDomicilio")
    public String labelGoDelivery;

    /**
     * Read through getIdModuleDelivery, which falls back to 33.
     */
    @JsonProperty("IDModuloDomicilio")
    public String idModuleDelivery;

    /**
     * Combined with allowAddServicesForGuest in isAllowAddServicesForGuest;
     * isAllowAddCaddiesForGuest reads only this flag.
     */
    @JsonProperty("PermiteAdicionarCaddies")
    public String allowAddCaddiesForGuest;

    @JsonProperty("PermiteAdicionarServicios")
    public String allowAddServicesForGuest;

    @JsonProperty("LabelAdicionarCaddies")
    public String caddiesLabel;

    @JsonProperty("ObligatorioSeleccionarCaddie")
    public String mandatoryFillCadiesGuest;

    @JsonProperty("AdicionalesObligatorio")
    public String mandatoryFillAllServicesGuest;

    @JsonProperty("PermiteInvitadoExternoCorreo")
    public String allowExternalGuestEmail;

    @JsonProperty("LabelReservaMultiple")
    public String labelMultiple;

    @JsonProperty("PermiteInvitadoExternoCedula")
    public String allowExternalGuestId;

    @JsonProperty("PermiteGuardarCalendarioDispositivo")
    public String allowSaveInDeviceCalendar;

    @JsonProperty("PermiteFiltroElementoFechaPorBoton")
    public String allowSearchDateByButton;

    @JsonProperty("PermiteFiltroElementoFechaPorTexto")
    public String allowSearchDateByText;

    @JsonProperty("LabelFiltroElementoFechaPorBoton")
    public String labelSearchDateByButton;

    @JsonProperty("LabelFiltroElementoFechaPorTexto")
    public String labelSearchDateByText;

    /**
     * Written right after turnTypes in the Parcel, not in declaration order; readFromParcel reads
     * it at that same position.
     */
    @JsonProperty("TurnosMaximo")
    public String maxTurns;


    /**
     * Raw Creator that Android uses to rebuild instances; createFromParcel delegates to the Parcel
     * constructor and newArray only allocates a null-filled array.
     */
    @SuppressWarnings("WeakerAccess")
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public ClubResService createFromParcel(Parcel p) {
            return new ClubResService(p);
        }

        @Override
        public ClubResService[] newArray(int size) {
            return new ClubResService[size];
        }

    };

    /**
     * 0 means the flattened form holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Registro de valores para restaurar informacion
     * @param out Parcel de destino
     * @param flags Parcelable Constant
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here is the wire format. readFromParcel reads the same fields in the
        // same order, so adding, removing or moving a write without the matching read shifts every
        // later value into the wrong field. Fields not written here, such as dates, ads and
        // showDecimalValue, are not carried across a Parcel.
        out.writeString(id);
        out.writeString(name);
        out.writeString(icon);
        out.writeString(type);
        out.writeString(membersNumber);
        out.writeString(guestNumber);
        out.writeString(threeNavigation);
        out.writeString(maxDaysReservation);
        out.writeString(minDaysReservation);
        out.writeString(labelGuest);
        out.writeString(legacyText);
        out.writeString(order);
        out.writeString(assistantText);
        out.writeString(GMT);
        out.writeString(allowExpandlist);

        // Typed lists need their element type's CREATOR on the read side; each one sits in the
        // same slot in readFromParcel.
        out.writeTypedList(fields);
        out.writeTypedList(turnTypes);
        out.writeString(maxTurns);
        out.writeString(allowBeneficiaries);
        out.writeString(labelBeneficiaries);
        out.writeString(hasGeo);
        out.writeString(latitude);
        out.writeString(longitude);
        out.writeString(range);
        out.writeString(rangeMessage);
        out.writeString(showSearchButton);
        out.writeString(maxCountGuestPlaces);
        out.writeString(multipleAssistant);

        out.writeString(allowWaitingList);
        out.writeString(allowPay);
        out.writeString(messagePay);
        out.writeTypedList(payTypes);
        out.writeString(allowAddGroup);
        out.writeString(idMemberReservation);
        out.writeString(allowOpenExpandList);
        out.writeString(hourTextColor);
        out.writeString(hourBgColor);
        out.writeString(allowHourTextBold);
        out.writeString(allowWaitingListAssistans);
        out.writeString(labelMemberGuestRes);
        out.writeString(labelExternalGuestRes);
        out.writeString(labelGuestHeader);
        out.writeString(labelBenefitHeader);

        out.writeString(showHeaderImage);
        out.writeString(imageSrcHeader);
        out.writeString(textHeader);
        out.writeString(multipleOnlyDate);
        // Last typed list; its read uses ClubResAssociatedService.CREATOR before the final string.
        out.writeTypedList(multipleAssociatedServices);
        out.writeString(labelMultiple);

    }

    /**
     * Reverse of writeToParcel, step for step. Each list is replaced by a new ArrayList before
     * readTypedList fills it, because readTypedList writes into an existing list rather than
     * returning one.
     */
    private void readFromParcel(Parcel p) {
        id = p.readString();
        name = p.readString();
        icon = p.readString();
        type = p.readString();
        membersNumber = p.readString();
        guestNumber = p.readString();
        threeNavigation = p.readString();
        maxDaysReservation = p.readString();
        minDaysReservation = p.readString();
        labelGuest = p.readString();
        legacyText = p.readString();
        order = p.readString();
        assistantText = p.readString();
        GMT = p.readString();
        allowExpandlist = p.readString();
        fields = new ArrayList<>();
        p.readTypedList(fields, ClubResField.CREATOR);
        turnTypes = new ArrayList<>();
        p.readTypedList(turnTypes, ClubResTurnType.CREATOR);
        maxTurns = p.readString();
        allowBeneficiaries = p.readString();
        labelBeneficiaries = p.readString();
        hasGeo = p.readString();
        latitude = p.readString();
        longitude = p.readString();
        range = p.readString();
        rangeMessage = p.readString();
        showSearchButton = p.readString();
        maxCountGuestPlaces = p.readString();
        multipleAssistant = p.readString();

        allowWaitingList = p.readString();
        allowPay = p.readString();
        messagePay = p.readString();
        payTypes = new ArrayList<>();
        p.readTypedList(payTypes, PayType.CREATOR);
        allowAddGroup = p.readString();
        idMemberReservation = p.readString();
        allowOpenExpandList = p.readString();

        hourTextColor = p.readString();
        hourBgColor = p.readString();
        allowHourTextBold = p.readString();
        allowWaitingListAssistans = p.readString();

        labelMemberGuestRes = p.readString();
        labelExternalGuestRes = p.readString();
        labelGuestHeader = p.readString();
        labelBenefitHeader = p.readString();

        showHeaderImage = p.readString();
        imageSrcHeader = p.readString();
        textHeader = p.readString();
        multipleOnlyDate = p.readString();
        multipleAssociatedServices = new ArrayList<>();
        p.readTypedList(multipleAssociatedServices, ClubResAssociatedService.CREATOR);
        labelMultiple = p.readString();

    }

    /**
     * Unlike the other flag helpers, this one is true for anything except "N" (either case) once
     * the value is non-empty; null or empty gives false. Example: "S" or "X" gives true, "n" gives
     * false.
     */
    public boolean isGeneral(){
        if(TextUtils.isEmpty(type))
            return false;
        return !type.equalsIgnoreCase("N");
    }

    /**
     * Each flag helper from here on follows the same rule: null or empty gives false, otherwise
     * true only for "S" in either case, so "SI" or "yes" gives false.
     */
    public boolean isGeoReferenced(){
        if(TextUtils.isEmpty(hasGeo))
            return false;
        return hasGeo.equalsIgnoreCase("S");
    }

    public boolean isAllowAddGroup() {
        if(TextUtils.isEmpty(allowAddGroup))
            return false;
        return allowAddGroup.equalsIgnoreCase("S");
    }

    public boolean isAllowExpandList(){
        if(TextUtils.isEmpty(allowExpandlist))
            return false;
        return allowExpandlist.equalsIgnoreCase("S");
    }

    public boolean isAllowBeneficiariesList() {
        if(TextUtils.isEmpty(allowBeneficiaries))
            return false;
        return allowBeneficiaries.equalsIgnoreCase("S");
    }

    public boolean isAllowShowSearchButton(){
        if(TextUtils.isEmpty(showSearchButton))
            return false;
        return showSearchButton.equalsIgnoreCase("S");
    }

    public boolean isAllowMultipleAssistant() {
        if(TextUtils.isEmpty(multipleAssistant))
            return false;
        return multipleAssistant.equalsIgnoreCase("S");
    }

    public boolean isAllowWaitinglist() {
        if(TextUtils.isEmpty(allowWaitingList))
            return false;
        return allowWaitingList.equalsIgnoreCase("S");
    }

    public boolean isAllowPay() {
        if(TextUtils.isEmpty(allowPay))
            return false;
        return allowPay.equalsIgnoreCase("S");
    }

    public boolean isAllowOpenExpandList() {
        if(TextUtils.isEmpty(allowOpenExpandList))
            return false;
        return allowOpenExpandList.equalsIgnoreCase("S");
    }


    public boolean isAllowBoldTextHour() {
        if(TextUtils.isEmpty(allowHourTextBold))
            return false;
        return allowHourTextBold.equalsIgnoreCase("S");
    }

    public boolean isAllowWaitinglistAssistants(){
        if(TextUtils.isEmpty(allowWaitingListAssistans))
            return false;
        return allowWaitingListAssistans.equalsIgnoreCase("S");
    }

    public boolean isShowHeaderImageMap() {
        if(TextUtils.isEmpty(showHeaderImage))
            return false;
        return showHeaderImage.equalsIgnoreCase("S");
    }

    public boolean isAllowDateForMultiple() {
        if(TextUtils.isEmpty(multipleOnlyDate))
            return false;
        return multipleOnlyDate.equalsIgnoreCase("S");
    }

    /**
     * showDecimalValue is filled from JSON but not parceled, so on a copy rebuilt from a Parcel
     * this returns false.
     */
    public boolean isAllowDecimal() {
        if(TextUtils.isEmpty(showDecimalValue))
            return false;
        return showDecimalValue.equalsIgnoreCase("S");
    }

    /**
     * @return indica si se permite ir a domicilio
     */
    public boolean isAllowGoDelivery(){
        if(TextUtils.isEmpty(allowGoDelivery))
            return false;
        return allowGoDelivery.equalsIgnoreCase("S");
    }

    /**
     * @return id del modulo de domicilio (33 por defecto si no es numerico)
     */
    public int getIdModuleDelivery() {
        // 33 is kept when idModuleDelivery is null or not a whole number, because every parse
        // failure is caught. Example: "7" gives 7, "" gives 33.
        int result = 33;
        try {
            result =  Integer.parseInt(idModuleDelivery);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * @return indica si se permite adicionar caddies o servicios para invitado externo
     */
    public boolean isAllowAddServicesForGuest(){
        // When both flags are empty this returns false at once; otherwise either flag equal to "S"
        // is enough. Example: services "N" and caddies "s" gives true.
        if(TextUtils.isEmpty(allowAddServicesForGuest) && TextUtils.isEmpty(allowAddCaddiesForGuest))
            return false;
        // Calling equalsIgnoreCase on the literal keeps this null-safe when only one of the two
        // fields is set.
        return "S".equalsIgnoreCase(allowAddServicesForGuest) || "S".equalsIgnoreCase(allowAddCaddiesForGuest);
    }

    /**
     * @return indica si se permite adicionar caddies para invitado externo
     */
    public boolean isAllowAddCaddiesForGuest(){
        if(TextUtils.isEmpty(allowAddCaddiesForGuest))
            return false;
        return allowAddCaddiesForGuest.equalsIgnoreCase("S");
    }

    /**
     * @return indica si es obligatorio adicionar caddies para invitado externo
     */
    public boolean isMandatoryFillCaddiesForGuest(){
        if(TextUtils.isEmpty(mandatoryFillCadiesGuest))
            return false;
        return mandatoryFillCadiesGuest.equalsIgnoreCase("S");
    }

    /**
     * @return indica si es obligatorio adicionar servicios para invitado externo
     */
    public boolean isMandatoryFillServicesForGuest(){
        if(TextUtils.isEmpty(mandatoryFillAllServicesGuest))
            return false;
        return mandatoryFillAllServicesGuest.equalsIgnoreCase("S");
    }

}
