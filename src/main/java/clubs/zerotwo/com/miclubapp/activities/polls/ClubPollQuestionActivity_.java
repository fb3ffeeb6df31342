/*
 * Subclass that connects ClubPollQuestionActivity to the AndroidAnnotations runtime. During
 * onCreate it installs its own view notifier, sets the poll splash layout, and lets onViewChanged
 * bind the views and click handlers and then call init. UI helpers, including showPromoImage, are
 * moved onto the UI thread, and setReadBirthday moves to a background thread so its network call
 * never blocks the UI. IntentBuilder_ starts the screen from a context or from either fragment
 * type.
 */
package clubs.zerotwo.com.miclubapp.activities.polls;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public final class ClubPollQuestionActivity_
    extends ClubPollQuestionActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Listeners registered while this notifier is current are told each time a content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store keyed by class; putBean for a class already stored replaces the
     * earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in first so init_ registers this activity with this instance's
        // notifier; the previous one is restored afterwards so objects created later are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate reads the intent extras here, before setContentView triggers init,
        // so init sees the real type and label.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_poll_splash);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service client is set before any view exists, so a button click can never reach
        // setReadBirthday with a null service.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        // Returns null for a class never stored; the unchecked cast relies on putBean having
        // stored a matching type.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id in the current content view; an id missing from the layout
        // leaves its field null.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        imagePromo = ((ImageView) hasViews.internalFindViewById(R.id.imagePromo));
        goPoll = ((Button) hasViews.internalFindViewById(R.id.goPoll));
        goMainMenu = ((Button) hasViews.internalFindViewById(R.id.goMainMenu));
        // A click listener is attached only to a button that exists, and both buttons route to the
        // parent's methods through this subclass's overrides.
        if (goPoll!= null) {
            goPoll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubPollQuestionActivity_.this.goPoll();
                }
            });
        }
        if (goMainMenu!= null) {
            goMainMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubPollQuestionActivity_.this.goMainMenu();
                }
            });
        }
        // init runs last, after all fields are bound, because it reads the buttons and copies the
        // layout and progress view.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Runs on the UI thread with no delay, so setReadBirthday can show or hide progress from
        // its background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollQuestionActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollQuestionActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollQuestionActivity_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    @Override
    public void showPromoImage() {
        // showPromoImage calls showProgressDialog and the image loader, so it is also run on the
        // UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollQuestionActivity_.super.showPromoImage();
            }
        }, 0L);
    }

    @Override
    public void setReadBirthday() {
        // The network post runs on a background executor under the id "setReadBirthday", while its
        // UI calls go back through the UI-thread wrappers above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setReadBirthday", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubPollQuestionActivity_.super.setReadBirthday();
                } catch (Throwable e) {
                    // A throwable not handled by the parent goes to the default uncaught handler
                    // instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one fragment field is set, depending on which constructor built the builder.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubPollQuestionActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubPollQuestionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubPollQuestionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins, then a platform fragment, then an activity context; the
            // support path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so the request code is
                        // dropped and the screen is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
