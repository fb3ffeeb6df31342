/*
 * Builds the login screen in a fixed order. onCreate swaps in this activity's notifier, registers
 * itself and injects the service, and only then runs the parent's onCreate. Setting the layout
 * afterwards fires onViewChanged, which binds the widgets, hooks the login button and calls
 * init(). login hands the parent's work to a background thread. The four screen-update methods
 * post the parent's versions to the UI thread, so they can be called from that background work.
 * IntentBuilder_ starts the screen from a Context, a platform fragment or a support fragment.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Subclass of ClubLoginActivity that injects the service, binds views and the login button, runs
 * the login request in the background and the screen updates on the UI thread.
 */
public final class ClubLoginActivity_ extends clubs.zerotwo.com.miclubapp.activities.ClubLoginActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this activity. Each setContentView overload fires it after the layout is set, which
     * is what makes onViewChanged run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; one bean per class, a later putBean replaces the earlier one,
     * and getBean returns null for a class never put.
     */
    private final Map<Class<?> ,Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier the static current one, so the
        // registration in init_ and any made during the parent's onCreate land here. The previous
        // notifier is restored on the next lines so later registrations elsewhere are not
        // captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The service is already assigned when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below still notifies
        // onViewChangedNotifier_, because it uses the field directly.
        setContentView(R.layout.activity_club_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service client comes from getInstance_ with this activity as its context.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are notified after super.setContentView, so the views they look up already
        // exist.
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

    public static ClubLoginActivity_.IntentBuilder_ intent(Context context) {
        return new ClubLoginActivity_.IntentBuilder_(context);
    }

    public static ClubLoginActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubLoginActivity_.IntentBuilder_(fragment);
    }

    public static ClubLoginActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ClubLoginActivity_.IntentBuilder_(fragmentSupport);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null; only the login button is
        // null-checked before use.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        logoClub = ((ImageView) hasViews.internalFindViewById(R.id.logoClub));
        userNumber = ((EditText) hasViews.internalFindViewById(R.id.userNumber));
        userPassword = ((EditText) hasViews.internalFindViewById(R.id.userPassword));
        View view_loginButton = hasViews.internalFindViewById(R.id.loginButton);
        if (view_loginButton != null) {
            view_loginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ClubLoginActivity_.this.loginButton();
                }
            });
        }
        // Runs last so init() sees every field bound above.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Queues the parent's call for the UI thread with no delay, so callers on the background
        // login thread may use it; the same holds for the three methods below.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubLoginActivity_.super.showProgressDialog(show);
            }
        }, 0);
    }

    @Override
    protected void showDialogResponse(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubLoginActivity_.super.showDialogResponse(msg);
            }
        }, 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubLoginActivity_.super.showToastMesagge(message);
            }
        }, 0);
    }

    @Override
    void gotoMainActivity() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubLoginActivity_.super.gotoMainActivity();
            }
        }, 0);
    }

    @Override
    public void login(final String user, final String password) {
        // Runs the parent's login on a background thread, with no delay. A Throwable is handed to
        // the default uncaught-exception handler so it is not lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("login", 0, "") {
            @Override
            public void execute() {
                try {
                    ClubLoginActivity_.super.login(user, password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    /**
     * Fluent builder for the Intent that opens this screen; it keeps the fragment, if any, so a
     * result can go back to it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ClubLoginActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubLoginActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubLoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts with the support fragment, then the platform fragment, then an Activity context.
         * A non-Activity context falls back to plain startActivity, where requestCode is dropped
         * and no result comes back. The support-fragment path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // The returned starter wraps the same context used to start the screen.
            return new PostActivityStarter(context);
        }

    }

}
