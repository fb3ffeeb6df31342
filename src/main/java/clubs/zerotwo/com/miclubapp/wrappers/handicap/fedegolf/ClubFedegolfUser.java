/*
 * Holds a golfer profile returned by the handicap service. Jackson fills it, and lists show it as
 * a CELL row whose only text is the full name. The player code accepts two JSON keys through an
 * alias. Parceling writes all eighteen fields, one double among strings, in an order that differs
 * from the declarations. readFromParcel mirrors that order exactly.
 */
package clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFedegolfUser implements ClubListable,Parcelable {

    @JsonProperty("email")
    public String email;
    @JsonProperty("nombre")
    public String name;
    @JsonProperty("apellido")
    public String lastName;
    @JsonProperty("genero")
    public String gender;
    @JsonProperty("fecha_nacimiento")
    public String birthdate;
    @JsonProperty("codtipodocumento")
    public String typeDocumentCode;
    @JsonProperty("documento")
    public String document;
    @JsonProperty("club")
    public String clubName;
    @JsonProperty("nivel")
    public String level;
    @JsonProperty("LogoNivel")
    public String levelLogo;
    /**
     * Because this is a primitive double, a missing JSON key leaves 0.0 rather than null. It is
     * parceled with writeDouble and readDouble, not as a string.
     */
    @JsonProperty("indice")
    public double index;
    @JsonProperty("handicap")
    public String handicap;
    @JsonProperty("Foto")
    public String photoUrl;
    /**
     * Either "codJugador" or "CodigoJugador" in the JSON fills this field. Jackson also keeps the
     * property's default name as an accepted key.
     */
    @JsonAlias({"codJugador","CodigoJugador"})
    public String codePlayer;
    @JsonProperty("Cancha")
    public String fieldGolf;
    @JsonProperty("Marca")
    public String brand;
    @JsonProperty("cod_club")
    public String clubcode;
    @JsonProperty("CodigoBarras")
    public String barCodeUrl;



    /**
     * Joins the first and last name with a space. A null part prints as "null", so a name of "A"
     * with a null lastName gives "A null".
     */
    @Override
    public String getText1() {
        return name+" "+lastName;
    }

    @Override
    public String getText3() {
        return null;
    }

    @Override
    public String getText4() {
        return null;
    }

    /**
     * getText2, getText3 and getText4 all return null, so list cells built from this type show
     * only the name.
     */
    @Override
    public String getText2() {
        return null;
    }

    @Override
    public void setText3(String text3) {

    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public String getReservedText() {
        return null;
    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public int getListCellType() {
        return ClubListableType.CELL.getIntValue();
    }

    /**
     * The setters in this class ignore their input, so the cell type, availability, third text and
     * button text never change.
     */
    @Override
    public void setListCellType(int listCellType) {

    }

    @Override
    public void setButton2Text(String buttonText) {

    }

    /**
     * Reports the second button as available even though its text getter returns null.
     */
    @Override
    public boolean isButton2Available() {
        return true;
    }

    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {

    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getImage() {
        return null;
    }

    public ClubFedegolfUser() {
    }


    public ClubFedegolfUser(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ClubFedegolfUser createFromParcel(Parcel in) {
            return new ClubFedegolfUser(in);
        }

        @Override
        public ClubFedegolfUser[] newArray(int size) {
            return new ClubFedegolfUser[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel format: codePlayer comes first, clubcode precedes clubName, and
     * the index double sits between level and handicap. Any reorder must be repeated in
     * readFromParcel, or values land in the wrong fields and the double misaligns with the strings
     * around it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.codePlayer);
        dest.writeString(this.email);
        dest.writeString(this.name);
        dest.writeString(this.lastName);
        dest.writeString(this.gender);
        dest.writeString(this.birthdate);
        dest.writeString(this.typeDocumentCode);
        dest.writeString(this.document);
        dest.writeString(this.clubcode);
        dest.writeString(this.clubName);
        dest.writeString(this.level);
        dest.writeDouble(this.index);
        dest.writeString(this.handicap);
        dest.writeString(this.barCodeUrl);
        dest.writeString(this.photoUrl);
        dest.writeString(this.fieldGolf);
        dest.writeString(this.brand);
        dest.writeString(this.levelLogo);
    }

    /**
     * Retrieve data from a Parcel object.
     */
    private void readFromParcel(Parcel in) {

        // Reads the fields in the same sequence writeToParcel wrote them, including readDouble at
        // the index position.
        this.codePlayer = in.readString();
        this.email = in.readString();
        this.name = in.readString();
        this.lastName = in.readString();
        this.gender = in.readString();
        this.birthdate = in.readString();
        this.typeDocumentCode = in.readString();
        this.document = in.readString();
        this.clubcode = in.readString();
        this.clubName = in.readString();
        this.level = in.readString();
        this.index = in.readDouble();
        this.handicap = in.readString();
        this.barCodeUrl = in.readString();
        this.photoUrl = in.readString();
        this.fieldGolf = in.readString();
        this.brand = in.readString();
        this.levelLogo = in.readString();

    }
}
