/*
 * Holds the guest configuration read from JSON: advertising info and the list of form fields to
 * render. Unknown keys are ignored, and absent ones leave their field null.
 */
package clubs.zerotwo.com.miclubapp.wrappers.guests;

import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigGuestV1 {

    @JsonProperty("PublicidadInfo")
    public ClubAdResponse ads;
    @JsonProperty("CamposFormulario")
    public List<ClubField> fields;

    public ConfigGuestV1() {
    }
}
