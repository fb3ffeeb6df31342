/*
 * Shows a splash screen with a promo image and one action button ahead of a poll, vote, diagnostic
 * or score flow, and reports the user's choice back to the caller. onCreate reads the image URL,
 * type, label and home-button flag from the launching intent, and init builds the screen from them
 * once the views are bound. goPoll finishes with RESULT_OK, except for type 5, where
 * setReadBirthday first posts a read flag to the server and then leaves through goMainMenu with
 * RESULT_CANCELED. Both exits return the launching intent unchanged.
 */
package clubs.zerotwo.com.miclubapp.activities.polls;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubPollQuestionActivity extends ClubesActivity{

    /**
     * Intent extra keys read in onCreate: promo image URL, screen type, a label that overrides the
     * default button text, and whether the home-menu button is shown.
     */
    public static final String PARAM_IMAGE = "PARAM_IMAGE";
    public static final String PARAM_TYPE = "PARAM_TYPE";
    public static final String PARAM_SHOW_HOME_MENU = "PARAM_SHOW_HOME_MENU";
    public static final String PARAM_TEXT_BUTTON = "PARAM_TEXT_BUTTON";

    RelativeLayout parentLayout;
    View mServiceProgressView;
    ImageView imagePromo;
    Button goPoll;

    Button goMainMenu;

    private String pImage;
    /**
     * Screen type from PARAM_TYPE. It chooses the default button label in init, and the value 5
     * makes goPoll post the read flag instead of returning RESULT_OK.
     */
    int  typeReq;
    private String labelButton;
    private boolean bShowHomeMenuButton;

    ClubServiceClient service;

    public void init(){
        // Copies the views bound under this class's names into the inherited fields
        // parentClubLayout and mProgressView, so init has to run after view binding or both are
        // null.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        // While the image loads a splash placeholder shows, and an empty or failed URL shows the
        // empty drawable; results are cached in memory and on disk, and RGB_565 stores 2 bytes per
        // pixel instead of 4.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.splash_loading) // resource or drawable
                .showImageForEmptyUri(R.drawable.splash_empty) // resource or drawable
                .showImageOnFail(R.drawable.splash_empty) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        setupClubInfo(false, null);

        final ActionBar actionBar = getActionBar();
        if (actionBar!=null){
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.hide();
        }

        // An explicit label always wins; otherwise the type picks one, e.g. type 1 with no label
        // gives R.string.go_voting, while type 4 or any unlisted value keeps the empty label.
        String label = labelButton;
        if (TextUtils.isEmpty(label)){
            switch (typeReq){
                case 0:
                    label = getString(R.string.go_poll);
                    break;
                case 1:
                    label = getString(R.string.go_voting);
                    break;
                case 2:
                    label = getString(R.string.go_diagnosic);
                    break;
                case 3:
                    label = getString(R.string.go_score_poll);
                    break;
                case 5:
                    label = getString(R.string.continue_home);
                    break;
            }
        }
        // The home-menu button defaults to visible because onCreate reads its flag with a default
        // of true.
        goMainMenu.setVisibility(bShowHomeMenuButton?View.VISIBLE:View.GONE);
        goPoll.setText(label);
        showPromoImage();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        pImage = getIntent().getStringExtra(PARAM_IMAGE);
        // A missing type defaults to 0, so the button falls back to the poll label.
        typeReq = getIntent().getIntExtra(PARAM_TYPE, 0);
        labelButton = getIntent().getStringExtra(PARAM_TEXT_BUTTON);
        bShowHomeMenuButton = getIntent().getBooleanExtra(PARAM_SHOW_HOME_MENU, true);
    }

    public void showPromoImage(){
        showProgressDialog(false);
        // With no image URL, nothing is loaded and imagePromo keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(pImage)){
            ImageLoader.getInstance().displayImage(pImage, imagePromo, options);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void goPoll(){
        // Type 5 never finishes here directly; setReadBirthday finishes only after the server call
        // succeeds.
        if (typeReq == 5){
            setReadBirthday();
        }else{
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    public void goMainMenu(){
        // Finishing with RESULT_CANCELED tells the caller the user did not continue into the flow.
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    public void setReadBirthday(){
        // With no member info there is no id to send, so the method returns without feedback or
        // progress display.
        if(mContext.getMemberInfo(null)==null){
            return;
        }
        showProgressDialog(true);
        // Form fields posted to the club service: the action name, the member id under the key the
        // context supplies, and Leido set to "S".
        MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
        map.add("action", "setcumpleanosleido");
        map.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
        map.add("Leido", "S");
        try {
            service.sendPostAction(this, map);
            // Only a successful post reaches this call and closes the screen; every failure path
            // keeps it open and shows a dialog instead.
            goMainMenu();
        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e){
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e){
            showDialogResponse(e.getMessage());
        }
        // Reached on success and on every caught failure, so the progress indicator is always
        // hidden at the end.
        showProgressDialog(false);
    }

}
