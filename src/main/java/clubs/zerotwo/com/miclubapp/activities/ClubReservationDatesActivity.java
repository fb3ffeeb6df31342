/*
 * Shows the reservable dates of the current service, fetched from the server with an optional
 * start date and a search filter, in a RecyclerView. getDates calls the service client, stores the
 * dates and a server-minus-phone clock offset, and always ends in setListAdapter, which rebuilds
 * the adapter and starts a 100 ms countdown loop for dates not yet open. Tapping an open date
 * stores it on the service and advances to element selection; filters are picked in a separate
 * search activity and come back through onActivityResult, which re-fetches the dates. The
 * countdown runnable reposts itself, so it is removed on pause, stop and destroy and rebuilt on
 * resume.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.reservations.dates.ClubReservationFilterSearchActivity_;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerItemClickListener;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.ReservationsRecyclerDatesAdapter;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ads.AdsManager;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdv;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.core.ClubReservationState;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public class ClubReservationDatesActivity extends ClubTurnRerservationActivity {

    /**
     * Intent extra and saved-state key for whether the navigate-by-element button is shown.
     */
    public final static String PARAM_SHOW_BUTTON_SELECT_ELEMENT = "PARAM_SHOW_BUTTON_SELECT_ELEMENT";
    private boolean bShowButtonSelectElement;

    RelativeLayout parentLayout;
    View mServiceProgressView;

    RecyclerView listView;
    ReservationsRecyclerDatesAdapter mAdapter;

    ClubMember member;
    ClubReservation mService;
    ClubServiceClient service;

    /**
     * Dates from the last successful fetch; shared by the adapter, the tap handler and the
     * countdown loop, and left unchanged when a fetch fails.
     */
    List<ClubResDate> dates;

    ViewGroup navigateForElement;

    ImageView adHeaderImage;
    ProgressBar progressAdHeaderImage;
    ViewGroup adHeaderImageParent;

    ImageView adImage;
    ProgressBar progressAdImage;
    ViewGroup adImageParent;

    Button filterDate;

    Button filterListButton;
    ViewGroup parentFilterList;
    ViewGroup deleteFilterList;

    Button filterButton;
    EditText filterText;
    ViewGroup parentFilterText;

    /**
     * Sent to the search activity as PARAM_TYPE_FILTER.
     */
    private int typeFilter = 0; // 0 = text, 1 list
    /**
     * Filter element returned by the search activity; null means no filter, and it is passed to
     * every date request.
     */
    ClubResFilterElementDate filterSelected;

    Runnable timerRunnable;
    Handler timerHandler = new Handler();

    /**
     * Format of the server's response.date, with milliseconds.
     */
    SimpleDateFormat shdfmillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    Calendar serverCal;
    /**
     * Server time minus phone time in milliseconds, used by the countdown to compare against
     * server time; it keeps its previous value if the server date fails to parse.
     */
    long offSetMillisServerPhone;

    ClubAdv currentHeaderAd;
    ClubAdv currentBottomAd;

    /**
     * Request code for the filter search activity, checked in onActivityResult.
     */
    public int INTENT_SEARCH_ELEMENT = 771;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        member = mContext.getMemberInfo(null);
        mStrategy = mContext.getCurrentReservation();

        if(mStrategy != null){
            mService = mStrategy.getService();
            if(mService != null && !TextUtils.isEmpty(mService.id)){
                // With a service that has an id, the date list is requested at once with no start
                // date; otherwise, including when the service is null, only the club header is set
                // up, with no logo.
                getDates("");
            }else{
                setupClubInfo(true, null);
            }
        }
    }

    /**
     * Sets up views from the intent and the service settings; the view fields and mService must
     * already be assigned when this runs.
     */
    void init(){
        // Hands this screen's layout and progress view to the parent's fields.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        Intent intent = getIntent();
        bShowButtonSelectElement = intent.getBooleanExtra(PARAM_SHOW_BUTTON_SELECT_ELEMENT, false);

        // The extra defaults to false, so the button stays hidden unless the caller asks for it.
        navigateForElement.setVisibility(bShowButtonSelectElement ? View.VISIBLE : View.GONE);

        if(mService != null) {

            setupClubInfo(true, mService.logoReservation);

            filterDate.setVisibility(mService.isAllowButtonSearchDate ? View.VISIBLE : View.GONE);

            listView.addOnItemTouchListener(new RecyclerItemClickListener(this, listView,
                    new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Short and long taps both select the date.
                            dateSelected(position);
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {
                            dateSelected(position);
                        }
                    }));

            parentFilterList.setVisibility(mService.allowSearchDateByButton ? View.VISIBLE : View.GONE);
            parentFilterText.setVisibility(mService.allowSearchDateByText ? View.VISIBLE : View.GONE);

            filterButton.setText(Utils.getStringText(getString(R.string.filter_reservation_search_text_default), mService.labelSearchDateByText));
            // The list filter button is enabled only when the service allows button search, and
            // its label is cleared when it does not.
            filterListButton.setEnabled(mService.allowSearchDateByButton);
            if(mService.allowSearchDateByButton){
                filterListButton.setText(Utils.getStringText(getString(R.string.filter_reservation_search_list_default), mService.labelSearchDateByButton));
            }else{
                filterListButton.setText("");
            }

            setupAds();
        }
    }

    public void setupAds() {
        if (mService.ads != null) {

            // Header and bottom ads get separate managers, each with its own list and time value
            // from the service, both starting at index 0; with no ads object, no ads are shown.
            AdsManager headerAdsManager = new AdsManager(
                    this,
                    adHeaderImage,
                    progressAdHeaderImage,
                    options,
                    mService.ads.adsListHeader,
                    mService.ads.timeHeader,
                    adHeaderImageParent
            );
            headerAdsManager.setupAds(0);

            AdsManager bottomAdsManager = new AdsManager(
                    this,
                    adImage,
                    progressAdImage,
                    options,
                    mService.ads.adsList,
                    mService.ads.time,
                    adImageParent
            );
            bottomAdsManager.setupAds(0);

        }
    }

    public void filterButton(){
        typeFilter = 0;
        goToSearchFilter();
    }

    public void filterListButton(){
        typeFilter = 1;
        goToSearchFilter();
    }

    public void deleteFilterList() {
        filterSelected = null;
        setFilterInterface();
    }

    private void setFilterInterface(){
        // Cleared filter: hide the delete control, restore the default label and hide the list
        // filter row unless the service allows button search.
        if(filterSelected == null){
            deleteFilterList.setVisibility(View.GONE);

            filterListButton.setText(Utils.getStringText(getString(R.string.filter_reservation_search_list_default), mService.labelSearchDateByButton));

            if(!mService.allowSearchDateByButton) {
                parentFilterList.setVisibility(View.GONE);
            }

        }else{
            // An active filter always shows its row, even if the service disallows button search.
            parentFilterList.setVisibility(View.VISIBLE);
            filterListButton.setText(filterSelected.name);
            deleteFilterList.setVisibility(View.VISIBLE);
        }

        // Every filter change re-fetches the dates from the start (empty date).
        getDates("");
    }

    private void goToSearchFilter(){
        Intent intent = new Intent(this, ClubReservationFilterSearchActivity_.class);
        intent.putExtra("PARAM_TYPE_FILTER", typeFilter);
        intent.putExtra("PARAM_SERVICE_ID", mService.id);
        // The result comes back to onActivityResult under INTENT_SEARCH_ELEMENT.
        startActivityForResult(intent, INTENT_SEARCH_ELEMENT);
    }

    public void navigateForElement() {
        nextStep(ClubReservationState.NAVIGATION_FOR_ELEMENT_SELECTION.toString());
    }

    public void filterDate() {
        showTimePickerDialogWithBeforeAllow(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int monthOfYear, int dayOfMont) {
                String date = getStringDateFormat(year, monthOfYear, dayOfMont);
                getDates(date);
            }
        });
    }

    private void dateSelected(int position){
        // -1 is the position reported when no item lies under the touch; it is ignored.
        if(position == -1)
            return;

        // Only dates whose isListableAvailable is true can be chosen, so dates still counting down
        // do nothing when tapped.
        if(dates != null && mService != null && dates.get(position) != null && dates.get(position).isListableAvailable()) {
            mService.dateSelected = dates.get(position).date;
            nextStep(ClubReservationState.ELEMENT_DATE_SELECTION.toString());
        }
    }

    public void getDates(String date) {
        showProgressDialog(true);
        try {
            // Phone time is read again after the request (afterCal), and that later reading is
            // used for the offset.
            Calendar centroCal = Calendar.getInstance();
            long deviceNotifyTime = centroCal.getTimeInMillis();

            ClubServerResponse response = service.getDates(mService.id, date, "", member.idMember, filterSelected);

            Calendar afterCal = Calendar.getInstance();
            long afterNotifyTime = afterCal.getTimeInMillis();

            if (response != null && response.data != null) {
                // Takes the dates of the first service in the response; an empty data list gives
                // an empty list of dates.
                List<ClubResService> services = (List<ClubResService>) response.data;
                dates = services.isEmpty() ? new ArrayList<ClubResDate>() : services.get(0).dates;
                String strServerDate = response.date;

                serverCal = Calendar.getInstance();
                try {
                    serverCal.setTime(shdfmillis.parse(strServerDate));
                    // 700 ms is subtracted from the server time before the offset is taken.
                    // Example: server date 10:00:00.000 becomes 09:59:59.300; with the phone
                    // reading 09:59:58.000 after the response, offset = +1300 ms.
                    serverCal.add(Calendar.MILLISECOND, -700);

                    offSetMillisServerPhone = serverCal.getTimeInMillis() - afterCal.getTimeInMillis();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (dates == null) {
                // Reached when no date list was ever stored, for example when the response or its
                // data is null on the first fetch.
                showDialogResponse(getString(R.string.server_not_found));
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        // Runs after success and after each caught error, so the progress view is always hidden
        // and the list shows whatever dates are held.
        setListAdapter();

    }

    public void setListAdapter() {
        showProgressDialog(false);

        // The item listener is empty; taps are handled by the touch listener set in init.
        mAdapter = new ReservationsRecyclerDatesAdapter(colorClub, dates, new ReservationsRecyclerDatesAdapter.OnItemListener() {
            @Override
            public void onItemSelected(ClubResDate date) {
            }

        });

        listView.setAdapter(mAdapter);

        // Each adapter rebuild restarts the countdown against the new list.
        setupTimeOutClock();
    }

    private void setupTimeOutClock(){
        // Each call builds a new runnable; the earlier one is removed first, so calls from both
        // setListAdapter and onResume leave a single loop posting.
        if(timerRunnable != null)
            timerHandler.removeCallbacks(timerRunnable);
        // No loop starts until both a date list and an adapter exist.
        if(dates != null && mAdapter != null){

            timerRunnable = new Runnable() {

                @Override
                public void run() {

                    for(ClubResDate date : dates){
                        if(date != null && !date.isListableAvailable()){
                            String strDate = date.reservationDate + " " + date.reservationHour;

                            // Remaining time until the date's reservationDate and reservationHour
                            // open, in its GMT zone, corrected by the server offset.
                            long millisDif = getMillisDifferenceFromDateHour(strDate, date.GMT, offSetMillisServerPhone);

                            if(millisDif > 0) {

                                // Splits the milliseconds into days, hours, minutes and seconds.
                                // Example: 90061000 ms gives 90061 s, 1501 min, 25 h, 1 day; the
                                // remainders give 1 day, 1 h, 1 min, 1 s.
                                int seconds = (int) (millisDif / 1000);

                                int minutes = seconds / 60;
                                int hours = minutes / 60;
                                int days = hours / 24;

                                seconds = seconds % 60;
                                minutes = minutes % 60;
                                hours = hours % 24;

                                String strLeftTime = String.format(getString(R.string.reservation_clock_countdown), days, hours, minutes, seconds);
                                date.setLeftTime(strLeftTime);
                            }else{

                                date.setLeftTime("");
                                // When the countdown reaches zero, the text is cleared and
                                // available is set to "S".
                                date.available = "S";

                            }
                        }
                    }

                    // The whole list is redrawn every tick, every 100 ms, while the loop runs.
                    mAdapter.notifyDataSetChanged();

                    timerHandler.postDelayed(this, 100);
                }
            };

            // The first tick is queued at once; later ticks are reposted by the runnable itself.
            timerHandler.postDelayed(timerRunnable, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown stopped in onPause, using the current dates and adapter.
        setupTimeOutClock();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(timerHandler != null && timerRunnable != null)
            timerHandler.removeCallbacks(timerRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timerHandler != null && timerRunnable != null)
            timerHandler.removeCallbacks(timerRunnable);

        // Cancels queued or running background tasks with the id "getDates", interrupting them.
        BackgroundExecutor.cancelAll("getDates", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(timerHandler != null && timerRunnable != null)
            timerHandler.removeCallbacks(timerRunnable);

        BackgroundExecutor.cancelAll("getDates", true);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keeps the button flag across recreation; init still reads it from the intent.
        savedInstanceState.putBoolean(PARAM_SHOW_BUTTON_SELECT_ELEMENT, bShowButtonSelectElement);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        bShowButtonSelectElement = savedInstanceState.getBoolean(PARAM_SHOW_BUTTON_SELECT_ELEMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The progress view is hidden for every result, including cancelled ones.
        showProgressDialog(false);

        if(resultCode == RESULT_OK){
            if(requestCode == INTENT_SEARCH_ELEMENT) {

                // A result without a filter leaves the current filter and list unchanged.
                ClubResFilterElementDate filterElement = data.getParcelableExtra("PARAM_FILTER");
                if(filterElement != null) {
                    filterSelected = filterElement;
                    setFilterInterface();
                }
            }
        }
    }

}
