package clubs.zerotwo.com.miclubapp.wrappers.mail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Settings of the mail (correspondencia) module, the first element of the
 * "getconfiguracioncorrespondencia" answer. The code reads no member of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMailConfig {

}
