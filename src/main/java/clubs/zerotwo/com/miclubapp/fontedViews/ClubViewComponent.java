package clubs.zerotwo.com.miclubapp.fontedViews;

/**
 * A view that paints itself with the club's colour. The screens pass the colour down their whole
 * view tree (ClubBaseFragment.setColor, Utils.setColor).
 */
public interface ClubViewComponent {

    /**
     * The club colour as the server sends it ("#RRGGBB"); null or unreadable while the club's
     * parameters are not loaded.
     */
    void setClubColor(String color);
}
