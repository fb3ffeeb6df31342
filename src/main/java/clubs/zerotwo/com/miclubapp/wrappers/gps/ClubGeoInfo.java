/*
 * Holds a location check as plain values: the point, the range and the message as strings, plus
 * whether the check applies as a boolean. The parcel writes the four strings and then the flag as
 * one byte, and readFromParcel reads them back in that same order.
 */
package clubs.zerotwo.com.miclubapp.wrappers.gps;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The location check handed to the location check screen as a Parcelable extra; built locally
 * from a ClubGeoServer.
 */
public class ClubGeoInfo implements Parcelable {

    public String latitude;

    public String longitude;

    public String range;

    public String message;

    public boolean geoReferenced;

    /**
     * Stores each value as given, with no checks or conversion, so latitude, longitude and range
     * stay strings.
     */
    public ClubGeoInfo(String latitude, String longitude, String range, String message, boolean geoReferenced) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.range = range;
        this.message = message;
        this.geoReferenced = geoReferenced;
    }

    public ClubGeoInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<ClubGeoInfo> CREATOR = new Parcelable.Creator<ClubGeoInfo>() {
        @Override
        public ClubGeoInfo createFromParcel(Parcel in) {
            return new ClubGeoInfo(in);
        }

        @Override
        public ClubGeoInfo[] newArray(int size) {
            return new ClubGeoInfo[size];
        }
    };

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
        // A parcel has no boolean slot here, so true is written as the byte 1 and false as 0.
        dest.writeByte((byte) (geoReferenced ? 1 : 0));
    }

    /**
     * Used by the Parcel constructor. Its read order must match writeToParcel field by field, or
     * values land in the wrong fields.
     */
    protected void readFromParcel(Parcel in) {
        latitude = in.readString();
        longitude = in.readString();
        range = in.readString();
        message = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true comes back true.
        geoReferenced = in.readByte() != 0;
    }

}
