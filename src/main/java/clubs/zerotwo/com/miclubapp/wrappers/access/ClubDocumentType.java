/*
 * Holds a document type id and name. It is filled from JSON by Jackson through the no-argument
 * constructor, built directly with the two-value constructor, or rebuilt from a Parcel through
 * CREATOR. The id is written as an int and the name as a string, and they are read back in the
 * same order; swapping the order on either side would misread the parcel.
 */
package clubs.zerotwo.com.miclubapp.wrappers.access;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An identity document type (id number and name), parcelled inside the access parameters and the
 * contractor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubDocumentType implements Parcelable {

    /**
     * Parsed as a number, so a JSON without IDTipoDocumento leaves it at 0.
     */
    @JsonProperty("IDTipoDocumento")
    public int id;

    @JsonProperty("Nombre")
    public String name;

    public ClubDocumentType() {
    }

    public ClubDocumentType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public ClubDocumentType(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<ClubDocumentType> CREATOR = new Parcelable.Creator<ClubDocumentType>() {
        @Override
        public ClubDocumentType createFromParcel(Parcel in) {
            return new ClubDocumentType(in);
        }

        @Override
        public ClubDocumentType[] newArray(int size) {
            return new ClubDocumentType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    protected void readFromParcel(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

}
