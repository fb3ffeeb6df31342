/*
 * Describes one payment option offered to the user, filled from JSON and passed between Android
 * components as a Parcelable. As a ClubListable it shows its name as the main text, its image, and
 * no other text. Yes/no settings arrive as strings, and the is… and deleteOnCancel methods turn
 * them into booleans, with "S" in any case counted as yes.
 */
package clubs.zerotwo.com.miclubapp.wrappers.pay;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayType implements ClubListable, Parcelable {

    @JsonProperty("FormaPago")
    public String payType;

    @JsonProperty("ConRespuesta")
    public String withReponse;

    @JsonAlias({"IDTipoPago"})
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("PasarelaPago")
    public String paymentGateway;

    @JsonProperty("Action")
    public String action;

    @JsonProperty("Imagen")
    public String image;

    @JsonProperty("PaGoCredibanco")
    public String typePaGoCredibanco;

    @JsonProperty("Talonera")
    public String typeTicketPay;

    public PayType() {
    }

    /**
     * Restores the fields in the exact order writeToParcel wrote them.
     */
    public PayType(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match readFromParcel one for one; a field added to one
        // method must go in the same position in the other, or every later field is read into the
        // wrong member.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(paymentGateway);
        dest.writeString(action);
        dest.writeString(payType);
        dest.writeString(withReponse);
        dest.writeString(image);
        dest.writeString(typePaGoCredibanco);
        dest.writeString(typeTicketPay);
    }

    private void readFromParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        paymentGateway = in.readString();
        action = in.readString();
        payType = in.readString();
        withReponse = in.readString();
        image = in.readString();
        typePaGoCredibanco = in.readString();
        typeTicketPay= in.readString();

    }

    /**
     * Android looks this field up by the name CREATOR to rebuild PayType objects from a Parcel.
     */
    public final static Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public PayType createFromParcel(Parcel source) {
            return new PayType(source);
        }

        @Override
        public PayType[] newArray(int size) {
            return new PayType[size];
        }
    };

    /**
     * True unless withReponse is "S" in either case: null, empty or "N" give true, while "s" gives
     * false.
     */
    public boolean deleteOnCancel() {
        if (TextUtils.isEmpty(withReponse))
            return true;
        else
            return !withReponse.equalsIgnoreCase("S");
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
    public void setText3(String text3) {

    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    /**
     * Reports the second button as available even though its text is null.
     */
    @Override
    public boolean isButton2Available() {
        return true;
    }

    @Override
    public void setButton2Text(String text) {

    }

    @Override
    public void setListableAvailable(boolean available) {

    }

    /**
     * Always true, and the setter below stores nothing, so this item cannot be marked unavailable.
     */
    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public int getListCellType() {
        return 0;
    }

    @Override
    public void setListCellType(int listCellType) {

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
    public String getTag() {
        return null;
    }

    /**
     * Null or empty gives false; otherwise only "S" in either case counts as a PaGo payment.
     */
    public boolean isPaGoTypePay() {
        if (TextUtils.isEmpty(typePaGoCredibanco))
            return false;
        else
            return typePaGoCredibanco.equalsIgnoreCase("S");
    }

    /**
     * Same rule as isPaGoTypePay, applied to the Talonera flag.
     */
    public boolean isTicketTypePay() {
        if (TextUtils.isEmpty(typeTicketPay))
            return false;
        else
            return typeTicketPay.equalsIgnoreCase("S");
    }
}
