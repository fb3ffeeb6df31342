/*
 * Binds this screen's views and click handler and moves the annotated methods onto the right
 * threads. onCreate registers this object as the view-change listener and creates the service
 * client before the superclass setup. Setting the layout then triggers onViewChanged, which
 * assigns the view fields, hooks up the send button and finally calls init. UI-thread methods are
 * re-posted through UiThreadExecutor and background ones through BackgroundExecutor, each calling
 * the superclass body. IntentBuilder_ starts this screen from a context or from either fragment
 * type.
 */
package clubs.zerotwo.com.miclubapp.activities.reservations.services;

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

/**
 * Intents must target this class, because the view binding, click wiring and the call to init
 * exist only here.
 */
public final class ClubReservationGuestServicesActivity_
    extends ClubReservationGuestServicesActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_ and notifies it each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity store behind getBean and putBean; looking up a class that was never put returns
     * null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only while init_ and the superclass onCreate run, and the
        // previous one is put back afterwards, so registrations made in that window land on this
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the setup above fires onViewChanged, which binds the views and
        // then runs init.
        setContentView(R.layout.activity_club_reservation_services);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service client must exist before init, because init starts getCharacteristics, which
        // uses it.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the listener, so the views are re-bound for
        // whichever layout is set.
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
     * Entry points that return an IntentBuilder_ for a context, a platform fragment or a support
     * fragment.
     */
    public static ClubReservationGuestServicesActivity_.IntentBuilder_ intent(Context context) {
        return new ClubReservationGuestServicesActivity_.IntentBuilder_(context);
    }

    public static ClubReservationGuestServicesActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubReservationGuestServicesActivity_.IntentBuilder_(fragment);
    }

    public static ClubReservationGuestServicesActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubReservationGuestServicesActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // The unchecked cast holds only because putBean stores each bean under its own class key.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; only the send button is null-checked before it is
        // wired.
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        parentLayoutres = ((ViewGroup) hasViews.internalFindViewById(R.id.parentLayoutres));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        timerTextView = ((TextView) hasViews.internalFindViewById(R.id.timerTextView));
        recyclerGuestList = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerGuestList));
        textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
        textView2 = ((TextView) hasViews.internalFindViewById(R.id.textView2));
        View view_sendButton = hasViews.internalFindViewById(R.id.sendButton);
        if (view_sendButton!= null) {
            view_sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubReservationGuestServicesActivity_.this.sendButton();
                }
            });
        }
        // init runs last, so the views it touches are already assigned.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // UI-thread wrapper: the call goes to UiThreadExecutor with no delay and the superclass
        // body runs on the main thread, so getCharacteristics and setEditServicesGuest can call it
        // from a worker. The wrappers below follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubReservationGuestServicesActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubReservationGuestServicesActivity_.super.showDialogResponse(response);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubReservationGuestServicesActivity_.super.showToastMesagge(response);
            }
        }, 0L);
    }

    @Override
    public void setReservationTurn(final String currentState) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubReservationGuestServicesActivity_.super.setReservationTurn(currentState);
            }
        }, 0L);
    }

    @Override
    public void releaseReservationTurn() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubReservationGuestServicesActivity_.super.releaseReservationTurn();
            }
        }, 0L);
    }

    /**
     * setupAdapter calls setAdapter through this override, so the row filling is handed to the
     * executor rather than run inline.
     */
    @Override
    public void setAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubReservationGuestServicesActivity_.super.setAdapter();
            }
        }, 0L);
    }

    @Override
    public void setupAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubReservationGuestServicesActivity_.super.setupAdapter();
            }
        }, 0L);
    }

    @Override
    public void makeTurn(final String currentState) {
        // Background wrapper: the superclass body runs as a BackgroundExecutor task with the given
        // id, no delay and an empty serial. Any Throwable goes to the default uncaught-exception
        // handler. The background wrappers below follow the same pattern.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setTurn", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubReservationGuestServicesActivity_.super.makeTurn(currentState);
                } catch (Throwable e) {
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
                    ClubReservationGuestServicesActivity_.super.linkedReservations(currentState, reservationIdTurn);
                } catch (Throwable e) {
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
                    ClubReservationGuestServicesActivity_.super.releaseTurn();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getReservations(final String idReservation, final String partnerName) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getReservationsById", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubReservationGuestServicesActivity_.super.getReservations(idReservation, partnerName);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getCharacteristics() {
        // Called from init on the main thread; the fetch runs on a worker and then schedules UI
        // work through the wrappers above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getCharacteristics", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubReservationGuestServicesActivity_.super.getCharacteristics();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setEditServicesGuest() {
        // Started from sendButton, so the superclass body's setResult and finish calls run on the
        // worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setEditServicesGuest", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubReservationGuestServicesActivity_.super.setEditServicesGuest();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the launch intent for this screen; startForResult tries the support fragment first,
     * then the platform fragment, then an Activity context, and otherwise does a plain start.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubReservationGuestServicesActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubReservationGuestServicesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubReservationGuestServicesActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubReservationGuestServicesActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support-fragment path launches without lastOptions.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so it falls back to
                        // startActivity and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
