package clubs.zerotwo.com.miclubapp.wrappers.contactRegister;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the member's contact register history (getmisregistroscontactos), kept through
 * ClubContext.writeContactsRegister.
 * The app reads no field of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHistoryContactRegister {
}
