package clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf;

/**
 * The club, course and tee codes of the member's last handicap calculation, which ClubContext
 * rebuilds from its stored values so the handicap card can calculate again without asking. Not a
 * server answer.
 */
public class DataCalculateHandicap {
    /**
     * Codes as the federation answers give them: club, course (field) and tee (brand).
     */
    public String idClub;
    public String idField;
    public String idBrand;
}
