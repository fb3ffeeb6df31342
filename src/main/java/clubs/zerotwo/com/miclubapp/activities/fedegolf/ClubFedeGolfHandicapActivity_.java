/*
 * Sets up the handicap screen. Before the base onCreate it registers for view changes and gets the
 * service client. After it, it sets the layout, which makes onViewChanged bind every view by id,
 * attach the click handlers and call init. The four get methods run the base code as
 * BackgroundExecutor tasks named after them. Progress, dialogs, toasts and the four show methods
 * go through UiThreadExecutor, so base code that calls them from a background task reaches the
 * views on the UI thread. IntentBuilder_ starts this screen from a context or from either kind of
 * fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.fedegolf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Subclass of ClubFedeGolfHandicapActivity that binds its views by their field names, wires the
 * taps of the club, field and brand selectors and the two buttons, runs the four lookups in the
 * background (with the ids its base cancels) and the list and result updates on the UI thread.
 */
public final class ClubFedeGolfHandicapActivity_
    extends ClubFedeGolfHandicapActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. Each setContentView fires it, so onViewChanged runs every
     * time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the objects stored through putBean, keyed by their class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    /**
     * The order matters. Registration and the service must exist before the base onCreate, and the
     * views can only be bound after the layout is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that registerOnViewChangedListener in init_ attaches
        // this activity to its own notifier. The previous notifier is restored once the base
        // onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // service is set before the base onCreate and before any view binding, so init can already
        // use it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which ends in init, so init runs only after the layout is
        // inflated and every view field is bound.
        setContentView(R.layout.activity_club_fedegolf_handicap);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Lets the notifier's listener look up views on this activity.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ClubFedeGolfHandicapActivity_ .IntentBuilder_ intent(Context context) {
        return new ClubFedeGolfHandicapActivity_ .IntentBuilder_(context);
    }

    public static ClubFedeGolfHandicapActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ClubFedeGolfHandicapActivity_ .IntentBuilder_(fragment);
    }

    public static ClubFedeGolfHandicapActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ClubFedeGolfHandicapActivity_ .IntentBuilder_(fragmentSupport);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast. A class that was never stored gives null.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by the id of the same name. A view missing from the layout
        // leaves its field null, and the null checks below then skip its click listener.
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        logoClub = ((ImageView) hasViews.internalFindViewById(R.id.logoClub));
        field = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.field));
        brand = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.brand));
        club = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.club));
        calculateHandicap = ((Button) hasViews.internalFindViewById(R.id.calculateHandicap));
        progressBarCode = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBarCode));
        barCodeImage = ((ImageView) hasViews.internalFindViewById(R.id.barCodeImage));
        userData = ((TextView) hasViews.internalFindViewById(R.id.userData));
        detailHandicap = ((Button) hasViews.internalFindViewById(R.id.detailHandicap));
        handicap = ((TextView) hasViews.internalFindViewById(R.id.handicap));
        // Taps on the club, field and brand inputs call the base methods of the same names. The
        // two buttons call calculateHandicap and detailHandicap.
        if (club!= null) {
            club.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubFedeGolfHandicapActivity_.this.club();
                }
            });
        }
        if (field!= null) {
            field.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubFedeGolfHandicapActivity_.this.field();
                }
            });
        }
        if (brand!= null) {
            brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubFedeGolfHandicapActivity_.this.brand();
                }
            });
        }
        if (calculateHandicap!= null) {
            calculateHandicap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubFedeGolfHandicapActivity_.this.calculateHandicap();
                }
            });
        }
        if (detailHandicap!= null) {
            detailHandicap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubFedeGolfHandicapActivity_.this.detailHandicap();
                }
            });
        }
        // init comes last so that it finds every view bound and every listener set.
        init();
    }

    @Override
    public void showProgressDialog(final boolean hasToShow) {
        // Moves the base call onto the UI thread with no delay, so background code may call it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubFedeGolfHandicapActivity_ .super.showProgressDialog(hasToShow);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String responseData) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubFedeGolfHandicapActivity_ .super.showDialogResponse(responseData);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String data) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubFedeGolfHandicapActivity_ .super.showToastMesagge(data);
            }
        }, 0L);
    }

    /**
     * Like the dialog methods, the four show methods only move the base call to the UI thread.
     * Whatever base state they display is read when the posted task runs, not when the method is
     * called.
     */
    @Override
    public void showClubes() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubFedeGolfHandicapActivity_ .super.showClubes();
            }
        }, 0L);
    }

    @Override
    public void showFields() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubFedeGolfHandicapActivity_ .super.showFields();
            }
        }, 0L);
    }

    @Override
    public void showBrands() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubFedeGolfHandicapActivity_ .super.showBrands();
            }
        }, 0L);
    }

    @Override
    public void showHandicap() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubFedeGolfHandicapActivity_ .super.showHandicap();
            }
        }, 0L);
    }

    @Override
    public void getClubes() {
        // "getClubes" is the task id under which cancelAll can find this task. The base work
        // itself runs off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getClubes", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubFedeGolfHandicapActivity_ .super.getClubes();
                } catch (Throwable e) {
                    // Any throwable from the base call goes to the thread's default uncaught
                    // handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getFields() {
        // Same pattern as getClubes, under the task id "getFields".
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFields", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubFedeGolfHandicapActivity_ .super.getFields();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getHandicap() {
        // Same pattern, under the task id "getHandicap".
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getHandicap", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubFedeGolfHandicapActivity_ .super.getHandicap();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getBrands() {
        // Same pattern, under the task id "getBrands".
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getBrands", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubFedeGolfHandicapActivity_ .super.getBrands();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the intent for this screen. The constructor that is used decides who starts the
     * screen and receives its result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubFedeGolfHandicapActivity_ .IntentBuilder_>
    {

        /**
         * At most one of the two fragments is set, by the matching constructor. Both null means
         * the builder was made from a context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubFedeGolfHandicapActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, and the fragment is kept so that the
            // result comes back to it.
            super(fragment.getActivity(), ClubFedeGolfHandicapActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubFedeGolfHandicapActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks the support fragment first, then the platform fragment, then an Activity
            // context. Only these three can receive a result.
            if (fragmentSupport_ == null) {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the screen is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            } else {
                // This call takes no options bundle, so lastOptions is not passed on this path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }
            return new PostActivityStarter(context);
        }

    }

}
