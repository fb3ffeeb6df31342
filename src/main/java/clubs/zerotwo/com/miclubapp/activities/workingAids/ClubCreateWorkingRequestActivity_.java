/*
 * Adds the view binding and threading behind the working-aid request form. onCreate creates the
 * service client and registers for view notification, then sets the layout. That binds the five
 * view fields, attaches the send button handler and calls init(). repaintFields and the message
 * helpers are moved to the main thread and setAidRequest to a background executor, so the base
 * class can call them from either thread. The nested IntentBuilder_ starts the form from a
 * Context, a platform fragment or a support fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.workingAids;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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

public final class ClubCreateWorkingRequestActivity_
    extends ClubCreateWorkingRequestActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Each setContentView overload fires this notifier, and onViewChanged calls init(), so every
     * later setContentView call rebinds the views and rebuilds the whole form.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean cache keyed by class; it starts empty and only putBean fills it.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this notifier as current so that the registration in init_ attaches to it, and
        // keeps the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Sets service before super.onCreate, so the base class already has the client.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back once registration is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The form's fields stay null until this call fires onViewChanged.
        setContentView(R.layout.activity_club_working_aid_form);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type fails where the result is assigned, and an absent id
        // gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injects the service client that setAidRequest uses to post the form.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying here binds the views and runs init() after the layout is in place.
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

    public static ClubCreateWorkingRequestActivity_.IntentBuilder_ intent(Context context) {
        return new ClubCreateWorkingRequestActivity_.IntentBuilder_(context);
    }

    public static ClubCreateWorkingRequestActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubCreateWorkingRequestActivity_.IntentBuilder_(fragment);
    }

    public static ClubCreateWorkingRequestActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ClubCreateWorkingRequestActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for that class.
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the current layout; an id missing from it leaves that field
        // null.
        parentFieldsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.parentFieldsLayout));
        title = ((Button) hasViews.internalFindViewById(R.id.title));
        description = ((TextView) hasViews.internalFindViewById(R.id.description));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        {
            View view = hasViews.internalFindViewById(R.id.sendButton);
            // With no sendButton view in the layout, no click handler is attached and the form
            // cannot be sent from the UI.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubCreateWorkingRequestActivity_.this.sendButton();
                    }

                });
            }
        }
        // Runs last so that init() and setupForm find every field and the click handler bound.
        init();
    }

    @Override
    public void showProgressDialog(final boolean bln) {
        // Queues the base version on the main thread with no delay, so the background send can
        // show and hide progress.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCreateWorkingRequestActivity_.super.showProgressDialog(bln);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCreateWorkingRequestActivity_.super.showDialogResponse(response);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCreateWorkingRequestActivity_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    @Override
    public void repaintFields() {
        // The outer main-thread task only schedules an inner one, and only the inner task runs the
        // base repaintFields. The redraw requested by setupForm is therefore never drawn inline.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ClubCreateWorkingRequestActivity_.super.repaintFields();
                    }

                }
                , 0);
            }

        }
        , 0);
    }

    @Override
    public void setAidRequest() {
        // Called from the confirmation dialog's positive button, so the network request runs on
        // the executor and not on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setAidRequest", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubCreateWorkingRequestActivity_.super.setAidRequest();
                }
                catch (Throwable e) {
                    // Any failure in the send, unchecked ones included, goes to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubCreateWorkingRequestActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, by the matching constructor; both null means the
         * builder was made from a plain Context.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ClubCreateWorkingRequestActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubCreateWorkingRequestActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // getActivity may be null for a fragment that is not attached.
            super(fragment.getActivity(), ClubCreateWorkingRequestActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context, so the result reaches the object that built the intent.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot take a result, so the request
                        // code is dropped and the form is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
