package clubs.zerotwo.com.miclubapp.wrappers.guests;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of a guest's or contractor's access history, passed on as a Parcelable list extra.
 * The code reads no member of it yet, so no key is mapped and nothing is parcelled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHistoryGuest implements Parcelable {

    public ClubHistoryGuest() {
    }

    public ClubHistoryGuest(Parcel in) {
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
