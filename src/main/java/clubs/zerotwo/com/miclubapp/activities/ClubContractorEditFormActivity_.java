/*
 * Extends the contractor edit form screen with view binding, service setup, thread switching and a
 * launch helper. During onCreate it installs its own view-change notifier, registers itself and
 * obtains the service client, restores the earlier notifier, and then inflates the layout. Each
 * setContentView variant fires the notifier, which calls onViewChanged to look up the form's
 * views, attach click handlers and finally run init. Overrides that touch the UI queue the
 * parent's method on the main thread. The data-loading and sending overrides run the parent's
 * method on a background thread and pass any failure to the default uncaught exception handler.
 * IntentBuilder_ starts the screen from a context, a platform fragment or an AndroidX fragment.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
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

public final class ClubContractorEditFormActivity_
    extends ClubContractorEditFormActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and fired after every setContentView, so field lookup only happens
     * once a layout is attached.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so it holds at most one bean per
     * type. A second put for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier becomes the current one, so the registration in init_ targets it. The
        // previous notifier is restored after super.onCreate, so objects set up later elsewhere
        // still use their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that service is already assigned when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView fires the notifier here, which binds the views and calls
        // init. Because of this order, init runs after super.onCreate has returned.
        setContentView(R.layout.activity_club_contractor_edit_form);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged for every lookup. It yields null when the current layout lacks the
        // id, which is why each listener below is guarded.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // The listener is registered on the notifier swapped in by onCreate, not on the one
        // restored afterwards.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static ClubContractorEditFormActivity_ .IntentBuilder_ intent(Context context) {
        return new ClubContractorEditFormActivity_ .IntentBuilder_(context);
    }

    public static ClubContractorEditFormActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ClubContractorEditFormActivity_ .IntentBuilder_(fragment);
    }

    public static ClubContractorEditFormActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubContractorEditFormActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of whatever was stored under that class. It returns null when nothing was
        // put for it.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view field is reassigned from the current layout each time a content view is set.
        // An id that is missing leaves its field null.
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        setEntryDate = ((Button) hasViews.internalFindViewById(R.id.setEntryDate));
        setExitDate = ((Button) hasViews.internalFindViewById(R.id.setExitDate));
        setEntryHour = ((Button) hasViews.internalFindViewById(R.id.setEntryHour));
        setExitHour = ((Button) hasViews.internalFindViewById(R.id.setExitHour));
        setDocumentType = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.setDocumentType));
        setGuestType = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.setGuestType));
        name = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.name));
        lastName = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.lastName));
        numDocument = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.numDocument));
        email = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.email));
        car = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.car));
        comment = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.comment));
        parentFields = ((LinearLayout) hasViews.internalFindViewById(R.id.parentFields));
        checkSocialSecurity = ((CheckBox) hasViews.internalFindViewById(R.id.checkSocialSecurity));
        // The send button is kept in a local variable because only its click matters here.
        View view_sendGuestButton = hasViews.internalFindViewById(R.id.sendGuestButton);
        // The null guard skips wiring when the layout has no such view instead of throwing.
        if (setEntryDate!= null) {
            setEntryDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The outer-instance call reaches the parent's handler, which may itself be
                    // overridden in this class.
                    ClubContractorEditFormActivity_ .this.setEntryDate();
                }

            });
        }
        if (setExitDate!= null) {
            setExitDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubContractorEditFormActivity_ .this.setExitDate();
                }

            });
        }
        if (setEntryHour!= null) {
            setEntryHour.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubContractorEditFormActivity_ .this.setEntryHour();
                }

            });
        }
        if (setExitHour!= null) {
            setExitHour.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubContractorEditFormActivity_ .this.setExitHour();
                }

            });
        }
        if (setDocumentType!= null) {
            setDocumentType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubContractorEditFormActivity_ .this.setDocumentType();
                }

            });
        }
        if (setGuestType!= null) {
            setGuestType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubContractorEditFormActivity_ .this.setGuestType();
                }

            });
        }
        if (view_sendGuestButton!= null) {
            view_sendGuestButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubContractorEditFormActivity_ .this.sendGuestButton();
                }

            });
        }
        // Runs only after all fields and listeners are bound, so the parent's init can rely on
        // them. A later setContentView call runs it again.
        init();
    }

    @Override
    public void showProgressDialog(final boolean isSend) {
        // The work is queued on the main thread with no delay, and this method returns at once.
        // The dialog therefore appears after the caller's current work finishes, even when the
        // caller is already on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Calling super through the outer class invokes the parent's implementation
                // directly, avoiding endless re-queuing through this override.
                ClubContractorEditFormActivity_ .super.showProgressDialog(isSend);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorEditFormActivity_ .super.showDialogResponse(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorEditFormActivity_ .super.showToastMesagge(message);
            }

        }
        , 0);
    }

    /**
     * The field repaint is moved to the main thread, so background tasks may call it safely.
     */
    @Override
    public void repaintFields(final boolean isEdit) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorEditFormActivity_ .super.repaintFields(isEdit);
            }

        }
        , 0);
    }

    /**
     * This is queued like the other UI overrides, so field values it gathers are not available to
     * the caller immediately after it returns.
     */
    @Override
    public void getUIFields() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorEditFormActivity_ .super.getUIFields();
            }

        }
        , 0);
    }

    /**
     * The guest view setup is also posted to the main thread and runs asynchronously relative to
     * the caller.
     */
    @Override
    public void setUpInfoGuest() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubContractorEditFormActivity_ .super.setUpInfoGuest();
            }

        }
        , 0);
    }

    @Override
    public void setContractorGuest() {
        // The parent's method runs on a background thread, and this call returns before it
        // completes. Any UI follow-up has to go through the main-thread overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setContractorGuest", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorEditFormActivity_ .super.setContractorGuest();
                } catch (Throwable e) {
                    // Any Throwable is handed to the process's default handler on the worker
                    // thread, so it is reported as if uncaught instead of disappearing inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setAccessGuest(final boolean accessSend) {
        // The flag is captured as final so the background task reads the value passed at call
        // time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setAccessGuest", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorEditFormActivity_ .super.setAccessGuest(accessSend);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * This overload shares the task id "setUpdateAccess" with the no-argument version, so
     * cancelling by that id covers both.
     */
    @Override
    public void setUpdateAccess(final String codCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setUpdateAccess", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorEditFormActivity_ .super.setUpdateAccess(codCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The parent's field loading runs off the main thread. Results that must reach views need to
     * pass through a main-thread override such as repaintFields.
     */
    @Override
    public void getFields() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFields", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorEditFormActivity_ .super.getFields();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setUpdateAccess() {
        // Same id as the one-argument overload, and it is dispatched to the background in the same
        // way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setUpdateAccess", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubContractorEditFormActivity_ .super.setUpdateAccess();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the launch intent and remembers which component launched it, so a result returns to
     * that fragment rather than to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubContractorEditFormActivity_ .IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubContractorEditFormActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ClubContractorEditFormActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubContractorEditFormActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of checks is AndroidX fragment first, then platform fragment, then
            // activity. Only one launcher is ever set, because each constructor assigns at most
            // one of them.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The platform fragment receives the request code, and any options set on the
                    // builder, in its own onActivityResult.
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so the
                        // request code is dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain follow-up actions, such as a transition, on the
            // same context.
            return new PostActivityStarter(context);
        }

    }

}
