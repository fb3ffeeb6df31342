/*
 * Adds view binding, service injection and thread dispatch on top of ClubGroupGuestFragment.
 * onCreate registers this object with its own OnViewChangedNotifier and obtains the service
 * client. Once the view exists, onViewCreated fires onViewChanged, which looks up every view field
 * and then calls init(). The UI-facing methods are re-posted to the main thread through
 * UiThreadExecutor, and getAccessParameters is moved to a background thread. A builder and a small
 * bean map keyed by class complete the wiring.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubGroupGuestFragment_ extends ClubGroupGuestFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier in
     * onCreate receive the view-changed callback.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; every view lookup goes through it, so lookups yield null
     * while it is null.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration in init_ lands on it,
        // then restores the previous notifier afterwards so other components keep theirs. init_
        // runs before super.onCreate, so the service is already set when the parent's onCreate
        // runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before a view exists or after onDestroyView, so each field bound in
        // onViewChanged then becomes null instead of throwing.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; only when it returns null is
        // fragment_club_group_guest inflated, with attachToRoot false because the fragment manager
        // attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_group_guest, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound view when the view is destroyed, since the fragment can
        // outlive it; onViewChanged rebinds them when a new view is created.
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        adImage = null;
        progressAdImage = null;
        adHeaderImage = null;
        progressAdHeaderImage = null;
        adImageParent = null;
        adHeaderImageParent = null;
        menuView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs inside onCreate, when getActivity() already returns the host activity used to build
        // the client.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so init() only runs after all view fields have been looked up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClubGroupGuestFragment> {

        @Override
        public ClubGroupGuestFragment build() {
            ClubGroupGuestFragment_ fragment_ = new ClubGroupGuestFragment_();
            // args is the argument bundle collected by the builder; it becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
    /**
     * Beans keyed by their class; getBean returns null for a class never stored, and putBean
     * replaces an earlier bean of the same class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        parentLayout = hasViews.internalFindViewById(R.id.parentLayout);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        adImage = ((ImageView) hasViews.internalFindViewById(R.id.adImage));
        progressAdImage = ((ProgressBar) hasViews.internalFindViewById(R.id.progressAdImage));
        adHeaderImage = ((ImageView) hasViews.internalFindViewById(R.id.adHeaderImage));
        progressAdHeaderImage = ((ProgressBar) hasViews.internalFindViewById(R.id.progressAdHeaderImage));
        adImageParent = ((ViewGroup) hasViews.internalFindViewById(R.id.adImageParent));
        adHeaderImageParent = ((ViewGroup) hasViews.internalFindViewById(R.id.adHeaderImageParent));
        menuView = ((LinearLayout) hasViews.internalFindViewById(R.id.menuView));
        // Called last so init() sees the views bound just above; any id absent from the layout
        // leaves its field null.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Queued on the main thread with no delay, so background code such as a loader can call
        // this safely; the same pattern is used by each UI method below.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubGroupGuestFragment_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubGroupGuestFragment_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubGroupGuestFragment_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    @Override
    public void getUIAccessParameters() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubGroupGuestFragment_.super.getUIAccessParameters();
            }
        }, 0L);
    }

    @Override
    public void repaintFields(final boolean selectedObject) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubGroupGuestFragment_.super.repaintFields(selectedObject);
            }
        }, 0L);
    }

    @Override
    public void setupAds() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubGroupGuestFragment_.super.setupAds();
            }
        }, 0L);
    }

    @Override
    public void setMenuItems() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubGroupGuestFragment_.super.setMenuItems();
            }
        }, 0L);
    }

    @Override
    public void getAccessParameters() {
        // Runs the parent's network work on a background executor task with zero delay; any
        // Throwable goes to the thread's default uncaught-exception handler so it is not silently
        // lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getAccessParameters", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubGroupGuestFragment_.super.getAccessParameters();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
