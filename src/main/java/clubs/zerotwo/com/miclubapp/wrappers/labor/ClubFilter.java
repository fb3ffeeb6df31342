/*
 * Holds one labor-module filter option (id, name, description) read from JSON. It shows the option
 * as a one-text list row and travels as a Parcelable. Every other ClubListable getter returns
 * null, 0 or false, and every setter does nothing.
 */
package clubs.zerotwo.com.miclubapp.wrappers.labor;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFilter  implements ClubListable, Parcelable {

    @JsonProperty("IDFiltro")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Descripcion")
    public String description;

    public ClubFilter() {
    }

    public ClubFilter(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android finds this CREATOR by name to rebuild filters from a Parcel; each call goes through
     * readFromParcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ClubFilter createFromParcel(Parcel in) {
            return new ClubFilter(in);
        }

        @Override
        public ClubFilter[] newArray(int size) {
            return new ClubFilter[size];
        }
    };

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getText1() {
        // Name and description share one text line split by a newline; if either is missing it
        // prints as "null".
        return name+"\n"+description;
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

    @Override
    public void setText3(String text) {
    }

    @Override
    public void setButton2Text(String text) {

    }

    @Override
    public int getListCellType() {
        // Returns 0 directly and does not use a ClubListableType constant, unlike the hotel
        // classes.
        return 0;
    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public void setListCellType(int type) {
        
    }

    @Override
    public boolean isListableAvailable() {
        // Reported as not available, and setListableAvailable does nothing, so this never changes.
        return false;
    }

    @Override
    public void setListableAvailable(boolean b) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name, description in the order readFromParcel reads them; both must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
    }

    /**
     * Protected rather than private, so a subclass can reuse it or extend it.
     */
    protected void readFromParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
    }

}
