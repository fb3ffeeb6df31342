/*
 * Fills a plain list with the names of the assistants the server returns for the current detail
 * reservation. init points the base activity's layout, progress and logo fields at this screen's
 * views and shows the reservation title. It then fetches the assistants on a background task
 * tagged "getAssistants" and hands the result to setListAdapter. onDestroy cancels any task under
 * that tag.
 */
package clubs.zerotwo.com.miclubapp.activities.reservations.assistants;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * The assistants (getauxiliares) free at the date and hour of the reservation in
 * ClubContext.getCurrentDetailReservation, for its service.
 */
public class ClubAssistantsListActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    TextViewSFUIDisplayThin textView;
    View mServiceProgressView;
    ImageView logoClub;
    ListView listView;

    /**
     * Stays null until a fetch succeeds, so after a failed first fetch setListAdapter shows an
     * empty list.
     */
    List<ClubReservationAssistant> assistants;

    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        parentClubLogo = logoClub;
        setupClubInfo(true, null);
        final ClubReservation reservation = mContext.getCurrentDetailReservation();
        // Without a current reservation nothing is fetched and the list never gets an adapter.
        if (reservation == null) {
            return;
        }
        textView.setText(reservation.title);
        showProgressDialog(true);
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getAssistants", 0L, "") {
            @Override
            public void execute() {
                try {
                    // An unset hour is sent as an empty string rather than null.
                    assistants = ClubServiceClient_.getInstance_(ClubAssistantsListActivity.this, null).getAssistantsService(ClubAssistantsListActivity.this,
                            reservation.dateSelected, reservation.hourSelected == null ? "" : reservation.hourSelected.hour, reservation.id, true);
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    // Errors only raise a dialog; the code below still runs, so the spinner is
                    // hidden and the list is built from whatever assistants holds.
                    showDialogResponse(getString(R.string.conection_error));
                } catch (ClubServiceClient.ServerDataException e) {
                    showDialogResponse(e.getMessage());
                }
                showProgressDialog(false);
                setListAdapter();
            }
        });
    }

    public void setListAdapter() {
        // One row per assistant in the server's order; a null list still sets an adapter, an empty
        // one.
        List<String> names = new ArrayList<>();
        if (assistants != null) {
            for (ClubReservationAssistant assistant : assistants) {
                names.add(assistant.name);
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the same tag the fetch used; true also interrupts a task that is already
        // running.
        BackgroundExecutor.cancelAll("getAssistants", true);
    }
}
