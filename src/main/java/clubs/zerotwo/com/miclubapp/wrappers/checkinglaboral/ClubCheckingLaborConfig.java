/*
 * Plain Jackson binding for a configuration response, with intro and confirmation texts for entry
 * and exit, active and inactive icons and colours, and a button-blocking setting, all kept as raw
 * strings; unknown keys are ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubCheckingLaborConfig {
    @JsonProperty("TextoIntro")                 public String introText;
    @JsonProperty("TextoConfirmacionIngreso")   public String confirmTextEntry;
    @JsonProperty("TextoConfirmacionSalida")    public String confirmTextExit;
    @JsonProperty("IconoIngresoActivo")         public String iconEntryActive;
    @JsonProperty("IconoSalidaActivo")          public String iconExitActive;
    @JsonProperty("IconoIngresoInactivo")       public String iconEntryInactive;
    @JsonProperty("IconoSalidaInactivo")        public String iconExitInactive;
    @JsonProperty("ColorActivo")                public String activeColor;
    @JsonProperty("ColorInactivo")              public String inactiveColor;
    /**
     * Kept as the raw string with no helper here to turn it into a boolean, so callers interpret
     * its value themselves.
     */
    @JsonProperty("PermiteBloquearBotones")     public String allowBlockButtons;

}
