package clubs.zerotwo.com.miclubapp.wrappers.localnotifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The data of the answer to the posted local notifications: one flag per notification.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResponseFlagNotification {

    /**
     * Stays null when the answer has no such key, so check it before iterating.
     */
    @JsonProperty("RespuestaNotificaciones")
    public List<ClubFlagLocalNotification> respNot;

}
