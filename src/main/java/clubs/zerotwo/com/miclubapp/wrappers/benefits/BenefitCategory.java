package clubs.zerotwo.com.miclubapp.wrappers.benefits;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Benefit category as the server lists it (getcategoriabeneficio).
 * The app reads no field of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BenefitCategory {
}
