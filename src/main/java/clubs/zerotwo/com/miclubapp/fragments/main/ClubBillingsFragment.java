/*
 * Fetches the member's billings for an optional date range and shows them in a sectioned list,
 * with category header rows followed by their billings and an optional total. init starts a load
 * once the views are ready; the date fields only store the chosen dates, and bSearch reloads with
 * them. showBillings rebuilds the flat list and adapter from the response on each load, and may
 * open the detail of a billing named in the arguments. Taps on billing rows open
 * ClubBillingDetailActivity_ with the billing as an extra, and taps on header rows do nothing.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.billing.ClubBillingDetailActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubListSectionListener;
import clubs.zerotwo.com.miclubapp.adapters.ClubListSectionsBillingAdapter;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingCategory;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClubBillingsFragment extends ClubBaseFragment implements ClubListSectionListener {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    LinearLayout searchView;
    EditViewSFUIDisplayThin setEntryDate;
    EditViewSFUIDisplayThin setExitDate;
    ListView listView;
    ViewGroup totalView;
    TextView totalLabel;
    TextView totalValue;

    ClubMember mMember;
    ClubServiceClient service;

    /**
     * Flat rows shown by the adapter: each category followed by its billings. Cell positions
     * reported by the adapter index this list.
     */
    List mListablesFilter;
    ClubListSectionsBillingAdapter mAdapter;
    ClubBillingResponse responseBilling;
    List<ClubBillingCategory> categories;

    private boolean showDetail;
    private String idElement;
    /**
     * Date strings sent as the range on the next load; empty on the first load unless showBillings
     * fills them with today's date.
     */
    String sStartDate;
    String sEndDate;


    /*---------------------------------------------------------------------------------------------*
     * OVERRIDE
     * --------------------------------------------------------------------------------------------*/
    @Override
    protected void init() {
        super.init();

        // Assigns the base-class layout and progress view before setupClubInfo, then loads
        // billings every time init runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        mMember = mContext.getMemberInfo(null);
        getUIBillings();
    }

    /*--------------------------------------------------------------------------------------------*
     * FUNC
     * -------------------------------------------------------------------------------------------*/

    private void goToBilling(ClubBilling current) {
        Intent intent = new Intent(getActivity(), ClubBillingDetailActivity_.class);
        intent.putExtra("BILLING_DETAIL_PARAM", current);
        startActivity(intent);
    }

    public void getUIBillings() {
        getBillings();
    }

    public void getBillings() {
        // Without a member nothing is requested.
        if (mMember == null) return;
        showProgressDialog(true);
        try {
            // The current sStartDate and sEndDate are sent as they stand, empty or not.
            responseBilling = service.getUserBillings(getActivity(), mMember.idMember, sStartDate, sEndDate);
            // A null response or category list returns before showBillings, so the displayed list
            // is left unchanged.
            if(responseBilling == null)return;
            categories = responseBilling.categories;
            if(categories == null)return;
            showBillings();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
    }

    public void showBillings() {
        showProgressDialog(false);
        if(responseBilling == null)return;

        // The total row is hidden when the response has no total value.
        totalView.setVisibility(TextUtils.isEmpty(responseBilling.totalValue) ? View.GONE : View.VISIBLE);
        totalValue.setText(responseBilling.totalValue);
        totalLabel.setText(Utils.getStringText(getString(R.string.total), responseBilling.totalLabel));
        searchView.setVisibility(responseBilling.showSearchView() ? View.VISIBLE : View.GONE);


        // Only when neither date is set and the server flag allows it, both dates become the same
        // date from getServerDateFormat and are shown in the fields; later loads keep these dates.
        if(TextUtils.isEmpty(sStartDate) && TextUtils.isEmpty(sEndDate)) {
            boolean show = Utils.checkShowServiceField(responseBilling.showTodayDatesSearchBar);
            if(show){
               sStartDate = sEndDate = getServerDateFormat();
                setEntryDate.setText(sStartDate);
                setExitDate.setText(sEndDate);
            }
        }

        if (categories == null) return;

        // showDetail is cleared only when the billing is found, so a missing id is looked up again
        // on the next load.
        if(showDetail){
            ClubBilling current = this.findBillingById(idElement);
            if(current != null) {
                showDetail = false;
                goToBilling(current);
            }
        }


        // Every billing gets the response's lateral image and text, and showImageDetail is true
        // only when that image string is non-empty.
        boolean showDetailImage = !TextUtils.isEmpty(responseBilling.lateralImage);
        //LLenar datos
        mListablesFilter = new ArrayList<>();
        // Example: category A with billings a1 and a2, plus category B with null billings, gives
        // rows [A, a1, a2, B].
        for (ClubBillingCategory c : categories) {
            mListablesFilter.add(c);
            if (c.billings == null) continue;
            for (ClubBilling b : c.billings) {
                b.showImageDetail = showDetailImage;
                b.imageCellDesc = responseBilling.lateralImage;
                b.textCellDesc = responseBilling.lateralText;
                mListablesFilter.add(b);
            }
        }
        // A new adapter is built on each load from the new list.
        mAdapter = new ClubListSectionsBillingAdapter(getActivity(),
                mListablesFilter, colorClub, R.layout.item_access_section_header_cell, R.layout.item_billing_cell);

        listView.setAdapter(mAdapter);

        // The listener routes cell taps back to the onClick methods below.
        mAdapter.setListener(this);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Skips null categories and null billing lists, and returns the first billing whose id equals
     * the given id, or null.
     */
    private ClubBilling findBillingById(String id) {
        if(categories == null)return null;
        for(ClubBillingCategory c : categories) {
            if(c == null)continue;
            if(c.billings == null)continue;
           for(ClubBilling b : c.billings){
               if (b.id.equals(id)) {
                   return b;
               }
           }
        }
        return null;
    }


    /**
     * Only records and shows the start date; the load waits for bSearch.
     */
    public void setEntryDate() {
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                sStartDate = getStringDateFormat(year,month,day);
                setEntryDate.setText(sStartDate);
            }
        });
    }

    public void setExitDate() {
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                sEndDate = getStringDateFormat(year,month,day);
                setExitDate.setText(sEndDate);
            }
        });
    }

    public void bSearch() {
        // At least one date is required; a start date alone with an empty end date still triggers
        // a load.
        if(TextUtils.isEmpty(sStartDate) && TextUtils.isEmpty(sEndDate)){
            showToastMesagge(getString(R.string.fragment_billing_filter_error));
        }else{
            getUIBillings();
        }
    }


    /**
     * Same argument rules as ClubBagsFragment.newInstance: null params is treated as empty, and
     * showDetail is true only for a non-empty String idElement.
     */
    public static ClubBillingsFragment_ newInstance(HashMap<String, Object> params) {
        ClubBillingsFragment_ fragment = new ClubBillingsFragment_();
        if(params == null)
            params = new HashMap<>();

        Bundle bundle = new Bundle();
        String id = (String) params.get("idElement");
        boolean showDetail = !TextUtils.isEmpty(id);
        if(showDetail)
            bundle.putString("idElement", id);

        bundle.putBoolean("showDetail", showDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*--------------------------------------------------------------------------------------------*
     * OVERRIDE
     * -------------------------------------------------------------------------------------------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as newInstance does.
        showDetail = getArguments().getBoolean("showDetail");
        if (showDetail) {
            idElement = getArguments().getString("idElement");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onClickCell(int position) {
        if (mListablesFilter == null) return;
        if(mListablesFilter.get(position) instanceof ClubBilling){
            ClubBilling current = (ClubBilling)mListablesFilter.get(position);
            goToBilling(current);
        }
    }

    /**
     * These taps take no action.
     */
    @Override
    public void onClickCellImageParent(int pos) {

    }

    @Override
    public void onClickCellButton2(int position) {

    }

    @Override
    public void onClickCellParent(int position) {

    }


}
