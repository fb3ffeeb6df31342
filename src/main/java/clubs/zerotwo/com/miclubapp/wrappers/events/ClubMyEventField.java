package clubs.zerotwo.com.miclubapp.wrappers.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One data line of a member's event registration (Datos). Parcelable because ClubMyEvent parcels
 * its data.
 * The app reads no field of it yet, so no key is mapped (unknown keys are skipped) and the parcel
 * carries nothing but the object itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMyEventField implements Parcelable {

    public ClubMyEventField() {
    }

    public ClubMyEventField(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
