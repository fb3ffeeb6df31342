/*
 * Holds one field name and its value, read by Jackson from Campo and Valor, and moves them across
 * a parcel as two strings.
 */
package clubs.zerotwo.com.miclubapp.wrappers.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One data line of a member's event registration (Datos). Parcelable because ClubMyEvent parcels
 * its data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMyEventField implements Parcelable {

    @JsonProperty("Campo")
    public String name;

    @JsonProperty("Valor")
    public String value;

    public ClubMyEventField() {
    }

    /**
     * Reads name, then value, the order writeToParcel writes them; the two methods must change
     * together, or the name and value would swap after a round trip.
     */
    public ClubMyEventField(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds each instance through the Parcel constructor; newArray supplies the typed array a
     * parceled list needs.
     */
    public static final Creator<ClubMyEventField> CREATOR = new Creator<ClubMyEventField>() {
        @Override
        public ClubMyEventField createFromParcel(Parcel in) {
            return new ClubMyEventField(in);
        }

        @Override
        public ClubMyEventField[] newArray(int size) {
            return new ClubMyEventField[size];
        }
    };
}
