/*
 * Adds view binding, click wiring, the service client and thread switching to ClubGuestFragment,
 * using the AndroidAnnotations runtime classes. onCreate makes this fragment's own
 * OnViewChangedNotifier current while init_ registers the fragment as a listener and gets the
 * service client. onCreateView keeps the parent's view or inflates the guest layout, and
 * onViewCreated then fires onViewChanged, which looks up each view field, attaches the click
 * handlers and finally calls init(). The UI methods are reposted to the main thread through
 * UiThreadExecutor, and getAccessParameters, getConfigGuestV1 and addGuest run as
 * BackgroundExecutor tasks. onDestroyView drops every view reference, and instances come from
 * builder().
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The root view is kept in contentView_ from onCreateView until onDestroyView, and every id lookup
 * searches only inside that root.
 */
public final class ClubGuestFragment_
    extends ClubGuestFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and notifies them once, after the view
     * exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by their class, so putting a second bean of the same class replaces the
     * first one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped for the duration of onCreate so that
        // registerOnViewChangedListener in init_ adds this fragment to onViewChangedNotifier_; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so service is already assigned while the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields null
        // and onViewChanged skips the listeners guarded by null checks.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent takes priority; the guest layout is inflated only as a
        // fallback, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_user_guests, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the root and every bound view are cleared here to
        // avoid holding on to a destroyed hierarchy until onViewChanged rebinds them.
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        textViewGuest = null;
        button2 = null;
        parentFields = null;
        adImage = null;
        progressAdImage = null;
        adHeaderImage = null;
        progressAdHeaderImage = null;
        adImageParent = null;
        adHeaderImageParent = null;
        editText1 = null;
        editText2 = null;
        editText3 = null;
        title1 = null;
        title2 = null;
        title3 = null;
        title4 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registration alone does nothing visible; the binding happens when onViewCreated
        // notifies.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This runs inside onCreate, after the fragment is attached, so getActivity is available
        // at this point.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's onViewCreated finishes first, and only then are the view fields bound and
        // init() called.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubGuestFragment_.FragmentBuilder_ builder() {
        return new ClubGuestFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        // The cast is unchecked, and a class that was never put returns null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for any id missing from the inflated layout, and the field then
        // stays null.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        textViewGuest = ((TextView) hasViews.internalFindViewById(R.id.textViewGuest));
        button2 = ((Button) hasViews.internalFindViewById(R.id.button2));
        parentFields = ((LinearLayout) hasViews.internalFindViewById(R.id.parentFields));
        adImage = ((ImageView) hasViews.internalFindViewById(R.id.adImage));
        progressAdImage = ((ProgressBar) hasViews.internalFindViewById(R.id.progressAdImage));
        adHeaderImage = ((ImageView) hasViews.internalFindViewById(R.id.adHeaderImage));
        progressAdHeaderImage = ((ProgressBar) hasViews.internalFindViewById(R.id.progressAdHeaderImage));
        adImageParent = ((ViewGroup) hasViews.internalFindViewById(R.id.adImageParent));
        adHeaderImageParent = ((ViewGroup) hasViews.internalFindViewById(R.id.adHeaderImageParent));
        editText1 = ((EditText) hasViews.internalFindViewById(R.id.editText1));
        editText2 = ((EditText) hasViews.internalFindViewById(R.id.editText2));
        editText3 = ((EditText) hasViews.internalFindViewById(R.id.editText3));
        title1 = ((TextView) hasViews.internalFindViewById(R.id.title1));
        title2 = ((TextView) hasViews.internalFindViewById(R.id.title2));
        title3 = ((TextView) hasViews.internalFindViewById(R.id.title3));
        title4 = ((TextView) hasViews.internalFindViewById(R.id.title4));
        // These two views get only click listeners and are not kept as fields.
        View view_showMyGuest = hasViews.internalFindViewById(R.id.showMyGuest);
        View view_button1 = hasViews.internalFindViewById(R.id.button1);
        // Each listener is attached only when its view exists, so a layout without that id
        // produces no NullPointerException here.
        if (editText3 != null) {
            editText3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubGuestFragment_.this.editText3();
                }

            }
            );
        }
        if (view_showMyGuest!= null) {
            view_showMyGuest.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubGuestFragment_.this.showMyGuest();
                }

            }
            );
        }
        if (view_button1 != null) {
            view_button1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubGuestFragment_.this.button1();
                }

            }
            );
        }
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubGuestFragment_.this.button2();
                }

            }
            );
        }
        // init() comes last, so it sees every view field bound and every listener attached.
        init();
    }

    public void showProgressDialog(final boolean show) {
        // The call is queued on the main thread with an empty id and no delay, so the background
        // tasks below can safely update the UI through it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                superShowProgressDialog(show);
            }

        }
        , 0);
    }

    /**
     * This helper exists so the Runnable can reach the parent's version instead of re-entering
     * this override.
     */
    private void superShowProgressDialog(boolean show) {
        super.showProgressDialog(show);
    }

    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                superShowDialogResponse(message);
            }

        }
        , 0);
    }

    private void superShowDialogResponse(String message) {
        super.showDialogResponse(message);
    }

    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                superShowToastMesagge(message);
            }

        }
        , 0);
    }

    private void superShowToastMesagge(String message) {
        super.showToastMesagge(message);
    }

    public void getUIAccessParameters() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Qualifying the call with ClubGuestFragment_.super runs the parent's body; an
                // unqualified call would post the same Runnable again without end.
                ClubGuestFragment_.super.getUIAccessParameters();
            }

        }
        , 0);
    }

    public void repaintFields(final boolean status) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubGuestFragment_.super.repaintFields(status);
            }

        }
        , 0);
    }

    public void getUIGuests() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubGuestFragment_.super.getUIGuests();
            }

        }
        , 0);
    }

    public void setupAds() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubGuestFragment_.super.setupAds();
            }

        }
        , 0);
    }

    public void cleanFields() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubGuestFragment_.super.cleanFields();
            }

        }
        , 0);
    }

    public void getAccessParameters() {
        // The task id equals the method name, which lets BackgroundExecutor.cancelAll target it;
        // the delay is 0 and the serial is empty, so the task is not queued behind others.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getAccessParameters", 0, "") {


            public void execute() {
                try {
                    ClubGuestFragment_.super.getAccessParameters();
                } catch (Throwable e) {
                    // Any Throwable is passed to the default uncaught handler, so a failure on the
                    // executor thread is reported instead of silently lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void getConfigGuestV1() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getConfigGuestV1", 0, "") {


            public void execute() {
                try {
                    ClubGuestFragment_.super.getConfigGuestV1();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void addGuest() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("addGuest", 0, "") {


            public void execute() {
                try {
                    ClubGuestFragment_.super.addGuest();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ClubGuestFragment>
    {


        @Override
        public ClubGuestFragment build() {
            // The fragment is created as the subclass so all of the wiring above applies, and it
            // receives the arguments collected by the builder.
            ClubGuestFragment_ fragment_ = new ClubGuestFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
