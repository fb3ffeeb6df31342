package clubs.zerotwo.com.miclubapp.employees.wrappers.schedule;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One hour of the employee's schedule, shown as a list cell whose two buttons depend on it: mark
 * as present, and the second action.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubScheduleHour implements ClubListable {

    /**
     * Shown as the cell's first text exactly as sent.
     */
    @JsonProperty("Hora")
    public String hour;

    @JsonProperty("Nombre")
    public String name;

    /**
     * "S" when the hour can be marked as present; use isAllowIsPresentButton().
     */
    @JsonProperty("PermiteMarcarPresente")
    public String allowIsPresent;

    /**
     * "S" when the second action is available; use isActionListableAvailable().
     */
    @JsonProperty("PermiteAccion")
    public String allowAction;

    /**
     * Only "S", in either case, shows the present button.
     */
    public boolean isAllowIsPresentButton() {
        return "S".equalsIgnoreCase(allowIsPresent);
    }

    /**
     * Only "S", in either case, shows the second button.
     */
    public boolean isActionListableAvailable() {
        return "S".equalsIgnoreCase(allowAction);
    }

    /**
     * Only the first text (hour) and the second (name) carry data; the image, the other texts, the
     * tag and the button texts are always null.
     */
    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getText1() {
        return hour;
    }

    @Override
    public String getText2() {
        return name;
    }

    @Override
    public String getText3() {
        return null;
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
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public String getReservedText() {
        return null;
    }

    /**
     * Ignored: the third text stays null.
     */
    @Override
    public void setText3(String text) {
    }

    @Override
    public void setButton2Text(String text) {
    }

    /**
     * Always a plain cell; setListCellType changes nothing.
     */
    @Override
    public int getListCellType() {
        return ClubListableType.CELL.getIntValue();
    }

    @Override
    public void setListCellType(int type) {
    }

    /**
     * The list's second button never shows; the two buttons of an hour follow
     * isAllowIsPresentButton and isActionListableAvailable.
     */
    @Override
    public boolean isButton2Available() {
        return false;
    }

    /**
     * Always false, whatever setListableAvailable is given.
     */
    @Override
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListableAvailable(boolean available) {
    }

}
