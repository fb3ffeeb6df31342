/*
 * Adds the runtime wiring for ClubServiceTicketsStateAccountDetailActivity. onCreate registers
 * this object for view callbacks and then sets the detail layout. Any setContentView overload
 * triggers onViewChanged, which binds the seven view fields and calls init. The parent's progress,
 * dialog and toast methods are moved onto the UI thread through UiThreadExecutor. IntentBuilder_
 * starts this screen from a Context, a framework Fragment or a support Fragment, and for results
 * routes back to whichever caller built it.
 */
package clubs.zerotwo.com.miclubapp.activities.ticketsreservations;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubServiceTicketsStateAccountDetailActivity_
    extends ClubServiceTicketsStateAccountDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Current only while init_ and super.onCreate run, so the registration in init_ attaches to
     * this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in before init_ and restored after super.onCreate, so any outer notifier is left
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means the parent's onCreate completes before
        // views are bound and init runs.
        setContentView(R.layout.activity_club_ticket_state_account_detail);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched T fails only at the caller's assignment, and a missing id
        // gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // This activity has no service or bean to inject, so init_ only registers the listener.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Called after inflation so the lookups in onViewChanged succeed. Each call rebinds the
        // fields and reruns init, which rereads the selected ticket.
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

    public static ClubServiceTicketsStateAccountDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ClubServiceTicketsStateAccountDetailActivity_.IntentBuilder_(context);
    }

    public static ClubServiceTicketsStateAccountDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubServiceTicketsStateAccountDetailActivity_.IntentBuilder_(fragment);
    }

    public static ClubServiceTicketsStateAccountDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubServiceTicketsStateAccountDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for any class never stored with putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is cast to the type its id should have; an id missing from the layout leaves
        // that field null, and setInfo would then fail on it.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = ((android.view.View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        title2 = ((TextView) hasViews.internalFindViewById(R.id.title2));
        title1 = ((TextView) hasViews.internalFindViewById(R.id.title1));
        body = ((WebView) hasViews.internalFindViewById(R.id.body));
        total = ((TextView) hasViews.internalFindViewById(R.id.total));
        newsList = ((androidx.recyclerview.widget.RecyclerView) hasViews.internalFindViewById(R.id.newsList));
        // Called only after all seven fields are assigned, because init and setInfo use them all.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts the parent's implementation to the UI thread, so a caller on any thread can show
        // or hide progress.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubServiceTicketsStateAccountDetailActivity_ .super.showProgressDialog(show);
            }
        }
        , 0L);
    }

    @Override
    protected void showDialogResponse(final String mesagge) {
        // Same UI-thread routing for dialogs; the message is captured as final for the posted
        // task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubServiceTicketsStateAccountDetailActivity_ .super.showDialogResponse(mesagge);
            }
        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubServiceTicketsStateAccountDetailActivity_ .super.showToastMesagge(msg);
            }
        }
        , 0L);
    }

    /**
     * Keeps the fragment it was built from so results reach that fragment instead of its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubServiceTicketsStateAccountDetailActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), ClubServiceTicketsStateAccountDetailActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubServiceTicketsStateAccountDetailActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then framework fragment, then an Activity context;
            // lastOptions is not passed on the support path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain context cannot receive a result, so requestCode is ignored here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
