/*
 * Extends ClubPQRFragment with the view lookup, service wiring and thread hand-offs that the
 * parent's annotated members rely on. During onCreate, a private OnViewChangedNotifier is swapped
 * in so that init_ registers this fragment with it and obtains the service client, and then the
 * previous notifier is restored. onCreateView keeps the root view, and onViewCreated then fires
 * onViewChanged, which binds the fields, attaches the createPQR click handler and calls init().
 * Overrides that touch views post the parent method to the main thread through UiThreadExecutor,
 * while getPQRs runs the parent's fetch as a BackgroundExecutor task.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

public final class ClubPQRFragment_
    extends ClubPQRFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class: putBean with a class already present replaces the earlier bean.
     */
    private final Map<Class<?> , Object>beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. Swapping in this instance's
        // notifier makes the registration in init_ land on it, and restoring the old one
        // afterwards leaves other components' notifier untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so service is already set when the parent's onCreate code
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root view, so every lookup
        // returns null and bound fields become null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority. fragment_club_pqrs is inflated only when the parent
        // returns null, with attachToRoot false because the framework attaches the returned view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_pqrs, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view tree be collected while the fragment
        // instance lives on. They are bound again on the next onViewChanged.
        contentView_ = null;
        listView = null;
        parentLayout = null;
        mServiceProgressView = null;
        textView3 = null;
        textIntro = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only once the view exists, so internalFindViewById can see contentView_ when
        // onViewChanged runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >
    T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored bean. It returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    public<T >
    void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id. An id missing from the layout yields null, and the cast
        // on null succeeds, so init() can see null fields.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        textView3 = ((TextView) hasViews.internalFindViewById(R.id.textView3));
        textIntro = ((TextView) hasViews.internalFindViewById(R.id.textIntro));
        {
            View view = hasViews.internalFindViewById(R.id.createPQR);
            // The click handler is attached only when the layout contains createPQR.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        createPQR();
                    }

                }
                );
            }
        }
        // init() is called last so that it sees every field bound above.
        init();
    }

    /**
     * A static helper to build the ClubPQRFragment_ instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ClubPQRFragment>
    {


        @Override
        public ClubPQRFragment build() {
            // Builds this subclass rather than the parent, so the wiring above is active. args
            // comes from FragmentBuilder.
            ClubPQRFragment_ fragment_ = new ClubPQRFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    public void showProgressDialog(final boolean show) {
        // Posts the call to the main thread with no delay and an empty id, so background code such
        // as getPQRs can safely drive the progress view.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super reaches the parent's implementation; calling
                // showProgressDialog here instead would repost this same override forever.
                ClubPQRFragment_.super.showProgressDialog(show);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPQRFragment_.super.showDialogResponse(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPQRFragment_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    public void getUIPQRs() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPQRFragment_.super.getUIPQRs();
            }

        }
        , 0);
    }

    public void setConfig() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPQRFragment_.super.setConfig();
            }

        }
        , 0);
    }

    public void setListAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubPQRFragment_.super.setListAdapter();
            }

        }
        , 0);
    }

    public void getPQRs() {
        // Queues the parent's fetch under the id "getPQRs" with no delay and an empty serial, so
        // the caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getPQRs", 0, "") {

            @Override
            public void execute() {
                try {
                    ClubPQRFragment_.super.getPQRs();
                } catch (Throwable exception) {
                    // Any Throwable from the fetch is handed to the default uncaught-exception
                    // handler instead of ending silently on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

}
