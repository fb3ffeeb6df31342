/*
 * Lets the signed-in user replace their profile photo and returns RESULT_OK or RESULT_CANCELED to
 * the caller. init binds the base layout fields and loads button labels with resource fallbacks.
 * It then either asks the service in the background whether the photo was changed, or closes at
 * once when no member is signed in. The change button starts the base picture flow, and
 * showDialogPictureNew offers the camera or a device picker. The chosen image comes back through
 * setCurrentPhotoTakePath, where it is stored and previewed. sendButton asks for confirmation,
 * setPhoto uploads the image as a multipart post, and both background tasks are cancelled by id
 * when the screen stops or is destroyed.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;

import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EActivity(R.layout.activity_change_photo_user_layout)
public class ClubChagePhotoUserActivity extends ClubesActivity {


    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    View mServiceProgressView;
    @ViewById
    Button changePhoto;
    @ViewById
    ImageView imageViewPrev;
    @Bean
    ClubServiceClient service;
    ChosenImage choosenImage;
    /**
     * Posted as the "action" value; setPhoto picks between this one and the employee action by
     * user type.
     */
    String saveUserPhotoAction="setfotosocio";
    String saveEmployeePhotoAction="setfotoempleado";
    String serverKey="YOUR_SERVER_KEY";
    /**
     * Labels for the camera and device choices in showDialogPictureNew; they are filled in init
     * from LabelManager or string resources.
     */
    String sfilePhoto;
    String sfileDevice;


    @AfterViews
    void init(){
        // Gives the base class the views it uses for club styling and for the progress indicator.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        LabelManager manager = LabelManager.getInstance();
        // The label is looked up by section and key; when it is empty, the button keeps the text
        // from the layout.
        String labelChangePhoto = manager.getStringKey(this, "CambiarFoto", "CambiarImagenButton");
        if (!TextUtils.isEmpty(labelChangePhoto)){
            if (changePhoto != null) {
                changePhoto.setText(labelChangePhoto);
            }
        }
        String activity_file_photo = manager.getStringKey(this,"CambiarFoto","TomarFotoOption");
        String activity_file_device = manager.getStringKey(this,"CambiarFoto","SeleccionarArchivoOption");

        // Falls back to the string resource whenever the label manager returns null or an empty
        // string.
        sfilePhoto = (TextUtils.isEmpty(activity_file_photo) ? getString(R.string.activity_file_photo): activity_file_photo);
        sfileDevice =  (TextUtils.isEmpty(activity_file_device) ? getString(R.string.activity_file_device): activity_file_device);

        // With no member info there is nothing to change, so the screen closes with
        // RESULT_CANCELED.
        if (mContext.getMemberInfo(null)!= null){

            isUserChangedPhoto();
        }else{
            cancelButton();
        }

    }
    @Click( R.id.changePhoto )
    public void changePhoto(){
        takePictureNew(1);
    }

    @UiThread
    @Override
    public void showDialogPictureNew(){
        // Shown on the main thread whatever thread calls it; the positive button uses the
        // sfilePhoto label and the negative button uses sfileDevice.
        showMessageTwoButton(getString(R.string.activity_file_msg_select), sfilePhoto, sfileDevice, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                createCameraPhoto();
            }

            @Override
            public void doButtonNegative() {
                createImagePicker();
                // imagePicker is created just before use, so pickImage always runs on a freshly
                // made picker.
                imagePicker.pickImage();

            }
        });
    }


    @Click( R.id.cancelButton )
    public void cancelButton(){
        // Returns the launching intent unchanged together with RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, getIntent());
        finish();
    }

    @Click( R.id.sendButton )
    public void sendButton(){
        if (mContext.getMemberInfo(null) == null){
            return;
        }
        // choosenImage is set only by setCurrentPhotoTakePath, so it is null until an image has
        // been picked.
        if (choosenImage!= null){
            // The confirmation text joins a string resource with the club's own photo confirmation
            // message through Utils.getStringText.
            String message = Utils.getStringText(getString(R.string.acitivity_change_user_photo_can_not_changed), mContext.getPhotoConfirmMessage());
            showMessageTwoButton(message, R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                @Override
                public void doButtonPositive() {
                    setPhoto();
                }

                // Declining leaves choosenImage in place, so the user can press send again without
                // choosing another picture.
                @Override
                public void doButtonNegative() {

                }
            });

        }else{
            showToastMesagge(getString(R.string.must_select_picture));
        }
    }


    @Background(id = "isUserChangedPhoto")
    public void isUserChangedPhoto(){
        if (mContext.getMemberInfo(null)== null){
            return;
        }
        showProgressDialog(true);
        try {
            // Runs on a background thread; when the service answers true, the picture flow starts
            // right away.
            if ( service.isUserChangedPhoto(this,  mContext.getMemberInfo(null).idMember ))
                takePictureNew(1);
        } catch (IllegalStateException e) {
            // An IllegalStateException is only logged; the screen stays open and the progress
            // indicator is still hidden below.
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Network and timeout failures show a dialog whose OK button closes the screen as
            // cancelled.
            showMessageAndBack(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showMessageAndBack(e.getMessage());
        }
        // Reached after success or after any of the caught errors; other exceptions skip it.
        showProgressDialog(false);
    }


    @UiThread
    public void showMessageAndBack(String message){

        // After the activity state has been saved, a dialog fragment is not shown here; only
        // mPendingShowDialog is set.
        if (mIsStateAlreadySaved){
            mPendingShowDialog=true;
        }else{
            DialogFragment newFragment = AlertMessageDialogFragment.newInstance(colorClub,
                    message, R.string.dialog_ok, 0, 0,
                    new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                            cancelButton();
                        }

                        @Override
                        public void doButtonNegative() {

                        }
                    });
            if (getFragmentManager() != null) {
                newFragment.show(getFragmentManager(), "dialog_picture");
            }
            // Not cancelable, so the only way out is OK, which closes the screen with
            // RESULT_CANCELED.
            newFragment.setCancelable(false);

        }
    }


    @Background(id = "setPhoto")
    public void setPhoto(){
        // Checks mContext as well, since the task may run after the member has signed out.
        if ( mContext != null && mContext.getMemberInfo(null) != null){
            showProgressDialog(true);
            try {
                MultiValueMap<String, Object> params= new LinkedMultiValueMap<>();
                // A case-insensitive match on "Empleado" picks the employee action; any other user
                // type gets the member action.
                params.add("action", mContext.getUserType().equalsIgnoreCase("Empleado") ? saveEmployeePhotoAction : saveUserPhotoAction );
                // The name of the user-id field comes from mContext, and the member id is its
                // value.
                params.add(mContext.getKeyParamWSUserId(),  mContext.getMemberInfo(null).idMember);
                // The chosen image is added to the multipart params under the field name
                // "Archivo".
                createParamFile(params, choosenImage, "Archivo");
                String responseMessage = service.sendPostAction(this,params).message;
                // A null response message shows nothing and leaves the screen open.
                if (responseMessage != null){
                    showMessageOneButton(responseMessage, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                            // RESULT_OK is set only after the user acknowledges the server's
                            // message.
                            Intent intent = getIntent();
                            setResult(Activity.RESULT_OK, intent);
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
            showProgressDialog(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ids match the @Background ids above; passing true lets running tasks be interrupted
        // as well as queued ones dropped.
        BackgroundExecutor.cancelAll("setPhoto", true);
        BackgroundExecutor.cancelAll("isUserChangedPhoto", true);
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Also cancels on onStop, so leaving the screen, for example to open the camera, stops a
        // running check or upload.
        BackgroundExecutor.cancelAll("setPhoto", true);
        BackgroundExecutor.cancelAll("isUserChangedPhoto", true);
    }

    @Override
    protected void setCurrentPhotoTakePath(ChosenImage choosenImage) {
        // A null result leaves any earlier choice and its preview as they were.
        if (choosenImage == null) {
            return;
        }

        this.choosenImage = choosenImage;
        // The thumbnail is loaded through Picasso into the preview, with a file URI built from its
        // local path.
        Picasso.with(this)
                .load("file:///" + choosenImage.getThumbnailPath())
                .into(imageViewPrev);
    }

}
