/*
 * Builds the PQR screen on top of ClubCreatePQRActivity in a fixed order. onCreate makes this
 * activity's notifier current, registers the activity with it and fetches the service client, runs
 * the base onCreate, then restores the previous notifier and sets the layout. Setting the layout
 * fires onViewChanged, which looks up the fields, attaches the three click handlers and only then
 * calls init(). getOptions and sendPQR are moved onto BackgroundExecutor, while the four display
 * methods are posted to the main thread, so the base code can call the display methods from its
 * background work.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ClubCreatePQRActivity that binds its views and clicks, loads the choices and sends the
 * request in the background (the ids its base cancels) and answers on the UI thread.
 */
public final class ClubCreatePQRActivity_
    extends ClubCreatePQRActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it was the current notifier; each setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the base onCreate, so registration
        // lands here and the previous notifier is back in place before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the base onCreate has returned, so onViewChanged and init() see a fully
        // created activity.
        setContentView(R.layout.activity_club_create_pqr);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched before super.onCreate, so service is already set when init() runs from
        // onViewChanged.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after the content is in place so the lookups find the views; setting content
        // again binds the fields and runs init() a second time.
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
        // Unchecked cast; returns null for a class that was never put.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; an id bound to another widget type fails here with
        // ClassCastException.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        setType = ((TextView) hasViews.internalFindViewById(R.id.setType));
        setArea = ((TextView) hasViews.internalFindViewById(R.id.setArea));
        setComment = ((EditText) hasViews.internalFindViewById(R.id.setComment));
        {
            View view = hasViews.internalFindViewById(R.id.setType);
            // Each handler is attached only when the layout has that view.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubCreatePQRActivity_.this.setType();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.setArea);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubCreatePQRActivity_.this.setArea();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.sendButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubCreatePQRActivity_.this.sendButton();
                    }
                }
                );
            }
        }
        // Runs last, after every field and click handler is bound.
        init();
    }

    @Override
    public void showProgressDialog(final boolean hasToShow) {
        // Returns at once; the base method runs later on the main thread, so it can be called from
        // getOptions or sendPQR while they run in the background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCreatePQRActivity_.super.showProgressDialog(hasToShow);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String responseData) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCreatePQRActivity_.super.showDialogResponse(responseData);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String data) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCreatePQRActivity_.super.showToastMesagge(data);
            }
        }, 0L);
    }

    @Override
    public void showSent(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCreatePQRActivity_.super.showSent(message);
            }
        }, 0L);
    }

    @Override
    public void getOptions() {
        // Runs the base getOptions on a worker thread under the id getOptions, by which
        // BackgroundExecutor can cancel it; the caller does not wait.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getOptions", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubCreatePQRActivity_.super.getOptions();
                } catch (Throwable e) {
                    // Any error from the base method goes to the default uncaught handler rather
                    // than being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendPQR(final String comment) {
        // The comment is captured as a final and sent by the base sendPQR on a worker thread,
        // under the id sendPQR.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("sendPQR", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubCreatePQRActivity_.super.sendPQR(comment);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
