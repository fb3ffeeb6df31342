package clubs.zerotwo.com.miclubapp.wrappers.workingTools;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Working tools (dotacion) of the member, an element of the "getdotacion" answer. ClubWorkingToolsFragment_ shows its name and description; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubWorkingToolResponse {

    /**
     * Both texts are shown as sent. Either is null when the answer lacks its key.
     */
    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Descripcion")
    public String description;

}
