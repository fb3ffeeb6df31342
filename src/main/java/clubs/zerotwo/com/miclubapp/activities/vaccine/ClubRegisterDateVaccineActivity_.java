/*
 * Subclass of ClubRegisterDateVaccineActivity that binds its views, click handlers and service
 * client, and moves some calls onto the UI thread or a background executor. During onCreate it
 * installs its own OnViewChangedNotifier so that init_ registers this activity as a listener. The
 * later setContentView then notifies that listener, and onViewChanged looks up the views, attaches
 * the click handlers and finally calls init. Progress, dialog, toast and setupUIInfo calls are
 * posted to the UI thread, while setVaccineDateDosis runs as a background task. The nested builder
 * creates intents that open this activity from a context, a platform fragment or a support
 * fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.vaccine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public final class ClubRegisterDateVaccineActivity_
    extends ClubRegisterDateVaccineActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; listeners that register while it is the current static
     * notifier are called each time a content view is set here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder, keyed by exact class; a class that was never put returns null
     * from getBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be swapped in before init_ so the registration lands in
        // onViewChangedNotifier_, and restored afterwards so objects created later do not register
        // with this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires onViewChanged, so init runs only once the
        // superclass has finished onCreate and every view field is bound.
        setContentView(R.layout.activity_club_register_date_vaccine);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because of
        // the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so every later call rebinds the view fields and
        // runs init again.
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

    public static ClubRegisterDateVaccineActivity_.IntentBuilder_ intent(Context context) {
        return new ClubRegisterDateVaccineActivity_.IntentBuilder_(context);
    }

    public static ClubRegisterDateVaccineActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubRegisterDateVaccineActivity_.IntentBuilder_(fragment);
    }

    public static ClubRegisterDateVaccineActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubRegisterDateVaccineActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast: the caller's class must match the one used in putBean, otherwise a
        // ClassCastException appears at the use site.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null, and a view of another type throws ClassCastException at this
        // cast.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        setEntity = ((EditText) hasViews.internalFindViewById(R.id.setEntity));
        setDate = ((Button) hasViews.internalFindViewById(R.id.setDate));
        memberName = ((TextView) hasViews.internalFindViewById(R.id.memberName));
        titlesetDate = ((TextView) hasViews.internalFindViewById(R.id.titlesetDate));
        title1 = ((TextView) hasViews.internalFindViewById(R.id.title1));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        parentVaccine = ((ViewGroup) hasViews.internalFindViewById(R.id.parentVaccine));
        sendButton = ((Button) hasViews.internalFindViewById(R.id.sendButton));
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids does not crash here.
        if (setDate!= null) {
            setDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubRegisterDateVaccineActivity_.this.setDate();
                }
            });
        }
        if (setEntity!= null) {
            setEntity.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubRegisterDateVaccineActivity_.this.setEntity();
                }
            });
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubRegisterDateVaccineActivity_.this.sendButton();
                }
            });
        }
        // Called last so the superclass logic sees every field bound and every click handler
        // attached.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // The call is posted with an empty id and zero delay, so callers running on a background
        // task can update views.
        UiThreadExecutor. runTask("", new Runnable() {


            @Override
            public void run() {
                // Calling super skips this override, which would otherwise post the same task
                // again without end.
                ClubRegisterDateVaccineActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubRegisterDateVaccineActivity_.super.showDialogResponse(response);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubRegisterDateVaccineActivity_.super.showToastMesagge(response);
            }
        }, 0L);
    }

    @Override
    public void setupUIInfo() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubRegisterDateVaccineActivity_.super.setupUIInfo();
            }
        }, 0L);
    }

    @Override
    public void setVaccineDateDosis(final String dosis, final String date) {
        // Queued under the id "setVaccineDateDosis" with no delay; the caller returns at once
        // while the network work runs off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setVaccineDateDosis", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubRegisterDateVaccineActivity_.super.setVaccineDateDosis(dosis, date);
                } catch (Throwable e) {
                    // Any failure inside the task is passed to the thread's default handler
                    // instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubRegisterDateVaccineActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor was used; both
         * stay null for the context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubRegisterDateVaccineActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubRegisterDateVaccineActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubRegisterDateVaccineActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority: support fragment, then platform fragment, then an Activity context.
            // Any other context falls back to startActivity, which drops requestCode, so no result
            // comes back. The support-fragment path also ignores lastOptions.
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
            // The returned starter wraps the same context that was used to build the intent.
            return new PostActivityStarter(context);
        }

    }

}
