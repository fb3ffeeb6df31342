/*
 * Holds one reservation in progress: the constructor copies in the service's settings, screens
 * then fill in the selection fields, and getServerDataReservation turns that selection into the
 * posted form. The owner's services entry is built lazily by initServicesForOwnerReservation and
 * read back when the form is made. Two private fields carry state between the services and caddie
 * screens through their getters and setters. clean() resets the choices so the same object can
 * start another reservation with its settings intact.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoInfo;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * A reservation being made or edited: the service's settings, given to the constructor, plus what
 * the user picks step by step (date, element, hour, guests, their additional services and
 * caddies). It is built in code, not read from the server; ClubGolfReservation is the golf
 * variant.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubReservation {

    // Settings of the service, as given to the constructor
    public String id;
    public String title;
    /**
     * Kept by reference as the caller passed it, like every list and object the constructor
     * receives, so later changes to the caller's list show here.
     */
    public List<ClubResField> fieldsSelected;
    public String serverKey;
    public String serverAction;
    /**
     * Given to the constructor yet treated as a choice: it is sent as Fecha and cleared by
     * clean(), so after clean() it stays null until the flow sets a date again.
     */
    public String dateSelected;
    public String infoTitle;
    public String infoSubtitle;
    public String infoUrl;
    public String infoText;
    public String listTitle;
    public String conditionsTitle;
    public String listSubtitle;
    public String conditionsSubtitle;
    public List<ClubResTurnType> turnTypes;
    public String texturnType;
    public boolean existe;
    public String textTurnSelected;
    public ClubGeoInfo geoInfo;
    /**
     * isPrivate, textPrivate and allowGuest are stored only; no method of this class reads them.
     */
    public boolean isPrivate;
    public String textPrivate;
    public boolean allowAnullate;
    public boolean allowEditAfterSave;
    public boolean allowGuest;
    public String messageGuest;
    /**
     * The caller's list, kept as given; no method of this class reads it.
     */
    public List<PayType> payTypeAvailables;
    public boolean requirePay;
    public boolean getSelectCourse;
    public String titleGetSelectCourse;
    public String typeOfCharge;
    public boolean getAllowTypeCharge;
    public String messageTypeCharge;
    public boolean getAllowHoleSelection;
    public String singleSelectedText;
    public String singleTypePricingText;
    public String perHolePricingText;
    public String perHoleUnitText;
    public boolean getAllowModeSelection;
    public String captureRoundsText;
    public String jsonHolesAvailables;
    public boolean getAllowMaximumPlayersSelection;
    public String holesSelectedByDefault;
    public boolean allowCourseScorecards;
    public boolean allowChangeHandicap;
    public boolean allowChangeName;
    public String messageAllowChangeHandicap;
    public int maxAvailables;
    public boolean allowSelectTee;
    public boolean allowSelectPlayers;
    public boolean showMinimumPlayers;
    public boolean allowUpdatePlayers;
    public String textMembersNumberFilterChargeType;
    /**
     * Held as text; this class never parses it into a boolean.
     */
    public String stringBooleanFlagShowSelectRegimeCharge;
    public String right;
    public String bottom;
    public String dateTextFormat;
    public String hourTextFormat;
    public boolean showLabelInCells;
    public boolean showUnitsInCell;
    public String labelLargeCell;
    public String labelStarCell;
    public boolean showAgreement;
    public ClubAdResponse objectAgreement;
    public boolean allowApplyTalonera;
    public boolean showMotosAnnotation;
    public String titleMotosAnnotation;
    public String textMotosAnnotation;

    // Settings of the dates, services and caddies screens
    public String logoReservation;
    /**
     * From here to caddieMandatoryMessage no field is a constructor parameter, so each stays null
     * or false until a caller assigns it; clean() leaves them as they are.
     */
    public ClubAdResponse ads;
    public boolean isAllowButtonSearchDate;
    public boolean allowSearchDateByText;
    public String labelSearchDateByText;
    public boolean allowSearchDateByButton;
    public String labelSearchDateByButton;
    public boolean bAllowShowDecimal;
    public String aditionalsLabel;
    public String headerAditionals;
    public String aditionalsSelectLabel;
    public boolean mandatoryFillServicesGuest;
    public String aditionalsMandatoryMessage;
    public boolean bAllowSelectCaddie;
    public String labelSelectCaddie;
    public boolean mandatorySelectCaddie;
    public String caddieMandatoryMessage;

    // The user's choices
    /**
     * The member the reservation is for (the constructor's membersInfoResponse).
     */
    public ClubMember memberReservation;
    /**
     * Only its id is sent, as IDElemento; being typed as ClubResElement it can also hold a golf
     * tee element, whose tee this class does not send.
     */
    public ClubResElement elementSelected;
    public ClubResHour hourSelected;
    /**
     * Both guest lists may be null, which the request treats as no guests; screens set them, not
     * the constructor.
     */
    public List<ClubReservationMember> guestExternList;
    public List<ClubReservationMember> guestMemberList;
    /**
     * The owner's entry in the services screen, with the owner's services and caddie.
     */
    public ClubReservationMember serviceMemberReservation;

    // Set when an existing reservation is edited
    public String idReservation;
    /**
     * Like idReservation, neither the request built here nor clean() touches it, so edit state
     * outlives clean().
     */
    public boolean isInGroup;

    /**
     * State shared between the services and caddie screens, reachable only through the accessors
     * below and nulled by clean().
     */
    private ClubReservationMember currentGuestToEditServices;
    private ArrayList<ClubReservationMember> currentListGuestToEditionCaddies;

    /**
     * Each argument goes to the field of the same name, except membersInfoResponse, which becomes
     * memberReservation; nothing is checked, defaulted or copied, so null arguments stay null.
     */
    public ClubReservation(String id, String title, List<ClubResField> fieldsSelected,
                           String serverKey, String serverAction, String dateSelected,
                           String infoTitle, String infoSubtitle, String infoUrl, String infoText,
                           String listTitle, String conditionsTitle, String listSubtitle,
                           String conditionsSubtitle, List<ClubResTurnType> turnTypes,
                           String texturnType, boolean existe, String textTurnSelected,
                           ClubGeoInfo geoInfo, boolean isPrivate, String textPrivate,
                           boolean allowAnullate, boolean allowEditAfterSave, boolean allowGuest,
                           String messageGuest, List<PayType> payTypeAvailables,
                           boolean requirePay, ClubMember membersInfoResponse,
                           boolean getSelectCourse, String titleGetSelectCourse,
                           String typeOfCharge, boolean getAllowTypeCharge,
                           String messageTypeCharge, boolean getAllowHoleSelection,
                           String singleSelectedText, String singleTypePricingText,
                           String perHolePricingText, String perHoleUnitText,
                           boolean getAllowModeSelection, String captureRoundsText,
                           String jsonHolesAvailables, boolean getAllowMaximumPlayersSelection,
                           String holesSelectedByDefault, boolean allowCourseScorecards,
                           boolean allowChangeHandicap, boolean allowChangeName,
                           String messageAllowChangeHandicap, int maxAvailables,
                           boolean allowSelectTee, boolean allowSelectPlayers,
                           boolean showMinimumPlayers, boolean allowUpdatePlayers,
                           String textMembersNumberFilterChargeType,
                           String stringBooleanFlagShowSelectRegimeCharge, String right,
                           String bottom, String dateTextFormat, String hourTextFormat,
                           boolean showLabelInCells, boolean showUnitsInCell,
                           String labelLargeCell, String labelStarCell, boolean showAgreement,
                           ClubAdResponse objectAgreement, boolean allowApplyTalonera,
                           boolean showMotosAnnotation, String titleMotosAnnotation,
                           String textMotosAnnotation) {
        this.id = id;
        this.title = title;
        this.fieldsSelected = fieldsSelected;
        this.serverKey = serverKey;
        this.serverAction = serverAction;
        this.dateSelected = dateSelected;
        this.infoTitle = infoTitle;
        this.infoSubtitle = infoSubtitle;
        this.infoUrl = infoUrl;
        this.infoText = infoText;
        this.listTitle = listTitle;
        this.conditionsTitle = conditionsTitle;
        this.listSubtitle = listSubtitle;
        this.conditionsSubtitle = conditionsSubtitle;
        this.turnTypes = turnTypes;
        this.texturnType = texturnType;
        this.existe = existe;
        this.textTurnSelected = textTurnSelected;
        this.geoInfo = geoInfo;
        this.isPrivate = isPrivate;
        this.textPrivate = textPrivate;
        this.allowAnullate = allowAnullate;
        this.allowEditAfterSave = allowEditAfterSave;
        this.allowGuest = allowGuest;
        this.messageGuest = messageGuest;
        this.payTypeAvailables = payTypeAvailables;
        this.requirePay = requirePay;
        this.memberReservation = membersInfoResponse;
        this.getSelectCourse = getSelectCourse;
        this.titleGetSelectCourse = titleGetSelectCourse;
        this.typeOfCharge = typeOfCharge;
        this.getAllowTypeCharge = getAllowTypeCharge;
        this.messageTypeCharge = messageTypeCharge;
        this.getAllowHoleSelection = getAllowHoleSelection;
        this.singleSelectedText = singleSelectedText;
        this.singleTypePricingText = singleTypePricingText;
        this.perHolePricingText = perHolePricingText;
        this.perHoleUnitText = perHoleUnitText;
        this.getAllowModeSelection = getAllowModeSelection;
        this.captureRoundsText = captureRoundsText;
        this.jsonHolesAvailables = jsonHolesAvailables;
        this.getAllowMaximumPlayersSelection = getAllowMaximumPlayersSelection;
        this.holesSelectedByDefault = holesSelectedByDefault;
        this.allowCourseScorecards = allowCourseScorecards;
        this.allowChangeHandicap = allowChangeHandicap;
        this.allowChangeName = allowChangeName;
        this.messageAllowChangeHandicap = messageAllowChangeHandicap;
        this.maxAvailables = maxAvailables;
        this.allowSelectTee = allowSelectTee;
        this.allowSelectPlayers = allowSelectPlayers;
        this.showMinimumPlayers = showMinimumPlayers;
        this.allowUpdatePlayers = allowUpdatePlayers;
        this.textMembersNumberFilterChargeType = textMembersNumberFilterChargeType;
        this.stringBooleanFlagShowSelectRegimeCharge = stringBooleanFlagShowSelectRegimeCharge;
        this.right = right;
        this.bottom = bottom;
        this.dateTextFormat = dateTextFormat;
        this.hourTextFormat = hourTextFormat;
        this.showLabelInCells = showLabelInCells;
        this.showUnitsInCell = showUnitsInCell;
        this.labelLargeCell = labelLargeCell;
        this.labelStarCell = labelStarCell;
        this.showAgreement = showAgreement;
        this.objectAgreement = objectAgreement;
        this.allowApplyTalonera = allowApplyTalonera;
        this.showMotosAnnotation = showMotosAnnotation;
        this.titleMotosAnnotation = titleMotosAnnotation;
        this.textMotosAnnotation = textMotosAnnotation;
    }

    /**
     * The guest whose services the selection screen edits; null when none.
     */
    public ClubReservationMember getCurrentGuestToEditServices() {
        // Returns the stored reference, which is null before any set call and after clean().
        return currentGuestToEditServices;
    }

    /**
     * Stored as given; it is not checked against guestExternList or guestMemberList.
     */
    public void setCurrentGuestToEditServices(ClubReservationMember currentGuestToEditServices) {
        this.currentGuestToEditServices = currentGuestToEditServices;
    }

    /**
     * Everyone listed in the services screen, so the caddie screen can refuse a caddie that is
     * already taken.
     */
    public ArrayList<ClubReservationMember> getCurrentListGuestToEditionCaddies() {
        return currentListGuestToEditionCaddies;
    }

    /**
     * Stored by reference, so the caller's later edits to this list are seen by whoever reads it
     * back.
     */
    public void setCurrentListGuestToEditionCaddies(ArrayList<ClubReservationMember> currentListGuestToEditionCaddies) {
        this.currentListGuestToEditionCaddies = currentListGuestToEditionCaddies;
    }

    /**
     * Makes (once) the owner's entry for the services screen and sets it up with the service's
     * characteristics, like initCharacteristicsToGuest does for each guest. A caddie already chosen
     * for the owner is kept.
     */
    public ClubReservationMember initServicesForOwnerReservation(List<ServiceCharacteristics> characteristics) {
        // Built on the first call only; later calls return the same entry, and clean() nulls it so
        // the next call starts over.
        if (serviceMemberReservation == null) {
            // With no memberReservation the entry gets a null id and name, yet it is still
            // non-null, so the request still adds the owner's two keys.
            serviceMemberReservation = memberReservation != null
                    ? new ClubReservationMember(memberReservation.idMember, memberReservation.memberName)
                    : new ClubReservationMember(null, null);
        }
        // Runs on every call, not only when the entry is new.
        serviceMemberReservation.initCharacteristicsToGuest(characteristics);
        return serviceMemberReservation;
    }

    /**
     * Form fields of the reservation request. Every key is always sent, with "" for a missing
     * value. Guests go under "Invitados" as a JSON array (external guests first), and the owner's
     * services and caddie under "AdicionalesSocio" and "IDCaddieSocio" when the owner has an entry.
     */
    public MultiValueMap<String, Object> getServerDataReservation(ClubContext clubContext) {
        // LinkedMultiValueMap keeps insertion order, so the fields are posted in the order they
        // are added below.
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        // serverKey and serverAction are added as they are, even when null, unlike the keys below,
        // which fall back to "".
        params.add("key", serverKey);
        params.add("action", serverAction);
        // The id comes from clubContext.getMemberInfo(null), not from memberReservation, so the
        // two may differ.
        params.add("IDSocio", clubContext.getMemberInfo(null).idMember);
        // A null or empty id becomes "", and dateSelected follows the same rule for Fecha.
        params.add("IDServicio", TextUtils.isEmpty(id) ? "" : id);
        // Example: elementSelected null, or with id "", gives IDElemento ""; with id "12" it gives
        // "12". Hora follows the same rule for hourSelected.
        params.add("IDElemento", elementSelected != null && !TextUtils.isEmpty(elementSelected.id) ? elementSelected.id : "");
        params.add("Fecha", TextUtils.isEmpty(dateSelected) ? "" : dateSelected);
        params.add("Hora", hourSelected != null && !TextUtils.isEmpty(hourSelected.hour) ? hourSelected.hour : "");
        // serviceMemberReservation is public and is also set by initServicesForOwnerReservation;
        // while it is null these two keys are left out, unlike the keys above.
        if (serviceMemberReservation != null) {
            params.add("AdicionalesSocio", serviceMemberReservation.getJsonFormatCharacterists());
            // With no caddie chosen the value is ""; otherwise the caddie's id is passed as it is.
            params.add("IDCaddieSocio", serviceMemberReservation.caddieSelected != null ? serviceMemberReservation.caddieSelected.id : "");
        }
        List<GuestParam> guests = new ArrayList<>();
        if (guestExternList != null) {
            for (ClubReservationMember guest : guestExternList) {
                // External guests have no member id, so "" takes its place, and only they pass cc
                // and email.
                guests.add(new GuestParam("", guest.memberName, guest.cc, guest.email, guest.getCharacteristicsToPaint(), guest.caddieSelected));
            }
        }
        if (guestMemberList != null) {
            for (ClubReservationMember guest : guestMemberList) {
                // Member guests go by idMember and skip cc and email.
                guests.add(new GuestParam(guest.idMember, guest.memberName, guest.getCharacteristicsToPaint(), guest.caddieSelected));
            }
        }
        // ArrayList.toString puts each GuestParam's own toString between brackets, separated by ",
        // ", so the JSON shape rests on GuestParam. Example: two external guests and one member
        // guest give three entries, the external ones first; no guests give "[]".
        params.add("Invitados", guests.size() > 0 ? guests.toString() : "[]");
        return params;
    }

    /**
     * Drops the user's choices so the next reservation starts empty; the service's settings stay.
     */
    public void clean() {
        // Left untouched are memberReservation, idReservation, isInGroup and all settings, so an
        // edited reservation keeps its id.
        dateSelected = null;
        elementSelected = null;
        hourSelected = null;
        guestExternList = null;
        guestMemberList = null;
        // Nulling the owner's entry makes the next initServicesForOwnerReservation call build a
        // fresh one instead of reusing old services.
        serviceMemberReservation = null;
        currentGuestToEditServices = null;
        currentListGuestToEditionCaddies = null;
    }
}
