package clubs.zerotwo.com.miclubapp.wrappers.gps;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's location check settings: the point, the allowed range around it and the message
 * shown when the user is outside it. Parcelled inside the access parameters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubGeoServer implements Parcelable {

    @JsonProperty("Latitud")
    public String latitude;

    @JsonProperty("Longitud")
    public String longitude;

    /**
     * Text, like the latitude and longitude. Nothing here parses it as a number.
     */
    @JsonProperty("Rango")
    public String range;

    @JsonProperty("Mensaje")
    public String message;

    /**
     * "S" when the location must be checked; use isGeoReferenced().
     */
    @JsonProperty("Georeferenciado")
    public String geoReferenced;

    /**
     * Lets Jackson create the object before it fills the fields from the answer.
     */
    public ClubGeoServer() {
    }

    public ClubGeoServer(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<ClubGeoServer> CREATOR = new Parcelable.Creator<ClubGeoServer>() {
        @Override
        public ClubGeoServer createFromParcel(Parcel in) {
            return new ClubGeoServer(in);
        }

        @Override
        public ClubGeoServer[] newArray(int size) {
            return new ClubGeoServer[size];
        }
    };

    /**
     * Only "S", in either case, turns the check on.
     */
    public boolean isGeoReferenced() {
        return "S".equalsIgnoreCase(geoReferenced);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(range);
        dest.writeString(message);
        // The raw string is parcelled rather than isGeoReferenced(). A value such as "s" therefore
        // survives the trip and still turns the check on.
        dest.writeString(geoReferenced);
    }

    /**
     * Reads in the order writeToParcel writes. The two methods must change together.
     */
    protected void readFromParcel(Parcel in) {
        latitude = in.readString();
        longitude = in.readString();
        range = in.readString();
        message = in.readString();
        geoReferenced = in.readString();
    }

}
