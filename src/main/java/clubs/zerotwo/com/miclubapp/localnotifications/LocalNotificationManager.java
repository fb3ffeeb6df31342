package clubs.zerotwo.com.miclubapp.localnotifications;

import android.content.Context;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubLocalNotification;

import java.util.List;

/**
 * Refreshes the member's local notifications (reservation reminders) from the server.
 */
public class LocalNotificationManager {
    private static LocalNotificationManager instance;

    /**
     * Protected rather than private, so a subclass can be created, but getInstance only ever
     * creates this class itself.
     */
    protected LocalNotificationManager() {
    }

    /**
     * Created on the first call and returned on every call after that.
     */
    public static LocalNotificationManager getInstance() {
        if (instance == null) {
            instance = new LocalNotificationManager();
        }
        return instance;
    }

    /**
     * Reads the member's local notifications off the main thread; with markReceived the server is
     * told they arrived. A failed request leaves them as they were.
     */
    public void getLocalNotifications(final ClubServiceClient service, final Context context, final boolean markReceived) {
        // Each call starts its own thread, so two overlapping calls send two sets of requests. The
        // requests block, so they have to run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The application context has to be a ClubApplication; anything else throws a
                // ClassCastException on this worker thread.
                ClubContext clubContext = ((ClubApplication) context.getApplicationContext()).getContext();
                ClubMember member = clubContext.getMemberInfo(null);
                // Without a stored member there is no id to ask the server with, so nothing is
                // requested.
                if (member == null) {
                    return;
                }
                // Any exception from either request just ends the thread. The list that was read
                // is not kept here.
                try {
                    List<ClubLocalNotification> notifications = service.getLocalNotification(context, member.idMember);
                    // Only a non-empty list is posted back, so a null or empty answer costs no
                    // second request.
                    if (markReceived && notifications != null && !notifications.isEmpty()) {
                        service.postLocalNotifications(context, notifications);
                    }
                } catch (Exception e) {
                    // The next refresh tries again.
                }
            }
        }).start();
    }
}
