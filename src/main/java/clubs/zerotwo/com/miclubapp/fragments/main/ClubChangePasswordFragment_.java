/*
 * Subclass of ClubChangePasswordFragment that supplies its service client, looks up its views,
 * wires the send button and moves work between threads. onCreate registers the fragment for view
 * callbacks and sets the service while its own notifier is current; onCreateView keeps the root
 * view so internalFindViewById can search it, and onViewCreated then triggers onViewChanged, which
 * fills the view fields, sets the click handler and finally calls init. The dialog and toast
 * methods are reposted to the UI thread and requestChangePassword runs on a background thread, so
 * the parent's request code can call them from the background.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
 * Subclass that wires views, the send button, the service client and thread switching around
 * ClubChangePasswordFragment; the request runs in the background.
 */
public final class ClubChangePasswordFragment_
    extends ClubChangePasswordFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the parent's onCreate, so this fragment
        // registers with its own notifier; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups outside the view's life
        // give null rather than failing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The change-password layout is inflated only when the parent supplies no view of its own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_change_password, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every view field is dropped with the view so the fragment keeps no references into a
        // destroyed layout; onViewChanged fills them again when a new view is created.
        contentView_ = null;
        firstPassword = null;
        currentPassword = null;
        newPassword = null;
        confirmPassword = null;
        secondPassword = null;
        eSecondPassword = null;
        eConfirmSecondPwd = null;
        emailPassword = null;
        eEmail = null;
        parentLayout = null;
        mServiceProgressView = null;
        logoClub = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is set here, before any view exists, so it is ready by the time
        // onViewChanged calls init.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after the parent's onViewCreated; this is what fills the view fields and runs
        // init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubChangePasswordFragment_.FragmentBuilder_ builder() {
        return new ClubChangePasswordFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; a key with no stored bean gives null.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public void onViewChanged(HasViews hasViews) {
        firstPassword = ((LinearLayout) hasViews.internalFindViewById(R.id.firstPassword));
        currentPassword = ((EditText) hasViews.internalFindViewById(R.id.currentPassword));
        newPassword = ((EditText) hasViews.internalFindViewById(R.id.newPassword));
        confirmPassword = ((EditText) hasViews.internalFindViewById(R.id.confirmPassword));
        secondPassword = ((LinearLayout) hasViews.internalFindViewById(R.id.secondPassword));
        eSecondPassword = ((EditText) hasViews.internalFindViewById(R.id.eSecondPassword));
        eConfirmSecondPwd = ((EditText) hasViews.internalFindViewById(R.id.eConfirmSecondPwd));
        emailPassword = ((LinearLayout) hasViews.internalFindViewById(R.id.emailPassword));
        eEmail = ((EditText) hasViews.internalFindViewById(R.id.eEmail));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        logoClub = ((ImageView) hasViews.internalFindViewById(R.id.logoClub));
        View view_changePassword = hasViews.internalFindViewById(R.id.changePassword);
        // The button is wired only when the layout has it; without it the screen has no send
        // action.
        if (view_changePassword != null) {
            view_changePassword.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ClubChangePasswordFragment_.this.changePassword();
                }

            }
            );
        }
        // Runs last, after every view field and the click handler are set, so init can use them.
        init();
    }

    public void showProgressDialog(final boolean visible) {
        // Posted to the UI thread with no delay, so the background request can show or hide
        // progress without touching views off that thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubChangePasswordFragment_.super.showProgressDialog(visible);
            }

        }
        , 0);
    }

    protected void showDialogResponse(final String messageError) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // Same reposting as showProgressDialog, so error answers from the background
                // request reach the screen on the UI thread.
                ClubChangePasswordFragment_.super.showDialogResponse(messageError);
            }

        }
        , 0);
    }

    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubChangePasswordFragment_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    public void requestChangePassword() {
        // Runs the parent's request off the UI thread so the network call does not block the
        // screen; its UI updates come back through the reposting methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("requestChangePassword", 0L, "") {


            public void execute() {
                try {
                    ClubChangePasswordFragment_.super.requestChangePassword();
                } catch (Throwable e) {
                    // Any failure is handed to the default uncaught exception handler, as on an
                    // ordinary thread, so it is not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ClubChangePasswordFragment_.FragmentBuilder_, ClubChangePasswordFragment>
    {


        @Override
        public ClubChangePasswordFragment build() {
            // The builder makes this subclass rather than the parent, so the built fragment gets
            // its wiring; arguments set on the builder become its arguments.
            ClubChangePasswordFragment_ fragment_ = new ClubChangePasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
