/*
 * Extends the dates screen with view binding and thread switching. onCreate prepares the service
 * client, and the setContentView call at its end triggers onViewChanged, which finds every view,
 * wires the clicks and only then calls init. getDates and makeTurn are wrapped to run on a
 * background executor. The methods that touch views (progress, dialogs, list adapter, step routing
 * and release) are wrapped to run on the UI thread. For example, makeTurn reaches
 * setReservationTurn on the background thread, and the override here sends that routing back to
 * the UI thread.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the dates screen's views and clicks, runs getDates and the turn in the background and
 * the dialogs, the list and the step on the UI thread.
 */
public final class ClubReservationDatesActivity_ extends ClubReservationDatesActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while the superclass's onCreate runs; setContentView fires
     * it once the layout is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out only for the superclass's onCreate and restored
        // right after, so listeners registered there land in this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The client is set before super.onCreate so it is ready for any code the superclass runs
        // there.
        service = ClubServiceClient_.getInstance_(this, null);
        ((ClubTurnRerservationActivity) this).service = service;
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last; its notification is what runs onViewChanged, so views are bound
        // and init is called only after onCreate's other steps.
        setContentView(R.layout.activity_club_reservation_dates);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; an id that is not in the layout gives null.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        listView = ((RecyclerView) hasViews.internalFindViewById(R.id.listView));
        // The list gets its layout manager here, before init runs and before any adapter is set.
        listView.setLayoutManager(new LinearLayoutManager(this));
        navigateForElement = ((ViewGroup) hasViews.internalFindViewById(R.id.navigateForElement));
        adHeaderImage = ((ImageView) hasViews.internalFindViewById(R.id.adHeaderImage));
        progressAdHeaderImage = ((ProgressBar) hasViews.internalFindViewById(R.id.progressAdHeaderImage));
        adHeaderImageParent = ((ViewGroup) hasViews.internalFindViewById(R.id.adHeaderImageParent));
        adImage = ((ImageView) hasViews.internalFindViewById(R.id.adImage));
        progressAdImage = ((ProgressBar) hasViews.internalFindViewById(R.id.progressAdImage));
        adImageParent = ((ViewGroup) hasViews.internalFindViewById(R.id.adImageParent));
        filterDate = ((Button) hasViews.internalFindViewById(R.id.filterDate));
        filterListButton = ((Button) hasViews.internalFindViewById(R.id.filterListButton));
        parentFilterList = ((ViewGroup) hasViews.internalFindViewById(R.id.parentFilterList));
        deleteFilterList = ((ViewGroup) hasViews.internalFindViewById(R.id.deleteFilterList));
        filterButton = ((Button) hasViews.internalFindViewById(R.id.filterButton));
        filterText = ((EditText) hasViews.internalFindViewById(R.id.filterText));
        parentFilterText = ((ViewGroup) hasViews.internalFindViewById(R.id.parentFilterText));
        // Click handlers are attached only after their views are found above.
        navigateForElement.setOnClickListener(view -> ClubReservationDatesActivity_.this.navigateForElement());
        filterDate.setOnClickListener(view -> ClubReservationDatesActivity_.this.filterDate());
        filterListButton.setOnClickListener(view -> ClubReservationDatesActivity_.this.filterListButton());
        deleteFilterList.setOnClickListener(view -> ClubReservationDatesActivity_.this.deleteFilterList());
        filterButton.setOnClickListener(view -> ClubReservationDatesActivity_.this.filterButton());
        // init runs last, when every field above has been assigned.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // The task id is empty and the delay zero; the call is handed to the main thread rather
        // than run on the caller's.
        UiThreadExecutor.runTask("", () -> ClubReservationDatesActivity_.super.showProgressDialog(show), 0L);
    }

    @Override
    protected void showDialogResponse(final String msg) {
        UiThreadExecutor.runTask("", () -> ClubReservationDatesActivity_.super.showDialogResponse(msg), 0L);
    }

    @Override
    public void setListAdapter() {
        UiThreadExecutor.runTask("", () -> ClubReservationDatesActivity_.super.setListAdapter(), 0L);
    }

    @Override
    public void setReservationTurn(final String state) {
        UiThreadExecutor.runTask("", () -> ClubReservationDatesActivity_.super.setReservationTurn(state), 0L);
    }

    @Override
    public void releaseReservationTurn() {
        UiThreadExecutor.runTask("", () -> ClubReservationDatesActivity_.super.releaseReservationTurn(), 0L);
    }

    @Override
    public void getDates(final String date) {
        // The superclass's getDates runs off the main thread; its UI work comes back through the
        // wrapped methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getDates", 0L, "") {
            @Override
            public void execute() {
                ClubReservationDatesActivity_.super.getDates(date);
            }
        });
    }

    @Override
    public void makeTurn(final String state) {
        // The task id is "setTurn". The superclass's makeTurn runs in the background, and its call
        // to setReservationTurn is routed to the UI thread by the override above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setTurn", 0L, "") {
            @Override
            public void execute() {
                ClubReservationDatesActivity_.super.makeTurn(state);
            }
        });
    }
}
