/*
 * Wraps ClubPreferencesFragment so its views and save button are bound once the layout exists and
 * its server calls leave the UI thread. onCreate installs a per-fragment view notifier and the
 * service before the parent's onCreate. onViewCreated fires onViewChanged, which binds the three
 * views and the button's click and then calls init. getPreferences and setPreferences run the
 * parent bodies through BackgroundExecutor, while setSections, showProgressDialog and
 * showDialogResponse are queued on the main thread, so the parent's blocking calls stay off the UI
 * thread while the views they change are still changed on it.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * Subclass of ClubPreferencesFragment that binds its views and clicks, injects the service and moves the server calls off the UI thread; create it through newInstance().
 */
public final class ClubPreferencesFragment_ extends ClubPreferencesFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; a null value makes every internalFindViewById lookup return
     * null.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment that holds this fragment as its listener once onCreate has
     * run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; putBean with a class already present replaces the stored bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped for this fragment's so the listener registers on it, and
        // the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate so the service is ready for anything the parent's onCreate or
        // a later init does.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; requesting the wrong view type surfaces as ClassCastException at the
        // caller.
        return (T) ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise fragment_club_preferences is
        // inflated without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_preferences, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the root and the bound views so the old hierarchy is not referenced; they are
        // bound again for the next view.
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        sectionsLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the parent's onViewCreated, so binding and init run once for
        // each new view.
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
        sectionsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.sectionsLayout);
        // The save button is optional: without it in the layout no listener is set and saveButton
        // is never reached from a click.
        View view_saveButton = hasViews.internalFindViewById(R.id.saveButton);
        if (view_saveButton != null) {
            view_saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click arrives on the main thread; saveButton reads the checkboxes there
                    // and hands the ids to setPreferences, which returns at once.
                    ClubPreferencesFragment_.this.saveButton();
                }
            });
        }
        // init comes after binding so getPreferences can rely on sectionsLayout; each new view
        // triggers it again and reloads the sections.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Queues the parent method on the main thread with no delay, so the background methods can
        // show or hide the progress.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPreferencesFragment_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPreferencesFragment_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    public void setSections() {
        // setSections is reached from the background getPreferences, and queuing it here keeps the
        // CheckBox creation on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPreferencesFragment_.super.setSections();
            }
        }, 0L);
    }

    @Override
    public void getPreferences() {
        // Reached from init on the main thread; the fetch runs in this task and the method returns
        // before it finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getPreferences", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubPreferencesFragment_.super.getPreferences();
                } catch (Throwable e) {
                    // Any throwable goes to the default uncaught-exception handler instead of
                    // being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setPreferences(final String sectionIds) {
        // sectionIds is captured as final; each tap on save starts its own task with its own list
        // of ids.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setPreferences", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubPreferencesFragment_.super.setPreferences(sectionIds);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
