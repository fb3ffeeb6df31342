package clubs.zerotwo.com.miclubapp.fontedViews.style;

/**
 * How the club colour is laid on the app's own views (ClubConstants.STYLE_APP): what the panels
 * and bars are filled with, and what their texts and icons are drawn in.
 */
public abstract class ClubStyle {

    /**
     * Fill of the club's panels and bars (ClubRelativeLayout).
     */
    public abstract int getBackgroundColor(String clubColor);

    /**
     * Colour of the texts and icons drawn on those panels (TextViewSFUIDisplayThin, ClubImage).
     */
    public abstract int getForegroundColor(String clubColor);
}
