/*
 * Carries one player of a reservation request and turns it into the JSON object text the server
 * expects, through toString. The four constructors each fill a different subset of fields;
 * anything a constructor leaves out stays null, or false for isGroupSelected, yet toString still
 * writes every key. The additionals array comes from one of two helpers, chosen by whether a
 * general reservation id is present, and each helper asks every ServiceCharacteristics for its own
 * JSON fragment. Because toString yields an object, a List of GuestParam printed with the standard
 * list toString reads as a JSON array.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;

import java.util.List;

public class GuestParam {
    /**
     * Id of the general reservation when editing; a non-empty value switches toString to the
     * edition format for additionals.
     */
    String idReservationGeneral;
    String IDSocio;
    String Nombre;
    String cc;
    String email;
    List<ServiceCharacteristics> characteristics;
    ServiceCaddie caddieSelected;

    boolean isGroupSelected;

    public GuestParam(String id, String name, String cc, String email, List<ServiceCharacteristics> characteristics, ServiceCaddie caddieSelected) {
        IDSocio = id;
        Nombre = name;
        this.cc = cc;
        this.email = email;
        this.characteristics = characteristics;
        this.caddieSelected = caddieSelected;
    }

    public GuestParam(String id, String name, List<ServiceCharacteristics> characteristics, ServiceCaddie caddieSelected) {
        IDSocio = id;
        Nombre = name;
        this.characteristics = characteristics;
        this.caddieSelected = caddieSelected;
    }

    /**
     * Group selection constructor that leaves cc, email, characteristics and caddie null, so
     * toString writes an empty additionals array and an empty caddie id.
     */
    public GuestParam(String idReservationGeneral, String id, String name, boolean isGroupSelected) {
        this.idReservationGeneral = idReservationGeneral;
        IDSocio = id;
        Nombre = name;
        this.isGroupSelected = isGroupSelected;
    }

    public GuestParam(String idReservationGeneral, String id, String name, String cc, String email, List<ServiceCharacteristics> characteristics, ServiceCaddie caddieSelected) {
        this.idReservationGeneral = idReservationGeneral;
        IDSocio = id;
        Nombre = name;
        this.cc = cc;
        this.email = email;
        this.characteristics = characteristics;
        this.caddieSelected = caddieSelected;
    }

    @Override
    public String toString() {
        // A missing caddie is sent as an empty id rather than leaving the key out.
        String idCaddie = "";
        if (caddieSelected != null) {
            idCaddie = caddieSelected.id;
        }
        String listCaracteristics = getJsonFormatCharacterists();
        if (!TextUtils.isEmpty(idReservationGeneral))
            listCaracteristics = getJsonEditionFormatCharacterists(idReservationGeneral);
        // Values go between quotes as they are, so a null field comes out as the text null;
        // SeleccionadoGrupo maps true to S and false to N.
        return "{\"IDReservaGeneralInvitado\":\"" + idReservationGeneral + "\",\"IDSocio\":\"" + IDSocio + "\",\"Nombre\":\"" + Nombre + "\",\"Correo\":\"" + email + "\",\"Cedula\":\"" + cc + "\",\"IDCaddieInvitado\":\"" + idCaddie + "\",\"SeleccionadoGrupo\":\"" + (isGroupSelected ? "S" : "N") + "\",\"Adicionales\":" + listCaracteristics + "}";

    }

    public String getJsonFormatCharacterists() {
        String response = "[";
        if (characteristics != null && characteristics.size() != 0) {
            for (ServiceCharacteristics characteristic : characteristics) {
                // A comma is added only once something follows the opening bracket; fragments A
                // and B give [A,B], and a null or empty list gives [].
                if (!response.equals("[")) {
                    response += ",";
                }
                response += characteristic.getCharacteristicJson();
            }

            response += "]";
            return response;
        } else {
            return "[]";
        }
    }

    /**
     * Same as the plain format, except that each fragment is built with the reservation id passed
     * in.
     */
    public String getJsonEditionFormatCharacterists(String idReservation) {
        String response = "[";
        if (characteristics != null && characteristics.size() != 0) {
            for (ServiceCharacteristics characteristic : characteristics) {
                if (!response.equals("[")) {
                    response += ",";
                }
                response += characteristic.getCharacteristicJson(idReservation);
            }

            response += "]";
            return response;
        } else {
            return "[]";
        }
    }

}
