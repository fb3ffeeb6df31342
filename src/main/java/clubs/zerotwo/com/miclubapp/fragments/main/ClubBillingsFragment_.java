/*
 * Subclass of ClubBillingsFragment that wires its views, click handlers, service client and
 * threading through the AndroidAnnotations runtime. onCreate installs this fragment's own notifier
 * so that init_ can register the fragment as a view-change listener and fetch the service client.
 * After onCreateView has set the root view and onViewCreated fires, the notifier calls
 * onViewChanged. That method looks up each view through internalFindViewById, attaches the click
 * handlers and finally calls init(). The UI methods are queued onto the main thread through
 * UiThreadExecutor, and getBillings runs on a background thread through BackgroundExecutor.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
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

public final class ClubBillingsFragment_ extends ClubBillingsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it holds the listener registered in init_ and is fired once
     * the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans keyed by class, filled by putBean and read by getBean; entries are only added or
     * replaced, never removed.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration inside init_ attach here,
        // and the previous notifier is put back afterwards so the shared current notifier is left
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before super.onCreate, so the service field is already set when the parent's
        // onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root view, so every lookup
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view returned by the parent takes precedence; fragment_club_billings is inflated
        // only when the parent returns null, with attachToRoot false because the fragment manager
        // adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_billings, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound view keeps the fragment from holding the old hierarchy
        // while it outlives its view; the next onViewChanged binds them again.
        contentView_ = null;
        listView = null;
        searchView = null;
        parentLayout = null;
        mServiceProgressView = null;
        setEntryDate = null;
        setExitDate = null;
        totalView = null;
        totalLabel = null;
        totalValue = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that contentView_ is set, so the lookups in it can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public<T> T getBean(Class<T> clazz) {
        // Unchecked cast; returns null when no bean of that class was stored.
        return ((T) beans_.get(clazz));
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id; the listeners below are attached
        // only to views that were found.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        searchView = ((LinearLayout) hasViews.internalFindViewById(R.id.searchView));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        setEntryDate = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.setEntryDate));
        setExitDate = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.setExitDate));
        totalView = ((ViewGroup) hasViews.internalFindViewById(R.id.totalView));
        totalLabel = ((TextView) hasViews.internalFindViewById(R.id.totalLabel));
        totalValue = ((TextView) hasViews.internalFindViewById(R.id.totalValue));
        // The search button is kept only as a local because nothing but its click handler is
        // needed.
        View view_bSearch = hasViews.internalFindViewById(R.id.bSearch);
        if (setEntryDate != null) {
            setEntryDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubBillingsFragment_.this.setEntryDate();
                }

            }
            );
        }

        if (setExitDate != null) {
            setExitDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubBillingsFragment_.this.setExitDate();
                }

            }
            );
        }

        if (view_bSearch!= null) {
            view_bSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubBillingsFragment_.this.bSearch();
                }

            }
            );
        }
        // init() runs last, after every view field and click handler is in place, so it can rely
        // on them.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Queues the parent's method on the main thread with no delay and an empty id, so callers
        // may invoke it from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubBillingsFragment_.super.showProgressDialog(show);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubBillingsFragment_.super.showDialogResponse(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubBillingsFragment_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    @Override
    public void getUIBillings() {
        // Like the dialog methods, the parent's getUIBillings is queued on the main thread rather
        // than run on the caller's thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubBillingsFragment_.super.getUIBillings();
            }

        }
        , 0);
    }

    @Override
    public void showBillings() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubBillingsFragment_.super.showBillings();
            }

        }
        , 0);
    }

    @Override
    public void getBillings() {
        // Runs the parent's getBillings off the main thread under the id getBillings with no
        // delay; any throwable is passed to the default uncaught exception handler instead of
        // vanishing inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getBillings", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubBillingsFragment_.super.getBillings();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ClubBillingsFragment>
    {


        @Override
        public ClubBillingsFragment build() {
            // build creates this subclass rather than the parent, so the view wiring above
            // applies, and attaches the arguments collected by the builder.
            ClubBillingsFragment_ fragment_ = new ClubBillingsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
