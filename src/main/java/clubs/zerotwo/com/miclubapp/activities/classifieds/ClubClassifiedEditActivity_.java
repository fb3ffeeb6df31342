/*
 * Lets the member post a classified. onCreate binds the form and loads the category list through
 * background. The Send button builds a setclasificado POST from the form and the chosen category.
 * background runs a ServiceJob on a BackgroundExecutor task, shows progress around it and turns
 * failures into a dialog. Then, on the UI thread, it fills the spinner once categories exist and
 * runs an optional follow-up. A successful send shows the server message with an OK button that
 * closes the screen. onDestroy cancels both task ids.
 */
package clubs.zerotwo.com.miclubapp.activities.classifieds;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/** Publishes a classified in the app (setclasificado): category, name, description, value, phone, e-mail. */
public class ClubClassifiedEditActivity_ extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    Spinner category;
    EditText name, description, value, phone, email;
    ClubServiceClient service;
    ClubMember member;
    List<ClassifiedCategory> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The client is assigned before super.onCreate, so it exists during base-class setup.
        service = ClubServiceClient_.getInstance_(this, null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_classified_edit);
        parentLayout = findViewById(R.id.parentLayout);
        mServiceProgressView = findViewById(R.id.mServiceProgressView);
        category = findViewById(R.id.category);
        name = findViewById(R.id.name);
        description = findViewById(R.id.description);
        value = findViewById(R.id.value);
        phone = findViewById(R.id.phone);
        email = findViewById(R.id.email);
        findViewById(R.id.sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendButton();
            }
        });
        // The base layout and progress fields are pointed at this screen's views before
        // setupClubInfo runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        // member is read by both requests with no null check.
        member = mContext.getMemberInfo(null);
        background("getCategories", new ServiceJob() {
            @Override
            public void run() throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
                // Written on the background thread and read later on the UI thread, in the final
                // step of background.
                categories = service.getCategoriesClassified(ClubClassifiedEditActivity_.this, member.idMember);
            }
        }, null);
    }

    /** Runs job off the UI thread with the progress shown, then done (if any) on the UI thread. */
    void background(String id, final ServiceJob job, final Runnable done) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task(id, 0L, "") {
            @Override
            public void execute() {
                // This block runs in the background, so showing progress is posted to the UI
                // thread.
                ui(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog(true);
                    }
                });
                try {
                    job.run();
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    // A failure only posts a dialog; the job's result stays unset, so the
                    // follow-up sees no response.
                    showResponse(getString(R.string.conection_error));
                } catch (ClubServiceClient.ServerDataException e) {
                    showResponse(e.getMessage());
                }
                ui(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog(false);
                        // Checked after every job, so the spinner adapter is set at most once, the
                        // first time categories exist; the send job's completion can also trigger
                        // it.
                        if (categories != null && category.getAdapter() == null) {
                            category.setAdapter(new ArrayAdapter<>(ClubClassifiedEditActivity_.this, android.R.layout.simple_spinner_dropdown_item, categories));
                        }
                        // done runs after progress is hidden, including after a failed job.
                        if (done != null) {
                            done.run();
                        }
                    }
                });
            }
        });
    }

    void sendButton() {
        // With no categories loaded the spinner has no selection, and an empty IDCategoria is
        // sent.
        final ClassifiedCategory chosen = (ClassifiedCategory) category.getSelectedItem();
        final MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("action", "setclasificado");
        params.add(mContext.getKeyParamWSUserId(), member.idMember);
        params.add("IDCategoria", chosen == null ? "" : chosen.id);
        // Form values are sent as typed; nothing here checks them.
        params.add("Nombre", name.getText().toString());
        params.add("Descripcion", description.getText().toString());
        params.add("Valor", value.getText().toString());
        params.add("Telefono", phone.getText().toString());
        params.add("Email", email.getText().toString());
        // A one-element array lets the background job hand its result to the follow-up runnable,
        // since anonymous classes may only capture effectively final locals.
        final ClubServerResponse[] response = new ClubServerResponse[1];
        background("setClassified", new ServiceJob() {
            @Override
            public void run() throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
                response[0] = service.sendPostAction(ClubClassifiedEditActivity_.this, params);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Null after a failure; showResponse has already posted that failure's dialog.
                if (response[0] == null) {
                    return;
                }
                // A rejected action shows the server message and leaves the form open for another
                // try.
                if (!response[0].status) {
                    showDialogResponse(response[0].message);
                    return;
                }
                // Only the positive button closes the screen; the negative action does nothing.
                showMessageOneButton(response[0].message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        finish();
                    }

                    @Override
                    public void doButtonNegative() {
                    }
                });
            }
        });
    }

    /**
     * Lets the background thread post a dialog to the UI thread.
     */
    void showResponse(final String message) {
        ui(new Runnable() {
            @Override
            public void run() {
                showDialogResponse(message);
            }
        });
    }

    void ui(Runnable runnable) {
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    /**
     * Like Runnable, but allowed to throw the service's checked exceptions, which background
     * catches.
     */
    interface ServiceJob {
        void run() throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both ids given to background are cancelled, and a running request may be interrupted.
        BackgroundExecutor.cancelAll("getCategories", true);
        BackgroundExecutor.cancelAll("setClassified", true);
    }
}
