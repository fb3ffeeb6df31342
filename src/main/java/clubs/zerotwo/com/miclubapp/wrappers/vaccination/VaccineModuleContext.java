/*
 * Keeps shared vaccination state in one process-wide object: the user record, the configuration, a
 * catalogue dose and the user's matching dose record. Callers get it through getInstance and read
 * what an earlier caller stored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

public class VaccineModuleContext {
    private static VaccineModuleContext instance;

    private ClubVaccineUserInformation userInformation;
    private ClubVaccineConfiguration vaccineConfig;
    private ClubVaccineDose vaccineDose;
    private ClubVaccineUserDose doseUserInfo;

    public ClubVaccineUserInformation getUserInformation() {
        return userInformation;
    }

    public void setUserInformation(ClubVaccineUserInformation userInformation) {
        this.userInformation = userInformation;
    }

    public ClubVaccineConfiguration getVaccineConfig() {
        return vaccineConfig;
    }

    public ClubVaccineDose getDoseToFill() {
        return vaccineDose;
    }

    public ClubVaccineUserDose getDoseInfoUserFill() {
        return doseUserInfo;
    }

    /**
     * Replaces all four references at once so the dose, its user record, the configuration and the
     * user stay consistent. The single-field setters change one reference and keep the rest.
     */
    public void setVaccineDose(ClubVaccineConfiguration vaccineCf, ClubVaccineDose dose, ClubVaccineUserDose doseInfo,
                               ClubVaccineUserInformation userInfo) {
        this.vaccineConfig = vaccineCf;
        this.vaccineDose = dose;
        this.doseUserInfo = doseInfo;
        this.userInformation = userInfo;
    }

    public void setVaccineConfig(ClubVaccineConfiguration vaccineConfig) {
        this.vaccineConfig = vaccineConfig;
    }

    protected VaccineModuleContext() {

    }

    /**
     * Creates the instance on the first call. Later calls return that same object, so stored
     * values persist until they are overwritten.
     */
    public static VaccineModuleContext getInstance() {
        if (instance == null) {
            instance = new VaccineModuleContext();
        }
        return instance;
    }
}
