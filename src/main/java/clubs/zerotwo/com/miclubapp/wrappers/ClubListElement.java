package clubs.zerotwo.com.miclubapp.wrappers;

/**
 * A plain text row of a sectioned list, built locally (for example a section header): the text is
 * the first line and the cell type is set by the caller.
 */
public class ClubListElement implements ClubListable {

    /**
     * Shown by getText1. Null in subclasses that build their lines from their own fields.
     */
    public String text;

    /**
     * A ClubListableType value; CELL until setListCellType is called.
     */
    public int listCellType = ClubListableType.CELL.getIntValue();

    public ClubListElement(String text) {
        this.text = text;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getText1() {
        return text;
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
     * Text3 and the second button text are always null here, so these setters do nothing.
     */
    @Override
    public void setText3(String text) {
    }

    @Override
    public void setButton2Text(String text) {
    }

    @Override
    public int getListCellType() {
        return listCellType;
    }

    @Override
    public void setListCellType(int type) {
        // Keeps the given value, so a locally built row can be turned into a HEADER. Classes that
        // fix their cell type ignore this setter.
        this.listCellType = type;
    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public boolean isListableAvailable() {
        // Always false. setListableAvailable ignores its value, so the flag never changes.
        return false;
    }

    @Override
    public void setListableAvailable(boolean available) {
    }

}
