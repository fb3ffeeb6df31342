/*
 * Plugs ClubEventsFragment into the fragment lifecycle and its threads. onCreate makes a private
 * OnViewChangedNotifier current, registers this fragment, injects the service and runs the
 * parent's onCreate, then restores the previous notifier. onViewCreated fires onViewChanged, which
 * binds five views, wires the two buttons and calls init(). getEvents and getMyEvents run on
 * BackgroundExecutor threads, and everything they change on screen is queued back on the UI
 * thread. onDestroyView clears the bound views, so a queued setEvents or setMyEvents that runs
 * later returns at its null check.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ClubEventsFragment that binds its views and clicks, injects the service and moves the loading off the UI thread; create it through newInstance(params).
 */
public final class ClubEventsFragment_ extends ClubEventsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view searched by internalFindViewById; null outside the span from onCreateView to
     * onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registers with the notifier made current just above; this has to happen before
        // super.onCreate and before the notifier is restored.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is set before super.onCreate, and so before any load that init starts.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated only when the parent's onCreateView returned no view.
            contentView_ = inflater.inflate(R.layout.fragment_club_events, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        title = null;
        list = null;
        // Nulling the views makes the list checks in setEvents and setMyEvents stop UI tasks that
        // arrive after the view is gone.
        myEventsButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        parentLayout = (ViewGroup) hasViews.internalFindViewById(R.id.parentLayout);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        list = (ListView) hasViews.internalFindViewById(R.id.list);
        myEventsButton = (TextView) hasViews.internalFindViewById(R.id.myEventsButton);
        View view_clubEventsButton = hasViews.internalFindViewById(R.id.clubEventsButton);
        // A layout without this button simply gets no listener.
        if (view_clubEventsButton != null) {
            view_clubEventsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubEventsFragment_.this.clubEventsButton();
                }
            });
        }
        // myEventsButton is looked up a second time here: the field is the label that setEvents
        // rewrites, and this lookup is the click target.
        View view_myEventsButton = hasViews.internalFindViewById(R.id.myEventsButton);
        if (view_myEventsButton != null) {
            view_myEventsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubEventsFragment_.this.myEventsButton();
                }
            });
        }
        // init() comes after binding and wiring, since the load it starts ends in setEvents or
        // setMyEvents, which need list and title.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Queued on the main thread with no delay, because the loads call it from their background
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubEventsFragment_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubEventsFragment_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    public void setEvents() {
        // Both list fillers run on the UI thread, where ListView changes have to be made.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubEventsFragment_.super.setEvents();
            }
        }, 0L);
    }

    @Override
    public void setMyEvents() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubEventsFragment_.super.setMyEvents();
            }
        }, 0L);
    }

    /**
     * init and both buttons end up here, so every club-events load runs off the UI thread; each
     * call queues its own task.
     */
    @Override
    public void getEvents() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getEvents", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubEventsFragment_.super.getEvents();
                } catch (Throwable e) {
                    // Passes any failure to the thread's default uncaught handler, so it is not
                    // lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getMyEvents() {
        // The parent's onActivityResult also calls this, so the reload after the detail answers
        // RESULT_OK runs in the background as well.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getMyEvents", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubEventsFragment_.super.getMyEvents();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
