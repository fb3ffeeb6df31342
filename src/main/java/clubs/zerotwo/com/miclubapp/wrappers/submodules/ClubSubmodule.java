package clubs.zerotwo.com.miclubapp.wrappers.submodules;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An entry of a module's submodule list (getsubmodulo): the submodule it opens (its kind, name,
 * module and sections, passed on as the "submodule" extra) with its own id and icon.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSubmodule extends ClubSubmoduleInfo {

    /**
     * The id a link's "submodule" parameter names.
     */
    @JsonProperty("IDSubmodulo")
    public String id;

    /**
     * Not parceled: the inherited writeToParcel and CREATOR carry only ClubSubmoduleInfo fields,
     * so the id and icon are lost in the "submodule" extra.
     */
    @JsonProperty("Icono")
    public String icon;

}
