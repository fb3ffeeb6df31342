package clubs.zerotwo.com.miclubapp.employees.wrappers.access2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The configuration of the access control (second version). The code reads no member of it yet, so
 * no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAccess2Configuration {

}
