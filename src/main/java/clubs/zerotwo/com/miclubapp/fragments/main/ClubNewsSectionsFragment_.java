/*
 * Extends ClubNewsSectionsFragment to wire it into AndroidAnnotations; it is what
 * ClubNewsSectionsFragment.newInstance builds. onCreate registers the fragment for view
 * notifications and obtains the ClubServiceClient before the superclass onCreate runs.
 * onViewChanged binds the list, layout and progress views and then calls init. When the superclass
 * onCreate calls getUISections, that call is posted to the main thread, its getSections runs on a
 * BackgroundExecutor thread, and the progress, list and dialog calls it makes come back to the
 * main thread through the UI wrappers.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ClubNewsSectionsFragment_
    extends ClubNewsSectionsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Store behind getBean and putBean, holding one value per class key.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The local notifier is active only while init_ and super.onCreate run, so the
        // registration in init_ lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Gives null while no view exists; the unchecked cast moves any type mismatch to the caller.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_club_news_sections only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_news_sections, container, false);
        }
        return contentView_;
    }

    /**
     * Clears the bound views so the fragment does not keep a destroyed view alive; a new view
     * binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        submodulesList = null;
        parentLayout = null;
        mServiceProgressView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // service is assigned before super.onCreate, which starts the sections fetch that uses it.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubNewsSectionsFragment_.FragmentBuilder_ builder() {
        return new ClubNewsSectionsFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * Binding happens before init so the base layout and progress fields that init sets are
     * non-null. An id missing from the layout leaves its field null.
     */
    public void onViewChanged(HasViews hasViews) {
        submodulesList = ((RecyclerView) hasViews.internalFindViewById(R.id.submodulesList));
        parentLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        init();
    }

    public void showProgressDialog(final boolean visible) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsSectionsFragment_.super.showProgressDialog(visible);
            }

        }
        , 0);
    }

    protected void showDialogResponse(final String messageError) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsSectionsFragment_.super.showDialogResponse(messageError);
            }

        }
        , 0);
    }

    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsSectionsFragment_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    /**
     * Rebuilding the adapter touches the RecyclerView, so the superclass body runs on the main
     * thread even when getSections calls it from a background thread.
     */
    public void showAppSections() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsSectionsFragment_.super.showAppSections();
            }

        }
        , 0);
    }

    /**
     * Posts the superclass call to the main thread; its getSections call then dispatches again,
     * this time to a background thread.
     */
    public void getUISections() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ClubNewsSectionsFragment_.super.getUISections();
            }

        }
        , 0);
    }

    /**
     * Runs the network fetch off the main thread; any Throwable goes to the thread's default
     * uncaught-exception handler.
     */
    public void getSections() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getSections", 0L, "") {


            public void execute() {
                try {
                    ClubNewsSectionsFragment_.super.getSections();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * build returns ClubNewsSectionsFragment_ carrying the builder's arguments, so the fragment
     * gets the wiring above.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ClubNewsSectionsFragment_.FragmentBuilder_, ClubNewsSectionsFragment>
    {


        @Override
        public ClubNewsSectionsFragment build() {
            ClubNewsSectionsFragment_ fragment_ = new ClubNewsSectionsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
