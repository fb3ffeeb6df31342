/*
 * Represents one vehicle entry of a valet-parking request, filled by Jackson from the JSON keys in
 * the annotations, with unknown keys ignored. For list display it implements ClubListable: the
 * plate with a localized label becomes the first text line, the member name the second, and the
 * third party's name with document number the third. Apart from the cell type, the remaining hooks
 * return null or false, or discard their argument.
 */
package clubs.zerotwo.com.miclubapp.wrappers.valetParking;

import android.os.Parcel;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubReqVehicle implements ClubListable {


    @JsonProperty("Placa")
    public String plate;

    @JsonProperty("CedulaTercero")
    public String documentNumber;

    @JsonProperty("Socio")
    public String memberName;

    @JsonProperty("NombreTercero")
    public String name;

    @JsonProperty("IDValetParking")
    public String id;

    @JsonProperty("IDSocio")
    public String memberId;


    public ClubReqVehicle() {

    }

    /**
     * Restores only the id from the parcel, so plate, names and document number stay null on an
     * object built this way.
     */
    public ClubReqVehicle(Parcel in) {
        super();
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {

        this.id = in.readString();
    }


    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getText1() {
        // No separator is added between label and plate, so a label "Plate:" and plate "ABC123"
        // give "Plate:ABC123"; a null plate appends the text "null".
        return Utils.getResourceStringContext(R.string.plate_vehicle, "Plate:") + this.plate ;
    }


    @Override
    public String getText2() {
        if(!TextUtils.isEmpty(this.memberName)){
            return this.memberName;
        }

        return null;
    }

    @Override
    public String getText3() {
        if(!TextUtils.isEmpty(this.name)){
            // Only name is checked, so a missing document number yields "<name> - null".
            return this.name + " - " + this.documentNumber;
        }
        return null;
    }

    @Override
    public void setText3(String text3) {

    }

    @Override
    public int getListCellType() {
        return ClubListableType.CELL.getIntValue();
    }

    @Override
    public void setListCellType(int cellType) {

    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListableAvailable(boolean isAvailable) {

    }

    @Override
    public String getReservedText() {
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
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public void setButton2Text(String buttonText) {

    }

    @Override
    public String getTag() {
        return null;
    }
}
