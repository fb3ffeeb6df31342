package clubs.zerotwo.com.miclubapp;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's Application: it holds the one ClubContext that screens and the service client share.
 */
public class ClubApplication extends Application {

    private static ClubApplication instance;

    private ClubContext mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The running application, for code that has no context of its own (the data classes' texts).
     */
    public static ClubApplication getInstance() {
        return instance;
    }

    /**
     * Created on first use, so it is ready whichever component asks first.
     */
    public synchronized ClubContext getContext() {
        if (mContext == null) {
            mContext = new ClubContext(this);
        }
        return mContext;
    }

    public FirebaseAnalytics getDefaultFirebaseTracker() {
        return FirebaseAnalytics.getInstance(this);
    }
}
