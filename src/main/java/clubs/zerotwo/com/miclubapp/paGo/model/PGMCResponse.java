package clubs.zerotwo.com.miclubapp.paGo.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The PaGo card payment parameters a payment answer carries ("ParametrosPaGo"). No server key is
 * read by the code yet; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PGMCResponse {

    /**
     * Not part of the JSON: the id of the object being paid (reservation, event registration...),
     * set by the pay screen before the card list opens.
     */
    public String IDObject;

}
