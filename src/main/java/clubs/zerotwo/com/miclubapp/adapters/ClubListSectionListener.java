package clubs.zerotwo.com.miclubapp.adapters;

/**
 * Clicks on the parts of a list row, each given with the row's position.
 */
public interface ClubListSectionListener {

    /**
     * ClubListSectionsAdapter fires this from button1. It fires onClickCellParent from the text
     * block.
     */
    public void onClickCell(int position);

    public void onClickCellImageParent(int position);

    public void onClickCellButton2(int position);

    public void onClickCellParent(int position);
}
