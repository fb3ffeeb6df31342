/*
 * Extends ClubSplashActivity with AndroidAnnotations wiring and decides which thread each splash
 * step runs on. onCreate injects the service client, binds the splash views and then calls init.
 * getSystemParameters and refreshMemberInfo are moved to a background executor, while
 * showPromoImage, showLogin and the three message methods are posted to the main thread. As a
 * result, the superclass flow alternates: network loading runs off the main thread, then image
 * display and the delayed login check run back on it. The static intent factories build launches
 * from a context or from either kind of fragment.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public final class ClubSplashActivity_ extends clubs.zerotwo.com.miclubapp.activities.ClubSplashActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds listeners only while installed as the global notifier during onCreate, and fires on
     * each setContentView call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> ,Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this activity's notifier first makes the registration in init_ land here
        // rather than on whatever notifier was active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back before setContentView keeps this activity's listener
        // list separate from other components.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, so onViewChanged, and with it init() and the first network call, start only
        // after super.onCreate has completed.
        setContentView(R.layout.activity_splash);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before super.onCreate and before views are bound, so service is ready when
        // init() calls getSystemParameters.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call rebinds the views and reruns init(), which starts the
        // splash flow again from getSystemParameters.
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

    public static ClubSplashActivity_.IntentBuilder_ intent(Context context) {
        return new ClubSplashActivity_.IntentBuilder_(context);
    }

    public static ClubSplashActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubSplashActivity_.IntentBuilder_(fragment);
    }

    public static ClubSplashActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ClubSplashActivity_.IntentBuilder_(fragmentSupport);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when nothing was stored for that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are bound before init() so it can copy them into the inherited fields.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        imagePromo = ((ImageView) hasViews.internalFindViewById(R.id.imagePromo));
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts the call to the main thread, so background work in getSystemParameters and
        // refreshMemberInfo can show progress and error dialogs.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubSplashActivity_.super.showProgressDialog(show);
            }
        }, 0);
    }

    @Override
    protected void showDialogResponse(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubSplashActivity_.super.showDialogResponse(msg);
            }
        }, 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubSplashActivity_.super.showToastMesagge(message);
            }
        }, 0);
    }

    @Override
    public void showPromoImage() {
        // showPromoImage is called from the background getSystemParameters task; routing it here
        // lets it update imagePromo on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubSplashActivity_.super.showPromoImage();
            }
        }, 0);
    }

    @Override
    void showLogin() {
        // Runs showLogin on the main thread so its new Handler() is created on a thread with a
        // Looper.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubSplashActivity_.super.showLogin();
            }
        }, 0);
    }

    @Override
    public void getSystemParameters() {
        // Runs the superclass body as a background executor task with no delay, so the blocking
        // service calls stay off the main thread and this method returns to init() at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getSystemParameters", 0, "") {
            @Override
            public void execute() {
                try {
                    ClubSplashActivity_.super.getSystemParameters();
                } catch (Throwable e) {
                    // Any exception or error from the body is passed, along with the worker
                    // thread, to the process-wide default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void refreshMemberInfo() {
        // Called by showIntentLogin; the member fetch and the routing that follows it in the
        // superclass both run on this background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("refreshMemberInfo", 0, "") {
            @Override
            public void execute() {
                try {
                    ClubSplashActivity_.super.refreshMemberInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ClubSplashActivity_.IntentBuilder_> {

        /**
         * Only one of the fragment fields is set, by whichever constructor was used;
         * startForResult checks the support fragment first.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubSplashActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubSplashActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubSplashActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With neither fragment set, an Activity context starts for result through
            // ActivityCompat; any other context starts the activity plainly and the request code
            // is unused.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
