/*
 * Single shared holder of the ticket book flow's state, so screens can hand data to one another
 * without passing it along. getInstance creates the object on first use and returns that same
 * object after that. initBuy stores the config and everything chosen for a purchase, while
 * initDetail stores the config and the purchase being viewed. restartData clears the purchase
 * choices but keeps the config and the viewed purchase.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservationtickets;

import java.util.List;

public class ReservationTicketsModuleContext {
    /**
     * Created lazily by getInstance and null until its first call.
     */
    private static ReservationTicketsModuleContext instance = null;
    private ClubTicketsReservationsConfig config;
    private ClubServiceTicket serviceTicketSelected;
    private ClubTicket ticketSelected;
    private List<ClubTicketMember> membersSelecteds;
    private String total;
    /**
     * Package-visible fields set by initDetail or by the setter; restartData leaves them
     * untouched.
     */
    ClubBuyTicket buyTicketSelected;
    ClubServiceBuyTicket serviceBuyTicketSelected;

    /**
     * Replaces the whole purchase selection at once, config included; the members list is kept as
     * the same reference that was passed in.
     */
    public void initBuy(ClubTicketsReservationsConfig config, ClubServiceTicket serviceTicketSelected, ClubTicket ticketSelected, List<ClubTicketMember> membersSelecteds, String total) {
        this.config = config;
        this.serviceTicketSelected = serviceTicketSelected;
        this.ticketSelected = ticketSelected;
        this.membersSelecteds = membersSelecteds;
        this.total = total;
    }

    /**
     * Leaves the purchase fields set by initBuy as they were.
     */
    public void initDetail(ClubTicketsReservationsConfig config, ClubBuyTicket buyTicketSelected, ClubServiceBuyTicket serviceBuyTicketSelected) {
        this.config = config;
        this.serviceBuyTicketSelected = serviceBuyTicketSelected;
        this.buyTicketSelected = buyTicketSelected;
    }

    public ClubServiceTicket getServiceTicketSelected() {
        return serviceTicketSelected;
    }

    public void setServiceTicketSelected(ClubServiceTicket serviceTicketSelected) {
        this.serviceTicketSelected = serviceTicketSelected;
    }

    public ClubTicket getTicketSelected() {
        return ticketSelected;
    }

    public void setTicketSelected(ClubTicket ticketSelected) {
        this.ticketSelected = ticketSelected;
    }

    public List<ClubTicketMember> getMembersSelecteds() {
        return membersSelecteds;
    }

    public void setMembersSelecteds(List<ClubTicketMember> membersSelecteds) {
        this.membersSelecteds = membersSelecteds;
    }

    public ClubTicketsReservationsConfig getConfig() {
        return config;
    }

    public void setConfig(ClubTicketsReservationsConfig config) {
        this.config = config;
    }

    /**
     * Protected so that ordinary callers obtain the object through getInstance, while subclasses
     * can still be created.
     */
    protected ReservationTicketsModuleContext() {
    }

    public static ReservationTicketsModuleContext getInstance() {
        if (instance == null) {
            instance = new ReservationTicketsModuleContext();
        }
        return instance;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public ClubBuyTicket getBuyTicketSelected() {
        return buyTicketSelected;
    }

    public void setBuyTicketSelected(ClubBuyTicket buyTicketSelected) {
        this.buyTicketSelected = buyTicketSelected;
    }

    public ClubServiceBuyTicket getBuyServiceTicketSelected() {
        return serviceBuyTicketSelected;
    }

    public void restartData() {
        serviceTicketSelected = null;
        ticketSelected = null;
        membersSelecteds = null;
        // The total becomes an empty string rather than null, so getTotal after a restart returns
        // empty text.
        total = "";
    }
}
