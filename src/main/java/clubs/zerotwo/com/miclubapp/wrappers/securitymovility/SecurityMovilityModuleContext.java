package clubs.zerotwo.com.miclubapp.wrappers.securitymovility;

/**
 * Process-wide holder for the road safety module: the configuration the home loaded and the car
 * the member chose, read by the register and form screens.
 */
public class SecurityMovilityModuleContext {

    private static SecurityMovilityModuleContext instance;

    private ClubSecurityMovilityConfig config;
    private ClubSecurityCar carSelected;

    protected SecurityMovilityModuleContext() {
    }

    /**
     * Created lazily without locking. Two threads calling at once could each create an instance,
     * so use it from a single thread.
     */
    public static SecurityMovilityModuleContext getInstance() {
        if (instance == null) {
            instance = new SecurityMovilityModuleContext();
        }
        return instance;
    }

    public ClubSecurityMovilityConfig getConfig() {
        return config;
    }

    public void setConfig(ClubSecurityMovilityConfig config) {
        this.config = config;
    }

    public ClubSecurityCar getCarSelected() {
        return carSelected;
    }

    /**
     * The value lasts until it is replaced or the process ends, because it lives in a static
     * instance.
     */
    public void setCarSelected(ClubSecurityCar carSelected) {
        this.carSelected = carSelected;
    }
}
