/*
 * Extends ClubNewsFragment to wire it into AndroidAnnotations: during onCreate it registers itself
 * for view notifications and obtains the ClubServiceClient, and once the view exists it binds the
 * view fields and calls init(). UI-facing methods such as showProgressDialog, setListAdapter and
 * setLikeLogic are rerouted to the main thread through UiThreadExecutor. Network methods such as
 * getSections, getNews and setActionLike run their superclass bodies on BackgroundExecutor and
 * report results through those UI methods. The nested builder returns this subclass so callers get
 * the wired version.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.view.SectionScrollView;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubNewsFragment_
    extends ClubNewsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Installed as the current notifier during onCreate; listeners registered on it in init_ are
     * told once onViewCreated runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-instance store behind getBean and putBean, keyed by class, so it holds one value per
     * class and a second put for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * The order matters: this notifier is installed before init_, so the registration lands on it,
     * and service is set before super.onCreate runs. The previous notifier is restored afterwards
     * so later registrations elsewhere do not reach this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView. The cast is unchecked, so asking
     * for the wrong view type fails where the result is used, not here.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    /**
     * fragment_club_news is inflated only when the superclass supplies no view of its own.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_news, container, false);
        }
        return contentView_;
    }

    /**
     * The fragment can outlive its view, so every bound view reference is dropped here;
     * onViewChanged binds them again when a new view is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        sectionScrollView = null;
        parentLayout = null;
        mServiceProgressView = null;
        listView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, which binds the view fields and then runs init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubNewsFragment_.FragmentBuilder_ builder() {
        return new ClubNewsFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * Fields are bound before init runs, so init can use them.
     */
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the current view, and fails on the cast
        // if the view has another type.
        sectionScrollView = ((SectionScrollView) hasViews.internalFindViewById(R.id.sectionScrollView));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        listView = ((RecyclerView) hasViews.internalFindViewById(R.id.listView));
        init();
    }

    /**
     * This and the other UI methods below hand the superclass call to UiThreadExecutor with no
     * delay. The call runs on the main thread, so background tasks like getNews can safely touch
     * views through them.
     */
    public void showProgressDialog(final boolean visible) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsFragment_.super.showProgressDialog(visible);
            }

        }
        , 0);
    }

    protected void showDialogResponse(final String messageError) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsFragment_.super.showDialogResponse(messageError);
            }

        }
        , 0);
    }

    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsFragment_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    public void setListAdapter(final List<ClubNews> newsServer) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsFragment_.super.setListAdapter(newsServer);
            }

        }
        , 0);
    }

    public void setLikeLogic(final ClubNews item, final int position) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsFragment_.super.setLikeLogic(item, position);
            }

        }
        , 0);
    }

    public void showAppSections() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsFragment_.super.showAppSections();
            }

        }
        , 0);
    }

    public void getUISections() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsFragment_.super.getUISections();
            }

        }
        , 0);
    }

    /**
     * The superclass fetch runs on a BackgroundExecutor thread. Any Throwable is passed to the
     * current thread's default uncaught-exception handler, so the failure is reported there.
     */
    public void getSections() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getSections", 0L, "") {


            public void execute() {
                try {
                    ClubNewsFragment_.super.getSections();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void getNews() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getNews", 0L, "") {


            public void execute() {
                try {
                    ClubNewsFragment_.super.getNews();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the superclass like request off the main thread, with the same error forwarding as
     * getSections.
     */
    public void setActionLike(final ClubNews item, final int position) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setActionLike", 0L, "") {


            public void execute() {
                try {
                    ClubNewsFragment_.super.setActionLike(item, position);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * build creates ClubNewsFragment_, not the plain superclass, so the returned fragment gets the
     * wiring above, and it attaches the builder's argument bundle.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ClubNewsFragment_.FragmentBuilder_, ClubNewsFragment>
    {


        @Override
        public ClubNewsFragment build() {
            ClubNewsFragment_ fragment_ = new ClubNewsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
