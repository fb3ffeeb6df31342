/*
 * Subclass that AndroidAnnotations creates in place of ClubWebViewFragment; it wires that
 * fragment's annotations. It injects the service bean, binds the annotated views and click
 * handlers, and moves the @UiThread and @Background methods onto their threads. Control runs from
 * onCreate, which injects the service before the parent's onCreate, to onCreateView, which
 * inflates the layout. onViewCreated then fires onViewChanged, which looks up every view and
 * finally calls init. onDestroyView sets every view field back to null.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public final class ClubWebViewFragment_
    extends ClubWebViewFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment; init_ registers this fragment on it, and onViewCreated
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Runs while this fragment's notifier is current, so the registration attaches to it. The
     * service is set before the parent's onCreate, which may already start getWebInfo.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only for init_ and the parent's onCreate, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the parent's view if it made one; otherwise inflates the layout from @EFragment
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_webview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the content view and every bound view, so this fragment no longer holds the
        // destroyed hierarchy.
        super.onDestroyView();
        contentView_ = null;
        parentLayout = null;
        inputParent = null;
        body = null;
        comments = null;
        textWebWait = null;
        code = null;
        header = null;
        webViewControls = null;
        mServiceProgressView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier, which calls onViewChanged on this fragment to bind views and clicks.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builder alternative to the parent's newInstance factories; build copies the builder's
     * arguments into a new instance of this subclass.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Beans keyed by class, one per class; putBean replaces an earlier entry.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each @ViewById field is looked up by the id of the same name.
        parentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.parentLayout) );
        inputParent = ((LinearLayout) hasViews.internalFindViewById(R.id.inputParent) );
        body = ((WebView) hasViews.internalFindViewById(R.id.body) );
        comments = ((TextView) hasViews.internalFindViewById(R.id.comments) );
        textWebWait = ((TextView) hasViews.internalFindViewById(R.id.textWebWait) );
        code = ((EditText) hasViews.internalFindViewById(R.id.code) );
        header = ((WebView) hasViews.internalFindViewById(R.id.header) );
        webViewControls = ((ViewGroup) hasViews.internalFindViewById(R.id.webViewControls) );
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        {
            // A click binding is skipped when the layout lacks that id, so that button simply gets
            // no handler.
            View view = hasViews.internalFindViewById(R.id.goBackWebView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBackWebView();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.goForwardWebView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goForwardWebView();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.finishButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishButton();
                    }

                }
                );
            }
        }
        // init runs last, after all views are bound, because it hands parentLayout and
        // mServiceProgressView to the base class.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts to the main thread with no delay, so getWebInfo and setPayCode can call it from
        // background threads. The call returns before the base method runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubWebViewFragment_.super.showProgressDialog(show);
            }

        }
        , 0);
    }

    /**
     * Same main-thread posting as showProgressDialog; used for the error dialogs raised in
     * background methods.
     */
    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubWebViewFragment_.super.showDialogResponse(response);
            }

        }
        , 0);
    }

    /**
     * Same main-thread posting for toasts.
     */
    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubWebViewFragment_.super.showToastMesagge(response);
            }

        }
        , 0);
    }

    /**
     * Runs the parent's getUIWebInfo on the main thread; that method calls getWebInfo, which lands
     * in the background override below.
     */
    @Override
    public void getUIWebInfo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubWebViewFragment_.super.getUIWebInfo();
            }

        }
        , 0);
    }

    /**
     * setDataWeb always runs on the main thread through this override, whether it is called from
     * onCreate or from the background getWebInfo.
     */
    @Override
    public void setDataWeb() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubWebViewFragment_.super.setDataWeb();
            }

        }
        , 0);
    }

    @Override
    public void getWebInfo() {
        // Runs the parent's getWebInfo on the background executor with no delay and an empty
        // serial. Any Throwable goes to the default uncaught-exception handler instead of being
        // lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getWebInfo", 0, "") {
            @Override
            public void execute() {
                try {
                    ClubWebViewFragment_.super.getWebInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void setPayCode() {
        // Same background dispatch, applied to setPayCode.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setPayCode", 0, "") {
            @Override
            public void execute() {
                try {
                    ClubWebViewFragment_.super.setPayCode();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Builder for this subclass, so fragments it builds get the same wiring.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ClubWebViewFragment>
    {


        @Override
        public ClubWebViewFragment build() {
            ClubWebViewFragment_ fragment_ = new ClubWebViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
