package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One promo image of the splash screen (ClubInformation's "Banner" list).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSplashApp {

    /**
     * Image URL; empty or null means no image is loaded.
     */
    @JsonProperty("Foto")
    public String photo;

}
