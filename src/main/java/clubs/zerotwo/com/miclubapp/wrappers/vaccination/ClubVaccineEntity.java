package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A health entity that vaccinates ("Entidades" in the vaccine configuration); its id is sent as
 * IDEntidad. The date screen also builds one from the entity a dose already has.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubVaccineEntity {

    @JsonProperty("IDEntidad")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    public ClubVaccineEntity() {
    }

    /**
     * Builds an entity from the id and name a dose already holds, so it can stand where an entity
     * from the list would.
     */
    public ClubVaccineEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
