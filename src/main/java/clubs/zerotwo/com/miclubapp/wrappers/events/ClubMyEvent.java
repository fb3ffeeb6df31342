/*
 * Represents an event the user has registered for, read from JSON: its title, online-payment flag,
 * transaction date and message, a QR string and a list of ClubMyEventField rows. It moves between
 * components as a Parcelable, and writeToParcel and readFromParcel must keep the same order. In
 * lists it shows the title, a localized pay-date line and the transaction message.
 * isListableAvailable reports false, whereas ClubEvents and ClubFilePersonalDocument report true.
 */
package clubs.zerotwo.com.miclubapp.wrappers.events;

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
public class ClubMyEvent implements Parcelable, ClubListable {
    public static final Creator CREATOR = new Creator() {
        @Override
        public ClubMyEvent createFromParcel(Parcel in) {
            return new ClubMyEvent(in);
        }

        @Override
        public ClubMyEvent[] newArray(int size) {
            return new ClubMyEvent[size];
        }
    };
    @JsonProperty("IDEvento")
    public String idEvent;

    @JsonProperty("Evento")
    public String title;

    @JsonProperty("PagadaOnline")
    public String isPayOnline;

    @JsonProperty("FechaTransaccion")
    public String datePay;

    @JsonProperty("MensajeTransaccion")
    public String messagePay;
    @JsonProperty("Datos")
    public List<ClubMyEventField> data;

    /**
     * Written after messagePay and before the data list, and read back in that same order.
     */
    @JsonProperty("QR")
    public String QR;
    public ClubMyEvent() {

    }

    public ClubMyEvent(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The data list goes last; readFromParcel reads it last, after QR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idEvent);
        dest.writeString(title);
        dest.writeString(isPayOnline);
        dest.writeString(datePay);
        dest.writeString(messagePay);
        dest.writeString(QR);
        dest.writeTypedList(data);
    }

    private void readFromParcel(Parcel in) {
        idEvent = in.readString();
        title = in.readString();
        isPayOnline = in.readString();
        datePay = in.readString();
        messagePay = in.readString();
        QR = in.readString();
        // A new list is needed for readTypedList to fill; a null list written earlier comes back
        // empty.
        data = new ArrayList<>();
        in.readTypedList(data, ClubMyEventField.CREATOR);
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getText1() {
        return title;
    }

    @Override
    public String getText2() {
        // The fallback prefix ends with a space, so datePay X gives "Pay date: X".
        return Utils.getResourceStringContext(R.string.event_pay_date, "Pay date: ") + datePay;
    }

    @Override
    public String getText3() {
        return messagePay;
    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void setText3(String text) {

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
        // Fixed at false, and setListableAvailable does not change it.
        return false;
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
