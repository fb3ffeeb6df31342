package clubs.zerotwo.com.miclubapp.wrappers.exchanges;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A club the member can request an exchange (canje) with, an element of the "getlistaclubes"
 * answer. The code reads no member of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubExchange {

}
