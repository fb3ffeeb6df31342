/*
 * Subclass of ClubHomeFragment that fits the inherited view fields, the grid's click handler and
 * the service client into the fragment lifecycle, and moves several inherited methods onto a set
 * thread. The order matters: onCreate registers this object on its own view-change notifier and
 * injects service, then onViewCreated fires that notifier, and onViewChanged looks up the views
 * and calls init(). showProgressDialog, goLogin and setNotificationsCount are posted to the main
 * thread. closeSession and getNotificationsCount run as BackgroundExecutor tasks. Instances come
 * from builder().
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the home's views and service client, runs closeSession in the background and posts the
 * UI calls to the main thread.
 */
public final class ClubHomeFragment_
    extends ClubHomeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This instance's own notifier; the listener registered during onCreate is attached here
     * rather than to whichever notifier was current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view, set from onCreateView until onDestroyView and null outside that window;
     * internalFindViewById relies on the null.
     */
    private View contentView_;
    /**
     * Beans held for BeanHolder; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier and returns the old
        // one, so the registration in init_ lands on this fragment's notifier; the restore after
        // super.onCreate keeps objects created later from attaching here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so service is already set when the inherited onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView every lookup yields null, so views bound at
        // such a time stay null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent's onCreateView wins; fragment_club_home is inflated only
        // when it returns null, with attachToRoot false because the fragment manager adds the view
        // to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view references are dropped after the hierarchy is destroyed; the next view creation
        // binds fresh ones through onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        modulesGrid = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service client is obtained once per onCreate, with this fragment passed as the
        // second argument.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, so the view fields are bound and init() runs after
        // each view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubHomeFragment_.FragmentBuilder_ builder() {
        return new ClubHomeFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast of whatever was stored under the key.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id in the layout leaves its field null; the grid's listener is attached only
        // when the grid is found.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        modulesGrid = ((GridView) hasViews.internalFindViewById(R.id.modulesGrid));
        if (modulesGrid != null) {
            modulesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid's adapter must hold ClubAppModule items; the item at the tapped
                    // position is cast and passed to modulesGridItemClicked.
                    ClubHomeFragment_.this.modulesGridItemClicked(((ClubAppModule) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // Runs last, once every field above is assigned.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // The inherited method runs on the main thread, posted with zero delay, so the background
        // tasks below may call it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubHomeFragment_.super.showProgressDialog(show);
            }

        }
        , 0L);
    }

    @Override
    public void goLogin() {
        // goLogin is likewise posted to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubHomeFragment_.super.goLogin();
            }

        }
        , 0L);
    }

    @Override
    public void closeSession() {
        // The inherited closeSession runs on a background task, so this call returns before the
        // session is closed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("closeSession", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubHomeFragment_.super.closeSession();
                } catch (Throwable e) {
                    // Any throwable goes to the default uncaught-exception handler instead of
                    // dying silently inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setNotificationsCount(final int count) {
        // The count is captured as a final and applied on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubHomeFragment_.super.setNotificationsCount(count);
            }

        }
        , 0L);
    }

    @Override
    public void getNotificationsCount() {
        // Runs the inherited request on a background task; the method returns nothing, so a count
        // reaches the screen only through a later call such as setNotificationsCount, which is
        // posted back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getNotificationsCount", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubHomeFragment_.super.getNotificationsCount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ClubHomeFragment_.FragmentBuilder_, ClubHomeFragment>
    {


        @Override
        public ClubHomeFragment build() {
            ClubHomeFragment_ fragment_ = new ClubHomeFragment_();
            // Arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
