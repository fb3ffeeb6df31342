package clubs.zerotwo.com.miclubapp.wrappers.localnotifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A reminder the app schedules on the device, as the server lists it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubLocalNotification {

    /**
     * Returned unchanged by getNotificationValue, so the value posted back is the server's own id.
     */
    @JsonProperty("IDNotificacion")
    public String id;

    /**
     * The value that identifies this notification when the app posts it back (one item of the
     * IDNotificacion list).
     */
    public String getNotificationValue() {
        return id;
    }

}
