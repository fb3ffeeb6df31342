package clubs.zerotwo.com.miclubapp.wrappers;

/**
 * An element the generic list adapters can show: an image, up to four text lines, a tag, a second
 * button and a cell type (a ClubListableType value).
 */
public interface ClubListable {

    public String getImage();

    public String getText1();

    public String getText2();

    public String getText3();

    public String getText4();

    public String getTag();

    public String getTextButton2Text();

    public String getAvalaibleText();

    public String getReservedText();

    /**
     * Implementations may ignore these setters, so a getter need not return what was set.
     */
    public void setText3(String text);

    public void setButton2Text(String text);

    /**
     * Returns a ClubListableType int, not the enum, so callers compare it with equals(int) or
     * getIntValue.
     */
    public int getListCellType();

    public void setListCellType(int type);

    public boolean isButton2Available();

    public boolean isListableAvailable();

    public void setListableAvailable(boolean available);

}
