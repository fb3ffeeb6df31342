package clubs.zerotwo.com.miclubapp.wrappers.missingobj;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A claim made on a lost object ("RequeridoPor" in MissingObj), carried inside the Parcelable
 * MissingObj. The code reads no member of it yet, so no key is mapped and nothing is parcelled;
 * unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MissingObjApplications implements Parcelable {

    public MissingObjApplications() {
    }

    /**
     * Reads nothing, matching writeToParcel, so each claim comes back as an empty object. A mapped
     * field must be added to both methods at the same position.
     */
    public MissingObjApplications(Parcel in) {
    }

    /**
     * Lets MissingObj rebuild its list of claims from its own parcel.
     */
    public static final Parcelable.Creator<MissingObjApplications> CREATOR = new Parcelable.Creator<MissingObjApplications>() {
        @Override
        public MissingObjApplications createFromParcel(Parcel in) {
            return new MissingObjApplications(in);
        }

        @Override
        public MissingObjApplications[] newArray(int size) {
            return new MissingObjApplications[size];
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
