/*
 * Lists classifieds. init sets up the RecyclerView, opens a detail at once when an element id is
 * passed, and starts getClassifieds. getClassifieds calls loadClassifieds on a background task and
 * then builds the adapter on the UI thread. loadClassifieds is the hook subclasses override to
 * choose which classifieds are asked for. Clicking a row opens ClubClassifiedDetailActivity_ with
 * that classified's id. showProgressDialog and showDialogResponse are overridden to post to the UI
 * thread, so the background task can call them.
 */
package clubs.zerotwo.com.miclubapp.activities.classifieds;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubListableHolder;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * The classifieds of a category or a search text (PARAM_ID_CATEGORY, PARAM_FILTER); each opens its
 * detail. With PARAM_ID_ELEMENT it opens that classified's detail at once.
 */
public class ClubClassifiedsActivity_ extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    RecyclerView listView;
    View emptyText;
    ClubServiceClient service;
    List<Classified> classifieds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The client is assigned before super.onCreate, so it exists during base-class setup.
        service = ClubServiceClient_.getInstance_(this, null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_classifieds);
        parentLayout = findViewById(R.id.parentLayout);
        mServiceProgressView = findViewById(R.id.mServiceProgressView);
        listView = findViewById(R.id.listView);
        emptyText = findViewById(R.id.emptyText);
        // init runs after every view is found, since it sets the layout manager on listView.
        init();
    }

    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        listView.setLayoutManager(new LinearLayoutManager(this));
        String idElement = getIntent().getStringExtra("PARAM_ID_ELEMENT");
        // The detail opens over this screen while the list still loads behind it.
        if (!TextUtils.isEmpty(idElement)) {
            showDetail(idElement);
        }
        getClassifieds();
    }

    /** The classifieds this screen lists (the subclass lists the member's own). */
    protected List<Classified> loadClassifieds() throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        // Category id and search text come from the intent and are null when the extra is missing.
        // The subclass instead sends the member id in the second string argument and empties these
        // two.
        return service.getClassifieds(this, "", "", getIntent().getStringExtra("PARAM_ID_CATEGORY"), getIntent().getStringExtra("PARAM_FILTER"));
    }

    public void getClassifieds() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getClassifieds", 0L, "") {
            @Override
            public void execute() {
                // Called on the background thread; the override below posts it to the UI thread.
                showProgressDialog(true);
                try {
                    // On failure classifieds keeps its earlier value (null on the first load) and
                    // a dialog is posted.
                    classifieds = loadClassifieds();
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    showDialogResponse(getString(R.string.conection_error));
                } catch (ClubServiceClient.ServerDataException e) {
                    showDialogResponse(e.getMessage());
                }
                // Posted after failures too, so progress is always hidden.
                setListAdapter();
            }
        });
    }

    void setListAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // This already runs on the UI thread, so the base method is called directly,
                // skipping the posting override.
                ClubClassifiedsActivity_.super.showProgressDialog(false);
                // Null means nothing was loaded; the list and emptyText keep their state.
                if (classifieds == null) {
                    return;
                }
                emptyText.setVisibility(classifieds.isEmpty() ? View.VISIBLE : View.GONE);
                // The label fields are filled from name and value on every load, before the rows
                // are built.
                for (Classified classified : classifieds) {
                    classified.setLabelName(classified.name);
                    classified.setLabelValue(classified.value);
                }
                listView.setAdapter(new RecyclerFilterAdapter<Classified, ClubListableHolder>(classifieds, R.layout.item_classified_cell, ClubListableHolder.class) {
                    @Override
                    protected void populateViewHolder(ClubListableHolder viewHolder, Classified model, int position) {
                        viewHolder.setData(colorClub, model, new ClubListableHolder.OnItemListener() {
                            @Override
                            public void onItemSelected(ClubListable listable) {
                                // The listener hands back the row's item as a ClubListable; it is
                                // cast back to Classified to reach its id.
                                showDetail(((Classified) listable).id);
                            }
                        });
                    }
                });
            }
        }, 0L);
    }

    void showDetail(String idClassified) {
        Intent intent = new Intent(this, ClubClassifiedDetailActivity_.class);
        // Only the id is passed, under the detail screen's PARAM_CLASSIFIED key.
        intent.putExtra(ClubClassifiedDetailActivity.PARAM_CLASSIFIED, idClassified);
        startActivity(intent);
    }

    @Override
    public void showProgressDialog(final boolean show) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubClassifiedsActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubClassifiedsActivity_.super.showDialogResponse(response);
            }
        }, 0L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the load by the id given to its task.
        BackgroundExecutor.cancelAll("getClassifieds", true);
    }
}
