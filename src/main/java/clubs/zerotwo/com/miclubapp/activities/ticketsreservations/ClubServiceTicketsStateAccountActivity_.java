/*
 * Adds the runtime wiring for ClubServiceTicketsStateAccountActivity. onCreate registers this
 * object for view callbacks, puts the ClubServiceClient_ instance into service, and then sets the
 * layout. Each setContentView overload calls onViewChanged, which looks up the views, binds the
 * send button and finally calls init. The parent's screen-facing methods are moved onto the UI
 * thread through UiThreadExecutor, and getAccountState is moved to BackgroundExecutor, so the
 * parent can call either from any thread. The static intent methods return an IntentBuilder_ that
 * starts this activity from a Context, a framework Fragment or a support Fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.ticketsreservations;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class ClubServiceTicketsStateAccountActivity_ extends ClubServiceTicketsStateAccountActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity alone. It is made current only while init_ and
     * super.onCreate run, so listeners registered during that window attach here and not to
     * another activity's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean and is keyed by class, so a second putBean with the same class
     * replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before init_, because registerOnViewChangedListener inside init_
        // registers with whatever notifier is current. The previous notifier is restored
        // afterwards so that any outer notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the parent's onCreate finishes before any view is bound.
        // It goes through the override below, which calls onViewChanged and therefore init.
        setContentView(R.layout.activity_club_ticket_state_account);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched T only fails where the caller assigns the result, and a
        // missing id yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate so that both the parent's onCreate and the later init
        // already see a usable service.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place so the lookups in onViewChanged can find the
        // views. Every call rebinds all fields and runs init again.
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

    public static ClubServiceTicketsStateAccountActivity_.IntentBuilder_ intent(Context context) {
        return new ClubServiceTicketsStateAccountActivity_.IntentBuilder_(context);
    }

    public static ClubServiceTicketsStateAccountActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubServiceTicketsStateAccountActivity_.IntentBuilder_(fragment);
    }

    public static ClubServiceTicketsStateAccountActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubServiceTicketsStateAccountActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is cast to the type expected for its id; an id absent from the layout leaves
        // that field null.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = ((android.view.View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        listView = ((androidx.recyclerview.widget.RecyclerView) hasViews.internalFindViewById(R.id.listView));
        title1 = ((TextView) hasViews.internalFindViewById(R.id.title1));
        {
            // The send button is optional: the click listener that calls send is attached only
            // when the view exists.
            View view = hasViews.internalFindViewById(R.id.send);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubServiceTicketsStateAccountActivity_.this.send();
                    }

                }
);
            }
        }
        // Called last so init sees every field already assigned.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts the parent's implementation to the UI thread so view changes are safe when the
        // caller is a background task such as getAccountState.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubServiceTicketsStateAccountActivity_ .super.showProgressDialog(show);
            }
        }
        , 0L);
    }

    @Override
    protected void showDialogResponse(final String mesagge) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubServiceTicketsStateAccountActivity_ .super.showDialogResponse(mesagge);
            }
        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubServiceTicketsStateAccountActivity_ .super.showToastMesagge(msg);
            }
        }
        , 0L);
    }

    @Override
    public void setConfig() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubServiceTicketsStateAccountActivity_ .super.setConfig();
            }
        }
        , 0L);
    }

    @Override
    public void setInfo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubServiceTicketsStateAccountActivity_ .super.setInfo();
            }
        }
        , 0L);
    }

    @Override
    public void getAccountState() {
        // Runs the parent's getAccountState on a background thread. Any Throwable is passed to the
        // default uncaught-exception handler rather than being dropped inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getAccountState", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubServiceTicketsStateAccountActivity_ .super.getAccountState();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Records which kind of caller built it so startForResult can send the result back to that
     * caller.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubServiceTicketsStateAccountActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ClubServiceTicketsStateAccountActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubServiceTicketsStateAccountActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries callers in order: support fragment, then framework fragment, then an Activity
            // context, then a plain context. The support-fragment path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so requestCode
                        // is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
