/*
 * Subclass that wires the screen at runtime. onCreate registers it as a view-change listener and
 * creates the service client. setContentView then notifies that listener, whose onViewChanged
 * binds each view field, attaches the send button click and calls init. Methods marked for the UI
 * thread are overridden to run the parent body through UiThreadExecutor. Background methods run
 * the parent body on BackgroundExecutor and forward any throwable to the default
 * uncaught-exception handler. IntentBuilder_ starts the screen from a context, a platform fragment
 * or an AndroidX fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.reservations.services;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;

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

public final class ClubReservationGuestServicesSelectionActivity_
    extends ClubReservationGuestServicesSelectionActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while onCreate runs and notifies them on each content
     * change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored through putBean and returned by getBean, keyed by class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registrations made by init_ and super.onCreate
        // land on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content after super.onCreate triggers onViewChanged and therefore init, so
        // inherited state exists before the views are bound and used.
        setContentView(R.layout.activity_club_reservation_services_selection);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's expected type must match the view declared in the layout.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited service field with the shared client instance before any view is
        // bound.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the bindings and init repeat whenever the
        // content is replaced.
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
     * Entry points for launching this screen; each returns a builder bound to the given launcher.
     */
    public static ClubReservationGuestServicesSelectionActivity_.IntentBuilder_ intent(Context context) {
        return new ClubReservationGuestServicesSelectionActivity_.IntentBuilder_(context);
    }

    public static ClubReservationGuestServicesSelectionActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ClubReservationGuestServicesSelectionActivity_.IntentBuilder_(supportFragment);
    }

    public static ClubReservationGuestServicesSelectionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ClubReservationGuestServicesSelectionActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        // Returns null for a class that was never stored with putBean.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks the id; the fields are assigned whatever
        // is found.
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        guestName = ((TextView) hasViews.internalFindViewById(R.id.guestName));
        selectCaddie = ((Button) hasViews.internalFindViewById(R.id.selectCaddie));
        selectCaddieText = ((TextView) hasViews.internalFindViewById(R.id.selectCaddieText));
        selectCaddieParent = ((ViewGroup) hasViews.internalFindViewById(R.id.selectCaddieParent));
        parentFieldsLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.parentFieldsLayout));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        parentLayoutres = ((ViewGroup) hasViews.internalFindViewById(R.id.parentLayoutres));
        timerTextView = ((TextView) hasViews.internalFindViewById(R.id.timerTextView));
        textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
        // The send button is optional; without it no click handler is attached.
        View view_sendButton = hasViews.internalFindViewById(R.id.sendButton);
        if (view_sendButton!= null) {
            view_sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubReservationGuestServicesSelectionActivity_.this.sendButton();
                }

            }
            );
        }
        // init runs last, after every field is bound, because it reads those views immediately.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts the parent implementation to the main thread with an empty id and no delay, so
        // callers on other threads can use it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestServicesSelectionActivity_.super.showProgressDialog(show);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestServicesSelectionActivity_.super.showDialogResponse(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestServicesSelectionActivity_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    /**
     * Same UI-thread forwarding, applied to the inherited turn-display methods.
     */
    @Override
    public void setReservationTurn(final String turnName) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestServicesSelectionActivity_.super.setReservationTurn(turnName);
            }

        }
        , 0);
    }

    @Override
    public void releaseReservationTurn() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestServicesSelectionActivity_.super.releaseReservationTurn();
            }

        }
        , 0);
    }

    /**
     * selectCaddieui, repaintFields and paintCaddieInfo all go through the main thread, so the
     * calls in init may run after init itself returns.
     */
    @Override
    public void selectCaddieui() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestServicesSelectionActivity_.super.selectCaddieui();
            }

        }
        , 0);
    }

    @Override
    public void repaintFields() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestServicesSelectionActivity_.super.repaintFields();
            }

        }
        , 0);
    }

    @Override
    public void paintCaddieInfo(final ServiceCaddie caddieSelected) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestServicesSelectionActivity_.super.paintCaddieInfo(caddieSelected);
            }

        }
        , 0);
    }

    @Override
    public void makeTurn(final String turnName) {
        // Runs the parent makeTurn on a background thread under the task id "setTurn".
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setTurn", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubReservationGuestServicesSelectionActivity_.super.makeTurn(turnName);
                } catch (Throwable e) {
                    // Failures are not swallowed; they reach the thread's default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void linkedReservations(final String turnName, final Integer idReservationTurn) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("linkedReservations", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubReservationGuestServicesSelectionActivity_.super.linkedReservations(turnName, idReservationTurn);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void releaseTurn() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("releaseTurn", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubReservationGuestServicesSelectionActivity_.super.releaseTurn();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getReservations(final String reservationId, final String fromPage) {
        // The task id here is "getReservationsById", not the method name.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getReservationsById", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubReservationGuestServicesSelectionActivity_.super.getReservations(reservationId, fromPage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the launch intent and starts it from whichever launcher it was created with.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubReservationGuestServicesSelectionActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubReservationGuestServicesSelectionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubReservationGuestServicesSelectionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubReservationGuestServicesSelectionActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch priority is AndroidX fragment, then platform fragment, then an Activity context;
         * any other context starts the screen without a result, so the request code is dropped.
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
                        // Starting from a non-activity context delivers no result back to the
                        // caller.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
