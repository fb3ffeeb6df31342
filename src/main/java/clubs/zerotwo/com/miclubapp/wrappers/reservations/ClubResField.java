package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A reservation field of a service (CamposReserva). Parcelable because ClubResService parcels its
 * list.
 * The app reads no field of it yet, so no key is mapped (unknown keys are skipped) and the parcel
 * carries nothing but the object itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResField implements Parcelable {

    public ClubResField() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing. Any field added must be written and read
     * in the same order.
     */
    public ClubResField(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClubResField> CREATOR = new Creator<ClubResField>() {
        @Override
        public ClubResField createFromParcel(Parcel in) {
            return new ClubResField(in);
        }

        @Override
        public ClubResField[] newArray(int size) {
            return new ClubResField[size];
        }
    };
}
