/*
 * Lets the user pick a caddie for a reservation guest and hands the choice back to the calling
 * screen. `init` picks the reservation from the detail reservation (edition mode) or from the
 * current reservation strategy. If a guest is being edited, it starts the background chain
 * `getCategories` → `getCaddies` → `setupAdapter`. The category and name filters each rerun
 * `getCaddies` with the chosen category id and typed name. Tapping a caddie checks that no other
 * guest in the edit list already has it, then returns it as a result extra and closes the screen.
 */
package clubs.zerotwo.com.miclubapp.activities.reservations.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubTurnRerservationActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ReservationGuestCaddieHolder;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCategoryCaddie;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_club_reservation_caddies_selection)
public class ClubReservationGuestCaddiesSelectionActivity extends ClubTurnRerservationActivity{
    @ViewById
    View mServiceProgressView;

    @ViewById
    RecyclerView recyclerCaddiesList;

    @ViewById
    TextView textView;

    @ViewById
    ViewGroup deleteFilterCategory;

    @ViewById
    Button selectCategory;

    @ViewById
    RelativeLayout parentLayout;

    @ViewById
    ViewGroup parentLayoutres;

    @ViewById
    TextView timerTextView;

    @ViewById
    EditText filterText;


    /**
     * Every service call reads `id`, `elementSelected`, `memberReservation` and, for caddies,
     * `dateSelected` and `hourSelected` from this reservation, so it must be set before
     * `getCategories` or `getCaddies` runs.
     */
    ClubReservation mService;

    RecyclerFilterAdapter<ServiceCaddie, ReservationGuestCaddieHolder> mAdapter;
    /**
     * Same order as `optionsCategory`, so a position picked in the dialog indexes straight into
     * this list.
     */
    List<ServiceCategoryCaddie> caddiesCategory;
    List<ServiceCaddie> caddies;
    ServiceCategoryCaddie categorySelected;
    /**
     * Stays null until the filter button is first pressed, and is passed to the service unchanged.
     */
    String sName;

    /**
     * Guests of the reservation whose caddies are checked for duplicates before a selection is
     * returned.
     */
    public ArrayList<ClubReservationMember> guestListToEdit;
    ClubReservationMember mCurrentGuestToEdit;

    public static final String CADDIE_SELECTED = "CADDIE_SELECTED";

    /**
     * Restored from saved state as well as read from the launch intent in `init`.
     */
    private boolean bFromEdition = false;
    public static String PARAM_FROM_EDITION = "PARAM_FROM_EDITION";

    String[] optionsCategory = null;

    @AfterViews
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        setupClubInfo(true, null);

        bFromEdition = getIntent().getBooleanExtra(PARAM_FROM_EDITION, false);

        if (bFromEdition) {
            // Edition mode works on the reservation being detailed and hides the turn timer
            // section.
            mService = mContext.getCurrentDetailReservation();
            parentLayoutres.setVisibility(View.GONE);
            mTurnTimerTextView = null;
        } else {
            mStrategy = mContext.getCurrentReservation();
            // Outside edition mode the reservation comes from the current strategy and may stay
            // null if there is none.
            if(mStrategy != null) mService = mStrategy.getService();

            parentLayoutres.setVisibility(View.VISIBLE);
            mTurnTimerTextView = timerTextView;
        }


        if (mService != null) {
            textView.setText(Utils.getStringText(getString(R.string.select_caddie), mService.labelSelectCaddie));


            guestListToEdit = mService.getCurrentListGuestToEditionCaddies();
            mCurrentGuestToEdit= mService.getCurrentGuestToEditServices();

            // Categories, and through them caddies, load only when a guest is being edited;
            // otherwise the list stays empty.
            if (mCurrentGuestToEdit != null) {
                getCategories();
            }
        }

        mTurnTimerTextView = timerTextView;
    }
    /**
     * Position of the last chosen category, preselected when the dialog opens again. Clearing the
     * filter leaves it unchanged.
     */
    int possel = 0;

    @Click
    public void selectCategory() {
        // Nothing to offer until `getCategories` has filled the option names.
        if ((optionsCategory == null) || (optionsCategory.length == 0))
            return;

        showListChoiceDialog(optionsCategory, possel, getString(R.string.select_category_caddie), new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
                    @Override
                    public void onChoicesSelected(String choice, int position) {
                        possel = position;
                        // For example, choosing the third name selects `caddiesCategory.get(2)`,
                        // whose id then filters `getCaddies`.
                        categorySelected = caddiesCategory.get(position);
                        deleteFilterCategory.setVisibility(View.VISIBLE);
                        selectCategory.setText(categorySelected.name);
                        getCaddies();
                    }
                });
    }

    @Click
    public void deleteFilterCategory() {
        // With no category, `getCaddies` sends an empty category id.
        categorySelected = null;
        selectCategory.setText(getString(R.string.select_category_caddie));
        deleteFilterCategory.setVisibility(View.GONE);
        getCaddies();
    }

    @Click
    public void filterButton() {
        // Reads the field as typed; an emptied field sends an empty name on the next query.
        sName = filterText.getText().toString();
        getCaddies();
    }

    @Background
    public void getCategories() {
        showProgressDialog(true);
        try {

            caddiesCategory = service.getCategoriesCadies(mService.id, mService.elementSelected.id, mService.memberReservation.idMember);

            if (caddiesCategory != null) {
                optionsCategory = new String[caddiesCategory.size()];

                for (int i = 0; i < caddiesCategory.size(); i++)
                    optionsCategory[i] = caddiesCategory.get(i).name;
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        // Runs even after an error, so the caddie list still loads, unfiltered by category.
        showProgressDialog(false);
        getCaddies();
    }

    @Background
    public void getCaddies() {

        String idCategory = categorySelected != null ? categorySelected.id : "";

        showProgressDialog(true);

        try {
            // A reservation with no hour selected sends an empty hour.
            String hour = mService.hourSelected != null ? mService.hourSelected.hour : "";
            caddies = service.getCadiesServiceReservation(mService.id, mService.elementSelected.id, mService.dateSelected,
                    hour, idCategory, sName, mService.memberReservation.idMember);

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        showProgressDialog(false);
        // If the call threw, `caddies` keeps its last value, so the list is rebuilt from the
        // previous result.
        setupAdapter();
    }

    @UiThread
    public void setupAdapter() {
        // Nothing is shown until at least one caddie fetch has succeeded.
        if (caddies == null)
            return;


        mAdapter = new RecyclerFilterAdapter<ServiceCaddie, ReservationGuestCaddieHolder>(caddies, R.layout.item_services_guest_caddie_cell, ReservationGuestCaddieHolder.class) {
            @Override
            protected void populateViewHolder(ReservationGuestCaddieHolder viewHolder, ServiceCaddie model, int position)
            {
                // Each row gets the club color and decimal setting, and reports taps back through
                // `checkCaddiesAndAdd`.
                viewHolder.setData(ClubReservationGuestCaddiesSelectionActivity.this, colorClub, model, mService.bAllowShowDecimal, new ReservationGuestCaddieHolder.OnItemListener() {
                    @Override
                    public void onItemAddService(ServiceCaddie caddie) {
                        checkCaddiesAndAdd(caddie);
                    }
                });


            }
        };

        recyclerCaddiesList.setAdapter(mAdapter);
    }

    private void checkCaddiesAndAdd(ServiceCaddie caddie) {
        // If any guest already holds a caddie with the same id, for example "7", picking "7" shows
        // a dialog and the screen stays open.
        if ((guestListToEdit != null) && (guestListToEdit.size() > 0)) {
            for (ClubReservationMember guest : guestListToEdit) {
                if ((guest.caddieSelected != null) && guest.caddieSelected.id.equals(caddie.id)) {
                    showDialogResponse(getString(R.string.caddie_selected_for_other_user));
                    return;
                }
            }
        }

        // Reuses the launch intent, so its extras, including the edition flag, go back along with
        // the selected caddie.
        Intent intent = getIntent();

        intent.putExtra(CADDIE_SELECTED, caddie);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the mode flag is kept; the lists are loaded again by `init`.
        outState.putBoolean(PARAM_FROM_EDITION, bFromEdition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        bFromEdition = savedInstanceState.getBoolean(PARAM_FROM_EDITION);
    }

}
