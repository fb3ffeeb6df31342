/*
 * Describes one contractor authorization, filled from JSON by Jackson, sent between components as
 * a Parcelable, and displayed through ClubListable as full name plus document number.
 * iTypeDocument, allowPreExitPreferences, textButtonPreExit and isChecked have no JSON key
 * annotation; code outside these fields sets them. Only the fields through exitHour travel in the
 * Parcel. allowPreExit, allowPreExitPreferences, textButtonPreExit and isChecked therefore come
 * back null or false on the receiving side. The second list button depends on
 * allowPreExitPreferences and shows whatever text was last given to setButton2Text.
 */
package clubs.zerotwo.com.miclubapp.wrappers.access;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown =true)
public class ClubAccessContractor implements Parcelable, ClubListable {

    @JsonProperty("IDAutorizacion")
    public String idInvitation;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Apellido")
    public String lastName;

    @JsonProperty("NumeroDocumento")
    public String documentNum;

    @JsonProperty("FechaIngreso")
    public String entryDate;

    @JsonProperty("FechaSalida")
    public String exitDate;

    @JsonProperty("Vehiculo")
    public String car;

    @JsonProperty("TipoAutorizacion")
    public String guestAccess;

    /**
     * Not bound to a named server key. It is still written to and read from the Parcel as an int.
     */
    public int iTypeDocument;

    @JsonProperty("TipoDocumento")
    public List<ClubDocumentType> documentType;

    @JsonProperty("Email")
    public String email;

    @JsonProperty("Observaciones")
    public String comments;

    @JsonProperty("HoraIngreso")
    public String entryHour;

    @JsonProperty("HoraSalida")
    public String exitHour;

    @JsonProperty("HabilitaPresalida")
    public String allowPreExit;

    /**
     * Decides whether button 2 is offered in the list; it is not parceled.
     */
    public boolean allowPreExitPreferences;

    public String textButtonPreExit;

    /**
     * Not parceled, so a rebuilt copy starts as false.
     */
    public boolean isChecked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(idInvitation);
        dest.writeString(name);
        dest.writeString(lastName);
        dest.writeString(documentNum);
        dest.writeString(entryDate);
        dest.writeString(exitDate);
        dest.writeString(car);
        dest.writeString(guestAccess);
        dest.writeInt(iTypeDocument);
        // writeTypedList relies on ClubDocumentType being Parcelable; readFromParcel reads the
        // list back with ClubDocumentType.CREATOR.
        dest.writeTypedList(documentType);
        dest.writeString(email);
        dest.writeString(comments);
        dest.writeString(entryHour);
        dest.writeString(exitHour);

    }

    private void readFromParcel(Parcel in) {

        idInvitation = in.readString();
        name = in.readString();
        lastName = in.readString();
        documentNum = in.readString();
        entryDate = in.readString();
        exitDate = in.readString();
        car = in.readString();
        guestAccess = in.readString();
        iTypeDocument = in.readInt();
        // readTypedList fills an existing list, so a fresh one is created before reading.
        documentType = new ArrayList<>();
        in.readTypedList(documentType,ClubDocumentType.CREATOR);
        email = in.readString();
        comments = in.readString();
        entryHour = in.readString();
        exitHour = in.readString();

    }

    public ClubAccessContractor() {}

    public ClubAccessContractor(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator CREATOR = new Creator() {
        public ClubAccessContractor createFromParcel(Parcel in) {
            return new ClubAccessContractor(in);
        }
        public ClubAccessContractor[] newArray(int size) {
            return new ClubAccessContractor[size];
        }
    };

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getText1() {
        return name+" "+lastName;
    }

    @Override
    public String getText2() {
        return documentNum;
    }

    @Override
    public String getText3() {
        return null;
    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public String getReservedText() {
        return null;
    }

    @Override
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListableAvailable(boolean available) {

    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public void setText3(String text3) {

    }

    @Override
    public int getListCellType() {
        return ClubListableType.CELL.getIntValue();
    }

    @Override
    public void setListCellType(int type) {

    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public boolean isButton2Available() {
        return allowPreExitPreferences;
    }

    @Override
    public void setButton2Text(String text) {
       this.textButtonPreExit = text;
    }

    @Override
    public String getTextButton2Text() {
        return textButtonPreExit;
    }
}
