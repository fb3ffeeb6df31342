/*
 * Holds one section filter of a submodule, mapped from JSON and carried between screens as a
 * Parcelable. Both unparcelling paths, the Parcel constructor and CREATOR, end in readFromParcel,
 * which must read the three ids in the order writeToParcel writes them.
 */
package clubs.zerotwo.com.miclubapp.wrappers.submodules;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content section a submodule is limited to. Only the id of the submodule's own kind is set: a
 * news section, a gallery section or a file type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSubSec implements Parcelable {

    @JsonProperty("IDSeccionNoticia")
    public String idNewSection;

    @JsonProperty("IDSeccionGaleria")
    public String idGallerySection;

    @JsonProperty("IDTipoArchivo")
    public String idFileType;

    public ClubSubSec() {
    }

    public ClubSubSec(Parcel in) {
        readFromParcel(in);
    }

    /**
     * ClubSubmoduleInfo passes this creator to readTypedList to rebuild its section lists.
     */
    public static final Parcelable.Creator<ClubSubSec> CREATOR = new Parcelable.Creator<ClubSubSec>() {
        @Override
        public ClubSubSec createFromParcel(Parcel in) {
            return new ClubSubSec(in);
        }

        @Override
        public ClubSubSec[] newArray(int size) {
            return new ClubSubSec[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings keep null, so an id left unset reads back as null; reordering these
        // writes would swap ids on the way back.
        dest.writeString(idNewSection);
        dest.writeString(idGallerySection);
        dest.writeString(idFileType);
    }

    protected void readFromParcel(Parcel in) {
        idNewSection = in.readString();
        idGallerySection = in.readString();
        idFileType = in.readString();
    }

}
