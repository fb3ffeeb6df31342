/*
 * Models one club event read from JSON, together with its form fields and accepted payment types,
 * and passes it between Android components as a Parcelable. For lists it puts the photo, hour,
 * title, introduction and a localized place line into the ClubListable slots, and returns tagName,
 * set by app code, as the tag. isAllowInscription and isAllowPay read the S/N flags for app
 * registration and payment. getValuesForm joins every field's getDataPost object into the JSON
 * array that is sent with a registration.
 */
package clubs.zerotwo.com.miclubapp.wrappers.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)

public class ClubEvents implements ClubListable, Parcelable {
    /**
     * Uses the raw Creator type; createFromParcel hands the parcel to the constructor, which reads
     * the members in the order writeToParcel wrote them.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ClubEvents createFromParcel(Parcel in) {
            return new ClubEvents(in);
        }

        @Override
        public ClubEvents[] newArray(int size) {
            return new ClubEvents[size];
        }
    };
    @JsonProperty("IDSeccionEvento")
    public String idSection;
    @JsonProperty("IDEvento")
    public String idEvent;
    @JsonProperty("Titular")
    public String title;
    @JsonProperty("Introduccion")
    public String introduction;
    @JsonProperty("Cuerpo")
    public String body;
    @JsonProperty("Fecha")
    public String date;
    @JsonProperty("Hora")
    public String hour;
    @JsonProperty("Foto")
    public String picture1;
    @JsonProperty("Foto2")
    public String picture2;
    @JsonProperty("Lugar")
    public String place;
    /**
     * Use the method
     * isAllowInscription()
     */
    @JsonProperty("InscripcionApp")
    public String allowInscription;
    @JsonProperty("PagoReserva")
    public String allowPay;
    @JsonProperty("MensajePagoInscripcion")
    public String messagePayInscription;
    @JsonProperty("Valor")
    public String price;
    @JsonProperty("EmailContacto")
    public String email;
    @JsonProperty("CuerpoEmail")
    public String emailBody;
    @JsonProperty("FechaFinEvento")
    public String endDate;

    @JsonProperty("CampoFormulario")
    public List<ClubField> fields;
    @JsonProperty("TipoPago")
    public List<PayType> payTypes;

    /**
     * Has no Spanish JSON key; getTag returns it as the list tag.
     */
    public String tagName;


    public ClubEvents() {

    }

    public ClubEvents(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is a contract with readFromParcel: a new member must go at the
     * same position in both methods, or every later value is read into the wrong member.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idSection);
        dest.writeString(idEvent);
        dest.writeString(title);
        dest.writeString(introduction);
        dest.writeString(body);
        dest.writeString(date);
        dest.writeString(picture1);
        dest.writeString(picture2);
        dest.writeString(tagName);
        dest.writeString(price);
        dest.writeString(email);
        dest.writeString(place);
        dest.writeString(allowInscription);
        dest.writeString(messagePayInscription);
        dest.writeString(allowPay);
        dest.writeTypedList(fields);
        dest.writeTypedList(payTypes);
        dest.writeString(endDate);
    }

    private void readFromParcel(Parcel in) {
        idSection = in.readString();
        idEvent = in.readString();
        title = in.readString();
        introduction = in.readString();
        body = in.readString();
        date = in.readString();
        picture1 = in.readString();
        picture2 = in.readString();
        tagName = in.readString();
        price = in.readString();
        email = in.readString();
        place = in.readString();
        allowInscription = in.readString();
        messagePayInscription = in.readString();
        allowPay = in.readString();
        // Each list is created before readTypedList fills it. A null list written by
        // writeTypedList comes back as an empty list, not null.
        fields = new ArrayList<>();
        in.readTypedList(fields, ClubField.CREATOR);
        payTypes = new ArrayList<>();
        in.readTypedList(payTypes, PayType.CREATOR);
        endDate = in.readString();
    }

    @Override
    public String getImage() {
        return picture1;
    }

    @Override
    public String getText1() {
        return hour;
    }

    @Override
    public String getText2() {
        return title;
    }

    @Override
    public String getText3() {
        return introduction;
    }

    @Override
    public String getText4() {
        // Localized label, falling back to "Place", then a colon and the place; for example, place
        // "Salon" gives "Place:Salon" when the fallback is used.
        return Utils.getResourceStringContext(R.string.place, "Place") + ":" + place;
    }

    @Override
    public String getTag() {
        return tagName;
    }

    @Override
    public void setText3(String text) {
        // The only ClubListable setter in this class that changes state; it replaces the text
        // shown on the third line.
        introduction = text;
    }

    public boolean isAllowInscription() {
        // Null or empty means not allowed, and only "S" in any letter case allows; "N" or any
        // other text gives false.
        if (TextUtils.isEmpty(allowInscription)) return false;
        return allowInscription.equalsIgnoreCase("S");
    }

    public boolean isAllowPay() {
        if (TextUtils.isEmpty(allowPay)) return false;
        return allowPay.equalsIgnoreCase("S");
    }

    /**
     * The result is a JSON array text built by concatenation. Because the check compares the text
     * with "[", commas go only between items. Two fields give [{...},{...}], and both a null list
     * and an empty list give "[]".
     */
    public String getValuesForm() {
        if (fields == null) {
            return "[]";
        }
        String value = "[";
        for (ClubField f : fields) {
            if (!value.equals("[")) {
                value += ",";
            }
            value += f.getDataPost();
        }
        value += "]";
        return value;
    }

    @Override
    public int getListCellType() {
        return 0;
    }

    @Override
    public void setListCellType(int listCellType) {

    }

    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {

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
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public void setButton2Text(String text) {

    }
}
