package clubs.zerotwo.com.miclubapp.wrappers.events;

/**
 * The server action names of one events module.
 */
public class EventAction {
    public String actionDeleteEventMember;
    public String actionSetValidateEventPay;

    public EventAction(String actionDeleteEventMember, String actionSetValidateEventPay) {
        this.actionDeleteEventMember = actionDeleteEventMember;
        this.actionSetValidateEventPay = actionSetValidateEventPay;
    }
}
