/*
 * A subclass of ClubAccessPreviousGuestActivity that wires in its service, binds its views and
 * moves selected calls onto the right thread. onCreate installs this activity's own notifier, and
 * init_ registers the activity with it and fetches the service. setContentView then fires
 * notifyViewChanged, which runs onViewChanged to look up views, attach click handlers and call
 * init(). The UI-facing overrides are posted to the main thread through UiThreadExecutor. The
 * service-style overrides run as named BackgroundExecutor tasks. IntentBuilder_ starts the
 * activity from a Context or from either kind of fragment.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;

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

public final class ClubAccessPreviousGuestActivity_
    extends ClubAccessPreviousGuestActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it is made current only while init_ runs, so listener registration in
     * init_ reaches this object and not a shared one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key; a second putBean for the same class replaces the first, and
     * getBean returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back once
        // this activity's setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so service is already set when the parent's onCreate
        // code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that later registrations made elsewhere are not sent to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate; the setContentView override below then
        // triggers view binding and init().
        setContentView(R.layout.activity_club_access_previous_guest);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service instance is fetched here before any view exists, so init() and the click
        // handlers can use it.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the listener, so view binding, listener setup and
        // init() run again each time content is replaced.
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

    public static ClubAccessPreviousGuestActivity_ .IntentBuilder_ intent(Context context) {
        return new ClubAccessPreviousGuestActivity_ .IntentBuilder_(context);
    }

    public static ClubAccessPreviousGuestActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubAccessPreviousGuestActivity_ .IntentBuilder_(fragment);
    }

    public static ClubAccessPreviousGuestActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubAccessPreviousGuestActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public<T >
    T getBean(Class<T> clazz) {
        return((T) beans_.get(clazz));
    }

    @Override
    public<T >
    void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout lacks that id; the fields are assigned
        // either way and only the listener setup below checks for null.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        setEntryDate = ((Button) hasViews.internalFindViewById(R.id.setEntryDate));
        setExitDate = ((Button) hasViews.internalFindViewById(R.id.setExitDate));
        setSearch = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.setSearch));
        // bSearch and bSend are kept only as locals because they are needed just to attach their
        // click handlers.
        View bSearch = hasViews.internalFindViewById(R.id.bSearch);
        View bSend = hasViews.internalFindViewById(R.id.bSend);
        if (setEntryDate != null) {
            setEntryDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The click is sent to the parent's setEntryDate() method, which shares its
                    // name with the button field.
                    ClubAccessPreviousGuestActivity_ .this.setEntryDate();
                }

            }
            );
        }
        if (setExitDate!= null) {
            setExitDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubAccessPreviousGuestActivity_ .this.setExitDate();
                }

            }
            );
        }
        if (bSearch!= null) {
            bSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubAccessPreviousGuestActivity_ .this.bSearch();
                }

            }
            );
        }
        if (bSend!= null) {
            bSend.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubAccessPreviousGuestActivity_ .this.bSend();
                }

            }
            );
        }
        // init() runs last, after every field has been assigned and every listener attached, so it
        // can rely on the views being bound.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts the parent call to the main thread with no delay, so background tasks below can
        // call it without touching views off the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAccessPreviousGuestActivity_ .super.showProgressDialog(show);
            }

        }
        , 0L);
    }

    @Override
    protected void showDialogResponse(final String msg) {
        // Same main-thread handoff as showProgressDialog; msg is captured as final so the Runnable
        // can read it later.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAccessPreviousGuestActivity_ .super.showDialogResponse(msg);
            }

        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAccessPreviousGuestActivity_ .super.showToastMesagge(text);
            }

        }
        , 0L);
    }

    @Override
    public void repaintFields(final boolean clean) {
        // The clean flag is captured and handed unchanged to the parent's repaintFields on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAccessPreviousGuestActivity_ .super.repaintFields(clean);
            }

        }
        , 0L);
    }

    @Override
    public void setListAdapter() {
        // Adapter setup touches the ListView, so it too is posted to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAccessPreviousGuestActivity_ .super.setListAdapter();
            }

        }
        , 0L);
    }

    @Override
    public void setContractorGuest() {
        // Runs the parent call on a background thread; the task id lets
        // BackgroundExecutor.cancelAll target it by name, and the delay of 0 starts it at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setContractorGuest", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubAccessPreviousGuestActivity_ .super.setContractorGuest();
                } catch (Throwable e) {
                    // Any Throwable, unchecked ones included, goes to the process-wide default
                    // handler instead of being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setAccessGuest(final boolean finishActivity) {
        // finishActivity is captured as final and passed on unchanged when the background task
        // runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setAccessGuest", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubAccessPreviousGuestActivity_ .super.setAccessGuest(finishActivity);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setUpdateAccess(final String idGuestInvitation) {
        // Each background override follows the same pattern: capture the arguments, run the parent
        // method under a task id equal to the method name, and forward failures.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setUpdateAccess", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubAccessPreviousGuestActivity_ .super.setUpdateAccess(idGuestInvitation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getPreviousGuestFilter(final String filter) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getPreviousGuestFilter", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubAccessPreviousGuestActivity_ .super.getPreviousGuestFilter(filter);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void removeGuest(final String idGuestInvitation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("removeGuest", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubAccessPreviousGuestActivity_ .super.removeGuest(idGuestInvitation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getHistoryGuest(final ClubAccessGuest guestMember) {
        // The guest object is captured by reference, so changes made to it before the task runs
        // are seen by the parent call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getHistoryGuest", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubAccessPreviousGuestActivity_ .super.getHistoryGuest(guestMember);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubAccessPreviousGuestActivity_ .IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used;
         * startForResult checks them in a fixed order.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubAccessPreviousGuestActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), ClubAccessPreviousGuestActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubAccessPreviousGuestActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the framework fragment, then an Activity context;
         * only those paths deliver a result back to the caller.
         */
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
                        // A context that is not an Activity cannot receive a result, so it falls
                        // back to a plain startActivity and the requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the launching context so the caller can chain follow-up actions after the
            // start.
            return new PostActivityStarter(context);
        }

    }

}
