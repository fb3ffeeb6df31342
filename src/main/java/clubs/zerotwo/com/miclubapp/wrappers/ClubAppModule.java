package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A module of the club's home and side menu (ClubInformation's "Modulos" and "ModulosLateral");
 * its number says which screen opens it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAppModule {

    /**
     * Read as a string even though it holds the module's number, so callers compare it as text or
     * parse it.
     */
    @JsonProperty("IDModulo")
    public String idModule;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Icono")
    public String icon;
}
