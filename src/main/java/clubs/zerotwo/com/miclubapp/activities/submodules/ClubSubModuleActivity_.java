/*
 * Extends ClubSubModuleActivity to inject its service client, bind the submodule list views and
 * the reservations button, and split the parent's methods between the main thread and a background
 * executor through AndroidAnnotations. onCreate creates the service in init_ before the parent's
 * onCreate runs, then sets the activity_submodules layout. That layout notification binds the
 * views, wires the button and calls init. getSubModules and getNotificationsCount run as
 * background tasks, while fillSubModules, setNotificationsCount and the dialog helpers are
 * re-posted to the main thread, so work done in the background can call them directly.
 */
package clubs.zerotwo.com.miclubapp.activities.submodules;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubSubModuleActivity_ extends ClubSubModuleActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; the setContentView overrides notify it directly
     * through this field.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity store of objects keyed by their class, read and written only through getBean
     * and putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier so the registration in init_ attaches to it, then
        // restores the previous notifier after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate returns and the old notifier is back.
        // Binding still works because setContentView notifies the instance field, but the views
        // and init are not available during the parent's onCreate.
        setContentView(R.layout.activity_submodules);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is assigned before super.onCreate runs, so the parent's onCreate can already
        // use it.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubSubModuleActivity_.IntentBuilder_ intent(Context context) {
        return new ClubSubModuleActivity_.IntentBuilder_(context);
    }

    public static ClubSubModuleActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubSubModuleActivity_.IntentBuilder_(fragment);
    }

    public static ClubSubModuleActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubSubModuleActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast of the stored object; null when nothing was put for that class.
        return ((T) beans_.get(beanType));
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are looked up before init; an id absent from the layout leaves its field
        // null.
        submodulesList = ((RecyclerView) hasViews.internalFindViewById(R.id.submodulesList));
        parentLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.parentLayout));
        showMyReservations = ((Button) hasViews.internalFindViewById(R.id.showMyReservations));
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        // The button is optional in the layout; a click listener is attached only when it exists,
        // and a click calls showMyReservations.
        if (showMyReservations!= null) {
            showMyReservations.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubSubModuleActivity_.this.showMyReservations();
                }

            });
        }
        // Runs after every view field is assigned, so init can rely on them.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Hands the parent's progress toggle to the main thread with no delay, so background tasks
        // can call it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSubModuleActivity_.super.showProgressDialog(show);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSubModuleActivity_.super.showDialogResponse(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSubModuleActivity_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    @Override
    public void fillSubModules() {
        // Hands the parent's list filling to the main thread, so getSubModules can call it
        // straight from its background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSubModuleActivity_.super.fillSubModules();
            }

        }
        , 0);
    }

    @Override
    public void setNotificationsCount(final int unreadCount) {
        // The count is captured as final for the posted task, which applies it on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSubModuleActivity_.super.setNotificationsCount(unreadCount);
            }

        }
        , 0);
    }

    @Override
    public void getSubModules() {
        // Runs the parent's getSubModules off the main thread as a task named "getSubModules" with
        // no delay; any Throwable goes to the default uncaught exception handler instead of being
        // lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getSubModules", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubSubModuleActivity_.super.getSubModules();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void getNotificationsCount() {
        // Same background handling for the notifications count, under the task name
        // "getNotificationsCount".
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getNotificationsCount", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubSubModuleActivity_.super.getNotificationsCount();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Builds the intent that starts this activity and records which fragment, if any, should
     * receive the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubSubModuleActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubSubModuleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubSubModuleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubSubModuleActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
