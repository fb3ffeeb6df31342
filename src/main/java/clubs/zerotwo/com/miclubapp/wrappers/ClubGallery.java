/*
 * Holds one photo gallery parsed from JSON, shows it to the list adapters through ClubListable,
 * and writes it to a Parcel so it can go from one screen to another. For the list, only the name,
 * the first photo, the tag and the fixed CELL type carry data. The other ClubListable getters
 * return null or false, and the setters do nothing. writeToParcel and readFromParcel must keep the
 * same field order: three strings, then the photo list, then the tag.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo gallery, shown as a list cell and passed to the gallery detail screen as a Parcelable
 * extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubGallery implements ClubListable, Parcelable {

    @JsonProperty("IDGaleria")
    public String idGallery;

    @JsonProperty("IDSeccion")
    public String idSection;

    @JsonProperty("Nombre")
    public String name;

    /**
     * Photo URLs, in display order.
     */
    @JsonProperty("Fotos")
    public List<String> photos;

    /**
     * Not part of the JSON: the name of the gallery's section, set by the galleries screen and
     * shown as the cell's tag.
     */
    public String tagName;

    /**
     * Jackson uses this constructor to build the object before it sets the annotated fields.
     */
    public ClubGallery() {
    }

    /**
     * Called by CREATOR; it reads the fields in the order writeToParcel writes them.
     */
    public ClubGallery(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<ClubGallery> CREATOR = new Parcelable.Creator<ClubGallery>() {
        @Override
        public ClubGallery createFromParcel(Parcel in) {
            return new ClubGallery(in);
        }

        @Override
        public ClubGallery[] newArray(int size) {
            return new ClubGallery[size];
        }
    };

    /**
     * The first photo stands for the gallery; null without photos.
     */
    @Override
    public String getImage() {
        // With photos [a, b] the cell shows a; a null or empty list gives null, so the cell has no
        // image.
        return photos != null && !photos.isEmpty() ? photos.get(0) : null;
    }

    @Override
    public String getText1() {
        return name;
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
    public String getTag() {
        return tagName;
    }

    @Override
    public String getTextButton2Text() {
        return null;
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
    public void setText3(String text) {
    }

    @Override
    public void setButton2Text(String text) {
    }

    /**
     * Fixed to CELL and the setter below does nothing, so a gallery is never drawn as a header.
     */
    @Override
    public int getListCellType() {
        return ClubListableType.CELL.getIntValue();
    }

    @Override
    public void setListCellType(int type) {
    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListableAvailable(boolean available) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idGallery);
        dest.writeString(idSection);
        dest.writeString(name);
        dest.writeStringList(photos);
        dest.writeString(tagName);
    }

    /**
     * Must mirror writeToParcel field by field; any change to one side needs the same change on
     * the other, or every later field is misread.
     */
    protected void readFromParcel(Parcel in) {
        idGallery = in.readString();
        idSection = in.readString();
        name = in.readString();
        // readStringList fills a list that the caller supplies, so a new list is needed before the
        // call.
        photos = new ArrayList<>();
        in.readStringList(photos);
        tagName = in.readString();
    }

}
