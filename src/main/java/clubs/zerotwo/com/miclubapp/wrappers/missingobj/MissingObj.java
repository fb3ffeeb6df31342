/*
 * Holds one lost-object record read from JSON through Jackson, with unknown keys ignored, and
 * carries it between Android components as a Parcelable. The same object feeds a generic club list
 * through ClubListable: the name, registration date, status and first photo become the cell texts
 * and image, and the photo count becomes a tag. writeToParcel and readFromParcel must keep the
 * same field order, because a Parcel is read back by position.
 */
package clubs.zerotwo.com.miclubapp.wrappers.missingobj;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Photo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MissingObj implements Parcelable , ClubListable {
    /**
     * Rebuilds instances from a Parcel through the Parcel constructor, which hands the work to
     * readFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public MissingObj createFromParcel(Parcel parcel) {
            return new MissingObj(parcel);
        }

        @Override
        public MissingObj[] newArray(int size) {
            return new MissingObj[size];
        }
    };

    @JsonProperty("IDObjetoPerdido")
    public String id;

    @JsonProperty("IDCategoria")
    public String idCategory;

    @JsonProperty("IDEstadoObjetosPerdidos")
    public String idState;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("EstadoObjetosPerdidos")
    public String statusName;

    @JsonProperty("Fotos")
    public List<Photo> photos;

    @JsonProperty("FechaInicio")
    public String initDate;

    @JsonProperty("DescripcionHtml")
    public String body;

    @JsonProperty("RequeridoPor")
    public List<MissingObjApplications> applications;

    public MissingObj() {
    }

    public MissingObj(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in a fixed order that readFromParcel replays exactly, so a new field must be
     * added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // statusName is written after name, so getText3 keeps its value after a parcel round trip.
        parcel.writeString(id);
        parcel.writeString(idCategory);
        parcel.writeString(idState);
        parcel.writeString(name);
        parcel.writeString(statusName);
        parcel.writeTypedList(photos);
        parcel.writeString(initDate);
        parcel.writeString(body);
        parcel.writeTypedList(applications);
    }

    private void readFromParcel(Parcel parcel) {
        id = parcel.readString();
        idCategory = parcel.readString();
        idState = parcel.readString();
        name = parcel.readString();
        statusName = parcel.readString();
        // A fresh list is created before each readTypedList call, because that call fills the list
        // it is given.
        photos = new ArrayList<Photo>();
        parcel.readTypedList(photos, Photo.CREATOR);
        initDate = parcel.readString();
        body = parcel.readString();
        applications = new ArrayList<MissingObjApplications>();
        parcel.readTypedList(applications,MissingObjApplications.CREATOR);
    }

    @Override
    public String getImage() {
        // Returns the first photo's URL only when the list, its first element and that element's
        // photo string are all present; otherwise it returns null and the cell shows no image.
        if (photos != null && photos.size() > 0 && photos.get(0) != null && !TextUtils.isEmpty(photos.get(0).photo)) {
            return photos.get(0).photo;
        }
        return null;
    }

    @Override
    public String getText1() {
        return name;
    }

    @Override
    public String getText2() {
        // Puts the localized register-date label, or the given English fallback, in front of
        // initDate; a null initDate is appended as the text null.
        return Utils.getResourceStringContext(R.string.missing_obj_lost_date_register,"Register date:\n")+initDate;
    }

    @Override
    public String getText3() {
        return statusName;
    }

    /**
     * Ignores its argument, so getText3 always reflects statusName.
     */
    @Override
    public void setText3(String text3) {

    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public String getTag() {
        if (photos == null || photos.size() == 0){
            return null;
        }
        // Builds the tag as the count followed by the label; for example, three photos with the
        // fallback label give "3+ Photos". No photos, or a null list, gives no tag.
        String aux = Utils.getResourceStringContext(R.string.photos_missing_obj,"+ Photos");
        aux =  photos.size() + aux;
        return aux;
    }


    @Override
    public String getTextButton2Text() {
        return null;
    }

    // PARA QUE SIEMPRE SALGA EN UN HEADER
    @Override
    public int getListCellType() {
        return ClubListableType.HEADER.getIntValue();
    }

    @Override
    public void setListCellType(int listCellType) {

    }

    @Override
    public void setButton2Text(String textButton2Text) {

    }

    @Override
    public String getReservedText() {
        return null;
    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public boolean isButton2Available() {
        return true;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {

    }

    @Override
    public boolean isListableAvailable() {
        return false;
    }

}
