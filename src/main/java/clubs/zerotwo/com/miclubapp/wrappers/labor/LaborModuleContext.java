/*
 * Keeps a single instance, created lazily, that holds two references which callers set and read.
 * Nothing is loaded or copied here, so each getter returns null until its setter has been called.
 */
package clubs.zerotwo.com.miclubapp.wrappers.labor;

/**
 * What the labour screens share: the labour configuration the menu loads and the request picked
 * for approval.
 */
public class LaborModuleContext {

    private static LaborModuleContext instance;

    private ClubLaborConfiguration laborConfiguration;
    private VacationAppovalRequest currentVacationRequest;

    public static LaborModuleContext getInstance() {
        if (instance == null) instance = new LaborModuleContext();
        return instance;
    }

    public ClubLaborConfiguration getLaborConfiguration() {
        return laborConfiguration;
    }

    public void setLaborConfiguration(ClubLaborConfiguration laborConfiguration) {
        this.laborConfiguration = laborConfiguration;
    }

    public void setCurrentVacationRequest(VacationAppovalRequest request) {
        currentVacationRequest = request;
    }

    /**
     * Returns the request last passed to setCurrentVacationRequest, or null if none has been set.
     */
    public VacationAppovalRequest getToApprovalCurrentPermisson() {
        return currentVacationRequest;
    }
}
