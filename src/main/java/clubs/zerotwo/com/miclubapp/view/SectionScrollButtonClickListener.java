package clubs.zerotwo.com.miclubapp.view;

/**
 * Told which section button of a SectionScrollView was tapped.
 */
public interface SectionScrollButtonClickListener {

    /**
     * The index is the section's position in the list the view was filled with.
     */
    void onSectionButtonClicked(int index);
}
