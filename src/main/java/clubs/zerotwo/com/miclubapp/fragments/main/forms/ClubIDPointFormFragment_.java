/*
 * Subclass that connects the form fragment to the AndroidAnnotations runtime: it keeps the
 * inflated content view for view lookups, runs init() once the view exists, and sends the dialog,
 * toast and field-painting methods to the main thread. During onCreate its own notifier is made
 * current so init_ can register this fragment on it. onViewCreated later fires that notifier,
 * which calls onViewChanged and so init(). Instances come from builder(), which hands the
 * collected arguments to a new instance.
 */
package clubs.zerotwo.com.miclubapp.fragments.main.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubIDPointFormFragment_ extends ClubIDPointFormFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so the registration done in
        // init_ lands only on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference once the view is destroyed keeps lookups from reaching a dead
        // view.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fired after the superclass has handled the view, so init() runs with the view already
        // created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never stored with putBean.
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        init();
    }

    @Override
	public void showProgressDialog(final boolean visible) {
        // The superclass body is handed to UiThreadExecutor to run on the main thread rather than
        // on the caller's thread; the toast, response dialog and field methods below are wrapped
        // the same way.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubIDPointFormFragment_.super.showProgressDialog(visible);
            }
        }, 0L);
    }

    @Override
	protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubIDPointFormFragment_.super.showDialogResponse(response);
            }
        }, 0L);
    }

    @Override
	protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubIDPointFormFragment_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    @Override
	public void removeFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubIDPointFormFragment_.super.removeFields();
            }
        }, 0L);
    }

    @Override
	public void repaintFields() {
        // Because this goes through UiThreadExecutor, a background thread can set fields and call
        // it, while the views and mResultViews are still rebuilt on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubIDPointFormFragment_.super.repaintFields();
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ClubIDPointFormFragment> {

        @Override
        public ClubIDPointFormFragment build() {
            ClubIDPointFormFragment_ fragment_ = new ClubIDPointFormFragment_();
            // args holds whatever was set on the builder before build() was called.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
