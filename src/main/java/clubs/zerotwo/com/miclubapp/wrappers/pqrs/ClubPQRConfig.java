package clubs.zerotwo.com.miclubapp.wrappers.pqrs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Settings of the requests (PQR) module, the "getconfiguracionpqr" answer (a single object): the
 * intro text above the member's requests and an optional title for them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubPQRConfig {

    /**
     * The text above the member's requests, from "TextoIntro"; null when the key is absent.
     */
    @JsonProperty("TextoIntro")
    public String introText;

    /**
     * Optional: null when "TextoTitulo" is missing, so a caller has to handle that case.
     */
    @JsonProperty("TextoTitulo")
    public String titleText;
}
