package clubs.zerotwo.com.miclubapp.wrappers.reservations.multiple;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A service associated with a multiple reservation (ServicioAsociado). Parcelable because
 * ClubResService parcels its list.
 * The app reads no field of it yet, so no key is mapped (unknown keys are skipped) and the parcel
 * carries nothing but the object itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResAssociatedService implements Parcelable {

    public ClubResAssociatedService() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing. A field added later must be written and
     * read in the same order in both.
     */
    public ClubResAssociatedService(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the ClubResService list of these be unparceled. Each entry comes back as a new, empty
     * instance.
     */
    public static final Creator<ClubResAssociatedService> CREATOR = new Creator<ClubResAssociatedService>() {
        @Override
        public ClubResAssociatedService createFromParcel(Parcel in) {
            return new ClubResAssociatedService(in);
        }

        @Override
        public ClubResAssociatedService[] newArray(int size) {
            return new ClubResAssociatedService[size];
        }
    };
}
