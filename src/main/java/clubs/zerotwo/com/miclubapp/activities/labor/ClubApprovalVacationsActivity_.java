/*
 * Wires ClubApprovalVacationsActivity to its layout, its service and its threads. onCreate sets
 * the service in init_, runs the base onCreate with this activity's notifier active, and then sets
 * the layout. That calls onViewChanged, which binds the list, the progress view and the two filter
 * views, attaches their clicks and calls init(). getFiltersType and getFilterByList run the base
 * bodies on a BackgroundExecutor thread. setListAdapter, progress, dialogs and toasts go to the
 * main thread, so the base can load data off the main thread and update the RecyclerView from
 * there.
 */
package clubs.zerotwo.com.miclubapp.activities.labor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;

import java.util.HashMap;
import java.util.List;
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
 * Generated subclass of ClubApprovalVacationsActivity: binds the list, the filter views and their
 * clicks, runs the loads in the background and the list update on the UI thread.
 */
public final class ClubApprovalVacationsActivity_
    extends ClubApprovalVacationsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; init_ registers this activity on it and each setContentView
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store for BeanHolder; one bean per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ target this instance's notifier; the previous
        // one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means the views are bound and init() runs only after the base
        // onCreate returns.
        setContentView(R.layout.activity_club_approval_vacations);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a caller expecting the wrong view type fails at its own use of the
        // result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the base background loads find service assigned.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    /**
     * Each overload notifies after the content is set, so a new layout binds the views again and
     * calls init() again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Entry points that build the launch intent from a context, a platform fragment or a support
     * fragment.
     */
    public static ClubApprovalVacationsActivity_.IntentBuilder_ intent(Context context) {
        return new ClubApprovalVacationsActivity_.IntentBuilder_(context);
    }

    public static ClubApprovalVacationsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubApprovalVacationsActivity_.IntentBuilder_(fragment);
    }

    public static ClubApprovalVacationsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubApprovalVacationsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when no bean of that class was stored.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // parentLayout is cast to a plain ViewGroup, so any layout container type is accepted
        // here.
        parentLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        filterRequest = ((TextView) hasViews.internalFindViewById(R.id.filterRequest));
        removeFilter = hasViews.internalFindViewById(R.id.removeFilter);
        // The listener is attached only when the view exists, so a layout without it still loads;
        // a click calls the base filterRequest().
        if (filterRequest != null) {
            filterRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubApprovalVacationsActivity_.this.filterRequest();
                }
            });
        }
        // Same guard for removeFilter, whose click calls the base removeFilter().
        if (removeFilter != null) {
            removeFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubApprovalVacationsActivity_.this.removeFilter();
                }
            });
        }
        // Runs after all fields and click listeners are set, so init() can use them.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Zero-delay post to the main thread, so a background load can toggle the progress view.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubApprovalVacationsActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        // Main-thread hand-off for dialog text coming from a background load.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubApprovalVacationsActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        // Main-thread hand-off for toast text.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubApprovalVacationsActivity_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    @Override
    public void setListAdapter(final List<VacationAppovalRequest> listAdapter) {
        // The list is passed unchanged to the base setListAdapter on the main thread, where
        // RecyclerView changes must happen.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubApprovalVacationsActivity_.super.setListAdapter(listAdapter);
            }
        }, 0L);
    }

    @Override
    public void getFiltersType() {
        // Runs the base body off the main thread; any Throwable goes to the default
        // uncaught-exception handler instead of staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubApprovalVacationsActivity_.super.getFiltersType();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getFilterByList() {
        // Same background execution and error routing as getFiltersType.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubApprovalVacationsActivity_.super.getFilterByList();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Records which fragment, if any, built it, so startForResult can return the result to that
     * fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubApprovalVacationsActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubApprovalVacationsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubApprovalVacationsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubApprovalVacationsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the starter in this order: support fragment, platform fragment, Activity
            // context, and otherwise a plain startActivity, where requestCode is not used and no
            // result returns.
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
