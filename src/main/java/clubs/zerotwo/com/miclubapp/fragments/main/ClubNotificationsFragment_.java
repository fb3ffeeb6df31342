/*
 * Wraps ClubNotificationsFragment so that its views are bound once the layout exists, its server
 * work runs on a background thread and its screen updates go back to the main thread. onCreate
 * installs this fragment's own view-change notifier and the service before the parent's onCreate
 * runs. onCreateView keeps the root view, and onViewCreated then fires onViewChanged, which binds
 * the four views and calls init. getNotifications and readNotification run the parent body through
 * BackgroundExecutor, while showProgressDialog, showDialogResponse, setNotifications and
 * openModule run it through UiThreadExecutor.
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
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ClubNotificationsFragment that binds its views, injects the service and moves the server calls off the UI thread; create it through newInstance().
 */
public final class ClubNotificationsFragment_ extends ClubNotificationsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; internalFindViewById searches it and returns null while it is
     * null, as before onCreateView or after onDestroyView.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment; after onCreate its listener is this fragment, and
     * notifyViewChanged on it in onViewCreated starts the binding.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class for getBean and putBean; a later putBean with the same class
     * replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so registerOnViewChangedListener adds the
        // listener to it; the notifier it replaces is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is assigned before super.onCreate so that the parent's onCreate can already
        // use it.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's requested type; asking for the wrong view type fails with
        // ClassCastException where the result is used.
        return (T) ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent is kept; only a null one leads to inflating
        // fragment_club_notifications, unattached because the fragment manager attaches the
        // returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_notifications, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound view so the destroyed hierarchy is not referenced; they
        // are bound again by the next onViewChanged.
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        unreadText = null;
        list = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // notifyViewChanged calls onViewChanged on this fragment, so binding and init happen once
        // for each created view, after the parent's onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null if the id is absent from the layout; init is called only after
        // all four fields are assigned.
        parentLayout = (ViewGroup) hasViews.internalFindViewById(R.id.parentLayout);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        unreadText = (TextView) hasViews.internalFindViewById(R.id.unreadText);
        list = (ListView) hasViews.internalFindViewById(R.id.list);
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Queues the parent method on the main thread with no delay, so it can be called from the
        // background tasks below.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubNotificationsFragment_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubNotificationsFragment_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    public void setNotifications() {
        // setNotifications is reached from the background load, and queuing it here keeps the list
        // update on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubNotificationsFragment_.super.setNotifications();
            }
        }, 0L);
    }

    @Override
    public void openModule(final ClubNotification notification) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubNotificationsFragment_.super.openModule(notification);
            }
        }, 0L);
    }

    @Override
    public void getNotifications() {
        // The parent body runs on a background thread and this method returns at once, before any
        // result arrives.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getNotifications", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubNotificationsFragment_.super.getNotifications();
                } catch (Throwable e) {
                    // Any throwable is passed to the default uncaught-exception handler, as if it
                    // had been thrown uncaught on this thread, rather than lost inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void readNotification(final ClubNotification notification) {
        // notification is final so the task can capture it; the read is sent after this method has
        // returned.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("readNotification", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubNotificationsFragment_.super.readNotification(notification);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
