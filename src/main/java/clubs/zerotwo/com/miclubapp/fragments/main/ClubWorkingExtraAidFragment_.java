/*
 * Wraps the parent form fragment with view binding, service injection and thread switching around
 * the parent's own logic. onCreate temporarily installs this instance's notifier so that init_ can
 * register the fragment as a view-change listener and obtain the service client before the
 * parent's onCreate runs. onCreateView uses the parent's view, or inflates
 * fragment_club_working_extra_aid if the parent returns none. onViewCreated then fires
 * onViewChanged, which binds the child views, attaches click handlers and calls init(). The
 * overridden UI methods are forwarded to the parent on the main thread, and getData runs the
 * parent's version on a background thread.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

public final class ClubWorkingExtraAidFragment_
        extends ClubWorkingExtraAidFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during init_; it is notified once per view creation, from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private android.view.View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks each button for null before attaching a listener.
        return (contentView_==null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater,android.view.ViewGroup container,Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the returned view is attached by the fragment
            // machinery, not by this call.
            contentView_ = inflater.inflate(R.layout.fragment_club_working_extra_aid, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references after super.onDestroyView lets the old hierarchy be
        // released while the fragment lives on; onViewChanged reassigns them when a view is
        // created again.
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        showRequestOthers = null;
        showMyAidsRequest = null;
        header = null;
        newsList = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so the parent's onCreate can already use service.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated; it triggers onViewChanged on each listener registered
        // in init_, including this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubWorkingExtraAidFragment_.FragmentBuilder_ builder() {
        return new ClubWorkingExtraAidFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; a class never passed to putBean yields null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the inflated layout lacks that id.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        showRequestOthers = ((Button) hasViews.internalFindViewById(R.id.showRequestOthers));
        showMyAidsRequest = ((Button) hasViews.internalFindViewById(R.id.showMyAidsRequest));
        header = ((TextView) hasViews.internalFindViewById(R.id.header));
        newsList = ((RecyclerView) hasViews.internalFindViewById(R.id.newsList));
        if (showRequestOthers != null) {
            showRequestOthers.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ClubWorkingExtraAidFragment_.this.showRequestOthers();
                }
            }
            );
        }
        if (showMyAidsRequest != null) {
            showMyAidsRequest.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ClubWorkingExtraAidFragment_.this.showMyAidsRequest();
                }
            }
            );
        }
        // Called last so init() sees every view field bound and both click handlers in place.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Hands the parent's call to the main thread with zero delay, so callers on a background
        // thread such as getData can use it without touching views off the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubWorkingExtraAidFragment_.super.showProgressDialog(show);
            }
        }, 0);

    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubWorkingExtraAidFragment_.super.showDialogResponse(response);
            }
        }, 0);

    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubWorkingExtraAidFragment_.super.showToastMesagge(response);
            }
        }, 0);

    }

    @Override
    public void getUIAids() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubWorkingExtraAidFragment_.super.getUIAids();
            }
        }, 0);

    }

    @Override
    public void setInfoData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubWorkingExtraAidFragment_.super.setInfoData();
            }
        }, 0);

    }

    @Override
    public void getData() {
        // The parent's getData runs under the task id "getData"; any Throwable is passed to the
        // default uncaught exception handler rather than being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getData", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubWorkingExtraAidFragment_.super.getData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ClubWorkingExtraAidFragment_.FragmentBuilder_, ClubWorkingExtraAidFragment> {


        @Override
        public ClubWorkingExtraAidFragment build() {
            // Builds this subclass rather than the parent, so the wiring above applies, and passes
            // on the arguments collected by the builder.
            ClubWorkingExtraAidFragment_ fragment_ = new ClubWorkingExtraAidFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
