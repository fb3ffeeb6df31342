/*
 * Screen where a golf federation player picks a club, then a field, then a brand, and fetches a
 * handicap for that combination. init reads the player from the ARG_PAR_FEDEGOLF_USER extra,
 * applies the configurable labels, shows the player's details and barcode, and hides the field,
 * brand and calculate controls. Each pick opens a list through showIntentList with its own request
 * code. onActivityResult maps the returned index back into mClubs, mFields or mBrands and calls
 * refreshUI, which reveals the next step and clears every choice that depends on the one just
 * made. The get methods call ClubServiceClient and report failures through dialogs, and a field
 * list with one entry is selected automatically.
 */
package clubs.zerotwo.com.miclubapp.activities.fedegolf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public class ClubFedeGolfHandicapActivity extends ClubesActivity {
    /**
     * Intent extra key for the parcelable ClubFedegolfUser; init stops early when it is absent.
     */
    public static final String ARG_PAR_FEDEGOLF_USER = "ARG_PAR_FEDEGOLF_USER";

    View mServiceProgressView;

    RelativeLayout parentLayout;

    ImageView logoClub;

    EditViewSFUIDisplayThin field;

    EditViewSFUIDisplayThin brand;

    EditViewSFUIDisplayThin club;

    Button calculateHandicap;

    ClubServiceClient service;

    ClubFedegolfUser mUser;

    List<ClubFedegolfClub> mClubs;

    ClubFedegolfClub mClubSelected;

    ClubFedegolfConfiguration configuration;

    /**
     * The request codes tell onActivityResult which picker answered, so the three values must stay
     * distinct.
     */
    private int REQUEST_CODE_CLUBES = 2;
    private int REQUEST_CODE_FIELDS = 3;
    private int REQUEST_CODE_BRANDS = 4;

    ProgressBar progressBarCode;

    ImageView barCodeImage;

    TextView userData;

    Button detailHandicap;

    TextView handicap;

    List<ClubFedegolfField> mFields;

    List<ClubFedegolfBrand> mBrands;

    ClubFedegolfField mFieldSelected;

    ClubFedegolfBrand mBrandSelected;

    /**
     * Last handicap returned by the service; refreshUI resets it to 0 whenever an earlier choice
     * changes.
     */
    int ihandicap;

    void init() {
        // Hands the bound views to ClubesActivity's shared fields so its progress and layout
        // helpers act on this screen.
        parentClubLayout = parentLayout;
        parentClubLogo = logoClub;
        mProgressView = mServiceProgressView;
        mUser = getIntent().getParcelableExtra(ARG_PAR_FEDEGOLF_USER);

        // Without a user, none of the setup below runs.
        if (mUser == null) {
            return;
        }

        // get configuration
        configuration = mContext.getFedegolfConfiguration();

        // setup lables
        setupLabels();

        setupUserData();

        // Only the club control is offered at first; refreshUI reveals the field control after a
        // club pick and the brand control after a field pick.
        field.setVisibility(View.GONE);

        brand.setVisibility(View.GONE);

        calculateHandicap.setVisibility(View.GONE);

        setupClubInfo(true, null);
    }

    private void setupLabels() {

        if (configuration == null) {
            return;
        }

        String textClub = Utils.getStringText(getString(R.string.activity_handicap_club_hint), configuration.labelSelectClub);
        String textBrand = Utils.getStringText(getString(R.string.activity_handicap_brand_hint), configuration.labelSelectBrand);
        String textField = Utils.getStringText(getString(R.string.activity_handicap_field_hint), configuration.labelSelectField);

        club.setHint(textClub);
        field.setHint(textField);
        brand.setHint(textBrand);

        detailHandicap.setText(Utils.getStringText(getString(R.string.handicap_see), configuration.showScoresButton));
        calculateHandicap.setText(Utils.getStringText(getString(R.string.activity_calculate_handicap), configuration.calculateHandicapButton));
    }

    private void setupUserData() {

        StringBuilder builder = new StringBuilder();
        // Builds a multi-line summary with one line per non-empty item: full name, level, club
        // name, index and club code.
        String info = mUser.name.trim() + " " + mUser.lastName.trim();

        if (!TextUtils.isEmpty(info)) {
            builder.append(info + "\n");
        }

        if (!TextUtils.isEmpty(mUser.level)) {
            builder.append(mUser.level + "\n");
        }

        if (!TextUtils.isEmpty(mUser.clubName)) {
            builder.append(mUser.clubName + "\n");
        }

        info = "" + mUser.index;

        if (!TextUtils.isEmpty(info)) {
            builder.append("Index " + mUser.index + "\n");
        }

        info = mUser.clubcode;

        if (!TextUtils.isEmpty(info)) {
            builder.append("Código " + mUser.clubcode + "\n");
        }

        userData.setText(builder.toString());

        // barcode
        if (!TextUtils.isEmpty(mUser.barCodeUrl)) {
            // The barcode loads asynchronously and progressBarCode is handed to the loading
            // listener; with no URL the bar is hidden at once because nothing will load.
            ImageLoader.getInstance().displayImage(mUser.barCodeUrl, barCodeImage, options, new ClubSimpleImageLoadingListener(progressBarCode));
        } else {
            progressBarCode.setVisibility(View.GONE);
        }
    }

    public void club() {
        getClubes();
    }

    public void field() {

        if (mClubSelected == null) {
            return;
        }

        if (mFields == null) {
            return;
        }

        // A single field has already been chosen by showFields, so the picker opens only when
        // there are two or more.
        if (mFields.size() <= 1) {
            return;
        }

        // Names are listed in mFields order, so the position returned to onActivityResult indexes
        // mFields directly.
        String[] aClubes = new String[mFields.size()];

        for (int index = 0; index < mFields.size(); index++) {
            aClubes[index] = mFields.get(index).name;
        }

        showIntentList(this, aClubes, null, REQUEST_CODE_FIELDS);
    }

    public void brand() {

        if (mClubSelected == null) {
            return;
        }

        if (mFieldSelected == null) {
            return;
        }

        getBrands();
    }

    public void calculateHandicap() {
        getHandicap();
    }

    public void getClubes() {

        if (mUser == null) {
            return;
        }

        // Progress is shown before the call and hidden on every path: the null-result branch hides
        // it before returning, and the other paths hide it after the catch blocks.
        showProgressDialog(true);
        try {

            // A null list is reported as server not found; an empty list passes here, but
            // showClubes then opens no picker.
            mClubs = service.getFedegolfClub(mUser.codePlayer);

            if (mClubs == null) {
                showDialogResponse(getString(R.string.server_not_found));
                showProgressDialog(false);
                return;
            }

            showClubes();

        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException nex) {
            showDialogResponse(nex.getMessage());
        }

        showProgressDialog(false);
    }

    public void getFields() {

        if (mUser == null) {
            return;
        }

        if (mClubSelected == null) {
            return;
        }

        // The club id is the key for the field request, so a club without one stops here.
        if (TextUtils.isEmpty(mClubSelected.id)) {
            return;
        }

        showProgressDialog(true);

        try {
            // The field list is scoped to both the selected club and the player code.
            mFields = service.getFedegolfField(mClubSelected.id, mUser.codePlayer);

            if (mFields == null) {
                showDialogResponse(getString(R.string.server_not_found));
                showProgressDialog(false);
                return;
            }

            showFields();

        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException nex) {
            showDialogResponse(nex.getMessage());
        }

        showProgressDialog(false);
    }

    public void getHandicap() {

        // Club, brand, user and field must all be set; otherwise the method returns silently and
        // the handicap text stays as it was.
        if (mClubSelected == null) {
            return;
        }

        if (mBrandSelected == null) {
            return;
        }

        if (mUser == null) {
            return;
        }

        if (mFieldSelected == null) {
            return;
        }

        showProgressDialog(true);

        try {

            // currently sent code player instead user
            ihandicap = service.getHandicap("", mClubSelected.id, mUser.codePlayer, mFieldSelected.id, mBrandSelected.id);

            // showHandicap also hides the progress itself before writing the number.
            showHandicap();

        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException nex) {
            showDialogResponse(nex.getMessage());
        }

        showProgressDialog(false);
    }

    public void getBrands() {

        if (mUser == null) {
            return;
        }

        if (mClubSelected == null) {
            return;
        }

        if (mFieldSelected == null) {
            return;
        }

        if (TextUtils.isEmpty(mClubSelected.id)) {
            return;
        }

        if (TextUtils.isEmpty(mFieldSelected.id)) {
            return;
        }

        showProgressDialog(true);
        try {

            // Brands depend on club, field and player together, so each of their ids is checked
            // above.
            mBrands = service.getFedegolfBrand(mClubSelected.id, mFieldSelected.id, mUser.codePlayer);

            if (mBrands == null) {
                showDialogResponse(getString(R.string.server_not_found));
                showProgressDialog(false);
                return;
            }

            showBrands();

        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException nex) {
            showDialogResponse(nex.getMessage());
        }

        showProgressDialog(false);
    }

    public void showClubes() {

        if (mClubs == null) {
            return;
        }

        if (mClubs.size() <= 0) {
            return;
        }

        String[] aClubs = new String[mClubs.size()];

        for (int index = 0; index < mClubs.size(); index++) {
            aClubs[index] = mClubs.get(index).name;
        }

        showIntentList(this, aClubs, null, REQUEST_CODE_CLUBES);
    }

    public void showFields() {

        if (mFields == null) {
            return;
        }

        if (mFields.size() <= 0) {
            return;
        }

        // With exactly one field it is selected without a picker; for example, a club whose only
        // field is "Main" fills the field text with "Main" and opens the brand step.
        if (mFields.size() == 1) {
            mFieldSelected = mFields.get(0);
            setFieldData();
        }
    }

    private void setFieldData() {

        if (mFieldSelected == null) {
            return;
        }


        // A field without a name stays in mFieldSelected, but the UI does not move on to the brand
        // step.
        if (TextUtils.isEmpty(mFieldSelected.name)) {
            return;
        }

        field.setText(mFieldSelected.name);

        refreshUI(1);
    }

    public void showBrands() {

        if (mBrands == null) {
            return;
        }

        if (mBrands.size() <= 0) {
            return;
        }

        String[] aFields = new String[mBrands.size()];

        for (int index = 0; index < mBrands.size(); index++) {
            aFields[index] = mBrands.get(index).name;
        }

        showIntentList(this, aFields, null, REQUEST_CODE_BRANDS);
    }

    public void showHandicap() {
        showProgressDialog(false);
        // The integer is shown through string concatenation; for example, 12 is displayed as "12".
        handicap.setText("" + ihandicap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Progress is hidden on return from any picker, including canceled ones.
        showProgressDialog(false);

        if (resultCode == Activity.RESULT_OK) {

            if ((requestCode == REQUEST_CODE_CLUBES) && (mClubs != null)) {

                // The picker returns the chosen position as a string extra; parseInt turns, for
                // example, "2" into index 2 of mClubs.
                String extraData = data.getStringExtra("PARAM_ID_FOR_RESULT");
                int iIndex = Integer.parseInt(extraData);

                mClubSelected = mClubs.get(iIndex);

                if (mClubSelected != null) {
                    if (!TextUtils.isEmpty(mClubSelected.name)) {
                        club.setText(mClubSelected.name);

                        // Field, brand and handicap are cleared before fetching the new club's
                        // fields, so nothing from the previous club remains.
                        refreshUI(0);

                        getFields();
                    }
                }
            }

            // These checks are separate ifs rather than else-ifs; because the request codes
            // differ, at most one branch matches.
            if ((requestCode == REQUEST_CODE_FIELDS) && (mFields != null)) {

                String extraData = data.getStringExtra("PARAM_ID_FOR_RESULT");
                int iIndex = Integer.parseInt(extraData);

                mFieldSelected = mFields.get(iIndex);

                setFieldData();
            }

            if ((requestCode == REQUEST_CODE_BRANDS) && (mBrands != null)) {

                String extraData = data.getStringExtra("PARAM_ID_FOR_RESULT");
                int iIndex = Integer.parseInt(extraData);

                mBrandSelected = mBrands.get(iIndex);

                if (mBrandSelected != null) {
                    if (!TextUtils.isEmpty(mBrandSelected.name)) {
                        brand.setText(mBrandSelected.name);

                        refreshUI(2);
                    }
                }
            }
        }
    }

    /**
     * id is the step just completed: 0 for club, 1 for field, 2 for brand. Each case clears what
     * depends on that step and shows the next control; any other id does nothing.
     */
    private void refreshUI(int id) {

        switch (id) {

            // After a club pick the field control is shown empty, while brand and the calculate
            // button are hidden and their data dropped.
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
                handicap.setText("");
                break;

            case 1:
                brand.setText("");
                brand.setVisibility(View.VISIBLE);
                calculateHandicap.setVisibility(View.GONE);
                mBrandSelected = null;
                mBrands = null;
                ihandicap = 0;
                handicap.setText("");
                break;

            // After a brand pick only the calculate button appears; the club, field and brand
            // choices are kept.
            case 2:
                calculateHandicap.setVisibility(View.VISIBLE);
                ihandicap = 0;
                handicap.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels background tasks registered under these ids, interrupting any that are already
        // running.
        BackgroundExecutor.cancelAll("getClubes", true);
        BackgroundExecutor.cancelAll("getFields", true);
        BackgroundExecutor.cancelAll("getBrands", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop as well keeps pending requests from delivering results while the
        // screen is hidden.
        BackgroundExecutor.cancelAll("getClubes", true);
        BackgroundExecutor.cancelAll("getFields", true);
        BackgroundExecutor.cancelAll("getBrands", true);
    }

    /**
     * Opens the handicap list screen for the player's code and does nothing when that code is
     * missing or empty.
     */
    public void detailHandicap() {

        if (mUser == null) {
            return;
        }

        if (TextUtils.isEmpty(mUser.codePlayer)) {
            return;
        }

        Intent intentListHandicap = new Intent(this, ClubFedegolfListHandicapActivity_.class);
        intentListHandicap.putExtra("PARAM_USER_CODE_FEDEGOLF", mUser.codePlayer);
        startActivity(intentListHandicap);
    }
}
