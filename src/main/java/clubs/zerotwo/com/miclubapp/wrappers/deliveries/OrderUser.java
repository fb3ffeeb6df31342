/*
 * Holds one delivery order read from JSON, carries it between Android components as a Parcelable,
 * and supplies the texts a ClubListable list row shows. Jackson fills the annotated fields, while
 * allowDecimal has no JSON annotation and is passed to the price formatting in getText2. The
 * parcel holds ten values in a fixed order that readFromParcel repeats, with the boolean encoded
 * as an int. The list texts build captions through Utils.getResourceStringContext, each call given
 * a string resource id and a literal text.
 */
package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderUser implements Parcelable, ClubListable {

    @JsonProperty("IDDomicilio")
    public String id;
    @JsonProperty("Estado")
    public String status;
    @JsonProperty("Fecha")
    public String purchaseDate;
    @JsonProperty("Numero")
    public String number;
    @JsonProperty("Total")
    public String total;
    @JsonProperty("HoraEntrega")
    public String deliveryDate;
    @JsonProperty("ComentariosSocio")
    public String userComments;
    @JsonProperty("ComentariosClub")
    public String clubComments;
    @JsonProperty("Productos")
    public List<OrderUserProduct> products;
    /**
     * Not tied to a JSON key by annotation; it travels in the parcel as an int and is passed to
     * Utils.getPriceValue in getText2.
     */
    public boolean allowDecimal;

    public OrderUser() {

    }

    public OrderUser(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android finds this static field by name to recreate instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public OrderUser createFromParcel(Parcel in) {
            return new OrderUser(in);
        }

        @Override
        public OrderUser[] newArray(int size) {
            return new OrderUser[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(status);
        dest.writeString(number);
        dest.writeString(total);
        dest.writeString(deliveryDate);
        dest.writeString(userComments);
        dest.writeString(clubComments);
        // purchaseDate travels after the comments though declared second; readFromParcel reads it
        // at that same position.
        dest.writeString(purchaseDate);
        dest.writeTypedList(products);
        // The flag is written as 1 or 0, and readFromParcel treats only 1 as true.
        dest.writeInt(allowDecimal ? 1 : 0);

    }

    private void readFromParcel(Parcel in) {
        id = in.readString();
        status = in.readString();
        number = in.readString();
        total = in.readString();
        deliveryDate = in.readString();
        userComments = in.readString();
        clubComments = in.readString();
        purchaseDate = in.readString();
        // A fresh list is created first because readTypedList fills an existing list rather than
        // returning one.
        products = new ArrayList<OrderUserProduct>();
        in.readTypedList(products, OrderUserProduct.CREATOR);
        allowDecimal = in.readInt()==1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * String conversion of an order yields only its raw status, or null when status is null.
     */
    public String toString() {
        return status;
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

    @Override
    public int getListCellType() {
        // Cell type 0 is fixed; setListCellType above ignores its argument.
        return 0;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getText1() {
        return status;
    }

    @Override
    public String getText2() {
        // Joins the total caption, " $" and the total as formatted by Utils.getPriceValue with
        // allowDecimal, so the result reads like caption, space, dollar sign, then the formatted
        // amount.
        return Utils.getResourceStringContext(R.string.total,"Total")+" $"+ Utils.getPriceValue(total, allowDecimal);
    }

    @Override
    public String getText3() {
        return null;
    }

    @Override
    public String getText4() {
        String userCommentsTxt = Utils.getResourceStringContext(R.string.user_comments,"User comments:");
        String clubCommentsTxt = Utils.getResourceStringContext(R.string.club_comments,"Club comments:");
        // Each caption is joined directly to its comment and each part ends in a newline, giving
        // two lines plus a trailing break; a null comment is concatenated as the word null.
        return userCommentsTxt+userComments+"\n"+clubCommentsTxt+clubComments+"\n";
    }

    @Override
    public void setListableAvailable(boolean available) {

    }

    @Override
    public void setText3(String priceText) {

    }

    @Override
    public String getTag() {
        // The caption is joined to number with no separator of its own, so any space between them
        // must come from the caption text.
        return Utils.getResourceStringContext(R.string.order,"Order ")+number;
    }

    @Override
    public void setButton2Text(String button2Text) {

    }
}
