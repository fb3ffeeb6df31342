/*
 * Hooks ClubDocumentsFragment into the fragment lifecycle. onCreate makes a private
 * OnViewChangedNotifier current, then registers this fragment and injects the service in init_,
 * runs the parent's onCreate and restores the previous notifier. onViewCreated then fires
 * onViewChanged, which binds the grid, the layout and the progress view before calling init().
 * getServices runs on a BackgroundExecutor thread, while setGridAdapter and the two dialog helpers
 * are queued on the UI thread. builder() creates the fragment along with its arguments.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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

/**
 * Subclass of ClubDocumentsFragment that binds its views, loads the document types in the
 * background and fills the grid on the UI thread.
 */
public final class ClubDocumentsFragment_
    extends ClubDocumentsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; notifyViewChanged in onViewCreated calls
     * them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Replaced before init_ so that the registration there lands on this fragment's notifier
        // and not on whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so every lookup
        // gives null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the parent's onCreateView returned no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_documents, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The bound views are dropped along with the hierarchy; any UI task that runs later finds
        // them null.
        gridView = null;
        parentLayout = null;
        mServiceProgressView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is injected before super.onCreate runs, so it is already set during the
        // parent's onCreate.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubDocumentsFragment_.FragmentBuilder_ builder() {
        return new ClubDocumentsFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // A class with no stored bean gives null; the cast is unchecked.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public void onViewChanged(HasViews hasViews) {
        gridView = ((GridView) hasViews.internalFindViewById(R.id.gridView));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        // init() runs last, once all three views are bound.
        init();
    }

    public void showProgressDialog(final boolean visible) {
        // Queued on the main thread with no delay, so getServices can call it from its background
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubDocumentsFragment_.super.showProgressDialog(visible);
            }

        }
        , 0);
    }

    protected void showDialogResponse(final String messageError) {
        // Messages take the same route, so errors caught in the background load can still be
        // shown.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubDocumentsFragment_.super.showDialogResponse(messageError);
            }

        }
        , 0);
    }

    public void setGridAdapter() {
        // The grid is filled on the UI thread because the data for it arrives on the background
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubDocumentsFragment_.super.setGridAdapter();
            }

        }
        , 0);
    }

    public void getServices() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getServices", 0L, "") {


            public void execute() {
                try {
                    ClubDocumentsFragment_.super.getServices();
                } catch (Throwable e) {
                    // Passes any failure to the thread's default uncaught handler, so it is not
                    // lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ClubDocumentsFragment_.FragmentBuilder_, ClubDocumentsFragment>
    {


        @Override
        public ClubDocumentsFragment build() {
            ClubDocumentsFragment_ fragment_ = new ClubDocumentsFragment_();
            // The arguments collected by the builder are attached before the fragment is returned,
            // typed as its parent class.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
