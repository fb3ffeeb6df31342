/*
 * Lets the user pick a date filter for a service and returns it to the caller. onCreate binds the
 * views by id and reads the service id and filter type. It then either shows the text box for
 * searching or, in list mode, fetches at once; both paths go through getFilters. getFilters calls
 * the server on a background task, then moves to the UI thread to hide the spinner and show either
 * an error dialog or the names. Tapping a row sends back the filter at the same position.
 */
package clubs.zerotwo.com.miclubapp.activities.reservations.dates;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * The filters of a service's dates (PARAM_SERVICE_ID): by text (PARAM_TYPE_FILTER 0, searched
 * with getfiltroelementoportexto) or from the list (1, getfiltroelementoporboton); the chosen one
 * goes back as PARAM_FILTER.
 */
public final class ClubReservationFilterSearchActivity_ extends ClubesActivity {

    /**
     * Client shared by every fetch, taken once in onCreate.
     */
    ClubServiceClient service;
    String serviceId;
    EditText filterText;
    ListView listView;
    /**
     * Replaced only by a successful fetch; its order matches the rows, which the click listener
     * relies on to map a position back to a filter.
     */
    List<ClubResFilterElementDate> filters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_reservation_filter_search);
        service = ClubServiceClient_.getInstance_(this, null);
        parentClubLayout = findViewById(R.id.parentLayout);
        mProgressView = findViewById(R.id.mServiceProgressView);
        filterText = findViewById(R.id.filterText);
        listView = findViewById(R.id.listView);
        setupClubInfo(true, null);
        serviceId = getIntent().getStringExtra("PARAM_SERVICE_ID");
        // A missing extra counts as 0, so text search is the default.
        boolean byText = getIntent().getIntExtra("PARAM_TYPE_FILTER", 0) == 0;
        findViewById(R.id.parentFilterText).setVisibility(byText ? View.VISIBLE : View.GONE);
        // Each click starts a new fetch with the box's current text, which may be empty but is
        // never null, so a click always uses the text search.
        findViewById(R.id.filterButton).setOnClickListener(view -> getFilters(filterText.getText().toString()));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Reuses the intent that started this screen as the result, so the caller gets back
            // its own extras plus PARAM_FILTER.
            Intent intent = getIntent();
            intent.putExtra("PARAM_FILTER", filters.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        if (!byText) {
            // In list mode nothing waits for input; the list is fetched as soon as the screen
            // opens.
            getFilters(null);
        }
    }

    /** A null text asks for the list of filters. */
    void getFilters(final String text) {
        showProgressDialog(true);
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFilters", 0L, "") {
            @Override
            public void execute() {
                String error = null;
                List<ClubResFilterElementDate> result = null;
                try {
                    ClubServerResponse<List<ClubResFilterElementDate>> response = text == null
                            ? service.getFilterElementInDatesByListReservation(serviceId, "")
                            : service.getFilterElementInDatesByTextReservation(serviceId, "", text);
                    // A null response counts as no data: no error dialog and no change to the
                    // list.
                    result = response == null ? null : response.data;
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    error = getString(R.string.conection_error);
                } catch (ClubServiceClient.ServerDataException e) {
                    error = e.getMessage();
                }
                // Copied into final locals so the UI-thread lambda can capture them.
                final String message = error;
                final List<ClubResFilterElementDate> found = result;
                // Views are only touched on the UI thread, so the result is applied there; an
                // error keeps the previous rows and filters.
                UiThreadExecutor.runTask("", () -> {
                    showProgressDialog(false);
                    if (message != null) {
                        showDialogResponse(message);
                    } else if (found != null) {
                        filters = found;
                        List<String> names = new ArrayList<>();
                        for (ClubResFilterElementDate filter : filters) {
                            names.add(filter.name);
                        }
                        listView.setAdapter(new ArrayAdapter<>(ClubReservationFilterSearchActivity_.this, android.R.layout.simple_list_item_1, names));
                    }
                }, 0L);
            }
        });
    }
}
