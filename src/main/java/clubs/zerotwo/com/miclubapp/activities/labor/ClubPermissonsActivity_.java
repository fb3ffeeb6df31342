/*
 * Builds a ClubPermissonsActivity subclass that supplies its view binding, service injection and
 * thread routing. On creation it takes over the shared OnViewChangedNotifier, registers itself and
 * sets service, then loads the layout. Loading the layout fires onViewChanged, which looks up each
 * view, attaches click handlers that call the parent's methods, and ends with init(). UI-facing
 * overrides post to the main thread and setPermissions runs in the background. IntentBuilder_
 * starts the screen from a Context, a platform Fragment or a support Fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.labor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ClubPermissonsActivity_
    extends ClubPermissonsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Notifier owned by this instance; the setContentView overrides fire it so onViewChanged runs
     * once the layout's views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance bean store for BeanHolder; keys are classes, so a second putBean with the same
     * key replaces the first value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped in so that registration in init_ lands on this instance's
        // notifier, and the previous one is put back before setContentView, so binding does not
        // leak into an outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loading the layout here triggers onViewChanged through the overridden setContentView, so
        // every view field and the parent's init() are ready right after onCreate.
        setContentView(R.layout.activity_club_labor_permissions);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injects the service client before super.onCreate, so the parent can use service from
        // then on.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the view is set, so calling any of them again
        // repeats every lookup and click binding and runs init() once more.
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

    public static ClubPermissonsActivity_.IntentBuilder_ intent(Context context) {
        return new ClubPermissonsActivity_.IntentBuilder_(context);
    }

    public static ClubPermissonsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubPermissonsActivity_.IntentBuilder_(fragment);
    }

    public static ClubPermissonsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubPermissonsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; an absent key yields null from the HashMap.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the current layout lacks that id; the fields are assigned
        // without checks.
        parentLayout = hasViews.internalFindViewById(R.id.parentLayout);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        setPermissionType = hasViews.internalFindViewById(R.id.setPermissionType);
        setdays = hasViews.internalFindViewById(R.id.setdays);
        setDate2 = hasViews.internalFindViewById(R.id.setDate2);
        setDate = hasViews.internalFindViewById(R.id.setDate);
        setComment = hasViews.internalFindViewById(R.id.setComment);
        username = hasViews.internalFindViewById(R.id.username);
        rYes = hasViews.internalFindViewById(R.id.rYes);
        rNo = hasViews.internalFindViewById(R.id.rNo);
        {
            View view = hasViews.internalFindViewById(R.id.sendButton);
            // The click handler is attached only when the view exists, so a layout without
            // sendButton simply has no send action.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubPermissonsActivity_.this.sendButton();
                    }

                }
                );
            }
        }
        {
            // setPermissionType is both a bound field and a click target that calls the parent's
            // method of the same name.
            View view = hasViews.internalFindViewById(R.id.setPermissionType);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubPermissonsActivity_.this.setPermissionType();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.setDate2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubPermissonsActivity_.this.setDate2();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.setDate);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubPermissonsActivity_.this.setDate();
                    }

                }
                );
            }
        }
        // Runs last so the parent's init() sees every field bound and every click handler
        // attached.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Hands the parent's dialog code to UiThreadExecutor with no delay, so background code can
        // call it and the view work happens on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPermissonsActivity_.super.showProgressDialog(show);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPermissonsActivity_.super.showDialogResponse(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPermissonsActivity_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    @Override
    public void setPermissions() {
        // Runs the parent's setPermissions off the main thread under the task id "setPermissions",
        // so its network work does not block the UI.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setPermissions", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubPermissonsActivity_.super.setPermissions();
                } catch (Throwable e) {
                    // A failure inside the task goes to the default uncaught exception handler
                    // rather than being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }


    /**
     * Builds the launch intent for this subclass and remembers which fragment, if any, should own
     * the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubPermissonsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubPermissonsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubPermissonsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // getActivity returns null for a fragment not yet attached, and the builder
            // is then built on a null context.
            super(fragment.getActivity(), ClubPermissonsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in order: support fragment, platform fragment, Activity context,
            // then any other context; the support-fragment path passes no options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context can only start the activity, so requestCode is
                        // dropped and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for follow-up calls such as transition settings, bound to the builder's
            // context.
            return new PostActivityStarter(context);
        }

    }

}
