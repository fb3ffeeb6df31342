/*
 * Extends the contractor-registers screen with view binding, thread handling and a launcher.
 * onCreate registers this activity with its own view-change notifier around the base onCreate and
 * then sets the layout, whose notification binds the three views and calls init(). Loading,
 * cancelling and pre-exit calls each run on a background worker under an id named after the
 * method. The UI helpers, including setListAdapter, are moved back to the main thread, so the base
 * can fetch off-thread and then fill the list. The nested builder launches the screen from a
 * Context or either kind of Fragment.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;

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
 * Subclass of ClubContractorsMyRegistersActivity that binds its views, loads, cancels and pre-exits
 * the authorisations in the background (the id its base cancels) and fills the list on the UI
 * thread.
 */
public final class ClubContractorsMyRegistersActivity_
    extends ClubContractorsMyRegistersActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload once the layout is in place; that notification is what
     * leads to onViewChanged and init().
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store keyed by class; an unknown class gives null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_ registers the activity with it. Restoring the
        // previous notifier after super.onCreate keeps other registrations on their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so init() runs only after the base onCreate has finished and the
        // views have been found.
        setContentView(R.layout.activity_club_access_my_registers);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the base sees a ready service client.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The base inflates first, so onViewChanged finds the new layout's views.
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

    public static ClubContractorsMyRegistersActivity_ .IntentBuilder_ intent(Context context) {
        return new ClubContractorsMyRegistersActivity_ .IntentBuilder_(context);
    }

    public static ClubContractorsMyRegistersActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ClubContractorsMyRegistersActivity_ .IntentBuilder_(fragment);
    }

    public static ClubContractorsMyRegistersActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ClubContractorsMyRegistersActivity_ .IntentBuilder_(fragmentSupport);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Cast without checking; a wrong stored type surfaces only at the caller.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These casts throw ClassCastException if the layout uses another widget type for an id; a
        // missing id leaves the field null.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        // No click listeners are wired here; init() is called once the three fields are set.
        init();
    }

    @Override
    public void showProgressDialog(final boolean hasToShow) {
        // The base call is posted to the main thread with no delay, so background tasks can use it
        // to show or hide the progress view.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorsMyRegistersActivity_ .super.showProgressDialog(hasToShow);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String responseData) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorsMyRegistersActivity_ .super.showDialogResponse(responseData);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String data) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorsMyRegistersActivity_ .super.showToastMesagge(data);
            }
        }, 0L);
    }

    @Override
    public void setListAdapter() {
        // Builds the adapter on the main thread, as the list view needs, even when called from the
        // background load.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorsMyRegistersActivity_ .super.setListAdapter();
            }
        }, 0L);
    }

    @Override
    public void getAccessGuestMembers() {
        // The base load runs off the main thread; cancelAll with "getAccessGuestMembers" can stop
        // it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getAccessGuestMembers", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorsMyRegistersActivity_ .super.getAccessGuestMembers();
                } catch (Throwable e) {
                    // A failure is handed to the default uncaught-exception handler rather than
                    // swallowed.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void cancelAccessAuth(final String invitationID) {
        // Each call starts a separate task with its invitation id captured, so two taps give two
        // cancel requests.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("cancelAccessAuth", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorsMyRegistersActivity_ .super.cancelAccessAuth(invitationID);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setPreExit(final ClubAccessContractor contractor) {
        // The captured reference is passed on, so the base method works on the same contractor
        // object the caller gave.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setPreExit", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorsMyRegistersActivity_ .super.setPreExit(contractor);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubContractorsMyRegistersActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubContractorsMyRegistersActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the context, and the fragment is kept so the result returns
            // to it.
            super(fragment.getActivity(), ClubContractorsMyRegistersActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubContractorsMyRegistersActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks the support fragment, then the platform fragment, then the context; a context
            // that is not an Activity gets a plain startActivity and the request code is dropped.
            if (fragmentSupport_ == null) {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            } else {
                // Only the intent and request code are passed on this path; lastOptions is not.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }
            return new PostActivityStarter(context);
        }

    }

}
