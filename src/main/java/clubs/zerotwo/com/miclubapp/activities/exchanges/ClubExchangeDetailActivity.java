/*
 * Shows one exchange request passed in the launching intent and lets the member delete it. init()
 * hands this layout's views to the ClubesActivity base, loads club info, reads the exchange and
 * the current member, then setupInfo fills the summary texts, the delete button's visibility and
 * the beneficiary list. Pressing delete opens a confirmation; confirming runs removeExchange off
 * the UI thread, which posts the delete action, shows the server's message and closes the screen
 * once that message is acknowledged. Connection and server errors appear as dialogs instead.
 */
package clubs.zerotwo.com.miclubapp.activities.exchanges;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeStory;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EActivity(R.layout.activity_club_exchange_detail)
public class ClubExchangeDetailActivity extends ClubesActivity {

    /**
     * Intent extra key; its value must be a Parcelable readable as ClubExchangeStory.
     */
    public static final String PARAM_EXCHANGE = "PARAM_EXCHANGE";

    @ViewById(R.id.parentLayout)
    RelativeLayout parentLayout;

    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;

    @ViewById(R.id.logoClub)
    ImageView logoClub;

    @ViewById(R.id.textResume)
    TextView textResume;

    @ViewById(R.id.textNumber)
    TextView textNumber;

    @ViewById(R.id.delete)
    Button delete;

    @ViewById(R.id.listView)
    ListView listView;

    ClubMember mMember;
    ClubExchangeStory mExchange;
    ClubListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void init() {
        // The base class fields receive this screen's parent layout, logo and progress view before
        // setupClubInfo and the later progress calls use them.
        parentClubLayout = parentLayout;
        parentClubLogo = logoClub;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);

        // With no extra, mExchange stays null, setupInfo is skipped and the layout keeps its
        // default contents.
        mExchange = getIntent().getParcelableExtra(PARAM_EXCHANGE);
        // mMember can be null, in which case removeExchange returns without sending anything.
        mMember = mContext.getMemberInfo(null);
        if (mExchange != null) {
            setupInfo();
        }
    }

    private void setupInfo() {
        // Empty defaults mean a missing field prints as an empty slot in the formatted text
        // instead of "null".
        String clubName = "";
        String number = "";
        String startDate = "";
        String endDate = "";

        if (mExchange != null) {
            if (!TextUtils.isEmpty(mExchange.clubName)) {
                clubName = mExchange.clubName;
            }

            if (!TextUtils.isEmpty(mExchange.startDate)) {
                startDate = mExchange.startDate;
            }

            if (!TextUtils.isEmpty(mExchange.endDate)) {
                endDate = mExchange.endDate;
            }

            if (!TextUtils.isEmpty(mExchange.number)) {
                number = mExchange.number;
            }

            // The delete button is visible only when allowDelete passes
            // Utils.checkShowServiceField; otherwise it is GONE and takes no space.
            if (Utils.checkShowServiceField(mExchange.allowDelete)) {
                delete.setVisibility(View.VISIBLE);
            }
            else {
                delete.setVisibility(View.GONE);
            }
        }
        // The template receives club name, start date and end date in that order, so an exchange
        // with an empty club name still fills the other two slots.
        String text = String.format(getString(R.string.exchanges_resume_text), clubName, startDate, endDate);
        textResume.setText(text);

        String text2 = String.format(getString(R.string.exchanges_number_text), number);
        textNumber.setText(text2);

        // The list gets an adapter only when there is at least one beneficiary; an empty or null
        // list leaves the ListView without one.
        if (mExchange.mBeneficiaries != null && mExchange.mBeneficiaries.size() > 0) {
            mAdapter = new ClubListAdapter(this, mExchange.mBeneficiaries, colorClub, R.layout.item_member_exchange);
            listView.setAdapter(mAdapter);
        }
    }

    @Bean
    ClubServiceClient service;
    /**
     * Value sent as the "action" parameter to tell the server which operation to perform.
     */
    String actiondeleteExchange = "seteliminarcanje";

    // EXCHANGE DELETE
    public void delete() {
        // Without a loaded exchange the button does nothing and no dialog opens.
        if (mExchange == null) return;

        showMessageTwoButton(getString(R.string.delete_sure_exchange), R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                removeExchange();
            }

            @Override
            public void doButtonNegative() {
            }
        });
    }

    @Background(id = "removeExchange")
    public void removeExchange() {
        if (mMember == null) return;

        // The early return above happens before the progress view is shown; every path after this,
        // including the caught exceptions, reaches the hide call at the end.
        showProgressDialog(true);

        try {
            // The request carries the action name, the member id under the key the context
            // supplies, and the exchange id under "IDCanjeSolicitud".
            MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
            params.add("action", actiondeleteExchange);
            params.add(mContext.getKeyParamWSUserId(), mMember.idMember);
            params.add("IDCanjeSolicitud", mExchange.id);

            ClubServerResponse response = service.sendPostAction(this, params);
            // A null response shows no message and leaves the screen open; only the progress view
            // is hidden.
            if (response != null) {
                showMessageOneButton(response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        // The screen closes only after the user confirms the server's message, not
                        // when the request completes.
                        finish();
                    }

                    @Override
                    public void doButtonNegative() {
                    }
                });
            }
        }
        catch (IOException | ClubServiceClient.TimeOutException e) {
            // I/O failures and timeouts share one generic connection message, while a server data
            // error shows the server's own text.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        showProgressDialog(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels background tasks with id "getHours", interrupting any that are running, both
        // when the screen is stopped and when it is destroyed.
        BackgroundExecutor.cancelAll("getHours", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BackgroundExecutor.cancelAll("getHours", true);
    }
}
