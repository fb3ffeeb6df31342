package clubs.zerotwo.com.miclubapp.wrappers.guests;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListElement;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of a guest's or contractor's access history, passed on as a Parcelable list extra: the
 * movement (entry or exit) is the first line of the list cell, its date and hour the second; the
 * document is the guest's or contractor's.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHistoryGuest extends ClubListElement implements Parcelable {

    @JsonProperty("Movimiento")
    public String movement;
    @JsonProperty("Fecha")
    public String date;
    @JsonProperty("NumeroDocumento")
    public String document;

    public ClubHistoryGuest() {
        // Passes null, as the parcel constructor does, so both ways of building an entry start
        // alike.
        super(null);
    }

    /**
     * Reads movement, date and document in the order writeToParcel writes them. Only these three
     * fields travel, so nothing else held by ClubListElement is restored from the parcel.
     */
    public ClubHistoryGuest(Parcel in) {
        super(null);
        movement = in.readString();
        date = in.readString();
        document = in.readString();
    }

    public static final Parcelable.Creator<ClubHistoryGuest> CREATOR = new Parcelable.Creator<ClubHistoryGuest>() {
        @Override
        public ClubHistoryGuest createFromParcel(Parcel in) {
            return new ClubHistoryGuest(in);
        }

        @Override
        public ClubHistoryGuest[] newArray(int size) {
            return new ClubHistoryGuest[size];
        }
    };

    @Override
    public String getText1() {
        return movement;
    }

    /**
     * Only the movement and the date reach the cell through these getters. The document is carried
     * but not returned by them.
     */
    @Override
    public String getText2() {
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movement);
        dest.writeString(date);
        dest.writeString(document);
    }

}
