package clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * An acknowledgement category (leaving mark or security), an element of the
 * "getcategoriareconocimiento" answer; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAcknowledgeCategory {

    /**
     * Every field here is a string, the total included, so counts must be parsed before
     * arithmetic. A missing key leaves its field null.
     */
    @JsonProperty("IDCategoria")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    /** How many acknowledgements of this category the member received. */
    @JsonProperty("Total")
    public String count;

    /** The acknowledgements of this category the member received (who sent them, message, date). */
    @JsonProperty("Reconocimientos")
    public List<ClubAcknowledgeHistory> votings;

    /**
     * May be absent, which leaves it null.
     */
    @JsonProperty("Imagen")
    public String image;

    /**
     * A server flag read with Utils.checkShowServiceField; only categories that allow it get a
     * create button in the security group.
     */
    @JsonProperty("PermiteCrearReconocimiento")
    public String allowCreateAknowledge;
}
