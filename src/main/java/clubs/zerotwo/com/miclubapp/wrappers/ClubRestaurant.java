/*
 * Represents one restaurant, read from JSON by Jackson, passed between Android components as a
 * Parcelable, and shown in generic lists through ClubListable. writeToParcel and readFromParcel
 * must handle the fields in the same order, because a Parcel is read back purely by position. For
 * list display it exposes picture1 as the image, name and schedule as text slots 2 and 3, and a
 * place tag. Every ClubListable setter is a no-op, so those display values cannot be changed
 * through the interface.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown =true)
public class ClubRestaurant implements ClubListable, Parcelable {
    @JsonProperty("IDRestaurante")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Lugar")
    public String place;

    @JsonProperty("Menu")
    public String menu;

    @JsonProperty("Horario")
    public String schedule;

    @JsonProperty("Localizacion")
    public String location;

    @JsonProperty("Foto")
    public String picture1;

    @JsonProperty("FotoCarta")
    public String menuPhoto;

    @JsonProperty("fotoscarta")
    public List<String> menuPhotos;

    /**
     * Jackson needs a no-argument constructor to create the object before it fills the fields.
     */
    public ClubRestaurant(){}
    public ClubRestaurant(Parcel in) {
        readFromParcel(in);
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(place);
        parcel.writeString(menu);
        parcel.writeString(schedule);
        parcel.writeString(location);
        parcel.writeString(picture1);
        parcel.writeString(menuPhoto);
        parcel.writeStringList(menuPhotos);
    }

    private void readFromParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        place = in.readString();
        menu = in.readString();
        schedule = in.readString();
        location = in.readString();
        picture1 = in.readString();
        menuPhoto = in.readString();
        // readStringList fills a list that already exists instead of returning one, so an empty
        // list is created first.
        menuPhotos = new ArrayList<>();
        in.readStringList(menuPhotos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The raw Creator is what Android looks up by the name CREATOR to rebuild instances via the
     * Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ClubRestaurant createFromParcel(Parcel in) {
            return new ClubRestaurant(in);
        }

        public ClubRestaurant[] newArray(int size) {
            return new ClubRestaurant[size];
        }
    };


    @Override
    public String getImage() {
        return picture1;
    }

    @Override
    public String getText1() {
        return null;
    }

    @Override
    public String getText2() {
        return name;
    }

    @Override
    public String getText3() {
        return schedule;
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
        return true;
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
        return 0;
    }

    @Override
    public void setListCellType(int type) {

    }

    @Override
    public String getTag() {
        return Utils.getResourceStringContext(R.string.place, "Place")+":"+place;
    }

    @Override
    public boolean isButton2Available() {
        return true;
    }

    @Override
    public void setButton2Text(String text) {

    }

    @Override
    public String getTextButton2Text() {
        return null;
    }
}
