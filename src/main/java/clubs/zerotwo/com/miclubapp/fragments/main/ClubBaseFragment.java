/*
 * Supplies shared behaviour for the app's fragments: runtime permission requests, image, camera
 * and file picking, themed alert dialogs, club colouring of views, and date, size and intent
 * helpers. A permission-gated action first records what it needs in fields, such as the phone
 * number, picker mode or request slot. It then asks for permissions on API 23 and later and
 * resumes in onRequestPermissionsResult; on older versions it runs at once. Pickers launch other
 * activities whose results return through onActivityResult to the matching picker, whose callback
 * passes the first chosen item to the overridable setCurrentPhotoTakePath or setCurrentFile hooks.
 * The dialog helpers consult a paused flag set in onPause and cleared in onResume, so no dialog
 * fragment is shown while the state may already be saved.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubListResultActivity_;
import clubs.zerotwo.com.miclubapp.dialogs.AlertHtmlTextDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.AlertInputDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.AlertInputDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DatePickerFragment;
import clubs.zerotwo.com.miclubapp.dialogs.MultiChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.TimePickerFragment;
import clubs.zerotwo.com.miclubapp.fontedViews.ClubViewComponent;

import com.fenritor.activities.GalleryPagerActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The view fields start null and are not assigned here; setupClubInfo and showProgressDialog skip
 * whichever are still null. showFileRequested, setCurrentPhotoTakePath and setCurrentFile have
 * empty bodies here, so picked files and images reach nothing unless a subclass overrides them.
 */
public class ClubBaseFragment extends Fragment{

    /**
     * Both are assigned in onCreate from the host activity's application, so helpers that use
     * them, such as setupClubInfo, must not run before onCreate; setAnalyticsViewItem returns
     * quietly while mApplication is still null.
     */
    protected ClubApplication mApplication;
    protected ClubContext mContext;

    /**
     * Content container and progress indicator that showProgressDialog swaps; the layout is also
     * the root of the tree that setupClubInfo recolours.
     */
    public ViewGroup parentClubLayout;
    public View mProgressView;
    public ImageView parentClubLogo;

    /**
     * Filled by setupClubInfo and passed to every alert dialog factory, so dialogs opened before
     * setupClubInfo runs receive null as the colour.
     */
    protected String colorClub;
    String urlLogo;

    /**
     * mIsStateAlreadySaved is true from onPause until the next onResume or permission result;
     * while it is true, the dialog helpers only set mPendingShowDialog and the requested dialog
     * itself is dropped.
     */
    boolean mIsStateAlreadySaved = false;
    boolean mPendingShowDialog = false;


    /**
     * Shared formatters in the default locale and time zone: sdf is the server date form, hdf the
     * time form, sdfhdf both joined by a space. SimpleDateFormat is not thread-safe, so these
     * instances suit calls from a single thread such as the main one.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat hdf = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat sdfhdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Permission groups passed to requestGeneralPermissions; order matters, since
     * onRequestPermissionsResult reads grantResults[0] as read storage and, for the photo group,
     * grantResults[2] as camera.
     */
    public static String[] PERMISSIONS_FILE_PHOTO = {android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.CAMERA};
    public static String[] PERMISSIONS_CALL = {android.Manifest.permission.CALL_PHONE};
    public static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request codes that onRequestPermissionsResult switches on; each must differ from any other
     * code this fragment passes to requestPermissions.
     */
    static final int REQUEST_PERMISSIONS_CALL = 202;
    static final int REQUEST_PERMISSIONS_STORAGE = 203;
    static final int REQUEST_PERMISSIONS_FILE_PHOTO_NEW = 204;
    static final int REQUEST_PERMISSIONS_FILE = 205;

    protected DisplayImageOptions options;

    /**
     * Set by takePictureNew and loadFile and protected, so subclass hooks can read which request
     * the latest pick belongs to; loadFile() without an argument leaves paramFileRequested as it
     * was.
     */
    protected int paramPhotoRequested = 0;
    protected int paramFileRequested = 0 ;

    /**
     * Modes stored in request_file_photo_dialog: 0 shows the camera-or-gallery dialog, 1 goes
     * straight to the camera, 2 straight to the gallery. setDialogPhoto dispatches on this value
     * once permissions allow.
     */
    protected int CODE_FILE_PHOTO_DEFAULT = 0;
    protected int CODE_CAMERA_PHOTO = 1;
    protected int CODE_GALLERY_PHOTO = 2;

    protected int request_file_photo_dialog = 0;

    /**
     * Pickers are rebuilt on each launch, while the three callbacks are created once and reused by
     * every later picker instance.
     */
    CameraImagePicker cameraPicker;
    ImagePicker imagePicker;
    FilePicker filePicker;

    /**
     * Path returned when the camera picker launches; onSaveInstanceState stores it under
     * "picker_path" and onCreate restores it, so a recreated fragment can reinitialize the camera
     * picker before submitting the result.
     */
    String mCurrentPhotoTakePath;

    ImagePickerCallback imagePickerCallBack;
    ImagePickerCallback cameraPickerCallBack;
    FilePickerCallback filePickerCallBack;

    /**
     * The number is kept in the phone field because on API 23 and later the confirmation dialog is
     * shown only later, from onRequestPermissionsResult.
     */
    public void callPhone(String phone) {
        this.phone = phone;

        if (shouldAskGeneralPermission()) {
            requestGeneralPermissions(PERMISSIONS_CALL, REQUEST_PERMISSIONS_CALL);
        } else {
            showDialogCall();
        }
    }

    /**
     * True on API 23 and later, the versions with runtime permissions; below that, permissions are
     * granted at install and callers act at once.
     */
    protected boolean shouldAskGeneralPermission() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void requestGeneralPermissions(String[] permissions,int requestCode) {
        // Repeats the version check so the API 23 call is never reached on older devices, even if
        // a subclass overrides shouldAskGeneralPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // A result can arrive after the fragment is detached; every branch below needs the
        // activity for rationale checks and dialogs.
        if(getActivity() == null){
            return;
        }
        // The system permission dialog pauses the fragment, which sets the paused flag, and
        // results arrive before onResume; clearing the flag here lets the follow-up dialogs
        // actually show instead of only setting mPendingShowDialog.
        mIsStateAlreadySaved = false;
        switch (requestCode){
            case REQUEST_PERMISSIONS_CALL:

                // An interrupted request returns empty arrays; nothing is done then.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        showDialogCall();

                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                        // When a rationale should be shown, the explanation dialog offers to ask
                        // again; otherwise the denial message is shown directly.
                        if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), PERMISSIONS_CALL[0])){
                            showMessageTwoButton(getString(R.string.call_dennied_rattionale), R.string.dialog_ok,R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                                @Override
                                public void doButtonPositive() {
                                    requestGeneralPermissions(PERMISSIONS_CALL, REQUEST_PERMISSIONS_CALL);
                                }

                                @Override
                                public void doButtonNegative() {
                                    showDialogResponse(getString(R.string.call_permissons_dennied));
                                }
                            });
                        } else  {
                            showDialogResponse(getString(R.string.call_permissons_dennied));
                        }
                    }
                }

                break;
            // Storage result from getFilePermissons; a grant of the first entry, read storage,
            // continues to the showFileRequested hook.
            case REQUEST_PERMISSIONS_STORAGE:

                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        showFileRequested();

                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                        if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), PERMISSIONS_STORAGE[0])){
                            showMessageTwoButton(getString(R.string.storage_permissons_dennied_rattionale), R.string.dialog_ok,R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                                @Override
                                public void doButtonPositive() {
                                    requestGeneralPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSIONS_STORAGE);
                                }

                                @Override
                                public void doButtonNegative() {
                                    showDialogResponse(getString(R.string.storage_permissons_dennied));
                                }
                            });
                        } else  {
                            showDialogResponse(getString(R.string.storage_permissons_dennied));
                        }
                    }
                }

                break;

            case REQUEST_PERMISSIONS_FILE_PHOTO_NEW:

                if (grantResults.length > 0) {
                    // Read storage at index 0 must be granted; camera at index 2 is also required
                    // only when the pending mode is camera. Example: gallery mode with camera
                    // denied still proceeds, while camera mode with results {granted, granted,
                    // denied} goes to the rationale branch. The length check keeps index 2 from
                    // being read on a shorter array.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && (request_file_photo_dialog != CODE_CAMERA_PHOTO || grantResults.length < 3 || grantResults[2] == PackageManager.PERMISSION_GRANTED)) {

                        // Resumes with the mode that takePictureNew saved in
                        // request_file_photo_dialog.
                        setDialogPhoto();
                    } else {

                        // Unlike the other cases, any failure lands here, including a camera
                        // denial with storage granted; the rationale check still looks only at
                        // read storage.
                        if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), PERMISSIONS_FILE_PHOTO[0])){
                            showMessageTwoButton(getString(R.string.storage_permissons_dennied_rattionale), R.string.dialog_ok,R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                                @Override
                                public void doButtonPositive() {
                                    requestGeneralPermissions(PERMISSIONS_FILE_PHOTO, REQUEST_PERMISSIONS_FILE_PHOTO_NEW);
                                }

                                @Override
                                public void doButtonNegative() {
                                    showDialogResponse(getString(R.string.storage_permissons_general_dennied));
                                }
                            });
                        } else  {
                            showDialogResponse(getString(R.string.storage_permissons_general_dennied));
                        }
                    }
                }
                break;

            // Result for loadFile; on a grant it opens the file picker, with paramFileRequested as
            // it was set before the request.
            case REQUEST_PERMISSIONS_FILE:

                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        createFilePicker();
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                        if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), PERMISSIONS_STORAGE[0])){
                            showMessageTwoButton(getString(R.string.storage_permissons_dennied_rattionale), R.string.dialog_ok,R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                                @Override
                                public void doButtonPositive() {
                                    requestGeneralPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSIONS_FILE);
                                }

                                @Override
                                public void doButtonNegative() {
                                    showDialogResponse(getString(R.string.storage_permissons_dennied));
                                }
                            });
                        } else  {
                            showDialogResponse(getString(R.string.storage_permissons_dennied));
                        }
                    }
                }
                break;
        }
    }

    String phone = "";

    /**
     * Shows the stored number as the confirmation message; an empty or null number shows nothing.
     */
    public void showDialogCall(){

        if(TextUtils.isEmpty(phone)){
            return;
        }

        showMessageTwoButton(phone, R.string.dialog_ok,R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {

                try {

                    // ACTION_CALL dials without further user input and needs CALL_PHONE; any
                    // exception, such as a missing permission or no handling activity, ends in a
                    // toast.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.fromParts("tel", phone, ","));
                    startActivity(callIntent);

                } catch (Exception e) {
                    showToastMesagge(getString(R.string.exception_phone));
                }


            }

            @Override
            public void doButtonNegative() {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Display options for the image loader used by setupClubInfo: placeholders for loading,
        // empty and failed images, memory and disk caching, EXIF orientation, and RGB_565 bitmaps,
        // which use two bytes per pixel instead of four.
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
        mApplication = (ClubApplication) getActivity().getApplication();
        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        mContext = ((ClubApplication) getActivity().getApplication()).getContext();

        // Restores the camera output path saved by onSaveInstanceState, so onActivityResult can
        // rebuild the camera picker after the fragment was recreated.
        if (savedInstanceState != null) {
            mCurrentPhotoTakePath = savedInstanceState.getString("picker_path");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picker_path", mCurrentPhotoTakePath);
    }

    /**
     * Hook reached once storage access is available through getFilePermissons; empty here.
     */
    protected void showFileRequested(){}

    @TargetApi(Build.VERSION_CODES.M)
    public void setDialogSelectFileOrImage(final int paramPhotoFileRequested) {

        // Item order fixes the meaning of the index below: 0 camera, 1 gallery, 2 file, with
        // selection starting at 0. The message string travels in the pickerID argument.
        showListChoiceDialog(new String[]{getString(R.string.activity_file_photo), getString(R.string.activity_file_device),getString(R.string.activity_file_select)}, 0, getString(R.string.activity_file_msg_select), new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
            @Override
            public void onChoicesSelected(String item, int itemSelection) {

                if (itemSelection == 0) {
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
     * Default-mode entry: after permissions it shows the two-button camera-or-gallery dialog
     * rather than opening a picker directly.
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

    /**
     * Mode-specific entry used by the choice list; the mode is saved before the permission request
     * so onRequestPermissionsResult can resume the same action.
     */
    private void takePictureNew(int paramPhotoRequested,int code) {

        this.paramPhotoRequested  = paramPhotoRequested;

        request_file_photo_dialog = code;

        if(shouldAskGeneralPermission()){
            requestGeneralPermissions(PERMISSIONS_FILE_PHOTO, REQUEST_PERMISSIONS_FILE_PHOTO_NEW);
        } else {
            setDialogPhoto();
        }
    }

    /**
     * Three separate checks of which at most one matches, since the modes are distinct; an unknown
     * mode does nothing.
     */
    private void setDialogPhoto(){

        if(request_file_photo_dialog ==CODE_FILE_PHOTO_DEFAULT){
            showDialogPictureNew();
        }

        if(request_file_photo_dialog ==CODE_CAMERA_PHOTO){
            createCameraPhoto();
        }

        if(request_file_photo_dialog ==CODE_GALLERY_PHOTO){
            // The picker must be built with its callback attached before pickImage launches the
            // chooser.
            createImagePicker();
            imagePicker.pickImage();
        }

    }

    public void showDialogPictureNew() {
        // The positive button is labelled for the camera and opens it; the negative one is
        // labelled for the device and opens the gallery picker.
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

    public void loadFile(int paramFileRequested) {

        this.paramFileRequested = paramFileRequested;

        if (shouldAskGeneralPermission()) {
            requestGeneralPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSIONS_FILE);
        } else {
            createFilePicker();
        }
    }

    /**
     * Same as loadFile(int) but keeps the previous paramFileRequested.
     */
    public void loadFile() {

        if (shouldAskGeneralPermission()) {
            requestGeneralPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSIONS_FILE);
        } else {
            createFilePicker();
        }
    }

    /**
     * A new picker replaces any earlier one each time; the gallery callback is created only on
     * first use.
     */
    public void createImagePicker() {

        imagePicker = new ImagePicker(this);
        imagePicker.setCacheLocation(400);

        if(imagePickerCallBack==null) {
            createGalleryPickerCallBack();
        }

        imagePicker.setImagePickerCallback(imagePickerCallBack);

    }

    public void createCameraPhoto() {

        createCameraPicker();
        // pickImage starts the camera and returns the output path, which is kept for
        // reinitializing after recreation.
        mCurrentPhotoTakePath =cameraPicker.pickImage();

    }

    /**
     * Builds the picker, attaches the shared callback and launches at once; the result returns
     * through onActivityResult under Picker.PICK_FILE.
     */
    public void createFilePicker() {

        filePicker = new FilePicker(this);
        filePicker.setCacheLocation(400);

        if(filePickerCallBack==null) {
            createFilePickerCallBack();
        }

        filePicker.setFilePickerCallback(filePickerCallBack);
        filePicker.pickFile();

    }

    /**
     * Builds the camera picker without launching it, so onActivityResult can also use it just to
     * receive a result.
     */
    public void createCameraPicker() {

        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setCacheLocation(400);

        if(cameraPickerCallBack==null) {
            createCameraPickerCallBack();
        }

        cameraPicker.setImagePickerCallback(cameraPickerCallBack);
    }


    private void createCameraPickerCallBack() {

        // Only the first image of the list goes to setCurrentPhotoTakePath; an empty list is
        // ignored, and errors are dropped silently.
        cameraPickerCallBack = new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> list) {

                if(list.size()>0) {

                    ChosenImage image = list.get(0);

                    setCurrentPhotoTakePath(image);

                }

            }

            @Override
            public void onError(String s) {

            }
        };

    }


    /**
     * Overridable hooks receiving the first chosen file or image; they do nothing here.
     */
    protected void setCurrentFile(ChosenFile file) {}

    protected void setCurrentPhotoTakePath(ChosenImage image){}


    private void createGalleryPickerCallBack() {

        // Same handling as the camera callback: the first image goes to setCurrentPhotoTakePath,
        // while an empty list and errors are ignored.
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

        // Forwards only the first chosen file to setCurrentFile; empty results and errors do
        // nothing.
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




    protected void init() {

        if(!isAdded()){
            return;
        }

    }

    /**
     * Reads the club colour and logo URL through mContext, so it must follow onCreate. It
     * recolours the parent layout tree and loads the logo asynchronously with the shared display
     * options, skipping an empty URL.
     */
    protected void setupClubInfo(){

        colorClub  = mContext.getColorApp(mApplication);
        urlLogo  = mContext.getLogoApp(mApplication);

        if(parentClubLayout!=null) {
            setColor(parentClubLayout);
        }

        if(parentClubLogo!=null) {
            if (!TextUtils.isEmpty(urlLogo)) {
                ImageLoader.getInstance().displayImage(urlLogo, parentClubLogo, options, null);
            }
        }

    }

    /**
     * Depth-first walk applying colorClub to every ClubViewComponent in the tree. A child that is
     * both a ViewGroup and a ClubViewComponent receives the colour twice, once as a child here and
     * once as the parent of the recursive call.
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
     * Shows a DatePickerFragment under the tag "timePicker", passing true as the first factory
     * argument where showTimePickerDialog passes false. Nothing is shown when there is no fragment
     * manager.
     */
    public void showTimePickerDialogWithBeforeAllow(DateDialogFragmentListener listener) {

        DialogFragment newFragment = DatePickerFragment.newInstance(true,listener);

        if(getFragmentManager()==null || newFragment==null){
            return;
        }

        newFragment.show(getFragmentManager(), "timePicker");
    }

    /**
     * Same as the one-argument variant, with the date handed to the factory as an extra argument.
     */
    public void showTimePickerDialogWithBeforeAllow(DateDialogFragmentListener listener,Date date) {

        DialogFragment newFragment = DatePickerFragment.newInstance(true,listener,date);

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



    public void setEmailIntent(String subjectMessage,String bodyMessage,String emailAddress) {

        String emailSubject = subjectMessage;
        String emailBody = bodyMessage;
        String emailReceiver = emailAddress;


        try {
            // Looks among the activities that accept a text/html send for the hard-coded mail
            // package and targets it explicitly; the receiver goes in CC and BCC.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/html");
            String gmailPackageName ;
            String gmailMainActivityName  = null;
            PackageManager pm = getActivity().getPackageManager();
            List<ResolveInfo> appsList = pm.queryIntentActivities(shareIntent, 0);
            for (ResolveInfo RI : appsList) {
                gmailPackageName = RI.activityInfo.packageName;
                if (gmailPackageName.equals("com.google.android.gm")) {
                    gmailMainActivityName = RI.activityInfo.name; // Main Activity name
                    if (gmailMainActivityName != null && !gmailMainActivityName.isEmpty())
                        break;
                }
            }


            // If the loop found no matching activity, the class name is null and the explicit
            // launch fails, so the catch block takes over.
            shareIntent.setClassName("com.google.android.gm", gmailMainActivityName);
            shareIntent.putExtra(Intent.EXTRA_CC, new String[]{emailReceiver});
            shareIntent.putExtra(Intent.EXTRA_BCC, new String[]{emailReceiver});
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            startActivity(shareIntent);

        } catch (Exception e) {

            // Fallback: a message/rfc822 send with the receiver as EXTRA_EMAIL, offered through a
            // chooser; when no app can take it, a toast says so.
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailReceiver});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);

            try {
                startActivity(Intent.createChooser(emailIntent, "Enviar email usando..."));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(getActivity(), getString(R.string.not_email_installed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * show true hides the content layout and shows the progress view; false does the reverse.
     * Nothing happens when the fragment is detached or either view is unset.
     */
    public void showProgressDialog(final boolean show) {

        if(!isAdded() || parentClubLayout==null  || mProgressView==null){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // for very short animations.
            int android_integer_config_shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set both before the fade and again when it ends, so the final state
            // holds even if another call starts a new animation.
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
            // Below API 13 the swap happens without animation.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            parentClubLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Opens the gallery screen with a single image, an empty caption and index 0; an empty URL
     * does nothing.
     */
    public void startIntentPhotoDetail(String url) {

        if(TextUtils.isEmpty(url)){
            return;
        }

        String[] images = new String[1];
        String[] texts = new String[1];

        images[0] = url;
        texts[0] = "";

        Intent mIntent = new Intent(getActivity(), GalleryPagerActivity.class);
        mIntent.putExtra("IMAGES_PARAMETER", images);
        mIntent.putExtra("TEXTS_PARAMETER", texts);
        mIntent.putExtra("INDEX_PARAMETER", 0);
        mIntent.putExtra("TITLE_PARAMETER", getString(R.string.title_detail_element));
        startActivity(mIntent);

    }


    /**
     * Hides the progress view first so the message is not left behind a spinner, then shows a
     * one-button message with no listener.
     */
    protected void showDialogResponse(String mensaje) {

        showProgressDialog(false);
        showMessageOneButton(mensaje, R.string.dialog_ok, null);
    }

    /**
     * While paused, no dialog is created and only the pending flag is set; the title, tag and
     * listener are not kept, so onResume cannot show this dialog later.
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
     * Single-button variant: the button text is ID_TEXT and both remaining factory ints are 0.
     * Like the other dialog helpers, it only flags a pending dialog while paused.
     */
    public void showMessageOneButton(final String message, final int ID_TEXT, final AlertMessageDialogFragmentListener listener){

        if(mIsStateAlreadySaved){
            mPendingShowDialog = true;
        } else {

            DialogFragment newFragment = AlertMessageDialogFragment.newInstance(colorClub, message, ID_TEXT, 0, 0, listener);

            if (getFragmentManager() == null || newFragment == null) {
                return;
            }

            newFragment.show(getActivity().getFragmentManager(), "dialog");
        }
    }


    protected void showToastMesagge(String mensaje){
        //Toast Facilitado mensaje
        Toast.makeText(getActivity(), mensaje, Toast.LENGTH_LONG).show();

    }

    /**
     * Two-button variant used by the permission flows; the listener receives doButtonPositive or
     * doButtonNegative.
     */
    public void showMessageTwoButton(final String message, final int PositiveButton, final int NegativeButton,final AlertMessageDialogFragmentListener listener){

        if(mIsStateAlreadySaved){
            mPendingShowDialog = true;
        } else {

            DialogFragment newFragment = AlertMessageDialogFragment.newInstance(colorClub, message, PositiveButton,NegativeButton,1, listener);

            if(getFragmentManager()==null || newFragment==null){
                return;
            }

            newFragment.show(getActivity().getFragmentManager(), "dialog");

        }
    }

    /**
     * Clears the paused flag; if a dialog was requested while paused, a generic server_error
     * message is shown in its place, since the original content was not stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsStateAlreadySaved = false;

        if(mPendingShowDialog){
            mPendingShowDialog = false;
            showMessageOneButton(getString(R.string.server_error), R.string.dialog_ok, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsStateAlreadySaved = true;
    }


    /**
     * Builds the current day as the weekday name, a comma with no space, then dd-MMM-yyyy, all in
     * the default locale; in an English locale a Monday gives "Monday," followed by the day, short
     * month and year.
     */
    protected String getDateFormat() {
        Calendar mCalendar = Calendar.getInstance();
        String date = new SimpleDateFormat("dd-MMM-yyyy").format(mCalendar.getTime());
        date = new SimpleDateFormat("EEEE").format( new Date() ) + "," + date;

        return date;

    }

    /**
     * Prefixes a yyyy-MM-dd string with its weekday name and ", "; if parsing fails, the stack
     * trace is printed and the input is returned unchanged.
     */
    protected String getStringDateFormatString(String date) {

        try {

            date = new SimpleDateFormat("EEEE").format( sdf.parse(date) ) + ", " + date;

            return date;

        } catch (Exception e){
            e.printStackTrace();
        }


        return date;
    }

    /**
     * Returns the given fraction of the screen width in pixels, truncated. Example: a
     * 1080-pixel-wide display and size 0.33 give 356 (1080 × 0.33 = 356.4). Returns 0 without an
     * activity or window manager.
     */
    public int getSizeColumn(float size) {

        if(getActivity()==null || getActivity().getWindowManager()==null){
            return 0;
        }

        Point point = new Point();
        ((Activity) getActivity()).getWindowManager().getDefaultDisplay().getSize(point);
        int sizeColumn =  (int) (point.x * size);

        return sizeColumn;
    }

    public int getWidthScreenPx() {

        if(getActivity()==null || getActivity().getWindowManager()==null){
            return 0;
        }

        Point point = new Point();
        ((Activity) getActivity()).getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }


    /**
     * Divides by the display density and truncates: 301 px at density 2.0 gives 150 dp.
     */
    public int dpFromPx(float px) {
        float density = getResources().getDisplayMetrics().density;
        int dp = (int) (px / density);
        return dp;
    }

    /**
     * Multiplies by density and truncates: 16 dp at density 2.75 gives 44 px, and 15 dp gives 41
     * (from 41.25).
     */
    public int pxFromDp(float dp) {
        float density = getResources().getDisplayMetrics().density;
        int px = (int) (dp*density);
        return px;
    }

    /**
     * Parses yyyy-MM-dd and returns null for empty, null or unparseable input instead of throwing.
     * sdf is lenient by default, so out-of-range parts roll over rather than fail; month 13
     * becomes January of the next year.
     */
    public Date getDateFromString(String dateString) {

        if(TextUtils.isEmpty(dateString)){
            return null;
        }

        try {
            Date dateDialog = sdf.parse(dateString);
            return  dateDialog;

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Today's date as yyyy-MM-dd in the device time zone.
     */
    protected String getServerDateFormat() {
        Calendar mcalendar = Calendar.getInstance();
        String date = sdf.format(mcalendar.getTime());

        return date;

    }

    /**
     * Current date and time as yyyy-MM-dd HH:mm:ss on a 24-hour clock.
     */
    protected String getServerDateHourFormat() {
        Calendar mcalendar = Calendar.getInstance();
        String date = sdfhdf.format(mcalendar.getTime());

        return date;

    }

    /**
     * month is zero-based as in Calendar, so month 0 with day 5 formats as "-01-05" after the
     * year. Time-of-day fields keep their current values but do not appear in the output.
     */
    protected String getStringDateFormat(int year, int month, int day) {

        Calendar mcalendar = Calendar.getInstance();
        mcalendar.set(year, month, day);
        String date = sdf.format(mcalendar.getTime());

        return date;

    }

    /**
     * Same zero-based month, with hour in the 0–23 range; only year through minute are set, so the
     * seconds shown are those of the current time.
     */
    protected String getStringDateHourFormat(int year, int month, int day,int hour,int minute) {

        Calendar mcalendar = Calendar.getInstance();
        mcalendar.set(year, month, day,hour,minute);
        String date = sdfhdf.format(mcalendar.getTime());

        return date;

    }

    /**
     * Only hour and minute come from the arguments: hour 14 and minute 5 give "14:05", followed by
     * seconds carried over from the current time.
     */
    protected String getStringHourFormat(int hour,int minute) {

        Calendar mcalendar = Calendar.getInstance();
        mcalendar.set(0, 0, 0,hour,minute);
        String date = hdf.format(mcalendar.getTime());

        return date;

    }

    /**
     * Logs eventName with a bundle: a non-empty itemName fills both ITEM_NAME and ITEM_ID, and
     * itemId is used only when itemName is empty. Empty category or content type are left out.
     * Returns without logging before onCreate has set mApplication.
     */
    public void setAnalyticsViewItem(String itemId, String itemName, String itemCategory, String contentType, String eventName) {

        ClubApplication mApplication = this.mApplication;
        if(mApplication==null){
            return;
        }

        FirebaseAnalytics firebaseTracker = mApplication.getDefaultFirebaseTracker();
        Bundle bundle = new Bundle();

        // The item name doubles as the id when present
        if(!TextUtils.isEmpty(itemName)){
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemName);
        } else if(!TextUtils.isEmpty(itemId)){
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        }

        if(!TextUtils.isEmpty(itemCategory)){
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        }

        if(!TextUtils.isEmpty(contentType)){
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        }

        firebaseTracker.logEvent(eventName, bundle);
    }


    /**
     * Returns true only when dateTwo is strictly later than dateOne, both in yyyy-MM-dd HH:mm:ss;
     * equal times or any parse failure give false.
     */
    protected boolean hourDateIsAfter(String dateOne, String dateTwo) {

        try {

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(sdfhdf.parse(dateOne));

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(sdfhdf.parse(dateTwo));

            return endCalendar.after(startCalendar);
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds i days, negative to go back, with month and year rollover handled by Calendar: adding 1
     * to the last day of a month yields the first of the next. An unparseable input is returned
     * unchanged.
     */
    protected String addDayToDate(String date, int i) {

        try {

            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(sdf.parse(date));
            mCalendar.add(Calendar.DAY_OF_YEAR, i);

            String date2 = sdf.format(mCalendar.getTime());

            return date2;

        } catch (Exception e){
            e.printStackTrace();
        }

        return date;

    }

    /**
     * Convenience overload with an empty title.
     */
    public void showIntentList(Activity activity,String[] valuesParam,String id,int requestCode){
        showIntentList(activity,valuesParam,id,requestCode,"");
    }

    /**
     * Opens the list screen with the values, an id to echo back and a title. The selection returns
     * through onActivityResult under requestCode, which must not collide with the picker request
     * codes handled there.
     */
    public void showIntentList(Activity activity,String[] valuesParam,String id,int requestCode,String title){

        Intent listIntent = new Intent(activity, ClubListResultActivity_.class);

        listIntent.putExtra("VALUES_PARAM", valuesParam);
        listIntent.putExtra("PARAM_ID_FOR_RESULT", id);
        listIntent.putExtra("PARAM_SHOW_TITLE", true);
        listIntent.putExtra("PARAM_TITLE", title);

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

    /**
     * Like showIntentList, but built from this fragment's activity, without a title extra, and
     * with the show-title flag taken from the argument.
     */
    public void showIntentListNoTitle(String[] valuesParam, String id, int requestCode,boolean title) {

        Intent listIntent = new Intent(getActivity(), ClubListResultActivity_.class);

        listIntent.putExtra("VALUES_PARAM", valuesParam);
        listIntent.putExtra("PARAM_ID_FOR_RESULT", id);
        listIntent.putExtra("PARAM_SHOW_TITLE", title);

        startActivityForResult(listIntent, requestCode);

    }


    /**
     * The listener is attached before show so the picker can report the chosen time.
     */
    public void showHourPickerDialog(TimeDialogFragmentListener listener) {
        DialogFragment hourNewFragment = new TimePickerFragment();
        ((TimePickerFragment)hourNewFragment).setFieldListener(listener);

        hourNewFragment.show(getFragmentManager(), "hourPicker");
    }


    /**
     * Single-choice list under the tag "singlechoicepicker"; nothing is shown without a fragment
     * manager.
     */
    public void showListChoiceDialog(String[] items, int defaultSelection, String pickerID, SingleChoiceDialogFragment.SingleChoiceFragmentListener fragmentListener){
        DialogFragment newFragment = SingleChoiceDialogFragment.newInstance(pickerID, items, defaultSelection, fragmentListener);

        if(getFragmentManager()==null || newFragment==null){
            return;
        }

        newFragment.show(getFragmentManager(), "singlechoicepicker");

    }

    /**
     * Multi-choice list under the tag "choicepicker", with initial checked states from
     * defaultSelections; nothing is shown without a fragment manager.
     */
    public void showMultiChoiceDialog(String[] items, boolean[] defaultSelections, String pickerID, MultiChoiceDialogFragment.MultiChoiceFragmentListener fragmentListener){
        DialogFragment newFragment = MultiChoiceDialogFragment.newInstance(pickerID, items, defaultSelections, fragmentListener);

        if(getFragmentManager()==null || newFragment==null){
            return;
        }

        newFragment.show(getFragmentManager(), "choicepicker");
    }

    /**
     * Entry point for storage-dependent work: once access is granted, either directly or through
     * onRequestPermissionsResult, it ends in the showFileRequested hook.
     */
    public void getFilePermissons(){

        if(shouldAskGeneralPermission()){
            requestGeneralPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSIONS_STORAGE);
        } else {
            showFileRequested();
        }
    }

    /**
     * HTML text dialog with a custom bottom button label, tagged "dialog_html"; it follows the
     * same paused-state rule as the other dialogs.
     */
    public void showHtmlTextDialog(final String title,final String text, String downbutton, final AlertMessageDialogFragmentListener listener){

        if(mIsStateAlreadySaved){
            mPendingShowDialog = true;
        } else {

            DialogFragment newFragment = AlertHtmlTextDialogFragment.newInstance(colorClub, title, text, downbutton, listener);

            if (getFragmentManager() == null || newFragment == null) {
                return;
            }

            newFragment.show(getFragmentManager(), "dialog_html");
        }
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only successful results are handled; a cancelled pick returns nothing to the hooks.
        if (resultCode == Activity.RESULT_OK) {

            if (reqCode == Picker.PICK_IMAGE_DEVICE) {

                // After recreation the picker field is null; a fresh one carries the shared
                // callback, so submit still reaches setCurrentPhotoTakePath.
                if(imagePicker==null){
                    createImagePicker();
                }

                imagePicker.submit(data);
            }

            if (reqCode == Picker.PICK_IMAGE_CAMERA) {

                // The camera picker also needs the output path it wrote to, restored from the
                // saved state, before it can process the result.
                if(cameraPicker==null){
                    createCameraPicker();
                    cameraPicker.reinitialize(mCurrentPhotoTakePath);
                }

                cameraPicker.submit(data);
            }


            if (reqCode == Picker.PICK_FILE) {

                // A recreated fragment has no file picker yet, so one is built before the data is
                // submitted.
                if (filePicker == null) {
                    createFilePicker();
                }

                filePicker.submit(data);
            }



        }
    }


}
