/*
 * Maps one bag history entry from JSON and exposes it through ClubListable so a generic list can
 * show it. Only three slots carry data: text1 is the date, text2 the hour and text3 the text. The
 * other getters return null, false or 0, and every setter ignores its argument. description and id
 * are filled from JSON but are not exposed through the interface.
 */
package clubs.zerotwo.com.miclubapp.wrappers.bags;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BagHistory implements ClubListable {
    @JsonProperty("Fecha")
    public String date;

    @JsonProperty("Hora")
    public String hour;

    @JsonProperty("Texto")
    public String text;

    @JsonProperty("Descripcion")
    public String description;

    @JsonProperty("IDTalega")
    public String id;


    /**
     * Null here, as in the other unused getters, means the list cell gets no value for that slot.
     */
    @Override
    public String getReservedText() {
        return null;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getText1() {
        return date;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    /**
     * Does nothing, so the button text stays null whatever the caller sets.
     */
    @Override
    public void setButton2Text(String button2Text) {

    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public String getText2() {
        return hour;
    }

    @Override
    public String getText3() {
        return text;
    }

    @Override
    public void setText3(String setText3) {

    }

    /**
     * Always false, and setListableAvailable cannot change it.
     */
    @Override
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListableAvailable(boolean avalaible) {

    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public String getText4() {
        return null;
    }

    /**
     * Always cell type 0, and setListCellType ignores its argument.
     */
    @Override
    public int getListCellType() {
        return 0;
    }

    @Override
    public void setListCellType(int setListCellType) {

    }
}
