package clubs.zerotwo.com.miclubapp.wrappers.advertising;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One ad: its image and the link opened when it is tapped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAdv {

    /**
     * The image shown for the ad. A tap opens url instead.
     */
    @JsonProperty("Foto")
    public String photo;

    /**
     * May come without a scheme; AdsManager then prefixes "http://".
     */
    @JsonProperty("Url")
    public String url;

}
