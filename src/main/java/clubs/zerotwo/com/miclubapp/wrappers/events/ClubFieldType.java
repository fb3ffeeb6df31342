/*
 * Defines the form field types and the text code each one has in server data, several of them in
 * Spanish, such as TITULO. toString returns the code, and equalsIgnoreCase compares a field's type
 * string with it regardless of letter case.
 */
package clubs.zerotwo.com.miclubapp.wrappers.events;

public enum ClubFieldType {
    TEXT("TEXT"),
    TEXTAREA("TEXTAREA"),
    CHECKBOX("CHECKBOX"),
    SELECT("SELECT"),
    RADIO("RADIO"),
    NUMBER("NUMBER"),
    DATE("DATE"),
    TIME("TIME"),
    TITLE("TITULO"),
    RATING("RATING"),
    EMAIL("EMAIL"),
    IMAGE("IMAGEN"),
    IMAGEFILE("IMAGENARCHIVO"),
    MEMBERUNIQUESELECTION("SOCIOUNICO"),
    OUTERSELECT("OUTERSELECT");

    private String stringValue;

    ClubFieldType(String s) {
        this.stringValue = s;
    }

    @Override
    public String toString() {
        return stringValue;
    }

    public boolean equalsIgnoreCase(String value) {
        return stringValue.equalsIgnoreCase(value);
    }
}
