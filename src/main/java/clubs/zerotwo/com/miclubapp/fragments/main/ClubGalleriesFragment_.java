/*
 * Wraps ClubGalleriesFragment: onCreate registers its view notifier and fetches the service
 * client, and onViewCreated then makes onViewChanged bind the layout, list, section scroller and
 * progress view before calling the base init. getUISections and getGalleries run on
 * BackgroundExecutor. Progress, error dialogs, the section bar and the list adapter are posted to
 * the main thread, so the base's background steps can call them directly. Views are released in
 * onDestroyView and bound again the next time a view is created.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.view.SectionScrollView;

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
 * Subclass of ClubGalleriesFragment that binds its views, runs the config, sections and galleries
 * chain in the background and shows sections and galleries on the UI thread.
 */
public final class ClubGalleriesFragment_
    extends ClubGalleriesFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is the current one while init_ registers the listener; the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null whenever no content view exists, before onCreateView or after onDestroyView.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Only used when the base onCreateView returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_club_galleries, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The four bound views stay null until onViewChanged runs for a new view.
        contentView_ = null;
        parentLayout = null;
        listView = null;
        sectionScrollView = null;
        mServiceProgressView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubGalleriesFragment_.FragmentBuilder_ builder() {
        return new ClubGalleriesFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public void onViewChanged(HasViews hasViews) {
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parent_layout));
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        sectionScrollView = ((SectionScrollView) hasViews.internalFindViewById(R.id.section_scroll));
        // No cast is written here; the generic return type of internalFindViewById takes the
        // field's type.
        mServiceProgressView = hasViews.internalFindViewById(R.id.progressbar);
        // Called after binding, so the base init finds the list and the progress view set.
        init();
    }

    public void showProgressDialog(final boolean visible) {
        // Queued on the main thread with zero delay; the int 0 widens to the long delay parameter.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubGalleriesFragment_.super.showProgressDialog(visible);
            }

        }
        , 0);
    }

    protected void showDialogResponse(final String messageError) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubGalleriesFragment_.super.showDialogResponse(messageError);
            }

        }
        , 0);
    }

    public void showAppSections() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // The section bar is filled on the main thread once the background sections step
                // has data.
                ClubGalleriesFragment_.super.showAppSections();
            }

        }
        , 0);
    }

    public void setListAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // Sets the gallery list's adapter on the main thread, after getGalleries has
                // loaded the data.
                ClubGalleriesFragment_.super.setListAdapter();
            }

        }
        , 0);
    }

    public void getUISections() {
        // The base step runs under the task id getUISections. A failure goes to the default
        // uncaught handler instead of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getUISections", 0L, "") {


            public void execute() {
                try {
                    ClubGalleriesFragment_.super.getUISections();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void getGalleries() {
        // Runs the gallery download off the main thread under its own task id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getGalleries", 0L, "") {


            public void execute() {
                try {
                    ClubGalleriesFragment_.super.getGalleries();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ClubGalleriesFragment_.FragmentBuilder_, ClubGalleriesFragment>
    {


        @Override
        public ClubGalleriesFragment build() {
            // build always returns this subclass, carrying the builder's arguments.
            ClubGalleriesFragment_ fragment_ = new ClubGalleriesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
