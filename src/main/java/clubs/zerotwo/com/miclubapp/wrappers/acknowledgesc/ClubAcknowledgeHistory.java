package clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An acknowledgement the member sent, an element of the "getreconocimientoenviado" answer. The code reads no member of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAcknowledgeHistory {

}
