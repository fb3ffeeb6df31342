/*
 * Shows one bill. init reads the ClubBilling extra, puts its number in the title, hides the file
 * button and calls getDetail, which asks the service for the full bill by member id and bill id. A
 * found bill replaces the billing field and showDetail renders it as HTML lines. The file button
 * appears only when the bill carries a webviewUrl. showFile opens that URL either in
 * ClubWebActivity_ or through showURL, depending on isAllowInternalWebview. getDetail makes the
 * service call directly; the subclass ClubBillingDetailActivity_ runs it on the "getDetail" task
 * that onDestroy cancels.
 */
package clubs.zerotwo.com.miclubapp.activities.billing;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.activities.web.ClubWebActivity_;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * A bill's detail: the bill given in BILLING_DETAIL_PARAM is asked again (getdetallefactura) for
 * its fields; its file, when it has one, opens in the web screen or outside the app.
 */
public class ClubBillingDetailActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    TextView title;
    TextView detail;
    Button showFile;

    ClubServiceClient service;

    ClubBilling billing;

    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        // The extra must be present, since billing.number is dereferenced on the next line.
        billing = getIntent().getParcelableExtra("BILLING_DETAIL_PARAM");
        title.setText(billing.number);
        // Stays hidden until a detail with a file URL arrives.
        showFile.setVisibility(View.GONE);
        getDetail();
    }

    public void getDetail() {
        // Progress is turned off after success and after each of the caught failures.
        showProgressDialog(true);
        try {
            ClubMember member = mContext.getMemberInfo(null);
            ClubBilling found = service.getBillingDetail(this, member.idMember, billing.id, "");
            // A null result shows the not-found message and keeps the bill that came in the
            // intent.
            if (found == null) {
                showDialogResponse(getString(R.string.server_not_found));
            } else {
                showDetail(found);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    public void showDetail(ClubBilling found) {
        // After this, showFile uses the detail's webviewUrl and allow flag instead of the
        // intent's.
        billing = found;
        List<String> text = new ArrayList<>();
        line(text, R.string.billing_date, found.date);
        line(text, R.string.billing_seller, found.seller);
        line(text, R.string.billing_value, found.value);
        line(text, R.string.billing_iva, found.iva);
        line(text, R.string.billing_body, found.body);
        line(text, R.string.billing_comments, found.comments);
        // Each extra field becomes its own line, with field.color inserted into the font tag as
        // given.
        if (found.fields != null) {
            for (ClubBillingField field : found.fields) {
                text.add("<font color=\"" + field.color + "\">" + field.text + "</font>");
            }
        }
        // Example: ["<b>L1</b> a", "<b>L2</b> b"] joins to "<b>L1</b> a<br><b>L2</b> b", which
        // Html.fromHtml turns into two styled lines.
        detail.setText(Html.fromHtml(TextUtils.join("<br>", text)));
        showFile.setVisibility(TextUtils.isEmpty(found.webviewUrl) ? View.GONE : View.VISIBLE);
    }

    private void line(List<String> text, int label, String value) {
        // Null or empty values are dropped, so no label appears without a value.
        if (!TextUtils.isEmpty(value)) {
            text.add("<b>" + getString(label) + "</b> " + value);
        }
    }

    void showFile() {
        // Reads the current billing: the loaded detail if there is one, otherwise the intent's
        // bill.
        if (billing.isAllowInternalWebview()) {
            startActivity(new Intent(this, ClubWebActivity_.class).putExtra("PARAM_URL", billing.webviewUrl));
        } else {
            showURL(billing.webviewUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The id matches the background task the subclass starts for getDetail.
        BackgroundExecutor.cancelAll("getDetail", true);
    }
}
