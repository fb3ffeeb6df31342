/*
 * Extends the contractor previous-guest activity with view binding, click wiring, thread dispatch
 * and an intent builder. During onCreate, init_ registers this activity on its own change notifier
 * and gets the service client. The superclass onCreate then runs, and the layout is set
 * afterwards, which fires onViewChanged to look up views, attach click listeners and finally call
 * init(). Overrides that update the UI repost the superclass method to the main thread, while the
 * request-style overrides run the superclass method as a named BackgroundExecutor task. The nested
 * IntentBuilder_ launches this activity from a Context or from either kind of Fragment.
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
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;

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

public final class ClubContractorPreviousActivity_
    extends ClubContractorPreviousActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier; each setContentView variant fires it, so onViewChanged binds the
     * fields again whenever the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry for BeanHolder, keyed by class; it holds at most one bean per class, and a
     * second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one so the registration in init_ lands
        // on it; the previous notifier is kept and restored once the superclass onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so service is already assigned when the superclass onCreate
        // and, later, init() use it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored triggers onViewChanged, which binds
        // the views and calls init(), so anything in init that touches views runs only after this
        // line.
        setContentView(R.layout.activity_club_access_previous_guest);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong target type surfaces as a ClassCastException at the call site,
        // and an id absent from the layout gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier onCreate has just installed, which is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Gets the service client with this activity as context and stores it in the inherited
        // service field used by the request methods.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so switching layouts runs onViewChanged again,
        // rebinding fields and listeners and calling init() again.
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

    /**
     * Callers use intent(context) to get a builder whose start methods launch this class.
     */
    public static ClubContractorPreviousActivity_.IntentBuilder_ intent(Context context) {
        return new ClubContractorPreviousActivity_.IntentBuilder_(context);
    }

    public static ClubContractorPreviousActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new ClubContractorPreviousActivity_.IntentBuilder_(supportFragment);
    }

    public static ClubContractorPreviousActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ClubContractorPreviousActivity_.IntentBuilder_(fragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when no bean of that class has been put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the current layout; fields are assigned
        // regardless, but listeners below are attached only to non-null views.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        setEntryDate = ((Button) hasViews.internalFindViewById(R.id.setEntryDate));
        setExitDate = ((Button) hasViews.internalFindViewById(R.id.setExitDate));
        setEntryHour = ((Button) hasViews.internalFindViewById(R.id.setEntryHour));
        setExitHour = ((Button) hasViews.internalFindViewById(R.id.setExitHour));
        setSearch = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.setSearch));
        // bSearch and bSend are kept only as locals because they are needed just to attach click
        // handlers.
        View view_bSearch = hasViews.internalFindViewById(R.id.bSearch);
        View view_bSend = hasViews.internalFindViewById(R.id.bSend);
        {
            View view = setEntryDate;
            // The null guard lets a layout without this button load without a
            // NullPointerException; the click simply has no handler then.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubContractorPreviousActivity_.this.setEntryDate();
                    }

                }
                );
            }
        }
        {
            View view = setExitDate;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubContractorPreviousActivity_.this.setExitDate();
                    }

                }
                );
            }
        }
        {
            View view = setEntryHour;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubContractorPreviousActivity_.this.setEntryHour();
                    }

                }
                );
            }
        }
        {
            View view = setExitHour;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubContractorPreviousActivity_.this.setExitHour();
                    }

                }
                );
            }
        }
        {
            View view = view_bSearch;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubContractorPreviousActivity_.this.bSearch();
                    }

                }
                );
            }
        }
        {
            View view = view_bSend;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubContractorPreviousActivity_.this.bSend();
                    }

                }
                );
            }
        }
        // init() runs last, after every field and listener is in place, so it can use the bound
        // views.
        init();
    }

    public void showProgressDialog(final boolean show) {
        // Posts the superclass call to the main thread with an empty id and zero delay, so it can
        // be called from background tasks, which cannot touch views directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorPreviousActivity_.super.showProgressDialog(show);
            }

        }
        , 0);
    }

    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorPreviousActivity_.super.showDialogResponse(message);
            }

        }
        , 0);
    }

    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorPreviousActivity_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    /**
     * Same main-thread dispatch; clearFields is captured as final so the Runnable sees the
     * caller's value.
     */
    public void repaintFields(final boolean clearFields) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorPreviousActivity_.super.repaintFields(clearFields);
            }

        }
        , 0);
    }

    /**
     * Main-thread dispatch for the adapter refresh, so a background load can end by calling this.
     */
    public void setListAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorPreviousActivity_.super.setListAdapter();
            }

        }
        , 0);
    }

    public void setContractorGuest() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setContractorGuest", 0, "") {


            @Override
            public void execute() {
                try {
                    BackgroundExecutor.execute(new BackgroundExecutor.Task("setContractorGuest", 0, "") {


                        @Override
                        public void execute() {
                            try {
                                ClubContractorPreviousActivity_.super.setContractorGuest();
                            } catch (Throwable e) {
                                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                            }
                        }

                    }
                    );
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void setAccessGuest(final boolean isHistory) {
        // Runs the superclass call on a background thread as a task named after the method, with
        // no delay and an empty serial; any Throwable is handed to the default uncaught exception
        // handler instead of escaping the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setAccessGuest", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorPreviousActivity_.super.setAccessGuest(isHistory);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void setUpdateAccess(final String qrCodeInfoString) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setUpdateAccess", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorPreviousActivity_.super.setUpdateAccess(qrCodeInfoString);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void getPreviousGuestFilter(final String valueRadiogroup) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getPreviousGuestFilter", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorPreviousActivity_.super.getPreviousGuestFilter(valueRadiogroup);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void getHistoryGuest(final ClubAccessContractor auxContractorGuest) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getHistoryGuest", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorPreviousActivity_.super.getHistoryGuest(auxContractorGuest);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void removeGuest(final String invitationID) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("removeGuest", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorPreviousActivity_.super.removeGuest(invitationID);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder; at most one of fragment_ and fragmentSupport_ is set, depending on the
     * constructor used, and that choice decides who receives the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubContractorPreviousActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubContractorPreviousActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's activity, which is null for a fragment not
            // attached to one.
            super(fragment.getActivity(), ClubContractorPreviousActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubContractorPreviousActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority goes to the support fragment, then the platform fragment, so the result
            // returns to that fragment's onActivityResult instead of the host activity's.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can receive results; any other Context just starts the
                    // activity, and the requestCode is not used.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter bound to the launching context for follow-up calls.
            return new PostActivityStarter(context);
        }

    }

}
