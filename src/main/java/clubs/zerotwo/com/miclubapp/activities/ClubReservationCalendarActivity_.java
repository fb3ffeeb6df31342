/*
 * Adds view binding, service wiring, thread routing and an intent builder on top of
 * ClubReservationCalendarActivity. onCreate installs this instance's view notifier, registers the
 * activity as listener and fetches the service client, runs the parent onCreate, restores the
 * previous notifier, then sets the layout. Any setContentView call notifies the listener, whose
 * onViewChanged binds four views and then calls init(), so init always sees its views set.
 * UI-updating methods are passed to UiThreadExecutor, while request methods run as
 * BackgroundExecutor tasks whose failures go to the default uncaught-exception handler.
 */
package clubs.zerotwo.com.miclubapp.activities;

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

import com.applandeo.materialcalendarview.CalendarView;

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

public final class ClubReservationCalendarActivity_
    extends ClubReservationCalendarActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier that fires onViewChanged after each setContentView; kept per instance so it can be
     * swapped in while the parent onCreate runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean map keyed by class; getBean returns null for a class never stored, and
     * putBean replaces an earlier bean of the same class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ registers the listener, so the registration
        // lands on this activity's notifier rather than a shared one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // service is already assigned by init_ when the parent onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the previous notifier is restored; the override below then
        // calls onViewChanged on this activity.
        setContentView(R.layout.activity_club_reservation_calendar);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged through the HasViews interface.
        return super.findViewById(id);
    }

    @SuppressWarnings("unused")
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns the inherited service field from the ClubServiceClient_ factory, with this
        // activity as context and null as the second argument.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent call, so views are re-bound and init() runs
        // again whenever content is replaced.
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
     * Entry points for launching this activity; each one records its starting context or fragment
     * so startForResult can pick the matching launcher.
     */
    public static ClubReservationCalendarActivity_.IntentBuilder_ intent(Context context) {
        return new ClubReservationCalendarActivity_.IntentBuilder_(context);
    }

    public static ClubReservationCalendarActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubReservationCalendarActivity_.IntentBuilder_(fragment);
    }

    public static ClubReservationCalendarActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubReservationCalendarActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts the found views to their field types; a layout whose ids hold other view types
        // would throw ClassCastException here.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        calendarView = ((CalendarView) hasViews.internalFindViewById(R.id.calendarView));
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        // init() runs only after all four view fields are assigned.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Passes the parent call to UiThreadExecutor with an empty id and zero delay, so callers
        // on background tasks can touch views; the seven UI methods below use the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationCalendarActivity_.super.showProgressDialog(show);
            }

        }, 0);
    }

    @Override
    protected void showDialogResponse(final String strResponse) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationCalendarActivity_.super.showDialogResponse(strResponse);
            }

        }, 0);
    }

    @Override
    protected void showToastMesagge(final String strResponse) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationCalendarActivity_.super.showToastMesagge(strResponse);
            }

        }, 0);
    }

    @Override
    public void setReservationTurn(final String nextState) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationCalendarActivity_.super.setReservationTurn(nextState);
            }

        }, 0);
    }

    @Override
    public void releaseReservationTurn() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationCalendarActivity_.super.releaseReservationTurn();
            }

        }, 0);
    }

    @Override
    public void setListAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationCalendarActivity_.super.setListAdapter();
            }

        }, 0);
    }

    @Override
    public void setDateCalendarData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationCalendarActivity_.super.setDateCalendarData();
            }

        }, 0);
    }

    @Override
    public void makeTurn(final String currentState) {
        // Runs the parent makeTurn as a background task tagged "setTurn"; task ids differ from
        // method names in places ("setTurn", "getReservationsById"), and cancelling by id must use
        // these tags.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setTurn", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubReservationCalendarActivity_.super.makeTurn(currentState);
                } catch (final Throwable e) {
                    // A failure in the background call goes to the process-wide default handler
                    // instead of being swallowed; the same catch appears in each background task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void linkedReservations(final String currentState, final Integer reservationIdTurn) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("linkedReservations", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubReservationCalendarActivity_.super.linkedReservations(currentState, reservationIdTurn);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void releaseTurn() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("releaseTurn", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubReservationCalendarActivity_.super.releaseTurn();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getReservations(final String idReservation, final String partnerName) {
        // Runs under the id "getReservationsById", not "getReservations".
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getReservationsById", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubReservationCalendarActivity_.super.getReservations(idReservation, partnerName);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getElementsDate() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getElementsDate", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubReservationCalendarActivity_.super.getElementsDate();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getDates() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getDates", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubReservationCalendarActivity_.super.getDates();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds and starts an intent for this activity, remembering which kind of fragment started it
     * so results come back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubReservationCalendarActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on the constructor used.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubReservationCalendarActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubReservationCalendarActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubReservationCalendarActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment first (without lastOptions), then platform fragment,
            // then an Activity context; a context that is not an Activity cannot receive results,
            // so it falls back to a plain startActivity and requestCode is dropped.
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
            // The returned starter wraps the builder's context whichever launcher was used.
            return new PostActivityStarter(context);
        }

    }

}
