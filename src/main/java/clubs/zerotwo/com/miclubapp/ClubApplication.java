package clubs.zerotwo.com.miclubapp;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: it holds the one ClubContext that screens and the service client share.
 */
public class ClubApplication extends Application {

    /**
     * Set in onCreate; null until the application has been created.
     */
    private static ClubApplication instance;

    private ClubContext mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate, so code that calls getInstance afterwards finds
        // it.
        instance = this;
        // the screens and lists load every image through the one Universal Image Loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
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

    /**
     * Looked up on each call; FirebaseAnalytics.getInstance hands back its shared instance.
     */
    public FirebaseAnalytics getDefaultFirebaseTracker() {
        return FirebaseAnalytics.getInstance(this);
    }
}
