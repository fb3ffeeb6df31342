/*
 * Wraps ClubHandicapFragment with view binding, the service client and thread switching, using the
 * AndroidAnnotations runtime classes. During onCreate, init_ registers this fragment on its own
 * notifier and assigns service before the parent's onCreate triggers getUIConfig. onCreateView
 * supplies the handicap layout, and onViewCreated then binds the views, hooks up the send button
 * and calls init(). getUIConfig, setupLabels, showUser and showUsers are reposted to the main
 * thread, while getFedegolfConfig and getUsers run as BackgroundExecutor tasks, the latter under
 * the id "getUsers" that the parent cancels.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class ClubHandicapFragment_
    extends ClubHandicapFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Listeners registered during onCreate wait here until the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * This stays null outside the span between onCreateView and onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so only registrations
        // made during this onCreate land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // service must be set before super.onCreate, because the parent's onCreate goes on to
        // request the configuration.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // The cast to T is unchecked, so a wrong type shows up only where the caller uses the
        // result.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // This layout is used only when the parent's onCreateView returns null.
            contentView_ = inflater.inflate(R.layout.fragment_handicap, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the old views be collected while the fragment itself
        // stays alive.
        contentView_ = null;
        parentLayout = null;
        labelcode = null;
        labelhelp = null;
        logoClub = null;
        sendButton = null;
        mServiceProgressView = null;
        name = null;
        labelname = null;
        code = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, which binds the fields and then runs init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubHandicapFragment_.FragmentBuilder_ builder() {
        return new ClubHandicapFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        // A class that was never stored returns null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; only the send button is guarded
        // before use.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        labelcode = ((TextView) hasViews.internalFindViewById(R.id.labelcode));
        labelhelp = ((TextView) hasViews.internalFindViewById(R.id.labelhelp));
        logoClub = ((ImageView) hasViews.internalFindViewById(R.id.logoClub));
        sendButton = ((Button) hasViews.internalFindViewById(R.id.sendButton));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        name = ((EditText) hasViews.internalFindViewById(R.id.name));
        labelname = ((TextView) hasViews.internalFindViewById(R.id.labelname));
        code = ((EditText) hasViews.internalFindViewById(R.id.code));
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubHandicapFragment_.this.sendButton();
                }

            }
            );
        }
        // init() runs after binding, so the views it hands to the base class are already set.
        init();
    }

    public void showProgressDialog(final boolean show) {
        // The call is posted to the main thread with no delay, so background code such as getUsers
        // can show or hide progress.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                superShowProgressDialog(show);
            }

        }
        , 0);
    }

    private void superShowProgressDialog(boolean show) {
        // This lets the Runnable call the parent's implementation rather than this override.
        super.showProgressDialog(show);
    }

    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                superShowDialogResponse(message);
            }

        }
        , 0);
    }

    private void superShowDialogResponse(String message) {
        super.showDialogResponse(message);
    }

    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                superShowToastMesagge(message);
            }

        }
        , 0);
    }

    private void superShowToastMesagge(String message) {
        super.showToastMesagge(message);
    }

    public void getUIConfig() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // On the main thread this calls the parent's getUIConfig, which in turn calls this
                // class's getFedegolfConfig and so moves the request to a background task.
                ClubHandicapFragment_.super.getUIConfig();
            }

        }
        , 0);
    }

    public void setupLabels() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // setupLabels touches views and is reached from the background config task, hence
                // the repost.
                ClubHandicapFragment_.super.setupLabels();
            }

        }
        , 0);
    }

    public void showUser() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubHandicapFragment_.super.showUser();
            }

        }
        , 0);
    }

    public void showUsers() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Opening the picker happens on the main thread even though getUsers runs in the
                // background.
                ClubHandicapFragment_.super.showUsers();
            }

        }
        , 0);
    }

    public void getFedegolfConfig() {
        // The configuration request leaves the main thread here; any Throwable is handed to the
        // default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFedegolfConfig", 0, "") {


            public void execute() {
                try {
                    ClubHandicapFragment_.super.getFedegolfConfig();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void getUsers(final boolean byName) {
        // The id "getUsers" matches the cancelAll calls in onDestroy and onDetach, and byName is
        // final so the task can capture it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getUsers", 0, "") {


            public void execute() {
                try {
                    ClubHandicapFragment_.super.getUsers(byName);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ClubHandicapFragment>
    {


        @Override
        public ClubHandicapFragment build() {
            // The built fragment is this subclass, carrying the builder's arguments.
            ClubHandicapFragment_ fragment_ = new ClubHandicapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
