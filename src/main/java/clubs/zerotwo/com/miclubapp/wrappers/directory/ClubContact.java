/*
 * Holds one directory entry parsed from JSON, with name, contact data, photo, extra fields,
 * comments and display flags, and lets it pass between Android components as a Parcel. It also
 * implements the app's list-item interface, but each list getter other than getListCellType
 * returns null or false and each setter ignores its argument. toString gives the name, and the two
 * isShow checks turn the server's "S" flags into booleans.
 */
package clubs.zerotwo.com.miclubapp.wrappers.directory;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubContact implements Parcelable, ClubListable {

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Descripcion")
    public String description;

    @JsonProperty("Telefono")
    public String phone;

    @JsonProperty("Email")
    public String email;

    @JsonProperty("Foto")
    public String photo;

    @JsonProperty("OtrosDatos")
    public List<ClubContactField> fields;

    @JsonProperty("IDDirectorio")
    public String id;

    @JsonProperty("IDDirectorioSocio")
    public String idMember;

    /**
     * Has no JSON annotation, so Jackson can fill it only from a key named comments; it is still
     * written to and read from the Parcel.
     */
    public List<ClubContactComment> comments;

    @JsonProperty("PermiteCalificacion")
    public String allowRating;

    @JsonProperty("MostrarIcono")
    public String showIconPhone;

    @JsonProperty("IconoTelefono")
    public String iconPhone;

    @JsonProperty("MostrarIconoEmail")
    public String showIconEmail;

    @JsonProperty("IconoEmail")
    public String iconEmail;

    @JsonProperty("LabelEmail")
    public String labelEmail;

    @JsonProperty("LabelTelefono")
    public String labelPhone;

    @JsonProperty("LabelDescripcion")
    public String labelDescription;

    public ClubContact() { }

    public ClubContact(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(photo);
        dest.writeTypedList(fields);
        dest.writeString(id);
        dest.writeString(idMember);
        dest.writeTypedList(comments);
        dest.writeString(allowRating);
        dest.writeString(showIconPhone);
        dest.writeString(iconPhone);
        dest.writeString(showIconEmail);
        dest.writeString(iconEmail);
        dest.writeString(labelEmail);
        dest.writeString(labelPhone);
        dest.writeString(labelDescription);
    }

    private void readFromParcel(Parcel in) {
        name = in.readString();
        description = in.readString();
        phone = in.readString();
        email = in.readString();
        photo = in.readString();
        // Each list is created before readTypedList because that call fills a list it is given.
        fields = new ArrayList<>();
        in.readTypedList(fields, ClubContactField.CREATOR);
        id = in.readString();
        idMember = in.readString();
        comments = new ArrayList<>();
        in.readTypedList(comments, ClubContactComment.CREATOR);
        allowRating = in.readString();
        showIconPhone = in.readString();
        iconPhone = in.readString();
        showIconEmail = in.readString();
        iconEmail = in.readString();
        labelEmail = in.readString();
        labelPhone = in.readString();
        labelDescription = in.readString();
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator CREATOR = new Creator() {
        public ClubContact createFromParcel(Parcel source) {
            return new ClubContact(source);
        }
        public ClubContact[] newArray(int size) {
            return new ClubContact[size];
        }
    };

    @Override
    public String toString() {
        // Gives the contact name, possibly null, as its text form.
        return name;
    }

    /**
     * The list text slots are not used for contacts; this and the other text getters below return
     * null.
     */
    @Override
    public String getText1() {
        return null;
    }

    @Override
    public String getText2() {
        return null;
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
    public String getAvalaibleText() {
        return null;
    }

    /**
     * Ignores its argument, so getTextButton2Text keeps returning null.
     */
    @Override
    public void setButton2Text(String text) {

    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    /**
     * A contact always reports itself as unavailable in list terms, and setListableAvailable
     * cannot change that.
     */
    @Override
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {

    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public void setText3(String text3) {

    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void setListCellType(int listCellType) {

    }

    @Override
    public int getListCellType() {
        // The one list accessor with real data: every contact is drawn as a plain cell, and
        // setListCellType has no effect on it.
        return ClubListableType.CELL.getIntValue();
    }

    public boolean isShowContactPhone() {
        // Only "S", in any case, shows the phone icon; a null or empty flag hides it.
        if (TextUtils.isEmpty(showIconPhone)) {return false;}
        return showIconPhone.equalsIgnoreCase("S");
    }

    public boolean isShowContactEmail() {
        // Same rule as the phone check, applied to the email flag.
        if (TextUtils.isEmpty(showIconEmail)) {return false;}
        return showIconEmail.equalsIgnoreCase("S");
    }

}
