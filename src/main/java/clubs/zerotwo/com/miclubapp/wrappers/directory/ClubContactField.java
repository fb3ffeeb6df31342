/*
 * Holds one extra labelled value of a directory contact, read from JSON under Campo, Valor and
 * Tipo or built directly, and carried through a Parcel.
 */
package clubs.zerotwo.com.miclubapp.wrappers.directory;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubContactField implements Parcelable {

    /**
     * Known type values; nothing in this class reads them, so type holds whatever the server or
     * caller supplies.
     */
    public static final String TYPE_DEFAULT = "texto";
    public static final String TYPE_EMAIL = "email";
    public static final String TYPE_PHONE = "telefono";

    @JsonProperty("Valor")
    public String value;

    @JsonProperty("Campo")
    public String name;

    @JsonProperty("Tipo")
    public String type;

    public ClubContactField() {}

    /**
     * Sets the three fields as given, with no check of type against the constants above.
     */
    public ClubContactField(String name, String value, String type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public ClubContactField(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(type);
    }

    private void readFromParcel(Parcel in) {
        name = in.readString();
        value = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator CREATOR = new Creator() {
        public ClubContactField createFromParcel(Parcel source) {
            return new ClubContactField(source);
        }
        public ClubContactField[] newArray(int size) {
            return new ClubContactField[size];
        }
    };

    @Override
    public String toString() {
        return name;
    }

}
