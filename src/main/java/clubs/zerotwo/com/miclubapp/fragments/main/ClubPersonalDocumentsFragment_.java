/*
 * Extends ClubPersonalDocumentsFragment with view binding, service injection and thread routing.
 * onCreate temporarily installs a per-instance OnViewChangedNotifier so that init_ can register
 * this fragment and fetch the ClubServiceClient, and afterwards it reinstates the earlier
 * notifier. The root view comes from the parent or, failing that, from
 * fragment_personal_documents. onViewCreated triggers onViewChanged, which binds the list, layout
 * and progress view before calling init(). getDocuments and setAcceptTermsDocument run their
 * parent bodies as background tasks, while showProgressDialog, the dialog and toast helpers,
 * getUIDocuments and setListAdapter post theirs to the main thread.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubPersonalDocumentsFragment_
    extends ClubPersonalDocumentsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object>beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and reinstated after super.onCreate, so only the
        // registration done in init_ goes to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Called before super.onCreate so service is set before any parent onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root view yet, or after onDestroyView, every lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a null result from the parent makes this inflate the layout, detached from the
        // container so the framework can attach it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_personal_documents, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the old view tree while the fragment lives on; onViewChanged binds fresh views
        // the next time a view is created.
        contentView_ = null;
        listView = null;
        parentLayout = null;
        mServiceProgressView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until the view exists so that lookups reach contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >
    T getBean(Class<T> beanClass) {
        // Unchecked cast; a class never stored gives null.
        return ((T) beans_.get(beanClass));
    }

    public<T >
    void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null without error, which init() then sees.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        // init() runs after all three fields are bound, since it uses listView and the progress
        // view.
        init();
    }

    public void showProgressDialog(final boolean show) {
        // Hands the call to the main thread with no delay, so getDocuments and
        // setAcceptTermsDocument can toggle progress from their background threads.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call reaches the parent's body; an unqualified call would
                // post this override again.
                ClubPersonalDocumentsFragment_.super.showProgressDialog(show);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPersonalDocumentsFragment_.super.showDialogResponse(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPersonalDocumentsFragment_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    public void getUIDocuments() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPersonalDocumentsFragment_.super.getUIDocuments();
            }

        }
        , 0);
    }

    public void setListAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPersonalDocumentsFragment_.super.setListAdapter();
            }

        }
        , 0);
    }

    public void setAcceptTermsDocument() {
        // The parent's request runs as a task with no delay and an empty serial, so the dialog
        // callback that calls it returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setAcceptTermsDocument", 0, "") {

            @Override
            public void execute() {
                try {
                    ClubPersonalDocumentsFragment_.super.setAcceptTermsDocument();
                } catch (Throwable exception) {
                    // Throwables escaping the request are sent to the default uncaught-exception
                    // handler rather than lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    public void getDocuments() {
        // init() and the acceptance callback both use this method, and it never blocks the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getDocuments", 0, "") {

            @Override
            public void execute() {
                try {
                    ClubPersonalDocumentsFragment_.super.getDocuments();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    /**
     * A static helper to build the ClubPersonalDocumentsFragment_ instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ClubPersonalDocumentsFragment>
    {


        @Override
        public ClubPersonalDocumentsFragment build() {
            // The subclass is what gets built, so fragments made by newInstance get this wiring;
            // args comes from FragmentBuilder.
            ClubPersonalDocumentsFragment_ fragment_ = new ClubPersonalDocumentsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
