package clubs.zerotwo.com.miclubapp.wrappers.pasalapagina;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Settings of the book exchange module, the first element of the "getconfiguracionpasalapagina"
 * answer. The code reads no member of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PasalapaginaInfo {

}
