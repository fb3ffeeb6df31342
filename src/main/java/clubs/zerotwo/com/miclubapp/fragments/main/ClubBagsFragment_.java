/*
 * Subclass of ClubBagsFragment that binds its views, wires its button clicks and moves work
 * between threads with the AndroidAnnotations executors. Once the view exists, onViewCreated
 * notifies onViewChanged, which finds the views, attaches the refresh and history clicks, and then
 * calls init. getData runs as a background task, while getUIBags, setInfoData and the dialog,
 * toast and progress calls are posted to the UI thread, so a refresh goes from the UI thread to a
 * background fetch and back to the UI thread to rebuild the list.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ClubBagsFragment_
        extends ClubBagsFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers the listener, then restores
        // the previous one so other objects keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate because the parent's onCreate starts a load that needs
        // service already set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Returns null before the view is created and after onDestroyView.
        return (contentView_ == null)?(null):(T) contentView_.findViewById(id) ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if the parent supplied no view; false leaves attaching to
        // the fragment manager.
        contentView_ = super.onCreateView(inflater,container,savedInstanceState);
        if(contentView_ == null ){
            contentView_ = inflater.inflate(R.layout.fragment_club_bags,container,false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed hierarchy is not held; code touching these
        // fields afterwards sees null.
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        newsList = null;
        showHistory = null;
        refreshList = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for listeners registered on this notifier, including this
        // fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings({
            "unchecked"
    })
    public<T >T getBean(Class<T> clazz) {
        return (T)beans_.get(clazz);
    }

    @Override
    @SuppressWarnings({
            "unchecked" , "hiding"
    })
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and click listeners are attached
        // only to buttons that were found.
        parentLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        newsList = (RecyclerView) hasViews.internalFindViewById(R.id.newsList);
        showHistory = (Button) hasViews.internalFindViewById(R.id.showHistory);
        refreshList = (Button) hasViews.internalFindViewById(R.id.refreshList);
        if (refreshList != null) {
            refreshList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubBagsFragment_.this.refreshList();
                }
            });
        }
        if (showHistory != null) {
            showHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubBagsFragment_.this.showHistory();
                }
            });
        }
        // init runs after the views are assigned, because it hands parentLayout and the progress
        // view to the base class.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posted to the UI thread because getData calls this from a background task.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubBagsFragment_.super.showProgressDialog(show);
            }
        }
        , 0L);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ClubBagsFragment>
    {


        @Override
        public ClubBagsFragment build() {
            ClubBagsFragment_ fragment_ = new ClubBagsFragment_();
            // Returns a fragment carrying the arguments collected by the builder.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubBagsFragment_.super.showDialogResponse(response);
            }
        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubBagsFragment_.super.showToastMesagge(response);
            }
        }
        , 0L);
    }

    @Override
    public void getUIBags() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubBagsFragment_.super.getUIBags();
            }
        }
        , 0L);
    }

    @Override
    public void setInfoData() {
        // Posted to the UI thread because it is called at the end of the background getData and
        // rebuilds views.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubBagsFragment_.super.setInfoData();
            }
        }
        , 0L);
    }

    @Override
    public void getData() {
        // The network calls run here, off the UI thread; any Throwable is passed to the default
        // uncaught exception handler together with the current thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getData", 0L, "") {
            public void execute() {
                try {
                    ClubBagsFragment_.super.getData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
