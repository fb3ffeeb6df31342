/*
 * Describes a school exit authorization that lets a named person take a student out between two
 * dates, filled from JSON and passed between Android components as a Parcelable. In a ClubListable
 * list it shows the student's photo and name, then labelled lines for the authorized person, the
 * start date and the end date. The labels come from string resources, with English text as the
 * fallback. getJsonFormat builds a small JSON object holding only the person's document number and
 * name, with the document written as a number or as a string depending on its content.
 */
package clubs.zerotwo.com.miclubapp.wrappers.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SchoolAuth implements Parcelable, ClubListable {

    @JsonProperty("IDAutorizacionSalida")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("NumeroDocumento")
    public String document;

    @JsonProperty("FechaInicio")
    public String initDate;

    @JsonProperty("FechaFin")
    public String endDate;

    @JsonProperty("IDEstudiante")
    public String idStudent;

    @JsonProperty("NombreEstudiante")
    public String studentName;

    @JsonProperty("Foto")
    public String photo;

    @JsonProperty("Dias")
    public List<String> days;

    public SchoolAuth() {
    }

    /**
     * Sets only the two fields getJsonFormat writes; all others stay null.
     */
    public SchoolAuth(String name, String document) {
        this.name = name;
        this.document = document;
    }

    public SchoolAuth(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SchoolAuth createFromParcel(Parcel source) {
            return new SchoolAuth(source);
        }

        public SchoolAuth[] newArray(int size) {
            return new SchoolAuth[size];
        }
    };

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(document);
        dest.writeString(initDate);
        dest.writeString(endDate);
        dest.writeString(idStudent);
        dest.writeString(studentName);
        dest.writeString(photo);
        // readFromParcel must read this list last, matching its position here.
        dest.writeStringList(days);
    }

    private void readFromParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        document = in.readString();
        initDate = in.readString();
        endDate = in.readString();
        idStudent = in.readString();
        studentName = in.readString();
        photo = in.readString();
        // readStringList fills a list that already exists, so a new empty list is made first.
        days = new ArrayList<>();
        in.readStringList(days);
    }

    @Override
    public String getImage() {
        return photo;
    }

    @Override
    public String getText1() {
        return studentName;
    }

    @Override
    public String getText2() {
        // Plain string joining, so a null name shows as the text "null" after the label.
        return Utils.getResourceStringContext(R.string.auth_to_name_of, "Authorization in the name of: ") +
                name;
    }

    @Override
    public String getText3() {
        return Utils.getResourceStringContext(R.string.auth_init_date, "Init date: ") + initDate;
    }

    @Override
    public void setText3(String text3) {

    }

    @Override
    public String getText4() {
        return Utils.getResourceStringContext(R.string.auth_end_date, "End date: ") + endDate;
    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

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
     * Always false, and the setter above stores nothing, so these rows always report themselves as
     * not available.
     */
    @Override
    public boolean isListableAvailable() {
        return false;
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

    public String getJsonFormat(){
        // escape backslashes and quotes so the name stays inside its JSON string
        String escapedName = name == null ? null : name.replace("\\", "\\\\").replace("\"", "\\\"");
        // The document goes through documentJsonValue instead of being quoted here. Example:
        // document 12345 and name Ana "B" give {"NumeroDocumento":12345, "Nombre":"Ana \"B\""},
        // while a null name is written as "null" inside the quotes.
        return"{\"NumeroDocumento\":" + documentJsonValue(document) + ", \"Nombre\":\"" + escapedName + "\"}";
    }

    /**
     * Plain integers or decimals go out as JSON numbers and null as bare null; anything else is
     * quoted and escaped. Example: 12345 stays 12345, but A-12 becomes "A-12". Values with leading
     * zeros, as in 0123, or more digits than a double keeps are quoted too.
     */
    private static String documentJsonValue(String value) {
        // compareTo ignores scale, so "1.50" against the double 1.5 counts as equal and is left
        // bare. "12345678901234567890" parses to a double that comes back as 12345678901234567000,
        // which differs, so that value is quoted.
        if (value == null || (value.matches("-?(0|[1-9]\\d*)(\\.\\d+)?")
                && new BigDecimal(value).compareTo(BigDecimal.valueOf(Double.parseDouble(value))) == 0))
            return value;
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of
        // each quote is not doubled again.
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

}
