/*
 * Wires `ClubSecurityHistoryActivity` at run time and moves its annotated methods onto the right
 * threads. `onCreate` installs this activity's view notifier, obtains the service client and,
 * after the parent `onCreate`, sets the layout. That triggers `onViewChanged`, which looks up the
 * views and calls `init`. `showProgressDialog`, `showDialogResponse`, `showToastMesagge` and
 * `setAdapter` repost the parent method to the main thread. `getHistory` runs the parent method on
 * a background task with the id "getHistory". `IntentBuilder_` builds intents that launch this
 * screen from a context or either kind of fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.securityMovility;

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

public final class ClubSecurityHistoryActivity_ extends ClubSecurityHistoryActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // `replaceNotifier` returns the notifier that was active. It is restored after the parent
        // `onCreate`, so the listener registered in `init_` goes only to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the override below, which notifies `onViewChanged`. That is what
        // binds the views and runs `init`.
        setContentView(R.layout.activity_club_security_movility_history);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is set before any view is bound, so it is already available when `init`
        // calls `getHistory`.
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

    public static ClubSecurityHistoryActivity_ .IntentBuilder_ intent(Context context) {
        return new ClubSecurityHistoryActivity_ .IntentBuilder_(context);
    }

    public static ClubSecurityHistoryActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ClubSecurityHistoryActivity_ .IntentBuilder_(fragment);
    }

    public static ClubSecurityHistoryActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubSecurityHistoryActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored. The cast is unchecked, so the caller
        // must ask with the same class the bean was stored under.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views must be assigned before `init()` runs, because `init` reads `parentLayout` and
        // `listView` right away.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        init();
    }

    @Override
    public void showProgressDialog(final boolean isShow) {
        // Posted with no delay, so the parent's background `getHistory` can call this and the
        // progress view is still touched only on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubSecurityHistoryActivity_.super.showProgressDialog(isShow);
            }


        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        // The error dialogs raised from the background fetch are shown through this main-thread
        // hand-off.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubSecurityHistoryActivity_.super.showDialogResponse(message);
            }


        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubSecurityHistoryActivity_.super.showToastMesagge(message);
            }


        }
        , 0);
    }

    @Override
    public void setAdapter() {
        // Posting keeps `listView` and adapter work on the main thread, even though the fetch
        // calls `setAdapter` from its background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubSecurityHistoryActivity_.super.setAdapter();
            }


        }
        , 0);
    }

    @Override
    public void getHistory() {
        // The id "getHistory" is the one that `cancelAll` in `onStop` and `onDestroy` targets. The
        // delay of 0 runs the task as soon as possible.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getHistory", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubSecurityHistoryActivity_.super.getHistory();
                } catch (Throwable e) {
                    // Exceptions that the parent does not catch are passed to the default uncaught
                    // handler rather than being dropped inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubSecurityHistoryActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubSecurityHistoryActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's hosting activity serves as the launch context, so the fragment must
            // be attached when the builder is created.
            super(fragment.getActivity(), ClubSecurityHistoryActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubSecurityHistoryActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes precedence, then the platform fragment, then an Activity
            // context. A plain context falls back to `startActivity`, which drops the request
            // code, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
