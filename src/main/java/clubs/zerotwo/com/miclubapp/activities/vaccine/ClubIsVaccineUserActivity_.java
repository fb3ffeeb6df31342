/*
 * Binds ClubIsVaccineUserActivity to its layout and service, and moves its work onto the right
 * threads. onCreate registers the instance for view-change events and gets the ClubServiceClient.
 * setContentView then triggers onViewChanged, which looks up every view, attaches the send click
 * handler and finally calls init. The progress and dialog methods are re-posted to the UI thread,
 * and setVaccineUser is queued on BackgroundExecutor, so the background post can safely update the
 * screen. IntentBuilder_ starts the activity from a context or from either kind of fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.vaccine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class ClubIsVaccineUserActivity_
    extends ClubIsVaccineUserActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current while init_ registers the listener, so the
        // registration lands on onViewChangedNotifier_. The previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, which binds the views and runs init. As
        // a result, init runs only after super.onCreate has finished.
        setContentView(R.layout.activity_club_is_vaccine_user);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(this, null);
    }

    /**
     * Every setContentView overload notifies listeners, so replacing the content view rebinds all
     * fields and runs init again.
     */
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

    public static ClubIsVaccineUserActivity_.IntentBuilder_ intent(Context context) {
        return new ClubIsVaccineUserActivity_.IntentBuilder_(context);
    }

    public static ClubIsVaccineUserActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubIsVaccineUserActivity_.IntentBuilder_(fragment);
    }

    public static ClubIsVaccineUserActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ClubIsVaccineUserActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout leaves its field null. Only sendButton is null-checked
        // before a listener is attached.
        body = ((WebView) hasViews.internalFindViewById(R.id.body));
        textisvaccine = ((TextView) hasViews.internalFindViewById(R.id.textisvaccine));
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        memberName = ((TextView) hasViews.internalFindViewById(R.id.memberName));
        rYes = ((RadioButton) hasViews.internalFindViewById(R.id.rYes));
        rNo = ((RadioButton) hasViews.internalFindViewById(R.id.rNo));
        rNoWant = ((RadioButton) hasViews.internalFindViewById(R.id.rNoWant));
        sendButton = ((Button) hasViews.internalFindViewById(R.id.sendButton));
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendButton();
                }
            });
        }
        // init comes last, so every field it touches is already bound.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posting to the UI thread with no delay lets setVaccineUser call these methods from its
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubIsVaccineUserActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubIsVaccineUserActivity_.super.showDialogResponse(msg);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubIsVaccineUserActivity_.super.showToastMesagge(msg);
            }
        }, 0L);
    }

    @Override
    public void setVaccineUser() {
        // The task is queued with the id "setVaccineUser", no delay and an empty serial, so it is
        // not ordered after other queued tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setVaccineUser", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubIsVaccineUserActivity_.super.setVaccineUser();
                } catch (Throwable e) {
                    // Any throwable is handed to the default uncaught-exception handler rather
                    // than being lost with the background thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Each constructor records the starting context. The fragment constructors use the fragment's
     * activity and also keep the fragment, so results are delivered back to it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ClubIsVaccineUserActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubIsVaccineUserActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubIsVaccineUserActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubIsVaccineUserActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is: a support fragment first, then a platform fragment, then an
            // Activity context. A context that is not an Activity can only start the screen
            // without a request code, so no result comes back. The support-fragment branch passes
            // no options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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

    /**
     * Beans are keyed by class. getBean returns null for a class that was never put, and its cast
     * is unchecked.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

}
