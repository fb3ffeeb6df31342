package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An element found by the dates filter (getfiltroelementoportexto, getfiltroelementoporboton). Its
 * id and search type go back with the dates query. Parcelable because the filter screen returns it
 * in its result intent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResFilterElementDate implements Parcelable {

    @JsonProperty("IDElemento")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("TipoBusqueda")
    public String typeSearch;

    public ClubResFilterElementDate() {
    }

    /**
     * Must read in the order writeToParcel writes: id, name, then typeSearch. A change on one side
     * needs the same change on the other, or the fields come back shifted.
     */
    public ClubResFilterElementDate(Parcel in) {
        id = in.readString();
        name = in.readString();
        typeSearch = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, since Parcel writes and reads a null string as
        // null.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(typeSearch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClubResFilterElementDate> CREATOR = new Creator<ClubResFilterElementDate>() {
        @Override
        public ClubResFilterElementDate createFromParcel(Parcel in) {
            return new ClubResFilterElementDate(in);
        }

        @Override
        public ClubResFilterElementDate[] newArray(int size) {
            return new ClubResFilterElementDate[size];
        }
    };
}
