/*
 * Jackson fills the one name field from the "Nombre" key, and the parcel carries that same string
 * and nothing else. On the list side, getText1 exposes the name. Every other ClubListable getter
 * returns null, zero or false, and every setter drops its argument.
 */
package clubs.zerotwo.com.miclubapp.wrappers.exchanges;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A beneficiary of an exchange request ("Beneficiarios" in ClubExchangeStory). It travels inside
 * the Parcelable story and is shown as a list row with its name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubExMember implements Parcelable, ClubListable {

    @JsonProperty("Nombre")
    public String name;

    public ClubExMember() {
    }

    /**
     * Reads back the single string that writeToParcel writes. If a field is added, both methods
     * must change in the same order, since a parcel is read by position.
     */
    public ClubExMember(Parcel in) {
        name = in.readString();
    }

    public static final Parcelable.Creator<ClubExMember> CREATOR = new Parcelable.Creator<ClubExMember>() {
        @Override
        public ClubExMember createFromParcel(Parcel in) {
            return new ClubExMember(in);
        }

        @Override
        public ClubExMember[] newArray(int size) {
            return new ClubExMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public String getImage() {
        // There is no picture for a beneficiary, so the image is null.
        return null;
    }

    @Override
    public String getText1() {
        return name;
    }

    @Override
    public String getText2() {
        return null;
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
    public String getTag() {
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

    /**
     * Ignored: nothing is stored, so getText3 still returns null after this call.
     */
    @Override
    public void setText3(String text) {

    }

    @Override
    public void setButton2Text(String text) {

    }

    /**
     * Always 0, and setListCellType discards its argument, so the cell type cannot be changed.
     */
    @Override
    public int getListCellType() {
        return 0;
    }

    @Override
    public void setListCellType(int type) {

    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    /**
     * Always false, and setListableAvailable leaves it that way whatever it is given.
     */
    @Override
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListableAvailable(boolean available) {

    }
}
