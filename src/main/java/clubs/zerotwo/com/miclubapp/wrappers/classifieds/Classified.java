/*
 * Holds one classified ad read from JSON through Jackson annotations, carries it between Android
 * components as a Parcelable, and supplies the texts and image a ClubListable list row shows.
 * Jackson fills the annotated public fields, while the three label strings are set through their
 * setters and feed getText1, getText2 and getText4. writeToParcel and readFromParcel walk the same
 * sixteen values in the same order, so a field added to one side must be added to the other at the
 * same position.
 */
package clubs.zerotwo.com.miclubapp.wrappers.classifieds;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra server keys do not
 * break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Classified implements Parcelable, ClubListable {

    /**
     * Label texts set through the setters below; the list getters return them and they travel at
     * the end of the parcel.
     */
    private String labelValue;
    private String labelName;
    private String labelDescription;
    @JsonProperty("IDClasificado")
    public String id;
    @JsonProperty("IDCategoria")
    public String idCategory;
    @JsonProperty("IDEstadoClasificado")
    public String idState;
    @JsonProperty("Nombre")
    public String name;
    @JsonProperty("Descripcion")
    public String description;
    @JsonProperty("Telefono")
    public String phone;
    @JsonProperty("TelefonoWhatsApp")
    public String whatsapp;
    @JsonProperty("Email")
    public String email;
    @JsonProperty("Valor")
    public String value;
    @JsonProperty("Fotos")
    public List<Photo> photos;
    @JsonProperty("Preguntas")
    public List<ClassifiedQuestion> questions;
    @JsonProperty("FechaInicio")
    public String initDate;
    @JsonProperty("FechaFin")
    public String endDate;

    public Classified() {

    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel; CREATOR calls this.
     */
    public Classified(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android finds this static field by name to recreate instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Classified createFromParcel(Parcel in) {
            return new Classified(in);
        }

        @Override
        public Classified[] newArray(int size) {
            return new Classified[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: readFromParcel reads back by position, so swapping
        // two writes shifts values into the wrong fields without any error.
        dest.writeString(id);
        dest.writeString(idCategory);
        dest.writeString(idState);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(phone);
        dest.writeString(whatsapp);
        dest.writeString(email);
        dest.writeString(value);
        // Typed lists need Photo and ClassifiedQuestion to be Parcelable, and their CREATORs are
        // used on the read side.
        dest.writeTypedList(photos);
        dest.writeTypedList(questions);
        dest.writeString(initDate);
        dest.writeString(endDate);
        dest.writeString(labelName);
        dest.writeString(labelValue);
        dest.writeString(labelDescription);
    }

    private void readFromParcel(Parcel in) {
        id = in.readString();
        idCategory = in.readString();
        idState = in.readString();
        name = in.readString();
        description = in.readString();
        phone = in.readString();
        whatsapp = in.readString();
        email = in.readString();
        value = in.readString();
        // A fresh list is created first because readTypedList fills an existing list rather than
        // returning one.
        photos = new ArrayList<Photo>();
        in.readTypedList(photos, Photo.CREATOR);
        questions = new ArrayList<ClassifiedQuestion>();
        in.readTypedList(questions, ClassifiedQuestion.CREATOR);
        initDate = in.readString();
        endDate = in.readString();
        // labelName is read before labelValue to match the write order, even though the fields are
        // declared the other way round.
        labelName = in.readString();
        labelValue = in.readString();
        labelDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelDescription(String labelDescription) {
        this.labelDescription = labelDescription;
    }

    /**
     * {@link ClubListable}
     */
    @Override
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public boolean isButton2Available() {
        return true;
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
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListCellType(int type) {

    }

    /**
     * Always reports the header cell type; setListCellType above ignores its argument, so the type
     * cannot be changed per item.
     */
    @Override
    public int getListCellType() {
        return ClubListableType.HEADER.getIntValue();
    }

    @Override
    public String getImage() {
        // Returns the first photo's URL only when the list is non-null and non-empty, its first
        // entry is non-null and that entry's photo is not empty; otherwise null, so a blank first
        // photo gives no image even when later photos exist.
        if(photos!=null && photos.size()>0 && photos.get(0)!=null && !TextUtils.isEmpty(photos.get(0).photo)) {
            return photos.get(0).photo;
        }
        return null;
    }

    @Override
    public String getText1() {
        return labelValue;
    }

    @Override
    public String getText2() {
        return labelName;
    }

    @Override
    public String getText3() {
        // Text3 is the description; setText3 below discards its argument, so this value cannot be
        // overridden.
        return description;
    }

    @Override
    public String getText4() {
        return labelDescription;
    }

    @Override
    public void setListableAvailable(boolean available) {

    }

    @Override
    public void setText3(String priceText) {

    }

    @Override
    public String getTag() {
        // With three photos this yields "3+ Fotos"; a null or empty list gives null.
        if(photos!=null && photos.size()!=0) {
            return photos.size()+"+ Fotos";
        }
        return null;
    }

    @Override
    public void setButton2Text(String button2Text) {

    }
}
