/*
 * Shows a member's golf federation card and lets the member compute a handicap by picking a club,
 * then a field, then a brand. On creation a background task fetches the card for the member from
 * mContext. It recomputes the handicap from a stored selection when one exists, renders the card
 * and then loads server-configured labels. Each pick runs a background service call and opens a
 * list screen, and the chosen index comes back through onActivityResult. refreshUI then reveals
 * the next step and clears everything after it. The lists and selections are fields shared by
 * background and UI methods, so the steps only work in order: club, field, brand, calculate.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.fedegolf.ClubFedegolfListHandicapActivity_;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.DataCalculateHandicap;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EFragment(R.layout.club_fedegolf_card_fragment)
public class ClubFedegolfCardFragment extends ClubBaseFragment {

    /**
     * Builds the generated ClubFedegolfCardFragment_ subclass instead of this class, because the
     * annotation-driven view binding, click handling and threading live in that subclass. The
     * bundle stays empty since the fragment reads its data from mContext and the service.
     */
    public static ClubFedegolfCardFragment newInstance() {
        ClubFedegolfCardFragment_ fragment = new ClubFedegolfCardFragment_();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @ViewById(R.id.parent_layout)
    ViewGroup parentLayout;
    @ViewById(R.id.imageView_back)
    ImageView logoClub;
    @ViewById(R.id.progress)
    ProgressBar mServiceProgressView;
    @ViewById(R.id.club_name)
    EditViewSFUIDisplayThin club;
    @ViewById(R.id.field_name)
    EditViewSFUIDisplayThin field;
    @ViewById(R.id.brand)
    EditViewSFUIDisplayThin brand;
    @ViewById(R.id.handicap_calculate)
    Button calculateHandicap;
    @ViewById(R.id.handicap_see)
    Button detailHandicap;
    /**
     * Request codes that let onActivityResult tell which list screen returned: 2 for clubs, 3 for
     * fields, 4 for brands. They must stay distinct or a result would be applied to the wrong
     * list.
     */
    private int REQUEST_CODE_CLUBES = 2, REQUEST_CODE_FIELDS = 3, REQUEST_CODE_BRANDS = 4;
    @Bean
    ClubServiceClient service;
    /**
     * Set in init. getHandicap sends its idMember, and getFedegolfConfig does nothing while it is
     * null.
     */
    ClubMember mMember;
    /**
     * Card data from the server, null until getFedegolfConfigAndUser succeeds. Every fetch and the
     * calculate action return early without it.
     */
    ClubFedegolfUser userFedegolf;
    /**
     * Each list pairs with a selected item taken from it by index in onActivityResult. refreshUI
     * drops the lists and selections after the step just chosen, so a field or brand from an
     * earlier club is not kept.
     */
    List<ClubFedegolfClub> mClubs;
    ClubFedegolfClub mClubSelected;
    List<ClubFedegolfField> mFields;
    ClubFedegolfField mFieldSelected;
    List<ClubFedegolfBrand> mBrands;
    ClubFedegolfBrand mBrandSelected;
    /**
     * Last computed handicap. Each refreshUI case zeroes it, and it is stored as text, e.g. 12
     * becomes "12".
     */
    int ihandicap;
    @ViewById(R.id.image_photo)
    ImageView photoImage;
    @ViewById(R.id.progress_photo)
    ProgressBar progressPhoto;
    @ViewById(R.id.image_barcode)
    ImageView barCodeImage;
    @ViewById(R.id.progress_barcode)
    ProgressBar progressBarCode;
    @ViewById(R.id.image_level)
    ImageView levelImage;
    @ViewById(R.id.progress_level)
    ProgressBar progressLevel;
    @ViewById(R.id.member_code)
    TextView memberCode;
    @ViewById(R.id.member_name)
    TextView memberName;
    @ViewById(R.id.member_type)
    TextView memberType;
    @ViewById(R.id.member_club)
    TextView memberClub;
    @ViewById(R.id.member_index)
    TextView memberIndex;
    @ViewById(R.id.member_field)
    TextView memberField;
    @ViewById(R.id.member_brand)
    TextView memberBrand;
    @ViewById(R.id.member_handicap)
    TextView memberHandicap;
    /**
     * Server labels. Stays null when the fetch fails, in which case setupLabels leaves the
     * layout's hints as they are.
     */
    ClubFedegolfConfiguration configuration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The card load starts here in the background, alongside view setup; setupMemberInfo
        // checks isAdded before it touches views.
        getFedegolfUIUser();
    }

    @Override
    public void init() {
        super.init();
        // Hands this layout's views to base-class fields so the base logic, such as setupClubInfo
        // and progress handling, works on them.
        parentClubLayout = parentLayout;
        parentClubLogo = logoClub;
        mProgressView = mServiceProgressView;
        setupClubInfo();

        mMember = mContext.getMemberInfo(null);
        // Only the club picker is visible at first; the field, the brand and the calculate button
        // appear one by one through refreshUI.
        field.setVisibility(View.GONE);
        brand.setVisibility(View.GONE);
        calculateHandicap.setVisibility(View.GONE);

    }

    @Click(R.id.club_name)
    public void club() {
        getClubes();
    }

    /**
     * Opens the field list only when there is more than one field. With exactly one field,
     * showFields has already selected it, so e.g. 3 fields open a 3-item list and 1 field does
     * nothing here.
     */
    @Click(R.id.field_name)
    public void field() {
        if (mClubSelected == null) return;
        if (mFields == null || mFields.size() <= 1) return;
        String[] listItems = new String[mFields.size()];
        for (int i = 0; i < mFields.size(); i++)
            listItems[i] = mFields.get(i).name;
        showIntentList(getActivity(), listItems, null, REQUEST_CODE_FIELDS);
    }

    /**
     * Brands are fetched again on every tap from the chosen club and field, not cached between
     * taps.
     */
    @Click(R.id.brand)
    public void brand() {
        if (mClubSelected == null) return;
        if (mFieldSelected == null) return;
        getBrands();
    }

    /**
     * All four values must be present. The button only becomes visible after a brand is chosen
     * (refreshUI case 2), and it hides again on the other cases.
     */
    @Click(R.id.handicap_calculate)
    public void calculateHandicap() {
        if (mClubSelected == null) return;
        if (mBrandSelected == null) return;
        if (userFedegolf == null) return;
        if (mFieldSelected == null) return;
        getHandicap(mClubSelected.id, userFedegolf.codePlayer, mFieldSelected.id, mBrandSelected.id);
    }

    /**
     * Runs off the UI thread. A null list shows server_not_found, an IOException or timeout shows
     * conection_error, and a ServerDataException shows the server's own message. After any of
     * these outcomes the progress indicator is hidden.
     */
    @Background
    public void getClubes() {
        if (userFedegolf == null) return;
        showProgressDialog(true);
        try {
            mClubs = service.getFedegolfClub(userFedegolf.codePlayer);
            if (mClubs == null) {
                showDialogResponse(getString(R.string.server_not_found));
            } else {
                showClubes();
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    /**
     * Called right after a club is picked and needs that club to have a non-empty id. The result
     * goes to showFields, which selects a lone field by itself.
     */
    @Background
    public void getFields() {
        if (userFedegolf == null) return;
        if (mClubSelected == null) return;
        if (TextUtils.isEmpty(mClubSelected.id)) return;
        showProgressDialog(true);
        try {
            mFields = service.getFedegolfField(mClubSelected.id, userFedegolf.codePlayer);
            if (mFields == null) {
                showDialogResponse(getString(R.string.server_not_found));
            } else {
                showFields();
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    /**
     * Takes the ids as parameters instead of reading the selection, so the stored
     * DataCalculateHandicap can drive it at start-up when nothing is selected. Only userFedegolf
     * is checked here; mMember must already be set by init because its idMember is sent.
     */
    @Background
    public void getHandicap(String idClub, String codePlayer, String idField, String brand) {
        if (userFedegolf == null) return;
        showProgressDialog(true);
        try {
            ihandicap = service.getHandicap(mMember.idMember, idClub, codePlayer, idField, brand);
            // Saving the selection and result here lets setupMemberInfo show them, because it
            // prefers the stored values over the card's own. A recalculation with the stored
            // selection (nothing selected) saves only the new result.
            if (mContext != null && mClubSelected != null && mBrandSelected != null && mFieldSelected != null)
                mContext.writeFedolfDefaultValues(mClubSelected, mBrandSelected, mFieldSelected, ihandicap + "");
            else if (mContext != null)
                mContext.writeFedegolfHandicap(ihandicap + "");
            // setupMemberInfo and refreshUI(3) are both posted to the UI thread from here in this
            // order. Case 3 resets the pickers but does not touch memberHandicap, so the newly
            // shown result stays on screen.
            setupMemberInfo();
            refreshUI(3);
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }


    /**
     * Needs both a club and a field with non-empty ids, which are sent in the order club, field,
     * player code.
     */
    @Background
    public void getBrands() {
        if (userFedegolf == null) return;
        if (mClubSelected == null) return;
        if (mFieldSelected == null) return;
        if (TextUtils.isEmpty(mClubSelected.id)) return;
        if (TextUtils.isEmpty(mFieldSelected.id)) return;
        showProgressDialog(true);
        try {
            mBrands = service.getFedegolfBrand(mClubSelected.id, mFieldSelected.id, userFedegolf.codePlayer);
            if (mBrands == null) {
                showDialogResponse(getString(R.string.server_not_found));
            } else {
                showBrands();
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    /**
     * Builds the labels in the same order as mClubs, so the index returned to onActivityResult
     * maps straight back into mClubs. An empty list opens nothing.
     */
    @UiThread
    public void showClubes() {
        if (mClubs == null) return;
        if (mClubs.size() <= 0) return;
        String[] listItems = new String[mClubs.size()];
        for (int i = 0; i < mClubs.size(); i++)
            listItems[i] = mClubs.get(i).name;
        showIntentList(getActivity(), listItems, null, REQUEST_CODE_CLUBES);
    }

    /**
     * Unlike clubs and brands, no list is opened here. A single field is selected at once; with
     * several, the user opens the list by tapping the field view.
     */
    @UiThread
    public void showFields() {
        if (mFields == null) return;
        if (mFields.size() <= 0) return;
        if (mFields.size() == 1) {
            mFieldSelected = mFields.get(0);
            setFieldData();
        }
    }

    @UiThread
    public void showBrands() {
        if (mBrands == null) return;
        if (mBrands.size() <= 0) return;
        String[] listItems = new String[mBrands.size()];
        for (int i = 0; i < mBrands.size(); i++)
            listItems[i] = mBrands.get(i).name;
        showIntentList(getActivity(), listItems, null, REQUEST_CODE_BRANDS);
    }


    /**
     * Hides any progress left from a fetch. Only on RESULT_OK does it read the chosen index as a
     * string extra and parse it, e.g. "1" picks the second entry. A cancelled list leaves the
     * current selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showProgressDialog(false);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CLUBES) {
                if (mClubs != null) {
                    final String paramIdForResult_Key = "PARAM_ID_FOR_RESULT";
                    final int position = Integer.parseInt(data.getStringExtra(paramIdForResult_Key));
                    mClubSelected = mClubs.get(position);
                    if (mClubSelected != null && !TextUtils.isEmpty(mClubSelected.name)) {
                        club.setText(mClubSelected.name);
                        // Drops any field and brand tied to the previous club and shows the field
                        // picker.
                        refreshUI(0);
                    } else return;
                    // Only reached for a club with a name; a nameless entry returns above before
                    // any fields are loaded.
                    getFields();
                }
            }
            if (requestCode == REQUEST_CODE_FIELDS) {
                if (mFields != null) {
                    final String paramIdForResult_Key = "PARAM_ID_FOR_RESULT";
                    final int position = Integer.parseInt(data.getStringExtra(paramIdForResult_Key));
                    mFieldSelected = mFields.get(position);
                    setFieldData();
                }
            }
            if (requestCode == REQUEST_CODE_BRANDS) {
                if (mBrands != null) {
                    final String paramIdForResult_Key = "PARAM_ID_FOR_RESULT";
                    final int position = Integer.parseInt(data.getStringExtra(paramIdForResult_Key));
                    mBrandSelected = mBrands.get(position);
                    if (mBrandSelected != null && !TextUtils.isEmpty(mBrandSelected.name))
                        brand.setText(mBrandSelected.name);
                    else return;
                    // Showing the calculate button is the last step; case 2 also blanks any
                    // earlier handicap text.
                    refreshUI(2);
                }
            }
        }
    }

    /**
     * Shared by the auto-select path in showFields and the field list result. A field without a
     * name stays selected but does not move on to the brand step.
     */
    private void setFieldData() {
        if (mFieldSelected != null && !TextUtils.isEmpty(mFieldSelected.name)) {
            field.setText(mFieldSelected.name);
            refreshUI(1);
        }
    }

    /**
     * Each case is one step of the pick chain: 0 after a club, 1 after a field, 2 after a brand, 3
     * after a handicap is computed. Cases 0 to 2 reset the steps after theirs. Case 3 empties the
     * whole selection, including the club text and the cached lists, so the next calculation
     * starts again from the club.
     */
    @UiThread
    public void refreshUI(int type) {
        switch (type) {
            case 0:
                field.setText("");
                field.setVisibility(View.VISIBLE);
                brand.setVisibility(View.GONE);
                brand.setText("");
                calculateHandicap.setVisibility(View.GONE);
                mFieldSelected = null;
                mBrandSelected = null;
                mFields = null;
                mBrands = null;
                ihandicap = 0;
                memberHandicap.setText("");
                break;
            case 1:
                brand.setText("");
                brand.setVisibility(View.VISIBLE);
                calculateHandicap.setVisibility(View.GONE);
                mBrandSelected = null;
                mBrands = null;
                ihandicap = 0;
                memberHandicap.setText("");
                break;
            case 2:
                calculateHandicap.setVisibility(View.VISIBLE);
                ihandicap = 0;
                memberHandicap.setText("");
                break;
            case 3:
                field.setText("");
                field.setVisibility(View.GONE);
                brand.setVisibility(View.GONE);
                brand.setText("");
                club.setText("");
                calculateHandicap.setVisibility(View.GONE);
                mClubSelected = null;
                mFieldSelected = null;
                mBrandSelected = null;
                mClubs = null;
                mFields = null;
                mBrands = null;
                ihandicap = 0;
                break;
            default:
                break;
        }
    }

    public void getFedegolfUIUser() {
        getFedegolfConfigAndUser();
    }

    /**
     * Carries the id "getFedegolfUser" so onDestroy and onDetach can cancel it. With no member, or
     * a member with an empty id, it returns before loading the card or the configuration.
     * Otherwise the configuration fetch is chained at the end, after the card path.
     */
    @Background(id = "getFedegolfUser")
    public void getFedegolfConfigAndUser() {
        showProgressDialog(true);
        ClubMember member = mContext.getMemberInfo(null);
        if (member == null) return;
        if (TextUtils.isEmpty(member.idMember)) return;
        try {
            userFedegolf = service.getFedegolfCard(member.idMember);
            if (userFedegolf != null) {
                // With a stored selection the card is shown through getHandicap, which recomputes
                // and then calls setupMemberInfo. Without one, the card is shown as fetched.
                DataCalculateHandicap dataHandicap = mContext.getDataHandicap();
                if (dataHandicap != null) {
                    getHandicap(dataHandicap.idClub, userFedegolf.codePlayer, dataHandicap.idField, dataHandicap.idBrand);
                } else setupMemberInfo();
            } else showDialogResponse(getString(R.string.conection_error));

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        getFedegolfConfig();
    }

    /**
     * Failures are swallowed. configuration then keeps its earlier value, null at first, and
     * setupLabels changes nothing.
     */
    @Background
    public void getFedegolfConfig() {
        if (mMember == null) return;
        showProgressDialog(true);
        try {
            configuration = service.getConfigFedegolf();
        } catch (IllegalStateException illegalState) {
            illegalState.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException | ClubServiceClient.ServerDataException e) {
        }
        showProgressDialog(false);
        setupLabels();
    }

    /**
     * Each text comes from Utils.getStringText, given the app's string resource and the matching
     * configured label.
     */
    @UiThread
    public void setupLabels() {
        if (configuration == null) return;
        String seleccionar_club_label = Utils.getStringText(getString(R.string.activity_handicap_club_hint), configuration.labelSelectClub);
        String seleccionar_marca_label = Utils.getStringText(getString(R.string.activity_handicap_brand_hint), configuration.labelSelectBrand);
        String seleccionar_field_label = Utils.getStringText(getString(R.string.activity_handicap_field_hint), configuration.labelSelectField);
        club.setHint(seleccionar_club_label);
        field.setHint(seleccionar_field_label);
        brand.setHint(seleccionar_marca_label);
        detailHandicap.setText(Utils.getStringText(getString(R.string.handicap_see), configuration.showScoresButton));
        calculateHandicap.setText(Utils.getStringText(getString(R.string.activity_calculate_handicap), configuration.calculateHandicapButton));
    }

    @UiThread
    public void setupMemberInfo() {
        // Skips everything when the fragment is not attached, since this call can arrive from a
        // background task after the fragment left its activity.
        if (isAdded()) {
            if (userFedegolf == null) return;
            // For each image, an empty URL hides its progress bar; otherwise that progress bar is
            // passed to ClubSimpleImageLoadingListener for the load.
            if (!TextUtils.isEmpty(userFedegolf.photoUrl))
                ImageLoader.getInstance().displayImage(userFedegolf.photoUrl, photoImage, options, new ClubSimpleImageLoadingListener(progressPhoto));
            else
                progressPhoto.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(userFedegolf.barCodeUrl))
                ImageLoader.getInstance().displayImage(userFedegolf.barCodeUrl, barCodeImage, options, new ClubSimpleImageLoadingListener(progressBarCode));
            else
                progressBarCode.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(userFedegolf.levelLogo)) {
                levelImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(userFedegolf.levelLogo, levelImage, options, new ClubSimpleImageLoadingListener(progressLevel));
            } else {
                progressLevel.setVisibility(View.GONE);
                levelImage.setVisibility(View.GONE);
            }

            memberName.setVisibility(View.VISIBLE);
            // Joins the trimmed first and last names with one space, e.g. " First " and "Last "
            // give "First Last". A null last name adds nothing, and an empty first name hides the
            // view.
            if (!TextUtils.isEmpty(userFedegolf.name))
                memberName.setText(userFedegolf.name.trim() + (userFedegolf.lastName != null ? " " + userFedegolf.lastName.trim() : ""));
            else
                memberName.setVisibility(View.GONE);

            memberType.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userFedegolf.level))
                memberType.setText(userFedegolf.level.trim());
            else
                memberType.setVisibility(View.GONE);

            // Club, field, brand and handicap each prefer the value stored through mContext, which
            // getHandicap writes, over the card's own value. Each view is hidden when both values
            // are empty.
            memberClub.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mContext.getFedegolfClub()))
                memberClub.setText(mContext.getFedegolfClub().trim());
            else if (!TextUtils.isEmpty(userFedegolf.clubName))
                memberClub.setText(userFedegolf.clubName.trim());
            else
                memberClub.setVisibility(View.GONE);

            memberIndex.setVisibility(View.VISIBLE);
            // The index is always shown, prefixed with "Index:" and no space.
            memberIndex.setText("Index:" + userFedegolf.index);

            memberField.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mContext.getFedegolfField()))
                memberField.setText(mContext.getFedegolfField().trim());
            else if (!TextUtils.isEmpty(userFedegolf.fieldGolf))
                memberField.setText(userFedegolf.fieldGolf.trim());
            else
                memberField.setVisibility(View.GONE);

            memberBrand.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mContext.getFedegolfBrand()))
                memberBrand.setText(mContext.getFedegolfBrand().trim());
            else if (!TextUtils.isEmpty(userFedegolf.brand))
                memberBrand.setText(userFedegolf.brand.trim());
            else
                memberBrand.setVisibility(View.GONE);

            memberHandicap.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mContext.getHandicap()))
                memberHandicap.setText(mContext.getHandicap().trim());
            else if (!TextUtils.isEmpty(userFedegolf.handicap))
                memberHandicap.setText(userFedegolf.handicap.trim());
            else
                memberHandicap.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(userFedegolf.codePlayer)) {
                memberCode.setVisibility(View.VISIBLE);
                memberCode.setText(userFedegolf.codePlayer);
            } else
                memberCode.setVisibility(View.GONE);
        }
    }

    @Click(R.id.handicap_see)
    public void detailHandicap() {
        // Opens the score list screen; the button text may come from
        // configuration.showScoresButton.
        startActivity(new Intent(getActivity(), ClubFedegolfListHandicapActivity_.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the task with id "getFedegolfUser" and interrupts it if it is running. The
        // picker fetches and getHandicap carry no id.
        BackgroundExecutor.cancelAll("getFedegolfUser", true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Same cancellation on detach.
        BackgroundExecutor.cancelAll("getFedegolfUser", true);
    }
}
