/*
 * Holds one hotel room read from JSON and shows it as a list row through ClubListable. It travels
 * between Android components as a Parcelable. nameTower and bShowDetail have no JSON key
 * annotation, so the caller normally sets them after parsing. Only nameTower is written to the
 * Parcel, so bShowDetail comes back false after a round trip.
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

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubRoom implements ClubListable,Parcelable{

    @JsonProperty("IDHabitacion")
    public String id;

    @JsonProperty("IDTorre")
    public String idTower;

    @JsonProperty("NombreHabitacion")
    public String name;

    @JsonProperty("NumeroHabitacion")
    public String number;

    @JsonProperty("CapacidadHabitacion")
    public String size;

    @JsonProperty("AdicionalHabitacion")
    public String isAllowAditional;

    @JsonProperty("DescripcionHabitacion")
    public String detail;


    public String nameTower;
    /**
     * Decides through isButton2Available whether the row shows its second button; it stays false
     * unless set.
     */
    public boolean bShowDetail;

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getText1() {
        return number+" | "+name;
    }

    @Override
    public String getText2() {
        // The local variable hides the field, so the count must be read as this.size. With a label
        // "Room capacity:" and size "4", the text is "Room capacity:4", with no space added.
        String size = Utils.getResourceStringContext(R.string.room_capacity,"Room capacity:");
        return size+this.size;
    }

    @Override
    public String getText3() {
        return null;
    }

    @Override
    public String getText4() {
        return null;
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
        return true;
    }

    @Override
    public void setText3(String text) {
    }

    @Override
    public void setButton2Text(String text) {

    }

    public ClubRoom() {
        super();
    }

    public ClubRoom(Parcel in) {
        super();
        readFromParcel(in);
    }


    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ClubRoom createFromParcel(Parcel in) {
            return new ClubRoom(in);
        }

        public ClubRoom[] newArray(int size) {

            return new ClubRoom[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match readFromParcel exactly; bShowDetail is left out on purpose of the
        // format, so it is not kept across parcelling.
        parcel.writeString( id );
        parcel.writeString( idTower );
        parcel.writeString( name );
        parcel.writeString( number );
        parcel.writeString( size );
        parcel.writeString( isAllowAditional );
        parcel.writeString( detail );
        parcel.writeString( nameTower );

    }

    private void readFromParcel(Parcel in) {

        this.id = in.readString();
        this.idTower = in.readString();
        this.name = in.readString();
        this.number = in.readString();
        this.size = in.readString();
        this.isAllowAditional = in.readString();
        this.detail = in.readString();
        this.nameTower = in.readString();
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
        // The button appears only when the holder has set bShowDetail.
        return bShowDetail;
    }

    @Override
    public void setListCellType(int type) {
    }

    @Override
    public void setListableAvailable(boolean b) {

    }

    /**
     * Same rule as the reservation class: only "S" in any case counts as true; null, empty or any
     * other value is false.
     */
    public boolean isAllowAditional(){
        if (TextUtils.isEmpty(isAllowAditional)){
            return false;
        }
        return isAllowAditional.equalsIgnoreCase("S");
    }

}
