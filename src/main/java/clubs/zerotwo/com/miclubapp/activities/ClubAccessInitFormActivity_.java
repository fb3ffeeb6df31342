/*
 * Extends the guest-access invitation form with view binding, thread handling and a launcher. On
 * creation it swaps in its own view-change notifier around the base onCreate and then sets the
 * layout. Setting the layout makes onViewChanged look up the form's views, wire each click to the
 * base's handler and call init() once everything is bound. Progress, dialog and toast calls are
 * reposted to the UI thread, while setAccessGuest runs on a background worker under the id
 * "setAccessGuest". The nested builder starts the screen from a Context, a platform Fragment or an
 * androidx Fragment.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Subclass of ClubAccessInitFormActivity that binds its views and clicks and sends the invitation in
 * the background (the id its base cancels).
 */
public final class ClubAccessInitFormActivity_
    extends ClubAccessInitFormActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity and fired by every setContentView overload after the layout is set,
     * which is what triggers onViewChanged and so init().
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are stored by class: getBean returns null for a class never put, and putting the same
     * class again replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that init_ registers this activity with
        // onViewChangedNotifier_. The previous one is restored right after super.onCreate, so
        // registrations made elsewhere are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so service is already assigned when the base's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below fires onViewChanged, so fields
        // are bound and init() has run by the time onCreate returns.
        setContentView(R.layout.activity_club_access_init_form);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Returns null when the id is not in the current layout; onViewChanged checks the
        // clickable views for that before adding listeners.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service client comes from its singleton accessor, with this activity as context.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the base has inflated the layout, so the lookups in onViewChanged
        // find the new views.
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

    public static ClubAccessInitFormActivity_ .IntentBuilder_ intent(Context context) {
        return new ClubAccessInitFormActivity_ .IntentBuilder_(context);
    }

    public static ClubAccessInitFormActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ClubAccessInitFormActivity_ .IntentBuilder_(fragment);
    }

    public static ClubAccessInitFormActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ClubAccessInitFormActivity_ .IntentBuilder_(fragmentSupport);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast of whatever was stored under the class; a bean put with a mismatched type
        // fails only where the result is used.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout declares that widget type under the id; a different type
        // throws ClassCastException here, before init() is reached.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        formTitle = ((TextView) hasViews.internalFindViewById(R.id.formTitle));
        guestsList = ((TextView) hasViews.internalFindViewById(R.id.guestsList));
        setEntryDate = ((Button) hasViews.internalFindViewById(R.id.setEntryDate));
        setExitDate = ((Button) hasViews.internalFindViewById(R.id.setExitDate));
        addGuestButton = ((Button) hasViews.internalFindViewById(R.id.addGuestButton));
        setGuestType = ((EditText) hasViews.internalFindViewById(R.id.setGuestType));
        setDocumentType = ((EditText) hasViews.internalFindViewById(R.id.setDocumentType));
        name = ((EditText) hasViews.internalFindViewById(R.id.name));
        lastName = ((EditText) hasViews.internalFindViewById(R.id.lastName));
        numDocument = ((EditText) hasViews.internalFindViewById(R.id.numDocument));
        // Kept as locals because they are only needed to attach listeners, not read later.
        View sendButton = hasViews.internalFindViewById(R.id.sendButton);
        View showPreviousGuests = hasViews.internalFindViewById(R.id.showPreviousGuests);
        // Each listener is attached only when its view was found, so a layout without one of these
        // ids simply loses that action instead of crashing.
        if (setEntryDate!= null) {
            setEntryDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubAccessInitFormActivity_ .this.setEntryDate();
                }
            });
        }
        if (setExitDate!= null) {
            setExitDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubAccessInitFormActivity_ .this.setExitDate();
                }
            });
        }
        if (setGuestType!= null) {
            // A click on this EditText, not typing, is what reaches the base setGuestType();
            // setDocumentType below is wired the same way.
            setGuestType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubAccessInitFormActivity_ .this.setGuestType();
                }
            });
        }
        if (setDocumentType!= null) {
            setDocumentType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubAccessInitFormActivity_ .this.setDocumentType();
                }
            });
        }
        if (addGuestButton!= null) {
            addGuestButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubAccessInitFormActivity_ .this.addGuestButton();
                }
            });
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubAccessInitFormActivity_ .this.sendButton();
                }
            });
        }
        if (showPreviousGuests!= null) {
            showPreviousGuests.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubAccessInitFormActivity_ .this.showPreviousGuests();
                }
            });
        }
        // Runs last, after every field and listener is in place, so init() can use any bound view.
        init();
    }

    @Override
    public void showProgressDialog(final boolean hasToShow) {
        // The base method runs on the main thread with no delay, so the background setAccessGuest
        // task can call it without touching views off that thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAccessInitFormActivity_ .super.showProgressDialog(hasToShow);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String responseData) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAccessInitFormActivity_ .super.showDialogResponse(responseData);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String data) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAccessInitFormActivity_ .super.showToastMesagge(data);
            }
        }, 0L);
    }

    @Override
    public void setAccessGuest(final boolean finish) {
        // The base send runs on a BackgroundExecutor worker; the task id lets cancelAll with
        // "setAccessGuest" stop it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setAccessGuest", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubAccessInitFormActivity_ .super.setAccessGuest(finish);
                } catch (Throwable e) {
                    // A failure in the send is not swallowed: it goes from the worker thread to
                    // the process's default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubAccessInitFormActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubAccessInitFormActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the intent's context, and the fragment is kept so
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), ClubAccessInitFormActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubAccessInitFormActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over a platform fragment, which wins over the context; with
            // a context that is not an Activity, the request code is ignored and a plain
            // startActivity is made.
            if (fragmentSupport_ == null) {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            } else {
                // The androidx path passes only the intent and request code; lastOptions is not
                // forwarded here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }
            return new PostActivityStarter(context);
        }

    }

}
