/*
 * Lists the member's purchased tickets grouped by service in an expandable section list and opens
 * a detail screen for the tapped ticket. onCreate reads the member and calls getAccountState,
 * which fetches the module config and the account state from the service. setConfig then sets the
 * title, and setInfo flattens the services and their tickets into one Sectionable list for
 * RecyclerSectionExpandibleAdapter. A tap stores the config, the ticket and its service in
 * ReservationTicketsModuleContext before starting ClubServiceTicketsStateAccountDetailActivity_.
 */
package clubs.zerotwo.com.miclubapp.activities.ticketsreservations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter.GenericCell;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter.GenericCellHolder;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter.GenericHeader;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter.GenericHeaderHolder;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter.RecyclerSectionExpandibleAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter.Sectionable;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ReservationTicketsModuleContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public class ClubServiceTicketsStateAccountActivity extends ClubesActivity {

    RelativeLayout parentLayout;

    View mServiceProgressView;

    RecyclerView listView;

    TextView title1;

    ClubServiceClient service;

    ClubMember mMember;

    ClubTicketsReservationsConfig config;

    List<ClubServiceBuyTicket> tickets;
    List<Sectionable> list;
    RecyclerSectionExpandibleAdapter<GenericCellHolder,GenericHeaderHolder,Sectionable> adapter;

    /**
     * Only hands the layout and progress view to the base class; it does not load data.
     */
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
    }

    /**
     * With no member info, getAccountState returns at once and the list is never built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMember = mContext.getMemberInfo(null);
        getAccountState();
    }

    /**
     * Both fetches share one try block, so when the config fetch fails the ticket fetch is skipped
     * and the fields keep their earlier values. setConfig and setInfo run on every path, and each
     * returns early on null. An IllegalStateException is only printed.
     */
    public void getAccountState() {
        if (mMember == null) {
            return;
        }

        showProgressDialog(true);
        try {
            config = service.getConfigServicesTickets();
            tickets = service.getServicesTicketsStateAccount();

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));

        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        showProgressDialog(false);

        setConfig();
        setInfo();
    }

    public void setConfig(){
        if (config == null) {
            return;
        }
        title1.setText(Utils.getStringText(getString(R.string.my_buy_tickets), config.labelMyTickets));
    }

    public void setInfo(){
        if (tickets == null){
            return;
        }

        // Each service adds a header and then one cell per purchased ticket, and every cell
        // carries its (service, ticket) indexes. Services with 3 and 0 tickets give five rows:
        // header 0, cells (0,0), (0,1), (0,2), then header 1.
        list = new ArrayList<>();
        for (int i =0; i< tickets.size(); i++) {
            ClubServiceBuyTicket parent = tickets.get(i);
            Sectionable headerCell = parent.toHeaderCell();
            list.add(headerCell);
            if (parent.buytickets != null) {
                for (int j =0; j< parent.buytickets.size(); j++) {
                    ClubBuyTicket child = parent.buytickets.get(j);
                    Sectionable cellCropped = child.toGenericCell(i, j);
                    list.add(cellCropped);
                }
            }
        }
        // Each call builds a new adapter over the new list, using separate layouts for headers and
        // cells.
        adapter = new RecyclerSectionExpandibleAdapter<GenericCellHolder, GenericHeaderHolder, Sectionable>(list,
                R.layout.item_recycler_header_section,
                R.layout.item_recycler_cell_section,
                GenericCellHolder.class,
                GenericHeaderHolder.class){

            @Override
            protected void populateViewHolder(RecyclerView.ViewHolder viewHolder, Sectionable item, int section) {
                // Cell taps open the detail screen; header taps do nothing.
                if (viewHolder instanceof GenericCellHolder){
                    ((GenericCellHolder) viewHolder).setData(colorClub, (GenericCell) item, new RecyclerSectionExpandibleAdapter.OnItemListener<GenericCell>(){
                        @Override
                        public void onItemSelected(GenericCell item) {
                            setIntentDetail(item);
                        }
                    });
                }
                if (viewHolder instanceof GenericHeaderHolder){
                    ((GenericHeaderHolder) viewHolder).setData(colorClub, (GenericHeader) item, new RecyclerSectionExpandibleAdapter.OnItemListener< GenericHeader>() {
                        @Override
                        public void onItemSelected(GenericHeader item) {
                        }
                    });
                }
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Uses the indexes stored in the cell to find the service and ticket again, which holds only
     * while tickets is the list that setInfo flattened.
     */
    private void setIntentDetail(GenericCell item) {
        if(tickets == null){
            return;
        }
        ClubServiceBuyTicket parent = tickets.get(item.getPositionParent());
        if(parent == null){
            return;
        }

        ClubBuyTicket child = parent.buytickets.get(item.getPositionSelf());
        if(child == null){
            return;
        }

        // The selection is stored in the shared module context before the detail activity starts;
        // no data goes into the intent.
        ReservationTicketsModuleContext.getInstance().initDetail(config,
                child,
                parent);

        Intent intent = new Intent(this, ClubServiceTicketsStateAccountDetailActivity_.class);
        startActivity(intent);
    }

    public void send() {

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels, with interruption, any BackgroundExecutor task registered under the id
        // "setTickets" when the screen is destroyed or stopped.
        BackgroundExecutor.cancelAll("setTickets", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BackgroundExecutor.cancelAll("setTickets", true);
    }
}
