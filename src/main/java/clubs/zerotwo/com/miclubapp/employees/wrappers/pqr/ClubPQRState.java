package clubs.zerotwo.com.miclubapp.employees.wrappers.pqr;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A state a request (PQR) can be in. The code reads no member of it yet, so no key is mapped;
 * unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubPQRState {

}
