/*
 * Shared base for the app's activities. onCreate loads the image options and the session context,
 * and onPause and onResume keep a flag that decides whether a dialog is shown now or only flagged
 * for later. setupClubInfo and setColor apply the club's colour and logo to the views a subclass
 * assigns to parentClubLayout and parentClubLogo, and showProgressDialog fades between that layout
 * and mProgressView. Calls, photos and files go through a runtime-permission step on API 23 and
 * up, where onRequestPermissionsResult resumes the action. The pickers then deliver the first
 * chosen image or file to setCurrentPhotoTakePath or setCurrentFile, empty hooks for subclasses.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.AlertInputDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.AlertInputDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DatePickerFragment;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.TimePickerFragment;
import clubs.zerotwo.com.miclubapp.fontedViews.ClubViewComponent;
import clubs.zerotwo.com.miclubapp.utils.Utils;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.springframework.util.MultiValueMap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Base of the app's screens: the club's session, colour and logo, the progress view, the shared
 * dialogs, the image and file pickers and the runtime permissions they need. The activity
 * counterpart of ClubBaseFragment.
 */
public class ClubesActivity extends Activity {

    protected ClubApplication mApplication;
    /**
     * The session shared across screens, taken from the application in onCreate.
     */
    protected ClubContext mContext;

    /**
     * Assigned by subclasses before setupClubInfo or showProgressDialog; null skips the tinting
     * and the progress toggling.
     */
    public ViewGroup parentClubLayout;
    public View mProgressView;
    public ImageView parentClubLogo;

    protected String colorClub;
    String urlLogo;

    /**
     * True from onPause until onResume or a permission result; while it is set, dialog requests
     * only raise mPendingShowDialog.
     */
    protected boolean mIsStateAlreadySaved = false;
    protected boolean mPendingShowDialog = false;


    /**
     * These use the device's default locale and time zone; sdf is the server's date form, hdf a
     * time and sdfhdf both.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat hdf = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat sdfhdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Order matters: index 0 decides the outcome in onPermissionResult, and index 2, the camera,
     * is checked separately.
     */
    public static String[] PERMISSIONS_FILE_PHOTO = {android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.CAMERA};
    public static String[] PERMISSIONS_CALL = {android.Manifest.permission.CALL_PHONE};
    public static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Matched in onRequestPermissionsResult to pick the follow-up action.
     */
    static final int REQUEST_PERMISSIONS_CALL = 202;
    static final int REQUEST_PERMISSIONS_FILE_PHOTO_NEW = 204;
    static final int REQUEST_PERMISSIONS_FILE = 205;

    protected DisplayImageOptions options;

    /**
     * Which caller asked for a photo or file, kept for subclasses because the picker answers
     * later.
     */
    protected int paramPhotoRequested = 0;
    protected int paramFileRequested = 0 ;

    /**
     * Values of request_file_photo_dialog: the default asks for camera or gallery, and the other
     * two open one directly.
     */
    protected int CODE_FILE_PHOTO_DEFAULT = 0;
    protected int CODE_CAMERA_PHOTO = 1;
    protected int CODE_GALLERY_PHOTO = 2;

    /**
     * Read by setDialogPhoto and by the camera check in onRequestPermissionsResult.
     */
    protected int request_file_photo_dialog = 0;

    CameraImagePicker cameraPicker;
    ImagePicker imagePicker;
    FilePicker filePicker;

    /**
     * Saved in onSaveInstanceState as "picker_path" and restored in onCreate, so a camera result
     * can still find its file after the activity is recreated.
     */
    String mCurrentPhotoTakePath;

    ImagePickerCallback imagePickerCallBack;
    FilePickerCallback filePickerCallBack;

    /**
     * The number kept between callPhone and the call dialog.
     */
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Placeholders cover loading and empty or failed images; RGB_565 uses two bytes per pixel
        // instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.thumbail_loading)
                .showImageForEmptyUri(R.drawable.thumbail_empty)
                .showImageOnFail(R.drawable.thumbail_empty)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        //Getting the ClubContext info
        mApplication = (ClubApplication) getApplication();
        mContext = mApplication.getContext();

        // Only a recreated activity restores the capture path.
        if (savedInstanceState != null) {
            mCurrentPhotoTakePath = savedInstanceState.getString("picker_path");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picker_path", mCurrentPhotoTakePath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dialogs may be shown again from here on.
        mIsStateAlreadySaved = false;

        // As in ClubBaseFragment, a dialog asked for while paused shows as the generic server
        // error text.
        if(mPendingShowDialog){
            mPendingShowDialog = false;
            showMessageOneButton(getString(R.string.server_error), R.string.dialog_ok, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set after the superclass's onPause; dialogs asked for from now on are deferred.
        mIsStateAlreadySaved = true;
    }

    /**
     * Takes the club's colour and logo, tints the screen and sets the action bar: the screen's
     * title and, when showBack is true, a back button that closes the screen. A non-empty
     * urlLogoParam (a module's own logo) replaces the club's logo in parentClubLogo.
     */
    protected void setupClubInfo(boolean showBack, String urlLogoParam){

        // Both are read before tinting, since setColor uses colorClub.
        colorClub  = mContext.getColorApp(mApplication);
        urlLogo  = TextUtils.isEmpty(urlLogoParam) ? mContext.getLogoApp(mApplication) : urlLogoParam;

        if(parentClubLayout!=null) {
            setColor(parentClubLayout);
        }

        if(parentClubLogo!=null) {
            // An empty logo URL leaves the logo view untouched.
            if (!TextUtils.isEmpty(urlLogo)) {
                ImageLoader.getInstance().displayImage(urlLogo, parentClubLogo, options, null);
            }
        }

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // Inflated without a parent; this custom view replaces the default title.
            ViewGroup customView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.action_bar_title, null);
            ((TextView) customView.findViewById(R.id.title_text)).setText(getTitle());
            // The back icon is hidden when showBack is false, and the click on R.id.back is
            // attached only when it is shown.
            customView.findViewById(R.id.backImage).setVisibility(showBack ? View.VISIBLE : View.GONE);
            if (showBack) {
                customView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }
            // The custom bar is tinted like the screen.
            setColor(customView);
            actionBar.setCustomView(customView);
        }
    }

    /**
     * Walks the tree depth first and gives the club colour to the container and to every
     * ClubViewComponent below it.
     */
    protected void setColor(ViewGroup mParent) {

        if(mParent instanceof ClubViewComponent){
            ((ClubViewComponent)mParent).setClubColor(colorClub);
        }

        for (int i = 0; i < mParent.getChildCount(); i++) {
            View mChild = mParent.getChildAt(i);

            if(mChild instanceof ClubViewComponent){
                ((ClubViewComponent)mChild).setClubColor(colorClub);
            }

            if (mChild instanceof ViewGroup) {
                setColor((ViewGroup)mChild);
            }
        }
    }

    /**
     * Fades between the screen and the progress view over the system's short animation time.
     */
    public void showProgressDialog(final boolean show) {

        // Without both views there is nothing to toggle.
        if(parentClubLayout==null  || mProgressView==null){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // for very short animations.
            int android_integer_config_shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set at the start and again when each fade ends, so the final state
            // matches show.
            parentClubLayout.setVisibility(show ? View.GONE : View.VISIBLE);
            parentClubLayout.animate().setDuration(android_integer_config_shortAnimTime).alpha(
                    show ? 0.0f : 1.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    parentClubLayout.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(android_integer_config_shortAnimTime).alpha(
                    show ? 1.0f : 0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // Older systems swap visibility without animation.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            parentClubLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    protected void showDialogResponse(String mensaje) {

        // The progress is hidden first so the message is not shown over an empty screen.
        showProgressDialog(false);
        showMessageOneButton(mensaje, R.string.dialog_ok, null);
    }

    protected void showToastMesagge(String mensaje){
        //Toast Facilitado mensaje
        Toast.makeText(this, mensaje, Toast.LENGTH_LONG).show();

    }

    public void showMessageOneButton(final String message, final int ID_TEXT, final AlertMessageDialogFragmentListener listener){

        // Fragment transactions after onSaveInstanceState throw, so the dialog is not shown while
        // paused; only a flag is kept, and the message and listener are dropped.
        if(mIsStateAlreadySaved){
            mPendingShowDialog = true;
        } else {

            DialogFragment newFragment = AlertMessageDialogFragment.newInstance(colorClub, message, ID_TEXT, 0, 0, listener);

            if (getFragmentManager() == null || newFragment == null) {
                return;
            }

            newFragment.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Same pause rule as showMessageOneButton: a request made while paused comes back on resume as
     * the one-button server error, without this listener.
     */
    public void showMessageTwoButton(final String message, final int PositiveButton, final int NegativeButton,final AlertMessageDialogFragmentListener listener){

        if(mIsStateAlreadySaved){
            mPendingShowDialog = true;
        } else {

            DialogFragment newFragment = AlertMessageDialogFragment.newInstance(colorClub, message, PositiveButton,NegativeButton,1, listener);

            if(getFragmentManager()==null || newFragment==null){
                return;
            }

            newFragment.show(getFragmentManager(), "dialog");

        }
    }

    /**
     * The same dialog with button texts given as text (labels the club sends) instead of string
     * resources.
     */
    public void showMessageTwoButton(final String message, final String PositiveButton, final String NegativeButton,final AlertMessageDialogFragmentListener listener){

        if(mIsStateAlreadySaved){
            mPendingShowDialog = true;
        } else {

            DialogFragment newFragment = AlertMessageDialogFragment.newInstance(colorClub, message, PositiveButton,NegativeButton,1, listener);

            if(getFragmentManager()==null || newFragment==null){
                return;
            }

            newFragment.show(getFragmentManager(), "dialog");

        }
    }

    /**
     * Same pause rule; the tag and ID_RESULT are passed on to the dialog.
     */
    public void showInputDialog(final String title, final String tag, final int ID_RESULT, final AlertInputDialogFragmentListener alertDialogFragmentListener, String hintParam) {

        if(mIsStateAlreadySaved) {
            mPendingShowDialog = true;
        } else {

            DialogFragment newFragment = AlertInputDialogFragment.newInstance(colorClub,title, ID_RESULT, alertDialogFragmentListener,tag,hintParam);

            if(getFragmentManager()==null || newFragment==null){
                return;
            }
            newFragment.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Unlike the message dialogs, this dialog and the pickers below do not check the paused flag.
     */
    public void showListChoiceDialog(String[] items, int defaultSelection, String pickerID, SingleChoiceDialogFragment.SingleChoiceFragmentListener fragmentListener){
        DialogFragment newFragment = SingleChoiceDialogFragment.newInstance(pickerID, items, defaultSelection, fragmentListener);

        if(getFragmentManager()==null || newFragment==null){
            return;
        }

        newFragment.show(getFragmentManager(), "singlechoicepicker");

    }

    /**
     * Differs from showTimePickerDialog only by passing true instead of false to
     * DatePickerFragment.newInstance.
     */
    public void showTimePickerDialogWithBeforeAllow(DateDialogFragmentListener listener) {

        DialogFragment newFragment = DatePickerFragment.newInstance(true,listener);

        if(getFragmentManager()==null || newFragment==null){
            return;
        }

        newFragment.show(getFragmentManager(), "timePicker");
    }

    public void showTimePickerDialog(DateDialogFragmentListener listener) {

        DialogFragment newFragment = DatePickerFragment.newInstance(false,listener);

        if(getFragmentManager()==null || newFragment==null){
            return;
        }

        newFragment.show(getFragmentManager(), "timePicker");
    }

    /**
     * Unlike the other dialogs, the fragment manager is not checked here.
     */
    public void showHourPickerDialog(TimeDialogFragmentListener listener) {
        DialogFragment hourNewFragment = new TimePickerFragment();
        ((TimePickerFragment)hourNewFragment).setFieldListener(listener);

        hourNewFragment.show(getFragmentManager(), "hourPicker");
    }

    public void showIntentList(Activity activity,String[] valuesParam,String id,int requestCode){
        showIntentList(activity,valuesParam,id,requestCode,"");
    }

    /**
     * The title is always asked to be shown; the four-argument overload passes an empty title.
     */
    public void showIntentList(Activity activity,String[] valuesParam,String id,int requestCode,String title){

        Intent listIntent = new Intent(activity, ClubListResultActivity_.class);

        listIntent.putExtra("VALUES_PARAM", valuesParam);
        listIntent.putExtra("PARAM_ID_FOR_RESULT", id);
        listIntent.putExtra("PARAM_SHOW_TITLE", true);
        listIntent.putExtra("PARAM_TITLE", title);

        // The result comes back to this activity's onActivityResult with the given request code.
        startActivityForResult(listIntent, requestCode);
    }

    public void showURL(String url){

        if(TextUtils.isEmpty(url)){
            return;
        }

        if(!url.startsWith(getString(R.string.scheme_app)) && !url.startsWith("http://") && !url.startsWith("https://")){
            url = "http://"+url;
        }

        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(mIntent);

    }

    public void callPhone(String phone) {
        // The number is stored on the activity because the call dialog may only open later, from
        // the permission callback.
        this.phone = phone;

        // On API 23 and up the permission is requested every time; when it is already granted, the
        // callback answers at once and opens the dialog.
        if (shouldAskGeneralPermission()) {
            requestGeneralPermissions(PERMISSIONS_CALL, REQUEST_PERMISSIONS_CALL);
        } else {
            showDialogCall();
        }
    }

    public void showDialogCall(){

        // Without a stored number, nothing happens.
        if(TextUtils.isEmpty(phone)){
            return;
        }

        // The number itself is the dialog's message.
        showMessageTwoButton(phone, R.string.dialog_ok,R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {

                try {

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.fromParts("tel", phone, ","));
                    startActivity(callIntent);

                } catch (Exception e) {
                    showToastMesagge(getString(R.string.exception_phone));
                }

                // Runs after a call attempt, whether it failed or not.
                returnFromIntentCall();
            }

            @Override
            public void doButtonNegative() {
                returnFromIntentCall();
            }
        });

    }

    /**
     * Called once the call dialog is answered, the call placed or declined; a screen opened only
     * to call (the emergency phone module) closes itself here.
     */
    protected void returnFromIntentCall(){}

    /**
     * Opens a chat with the given number in a messaging app the device offers; without one, a
     * toast tells so.
     */
    public void openWhatsApp(String number) {

        if(TextUtils.isEmpty(number)){
            return;
        }

        try {
            // SENDTO with an smsto URI goes to an app that handles that scheme.
            Intent chatIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null));
            startActivity(chatIntent);
        } catch (android.content.ActivityNotFoundException e) {
            showToastMesagge(getString(R.string.not_chat_installed));
        }
    }

    public void setEmailIntent(String subjectMessage,String bodyMessage,String emailAddress) {

        String emailSubject = subjectMessage;
        String emailBody = bodyMessage;
        String emailReceiver = emailAddress;


        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/html");
            String gmailPackageName ;
            String gmailMainActivityName  = null;
            PackageManager pm = getPackageManager();
            // Lists every app that accepts a text/html send.
            List<ResolveInfo> appsList = pm.queryIntentActivities(shareIntent, 0);
            for (ResolveInfo RI : appsList) {
                gmailPackageName = RI.activityInfo.packageName;
                // The mail app is looked up by package name; if it is not installed, the activity
                // name stays null, setClassName throws, and the generic chooser below is used.
                if (gmailPackageName.equals("com.google.android.gm")) {
                    gmailMainActivityName = RI.activityInfo.name; // Main Activity name
                    if (gmailMainActivityName != null && !gmailMainActivityName.isEmpty())
                        break;
                }
            }


            shareIntent.setClassName("com.google.android.gm", gmailMainActivityName);
            // In this path the address is sent only as CC and BCC, not as the main recipient; the
            // fallback uses EXTRA_EMAIL.
            shareIntent.putExtra(Intent.EXTRA_CC, new String[]{emailReceiver});
            shareIntent.putExtra(Intent.EXTRA_BCC, new String[]{emailReceiver});
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            startActivity(shareIntent);

        } catch (Exception e) {

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // message/rfc822 narrows the chooser to apps that handle mail.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailReceiver});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);

            try {
                startActivity(Intent.createChooser(emailIntent, "Enviar email usando..."));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(this, getString(R.string.not_email_installed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected boolean shouldAskGeneralPermission() {
        // True on API 23 and above, where permissions are granted at run time.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void requestGeneralPermissions(String[] permissions,int requestCode) {
        // This check keeps requestPermissions from running below API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result can arrive while the paused flag is still set; clearing it lets the follow-up
        // dialog show.
        mIsStateAlreadySaved = false;
        // Other request codes are ignored.
        switch (requestCode){
            case REQUEST_PERMISSIONS_CALL:
                onPermissionResult(grantResults, PERMISSIONS_CALL, REQUEST_PERMISSIONS_CALL,
                        R.string.call_dennied_rattionale, R.string.call_permissons_dennied, new Runnable() {
                            @Override
                            public void run() {
                                showDialogCall();
                            }
                        });
                break;
            case REQUEST_PERMISSIONS_FILE_PHOTO_NEW:
                // The camera needs its own grant, the third of the group, besides storage.
                if (request_file_photo_dialog == CODE_CAMERA_PHOTO && grantResults.length > 2
                        && grantResults[2] != PackageManager.PERMISSION_GRANTED)
                    grantResults[0] = PackageManager.PERMISSION_DENIED;
                // For example, a camera request with grants granted, granted, denied has its first
                // entry turned to denied, so the camera is not opened and the denial path runs.
                onPermissionResult(grantResults, PERMISSIONS_FILE_PHOTO, REQUEST_PERMISSIONS_FILE_PHOTO_NEW,
                        R.string.storage_permissons_dennied_rattionale, R.string.storage_permissons_general_dennied, new Runnable() {
                            @Override
                            public void run() {
                                setDialogPhoto();
                            }
                        });
                break;
            case REQUEST_PERMISSIONS_FILE:
                onPermissionResult(grantResults, PERMISSIONS_STORAGE, REQUEST_PERMISSIONS_FILE,
                        R.string.storage_permissons_dennied_rattionale, R.string.storage_permissons_dennied, new Runnable() {
                            @Override
                            public void run() {
                                createFilePicker();
                            }
                        });
                break;
        }
    }

    /**
     * An empty result array means the request was interrupted; nothing is shown in that case.
     * Only the first permission of each group decides the outcome: granted runs the follow-up,
     * denied explains why and offers to ask again, or just says it was denied.
     */
    private void onPermissionResult(int[] grantResults, final String[] permissions, final int requestCode,
                                    int rationale, final int denied, Runnable granted) {
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            granted.run();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            showMessageTwoButton(getString(rationale), R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                @Override
                public void doButtonPositive() {
                    requestGeneralPermissions(permissions, requestCode);
                }

                @Override
                public void doButtonNegative() {
                    // Cancelling the rationale gives the denied message.
                    showDialogResponse(getString(denied));
                }
            });
        } else {
            showDialogResponse(getString(denied));
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void setDialogSelectFileOrImage(final int paramPhotoFileRequested) {

        // Item 0 is the camera, 1 the gallery and 2 a file; the chosen index picks the call.
        showListChoiceDialog(new String[]{getString(R.string.activity_file_photo), getString(R.string.activity_file_device),getString(R.string.activity_file_select)}, 0, getString(R.string.activity_file_msg_select), new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
            @Override
            public void onChoicesSelected(String item, int itemSelection) {

                if (itemSelection == 0) {
                    // Both image choices store the caller's code as paramPhotoRequested; the file
                    // choice stores it as paramFileRequested.
                    takePictureNew(paramPhotoFileRequested,CODE_CAMERA_PHOTO);
                }

                if (itemSelection == 1) {
                    takePictureNew(paramPhotoFileRequested,CODE_GALLERY_PHOTO);
                }

                if (itemSelection == 2) {
                    loadFile(paramPhotoFileRequested);
                }
            }
        });
    }

    /**
     * After the permission step, the user picks camera or gallery in a two-button dialog.
     */
    public void takePictureNew(int paramPhotoRequested) {

        this.paramPhotoRequested = paramPhotoRequested;

        request_file_photo_dialog = CODE_FILE_PHOTO_DEFAULT;

        if (shouldAskGeneralPermission()) {
            requestGeneralPermissions(PERMISSIONS_FILE_PHOTO, REQUEST_PERMISSIONS_FILE_PHOTO_NEW);
        } else {
            showDialogPictureNew();
        }
    }

    private void takePictureNew(int paramPhotoRequested,int code) {

        this.paramPhotoRequested  = paramPhotoRequested;

        // Remembered so that setDialogPhoto, run after the permission result, knows which picker
        // to open.
        request_file_photo_dialog = code;

        if(shouldAskGeneralPermission()){
            requestGeneralPermissions(PERMISSIONS_FILE_PHOTO, REQUEST_PERMISSIONS_FILE_PHOTO_NEW);
        } else {
            setDialogPhoto();
        }
    }

    /**
     * Dispatches on request_file_photo_dialog to the two-button choice, the camera or the gallery.
     */
    private void setDialogPhoto(){

        if(request_file_photo_dialog ==CODE_FILE_PHOTO_DEFAULT){
            showDialogPictureNew();
        }

        if(request_file_photo_dialog ==CODE_CAMERA_PHOTO){
            createCameraPhoto();
        }

        if(request_file_photo_dialog ==CODE_GALLERY_PHOTO){
            createImagePicker();
            imagePicker.pickImage();
        }

    }

    public void showDialogPictureNew() {
        // Positive opens the camera, negative the gallery.
        showMessageTwoButton(getString(R.string.activity_file_msg_select), R.string.activity_file_photo, R.string.activity_file_device, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {

                createCameraPhoto();

            }

            @Override
            public void doButtonNegative() {

                createImagePicker();
                imagePicker.pickImage();
            }
        });

    }

    /**
     * Stores the caller's code, then opens the file picker after the storage permission step.
     */
    public void loadFile(int paramFileRequested) {

        this.paramFileRequested = paramFileRequested;

        if (shouldAskGeneralPermission()) {
            requestGeneralPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSIONS_FILE);
        } else {
            createFilePicker();
        }
    }

    /**
     * The request code stored by the other overload is left unchanged here.
     */
    public void loadFile() {

        if (shouldAskGeneralPermission()) {
            requestGeneralPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSIONS_FILE);
        } else {
            createFilePicker();
        }
    }

    public void createImagePicker() {

        // A new picker is built on each call, so the last one opened is the one onActivityResult
        // submits to.
        imagePicker = new ImagePicker(this);
        // A new picker is created on every call, but the callback is built once and reused for the
        // activity's life.
        imagePicker.setCacheLocation(400);

        if(imagePickerCallBack==null) {
            createGalleryPickerCallBack();
        }

        imagePicker.setImagePickerCallback(imagePickerCallBack);

    }

    public void createCameraPhoto() {

        createCameraPicker();
        // The returned capture path is kept so a recreated activity can reinitialize the camera
        // picker in onActivityResult.
        mCurrentPhotoTakePath =cameraPicker.pickImage();

    }

    public void createFilePicker() {

        // Unlike createImagePicker, this also launches the picker.
        filePicker = new FilePicker(this);
        filePicker.setCacheLocation(400);

        if(filePickerCallBack==null) {
            createFilePickerCallBack();
        }

        filePicker.setFilePickerCallback(filePickerCallBack);
        filePicker.pickFile();

    }

    public void createCameraPicker() {

        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setCacheLocation(400);

        // The camera's photo reaches the same hook as a picked image.
        if(imagePickerCallBack==null) {
            createGalleryPickerCallBack();
        }

        cameraPicker.setImagePickerCallback(imagePickerCallBack);
    }

    private void createGalleryPickerCallBack() {

        // Only the first chosen image reaches the hook; an empty list is ignored.
        imagePickerCallBack = new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> list) {

                if(list.size()>0){

                    ChosenImage image = list.get(0);

                    setCurrentPhotoTakePath(image);

                }

            }

            @Override
            public void onError(String s) {

            }
        };

    }

    private void createFilePickerCallBack() {

        // The same rule applies to files: only the first file is used.
        filePickerCallBack = new FilePickerCallback() {
            @Override
            public void onFilesChosen(List<ChosenFile> list) {

                if(list.size()>0){

                    ChosenFile file = list.get(0);

                    setCurrentFile(file);

                }
            }

            @Override
            public void onError(String s) {

            }
        };

    }

    /**
     * Empty hooks that subclasses override to receive the picked file or image; paramFileRequested
     * or paramPhotoRequested tells which request it answers.
     */
    protected void setCurrentFile(ChosenFile file) {}

    protected void setCurrentPhotoTakePath(ChosenImage image){}

    /**
     * Adds the chosen file (or image) to a multipart request under the given key; nothing is added
     * without a file.
     */
    protected void createParamFile(MultiValueMap<String, Object> params, ChosenFile file, String key) {
        Utils.createParamFile(params, file, key);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {

            if (reqCode == Picker.PICK_IMAGE_DEVICE) {

                // A recreated activity loses its pickers; rebuilding one here re-attaches the
                // callback so the chosen image still reaches setCurrentPhotoTakePath.
                if(imagePicker==null){
                    createImagePicker();
                }

                imagePicker.submit(data);
            }

            if (reqCode == Picker.PICK_IMAGE_CAMERA) {

                if(cameraPicker==null){
                    createCameraPicker();
                    // The rebuilt picker is pointed back at the path captured when the capture
                    // started; without this the result has no file to read.
                    cameraPicker.reinitialize(mCurrentPhotoTakePath);
                }

                cameraPicker.submit(data);
            }


            if (reqCode == Picker.PICK_FILE) {

                if (filePicker == null) {
                    createFilePicker();
                }

                filePicker.submit(data);
            }

        }
    }

    protected String getStringDateFormatString(String date) {

        try {

            // Prefixes the day name in the default locale, so "yyyy-MM-dd" becomes "<weekday>,
            // yyyy-MM-dd"; text that does not parse comes back unchanged.
            date = new SimpleDateFormat("EEEE").format( sdf.parse(date) ) + ", " + date;

            return date;

        } catch (Exception e){
            e.printStackTrace();
        }


        return date;
    }

    /**
     * The given day as the server writes dates, yyyy-MM-dd; a null date gives today.
     */
    protected String getServerDateFormat(Date date) {
        if (date == null) {
            date = Calendar.getInstance().getTime();
        }

        return sdf.format(date);

    }

    protected String getStringDateFormat(int year, int month, int day) {

        Calendar mcalendar = Calendar.getInstance();
        // Month is 0-based (0 is January), and the calendar is lenient: day 32 of month 0 gives
        // the first of February.
        mcalendar.set(year, month, day);
        String date = sdf.format(mcalendar.getTime());

        return date;

    }

    protected String getStringDateHourFormat(int year, int month, int day,int hour,int minute) {

        Calendar mcalendar = Calendar.getInstance();
        // Seconds are not reset, so the result carries the current second.
        mcalendar.set(year, month, day,hour,minute);
        String date = sdfhdf.format(mcalendar.getTime());

        return date;

    }

    protected String getStringHourFormat(int hour,int minute) {

        Calendar mcalendar = Calendar.getInstance();
        // Only the hour and minute matter; the seconds come from the current time.
        mcalendar.set(0, 0, 0,hour,minute);
        // For example, hour 13 and minute 5 give "13:05:" followed by the current seconds.
        String date = hdf.format(mcalendar.getTime());

        return date;

    }

    protected boolean hourDateIsAfter(String dateOne, String dateTwo) {

        try {

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(sdfhdf.parse(dateOne));

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(sdfhdf.parse(dateTwo));

            // True only when dateTwo is strictly later; equal times or text that does not parse
            // give false.
            return endCalendar.after(startCalendar);
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public int getWidthScreenPx() {

        // Returns 0 when there is no window manager.
        if(getWindowManager()==null){
            return 0;
        }

        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    public int dpFromPx(float px) {
        float density = getResources().getDisplayMetrics().density;
        // Truncates: 300 px at density 2.0 gives 150, and so does 301 px; 100 px at 1.5 gives 66.
        int dp = (int) (px / density);
        return dp;
    }

}
