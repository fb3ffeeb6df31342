/*
 * Connects ClubServiceTicketsConfirmActivity to AndroidAnnotations. onCreate registers this
 * activity for view-change callbacks and gets the service client; each setContentView call then
 * triggers onViewChanged, which binds the views, wires the send button and runs init. The parent's
 * dialog and progress methods are rerouted to the UI thread, and setTickets is rerouted to a
 * background task with id "setTickets", which the parent cancels in onStop and onDestroy.
 * IntentBuilder_ starts the screen from a context or a fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.ticketsreservations;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class ClubServiceTicketsConfirmActivity_ extends ClubServiceTicketsConfirmActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the listener registered in init_ attaches to
        // it, then puts the previous notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so view binding and init run here, at the very
        // end of onCreate.
        setContentView(R.layout.activity_club_ticket_service_confirm);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with a ClassCastException at the caller's
        // assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = (ClubServiceClient_) ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so setting the content again binds the views
        // again and reruns init.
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

    public static ClubServiceTicketsConfirmActivity_.IntentBuilder_ intent(Context context) {
        return new ClubServiceTicketsConfirmActivity_.IntentBuilder_(context);
    }

    public static ClubServiceTicketsConfirmActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubServiceTicketsConfirmActivity_.IntentBuilder_(fragment);
    }

    public static ClubServiceTicketsConfirmActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubServiceTicketsConfirmActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> beanClass) {
        // One bean per class key; putBean with the same class replaces the earlier bean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups give null for ids missing from the layout, which is why the click listener is
        // only attached when send is found.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        title2 = ((TextView) hasViews.internalFindViewById(R.id.title2));
        body = ((WebView) hasViews.internalFindViewById(R.id.body));
        send = ((Button) hasViews.internalFindViewById(R.id.send));
        total = ((TextView) hasViews.internalFindViewById(R.id.total));
        if (send != null) {
            send.setOnClickListener(new View.OnClickListener(){


                @Override
                public void onClick(View view) {
                    ClubServiceTicketsConfirmActivity_.this.send();
                }

            });
        }
        // Runs init only after all fields are bound, because init writes to them.
        init();
    }

    @Override
    public void showProgressDialog(boolean show) {
        // Posts with no delay to the UI thread, so setTickets can show and hide progress from its
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubServiceTicketsConfirmActivity_.super.showProgressDialog(show);
            }

        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubServiceTicketsConfirmActivity_.super.showDialogResponse(message);
            }

        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubServiceTicketsConfirmActivity_.super.showToastMesagge(message);
            }

        }, 0L);
    }

    @Override
    public void setTickets() {
        // Queues the parent's purchase post under the id "setTickets" with no delay. Any Throwable
        // goes to the default uncaught-exception handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setTickets", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubServiceTicketsConfirmActivity_.super.setTickets();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Remembers the fragment it was built from, so a result from startForResult returns to that
     * fragment and not to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubServiceTicketsConfirmActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubServiceTicketsConfirmActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubServiceTicketsConfirmActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubServiceTicketsConfirmActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: support fragment, platform fragment, activity
            // context. Only a context that is not an activity falls back to a plain start, where
            // the request code is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
