/*
 * Extends the car-registration screen so that its layout views are bound into the inherited fields
 * and its work runs on the right thread. onCreate registers this activity on its own notifier and
 * obtains the service client before inflating the layout; inflation fires onViewChanged, which
 * looks up the views, wires the send button and then calls init(). repaintFields and the dialog
 * and progress helpers are posted to the main thread, while setCarRegister runs as a background
 * task whose name matches the one the parent cancels in onStop and onDestroy. IntentBuilder_
 * launches the screen from a context or either kind of fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.securityMovility;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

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

public final class ClubSecurityRegisterCarActivity_ extends ClubSecurityRegisterCarActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that the three setContentView overrides use to trigger onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Storage behind getBean and putBean; a class with no stored value yields null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier before init_ ties the listener registration to it; the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after registration: it triggers onViewChanged, which runs init(), and init()
        // reads the plate and title views.
        setContentView(R.layout.activity_club_security_register_car);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The client is set before inflation so init() and the later background request can use
        // it.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows the content change so the view lookups see the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; only sendButton is checked, so a layout without
        // plate or titlePlate fails in init() when config is present.
        parentLayout = hasViews.internalFindViewById(R.id.parentLayout);
        sendButton = hasViews.internalFindViewById(R.id.sendButton);
        plate = hasViews.internalFindViewById(R.id.plate);
        titlePlate = hasViews.internalFindViewById(R.id.titlePlate);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        parentFieldsLayout = hasViews.internalFindViewById(R.id.parentFieldsLayout);
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubSecurityRegisterCarActivity_.this.sendButton();
                }
            });
        }
        // init() is called only after all six view fields and the click listener are set.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts the inherited call to the main thread with no delay, which lets setCarRegister
        // toggle progress from its worker thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityRegisterCarActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String mMsgResponse) {
        // showDialogResponse is reached from the catch blocks of setCarRegister on the worker
        // thread, so it is also moved to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityRegisterCarActivity_.super.showDialogResponse(mMsgResponse);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msgText) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityRegisterCarActivity_.super.showToastMesagge(msgText);
            }
        }, 0L);
    }

    @Override
    public void repaintFields() {
        // repaintFields touches the field views, so it too is run on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityRegisterCarActivity_.super.repaintFields();
            }
        }, 0L);
    }

    @Override
    public void setCarRegister() {
        // The task name setCarRegister is what the parent's cancelAll calls target; this method
        // returns before the request is sent.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setCarRegister", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubSecurityRegisterCarActivity_.super.setCarRegister();
                } catch (Throwable throwable) {
                    // Exceptions escaping the request go to the default uncaught-exception handler
                    // rather than disappearing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Builds the launch intent for this screen and remembers which fragment, if any, receives the
     * result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragmentSupport_;
        private androidx.fragment.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ClubSecurityRegisterCarActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubSecurityRegisterCarActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's host activity supplies the context, and the fragment is stored so
            // startForResult delivers the result to it.
            super(fragment.getActivity(), ClubSecurityRegisterCarActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: androidx fragment, platform fragment, activity context; a
            // non-activity context falls back to startActivity and requestCode is dropped.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragmentSupport_ != null) {
                    fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
