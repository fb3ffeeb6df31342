package clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A group of co-workers that can be acknowledged together, an element of the "getgruporeconocimiento"
 * answer. The code reads no member of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAcknowledgeGroup {

}
