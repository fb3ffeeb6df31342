/*
 * Generated counterpart of ClubStartPayActivity. onCreate injects the service client, and then
 * setting the layout fires onViewChanged, which looks up the parent, progress, logo and text
 * views, wires the pay and cancel buttons, and calls init. Each remove, validatePay and
 * setPayProcess call returns at once and runs the base method on BackgroundExecutor. Progress,
 * dialog and toast calls run the base method later on the UI thread, so they may be called from
 * that background work.
 */
package clubs.zerotwo.com.miclubapp.activities.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayType;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass: binds the views and the two buttons, injects the service client,
 * moves the progress, dialog and toast calls to the UI thread and the requests to a background
 * thread.
 */
public final class ClubStartPayActivity_ extends ClubStartPayActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier; every setContentView overload fires it to rebind views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class through putBean and read back by getBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is active only around init_ and the base onCreate, so the
        // listener registered there attaches to it; the earlier one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the base onCreate triggers onViewChanged, so init runs with all
        // views bound and the service already injected.
        setContentView(R.layout.club_pay_start_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injected before the base onCreate, so code reached from it already has a client.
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

    @Override
    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored bean; a class with no stored bean yields null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names and layout ids differ, so renaming either side means changing this lookup; a
        // missing id leaves the field null.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.club_pay_start_parent_layout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.club_my_service_client_progress_view);
        logoClub = ((ImageView) hasViews.internalFindViewById(R.id.pay_start_club_logo));
        textView = ((TextViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.pay_start_club_text_layout));
        {
            // Buttons are found by id only to attach listeners; neither is kept in a field, and a
            // missing button is skipped.
            View view = hasViews.internalFindViewById(R.id.pay_start_button);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ClubStartPayActivity_.this.payButton();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.pay_cancel_button);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ClubStartPayActivity_.this.cancelButton();
                    }

                });
            }
        }
        // init is called only after both listeners are attached and all four fields are set.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts the base call to the UI thread with no delay; the wrapper returns before the
        // progress view changes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubStartPayActivity_.super.showProgressDialog(show);
            }

        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        // Dialog text is captured as a final parameter so the UI-thread task can read it after
        // this method returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubStartPayActivity_.super.showDialogResponse(message);
            }

        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubStartPayActivity_.super.showToastMesagge(message);
            }

        }, 0L);
    }

    @Override
    public void removeDelivery(final String idDelivery, final int idModule, final String idRestaurant) {
        // The base removal runs on a background thread; the three arguments are final so the task
        // can use them, and any Throwable is handed to that thread's default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubStartPayActivity_.super.removeDelivery(idDelivery, idModule, idRestaurant);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void removeReservation(final String idService) {
        // Same background hand-off, for removing a reservation by service id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubStartPayActivity_.super.removeReservation(idService);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void removeTicketBuy(final String idTicketBuy) {
        // Ticket purchase removal, run off the UI thread like the other remove calls.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubStartPayActivity_.super.removeTicketBuy(idTicketBuy);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void removeResHotel(final String idReservation) {
        // Hotel reservation removal, run in the background like the calls above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubStartPayActivity_.super.removeResHotel(idReservation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void removeEvent(final int idModule, final String idEventRegister) {
        // Event registration removal; the module id and registration id are both passed through
        // unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubStartPayActivity_.super.removeEvent(idModule, idEventRegister);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void validatePayDelivery(final String idDelivery, final int idModule, final String idRestaurant) {
        // Delivery payment check runs in the background with the same three values as
        // removeDelivery.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubStartPayActivity_.super.validatePayDelivery(idDelivery, idModule, idRestaurant);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void validatePayReservation(final String idReservation) {
        // Reservation payment check, on a background thread, with errors sent to the default
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubStartPayActivity_.super.validatePayReservation(idReservation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void validatePayEvent(final int idModule, final String idEventRegister) {
        // Event payment check; takes the same argument pair as removeEvent.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubStartPayActivity_.super.validatePayEvent(idModule, idEventRegister);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void validatePayHotel(final String idReservation) {
        // Hotel payment check by reservation id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubStartPayActivity_.super.validatePayHotel(idReservation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void validatePayTicketService(final String idTicketBuy) {
        // Ticket payment check by purchase id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubStartPayActivity_.super.validatePayTicketService(idTicketBuy);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setPayProcess(final PayType payType) {
        // Starts the payment for the chosen type in the background; the call returns before any
        // request is made.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ClubStartPayActivity_.super.setPayProcess(payType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
