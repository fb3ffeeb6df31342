package clubs.zerotwo.com.miclubapp.wrappers.submodules;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The submodule a submodule screen shows, passed as the Parcelable "submodule" extra or argument:
 * its kind (a ClubSubType value), name, module and the sections it is limited to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSubmoduleInfo implements Parcelable {

    @JsonProperty("Tipo")
    public String typeSubModule;

    @JsonProperty("Nombre")
    public String name;

    /**
     * For a MODULE submodule, the module to open, as a number in text.
     */
    @JsonProperty("IDModulo")
    public String idModule;

    /**
     * Null when the submodule shows every section.
     */
    @JsonProperty("SeccionesNoticias")
    public List<ClubSubSec> secNews;

    /**
     * Null carries the same "every section" meaning as secNews, here for galleries.
     */
    @JsonProperty("SeccionesGalerias")
    public List<ClubSubSec> secGallery;

    /**
     * Null carries the same "every section" meaning as secNews, here for file types.
     */
    @JsonProperty("TiposArchivo")
    public List<ClubSubSec> secFile;

    public ClubSubmoduleInfo() {
    }

    public ClubSubmoduleInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Always builds a ClubSubmoduleInfo, even when a ClubSubmodule was written, so the receiver
     * cannot cast it back to the subclass.
     */
    public static final Parcelable.Creator<ClubSubmoduleInfo> CREATOR = new Parcelable.Creator<ClubSubmoduleInfo>() {
        @Override
        public ClubSubmoduleInfo createFromParcel(Parcel in) {
            return new ClubSubmoduleInfo(in);
        }

        @Override
        public ClubSubmoduleInfo[] newArray(int size) {
            return new ClubSubmoduleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must stay identical to readFromParcel. A null list is written as a flag, so it reads
     * back as null ("every section"), not as an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeSubModule);
        dest.writeString(name);
        dest.writeString(idModule);
        writeSections(dest, secNews);
        writeSections(dest, secGallery);
        writeSections(dest, secFile);
    }

    /**
     * Reads three strings, then one flag byte and an optional list for each section kind, in
     * writeToParcel's order.
     */
    protected void readFromParcel(Parcel in) {
        typeSubModule = in.readString();
        name = in.readString();
        idModule = in.readString();
        secNews = readSections(in);
        secGallery = readSections(in);
        secFile = readSections(in);
    }

    private static void writeSections(Parcel dest, List<ClubSubSec> sections) {
        // Writes 1 and then the list when the list is present, or 0 alone for null. An empty list
        // is written as 1 with size 0 and reads back empty, not null.
        dest.writeByte((byte) (sections != null ? 1 : 0));
        if (sections != null) {
            dest.writeTypedList(sections);
        }
    }

    private static List<ClubSubSec> readSections(Parcel in) {
        // The flag is always consumed first, so the parcel position stays aligned for the next
        // field.
        if (in.readByte() == 0) {
            return null;
        }
        List<ClubSubSec> sections = new ArrayList<>();
        in.readTypedList(sections, ClubSubSec.CREATOR);
        return sections;
    }

}
