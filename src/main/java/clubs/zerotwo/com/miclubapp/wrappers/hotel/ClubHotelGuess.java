package clubs.zerotwo.com.miclubapp.wrappers.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Guest data of a hotel reservation (DatosInvitado) and of getmisinvitadoshotel. Parcelable
 * because ClubHotelMemReservation parcels its list.
 * The app reads no field of it yet, so no key is mapped (unknown keys are skipped) and the parcel
 * carries nothing but the object itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHotelGuess implements Parcelable {

    public ClubHotelGuess() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing. Once a field is mapped, both methods
     * must handle it at the same position.
     */
    public ClubHotelGuess(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets ClubHotelMemReservation rebuild its guest list from a parcel.
     */
    public static final Creator<ClubHotelGuess> CREATOR = new Creator<ClubHotelGuess>() {
        @Override
        public ClubHotelGuess createFromParcel(Parcel in) {
            return new ClubHotelGuess(in);
        }

        @Override
        public ClubHotelGuess[] newArray(int size) {
            return new ClubHotelGuess[size];
        }
    };
}
