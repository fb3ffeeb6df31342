package clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc;

/**
 * Process-wide singleton carrying the acknowledgement category chosen on the module's home to the
 * screen it opens (create one, or the category's received ones).
 */
public class AcknowledgeContext {

    private static AcknowledgeContext instance = null;

    /**
     * Null until a category is chosen.
     */
    private ClubAcknowledgeCategory mCategory;

    /**
     * Created on first use. The category stays until it is replaced, so a screen opened later sees
     * the last choice.
     */
    public static AcknowledgeContext getInstance() {
        if (instance == null) {
            instance = new AcknowledgeContext();
        }
        return instance;
    }

    public ClubAcknowledgeCategory getmCategory() {
        return mCategory;
    }

    public void setmCategory(ClubAcknowledgeCategory category) {
        mCategory = category;
    }
}
