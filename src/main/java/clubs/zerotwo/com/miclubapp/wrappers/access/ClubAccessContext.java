package clubs.zerotwo.com.miclubapp.wrappers.access;

/**
 * The access parameters the access menus loaded last (ClubAccessBaseFragment), kept for the access
 * screens they open (ClubAccessActivity.mAccessContext); null until a menu has loaded them.
 */
public class ClubAccessContext {

    /**
     * Created eagerly, so getInstance never returns null. Only mAccessParameters may be null.
     */
    private static final ClubAccessContext instance = new ClubAccessContext();

    public ClubAccessParameters mAccessParameters;

    public static ClubAccessContext getInstance() {
        return instance;
    }
}
