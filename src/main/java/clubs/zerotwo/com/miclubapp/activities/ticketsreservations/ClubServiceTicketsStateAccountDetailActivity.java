/*
 * Shows the details of one purchased ticket chosen on an earlier screen. init points the parent
 * ClubesActivity at this screen's layout and progress views, loads the member and the module
 * config, and then calls setInfo. setInfo reads the selected ticket and its service from the
 * ReservationTicketsModuleContext singleton and fills the views: an HTML summary in title2, the
 * characteristics in a WebView, consumption rows in a RecyclerView, and the total. All view fields
 * must be bound before init runs.
 */
package clubs.zerotwo.com.miclubapp.activities.ticketsreservations;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubListableHolder;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ReservationTicketsModuleContext;

public class ClubServiceTicketsStateAccountDetailActivity extends ClubesActivity {

    RelativeLayout parentLayout;

    View mServiceProgressView;

    TextView title2;

    TextView title1;

    WebView body;

    TextView total;

    RecyclerView newsList;

    RecyclerFilterAdapter<ClubTicketMember, ClubListableHolder> mAdapter;

    ClubTicketsReservationsConfig config;
    ClubMember mMember;
    ClubBuyTicket ticket;
    ClubServiceBuyTicket serviceBuyTicket;

    void init(){

        // Passes the bound views to the parent so its progress and club-layout helpers act on this
        // screen. Both fields must already be set.
        this.parentClubLayout = parentLayout;
        this.mProgressView = mServiceProgressView;
        setupClubInfo(true, null);

        this.mMember = this.mContext.getMemberInfo(null);
        this.config = ReservationTicketsModuleContext.getInstance().getConfig();
        // Without a module config, title1 keeps whatever text the layout gives it.
        if(this.config!= null){
            this.title1.setText(Utils.getStringText(getString(R.string.my_buy_tickets), this.config.labelMyTickets));
        }
        setInfo();
    }

    private void setInfo() {

        // Both selections come from the shared module singleton. If either is missing, the method
        // returns early and no view, including total, is filled.
        this.ticket = ReservationTicketsModuleContext.getInstance().getBuyTicketSelected();
        this.serviceBuyTicket = ReservationTicketsModuleContext.getInstance().getBuyServiceTicketSelected();
        if(this.ticket== null || serviceBuyTicket== null)
            return;


        // For a service "A", a ticket "B" and one assigned member "C", the summary shows bold A,
        // then B, then the bold assigned-to label, then C, each on its own line.
        String tpx = "<br><b>"+serviceBuyTicket.name+"</b></br>";
        tpx+="<br>"+this.ticket.name+"</br>";
        tpx += "<br><b>"+getString(R.string.asigned_to) + "</b></br>";
        if(this.ticket.assignedTo!= null){
            for(ClubTicketMember member: ticket.assignedTo){
                tpx += "<br>"+member.name+"</br>";
            }
        }
        // Optional lines are added only when their value is non-empty. Each date follows its bold
        // label on the same line.
        if(!TextUtils.isEmpty(this.ticket.forConsumption)){
            tpx += "<br>"+this.ticket.forConsumption+"</br>";
        }
        if(!TextUtils.isEmpty(this.ticket.buyDate)){
            tpx += "<br><b>"+getString(R.string.buy_date)+ "</b>" + this.ticket.buyDate;
        }
        if(!TextUtils.isEmpty(this.ticket.expiredDate)) {
            tpx += "<br><b>"+getString(R.string.expired_date) + "</b>" + this.ticket.expiredDate;
        }

        this.title2.setText(Html.fromHtml(tpx));
        if(!TextUtils.isEmpty(this.ticket.characteristics)){
            // characteristics is loaded as HTML content. When it is empty the WebView is left
            // untouched.
            body.loadDataWithBaseURL("", this.ticket.characteristics, "text/html", "UTF-8", "");
        }
        // The adapter is created only when there is a consumption list. Each row is filled by
        // ClubListableHolder.setData using the club colour, and tapping a row does nothing.
        if(this.ticket.consumption!= null){
            this.mAdapter = new RecyclerFilterAdapter<ClubTicketMember, ClubListableHolder>(
                    this.ticket.consumption,
                    R.layout.item_res_ticket_member,
                    ClubListableHolder.class) {
                @Override
                protected void populateViewHolder(ClubListableHolder viewHolder, ClubTicketMember model, int position) {
                    viewHolder.setData(colorClub, model, new ClubListableHolder.OnItemListener() {
                        @Override
                        public void onItemSelected(ClubListable item) {

                        }
                    });
                }
            };
            newsList.setAdapter(this.mAdapter);
            this.mAdapter.notifyDataSetChanged();
        }
        // Set whenever a ticket was selected, whether or not the optional parts above were shown.
        total.setText(this.ticket.total);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves nothing of its own; after the activity is recreated, init reads the selection from
        // the singleton again.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
