/*
 * Subclass of ClubCheckLaborFragment that supplies its layout, binds its views, sets the service
 * client and moves chosen methods onto the main thread or a background thread. onCreate puts this
 * instance's notifier in place, registers this object as its listener and sets service, then
 * restores the previous notifier. Later, onViewCreated fires that notifier, which calls
 * onViewChanged to look up the views by id and then run init(). getConfig and setCheckingLabor run
 * through BackgroundExecutor, while the dialog, toast, parameter and menu methods are posted
 * through UiThreadExecutor so background work can call them.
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

public final class ClubCheckLaborFragment_
		extends clubs.zerotwo.com.miclubapp.fragments.main.ClubCheckLaborFragment
		implements BeanHolder, HasViews, OnViewChangedListener
{

	/**
	 * Notifier owned by this instance; listeners registered while it is current attach to it, and
	 * onViewCreated triggers it once the view hierarchy exists.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Root view from onCreateView; internalFindViewById returns null while this is null, that is
	 * before onCreateView and after onDestroyView.
	 */
	private View contentView_;
	/**
	 * Class-keyed store behind getBean/putBean; putting the same key again replaces the earlier
	 * value.
	 */
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier makes this fragment's notifier the current one, so
		// registerOnViewChangedListener inside init_ attaches here; the returned notifier is put
		// back once super.onCreate is done.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		// Runs after init_, so service is already set when the parent's onCreate code runs.
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast: a view of the wrong type only fails at the caller's own cast with
		// ClassCastException.
		return (contentView_ == null)?null:((T) contentView_.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view supplied by the parent class is kept; only a null result falls back to inflating
		// fragment_club_check_labor, with attachToRoot false because the fragment manager attaches
		// it.
		this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_club_check_labor, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping view references once the view is destroyed keeps the old hierarchy from being
		// held; onViewChanged assigns them again on the next view creation.
		this.contentView_ = null;
		parentLayout = null;
		mServiceProgressView = null;
		textIntro = null;
		menuView = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		service = ClubServiceClient_.getInstance_(getActivity(), this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Notifies after the parent's onViewCreated, so onViewChanged sees the finished view.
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
		parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
		mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
		textIntro = ((TextView) hasViews.internalFindViewById(R.id.textIntro));
		menuView = ((LinearLayout) hasViews.internalFindViewById(R.id.menuView));
		// init() runs only after all four fields are assigned, so the code it calls can use them.
		init();
	}

	@Override
	public void showProgressDialog(final boolean show) {
		// Hands the call to the main thread with no delay, so background tasks such as getConfig
		// can call it.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ClubCheckLaborFragment_.super.showProgressDialog(show);
			}
		}, 0);
	}

	@Override
	protected void showDialogResponse(final String response) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ClubCheckLaborFragment_.super.showDialogResponse(response);
			}
		}
		, 0);
	}

	@Override
	protected void showToastMesagge(final String response) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ClubCheckLaborFragment_.super.showToastMesagge(response);
			}
		}, 0);
	}

	@Override
	public void getUIParameters() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ClubCheckLaborFragment_.super.getUIParameters();
			}
		}, 0);
	}

	@Override
	public void setMenuItems() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ClubCheckLaborFragment_.super.setMenuItems();
			}
		}, 0);
	}

	@Override
	public void getConfig() {
		// Runs the parent's getConfig on a background thread under the id "getConfig" and returns
		// at once; any Throwable goes to the default uncaught-exception handler instead of staying
		// inside the executor.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("getConfig", 0L, ""){
			@Override
			public void execute() {
				try {
					clubs.zerotwo.com.miclubapp.fragments.main.ClubCheckLaborFragment_.super.getConfig();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void setCheckingLabor(final boolean checkInOut) {
		// checkInOut is captured as final so the background task sees the value passed at call
		// time.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("setCheckingLabor", 0L, ""){
			@Override
			public void execute() {
				try {
					clubs.zerotwo.com.miclubapp.fragments.main.ClubCheckLaborFragment_.super.setCheckingLabor(checkInOut);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * build() creates this subclass rather than the base class and hands it the arguments the
	 * builder collected.
	 */
	public static class FragmentBuilder_
			extends FragmentBuilder<FragmentBuilder_, ClubCheckLaborFragment>
	{


		@Override
		public ClubCheckLaborFragment build() {
			ClubCheckLaborFragment_ fragment_ = new ClubCheckLaborFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}

}
