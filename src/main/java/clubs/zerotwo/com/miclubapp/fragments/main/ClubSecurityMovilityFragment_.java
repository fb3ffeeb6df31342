/*
 * Generated subclass that wires ClubSecurityMovilityFragment into AndroidAnnotations. onCreate
 * registers the fragment as a view-change listener and obtains the service client. onCreateView
 * supplies the root view, and onViewCreated then fires onViewChanged, which binds the view fields
 * and click handlers and finally calls init(). The UI-updating overrides re-post the parent method
 * to the main thread through UiThreadExecutor. getCarsAndConfig and setActiveCar run the parent
 * method on BackgroundExecutor instead. onDestroyView drops every view reference so they can be
 * rebound for the next view.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubSecurityMovilityFragment_ extends ClubSecurityMovilityFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while onCreate runs, and notifies them once the fragment's
     * view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();
    /**
     * Root view of the fragment; it is null before onCreateView and after onDestroyView, and
     * internalFindViewById returns null for every id while it is null.
     */
    private View contentView_;

    public ClubSecurityMovilityFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swapping this fragment's notifier in for the length of init_ and super.onCreate makes
        // any listener registered during them attach here; restoring the previous notifier
        // afterwards stops later registrations from landing on this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return this.contentView_ == null?null:this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence, and the annotated layout is inflated
        // only when the parent returns null; attachToRoot is false because the fragment manager
        // adds the view to the container itself.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if(this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_club_security_movility, container, false);
        }

        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view keeps no destroyed views alive; onViewChanged
        // assigns them again when a new view is created.
        this.contentView_ = null;
        this.parentLayout = null;
        this.mServiceProgressView = null;
        this.showHistory = null;
        this.createCar = null;
        this.newsList = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The client is obtained with the hosting activity as context and this fragment as the
        // root component.
        this.service = ClubServiceClient_.getInstance_(this.getActivity(), this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged for every registered listener, including this fragment, so fields are
        // bound and init() runs each time a view is created.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Lookups return null when the layout lacks an id; only the two buttons are null-checked
        // before listeners are attached.
        this.parentLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout);
        this.mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        this.showHistory = (Button) hasViews.internalFindViewById(R.id.showHistory);
        this.createCar = (Button) hasViews.internalFindViewById(R.id.createCar);
        this.newsList = (RecyclerView) hasViews.internalFindViewById(R.id.newsList);
        if(this.showHistory != null) {
            this.showHistory.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ClubSecurityMovilityFragment_.this.showHistory();
                }
            });
        }

        if(this.createCar != null) {
            this.createCar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ClubSecurityMovilityFragment_.this.createCar();
                }
            });
        }

        // init() is called last so the subclass logic sees all view fields already bound.
        this.init();
    }

    public void showProgressDialog(final boolean state) {
        // Posts the parent implementation to the main thread, so background tasks such as
        // getCarsAndConfig can call it to touch views.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubSecurityMovilityFragment_.super.showProgressDialog(state);
            }
        }, 0L);
    }

    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubSecurityMovilityFragment_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubSecurityMovilityFragment_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    public void getCarsUI() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubSecurityMovilityFragment_.super.getCarsUI();
            }
        }, 0L);
    }

    public void setConfig() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubSecurityMovilityFragment_.super.setConfig();
            }
        }, 0L);
    }

    public void setCars() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubSecurityMovilityFragment_.super.setCars();
            }
        }, 0L);
    }

    public void getCarsAndConfig() {
        // Runs the parent method off the main thread under the task id "getCarsAndConfig" with no
        // delay; any Throwable goes to the default uncaught exception handler instead of being
        // swallowed by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getCarsAndConfig", 0L, "") {
            public void execute() {
                try {
                    ClubSecurityMovilityFragment_.super.getCarsAndConfig();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * The car is captured as final so the background task can pass it to the parent method.
     */
    public void setActiveCar(final ClubSecurityCar car) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setActiveCar", 0L, "") {
            public void execute() {
                try {
                    ClubSecurityMovilityFragment_.super.setActiveCar(car);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClubSecurityMovilityFragment> {
        public FragmentBuilder_() {
        }

        /**
         * Builds the generated subclass, not the annotated parent, so the injection above takes
         * place; the builder's arguments bundle is attached before the fragment is returned.
         */
        public ClubSecurityMovilityFragment build() {
            ClubSecurityMovilityFragment_ fragment_ = new ClubSecurityMovilityFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
