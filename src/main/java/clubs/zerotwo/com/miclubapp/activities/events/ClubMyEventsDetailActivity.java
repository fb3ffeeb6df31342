/*
 * Shows one event the member is registered for, passed in through the intent, and lets the member
 * remove that registration. init reads the parcelable event. It fills the title, a text block
 * built from the event's data fields, the second text and the payment message. It then either
 * loads the QR image or hides the QR panel. removeButton asks for confirmation before removeEvent
 * posts the deletion, and only a reply from the server opens the dialog whose OK closes the
 * screen.
 */
package clubs.zerotwo.com.miclubapp.activities.events;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEventField;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventsModuleContext;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * One of the member's events (extra PARAM_EVENT): its data and payment, its QR (which the member
 * can download), and the removal of the registration; a removal closes the screen with RESULT_OK.
 */
public class ClubMyEventsDetailActivity extends ClubesActivity {

    /**
     * Intent extra key under which the caller puts the ClubMyEvent parcelable that init reads.
     */
    public static final String PARAM_EVENT = "event";

    ClubServiceClient service;

    ViewGroup parentLayout;
    ViewGroup parentQR;
    View mServiceProgressView;
    TextView title1;
    TextView text1;
    TextView text2;
    TextView text3;
    ImageView image;
    ProgressBar progress;

    /**
     * Set once in init. downloadButton and removeEvent both read it, so both assume init found an
     * event.
     */
    ClubMyEvent event;

    /**
     * The view fields must already be assigned, because each one is dereferenced once an event is
     * present. A missing extra returns early, which leaves every text empty and the QR panel
     * visible.
     */
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        event = getIntent().getParcelableExtra(PARAM_EVENT);
        if (event == null) return;
        title1.setText(event.title);
        // Each field becomes one "name: value" line. With fields Size=M and Seats=2 the text is
        // "Size: M\nSeats: 2", because the trim drops the last newline. Null data gives an empty
        // text.
        StringBuilder data = new StringBuilder();
        if (event.data != null) {
            for (ClubMyEventField field : event.data) {
                data.append(field.name).append(": ").append(field.value).append("\n");
            }
        }
        text1.setText(data.toString().trim());
        text2.setText(event.getText2());
        text3.setText(event.messagePay);
        // A null or empty QR hides the whole QR panel instead of leaving a blank image.
        if (TextUtils.isEmpty(event.QR)) {
            parentQR.setVisibility(View.GONE);
        } else {
            // The listener receives the progress bar that is shown while the image loads.
            ImageLoader.getInstance().displayImage(event.QR, image, options, new ClubSimpleImageLoadingListener(progress));
        }
    }

    /** The QR image is handed to the system to download or open. */
    public void downloadButton() {
        showURL(event.QR);
    }

    public void removeButton() {
        // Nothing is sent until the member taps OK. The cancel button only closes the dialog.
        showMessageTwoButton(getString(R.string.event_remove_confirm), R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                removeEvent();
            }

            @Override
            public void doButtonNegative() {
            }
        });
    }

    /**
     * Posts the delete action with the member id, under the key the context supplies, and the
     * event id as IDEvento. A null response shows nothing. A network failure or timeout shows the
     * connection error, and a server data error shows its own message.
     */
    public void removeEvent() {
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> fields = new LinkedMultiValueMap<String, String>();
            fields.add("action", EventsModuleContext.getInstance().getCurrentEventAction().actionDeleteEventMember);
            fields.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
            fields.add("IDEvento", event.idEvent);
            ClubServerResponse response = service.sendPostAction(this, fields);
            if (response != null) {
                showMessageOneButton(response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        // RESULT_OK tells the calling screen that the registration is gone. It is
                        // set before finish so that the caller receives it.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void doButtonNegative() {
                    }
                });
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached on every path, so the progress indicator is cleared whether the call returned or
        // threw one of the caught errors.
        showProgressDialog(false);
    }
}
