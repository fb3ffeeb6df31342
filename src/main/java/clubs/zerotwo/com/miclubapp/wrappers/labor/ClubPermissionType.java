package clubs.zerotwo.com.miclubapp.wrappers.labor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A reason for a labor permission, an element of "MotivoPermiso" in the labor configuration; the
 * permission screen lists the names and sends the id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubPermissionType {

    /**
     * The value sent with a permission request. The name is what the list shows.
     */
    @JsonProperty("IDMotivo")
    public String id;

    @JsonProperty("Nombre")
    public String name;
}
