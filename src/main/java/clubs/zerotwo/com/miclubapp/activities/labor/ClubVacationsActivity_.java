/*
 * Generated by AndroidAnnotations for ClubVacationsActivity: it injects the service client, binds
 * the layout's views and click listeners, then calls init. It reroutes some methods to the UI
 * thread and others to a background thread. The order in onCreate matters: init_ registers this
 * activity on its own notifier before the base onCreate, and the later setContentView fires that
 * notifier, which runs onViewChanged. Intent builders start the screen from a context or from
 * either kind of fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.labor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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

public final class ClubVacationsActivity_ extends ClubVacationsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; each setContentView overload fires it, so views are bound
     * whenever a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in init_ lands on it, and puts the
        // previous one back once the base onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds views and calls init, so init
        // runs after the base onCreate and after binding.
        setContentView(R.layout.activity_club_labor_vacations);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type fails with ClassCastException at the call site that
        // receives it, not inside this method.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service client comes from its generated factory, made before the base onCreate runs.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int resID) {
        super.setContentView(resID);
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

    public static ClubVacationsActivity_.IntentBuilder_ intent(Context context) {
        return new ClubVacationsActivity_.IntentBuilder_(context);
    }

    public static ClubVacationsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubVacationsActivity_.IntentBuilder_(fragment);
    }

    public static ClubVacationsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubVacationsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id; listeners are attached only to
        // sendButton and setDate, each after a null check.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        setDate = ((EditText) hasViews.internalFindViewById(R.id.setDate));
        setComment = ((EditText) hasViews.internalFindViewById(R.id.setComment));
        username = ((TextView) hasViews.internalFindViewById(R.id.username));
        textInfo = ((TextView) hasViews.internalFindViewById(R.id.textInfo));
        endDate = ((TextView) hasViews.internalFindViewById(R.id.endDate));
        seekDays = ((SeekBar) hasViews.internalFindViewById(R.id.seekDays));
        seekMoney = ((SeekBar) hasViews.internalFindViewById(R.id.seekMoney));
        daysTaken = ((TextView) hasViews.internalFindViewById(R.id.daysTaken));
        moneyTaken = ((TextView) hasViews.internalFindViewById(R.id.moneyTaken));
        textEndDate = ((TextView) hasViews.internalFindViewById(R.id.textEndDate));
        sendButton = ((Button) hasViews.internalFindViewById(R.id.sendButton));
        daysMoneyParent = ((ViewGroup) hasViews.internalFindViewById(R.id.daysMoneyParent));
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubVacationsActivity_.this.sendButton();
                }
            });
        }
        // Two methods are bound to setDate; the second listener replaces the first, so a click
        // opens the date picker.
        if (setDate!= null) {
            setDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubVacationsActivity_.this.calculateEndDate();
                }
            });
            setDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubVacationsActivity_.this.setDate();
                }
            });
        }
        // init runs last, so it sees every field bound above.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // The call returns at once and the base method runs later on the UI thread, so callers on
        // a background thread may use it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVacationsActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVacationsActivity_.super.showDialogResponse(response);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVacationsActivity_.super.showToastMesagge(response);
            }
        }, 0L);
    }

    @Override
    public void setEndDateData() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVacationsActivity_.super.setEndDateData();
            }
        }, 0L);
    }

    @Override
    public void getEndDate(final boolean getPermissionsType) {
        // Runs the base getEndDate on a background thread, keeping the flag in a final parameter
        // for the task; a Throwable goes to the thread's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubVacationsActivity_.super.getEndDate(getPermissionsType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setActionServer() {
        // Same background hand-off, with the task tagged "setActionServer" so BackgroundExecutor
        // can cancel it by that id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setActionServer", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubVacationsActivity_.super.setActionServer();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast of whatever putBean stored for the class; a class never stored gives
        // null.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Bean store keyed by class; its initializer runs at construction, although it is declared
     * after the methods that use it.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubVacationsActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on the constructor used;
         * startForResult checks the support fragment first.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ClubVacationsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment needs to be
            // attached when the builder is made.
            super(fragment.getActivity(), ClubVacationsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubVacationsActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment, then platform fragment, then an Activity context; a plain context
            // can only start the screen without a request code, so no result comes back to it.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // PostActivityStarter is built on the builder's context in every branch.
            return new PostActivityStarter(context);
        }

    }

}
