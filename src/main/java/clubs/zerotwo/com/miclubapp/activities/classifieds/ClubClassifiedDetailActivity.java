/*
 * Shows one classified listing, chosen by the id in the launching intent, with its texts, main
 * image, contact buttons and question list, and lets the member post a new question. init runs
 * once the views are bound: it reads the member, the id and the classified config, then calls
 * getClassified, which fetches the listing and ends in setListAdapter to fill the screen.
 * setQuestion posts a question and, after a successful reply is confirmed, reloads through
 * getClassified. ClubClassifiedDetailActivity_ binds the view fields and service, runs
 * getClassified and setQuestion as background tasks, and runs setListAdapter and the dialogs on
 * the UI thread.
 */
package clubs.zerotwo.com.miclubapp.activities.classifieds;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubListableHolder;
import clubs.zerotwo.com.miclubapp.dialogs.AlertInputDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedQuestion;

import com.fenritor.activities.GalleryPagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubClassifiedDetailActivity extends ClubesActivity {

    //region Activity components
    RelativeLayout parentLayout;

    /**
     * Copied into the inherited mProgressView field by init.
     */
    View mServiceProgressView;

    TextView title1;
    TextView title2;
    TextView title3;
    TextView title4;

    Button buttonContact;
    Button buttonAsk;
    Button buttonWhatsapp;

    ImageView image;
    ProgressBar progress;


    RecyclerView commentlist;

    /**
     * Built only when the loaded classified has a non-null question list, and rebuilt on every
     * reload.
     */
    RecyclerFilterAdapter<ClassifiedQuestion,ClubListableHolder> mAdapter;
    //endregion

    String  serverActionSetQuestion = "setpreguntaclasificado";

    //region Local Class components
    public  static final  String  PARAM_CLASSIFIED = "PARAM_CLASSIFIED";

    /**
     * Null until getClassified gets a non-empty result, and replaced on each reload; most handlers
     * below return early while it is null.
     */
    Classified          classified;


    /**
     * Assigned in the subclass init_ before super.onCreate, so it is set before init or any
     * request runs.
     */
    ClubServiceClient service;



    /**
     * Taken from mContext.getMemberInfo(null) in init; setQuestion does nothing while it is null.
     */
    ClubMember      mMember;
    ClassifiedConfig config;
    /**
     * Read from the PARAM_CLASSIFIED intent extra in init and saved under the same key in the
     * instance state.
     */
    String          idClassified;

    //endregion

    //region Activity Override Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Called from the subclass onViewChanged after every view field is looked up, so the copies
     * into parentClubLayout and mProgressView receive real views.
     */
    void init(){

        parentClubLayout = parentLayout;
        mProgressView    = mServiceProgressView;

        setupClubInfo(true,null);

        mMember = mContext.getMemberInfo(null);

        idClassified = getIntent().getStringExtra(PARAM_CLASSIFIED);
        // finish() does not stop this method; config is still read, and getClassified then returns
        // at once through its own empty-id check.
        if ( TextUtils.isEmpty(idClassified) )
            finish();

        config = mContext.getClassifiedConfig();
        getClassified();
    }
    /**
     * Hides the progress view first, so it is hidden even when classified is still null after a
     * failed load.
     */
    public void setListAdapter() {
        showProgressDialog(false);

        if ( classified == null )
            return ;

        if ( config != null ) {

            // The config label goes on its own line above the value; for example, label "Item" and
            // name "Bike" give "Item\nBike".
            if ( TextUtils.isEmpty(config.labelDetailName) == false ){
                classified.setLabelName(config.labelDetailName + "\n" + classified.name);
            } else {
                classified.setLabelName(classified.name);
            }

            if ( TextUtils.isEmpty(config.labelDetailValue) == false ){
                classified.setLabelValue(config.labelDetailValue + "\n" + classified.value);
            } else {
                classified.setLabelValue(classified.value);
            }

            if ( TextUtils.isEmpty(config.labelDetailDescription) == false )
                classified.setLabelDescription(config.labelDetailDescription);


            // With a null config these three buttons keep the visibility set in the layout.
            buttonWhatsapp.setVisibility(Utils.checkShowServiceField(config.allowShowWhatsappButton)?View.VISIBLE:View.GONE);
            buttonContact.setVisibility(Utils.checkShowServiceField(config.allowShowContactButton)?View.VISIBLE:View.GONE);
            buttonAsk.setVisibility(Utils.checkShowServiceField(config.allowShowAskButton)?View.VISIBLE:View.GONE);

            buttonWhatsapp.setText(Utils.getStringText(getString(R.string.contact_whatsapp),config.textWhatsappButton));
        }

        // The progress bar is handed to the loading listener; only the placeholder branch hides it
        // directly.
        if ( TextUtils.isEmpty(classified.getImage()) == false )
            ImageLoader.getInstance().displayImage(classified.getImage(),image,options,new ClubSimpleImageLoadingListener(progress));
        else {
            image.setImageResource(R.drawable.thumbail_empty);
            progress.setVisibility(View.GONE);
        }


        title1.setText(classified.getText1());
        title2.setText(classified.getText2());
        title3.setText(classified.getText3());
        title4.setText(classified.getText4());

        // When questions is null, commentlist keeps whatever adapter an earlier load set.
        if ( classified.questions != null ) {

            mAdapter = new RecyclerFilterAdapter<ClassifiedQuestion, ClubListableHolder>(classified.questions, R.layout.item_classified_question,ClubListableHolder.class) {
                @Override
                protected void populateViewHolder(ClubListableHolder viewHolder, ClassifiedQuestion model, int position) {

                    // Rows are drawn in the club color, and the selection listener ignores taps.
                    viewHolder.setData(ClubClassifiedDetailActivity.this.colorClub,model, new ClubListableHolder.OnItemListener() {
                        @Override
                        public void onItemSelected(ClubListable listable) {
                        }
                    });

                }

            };

            commentlist.setAdapter(mAdapter);

            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stored under the same key that init reads from the intent.
        outState.putString(PARAM_CLASSIFIED,idClassified);

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and init, so it only replaces the id field and does not start a new
        // load.
        idClassified = savedInstanceState.getString(PARAM_CLASSIFIED);
    }

    //endregion

    //region Local Methods
    public void buttonWhatsapp(){
        // classified is null until the load succeeds, so the button does nothing before that.
        if ( classified == null )
            return;
        openWhatsApp(classified.whatsapp);
    }
    /**
     * Click target of the parentText view; opens the photo gallery.
     */
    public void parentText(){
        showPhotos();
    }
    public void buttonContact(){
        if ( classified == null )
            return;
        // The positive button sends an email and the negative one places a call; each shows a
        // message instead when that field is empty.
        showMessageTwoButton(getString(R.string.contact_Action), R.string.dialog_email, R.string.dialog_phone, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {

                if ( TextUtils.isEmpty(classified.email) == false )
                    setEmailIntent(getString(R.string.classified_email_subject),getString(R.string.classified_email_body),classified.email);
                else
                    showDialogResponse(getString(R.string.not_email));
            }

            @Override
            public void doButtonNegative() {
                if ( TextUtils.isEmpty(classified.phone) == false )
                    callPhone(classified.phone);
                else
                    showDialogResponse(getString(R.string.not_phone));
            }
        });
    }
    /**
     * No classified check here, because setQuestion performs it; the entered text is passed on
     * unchanged, including an empty one.
     */
    public void buttonAsk(){
        showInputDialog(getString(R.string.question_classified), "", R.string.dialog_ok, new AlertInputDialogFragmentListener() {
            @Override
            public void doButtonPositive(String value) {
                setQuestion(value);
            }

            @Override
            public void doButtonIntern() {

            }

        },"");
    }

    private void showPhotos() {

        if ( classified == null )
            return;

        // An empty photo list still opens the gallery, with zero-length arrays.
        if ( classified.photos == null )
            return;

        // The two arrays are parallel and every caption is empty; for example, three photos give
        // three URLs and texts {"", "", ""}, shown from index 0.
        String[] images = new String[classified.photos.size()];
        String[] texts = new String[classified.photos.size()];
        for ( int i=0; i<classified.photos.size(); i++ ){
            images[i] = classified.photos.get(i).photo;
            texts[i]  = "";
        }

        Intent startActivityIntent = new Intent(this, GalleryPagerActivity.class);
        startActivityIntent.putExtra("IMAGES_PARAMETER", images);
        startActivityIntent.putExtra("TEXTS_PARAMETER",texts);
        startActivityIntent.putExtra("INDEX_PARAMETER", 0);
        startActivity(startActivityIntent);
    }


    //endregion

    //region Service RPC

    public void getClassified(){
        if ( TextUtils.isEmpty(idClassified) )
            return;
        showProgressDialog(true);

        try {

            // Filters by id only, with the three other filters empty; only the first element of
            // the result is kept.
            List<Classified> list  = service.getClassifieds(this,idClassified, "", "","");

            if ( list == null || list.size() == 0 ) {
                showDialogResponse(getString(R.string.server_not_found));
                return ;
            } else
                classified = list.get(0);


        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // After a caught error, control falls through to setListAdapter, which hides the
            // progress and redraws any classified from an earlier load.
            showDialogResponse(getString(R.string.conection_error));
        } catch ( ClubServiceClient.ServerDataException dex ){
            showDialogResponse(dex.getMessage());
        }
        setListAdapter();
    }
    public void setQuestion(String question){
        if ( mMember == null )
            return ;
        if ( classified == null )
            return ;
        showProgressDialog(true);
        try {

            MultiValueMap<String, String> mParams = new LinkedMultiValueMap<>();
            mParams.add("action", serverActionSetQuestion);
            // The user-id parameter name comes from the context instead of a fixed key.
            mParams.add(mContext.getKeyParamWSUserId(), mMember.idMember);
            mParams.add("IDClasificado",classified.id);
            mParams.add("Pregunta",question);

            ClubServerResponse response = service.sendPostAction(this,mParams);
            // When status is false nothing is shown; the progress is still hidden below.
            if ( response.status )
                showMessageOneButton(response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        // The reload runs only after the user confirms the server's message.
                        getClassified();
                    }

                    @Override
                    public void doButtonNegative() {

                    }
                });

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch ( ClubServiceClient.ServerDataException dex ){
            showDialogResponse(dex.getMessage());
        }
        // Reached on success, failure and caught exceptions alike.
        showProgressDialog(false);
    }

    //endregion

    //region Service Life Cycle
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ids match the task names used by the subclass; true lets a running task be
        // interrupted.
        BackgroundExecutor.cancelAll("getClassified",true);
        BackgroundExecutor.cancelAll("setQuestion",true);

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen cancels a pending load or post, and onResume does not start it again.
        BackgroundExecutor.cancelAll("getClassified",true);
        BackgroundExecutor.cancelAll("setQuestion",true);

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    //endregion
}
