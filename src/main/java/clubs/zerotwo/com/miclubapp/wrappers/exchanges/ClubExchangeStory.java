/*
 * Holds one exchange request record, which Jackson fills from JSON with Spanish keys and which
 * lists show through ClubListable. Only the club name and the state feed the list cell text. The
 * other listing hooks return null, false or 0, or ignore their input. Instances cross Android
 * component boundaries as a Parcelable, so writeToParcel and readFromParcel must keep the same
 * field order, with the beneficiary list last.
 */
package clubs.zerotwo.com.miclubapp.wrappers.exchanges;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubExchangeStory implements Parcelable, ClubListable {

    @JsonProperty("IDCanjeSolicitud")
    public String id;
    @JsonProperty("PermiteEliminar")
    public String allowDelete;
    @JsonProperty("Nombre")
    public String clubName;
    @JsonProperty("Estado")
    public String state;
    @JsonProperty("FechaInicio")
    public String startDate;
    @JsonProperty("FechaFin")
    public String endDate;
    @JsonProperty("Numero")
    public String number;
    /**
     * Each beneficiary is a ClubExMember. Because the list is written with writeTypedList and read
     * back with ClubExMember.CREATOR, that type must be Parcelable too.
     */
    @JsonProperty("Beneficiarios")
    public List<ClubExMember> mBeneficiaries;



    public ClubExchangeStory() {
    }

    public ClubExchangeStory(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android looks up this raw Creator by the field name CREATOR to rebuild instances from a
     * Parcel, so it must stay public, static and named exactly this.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ClubExchangeStory createFromParcel(Parcel in) {
            return new ClubExchangeStory(in);
        }

        @Override
        public ClubExchangeStory[] newArray(int size) {
            return new ClubExchangeStory[size];
        }
    };

    @Override
    public String getText1() {
        return clubName;
    }

    @Override
    public String getText2() {
        return state;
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

    /**
     * This returns the literal 0 rather than a ClubListableType value, and setListCellType ignores
     * its argument, so every exchange record uses cell type 0.
     */
    @Override
    public int getListCellType() {
        return 0;
    }

    @Override
    public void setListCellType(int listCellType) {
        //Disabled
    }

    /**
     * This returns false whatever the data holds, so list code that checks availability treats
     * every exchange record as unavailable.
     */
    @Override
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {
        //Disabled
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public void setText3(String text3) {
        //Disabled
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
    public void setButton2Text(String buttonText) {

    }

    @Override
    public boolean isButton2Available() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel format: seven strings, then the typed list. readFromParcel
     * reads in the same sequence, so a new field has to go in at the same position in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(allowDelete);
        dest.writeString(clubName);
        dest.writeString(state);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(number);
        dest.writeTypedList(mBeneficiaries);
    }

    private void readFromParcel(Parcel in) {
        id = in.readString();
        allowDelete = in.readString();
        clubName = in.readString();
        state = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        number = in.readString();
        // readTypedList fills the list it is handed, so a fresh ArrayList is created first. A
        // record rebuilt from a parcel therefore never has a null beneficiary list.
        mBeneficiaries = new ArrayList<>();
        in.readTypedList(mBeneficiaries, ClubExMember.CREATOR);
    }

}
