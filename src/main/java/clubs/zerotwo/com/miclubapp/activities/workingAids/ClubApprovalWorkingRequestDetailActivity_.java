/*
 * Wires the approval-detail screen onto its base activity. onCreate creates the service client and
 * registers for view notification, then sets the layout, which binds every view field, attaches
 * the send and photo click handlers and finally calls init(). The UI helper overrides re-post
 * their base versions to the main thread, while getTypeRejectsWorkingAid and setSaveApproval run
 * their base versions on a background executor, so the base class can call either kind from any
 * thread. The nested IntentBuilder_ starts this activity from a Context, a platform fragment or a
 * support fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.workingAids;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public final class ClubApprovalWorkingRequestDetailActivity_
    extends ClubApprovalWorkingRequestDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Notifier owned by this activity. onViewChanged is registered on it during onCreate, and each
     * setContentView overload fires it, so every layout change rebinds the views and runs init()
     * again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean cache keyed by class; it starts empty and only putBean fills it.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so the static registration in init_
        // attaches to it; the previous notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so service is already set when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so listeners registered later elsewhere do not land on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate; this triggers onViewChanged, so the view
        // fields stay null until this point.
        setContentView(R.layout.activity_club_approval_working_request_detail);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type surfaces as a ClassCastException where the result
        // is assigned, and an id not in the layout gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches to the notifier that onCreate installed just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is set, which binds the views and calls init().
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

    public static ClubApprovalWorkingRequestDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ClubApprovalWorkingRequestDetailActivity_.IntentBuilder_(context);
    }

    public static ClubApprovalWorkingRequestDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubApprovalWorkingRequestDetailActivity_.IntentBuilder_(fragment);
    }

    public static ClubApprovalWorkingRequestDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ClubApprovalWorkingRequestDetailActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for that class.
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the current layout; an id missing from it leaves that
        // field null.
        parentLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        data = ((TextView) hasViews.internalFindViewById(R.id.data));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        labelrejected = ((TextView) hasViews.internalFindViewById(R.id.labelrejected));
        charge = ((TextView) hasViews.internalFindViewById(R.id.charge));
        listAnswers = ((RecyclerView) hasViews.internalFindViewById(R.id.listAnswers));
        responseRadio = ((RadioGroup) hasViews.internalFindViewById(R.id.responseRadio));
        labelToApproved = ((TextView) hasViews.internalFindViewById(R.id.labelToApproved));
        photoImage = ((ImageView) hasViews.internalFindViewById(R.id.photoImage));
        progressPhoto = ((ProgressBar) hasViews.internalFindViewById(R.id.progressPhoto));
        eComments = ((EditText) hasViews.internalFindViewById(R.id.eComments));
        responseOptions = ((RadioGroup) hasViews.internalFindViewById(R.id.responseOptions));
        rYesApprovalWorkingAid = ((RadioButton) hasViews.internalFindViewById(R.id.rYesApprovalWorkingAid));
        rNoApprovalWorkingAid = ((RadioButton) hasViews.internalFindViewById(R.id.rNoApprovalWorkingAid));
        {
            View view = hasViews.internalFindViewById(R.id.send);
            // No listener is attached when the layout has no send view, so send() is then never
            // reached from the UI.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubApprovalWorkingRequestDetailActivity_.this.send();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.photoParent);
            // The photoParent handler is attached under the same rule: a missing view means
            // photoParent() is never called from a click.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubApprovalWorkingRequestDetailActivity_.this.photoParent();
                    }

                });
            }
        }
        // Runs last so init() sees every field and click handler bound above.
        init();
    }

    @Override
    public void showProgressDialog(final boolean bln) {
        // Queues the base version on the main thread with no delay, so background work such as the
        // save and reject-type tasks can call it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubApprovalWorkingRequestDetailActivity_.super.showProgressDialog(bln);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubApprovalWorkingRequestDetailActivity_.super.showDialogResponse(response);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubApprovalWorkingRequestDetailActivity_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    /**
     * setInfoPermission is also moved to the main thread, since it reaches base-class UI code.
     */
    @Override
    public void setInfoPermission() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubApprovalWorkingRequestDetailActivity_.super.setInfoPermission();
            }

        }
        , 0);
    }

    @Override
    public void getTypeRejectsWorkingAid() {
        // Runs the base version off the main thread, with the method name as the task id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getTypeRejectsWorkingAid", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubApprovalWorkingRequestDetailActivity_.super.getTypeRejectsWorkingAid();
                }
                catch (Throwable e) {
                    // Any failure, including an unchecked one, goes to the default
                    // uncaught-exception handler instead of ending silently with the executor
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setSaveApproval() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setSaveApproval", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubApprovalWorkingRequestDetailActivity_.super.setSaveApproval();
                }
                catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Holds the Intent for this activity and decides how to start it from whichever source the
     * builder was made with.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubApprovalWorkingRequestDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ClubApprovalWorkingRequestDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubApprovalWorkingRequestDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubApprovalWorkingRequestDetailActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context, so the result returns to the object that built the intent; the support
            // fragment call passes only the intent and request code.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
