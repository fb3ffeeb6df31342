/*
 * Subclass that runs the `AndroidAnnotations` behavior declared on the caddie selection activity.
 * During `onCreate` it registers itself for view changes and creates the service client before the
 * parent's `onCreate`. Once `setContentView` runs, it binds each view field by id, attaches the
 * click listeners and calls `init`. Methods marked for the UI thread are reposted through
 * `UiThreadExecutor`, and background methods run as `BackgroundExecutor` tasks. `IntentBuilder_`
 * launches the screen from a context, a platform fragment or a support fragment, so a result can
 * go back to whichever started it.
 */
package clubs.zerotwo.com.miclubapp.activities.reservations.services;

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

public final class ClubReservationGuestCaddiesSelectionActivity_
    extends ClubReservationGuestCaddiesSelectionActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier private to this activity; it calls `onViewChanged` whenever any `setContentView`
     * variant runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for `getBean`/`putBean`, keyed by class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in `init_` lands on it, then puts
        // the previous one back once the parent's `onCreate` returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent's `onCreate` fires `onViewChanged`, so views are
        // bound and `init` runs at the end of creation.
        setContentView(R.layout.activity_club_reservation_caddies_selection);
    }

    @Override
    public <T
        extends View > T internalFindViewById(int id) {
        // Lookup that `onViewChanged` uses to fill every view field.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service client must exist before `init` can start `getCategories`, which calls it.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every `setContentView` variant notifies, so setting content again rebinds the views and
        // runs `init` again.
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

    public static ClubReservationGuestCaddiesSelectionActivity_.IntentBuilder_ intent(Context context) {
        return new ClubReservationGuestCaddiesSelectionActivity_.IntentBuilder_(context);
    }

    public static ClubReservationGuestCaddiesSelectionActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubReservationGuestCaddiesSelectionActivity_.IntentBuilder_(fragment);
    }

    public static ClubReservationGuestCaddiesSelectionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubReservationGuestCaddiesSelectionActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast of whatever was stored for that class; an unknown class gives null.
        return ((T) beans_ .get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is found by the id of the same name; a view missing from the layout leaves
        // its field null.
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        recyclerCaddiesList = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerCaddiesList));
        textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
        deleteFilterCategory = ((ViewGroup) hasViews.internalFindViewById(R.id.deleteFilterCategory));
        selectCategory = ((Button) hasViews.internalFindViewById(R.id.selectCategory));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        parentLayoutres = ((ViewGroup) hasViews.internalFindViewById(R.id.parentLayoutres));
        timerTextView = ((TextView) hasViews.internalFindViewById(R.id.timerTextView));
        filterText = ((EditText) hasViews.internalFindViewById(R.id.filterText));
        // The filter button has no field, so it is only looked up here to attach its listener.
        View view_filterButton = hasViews.internalFindViewById(R.id.filterButton);
        // Listeners are attached only to views found in the layout.
        if (selectCategory!= null) {
            selectCategory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubReservationGuestCaddiesSelectionActivity_.this.selectCategory();
                }

            }
            );
        }
        if (deleteFilterCategory!= null) {
            deleteFilterCategory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubReservationGuestCaddiesSelectionActivity_.this.deleteFilterCategory();
                }

            }
            );
        }
        if (view_filterButton!= null) {
            view_filterButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubReservationGuestCaddiesSelectionActivity_.this.filterButton();
                }

            }
            );
        }
        // Runs last, after all fields and listeners are in place, because `init` reads several of
        // these views.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Hands the call to the main thread, which is what lets `getCategories` and `getCaddies`
        // toggle progress from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestCaddiesSelectionActivity_.super.showProgressDialog(show);
            }

        }
        , 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        // Dialogs raised from the background fetch errors are shown on the main thread through
        // this override.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestCaddiesSelectionActivity_.super.showDialogResponse(response);
            }

        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestCaddiesSelectionActivity_.super.showToastMesagge(response);
            }

        }
        , 0L);
    }

    @Override
    public void setReservationTurn(final String turn) {
        // Turn text updates from background turn calls are moved to the main thread the same way.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestCaddiesSelectionActivity_.super.setReservationTurn(turn);
            }

        }
        , 0L);
    }

    @Override
    public void releaseReservationTurn() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestCaddiesSelectionActivity_.super.releaseReservationTurn();
            }

        }
        , 0L);
    }

    @Override
    public void setupAdapter() {
        // `getCaddies` ends by calling `setupAdapter`; this override moves the adapter creation
        // onto the main thread, where the `RecyclerView` is updated.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubReservationGuestCaddiesSelectionActivity_.super.setupAdapter();
            }

        }
        , 0L);
    }

    @Override
    public void makeTurn(final String turn) {
        // Runs the parent's turn request as a background task with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setTurn", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubReservationGuestCaddiesSelectionActivity_.super.makeTurn(turn);
                } catch (Throwable e) {
                    // A `Throwable` from the parent method goes to the default uncaught-exception
                    // handler, as if thrown directly on that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void linkedReservations(final String turn, final Integer idReservationTurn) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("linkedReservations", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubReservationGuestCaddiesSelectionActivity_.super.linkedReservations(turn, idReservationTurn);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void releaseTurn() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("releaseTurn", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubReservationGuestCaddiesSelectionActivity_.super.releaseTurn();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getReservations(final String idReservation, final String type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getReservationsById", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubReservationGuestCaddiesSelectionActivity_.super.getReservations(idReservation, type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getCategories() {
        // The parent's `getCategories` ends by calling `getCaddies`, which dispatches to the
        // override below and becomes a second background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getCategories", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubReservationGuestCaddiesSelectionActivity_.super.getCategories();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getCaddies() {
        // Each filter change queues a new fetch task; its result reaches the list through
        // `setupAdapter` on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getCaddies", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubReservationGuestCaddiesSelectionActivity_.super.getCaddies();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the launch intent for this screen and starts it so that results come back to the
     * right caller.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubReservationGuestCaddiesSelectionActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubReservationGuestCaddiesSelectionActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the context, while the fragment is kept so it
            // receives the result.
            super(fragment.getActivity(), ClubReservationGuestCaddiesSelectionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubReservationGuestCaddiesSelectionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment first, then platform fragment, then an activity
            // context. Any other context uses a plain `startActivity`, so no result comes back.
            if (fragmentSupport_!= null) {
                // This path does not pass the stored launch options, unlike the other branches.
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
            // Lets the caller chain further steps after the launch.
            return new PostActivityStarter(context);
        }

    }

}
