/*
 * Wires ClubBillingDetailActivity to its layout and threads. onCreate registers this instance as
 * the view-change listener and gets the service client. setContentView then notifies it, so
 * onViewChanged looks up the views, attaches the file-button click and calls init. getDetail is
 * overridden to run the base request on a background task with id "getDetail". showProgressDialog,
 * showDialogResponse and showDetail post their base versions to the UI thread, so the base code
 * can call them from that task. A map keeps beans by class for BeanHolder.
 */
package clubs.zerotwo.com.miclubapp.activities.billing;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ClubBillingDetailActivity that binds its views, asks the bill's detail in the
 * background (the id its base cancels) and shows it on the UI thread.
 */
public final class ClubBillingDetailActivity_
    extends ClubBillingDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This activity's own notifier; each setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's during init_ and
        // super.onCreate, so the listener registered there lands here. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below fires onViewChanged, so init
        // runs inside onCreate, after super.onCreate.
        setContentView(R.layout.activity_club_billing_detail);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before init, whose getDetail call uses the service.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds every view and runs init again, which starts a new detail
        // request.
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
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast, consistent because putBean stores each bean under its own class.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        detail = ((TextView) hasViews.internalFindViewById(R.id.detail));
        showFile = ((Button) hasViews.internalFindViewById(R.id.showFile));
        // If the layout has no such button, no click listener is attached.
        if (showFile!= null) {
            showFile.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubBillingDetailActivity_.this.showFile();
                }
            }
            );
        }
        // Comes after all lookups, because init writes to title and showFile.
        init();
    }

    @Override
    public void showProgressDialog(final boolean hasToShow) {
        // Posted with no delay, so the base call runs on the UI thread even when getDetail calls
        // it from the background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubBillingDetailActivity_.super.showProgressDialog(hasToShow);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String responseData) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubBillingDetailActivity_.super.showDialogResponse(responseData);
            }
        }, 0L);
    }

    @Override
    public void showDetail(final ClubBilling found) {
        // The base showDetail touches views, so it is posted to the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubBillingDetailActivity_.super.showDetail(found);
            }
        }, 0L);
    }

    @Override
    public void getDetail() {
        // The id lets the base onDestroy cancel this request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getDetail", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubBillingDetailActivity_.super.getDetail();
                } catch (Throwable e) {
                    // Any throwable from the base request goes to the thread's default handler
                    // instead of being dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
