/*
 * Subclass of ClubMyWorkingAidsActivity that binds its views, supplies the ClubServiceClient bean,
 * and routes the annotated methods to the right thread. onCreate makes its own notifier current
 * while init_ registers the activity and obtains the service instance. After super.onCreate it
 * restores the old notifier and sets the layout, whose setContentView fires onViewChanged to look
 * up three views and call init. getMyWorkingAidsRequest runs on BackgroundExecutor under the id
 * that onStop and onDestroy cancel, while setListAdapter and the dialog and progress helpers are
 * posted to the main thread.
 */
package clubs.zerotwo.com.miclubapp.activities.workingAids;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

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

public final class ClubMyWorkingAidsActivity_ extends ClubMyWorkingAidsActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Storage behind BeanHolder, keyed by class. Nothing in this class puts a bean into it.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public static ClubMyWorkingAidsActivity_.IntentBuilder_ intent(Context context) {
        return new ClubMyWorkingAidsActivity_.IntentBuilder_(context);
    }

    public static ClubMyWorkingAidsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubMyWorkingAidsActivity_.IntentBuilder_(fragment);
    }

    public static ClubMyWorkingAidsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ClubMyWorkingAidsActivity_.IntentBuilder_(fragment);
    }

    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this activity's notifier is current so that its listener
        // registration goes there. The previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_club_access_my_registers);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is assigned before the layout is set. It therefore exists when onViewChanged
        // calls init and init starts the fetch.
        this.service = ClubServiceClient_.getInstance_(this, null);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after inflation lets onViewChanged find the newly set views.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    public <T> T getBean(Class<T> clazz) {
        return (T) this.beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // The three views are bound before init runs, because setListAdapter later uses listView.
        this.parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        this.mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        this.listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        this.init();
    }

    public void showProgressDialog(final boolean show) {
        // Hands the parent's call to the main thread through UiThreadExecutor with zero delay, so
        // the background fetch can show or hide progress.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubMyWorkingAidsActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubMyWorkingAidsActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubMyWorkingAidsActivity_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    public void setListAdapter() {
        // The background fetch ends by calling this, so building and attaching the list always
        // happens on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubMyWorkingAidsActivity_.super.setListAdapter();
            }
        }, 0L);
    }

    public void getMyWorkingAidsRequest() {
        // The task id matches the one passed to BackgroundExecutor.cancelAll in onStop and
        // onDestroy, so those calls can find and cancel this task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getMyWorkingAidsRequest", 0L, "") {
            public void execute() {
                try {
                    ClubMyWorkingAidsActivity_.super.getMyWorkingAidsRequest();
                } catch (Throwable e) {
                    // Anything the parent does not catch is passed to the default
                    // uncaught-exception handler instead of being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * The fragment fields record which starter was given, so startForResult can start the screen
     * from that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<ClubMyWorkingAidsActivity_.IntentBuilder_> {
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubMyWorkingAidsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubMyWorkingAidsActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubMyWorkingAidsActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // Checks in order: support fragment, platform fragment, an Activity context, and
            // finally a plain context. A plain context starts the screen without a request code,
            // so no result is delivered. The support-fragment branch passes only the intent and
            // the request code.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            return new PostActivityStarter(this.context);
        }
    }
}
