package clubs.zerotwo.com.miclubapp.wrappers.classifieds;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One photo (Fotos) of a classified, a benefit or a missing object; Parcelable because those
 * objects parcel their photo lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Photo implements Parcelable {

    @JsonProperty("Foto")
    public String photo;

    /**
     * No-argument constructor that Jackson uses before filling the mapped field.
     */
    public Photo() {
    }

    public Photo(Parcel in) {
        // The parcel holds this single string, in the same place writeToParcel puts it.
        photo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds each photo when its owner's photo list is read back.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
