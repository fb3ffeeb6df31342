/*
 * Fragment for buying tickets for club services. onCreate reads the current member and starts a
 * background fetch of the ticket config and the service list. setLabels then applies the config
 * labels and builds the choosable members, two special entries followed by the family, into the
 * list behind the RecyclerView. The user picks a service, then a ticket type of that service, then
 * one member entry, and each change recomputes the displayed total. send checks these choices,
 * stores them in the ReservationTicketsModuleContext singleton and opens the confirmation
 * activity. myBuyTickets opens the account-state screen the same way.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ticketsreservations.ClubServiceTicketsConfirmActivity_;
import clubs.zerotwo.com.miclubapp.activities.ticketsreservations.ClubServiceTicketsStateAccountActivity_;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubMemberTicketHolder;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ReservationTicketsModuleContext;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_club_services_tickets)
public class ClubTicketsServicesFragment extends ClubBaseFragment{


    @ViewById(R.id.parentLayout)
    RelativeLayout parentLayout;

    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;

    @ViewById(R.id.myBuyTickets)
    Button myBuyTickets;

    @ViewById(R.id.selectService)
    Button selectService;

    @ViewById(R.id.selectTicketsType)
    Button selectTicketsType;

    @ViewById(R.id.total)
    TextView total;

    @ViewById(R.id.web)
    WebView body;

    @ViewById(R.id.newsList)
    RecyclerView newsList;

    @ViewById(R.id.send)
    Button send;

    @Bean
    ClubServiceClient service;

    RecyclerFilterAdapter<ClubTicketMember, ClubMemberTicketHolder> mAdapter;

    @Override
    protected void init() {
        super.init();
        // Hands the bound layout and progress view to inherited fields.
        parentClubLayout  = parentLayout;
        mProgressView = mServiceProgressView;

        setupClubInfo();
        // Both lists must exist before setupAdapter, because the adapter is built over
        // memberAdapterList and setAdapter later refills that same instance in place.
        memberAdapterList = new ArrayList();
        membersSelected = new ArrayList();
        setupAdapter();
    }


    ClubMember member;
    ClubTicketsReservationsConfig config;
    /**
     * Services returned by the server; setInfoServices does nothing while this is null.
     */
    public List<ClubServiceTicket> servicesTickets;
    ClubServiceTicket serviceTicketSelected;

    ClubTicket ticketSelected;
    /**
     * Price string shown in the total field, taken verbatim from the selected ticket and never
     * computed, or "$0".
     */
    String totalValue;

    public ArrayList<ClubTicketMember> memberAdapterList;
    /**
     * Members to buy for, rebuilt by recalculateTotalValueAndAddMember and passed on by send.
     */
    List<ClubTicketMember> membersSelected;

    /**
     * Choosable entries: index 0 is "ID_FOR_ME", index 1 is "ID_FOR_ALL", and the config's family
     * members follow.
     */
    List<ClubTicketMember> configmembers;
    /**
     * The logged-in member as a ticket member, added for both the "for me" and the "for all"
     * choices.
     */
    ClubTicketMember memberTicket ;
    /**
     * Resolved labels of the two selector buttons; they are reused in the must-select toasts and
     * to reset the type button.
     */
    String sFieldSelectService;
    String sFieldSelectType;


    @Background
    public void getUILabelConfigs(){
        getServicesAndConfig();
    }

    public void getServicesAndConfig(){

        // The fetch can finish after the fragment is detached, and it needs a member, so both are
        // checked first.
        if(getActivity() == null)
            return;
        if(member == null)
            return;
        showProgressDialog(true);

        try {

            // If getConfigServicesTickets throws, the service list is not fetched in this call.
            config = service.getConfigServicesTickets();
            servicesTickets = service.getServicesTickets();

        } catch (IllegalStateException e) {

            // This failure is only printed, and no dialog is shown to the user.
            e.printStackTrace();
        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        // Runs after success and after every caught failure; setLabels then returns early when no
        // config was loaded.
        showProgressDialog(false);
        setLabels();


    }


    @UiThread
    public void setLabels(){

        if(config == null)
            return;

        myBuyTickets.setText(Utils.getStringText(getString(R.string.my_buy_tickets),config.labelMyTickets));
        sFieldSelectService = Utils.getStringText(getString(R.string.select_service_to_buy), config.labelServiceBuy);
        sFieldSelectType = Utils.getStringText(getString(R.string.select_service_tickets_type), config.labelTicketType);
        selectService.setText(sFieldSelectService);
        selectTicketsType.setText( sFieldSelectType);
        send.setText(Utils.getStringText(getString(R.string.buy), config.labelConfirmBuyButton));


        //add two especial options to tickets

        configmembers = new ArrayList<>();
        // The special ids are matched in recalculateTotalValueAndAddMember to choose the price and
        // the members bought for.
        configmembers.add(0,new ClubTicketMember("ID_FOR_ME",Utils.getStringText(getString(R.string.for_me), config.labelForMe)) );
        configmembers.add(1,new ClubTicketMember("ID_FOR_ALL",Utils.getStringText(getString(R.string.for_all_members), config.labelForFamily)) );

        // configmembers is a new list on each call, so earlier check states are dropped.
        if(config.family != null)
            configmembers.addAll(config.family);


        setAdapter();

    }





    @UiThread
    public void setAdapter(){
        // Does nothing until setupAdapter has created mAdapter; otherwise it copies configmembers
        // into the list the adapter already holds and redraws it.
        if(mAdapter != null) {
            if(memberAdapterList != null)
                memberAdapterList.clear();
            memberAdapterList.addAll(configmembers);

            mAdapter.notifyDataSetChanged();
        }
    }
    @AfterViews
    public void setupAdapter(){
        if(getActivity() == null)
            return;

        // Each row receives the club colour and reports check changes to checkMember.
        mAdapter = new RecyclerFilterAdapter<ClubTicketMember, ClubMemberTicketHolder>(memberAdapterList, R.layout.item_res_presence_cell, ClubMemberTicketHolder.class) {
            @Override
            protected void populateViewHolder(ClubMemberTicketHolder holder, final ClubTicketMember member , int position) {

                holder.setData(colorClub,member, new ClubMemberTicketHolder.OnItemListener() {

                    @Override
                    public void onCheckMember(ClubTicketMember member, boolean isSelected) {
                        checkMember(member, isSelected);

                    }
                });
            }
        };

        newsList.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

    }

    private void checkMember(ClubTicketMember member, boolean isselected) {

        if(config == null )
            return;
        if(configmembers == null)
            return;
        // Every entry is reset and only the one whose id matches gets the new state, so at most
        // one entry stays selected; for example, checking a family member unchecks "ID_FOR_ME",
        // and unchecking that member leaves none selected.
        for (ClubTicketMember m:configmembers) {
            m.isselected = false;
            if(m.id.equals(member.id))
                m.isselected = isselected;



        }
        recalculateTotalValueAndAddMember();
        setAdapter();

    }

    private void recalculateTotalValueAndAddMember() {

        if(member == null)
            return;

        // The total falls back to "$0" whenever no entry is selected or the service or type check
        // fails; membersSelected is left unchanged when that check fails.
        totalValue = "$0";

        if(checkServiceTypes()) {

            membersSelected.clear();
            if(config != null && configmembers != null) {
                for (ClubTicketMember m:configmembers) {

                    if(m.isselected)
                    {
                        // With at most one entry selected, exactly one branch runs: for
                        // "ID_FOR_ME" the price is valueForMe for the member alone, for
                        // "ID_FOR_ALL" it is valueForAll for the member plus the family, and for
                        // any other entry it is valueIndividualMember for that entry alone.
                        if(m.id.equals("ID_FOR_ME")){

                            totalValue = ticketSelected.valueForMe;
                            membersSelected.add(memberTicket);

                        } else if(m.id.equals("ID_FOR_ALL")){

                            totalValue = ticketSelected.valueForAll;
                            membersSelected.add(memberTicket);

                            if(config.family != null)
                                membersSelected.addAll(config.family);

                        }
                        else{
                            membersSelected.add(m);
                            totalValue = ticketSelected.valueIndividualMember;

                        }
                    }

                }
            }


        }

        total.setText(totalValue);
    }




    /**
     * Returns true only when both a service and a ticket type are chosen, and shows a toast naming
     * the first one that is missing.
     */
    private boolean checkServiceTypes(){

        if(!(serviceTicketSelected != null) )
        {
            showToastMesagge(getString(R.string.must_select) +sFieldSelectService);
            return false;
        }
        if(!(ticketSelected != null)) {
            showToastMesagge(getString(R.string.must_select) +sFieldSelectType);
            return false;
        }

        return true;

    }

    @Click
    public void send(){

        if(!checkServiceTypes())
            return;


        // A purchase needs at least one member in membersSelected.
        if( !(membersSelected!= null & membersSelected.size() > 0)){
            showToastMesagge(getString(R.string.must_select_member_ticket));
            return;
        }

        // The choices travel to the confirmation activity through this singleton, not through the
        // Intent.
        ReservationTicketsModuleContext.getInstance().initBuy(config, serviceTicketSelected, ticketSelected, membersSelected, totalValue);
        startActivity(new Intent(getActivity(), ClubServiceTicketsConfirmActivity_.class));



    }

    @Click
    public void myBuyTickets(){
        // Stores the current config in the singleton before the account-state activity opens.
        ReservationTicketsModuleContext.getInstance().setConfig(config);
        startActivity(new Intent(getActivity(), ClubServiceTicketsStateAccountActivity_.class));
    }

    @Click
    public void selectService(){

        setInfoServices();

    }


    @Click
    public void selectTicketsType(){

        // Ticket types come from the chosen service, so a service must be picked first.
        if(!(serviceTicketSelected != null) ) {
            showToastMesagge(getString(R.string.must_select) +sFieldSelectService);
            return;
        }
        setInfoPackages();

    }



    public void setInfoPackages(){
        if( serviceTicketSelected == null)
            return;

        // Names are listed in server order, and the current ticket's index is preselected; for
        // example, if the second ticket is current, position is 1, and with no ticket chosen it
        // stays 0.
        String[] arrayVersion = new String[serviceTicketSelected.tickets.size()];
        int position = 0;

        for (int i = 0; i < serviceTicketSelected.tickets.size(); i++)
        {
            arrayVersion[i] = serviceTicketSelected.tickets.get(i).name;
            if(ticketSelected!= null)
            {
                if(ticketSelected.id.equals( serviceTicketSelected.tickets.get(i).id)){
                    position = i;

                }
            }
        }

        showListChoiceDialog(arrayVersion,position, getString(R.string.select_service_tickets_type), new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
            @Override
            public void onChoicesSelected(String item, int position) {

                // The dialog index maps straight back into the same tickets list.
                ticketSelected = serviceTicketSelected.tickets.get(position);
                selectTicketsType.setText(ticketSelected.name);
                // The type's characteristics are rendered as HTML only when not empty.
                if(!TextUtils.isEmpty(ticketSelected.characteristics))
                    body.loadDataWithBaseURL("",ticketSelected.characteristics, "text/html", "UTF-8", "");
                recalculateTotalValueAndAddMember();

            }

        });


    }


    @UiThread
    public void setInfoServices(){
        if( servicesTickets == null)
            return;

        String[] arrayVersion = new String[servicesTickets.size()];
        // Preselects the current service's index, or 0 when none is chosen.
        int position = 0;

        for (int i = 0; i < servicesTickets.size(); i++)
        {
            arrayVersion[i] = servicesTickets.get(i).name;
            if(serviceTicketSelected!= null)
            {
                if(serviceTicketSelected.id.equals( servicesTickets.get(i).id)){
                    position = i;

                }
            }
        }

        showListChoiceDialog(arrayVersion,position, getString(R.string.select_service_to_buy), new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
            @Override
            public void onChoicesSelected(String item, int position) {

                serviceTicketSelected = servicesTickets.get(position);

                selectService.setText(serviceTicketSelected.name);
                // Changing the service clears the ticket type, restores its placeholder label and
                // empties the description; the recalculation that follows therefore shows the
                // must-select-type toast and sets the total to "$0".
                ticketSelected = null;
                selectTicketsType.setText(sFieldSelectType);
                body.loadDataWithBaseURL("","", "text/html", "UTF-8", "");
                recalculateTotalValueAndAddMember();

            }

        });


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // memberTicket is derived here once and used for both special choices.
        member= mContext.getMemberInfo(null);
        memberTicket = new ClubTicketMember(member.idMember, member.memberName);
        // Starts the background fetch before the view exists; setAdapter skips the list while
        // mAdapter is still null.
        getUILabelConfigs();

    }

    /**
     * Creates the generated subclass with an empty arguments bundle.
     */
    public static ClubTicketsServicesFragment_ newInstance() {
        ClubTicketsServicesFragment_ fragment_ = new ClubTicketsServicesFragment_();
        fragment_.setArguments(new Bundle());
        return fragment_;
    }


}
