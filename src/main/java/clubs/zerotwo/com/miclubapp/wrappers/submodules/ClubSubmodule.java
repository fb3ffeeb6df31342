package clubs.zerotwo.com.miclubapp.wrappers.submodules;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An entry of a module's submodule list (getsubmodulo). The code reads no member of it yet, so no
 * key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSubmodule {

}
