package clubs.zerotwo.com.miclubapp.wrappers.billing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One extra line of a billing cell (Campos), drawn as text in its own colour.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubBillingField {

    @JsonProperty("Texto")
    public String text;

    /**
     * The colour as text from the server. It must be parsed before drawing.
     */
    @JsonProperty("Color")
    public String color;
}
