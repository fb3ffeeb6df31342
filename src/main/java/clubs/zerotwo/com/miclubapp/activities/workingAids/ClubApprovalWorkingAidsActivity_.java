/*
 * Subclass that the intent builder launches; it injects the service client, binds the views and
 * moves the annotated methods onto the right threads. onCreate installs its own
 * OnViewChangedNotifier around init_ and super.onCreate, then sets the content view. The
 * notifyViewChanged call there reaches onViewChanged, which looks up the views and runs init.
 * showProgressDialog, showDialogResponse, showToastMesagge and setListAdapter are posted to the UI
 * thread, while getFilterByList is queued on a background executor. Because the parent calls these
 * through the overrides, its network work and view updates each land on the proper thread.
 */
package clubs.zerotwo.com.miclubapp.activities.workingAids;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubApprovalWorkingAidsActivity_
    extends ClubApprovalWorkingAidsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity and made current only while init_ and super.onCreate run, so the
     * listener registration in init_ goes to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans served through BeanHolder, keyed by class; getBean returns null for a class that was
     * never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is restored right after so
        // this one is current only during this activity's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate starts the background fetch before any view is bound. Its view
        // updates are posted to the main thread, so they run only after this method returns, by
        // which time the views are bound.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last; its override fires onViewChanged, so the view fields and init() are ready only
        // from here on.
        setContentView(R.layout.activity_approval_working_aids);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity with the notifier installed in onCreate, which is what makes
        // notifyViewChanged call onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the @Bean field; it must be set before super.onCreate, because the fetch started
        // there uses it.
        service = ClubServiceClient_.getInstance_(this,null);
    }

    /**
     * Each overload notifies after the layout is set, so replacing the content view repeats the
     * view lookup and init.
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

    /**
     * Factories for launching this screen from a context, a framework fragment or a support
     * fragment; the source decides which path startForResult takes.
     */
    public static ClubApprovalWorkingAidsActivity_ .IntentBuilder_ intent(Context context) {
        return new ClubApprovalWorkingAidsActivity_ .IntentBuilder_(context);
    }

    public static ClubApprovalWorkingAidsActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ClubApprovalWorkingAidsActivity_ .IntentBuilder_(fragment);
    }

    public static ClubApprovalWorkingAidsActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubApprovalWorkingAidsActivity_ .IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, while a view of another type fails the cast.
        parentLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        // Called only after all three fields are assigned, since init uses parentLayout,
        // mServiceProgressView and list.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts the parent method to the main thread with no delay, so background callers can use
        // it safely.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubApprovalWorkingAidsActivity_ .super.showProgressDialog(show);
            }


        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubApprovalWorkingAidsActivity_ .super.showDialogResponse(response);
            }


        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubApprovalWorkingAidsActivity_ .super.showToastMesagge(response);
            }


        }, 0L);
    }

    /**
     * The list result comes from the worker thread, so it is posted here rather than applied to
     * the RecyclerView there.
     */
    @Override
    public void setListAdapter(final List<WorkingAidAppovalRequest> filters) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubApprovalWorkingAidsActivity_ .super.setListAdapter(filters);
            }


        }, 0L);
    }

    @Override
    public void getFilterByList() {
        // Queues the parent body with zero delay; the empty serial means successive calls are not
        // queued behind one another.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFilterByList", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The parent body runs on the worker thread here. Its calls to
                    // showProgressDialog, showDialogResponse and setListAdapter hit the overrides
                    // above and so return to the UI thread.
                    ClubApprovalWorkingAidsActivity_ .super.getFilterByList();
                } catch (Throwable e) {
                    // Anything the parent does not catch goes to the default uncaught-exception
                    // handler instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });
    }

    /**
     * Builds the Intent for this class and remembers which fragment, if any, starts it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubApprovalWorkingAidsActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubApprovalWorkingAidsActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubApprovalWorkingAidsActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubApprovalWorkingAidsActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, framework fragment, then an
            // Activity context. A plain Context cannot receive a result, so it falls back to
            // startActivity and the requestCode is dropped. The support-fragment call does not
            // pass lastOptions.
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
            // Returned so the caller can chain a transition on the same context.
            return new PostActivityStarter(context);
        }

    }

}
