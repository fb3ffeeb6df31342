/*
 * Lets the user send an acknowledgement in a pre-chosen category to a group or person and then
 * closes once the server's answer is accepted. onCreate binds the views, reads the title, config
 * and category, and starts a background load of the recipients. Each network call runs through
 * background, which records an error or result on a worker thread, then switches to the UI thread
 * to hide the progress view and show groups, an error, or the answer. The groups field is filled
 * on the worker thread and later read by showGroups and sendButton.
 */
package clubs.zerotwo.com.miclubapp.activities.aknowledge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.AcknowledgeContext;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeConfig;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Sends an acknowledgement of the category chosen on the module's home (AcknowledgeContext): to a
 * group or one person of it (getgruporeconocimiento), with a message (setreconocimiento). The config
 * (CONFIG_DETAIL_PARAM) labels the choices; TITLE_CREATE_AKNOWLEDGE is the title.
 */
public class ClubCreateAknowledgeActivity_ extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    TextView nameCategory;
    Spinner recipient;
    EditText message;
    ClubServiceClient service;
    ClubMember member;
    ClubAcknowledgeConfig config;
    ClubAcknowledgeCategory category;
    List<ClubAcknowledgeGroup> groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        service = ClubServiceClient_.getInstance_(this, null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_aknowledge_create);
        parentLayout = findViewById(R.id.parentLayout);
        mServiceProgressView = findViewById(R.id.mServiceProgressView);
        nameCategory = findViewById(R.id.nameCategory);
        recipient = findViewById(R.id.recipient);
        message = findViewById(R.id.message);
        findViewById(R.id.sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendButton();
            }
        });
        // Hands this screen's layout and progress view to the inherited fields, which the base
        // class's progress handling works with.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        String title = getIntent().getStringExtra("TITLE_CREATE_AKNOWLEDGE");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setupClubInfo(true, null);
        member = mContext.getMemberInfo(null);
        config = getIntent().getParcelableExtra("CONFIG_DETAIL_PARAM");
        // The category comes from the shared AcknowledgeContext singleton, not from the intent.
        category = AcknowledgeContext.getInstance().getmCategory();
        nameCategory.setText(category.name);
        // The task id "getGroups" must match the id cancelled in onDestroy.
        background("getGroups", null);
    }

    /** Groups read "group label: name", persons "individual label: name" (the config's labels). */
    void showGroups() {
        if (groups == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (ClubAcknowledgeGroup group : groups) {
            // An empty idMember marks a group entry; for example idMember "" with group label
            // "Team" and name "Sales" reads "Team: Sales", and an empty label leaves just "Sales".
            String label = TextUtils.isEmpty(group.idMember) ? config.labelGroupAcknowledge : config.labelIndividualAcknowledge;
            names.add(TextUtils.isEmpty(label) ? group.name : label + ": " + group.name);
        }
        // Names keep the order of groups, so a spinner position indexes groups directly in
        // sendButton.
        recipient.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    /**
     * Off the UI thread with the progress shown: without params it loads the groups and shows them,
     * with params it sends them and shows the answer.
     */
    void background(final String id, final MultiValueMap<String, String> params) {
        // The id lets onDestroy cancel the task; zero delay starts it at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task(id, 0L, "") {
            @Override
            public void execute() {
                String error = null;
                ClubServerResponse response = null;
                // The overridden showProgressDialog posts to the UI thread, so it can be called
                // from this worker thread.
                showProgressDialog(true);
                try {
                    if (params == null) {
                        groups = service.getAcknowledgeGroups(member.idMember);
                    } else {
                        response = service.sendPostAction(ClubCreateAknowledgeActivity_.this, params);
                    }
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    error = getString(R.string.conection_error);
                } catch (ClubServiceClient.ServerDataException e) {
                    error = e.getMessage();
                }
                // Copied into final locals so the UI Runnable can read them.
                final String shown = error;
                final ClubServerResponse sent = response;
                UiThreadExecutor.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        // Already on the UI thread here, so the base method is called directly
                        // rather than posting again.
                        ClubCreateAknowledgeActivity_.super.showProgressDialog(false);
                        // An error wins over any result; a send that returns null with no error
                        // shows nothing.
                        if (shown != null) {
                            showDialogResponse(shown);
                        } else if (params == null) {
                            showGroups();
                        } else if (sent != null) {
                            sent(sent.message);
                        }
                    }
                }, 0L);
            }
        });
    }

    void sendButton() {
        int position = recipient.getSelectedItemPosition();
        // Position is -1 when nothing is selected, and groups is null before loading ends; both
        // give no recipient.
        ClubAcknowledgeGroup chosen = groups == null || position < 0 ? null : groups.get(position);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("action", "setreconocimiento");
        params.add(mContext.getKeyParamWSUserId(), member.idMember);
        params.add("IDCategoria", category.id);
        params.add("IDGrupo", chosen == null ? "" : chosen.id);
        // A group entry has no idMember, so this stays empty and the acknowledgement goes to the
        // group; a filled idMember targets that person.
        params.add("IDSocioReconocido", chosen == null || chosen.idMember == null ? "" : chosen.idMember);
        params.add("Mensaje", message.getText().toString());
        // Runs under the id "setAknowledge", which onDestroy also cancels.
        background("setAknowledge", params);
    }

    /** The stand-in's answer to a sent one; accepting it closes the screen. */
    void sent(String text) {
        showMessageOneButton(text, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                finish();
            }

            @Override
            public void doButtonNegative() {
            }
        });
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posting keeps every view change on the UI thread whichever thread calls it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubCreateAknowledgeActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both task ids, allowing running tasks to be interrupted, so no callback runs
        // after the screen is gone.
        BackgroundExecutor.cancelAll("getGroups", true);
        BackgroundExecutor.cancelAll("setAknowledge", true);
    }
}
