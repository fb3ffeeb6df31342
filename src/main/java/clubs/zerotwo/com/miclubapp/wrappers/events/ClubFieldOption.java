package clubs.zerotwo.com.miclubapp.wrappers.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One option of a list field (ValoresLista), e.g. a slot of a "one member per option" question.
 * The member picked for it is set locally in idSelection and nameSelection. Parcelable because
 * ClubField parcels its options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFieldOption implements Parcelable {

    @JsonProperty("IDOpcion")
    public String id;

    @JsonProperty("Opcion")
    public String name;

    public String idSelection;

    public String nameSelection;

    /**
     * No-argument constructor that Jackson fills through the mapped fields.
     */
    public ClubFieldOption() {
    }

    /**
     * Reads in writeToParcel's order. idSelection and nameSelection travel too, so a member
     * already picked survives the parcel.
     */
    public ClubFieldOption(Parcel in) {
        id = in.readString();
        name = in.readString();
        idSelection = in.readString();
        nameSelection = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(idSelection);
        dest.writeString(nameSelection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClubFieldOption> CREATOR = new Creator<ClubFieldOption>() {
        @Override
        public ClubFieldOption createFromParcel(Parcel in) {
            return new ClubFieldOption(in);
        }

        @Override
        public ClubFieldOption[] newArray(int size) {
            return new ClubFieldOption[size];
        }
    };

    /**
     * The option's answer as one JSON object of the ValoresLista array, in the same hand-built form
     * as ClubField's post data: the option id and the selected member id ("null" when unset).
     */
    public String getData() {
        // Java turns a null into "null". For id "7" with no pick, this gives {
        // "IDOpcion":"7","Valor":"null"}.
        return "{ \"IDOpcion\":\"" + id + "\",\"Valor\":\"" + idSelection + "\"}";
    }
}
