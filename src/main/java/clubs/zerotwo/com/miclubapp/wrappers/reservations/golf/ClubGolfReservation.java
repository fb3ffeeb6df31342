/*
 * Golf variant of a reservation that adds a selected course and builds the form parameters for the
 * reservation request. getServerDataReservation reads state held by the base class, such as the
 * service id, date, hour, selected tee element and guest lists, plus courseSelected. It adds one
 * value per key and puts an empty string when a value is missing, so every key is always sent.
 * Guests are turned into GuestParam objects whose combined text forms the Jugadores array. clean
 * resets the base state and then the course.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.golf;

import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoInfo;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResField;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResTurnType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.GuestParam;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubGolfReservation extends ClubReservation {

    /**
     * Chosen course; its idCourse is sent as IDCampo, and clean sets it back to null.
     */
    public ClubGolfCourseResElement courseSelected;

    /**
     * Passes every argument to the base class unchanged; courseSelected starts as null.
     */
    public ClubGolfReservation(String id, String title, List<ClubResField> fieldsSelected, String serverKey, String serverAction, String dateSelected, String infoTitle, String infoSubtitle, String infoUrl, String infoText, String listTitle, String conditionsTitle, String listSubtitle, String conditionsSubtitle, List<ClubResTurnType> turnTypes, String texturnType, boolean existe, String textTurnSelected, ClubGeoInfo geoInfo, boolean isPrivate, String textPrivate, boolean allowAnullate, boolean allowEditAfterSave, boolean allowGuest, String messageGuest, List<PayType> payTypeAvailables, boolean requirePay, ClubMember membersInfoResponse, boolean getSelectCourse, String titleGetSelectCourse, String typeOfCharge, boolean getAllowTypeCharge, String messageTypeCharge, boolean getAllowHoleSelection, String singleSelectedText, String singleTypePricingText, String perHolePricingText, String perHoleUnitText, boolean getAllowModeSelection, String captureRoundsText, String jsonHolesAvailables, boolean getAllowMaximumPlayersSelection, String holesSelectedByDefault, boolean allowCourseScorecards, boolean allowChangeHandicap, boolean allowChangeName, String messageAllowChangeHandicap, int maxAvailables, boolean allowSelectTee, boolean allowSelectPlayers, boolean showMinimumPlayers, boolean allowUpdatePlayers, String textMembersNumberFilterChargeType, String stringBooleanFlagShowSelectRegimeCharge, String right, String bottom, String dateTextFormat, String hourTextFormat, boolean showLabelInCells, boolean showUnitsInCell, String labelLargeCell, String labelStarCell, boolean showAgreement, ClubAdResponse objectAgreement, boolean allowApplyTalonera, boolean showMotosAnnotation, String titleMotosAnnotation, String textMotosAnnotation) {
        super(id, title, fieldsSelected, serverKey, serverAction, dateSelected, infoTitle, infoSubtitle, infoUrl, infoText, listTitle, conditionsTitle, listSubtitle, conditionsSubtitle, turnTypes, texturnType, existe, textTurnSelected, geoInfo, isPrivate, textPrivate, allowAnullate, allowEditAfterSave, allowGuest, messageGuest, payTypeAvailables, requirePay, membersInfoResponse, getSelectCourse, titleGetSelectCourse, typeOfCharge, getAllowTypeCharge, messageTypeCharge, getAllowHoleSelection, singleSelectedText, singleTypePricingText, perHolePricingText, perHoleUnitText, getAllowModeSelection, captureRoundsText, jsonHolesAvailables, getAllowMaximumPlayersSelection, holesSelectedByDefault, allowCourseScorecards, allowChangeHandicap, allowChangeName, messageAllowChangeHandicap, maxAvailables, allowSelectTee, allowSelectPlayers, showMinimumPlayers, allowUpdatePlayers, textMembersNumberFilterChargeType, stringBooleanFlagShowSelectRegimeCharge, right, bottom, dateTextFormat, hourTextFormat, showLabelInCells, showUnitsInCell, labelLargeCell, labelStarCell, showAgreement, objectAgreement, allowApplyTalonera, showMotosAnnotation, titleMotosAnnotation, textMotosAnnotation);

    }

    @Override
    public MultiValueMap<String, Object> getServerDataReservation(ClubContext clubContext) {
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        params.add("key", serverKey);
        params.add("action", serverAction);
        // The member id comes from the member info held by the context.
        params.add("IDSocio", clubContext.getMemberInfo(null).idMember);
        // elementSelected must be null or a ClubGolResHourTeeElement, otherwise this cast throws
        // ClassCastException.
        ClubGolResHourTeeElement hourTeeSelected = (ClubGolResHourTeeElement) elementSelected;
        // Each parameter below follows the same pattern: the value when non-empty, else an empty
        // string, so the server receives the key either way.
        if (!TextUtils.isEmpty(id)) {
            params.add("IDServicio", id);
        } else {
            params.add("IDServicio", "");
        }
        if (courseSelected != null && !TextUtils.isEmpty(courseSelected.idCourse)) {
            params.add("IDCampo", courseSelected.idCourse);
        } else {
            params.add("IDCampo", "");
        }
        if ((hourTeeSelected != null) && !TextUtils.isEmpty(hourTeeSelected.tee)) {
            params.add("Tee", hourTeeSelected.tee);
        } else {
            params.add("Tee", "");
        }
        if (!TextUtils.isEmpty(dateSelected)) {
            params.add("Fecha", dateSelected);
        } else {
            params.add("Fecha", "");
        }
        if (hourSelected != null && !TextUtils.isEmpty(hourSelected.hour)) {
            params.add("Hora", hourSelected.hour);
        } else {
            params.add("Hora", "");
        }
        // External guests are added first and member guests after them, so Jugadores keeps that
        // order.
        List<GuestParam> listSelectedGuest = new ArrayList<>();
        if (guestExternList != null) {
            for (int i = 0; i < guestExternList.size(); i++) {
                ClubReservationMember clReservationMember = guestExternList.get(i);
                // External guests get an empty IDSocio and carry their id document and email;
                // idReservationGeneral stays null, so toString uses the plain additionals format.
                listSelectedGuest.add(new GuestParam("", clReservationMember.memberName, clReservationMember.cc, clReservationMember.email, clReservationMember.getCharacteristicsToPaint(), clReservationMember.caddieSelected));
            }
        }
        if (guestMemberList != null) {

            for (int i = 0; i < guestMemberList.size(); i++) {
                ClubReservationMember clReservationMember = guestMemberList.get(i);
                // Member guests use the constructor without cc and email, so those two keys are
                // written with the text null.
                listSelectedGuest.add(new GuestParam(clReservationMember.idMember, clReservationMember.memberName, clReservationMember.getCharacteristicsToPaint(), clReservationMember.caddieSelected));
            }
        }
        if (listSelectedGuest.size() > 0) {
            // The list toString joins each guest's JSON object with a comma and space inside
            // square brackets; two guests give [{...}, {...}].
            params.add("Jugadores", listSelectedGuest.toString());
        } else {
            params.add("Jugadores", "[]");
        }
        return params;
    }

    @Override
    public void clean() {
        // The base reset runs first, then the golf-only course selection is dropped.
        super.clean();
        courseSelected = null;
    }
}
