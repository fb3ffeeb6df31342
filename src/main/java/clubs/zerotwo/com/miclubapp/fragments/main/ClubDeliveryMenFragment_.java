/*
 * Extends ClubDeliveryMenFragment with view binding, click wiring and thread dispatch built on the
 * AndroidAnnotations API. onCreate installs this fragment's notifier and registers it,
 * onCreateView keeps or inflates the layout, and onViewCreated fires the notifier so onViewChanged
 * binds the fields, attaches click handlers and finally calls init(). Display methods are reposted
 * to the main thread through UiThreadExecutor. Data methods run on BackgroundExecutor, so they can
 * call those display methods safely. onDestroyView clears every bound reference until the next
 * view is created.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubDeliveryMenFragment_ extends ClubDeliveryMenFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration inside init_ attaches
        // to it; the previous notifier is restored afterwards, so init_ must stay between the two
        // swaps.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, which is why onViewChanged
        // tests each click target for null before wiring it.
        return (T) ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may build its own view; only when it returns null is
        // fragment_club_delivery_men inflated, with attachToRoot false because the fragment
        // manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_delivery_men, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and widget references lets the destroyed hierarchy be freed;
        // onViewChanged binds them again on the next onViewCreated.
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        list = null;
        nameCompany = null;
        setDate = null;
        setHour = null;
        nameDelivery = null;
        documentDelivery = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // service is set before super.onCreate, so it is already available to the parent's
        // onCreate and to every later background task.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the HasViews source, after the view is stored
        // in contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubDeliveryMenFragment_.FragmentBuilder_ builder() {
        return new ClubDeliveryMenFragment_.FragmentBuilder_();
    }

    public<T >T getBean(Class<T> beanClass) {
        // Plain map lookup: an unregistered class yields null, and the cast is unchecked, so a
        // wrong type only fails where the caller uses it.
        return ((T)beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each field is found by id in the current view; a widget of a different type in the
        // layout throws ClassCastException at this cast.
        parentLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        nameCompany = ((EditText) hasViews.internalFindViewById(R.id.nameCompany));
        setDate = ((EditText) hasViews.internalFindViewById(R.id.setDate));
        setHour = ((EditText) hasViews.internalFindViewById(R.id.setHour));
        nameDelivery = ((EditText) hasViews.internalFindViewById(R.id.nameDelivery));
        documentDelivery = ((EditText) hasViews.internalFindViewById(R.id.documentDelivery));
        View view_setDeliveryMen = hasViews.internalFindViewById(R.id.setDeliveryMen);
        View view_showMyDeliveryMen = hasViews.internalFindViewById(R.id.showMyDeliveryMen);
        if (setDate!= null) {
            setDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubDeliveryMenFragment_.this.setDate();
                }

            }
            );
        }
        if (setHour!= null) {
            setHour.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubDeliveryMenFragment_.this.setHour();
                }

            }
            );
        }
        if (view_setDeliveryMen!= null) {
            view_setDeliveryMen.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubDeliveryMenFragment_.this.setDeliveryMen();
                }

            }
            );
        }
        if (view_showMyDeliveryMen!= null) {
            view_showMyDeliveryMen.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubDeliveryMenFragment_.this.showMyDeliveryMen();
                }

            }
            );
        }
        // init() runs last, after all fields and listeners are in place, so the parent's setup
        // code sees a fully bound view.
        init();
    }

    @Override
    public void showProgressDialog(final boolean b) {
        // Posts the parent's method to the main thread with no delay, so background tasks such as
        // getMyDeliveries can call it without touching views off the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDeliveryMenFragment_.super.showProgressDialog(b);
            }

        }
        , 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDeliveryMenFragment_.super.showDialogResponse(message);
            }

        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDeliveryMenFragment_.super.showToastMesagge(message);
            }

        }
        , 0L);
    }

    @Override
    public void getUIMyDeliveries() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDeliveryMenFragment_.super.getUIMyDeliveries();
            }

        }
        , 0L);
    }

    @Override
    public void setListAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDeliveryMenFragment_.super.setListAdapter();
            }

        }
        , 0L);
    }

    @Override
    public void cleanUI() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDeliveryMenFragment_.super.cleanUI();
            }

        }
        , 0L);
    }

    @Override
    public void getMyDeliveries() {
        // Returns at once and runs the parent's getMyDeliveries on a background thread under the
        // id "getMyDeliveries", with zero delay and an empty serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getMyDeliveries", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubDeliveryMenFragment_.super.getMyDeliveries();
                } catch (Throwable e) {
                    // Any Throwable from the task goes to the default uncaught-exception handler
                    // instead of being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setDeliveryMenAction() {
        // Runs the parent's setDeliveryMenAction off the main thread in the same way; the click
        // handler that triggers it does not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setDeliveryMenAction", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubDeliveryMenFragment_.super.setDeliveryMenAction();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds this subclass instead of the bare parent, so any fragment made through builder() gets
     * the binding and threading above.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ClubDeliveryMenFragment_.FragmentBuilder_, ClubDeliveryMenFragment>
    {


        @Override
        public ClubDeliveryMenFragment build() {
            ClubDeliveryMenFragment_ fragment_ = new ClubDeliveryMenFragment_();
            // args is the bundle collected by the builder; it becomes the fragment's arguments
            // before the fragment manager creates it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
