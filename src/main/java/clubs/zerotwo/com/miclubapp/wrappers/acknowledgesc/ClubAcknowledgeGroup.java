package clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Whom an acknowledgement can go to, an element of the "getgruporeconocimiento" answer: a group of
 * co-workers, or one person of a group (idMember set); unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAcknowledgeGroup {

    /**
     * Holds the group's id also when a single person is meant. Only idMember tells the two cases
     * apart.
     */
    @JsonProperty("IDGrupo")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    /** The person acknowledged; empty when the whole group is. */
    @JsonProperty("IDSocio")
    public String idMember;
}
