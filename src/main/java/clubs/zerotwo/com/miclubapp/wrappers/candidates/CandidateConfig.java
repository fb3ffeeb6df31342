package clubs.zerotwo.com.miclubapp.wrappers.candidates;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Configuration of the candidates module (getconfiguracionpostulados); only the first entry is used.
 * The app reads no field of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CandidateConfig {
}
