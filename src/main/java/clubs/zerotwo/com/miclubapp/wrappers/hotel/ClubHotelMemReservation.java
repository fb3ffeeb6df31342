/*
 * Holds one member's hotel reservation as read from JSON by Jackson, which skips keys not mapped
 * here. It shows the reservation as a list row through the ClubListable getters. It also travels
 * between Android components as a Parcelable: writeToParcel and readFromParcel handle the same
 * fields in the same order. The list-state setters do nothing, so the row's look depends only on
 * the JSON data.
 */
package clubs.zerotwo.com.miclubapp.wrappers.hotel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHotelMemReservation implements ClubListable, Parcelable {

        @JsonProperty("IDReserva")
        public String id;

        @JsonProperty("IDSocio")
        public String idMember;

        @JsonProperty("IDHabitacion")
        public String idRoom;

        /**
         * Room-level "S"/other flag; isAllowAditional() reads this field, not the isAllowAditional
         * field declared below, which is mapped from the separate "Adicional" key.
         */
        @JsonProperty("AdicionalHabitacion")
        public String allowAditional;

        @JsonProperty("IDTipoHabitacion")
        public String idTypeRoom;

        @JsonProperty("NombreHabitacion")
        public String nameRoom;

        @JsonProperty("NumeroHabitacion")
        public String numberRooom;

        @JsonProperty("CapacidadHabitacion")
        public String capacityRoom;

        @JsonProperty("Temporada")
        public String season;

        @JsonProperty("CabezaReserva")
        public String headerReservation;

        @JsonProperty("RealizadaPor")
        public String nameReservation;

        @JsonProperty("Estado")
        public String state;

        @JsonProperty("FechaInicio")
        public String entryDate;

        @JsonProperty("FechaFin")
        public String exitDate;


        //Seccion mas servicios
        @JsonProperty("Ninera")
        public String nanny;

        @JsonProperty("Corral")
        public String crib;

    @JsonProperty("Valor")
    public String value;

    @JsonProperty("Adicional")
    public String isAllowAditional;

    /**
     * Plain guest names; the richer per-guest records come from "DatosInvitado" in guestData.
     */
    @JsonProperty("Acompanantes")
    public List<String> guests;

    @JsonProperty("DatosInvitado")
    public List<ClubHotelGuess> guestData;


    @Override
    public String getImage() {
            return null;
        }

        @Override
        public String getText1() {
            // Plain concatenation, so a missing field shows as the text "null", e.g. "null : Ana"
            // when CabezaReserva is absent.
            return headerReservation+" : "+nameReservation;
        }

        @Override
        public String getText2() {
            return nameRoom+" | "+numberRooom;
        }

        @Override
        public String getText3() {
            String from = Utils.getResourceStringContext(R.string.hotel_reservation_member_from,"From");
            String to   = Utils.getResourceStringContext(R.string.hotel_reservation_member_to,"To");
            // The result has the shape "<from>: <entryDate> <to> : <exitDate>", with the dates
            // exactly as the server sent them and no reformatting.
            return from+": "+entryDate +" "+ to+" : "+exitDate;
        }

        @Override
        public String getText4() {
            String str = Utils.getResourceStringContext(R.string.hotel_reservation_state,"Status: ");
            return str+state;
        }

        @Override
        public String getTextButton2Text() {
            return null;
        }

        @Override
        public String getAvalaibleText() {
            return null;
        }

        @Override
        public String getReservedText() {
            return null;
        }

        @Override
        public boolean isListableAvailable() {
            // The row is always available, and setListableAvailable does nothing, so it cannot be
            // changed.
            return true;
        }

        @Override
        public void setText3(String text) {
        }

        @Override
        public void setButton2Text(String text) {

        }


    public ClubHotelMemReservation() {
        super();
    }

    public ClubHotelMemReservation(Parcel in) {
        super();
        readFromParcel(in);
    }


    /**
     * Android finds this static field by its name CREATOR when rebuilding the object from a
     * Parcel, so it must stay public, static and named exactly so.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ClubHotelMemReservation createFromParcel(Parcel in) {
            return new ClubHotelMemReservation(in);
        }

        public ClubHotelMemReservation[] newArray(int size) {

            return new ClubHotelMemReservation[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the wire format: readFromParcel reads the same fields in the same
        // order. A field added, removed or moved here must change there in the same position, or
        // every later value shifts into the wrong field.
        parcel.writeString( id );
        parcel.writeString( idMember );
        parcel.writeString( idRoom );
        parcel.writeString( allowAditional );
        parcel.writeString( idTypeRoom );
        parcel.writeString( nameRoom );
        parcel.writeString( numberRooom );
        parcel.writeString( capacityRoom );
        parcel.writeString( season );
        parcel.writeString( headerReservation );
        parcel.writeString( nameReservation );
        parcel.writeString( state );
        parcel.writeString( entryDate );
        parcel.writeString( exitDate );
        parcel.writeString( nanny );
        parcel.writeString( crib );
        parcel.writeString( value );
        parcel.writeString( isAllowAditional );
        parcel.writeStringList( guests );
        // Each ClubHotelGuess element writes itself with its own writeToParcel; the read side
        // decodes it with ClubHotelGuess.CREATOR.
        parcel.writeTypedList(guestData);

    }

    private void readFromParcel(Parcel in) {

        this.id = in.readString();
        this.idMember = in.readString();
        this.idRoom = in.readString();
        this.allowAditional = in.readString();
        this.idTypeRoom = in.readString();
        this.nameRoom = in.readString();
        this.numberRooom = in.readString();
        this.capacityRoom = in.readString();
        this.season = in.readString();
        this.headerReservation = in.readString();
        this.nameReservation = in.readString();
        this.state = in.readString();
        this.entryDate = in.readString();
        this.exitDate = in.readString();
        this.nanny = in.readString();
        this.crib = in.readString();
        this.value = in.readString();
        this.isAllowAditional = in.readString();
        // readStringList and readTypedList fill a list the caller passes in and do not create one,
        // so fresh lists are made first.
        this.guests = new ArrayList<>();
        in.readStringList(guests);
        this.guestData = new ArrayList<>();
        in.readTypedList(guestData,ClubHotelGuess.CREATOR);

    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public int getListCellType() {
        return ClubListableType.CELL.getIntValue();
    }

    @Override
    public boolean isButton2Available() {
        return true;
    }

    @Override
    public void setListCellType(int type) {
    }

    @Override
    public void setListableAvailable(boolean b) {

    }

    /**
     * Returns true only for "S" in any case ("s" too); null or "" gives false, and so does any
     * other value such as "N" or "Y".
     */
    public boolean isAllowAditional(){
        if (TextUtils.isEmpty(allowAditional)){
            return false;
        }
        return allowAditional.equalsIgnoreCase("S");
    }

}
