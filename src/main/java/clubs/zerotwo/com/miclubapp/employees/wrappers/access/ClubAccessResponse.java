package clubs.zerotwo.com.miclubapp.employees.wrappers.access;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The access control's answer to a document check or a guest search. The code reads no member of
 * it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAccessResponse {

}
