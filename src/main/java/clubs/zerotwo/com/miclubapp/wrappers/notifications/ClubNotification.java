package clubs.zerotwo.com.miclubapp.wrappers.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A notification sent to the member, with its read state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubNotification {

    /**
     * The id sent back, comma-joined, as IDLogNotificacion when notifications are marked read.
     */
    @JsonProperty("IDLogNotificacion")
    public String id;

    /**
     * "General" for a plain message; otherwise the notification belongs to a module.
     */
    @JsonProperty("Tipo")
    public String type;

    /**
     * The module this notification belongs to when Tipo is not "General".
     */
    @JsonProperty("IDModulo")
    public String idModule;

    @JsonProperty("Titulo")
    public String title;

    @JsonProperty("Mensaje")
    public String message;

    @JsonProperty("Fecha")
    public String date;

    /**
     * "S" once the member has read it; use hasReaded().
     */
    @JsonProperty("Leido")
    public String read;

    /**
     * Only "S", in either case, counts as read.
     */
    public boolean hasReaded() {
        // A missing or null Leido counts as unread, because equalsIgnoreCase returns false for
        // null.
        return "S".equalsIgnoreCase(read);
    }

}
