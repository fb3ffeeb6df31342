package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A guest of the member, as listed by the guest requests. The code reads no member of it yet, so
 * no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubGuestMember {

}
