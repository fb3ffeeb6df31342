/*
 * Member that a ticket book can be assigned to or used by, mapped from JSON by Jackson and shown
 * in generic lists through ClubListable. Only getText1 and getText2 return data, the name and the
 * date. Every other ClubListable getter returns null, false or zero, and every setter ignores its
 * argument.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservationtickets;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubTicketMember implements ClubListable {
    /**
     * Fixed id values offered to callers; nothing in this class compares against them.
     */
    public static final String ID_FOR_ALL = "ID_FOR_ALL";
    public static final String ID_FOR_ME = "ID_FOR_ME";

    @JsonProperty("IDSocio")
    public String id;
    @JsonProperty("Socio")
    public String name;
    @JsonProperty("Fecha")
    public String date;

    /**
     * Builds a member without a date, so getText2 returns null for it.
     */
    public ClubTicketMember(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public ClubTicketMember() {

    }

    /**
     * Selection flag kept on the object; getJsonForm leaves it out of the JSON text.
     */
    public boolean isselected = false;

    @Override
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public String getText1() {
        return name;
    }

    @Override
    public String getText2() {
        return date;
    }

    @Override
    public String getText3() {
        return null;
    }

    public String getJsonForm() {
        // Writes id and name under the same keys Jackson reads them from, placed between quotes as
        // they are.
        return "{ \"IDSocio\":\"" + id + "\",\"Socio\":\"" + name + "\"}";
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public void setListableAvailable(boolean available) {

    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void setText3(String s) {

    }

    @Override
    public void setButton2Text(String s) {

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
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public int getListCellType() {
        return 0;
    }

    @Override
    public void setListCellType(int listCellType) {

    }

    @Override
    public boolean isButton2Available() {
        return false;
    }


}
