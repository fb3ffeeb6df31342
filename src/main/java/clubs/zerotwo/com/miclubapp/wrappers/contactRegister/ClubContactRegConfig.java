package clubs.zerotwo.com.miclubapp.wrappers.contactRegister;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Configuration of the contact register module (getconfiguracionregistrocontacto); only the first
 * entry is used.
 * The app reads no field of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubContactRegConfig {
}
