/*
 * Subclass of ClubClassifiedsFragment that inflates its layout, binds its views and buttons, sets
 * the service client and decides which thread runs each step. onCreate installs this instance's
 * notifier and registers the listener, sets service, then restores the notifier. onViewCreated
 * fires it, and onViewChanged binds fields, attaches three click handlers and calls init().
 * Loading crosses threads: getUICategoryClassifieds is posted to the main thread,
 * getClasifiedConfig then does its network calls in the background, and the setConfigUI,
 * setGridAdapter and dialog calls it makes are posted back to the main thread.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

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

public final class ClubClassifiedsFragment_
		extends ClubClassifiedsFragment
		implements BeanHolder, HasViews, OnViewChangedListener
{
	/**
	 * Notifier for this instance; onViewCreated fires it to reach onViewChanged.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this instance's notifier current so the listener registered in init_ attaches
		// here; the previous notifier is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		// The parent onCreate calls getUICategoryClassifieds, which here is only posted to the
		// main thread, so loading begins after onCreate returns, with service already set.
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (contentView_ == null)?null:((T) contentView_.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			// Falls back to fragment_club_classifieds only when the parent returns no view.
			contentView_ = inflater.inflate(R.layout.fragment_club_classifieds, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, setConfigUI and setGridAdapter find null views and skip their UI work, so a
		// fetch that finishes after the view is gone changes nothing on screen.
		this.contentView_ = null;
		gridView = null;
		parentLayout = null;
		mServiceProgressView = null;
		filterText = null;
		showMyClassifieds = null;
		createClassified = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		service = ClubServiceClient_.getInstance_(getActivity(), this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public <T> T getBean(Class<T> key) {
		return (T) beans_.get(key);
	}

	@Override
	public <T> void putBean(Class<T> key, T value) {
		beans_.put(key, value);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Views missing from the layout leave their fields null.
		gridView = ((GridView) hasViews.internalFindViewById(R.id.gridView));
		parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
		mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
		filterText = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.filterText));
		showMyClassifieds = ((Button) hasViews.internalFindViewById(R.id.showMyClassifieds));
		createClassified = ((Button) hasViews.internalFindViewById(R.id.createClassified));
		{
			// Each click handler is attached only when its id exists in the layout.
			View view = hasViews.internalFindViewById(R.id.filterButton);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ClubClassifiedsFragment_.this.filterButton();
					}
				});
			}
		}
		{
			// The same button is kept in a field for setConfigUI and also gets its click handler
			// here.
			View view = hasViews.internalFindViewById(R.id.showMyClassifieds);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ClubClassifiedsFragment_.this.showMyClassifieds();
					}
				});
			}
		}
		{
			View view = hasViews.internalFindViewById(R.id.createClassified);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ClubClassifiedsFragment_.this.createClassified();
					}
				});
			}
		}
		// Runs after fields and handlers are set; init() calls a method on gridView without a null
		// check, so the layout must contain that id.
		init();
	}

	@Override
	public void showProgressDialog(final boolean show) {
		// Posted to the main thread so the background fetch can show or hide progress.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ClubClassifiedsFragment_.super.showProgressDialog(show);
			}
		}, 0);
	}

	@Override
	protected void showDialogResponse(final String response) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ClubClassifiedsFragment_.super.showDialogResponse(response);
			}
		}, 0);
	}

	@Override
	protected void showToastMesagge(final String response) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ClubClassifiedsFragment_.super.showToastMesagge(response);
			}
		}, 0);
	}

	@Override
	public void getUICategoryClassifieds() {
		// Posting first, then calling the parent, means getClasifiedConfig is started from the
		// main thread and passes the network work to a background task.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ClubClassifiedsFragment_.super.getUICategoryClassifieds();
			}
		}, 0);
	}

	@Override
	public void setConfigUI() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ClubClassifiedsFragment_.super.setConfigUI();
			}
		}, 0);
	}

	@Override
	public void setGridAdapter() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				// setGridAdapter also starts an activity for a pending detail, which this posting
				// runs on the main thread.
				ClubClassifiedsFragment_.super.setGridAdapter();
			}
		}, 0);
	}

	@Override
	public void getClasifiedConfig() {
		// The parent's fetch runs off the main thread and returns at once; ids and arguments are
		// all fixed, with no delay.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("getClasifiedConfig", 0L, ""){
			@Override
			public void execute() {
				try {
					ClubClassifiedsFragment_.super.getClasifiedConfig();
				} catch (Throwable e) {
					// Any Throwable from the fetch goes to the default uncaught-exception handler.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * build() creates this subclass and gives it the collected arguments, the same as newInstance
	 * does with its own Bundle.
	 */
	public static class FragmentBuilder_
			extends FragmentBuilder<FragmentBuilder_, ClubClassifiedsFragment>
	{


		@Override
		public ClubClassifiedsFragment build() {
			ClubClassifiedsFragment_ fragment_ = new ClubClassifiedsFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
