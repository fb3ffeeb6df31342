package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A product line of a member's delivery order (Productos). Parcelable because OrderUser parcels
 * its products.
 * The app reads no field of it yet, so no key is mapped (unknown keys are skipped) and the parcel
 * carries nothing but the object itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderUserProduct implements Parcelable {

    /**
     * No-argument constructor for Jackson, which maps no key here.
     */
    public OrderUserProduct() {
    }

    /**
     * Reads nothing, to match writeToParcel. A field added later must be written and read in the
     * same order.
     */
    public OrderUserProduct(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets OrderUser rebuild its product list; each product comes back as a fresh, empty object.
     */
    public static final Creator<OrderUserProduct> CREATOR = new Creator<OrderUserProduct>() {
        @Override
        public OrderUserProduct createFromParcel(Parcel in) {
            return new OrderUserProduct(in);
        }

        @Override
        public OrderUserProduct[] newArray(int size) {
            return new OrderUserProduct[size];
        }
    };
}
