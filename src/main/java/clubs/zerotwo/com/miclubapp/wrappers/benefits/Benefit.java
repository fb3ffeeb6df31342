/*
 * Holds one benefit record that Jackson binds from JSON, passes it between Android components as a
 * Parcelable, and shows it to list code through ClubListable. Jackson fills the public fields from
 * the keys named in each JsonProperty and skips unknown keys. writeToParcel and readFromParcel
 * carry all seventeen fields in one shared fixed order. The list getters build a header cell from
 * name, intro and the photos list.
 */
package clubs.zerotwo.com.miclubapp.wrappers.benefits;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Photo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Benefit implements Parcelable, ClubListable {

    @JsonProperty("IDBeneficio")           public String                 id;
    @JsonProperty("IDCategoria")           public String                 idCategory;
    @JsonProperty("Introduccion")          public String                 intro;
    @JsonProperty("Nombre")                public String                 name;
    @JsonProperty("Descripcion")           public String                 description;
    @JsonProperty("DescripcionHtml")       public String                 htmldescription;
    @JsonProperty("Telefono")              public String                 phone;
    @JsonProperty("PaginaWeb")             public String                 web;
    @JsonProperty("Latitud")               public String                 latitude;
    @JsonProperty("Longitud")              public String                 longitude;
    @JsonProperty("Fotos")                 public List<Photo>            photos;

    @JsonProperty("FechaInicio")           public String                 initDate;
    @JsonProperty("FechaFin")              public String                 endDate;
    @JsonProperty("OcultarPaginaWeb")      public String                 hideWebPage;
    @JsonProperty("OcultarTelefono")       public String                 hidePhone;
    @JsonProperty("OcultarMapa")           public String                 hideMap;
    @JsonProperty("OcultarBotonRuta")      public String                 hideRoute;


    /**
     * Android uses this to rebuild instances from a Parcel; it only delegates to the Parcel
     * constructor, so the read order lives entirely in readFromParcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Benefit createFromParcel(Parcel in) {
            return new Benefit(in);
        }

        @Override
        public Benefit[] newArray(int size) {
            return new Benefit[size];
        }
    };

    public Benefit() {}

    /**
     * Works only on a Parcel positioned at data written by writeToParcel, because fields are read
     * back by position rather than by key.
     */
    public Benefit(Parcel in) {
        readFromParcel(in);
    }


    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is the wire format: readFromParcel must read the same fields in the same sequence,
     * so a new field has to be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(idCategory);
        dest.writeString(intro);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(htmldescription);
        dest.writeString(phone);
        dest.writeString(web);
        dest.writeString(latitude);
        dest.writeString(longitude);
        // The typed photo list sits between longitude and initDate, so the dates and hide flags
        // after it depend on the list being read back at this exact point.
        dest.writeTypedList(photos);

        dest.writeString(initDate);
        dest.writeString(endDate);
        dest.writeString(hideWebPage);
        dest.writeString(hidePhone);
        dest.writeString(hideMap);
        dest.writeString(hideRoute);
    }

    private void readFromParcel(Parcel in) {
        id                  = in.readString();
        idCategory          = in.readString();
        intro               = in.readString();
        name                = in.readString();
        description         = in.readString();
        htmldescription     = in.readString();
        phone               = in.readString();
        web                 = in.readString();
        latitude            = in.readString();
        longitude           = in.readString();

        // A fresh list is created before readTypedList fills it, so photos is a non-null list on
        // any instance rebuilt from a parcel.
        photos = new ArrayList<>();
        in.readTypedList(photos, Photo.CREATOR);

        initDate            = in.readString();
        endDate             = in.readString();
        hideWebPage         = in.readString();
        hidePhone           = in.readString();
        hideMap             = in.readString();
        hideRoute           = in.readString();
    }


    //----  ClubListable  Interface --------------------------------------------------------
    @Override
    public String getImage() {
        // Stays null unless photos exists, has at least one element, its first element is non-null
        // and that element's photo string is non-empty. An empty list, or a first photo with an
        // empty string, yields null even when later photos have images, because only index 0 is
        // checked.
        String img = null;
        if (photos != null) {
            if (photos.size() > 0){
                if (photos.get(0) != null) {
                    if (!TextUtils.isEmpty(photos.get(0).photo)) {
                        img = photos.get(0).photo;
                    }
                }
            }
        }
        return img;
    }

    @Override
    public String getText1() {
        return name;
    }

    @Override
    public String getText2() {
        return intro;
    }

    /**
     * No third or fourth text line is shown for a benefit.
     */
    @Override
    public String getText3() {
        return null;
    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public String getTag() {
        // With a null or empty list the tag is null; otherwise it is the photo count followed by
        // "+ Fotos", so three photos give "3+ Fotos".
        String tag = null;
        if (photos == null || photos.size() == 0){
            return tag;

        }else{
            return photos.size() + "+ " + "Fotos";
        }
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

    /**
     * Button 2 is always reported available and the listable always unavailable; the setters below
     * store nothing, so these values and the text3 value cannot be changed per instance.
     */
    @Override
    public boolean isButton2Available() {
        return true;
    }

    @Override
    public void setButton2Text(String text) {

    }

    @Override
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {

    }

    @Override
    public int getListCellType() {
        // Always reports the HEADER cell type's integer value, so setListCellType has no effect on
        // how a benefit is laid out.
        return ClubListableType.HEADER.getIntValue();
    }

    @Override
    public void setListCellType(int listCellType) {

    }

    @Override
    public void setText3(String text3) {

    }

}
