/*
 * Caddie option that Jackson reads from server JSON, ignoring unknown keys. It can also be passed
 * between Android components as a Parcelable and shown as formatted HTML text. writeToParcel and
 * readFromParcel must handle the same fields in the same order, because a Parcel is read back by
 * position.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceCaddie implements Parcelable {
    @JsonProperty("IDCaddie")
    public String id;
    @JsonProperty("Nombre")
    public String name;
    @JsonProperty("Categoria")
    public String category;
    @JsonProperty("IDCategoria")
    public String idCategory;
    @JsonProperty("Disponible")
    public String avalaible;
    @JsonProperty("Precio")
    public String value;
    @JsonProperty("Texto")
    public String text;

    /**
     * No-argument constructor that Jackson uses to create the object before it fills the annotated
     * fields.
     */
    public ServiceCaddie() {

    }

    public ServiceCaddie(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match readFromParcel exactly; a new field has to be added at
        // the same position in both.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(idCategory);
        dest.writeString(value);
        dest.writeString(text);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ServiceCaddie createFromParcel(Parcel in) {
            return new ServiceCaddie(in);
        }

        public ServiceCaddie[] newArray(int size) {
            return new ServiceCaddie[size];
        }
    };

    private void readFromParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        category = in.readString();
        idCategory = in.readString();
        value = in.readString();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns only the name, so anything that prints this object shows the caddie's name, or null
     * when no name is set.
     */
    @Override
    public String toString() {
        return name;
    }

    public CharSequence getCaddieFormatText(Context context, boolean decimal) {
        // Builds HTML with localized labels for name, category and price; the price is formatted
        // by Utils.getPriceValue using the decimal flag and shown in parentheses after a dollar
        // sign, with the free text last.
        return Html.fromHtml("<br><b>" + context.getString(R.string.caddie_name) + "</b>" + name + "</br><br><b>" + context.getString(R.string.caddie_category) + "</b>" + category + "</br><br><b>" + context.getString(R.string.price) + "</b>($" + Utils.getPriceValue(value, decimal) + ")</br><br>" + text + "</br>");
    }
}
