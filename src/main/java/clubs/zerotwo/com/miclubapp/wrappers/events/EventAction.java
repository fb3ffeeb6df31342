/*
 * Holds the server action names one events module calls, each set once by a constructor and read
 * through public fields.
 */
package clubs.zerotwo.com.miclubapp.wrappers.events;

/**
 * The server action names of one events module.
 */
public class EventAction {
    public String actionDeleteEventMember;
    public String actionSetValidateEventPay;
    /**
     * Null when built with the two-argument constructor; only the five-argument one sets this
     * field and the two below.
     */
    public String actionGetConfig;
    public String actionGetEvents;
    public String actionGetMyEvents;

    public EventAction(String actionDeleteEventMember, String actionSetValidateEventPay) {
        this.actionDeleteEventMember = actionDeleteEventMember;
        this.actionSetValidateEventPay = actionSetValidateEventPay;
    }

    public EventAction(String actionDeleteEventMember, String actionSetValidateEventPay, String actionGetConfig, String actionGetEvents, String actionGetMyEvents) {
        this(actionDeleteEventMember, actionSetValidateEventPay);
        this.actionGetConfig = actionGetConfig;
        this.actionGetEvents = actionGetEvents;
        this.actionGetMyEvents = actionGetMyEvents;
    }
}
