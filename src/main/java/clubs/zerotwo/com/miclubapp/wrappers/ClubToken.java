package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of the gettoken answer: the token text and how many seconds it stays valid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubToken {

    @JsonProperty("Token")
    public String token;

    /**
     * A primitive, so a missing Vigencia key reads as 0, not null.
     */
    @JsonProperty("Vigencia")
    public long validSeconds;

}
