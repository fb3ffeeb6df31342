/*
 * Drives the app's splash screen from start-up to the first real screen. init adopts the layout's
 * views, reads the launch extra and starts getSystemParameters, which loads labels, system
 * parameters and the next splash entry. From there, either the version check runs at once, or the
 * promo image is shown and the check runs after a timed delay. The version check can hold the user
 * in an update prompt; otherwise showIntentLogin uses mContext.isax to choose between refreshing
 * the member and routing to password change or the main screen, or clearing login data and opening
 * login. Each route that leaves the splash starts the next activity and finishes this one.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.changePassword.ChangePasswordActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSplashApp;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

public class ClubSplashActivity extends ClubesActivity {

    /**
     * These views are bound by the subclass before init() runs.
     */
    View mServiceProgressView;
    RelativeLayout parentLayout;
    ImageView imagePromo;

    /**
     * Set by the subclass before init() runs; getSystemParameters and refreshMemberInfo depend on
     * it being non-null.
     */
    ClubServiceClient service;
    /**
     * Fallback splash delay in milliseconds, used when the configured splash time is zero.
     */
    public static final int SPLASH_TIME_OUT = 4000;
    /**
     * Intent extra key; when true, the promo image and its delay are skipped.
     */
    public static final String PARAM_SHOW_LOGIN = "PARAM_SHOW_LOGIN";
    /**
     * Filled by getSystemParameters and left null if that call fails; showPromoImage checks for
     * null before reading it.
     */
    ClubInformation infoClub;
    /**
     * Set only by refreshMemberInfo; stays null when there is no stored member id or the fetch
     * fails.
     */
    ClubMember member;
    ClubSplashApp splash;
    private DisplayImageOptions options;
    /**
     * The initializer is overwritten in init by the intent extra, which defaults to false.
     */
    private boolean showLoginWithoutTime = true;

    public void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        showLoginWithoutTime = getIntent().getBooleanExtra(PARAM_SHOW_LOGIN, false);

        // Loading and failure placeholders for the promo image; RGB_565 uses two bytes per pixel
        // instead of the four of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.splash_loading)
                .showImageForEmptyUri(R.drawable.splash_empty)
                .showImageOnFail(R.drawable.splash_empty)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        setupClubInfo(false, null);
        ActionBar mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.hide();
        }
        // In the subclass this only queues the network work on a background thread, so the next
        // line runs without waiting for it.
        getSystemParameters();
        mContext.reStartFlagsForShowPolls(true);
    }

    public void getSystemParameters() {
        showProgressDialog(true);
        try {
            //llamada para tener los labesl de la app
            service.getLabelsApp(this);
            // Any exception leaves infoClub and splash unassigned for this call, and the flow
            // still continues below.
            infoClub = service.getSystemParameters(this, null);
            splash = mContext.getNextSplash();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error_dialog));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Runs whether or not the calls above succeeded; with the extra set, the promo image and
        // delay are skipped and the version check starts straight away.
        if (showLoginWithoutTime) {
            checkVersionApp();
        } else {
            showPromoImage();
        }
    }

    public void showPromoImage() {
        showProgressDialog(false);

        String url = "";

        // When the fetch above produced no splash, a second getNextSplash is tried; an empty or
        // null photo skips displayImage and leaves the image view as the layout set it.
        if (splash == null) {
            ClubSplashApp firstSplash = mContext.getNextSplash();
            if (firstSplash != null && !TextUtils.isEmpty(firstSplash.photo)) {
                url = firstSplash.photo;
            }
        } else {
            url = splash.photo;
        }

        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, imagePromo, options);
        }

        // Matches the configured splash image type case-insensitively: Ajustada gives FIT_CENTER,
        // Expandida gives CENTER_CROP and Estirada gives FIT_XY; any other value keeps the scale
        // type from the layout.
        if (infoClub != null && !TextUtils.isEmpty(infoClub.imageTypeSplash)) {
            if (infoClub.imageTypeSplash.equalsIgnoreCase("Ajustada")) {
                imagePromo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            if (infoClub.imageTypeSplash.equalsIgnoreCase("Expandida")) {
                imagePromo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (infoClub.imageTypeSplash.equalsIgnoreCase("Estirada")) {
                imagePromo.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        showLogin();
    }

    void showLogin() {
        // The configured time is in seconds: 3 gives a 3000 ms delay, and 0 falls back to
        // SPLASH_TIME_OUT, 4000 ms.
        int splashTime = mContext.getTimeSplash() * 1000;
        if (splashTime == 0) {
            splashTime = SPLASH_TIME_OUT;
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the subclass runs showLogin on the UI thread, where the delayed check will also
        // run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVersionApp();
            }
        }, splashTime);
    }

    private void checkVersionApp() {
        boolean isNewVersion = false;
        boolean isRequiredUpdate = false;
        String versionMessage = mContext.getVersionMessage();
        String userVersionUrl = mContext.getVersionURL();
        String sUpdateReq = mContext.isVersionAppUpdateRequired();

        // Stays 0 when the stored version code is missing or not a number, so no update prompt
        // appears in that case.
        int currentVersion = 0;
        try {
            currentVersion = Integer.parseInt(mContext.getVersionCode());
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(versionMessage)) {
            versionMessage = getString(R.string.update_required);
        }

        if (TextUtils.isEmpty(userVersionUrl)) {
            userVersionUrl = getString(R.string.url_store);
        }

        // 43 is the version code of this build
        if (43 < currentVersion) {
            // Only the exact string "S" marks the update as required; "s", an empty value or null
            // leave it optional.
            if (!TextUtils.isEmpty(sUpdateReq)) {
                isRequiredUpdate = sUpdateReq.equals("S");
            }
            // For example, a stored code of 44 prompts an update, while 43 or lower goes straight
            // to login.
            isNewVersion = true;
        }

        if (isNewVersion) {
                final String appUrl = userVersionUrl;
                final boolean requiredUpdateC = isRequiredUpdate;
                // Tapping update opens the store URL and then runs this check again, which shows
                // the same prompt while the stored code is still newer; cancel either repeats the
                // prompt for a required update or continues to login.
                showMessageTwoButton(versionMessage, R.string.dialog_update_ok, R.string.dialog_update_cancel, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        showURL(appUrl);
                        checkVersionApp();
                    }

                    @Override
                    public void doButtonNegative() {
                        showRequiredVersion(requiredUpdateC);
                    }
                });
        } else {
            showIntentLogin();
        }
    }

    private void showRequiredVersion(boolean isRequired) {
        // A required update sends the user back to the prompt, so declining never moves past the
        // splash while the update is required.
        if (isRequired) {
            checkVersionApp();
        } else {
            showIntentLogin();
        }
    }

    void showIntentLogin() {
        // When isax is true the member is reloaded first; when false, setuptLogicIntentMain checks
        // isax again and takes its login branch.
        if(mContext.isax(getApplicationContext())) {
            refreshMemberInfo();
        }else {
            setuptLogicIntentMain();
        }
    }

    public void refreshMemberInfo() {
        // With no stored member id the fetch is skipped and member stays null, which later means
        // going straight to the main screen.
        if (!TextUtils.isEmpty(mContext.getIdDBMember())) {
            try {
                member = service.getInfoMember(this, mContext.getIdDBMember());
            } catch (IOException | ClubServiceClient.TimeOutException | ClubServiceClient.ServerDataException e) {
                // A failed fetch shows an error but does not stop the flow; member keeps its
                // previous value.
                showDialogResponse(getString(R.string.conection_error));
            }
        }
        // Runs after the fetch on the same thread, so member is already updated when the routing
        // decision is made.
        setuptLogicIntentMain();
    }

    private void setuptLogicIntentMain() {
        if (mContext.isax(getApplicationContext())) {
            if(member != null) {
                // A password change is needed only when the server asks for it and mContext has
                // not recorded it as done; the two checks are independent, so either one alone
                // opens the change screen.
                boolean isFirst = member.isChangePasswordNeed() && !mContext.isChangedPassword();
                boolean isSecond = member.isSecondChangePasswordNeed() && !mContext.isChangedSecondPassword();
                if(isFirst || isSecond) {
                    Intent intent = new Intent(this, ChangePasswordActivity.class);
                    // NEW_TASK with CLEAR_TOP, together with finish(), keeps the splash out of the
                    // back stack; the other two launches below do the same.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The extras carry the server's raw flags rather than isFirst and isSecond, so
                    // a password already changed locally can still be flagged here.
                    intent.putExtra("PARAM_CHANGE_FIRST_PWD", member.isChangePasswordNeed());
                    intent.putExtra("PARAM_CHANGE_SECOND_PWD", member.isSecondChangePasswordNeed());
                    startActivity(intent);
                    finish();
                }else {
                    gotoMainActivity();
                }
            }else {
                gotoMainActivity();
            }
        } else {
            // When isax is false, any saved login data is cleared before the login screen opens.
            mContext.cleanDataLogin(this);
            Intent intent = new Intent(this, ClubLoginActivity_.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    private void gotoMainActivity() {
        Intent i = new Intent(this, ClubMainNavigationActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.print("Destroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.out.print("Stop");
    }
}
