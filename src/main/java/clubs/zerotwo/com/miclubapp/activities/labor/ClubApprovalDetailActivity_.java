/*
 * Subclass that connects ClubApprovalDetailActivity to its views, its service client and its
 * threads. onCreate registers it for view-change callbacks and creates the service client. Setting
 * the content view then triggers onViewChanged, which looks up every view by id, attaches the send
 * and photo click handlers and finally calls init. showProgressDialog, showDialogResponse,
 * showToastMesagge and setInfoPermission are handed to the UI-thread executor, and setSaveApproval
 * to a background task, so the parent's code can call them from either thread. IntentBuilder_
 * starts this screen from a context or a fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.labor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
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

/**
 * Other screens start this class, as ClubApprovalVacationsActivity does, because view binding and
 * the call to init happen only here.
 */
@SuppressWarnings("incomplete-switch")
public final class ClubApprovalDetailActivity_
        extends ClubApprovalDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners to tell when content is set; this activity registers itself in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by class for getBean and putBean; a class that was never put returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's notifier around init_ so that the
        // registration in init_ lands here, and the previous notifier is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so service is set before any view binding can call
        // init.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what fires onViewChanged and, through it, init.
        setContentView(R.layout.activity_club_approval_vacations_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type for an id only fails where the caller's own cast
        // or assignment happens.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Obtained here so it exists before init and setSaveApproval run.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    /**
     * All three setContentView overloads notify after the layout is set, so any of them rebinds
     * the views and runs init again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Static entry points that return a builder for starting this screen from a context, a
     * platform fragment or a support fragment.
     */
    public static ClubApprovalDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ClubApprovalDetailActivity_.IntentBuilder_(context);
    }

    public static ClubApprovalDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubApprovalDetailActivity_.IntentBuilder_(fragment);
    }

    public static ClubApprovalDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubApprovalDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view field is refreshed from the new content; an id missing from the layout leaves
        // that field null.
        parentLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        data = ((TextView) hasViews.internalFindViewById(R.id.data));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        charge = ((TextView) hasViews.internalFindViewById(R.id.charge));
        body = ((WebView) hasViews.internalFindViewById(R.id.body));
        labelToApproved = ((TextView) hasViews.internalFindViewById(R.id.labelToApproved));
        photoImage = ((ImageView) hasViews.internalFindViewById(R.id.photoImage));
        progressPhoto = ((ProgressBar) hasViews.internalFindViewById(R.id.progressPhoto));
        eComments = ((EditText) hasViews.internalFindViewById(R.id.eComments));
        rYes = ((RadioButton) hasViews.internalFindViewById(R.id.rYes));
        rNo = ((RadioButton) hasViews.internalFindViewById(R.id.rNo));
        {
            // The click handler is attached only when the view exists, so a layout without send or
            // photoParent simply has no such action.
            View view = hasViews.internalFindViewById(R.id.send);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View _view) {
                        ClubApprovalDetailActivity_.this.send();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.photoParent);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View _view) {
                        ClubApprovalDetailActivity_.this.photoParent();
                    }
                });
            }
        }
        // init runs last, after all fields and handlers are in place.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Handed to the UI-thread executor with no delay, so setSaveApproval's background thread
        // can show and hide the progress indicator.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubApprovalDetailActivity_.super.showProgressDialog(show);
            }
        }, 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        // Wrapped the same way, so the error dialogs raised from the background catch blocks reach
        // the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubApprovalDetailActivity_.super.showDialogResponse(message);
            }
        }, 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubApprovalDetailActivity_.super.showToastMesagge(message);
            }
        }, 0);
    }

    /**
     * setInfoPermission goes through the UI-thread executor instead of running inline, so the call
     * made in init fills the views through that executor.
     */
    @Override
    public void setInfoPermission() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubApprovalDetailActivity_.super.setInfoPermission();
            }
        }, 0);
    }

    @Override
    public void setSaveApproval() {
        // Queued as a background task with id setSaveApproval and no delay; any throwable is
        // passed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setSaveApproval", 0, "") {
            @Override
            public void execute() {
                try {
                    ClubApprovalDetailActivity_.super.setSaveApproval();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builder whose start call sends the result back to whichever fragment or activity created it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ClubApprovalDetailActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubApprovalDetailActivity_.class);
        }

        /**
         * The fragment's activity supplies the context, and the fragment is kept so that it, not
         * its activity, receives the result.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubApprovalDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubApprovalDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference order is support fragment, then platform fragment, then an Activity
            // context; from any other context, for example an application context, the screen
            // starts without a result and requestCode is not used.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain further calls against the same context.
            return new PostActivityStarter(context);
        }

    }

}
