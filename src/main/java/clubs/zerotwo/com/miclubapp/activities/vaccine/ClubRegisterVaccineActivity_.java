/*
 * Builds the vaccine registration screen on top of ClubRegisterVaccineActivity by wiring its
 * views, click handlers, service client and threading. onCreate routes view-change listeners into
 * this instance's notifier, obtains the service client, then sets the layout. That setContentView
 * call triggers onViewChanged, which binds every view field and click handler and only then calls
 * init(). Dialog, toast and repaint methods are reposted to the UI thread. Network-backed methods
 * run on BackgroundExecutor. IntentBuilder_ starts the screen from a Context, a platform Fragment
 * or a support Fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.vaccine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class ClubRegisterVaccineActivity_
    extends ClubRegisterVaccineActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; setContentView fires it so onViewChanged runs
     * once views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean/putBean, one instance per class key; a later putBean with the same class
     * replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in init_ lands here, and the
        // previous one is restored afterwards. init_ runs before super.onCreate so service is
        // already set if the parent's onCreate uses it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so view binding and init() happen only after super.onCreate has
        // finished.
        setContentView(R.layout.activity_club_register_vaccine);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface rather than through the
        // Activity directly.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The null second argument is passed unchanged to the service client factory, with no root
        // fragment.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of the three setContentView variants notifies, so calling any of them again
        // re-binds all views, re-attaches listeners and runs init() again.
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

    public static ClubRegisterVaccineActivity_.IntentBuilder_ intent(Context context) {
        return new ClubRegisterVaccineActivity_.IntentBuilder_(context);
    }

    public static ClubRegisterVaccineActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubRegisterVaccineActivity_.IntentBuilder_(fragment);
    }

    public static ClubRegisterVaccineActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubRegisterVaccineActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T extends Object> T getBean(Class<T> clazz) {
        // Unchecked cast of the map lookup; a class that was never put returns null.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Looks up each field by id, casting only where the field type needs it. Any id missing from
     * the layout leaves its field null, and the null checks below skip the click listener for that
     * view.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        parentLayout = hasViews.internalFindViewById(R.id.parentLayout);
        registerFirstVaccine = hasViews.internalFindViewById(R.id.registerFirstVaccine);
        parentVaccine = hasViews.internalFindViewById(R.id.parentVaccine);
        textView = hasViews.internalFindViewById(R.id.textView);
        setEntity = ((EditText) hasViews.internalFindViewById(R.id.setEntity));
        setVaccine = hasViews.internalFindViewById(R.id.setVaccine);
        setPlace = hasViews.internalFindViewById(R.id.setPlace);
        setDate = hasViews.internalFindViewById(R.id.setDate);
        title1 = hasViews.internalFindViewById(R.id.title1);
        title2 = hasViews.internalFindViewById(R.id.title2);
        title3 = hasViews.internalFindViewById(R.id.title3);
        title4 = hasViews.internalFindViewById(R.id.title4);
        memberName = hasViews.internalFindViewById(R.id.memberName);
        imageViewParent = hasViews.internalFindViewById(R.id.imageViewParent);
        setFile = hasViews.internalFindViewById(R.id.setFile);
        imageViewPrev = ((ImageView) hasViews.internalFindViewById(R.id.imageViewPrev));
        textCertified1 = hasViews.internalFindViewById(R.id.textCertified1);
        sendButton = hasViews.internalFindViewById(R.id.sendButton);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        parentFieldsLayout = hasViews.internalFindViewById(R.id.parentFieldsLayout);
        if (setEntity!= null) {
            setEntity.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubRegisterVaccineActivity_.this.setEntity();
                }

            });
        }
        if (setDate!= null) {
            setDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubRegisterVaccineActivity_.this.setDate();
                }

            });
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubRegisterVaccineActivity_.this.sendButton();
                }

            });
        }
        if (setVaccine!= null) {
            setVaccine.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubRegisterVaccineActivity_.this.setVaccine();
                }

            });
        }
        if (setFile!= null) {
            setFile.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubRegisterVaccineActivity_.this.setFile();
                }

            });
        }
        // Runs the superclass setup only after all fields are bound, so init() can read the views
        // directly.
        init();
    }

    /**
     * Posts the parent implementation to the main thread with no delay, so background tasks such
     * as setVaccineDosis can call it safely. The four methods below follow the same pattern.
     */
    @Override
    public void showProgressDialog(final boolean response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubRegisterVaccineActivity_.super.showProgressDialog(response);
            }

        }
        , 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubRegisterVaccineActivity_.super.showDialogResponse(response);
            }

        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubRegisterVaccineActivity_.super.showToastMesagge(message);
            }

        }
        , 0L);
    }

    @Override
    public void repaintFields() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubRegisterVaccineActivity_.super.repaintFields();
            }

        }
        , 0L);
    }

    @Override
    public void showVaccines() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubRegisterVaccineActivity_.super.showVaccines();
            }

        }
        , 0L);
    }

    /**
     * Hands the parent's request to a background thread and returns at once, so callers get no
     * result. Any Throwable is passed to the thread's default uncaught-exception handler rather
     * than being swallowed.
     */
    @Override
    public void setVaccineDosis(final String idDosis, final String date, final String place) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setVaccineDosis", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubRegisterVaccineActivity_.super.setVaccineDosis(idDosis, date, place);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Same background wrapping as setVaccineDosis, for loading the vaccine information.
     */
    @Override
    public void getVaccinesInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getVaccinesInfo", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubRegisterVaccineActivity_.super.getVaccinesInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubRegisterVaccineActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used;
         * startForResult checks them to choose who launches.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubRegisterVaccineActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubRegisterVaccineActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // getActivity may be null if the fragment is not attached.
            super(fragment.getActivity(), ClubRegisterVaccineActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order is the support fragment first, then the platform fragment, then an Activity
         * context. A plain Context falls back to startActivity, where the request code is dropped
         * and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return new PostActivityStarter(context);
        }

    }

}
