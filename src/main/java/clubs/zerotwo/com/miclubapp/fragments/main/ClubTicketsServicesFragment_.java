/*
 * Extends ClubTicketsServicesFragment to supply its layout, look up its views, attach button
 * clicks and move chosen methods onto the right thread. During onCreate the instance registers
 * with its own OnViewChangedNotifier and builds the service client. Once the view exists,
 * onViewCreated fires that notifier, so onViewChanged binds every view field, attaches four click
 * listeners and calls init() last. The overridden UI methods are posted to the main thread through
 * UiThreadExecutor, and getServicesAndConfig runs on a BackgroundExecutor thread.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

public final class ClubTicketsServicesFragment_ extends ClubTicketsServicesFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered in init_; it is the current notifier only for the span of
     * onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before the view exists and after onDestroyView,
     * which makes internalFindViewById return null in those windows.
     */
    private View contentView_;
    /**
     * Per-instance registry keyed by class, written by putBean and read by getBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be current while init_ runs so that registerOnViewChangedListener
        // attaches this fragment to it; the previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so the service field is already set if the parent's
        // onCreate uses it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no content view exists, which is why onViewChanged checks each button
        // before attaching a listener.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes precedence; the layout is inflated only when the parent
        // returns null, with attachToRoot false because the fragment manager adds the root itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_tickets_services, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference lets the destroyed hierarchy be collected while the
        // fragment instance lives on; onViewChanged binds them again if a new view is created.
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        selectService = null;
        selectTicketsType = null;
        send = null;
        myBuyTickets = null;
        total = null;
        newsList = null;
        body = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Creates the service client with the hosting activity, read here during onCreate, so the
        // fragment must already be attached.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here means views are bound and init() runs only after the layout has
        // been inflated for this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder's build() returns this subclass with the collected arguments bundle set.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class never stored with putBean; the cast is unchecked.
        return (T) beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews_) {
        // Any lookup can yield null if the layout lacks the id; only the four buttons are checked
        // before use, the other fields are assigned as found.
        parentLayout = ((RelativeLayout) hasViews_.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews_.internalFindViewById(R.id.mServiceProgressView);
        selectService = ((Button) hasViews_.internalFindViewById(R.id.selectService));
        selectTicketsType = ((Button) hasViews_.internalFindViewById(R.id.selectTicketsType));
        send = ((Button) hasViews_.internalFindViewById(R.id.send));
        myBuyTickets = ((Button) hasViews_.internalFindViewById(R.id.myBuyTickets));
        total = ((TextView) hasViews_.internalFindViewById(R.id.total));
        newsList = ((RecyclerView) hasViews_.internalFindViewById(R.id.newsList));
        body = ((WebView) hasViews_.internalFindViewById(R.id.body));
        if (send != null) {
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubTicketsServicesFragment_.this.send();
                }
            });
        }
        if (myBuyTickets != null) {
            myBuyTickets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubTicketsServicesFragment_.this.myBuyTickets();
                }
            });
        }
        if (selectService != null) {
            selectService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubTicketsServicesFragment_.this.selectService();
                }
            });
        }
        if (selectTicketsType != null) {
            selectTicketsType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubTicketsServicesFragment_.this.selectTicketsType();
                }
            });
        }
        // init() comes last so it sees all view fields and click handlers already in place.
        init();
    }

    @Override
    public void showProgressDialog(final boolean start) {
        // The parent implementation is wrapped in a Runnable and handed to the main thread, so a
        // caller on a background thread does not touch views directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubTicketsServicesFragment_.super.showProgressDialog(start);
            }
        }, 0);
    }

    @Override
    protected void showDialogResponse(final String msj) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubTicketsServicesFragment_.super.showDialogResponse(msj);
            }
        }, 0);
    }

    @Override
    protected void showToastMesagge(final String msj) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubTicketsServicesFragment_.super.showToastMesagge(msj);
            }
        }, 0);
    }

    @Override
    public void getUILabelConfigs() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubTicketsServicesFragment_.super.getUILabelConfigs();
            }
        }, 0);
    }

    @Override
    public void setLabels() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubTicketsServicesFragment_.super.setLabels();
            }
        }, 0);
    }

    @Override
    public void setAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubTicketsServicesFragment_.super.setAdapter();
            }
        }, 0);
    }

    @Override
    public void setupAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubTicketsServicesFragment_.super.setupAdapter();
            }
        }, 0);
    }

    @Override
    public void getServicesAndConfig() {
        // The parent's network work runs on a background thread; any Throwable it raises is passed
        // to the default uncaught exception handler rather than being swallowed by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getServicesAndConfig", 0, "") {
            @Override
            public void execute() {
                try {
                    ClubTicketsServicesFragment_.super.getServicesAndConfig();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClubTicketsServicesFragment> {


        @Override
        public ClubTicketsServicesFragment build() {
            // Returns this subclass so view binding and thread dispatch apply; args is whatever
            // the builder accumulated.
            ClubTicketsServicesFragment_ fragment_ = new ClubTicketsServicesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
