/*
 * Extends the security-mobility form screen so that its layout views are bound into the inherited
 * fields, its buttons are wired and selected methods run on the right thread. onCreate installs
 * this instance's notifier, registers the activity as listener and obtains the service client,
 * then inflates the layout. The setContentView overrides fire onViewChanged, which looks up the
 * views, attaches click handlers and finally calls init(). UI-facing methods are re-posted to the
 * main thread through UiThreadExecutor, while getForms and setInfoServer run as background tasks.
 * IntentBuilder_ starts the screen from a context or from either kind of fragment.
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

public final class ClubSecurityMovilityFormActivity_ extends ClubSecurityMovilityFormActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives the listener registered in init_ and is notified from each setContentView override;
     * it belongs to this instance only.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for the BeanHolder methods, keyed by class; a later putBean for the same class
     * replaces the earlier value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that registerOnViewChangedListener attaches
        // this activity to its own notifier; the previous one is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here goes through the overridden setContentView, which triggers onViewChanged
        // and therefore init(), so the listener must already be registered by this point.
        setContentView(R.layout.activity_club_security_movility_form);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type at this id fails with ClassCastException only
        // where the result is assigned.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service client is in place before the layout is inflated, so init() and the
        // background tasks can use it.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so the lookups in onViewChanged see the
        // new view hierarchy.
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
        // Returns null when nothing was stored for the key.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null; only the two clickable views are
        // null-checked before use.
        parentLayout = hasViews.internalFindViewById(R.id.parentLayout);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        parentFieldsLayout = hasViews.internalFindViewById(R.id.parentFieldsLayout);
        repaintForms = hasViews.internalFindViewById(R.id.repaintForms);
        sendButton = hasViews.internalFindViewById(R.id.sendButton);
        title = hasViews.internalFindViewById(R.id.title);
        if (repaintForms != null) {
            repaintForms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubSecurityMovilityFormActivity_.this.repaintForms();
                }
            });
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubSecurityMovilityFormActivity_.this.sendButton();
                }
            });
        }
        // init() runs last, after every view field is assigned and both click listeners are
        // attached.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Runs the inherited method on the main thread via UiThreadExecutor with no delay, so code
        // running on background tasks can call it; the following overrides use the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityMovilityFormActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String mMsgResponse) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityMovilityFormActivity_.super.showDialogResponse(mMsgResponse);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msgText) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityMovilityFormActivity_.super.showToastMesagge(msgText);
            }
        }, 0L);
    }

    @Override
    public void removeFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityMovilityFormActivity_.super.removeFields();
            }
        }, 0L);
    }

    @Override
    public void repaintFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityMovilityFormActivity_.super.repaintFields();
            }
        }, 0L);
    }

    @Override
    public void getFormsUI() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityMovilityFormActivity_.super.getFormsUI();
            }
        }, 0L);
    }

    @Override
    public void setConfig() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityMovilityFormActivity_.super.setConfig();
            }
        }, 0L);
    }

    @Override
    public void setFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSecurityMovilityFormActivity_.super.setFields();
            }
        }, 0L);
    }

    @Override
    public void getForms() {
        // Runs the inherited request as a background task named getForms with no delay; the call
        // returns at once, before the request finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getForms", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubSecurityMovilityFormActivity_.super.getForms();
                } catch (Throwable throwable) {
                    // A failure is passed to the default uncaught-exception handler of the worker
                    // thread instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void setInfoServer() {
        // Same background pattern as getForms, under the task name setInfoServer.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setInfoServer", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubSecurityMovilityFormActivity_.super.setInfoServer();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Collects intent extras and options through ActivityIntentBuilder and records which fragment,
     * if any, should receive the result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragmentSupport_;
        private androidx.fragment.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ClubSecurityMovilityFormActivity_.class);
        }

        /**
         * The platform fragment's host activity supplies the context, and the fragment is kept so
         * startForResult routes the result back to it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubSecurityMovilityFormActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // getActivity may return null if the fragment is not attached; this builder
            // passes it on unchecked.
            super(fragment.getActivity(), ClubSecurityMovilityFormActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Chooses the launcher in order: androidx fragment, platform fragment, activity context,
         * and finally a plain context, where requestCode is ignored because startActivity returns
         * no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
