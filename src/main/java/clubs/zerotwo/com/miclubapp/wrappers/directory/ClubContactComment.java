package clubs.zerotwo.com.miclubapp.wrappers.directory;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A rating comment on a directory contact. The rating is kept as the server's text and parsed as a
 * float where it is drawn. Parcelable because ClubContact parcels its comments.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubContactComment implements Parcelable {

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Comentario")
    public String comment;

    @JsonProperty("Calificacion")
    public String rating;

    @JsonProperty("Fecha")
    public String date;

    /**
     * No-argument constructor that Jackson uses before filling the mapped fields.
     */
    public ClubContactComment() {
    }

    /**
     * Reads in writeToParcel's order: name, comment, rating, date. All are strings, so a mismatch
     * in either method swaps values without failing.
     */
    public ClubContactComment(Parcel in) {
        name = in.readString();
        comment = in.readString();
        rating = in.readString();
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(comment);
        dest.writeString(rating);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds each comment when ClubContact's parcel is read back.
     */
    public static final Creator<ClubContactComment> CREATOR = new Creator<ClubContactComment>() {
        @Override
        public ClubContactComment createFromParcel(Parcel in) {
            return new ClubContactComment(in);
        }

        @Override
        public ClubContactComment[] newArray(int size) {
            return new ClubContactComment[size];
        }
    };
}
