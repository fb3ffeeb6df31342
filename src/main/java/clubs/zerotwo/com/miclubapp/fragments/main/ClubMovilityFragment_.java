/*
 * Extends ClubMovilityFragment to bind its views, inject the service client, and move chosen
 * methods onto the main thread or a background executor. onCreate briefly installs this fragment's
 * notifier so init_ can register the fragment as a view listener and obtain the service. Then
 * onCreateView stores the root view, and onViewCreated fires the notifier. That runs
 * onViewChanged, which looks up the view fields, attaches the send click handler and finally calls
 * init(). onDestroyView drops every view reference, so lookups made after it return null.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ClubMovilityFragment_ extends ClubMovilityFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround init_, because registerOnViewChangedListener attaches to
        // whichever notifier is current. Restoring the previous one afterwards keeps other
        // components from registering on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>T internalFindViewById(int resId) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is null
        // in both states.
        View view = contentView_;
        return (view == null? null: view.findViewById(resId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass takes priority; the movility layout is inflated only
        // when it returns null, and it is not attached to the container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_movility, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root also makes any later internalFindViewById call return null.
        contentView_ = null;
        parentFieldsLayout = null;
        sendButton = null;
        title = null;
        parentLayout = null;
        mServiceProgressView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listener registered in init_, so view fields are bound only
        // after the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast; returns null when no bean was stored for the class, and a second putBean
        // for the same class replaces the first.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if the id is absent from the layout; only sendButton is
        // null-checked before use.
        parentFieldsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.parentFieldsLayout);
        sendButton = hasViews.internalFindViewById(R.id.sendButton);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        parentLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubMovilityFragment_.this.sendButton();
                }
            });
        }
        // init runs last, so it can rely on every view field above already being assigned.
        init();
    }

    @Override
    public void showProgressDialog(final boolean isVisible) {
        // Runs the superclass method on the main thread, so background tasks such as
        // getMovilityField can call it directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubMovilityFragment_.super.showProgressDialog(isVisible);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String messageDialog) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubMovilityFragment_.super.showDialogResponse(messageDialog);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubMovilityFragment_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    @Override
    public void getUIMovilityField() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubMovilityFragment_.super.getUIMovilityField();
            }
        }, 0L);
    }

    @Override
    public void repaintFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubMovilityFragment_.super.repaintFields();
            }
        }, 0L);
    }

    @Override
    public void paintFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubMovilityFragment_.super.paintFields();
            }
        }, 0L);
    }

    @Override
    public void getMovilityField() {
        // The superclass call runs off the main thread; any Throwable is passed to the default
        // uncaught-exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getMovilityField", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubMovilityFragment_.super.getMovilityField();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setAnswerMovility() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setAnswerMovility", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubMovilityFragment_.super.setAnswerMovility();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClubMovilityFragment> {

        @Override
        public ClubMovilityFragment build() {
            // Builds this subclass rather than the base class, so the view binding and injection
            // above take effect; the builder's arguments are attached unchanged.
            ClubMovilityFragment_ fragment_ = new ClubMovilityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
