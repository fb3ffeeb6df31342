/*
 * Extends ClubAcknowledgeFragment with view binding and threading through the androidannotations
 * library. In onCreate it registers itself for view-change notifications and gets the service
 * client. After the view is created, onViewChanged looks up every view field, wires the two click
 * handlers and calls init(). Methods that touch views are posted to the UI thread through
 * UiThreadExecutor, and the two loaders run on BackgroundExecutor, so a single getUIConfig call
 * moves UI → background → UI → background → UI. onDestroyView clears the view references again.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public final class ClubAcknowledgeFragment_
    extends ClubAcknowledgeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and notifies them from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ runs, so registerOnViewChangedListener adds
        // the fragment to it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that service exists when the base onCreate starts loading.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
        extends View >T internalFindViewById(int id) {
        // Lookups return null before onCreateView or after onDestroyView, so the casts in
        // onViewChanged give null fields instead of throwing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used as is; fragment_aknowledge_club is inflated
        // only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_aknowledge_club, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        aknowledgeList = null;
        aknowledgeList2 = null;
        parentTopButtons = null;
        parentBottomButtons = null;
        parentCategorySecurity = null;
        title = null;
        title2 = null;
        title3 = null;
        title4 = null;
        historyButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The client is obtained for the hosting activity, with this fragment passed as its bean
        // holder.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the base class has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubAcknowledgeFragment_.FragmentBuilder_ builder() {
        return new ClubAcknowledgeFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; an unknown key gives null.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout lacks the id; of these fields only historyButton is
        // null-checked below.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        aknowledgeList = ((RecyclerView) hasViews.internalFindViewById(R.id.aknowledgeList));
        aknowledgeList2 = ((RecyclerView) hasViews.internalFindViewById(R.id.aknowledgeList2));
        parentTopButtons = ((LinearLayout) hasViews.internalFindViewById(R.id.parentTopButtons));
        parentBottomButtons = ((LinearLayout) hasViews.internalFindViewById(R.id.parentBottomButtons));
        parentCategorySecurity = ((LinearLayout) hasViews.internalFindViewById(R.id.parentCategorySecurity));
        title = ((Button) hasViews.internalFindViewById(R.id.title));
        title2 = ((Button) hasViews.internalFindViewById(R.id.title2));
        title3 = ((Button) hasViews.internalFindViewById(R.id.title3));
        title4 = ((Button) hasViews.internalFindViewById(R.id.title4));
        historyButton = ((Button) hasViews.internalFindViewById(R.id.historyButton));
        {
            // The detail button is not kept in a field; only its click is routed to
            // detailButton().
            View view = hasViews.internalFindViewById(R.id.detailButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ClubAcknowledgeFragment_.this.detailButton();
                    }

                }
                );
            }
        }
        if (historyButton!= null) {
            historyButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubAcknowledgeFragment_.this.historyButton();
                }

            }
            );
        }
        // init() runs last, once every view field is bound, so the base-class setup sees the
        // views.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posted to the main thread so that the background loaders can toggle the progress view.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAcknowledgeFragment_.super.showProgressDialog(show);
            }

        }
        , 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAcknowledgeFragment_.super.showDialogResponse(response);
            }

        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAcknowledgeFragment_.super.showToastMesagge(response);
            }

        }
        , 0L);
    }

    /**
     * The category views are built on the main thread even though getCategoryDetail calls this
     * from a background task.
     */
    @Override
    public void showCategories() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAcknowledgeFragment_.super.showCategories();
            }

        }
        , 0L);
    }

    @Override
    public void getUIConfig() {
        // Posted to the UI thread first; the geAkwnoledgeConfig it calls then hands the request to
        // the background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAcknowledgeFragment_.super.getUIConfig();
            }

        }
        , 0L);
    }

    @Override
    public void setLabels() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubAcknowledgeFragment_.super.setLabels();
            }

        }
        , 0L);
    }

    @Override
    public void getCategoryDetail() {
        // The blocking category requests run off the main thread under the task id
        // "getCategoryDetail".
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getCategoryDetail", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubAcknowledgeFragment_.super.getCategoryDetail();
                } catch (final Throwable e) {
                    // Any Throwable from the task is passed to the default uncaught-exception
                    // handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void geAkwnoledgeConfig() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("geAkwnoledgeConfig", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The base call ends by calling getCategoryDetail, which dispatches its own
                    // background task rather than continuing on this thread.
                    ClubAcknowledgeFragment_.super.geAkwnoledgeConfig();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Alternative to newInstance; build() passes on whatever arguments the builder has gathered.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ClubAcknowledgeFragment_.FragmentBuilder_, ClubAcknowledgeFragment>
    {


        @Override
        public ClubAcknowledgeFragment build() {
            ClubAcknowledgeFragment_ fragment_ = new ClubAcknowledgeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
