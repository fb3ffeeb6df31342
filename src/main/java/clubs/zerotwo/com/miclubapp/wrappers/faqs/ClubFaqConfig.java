package clubs.zerotwo.com.miclubapp.wrappers.faqs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Settings of the frequently asked questions module, the first element of the "getconfiguracionfaq"
 * answer: the header of a category's questions and whether members may ask their own (S / N).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFaqConfig {
    @JsonProperty("TextoEncabezado")
    public String header;
    /**
     * Kept as the raw "S" / "N" text. This class offers no boolean helper, so callers compare the
     * string themselves.
     */
    @JsonProperty("PermitePreguntar")
    public String allowQuestions;
}
