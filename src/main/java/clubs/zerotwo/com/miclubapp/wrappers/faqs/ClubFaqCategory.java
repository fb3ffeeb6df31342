package clubs.zerotwo.com.miclubapp.wrappers.faqs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A category of frequently asked questions, an element of the "getcategoriasfaq" answer. The code reads no member of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFaqCategory {

}
