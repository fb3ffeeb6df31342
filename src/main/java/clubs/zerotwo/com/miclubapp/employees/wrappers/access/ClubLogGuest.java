package clubs.zerotwo.com.miclubapp.employees.wrappers.access;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of a guest's access log, as the access control lists it. The code reads no member of
 * it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubLogGuest {

}
