/*
 * Sets up the member filter screen on top of ClubSimpleMemberFilterActivity. onCreate first
 * registers this activity with a view-change notifier, obtains the service client, then sets the
 * layout. Each setContentView call then triggers onViewChanged, which binds the view fields,
 * attaches the filter button click and calls init(). The dialog, toast and list-adapter methods
 * are handed to the main thread, while getMembers runs on a background executor. IntentBuilder_
 * builds the Intent and starts this activity from a Context, a platform Fragment or a support
 * Fragment.
 */
package clubs.zerotwo.com.miclubapp.employees.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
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

/**
 * Views are found by id through internalFindViewById. beans_ holds objects stored by class, as
 * required by BeanHolder.
 */
public final class ClubSimpleMemberFilterActivity_ extends ClubSimpleMemberFilterActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * getBean returns null for a class that was never passed to putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this instance's own notifier, so the registration
        // inside init_ attaches to it. The previous notifier is restored after super.onCreate.
        // init_ runs before super.onCreate, so service is already set when the parent's onCreate
        // runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last. Through the override below, this fires onViewChanged, so init()
        // runs only once the views exist.
        setContentView(R.layout.activity_club_simple_member_filter);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A view of another type fails with ClassCastException where the
        // result is assigned, and an unknown id yields null.
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Obtains the service client for this activity, passing null as the second argument.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies. Each call therefore rebinds all view fields and
        // runs init() again.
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

    public static ClubSimpleMemberFilterActivity_.IntentBuilder_ intent(Context context) {
        return new ClubSimpleMemberFilterActivity_.IntentBuilder_(context);
    }

    public static ClubSimpleMemberFilterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubSimpleMemberFilterActivity_.IntentBuilder_(fragment);
    }

    public static ClubSimpleMemberFilterActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubSimpleMemberFilterActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) (beans_.get(clazz)));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are filled by id from the current layout. A view of another type makes these
        // casts throw. The filter button is the only view checked for null before use.
        filterText = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.filterText));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        View view_filterButton = hasViews.internalFindViewById(R.id.filterButton);
        if (view_filterButton != null) {
            view_filterButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ClubSimpleMemberFilterActivity_.this.filterButton();
                }
            });
        }
        // init() is called after every field above is assigned, so it can rely on them being
        // present in the layout.
        init();
    }

    @Override
    public void showProgressDialog(final boolean visible) {
        // The parent's call is wrapped in a task and run by UiThreadExecutor with no delay. This
        // lets code on a background thread, such as getMembers, show or hide the progress dialog.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubSimpleMemberFilterActivity_.super.showProgressDialog(visible);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubSimpleMemberFilterActivity_.super.showDialogResponse(text);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubSimpleMemberFilterActivity_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    @Override
    public void setListAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubSimpleMemberFilterActivity_.super.setListAdapter();
            }
        }, 0L);
    }

    @Override
    public void getMembers(final String filter) {
        // The parent's getMembers runs on BackgroundExecutor under the id "getMembers", so the
        // caller returns at once. Any Throwable is passed to the default uncaught exception
        // handler instead of being lost on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getMembers", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubSimpleMemberFilterActivity_.super.getMembers(filter);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The constructors record a fragment when one is given, and startForResult uses it to choose
     * how the activity is launched.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ClubSimpleMemberFilterActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubSimpleMemberFilterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the Context, so the fragment should be attached
            // when the builder is created.
            super(fragment.getActivity(), ClubSimpleMemberFilterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubSimpleMemberFilterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path is chosen in this order: support fragment, then platform fragment,
            // then an Activity context. Any other Context falls back to a plain startActivity,
            // where requestCode is not used and no result comes back.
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
            // The returned starter wraps the same Context that was used for the launch.
            return new PostActivityStarter(context);
        }
    }

}
