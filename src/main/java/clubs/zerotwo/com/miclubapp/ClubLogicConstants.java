/*
 * Fixed service endpoint address and a club identifier kept as a string rather than a number.
 */
package clubs.zerotwo.com.miclubapp;

public class ClubLogicConstants {
    public static final String ROOT_URL = "https://www.members-portal.example/services/club.php";
    public static final String ID_CLUB = "84";
}
