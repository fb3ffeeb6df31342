/*
 * Shows the details of one working-aid request that the member picked on the previous list. init
 * reads the title, the configuration and the selected request from the shared
 * WorkingAidModuleContext singleton, builds the rejection heading, and then calls
 * setInfoPermission. setInfoPermission renders date, status, and the optional comments and
 * rejection type as HTML, sets the request name as the heading, and calls setAdapterAnswers to
 * fill the recycler list with the request's answers. The selected request must be stored in the
 * module context before this screen starts; if it is not, the detail fields are left empty.
 */
package clubs.zerotwo.com.miclubapp.activities.workingAids;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.WorkingAidValueResponseHolder;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidValueResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_club_my_working_detail)
public class ClubMyWorkingAidDetailActivity extends ClubesActivity {

    @ViewById
    ViewGroup parentLayout;

    @ViewById
    View mServiceProgressView;

    @ViewById
    TextView data;

    @ViewById
    TextView labeltitle;

    @ViewById
    RecyclerView listAnswers;

    ClubMember mMember;

    WorkingAidsMyRequest myAidRquest;

    WorkingAidConfig mConfiguration;

    /**
     * Heading for the rejection-type section. It is set in init only when a configuration exists.
     */
    String sLabelRejeced;

    String sLabelApproval;

    RecyclerFilterAdapter<WorkingAidValueResponse, WorkingAidValueResponseHolder> mAdapter;

    @AfterViews
    void init() {

        // Point the inherited layout and progress fields at this layout's views before anything
        // else runs.
        parentClubLayout = this.parentLayout;
        mProgressView = mServiceProgressView;

        WorkingAidModuleContext moduleContext = WorkingAidModuleContext.getInstance();
        // When the module context is null, the title, configuration and request all stay null, and
        // setInfoPermission returns early.
        if (moduleContext != null) {
            setTitle(moduleContext.getTitle());
            mConfiguration = moduleContext.getConfig();
            myAidRquest = moduleContext.getMyWorkAidSelected();
        }
        setupClubInfo(true, null);

        mMember = mContext.getMemberInfo(null);

        if (mConfiguration != null) {
            // Joins the localized intro text with the rejection-reason label from the
            // configuration through Utils.getStringText.
            sLabelRejeced = Utils.getStringText(getString(R.string.activity_rejected_intro), mConfiguration.labelRejectionReason);

        }
        setInfoPermission();
    }

    /**
     * The subclass overrides this method to post the body to the main thread, so when init calls
     * it, the body runs after init returns.
     */
    @UiThread
    public void setInfoPermission() {
        if (myAidRquest == null)
            return;
        // Each section is a bold heading followed by its value, both wrapped in br tags. The
        // sections are concatenated and parsed by Html.fromHtml. For example, a request with no
        // comments and no rejection type shows only the date and status sections.
        String textOrigin = "<br><b>" + getString(R.string.date) + "</b></br><br>" + myAidRquest.initDate + "</br>";
        String state = "<br><b>" + getString(R.string.status) + "</b></br><br>" + myAidRquest.state + "</br>";
        String coment = "";
        if (!TextUtils.isEmpty(myAidRquest.comments)) {
            coment = "<br><b>" + getString(R.string.coments) + "</b></br><br>" + myAidRquest.comments + "</br>";
        }
        String rejected = "";
        if (!TextUtils.isEmpty(myAidRquest.nameRejectedType)) {
            rejected = "<br><b>" + sLabelRejeced + "</b></br><br>" + myAidRquest.nameRejectedType + "</br>";
        }

        String finalText = textOrigin + state + coment + rejected;
        final Spanned text = Html.fromHtml(finalText);
        data.setText(text);
        labeltitle.setText(myAidRquest.nameAidWork);
        setAdapterAnswers();
    }

    private void setAdapterAnswers() {
        // Binds each answer of the selected request to an item_approval_answers_cell row through
        // WorkingAidValueResponseHolder, tinted with the club color.
        mAdapter = new RecyclerFilterAdapter<WorkingAidValueResponse, WorkingAidValueResponseHolder>(this.myAidRquest.answers, R.layout.item_approval_answers_cell, WorkingAidValueResponseHolder.class) {
            @Override
            protected void populateViewHolder(WorkingAidValueResponseHolder viewHolder, WorkingAidValueResponse model, int position) {
                viewHolder.setData(colorClub, model, new WorkingAidValueResponseHolder.OnItemListener() {
                    @Override
                    public void onRequestSelected(WorkingAidValueResponse item) {
                        // If the answer is empty, or no installed app can handle its URI, the
                        // not_file dialog is shown. The catch stops the missing handler from
                        // throwing out of the click.
                        if (TextUtils.isEmpty(item.answer)) {
                            showDialogResponse(getString(R.string.not_file));

                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.answer));
                            try {
                                startActivity(browserIntent);
                            } catch (ActivityNotFoundException e) {
                                showDialogResponse(getString(R.string.not_file));
                            }

                        }

                    }
                });
            }
        };

        listAnswers.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

}
