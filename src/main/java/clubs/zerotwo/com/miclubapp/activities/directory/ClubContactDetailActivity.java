/*
 * Shows a directory contact from the intent, with its ratings, through ClubContactsAdapter, and
 * sends the member's rating as the adapter's listener. loadComments and onClickRatingCell each run
 * a service call on a BackgroundExecutor task. Both store the fetched comments on the contact
 * object passed to the adapter, then end in onUi. onUi hides progress, redraws the list and shows
 * any message. Call and e-mail clicks from the adapter go to the base class's phone and mail
 * helpers.
 */
package clubs.zerotwo.com.miclubapp.activities.directory;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import clubs.zerotwo.com.miclubapp.ClubServicesConstants;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.ClubContactsAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;

import java.io.IOException;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * One contact of the directory (ClubContactsAdapter): its data with call and e-mail, its ratings,
 * and the member's rating with a comment (required when the club says so).
 */
public class ClubContactDetailActivity extends ClubesActivity implements ClubContactsAdapter.ClubSendRatingListener {

    public static final String PARAM_CONTACT = "contact";

    ClubServiceClient service;
    ClubContact contact;
    ClubContactsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_contact_detail);
        // The base layout and progress fields are pointed at this screen's views before
        // setupClubInfo runs.
        parentClubLayout = (ViewGroup) findViewById(R.id.parentLayout);
        mProgressView = findViewById(R.id.mServiceProgressView);
        setupClubInfo(true, null);
        // Fetched after super.onCreate but before loadComments starts the first request.
        service = ClubServiceClient_.getInstance_(this, null);
        contact = getIntent().getParcelableExtra(PARAM_CONTACT);
        // This contact object is the one whose comments field the background tasks replace before
        // the list is redrawn.
        adapter = new ClubContactsAdapter(this, colorClub, contact, mContext.getRatingLabel(), getString(R.string.contact_comment_hint), mContext.isRatingCommentRequired());
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        loadComments();
    }

    /** The contact's ratings, off the UI thread; the list shows them when they come. */
    void loadComments() {
        // Called on the UI thread from onCreate, so progress is shown directly; onUi hides it.
        showProgressDialog(true);
        BackgroundExecutor.execute(new BackgroundExecutor.Task("loadComments", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Written on the background thread; the adapter is only notified afterwards,
                    // on the UI thread.
                    contact.comments = service.getContactComments(ClubContactDetailActivity.this, contact.id);
                    // null means there is no message to show.
                    onUi(null);
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    onUi(getString(R.string.conection_error));
                } catch (ClubServiceClient.ServerDataException e) {
                    onUi(e.getMessage());
                }
            }
        });
    }

    /** Back on the UI thread: the list redrawn, and the message (if any) shown. */
    void onUi(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                showProgressDialog(false);
                // Also redrawn after failures, showing whatever comments the contact currently
                // has.
                adapter.notifyDataSetChanged();
                if (message != null) {
                    showDialogResponse(message);
                }
            }
        }, 0L);
    }

    @Override
    public void onClickRatingCell(final float rating, final String comment, final ClubContact contact) {
        showProgressDialog(true);
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setRating", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultiValueMap<String, String> fields = new LinkedMultiValueMap<String, String>();
                    fields.add("action", ClubServicesConstants.SERVER_RATING_CONTACT);
                    // getMemberInfo(null).idMember is read here on the background thread, inside
                    // the try.
                    fields.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
                    fields.add("IDDirectorio", contact.id);
                    // Example: a rating of 4.5f is sent as "4.5".
                    fields.add("Calificacion", String.valueOf(rating));
                    // A null comment is sent as an empty string.
                    fields.add("Comentario", comment == null ? "" : comment);
                    ClubServerResponse response = service.sendPostAction(ClubContactDetailActivity.this, fields);
                    // Comments are reloaded after the post so the new rating shows. If this reload
                    // fails, its error is shown even though the rating was already posted.
                    contact.comments = service.getContactComments(ClubContactDetailActivity.this, contact.id);
                    // The server message is shown whatever the response's status; a null response
                    // shows nothing.
                    onUi(response == null ? null : response.message);
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    onUi(getString(R.string.conection_error));
                } catch (ClubServiceClient.ServerDataException e) {
                    onUi(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onClickCall(String phoneNumber) {
        callPhone(phoneNumber);
    }

    @Override
    public void onClickEmail(String email) {
        setEmailIntent("", "", email);
    }
}
