/*
 * Wires the change-photo screen onto its parent activity: it binds views, click handlers and the
 * service client, and moves selected calls onto the main thread or a background executor. In
 * onCreate, init_ registers this object with its own view-change notifier and obtains the service
 * client before the parent's onCreate runs. Setting the layout then fires onViewChanged, which
 * looks up the views, attaches the button handlers and finally calls init(). The four dialog and
 * message methods hand the parent's version to the main thread, while isUserChangedPhoto and
 * setPhoto run the parent's version as background tasks. IntentBuilder_ starts the screen from a
 * context, a platform fragment or an AndroidX fragment.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubChagePhotoUserActivity_ extends ClubChagePhotoUserActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects listeners during init_ and tells them when a content view is set; this instance is
     * the only listener it registers.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Per-activity store for getBean and putBean, keyed by class; a class that was never put gives
     * null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate has returned, so the view fields and
        // click handlers are still null while that parent code runs.
        setContentView(R.layout.activity_club_change_photo_user);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails only where the caller assigns the
        // result.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is assigned before super.onCreate, so the parent's onCreate can already use
        // it.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so setting a layout again repeats onViewChanged,
        // which rebinds the views and calls init() once more.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubChagePhotoUserActivity_.IntentBuilder_ intent(Context context) {
        return new ClubChagePhotoUserActivity_.IntentBuilder_(context);
    }

    public static ClubChagePhotoUserActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubChagePhotoUserActivity_.IntentBuilder_(fragment);
    }

    public static ClubChagePhotoUserActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubChagePhotoUserActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for an id the layout lacks; only the three clickable
        // views are null-checked before use.
        changePhoto = ((Button) hasViews.internalFindViewById(R.id.changePhoto));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        imageViewPrev = ((ImageView) hasViews.internalFindViewById(R.id.imageViewPrev));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        View view_cancelButton = hasViews.internalFindViewById(R.id.cancelButton);
        View view_sendButton = hasViews.internalFindViewById(R.id.sendButton);
        if (changePhoto != null) {
            changePhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ClubChagePhotoUserActivity_.this.changePhoto();
                }
            });
        }
        if (view_cancelButton != null) {
            view_cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ClubChagePhotoUserActivity_.this.cancelButton();
                }
            });
        }
        if (view_sendButton != null) {
            view_sendButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ClubChagePhotoUserActivity_.this.sendButton();
                }
            });
        }
        // init() runs last, when every view field has been assigned.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts the call to the main thread with no delay and an empty id, so the parent's dialog
        // code can be reached from the background tasks.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubChagePhotoUserActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String errorMessage) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubChagePhotoUserActivity_.super.showDialogResponse(errorMessage);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubChagePhotoUserActivity_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    @Override
    public void showMessageAndBack(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubChagePhotoUserActivity_.super.showMessageAndBack(message);
            }
        }, 0L);
    }

    @Override
    public void isUserChangedPhoto() {
        // Queued on the background executor with id "isUserChangedPhoto", no delay and the empty
        // serial key; the caller returns at once, without waiting for the result.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("isUserChangedPhoto", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubChagePhotoUserActivity_.super.isUserChangedPhoto();
                } catch (Throwable e) {
                    // A failure is passed to the thread's default uncaught-exception handler, not
                    // back to the caller.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setPhoto() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setPhoto", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubChagePhotoUserActivity_.super.setPhoto();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the launch intent, and startForResult chooses what starts it: the AndroidX fragment,
     * then the platform fragment, then an Activity context, and otherwise a plain start.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ClubChagePhotoUserActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubChagePhotoUserActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the context; the fragment itself is kept so that
            // results are delivered to it.
            super(fragment.getActivity(), ClubChagePhotoUserActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubChagePhotoUserActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The AndroidX branch does not pass lastOptions on.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so it starts
                        // the screen without the request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
