/*
 * Keeps one process-wide cached list of the user's notifications, counts the unread ones and
 * reports results to registered listeners. loadNotifications fetches the list through
 * ClubServiceClient, counts entries whose hasReaded() is false and passes the count to each
 * listener. setNotificationRead posts the ids of the given notifications as read, forwards the
 * server message to listeners and, when the server reports success, reloads with forceReload so
 * listeners receive the new count. The listener list is created on the first addListener call.
 */
package clubs.zerotwo.com.miclubapp.notifications;

import android.app.Activity;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class BadgeNotificationManager {
    /**
     * Created lazily by getInstance, which has no synchronization.
     */
    private static BadgeNotificationManager instance;

    /**
     * Stays null until the first addListener call; null entries are skipped when notifying.
     */
    List<BadgeNotificationManager.OnNotificationInteractionListener> mListeners;

    public interface OnNotificationInteractionListener{
        void onFinishedLoadNotifications(int count);
        void onFinishedNotificationReads(String message);
    }

    /**
     * Cached list shared by every caller; only a forced reload or a first load replaces it.
     */
    List<ClubNotification> notifications;

    protected BadgeNotificationManager(){

    }

    public static BadgeNotificationManager getInstance()
    {
        if (instance == null)
            instance = new BadgeNotificationManager();

        return instance;
    }

    /**
     * Synchronized on the singleton. Without forceReload, the server is queried only while the
     * cache is null. Example: three cached notifications, one of them read, give each listener a
     * count of 2. A null list gives 0.
     */
    public synchronized void loadNotifications(Activity activity, ClubServiceClient clubServiceClient, String idSocio, boolean forceReload) throws ClubServiceClient.TimeOutException, IOException, ClubServiceClient.ServerDataException {
        if(forceReload)
            notifications = clubServiceClient.getNotificationsUser(activity, idSocio);
        else if (notifications == null)
            notifications = clubServiceClient.getNotificationsUser(activity, idSocio);

        int count = 0;
        if (notifications != null){
            for (ClubNotification clubNotification : notifications){
                if (!clubNotification.hasReaded())
                    count += 1;
            }
        }

        if (mListeners != null) {
            for (OnNotificationInteractionListener listener : mListeners) {
                if (listener != null)
                    listener.onFinishedLoadNotifications(count);
            }
        }
    }

    /**
     * The notifications parameter shadows the cached field; the field changes only through the
     * reload at the end.
     */
    public void setNotificationRead(Activity activity, ClubServiceClient clubServiceClient, String idSocio, List<ClubNotification> notifications)
            throws ClubServiceClient.TimeOutException, IOException, ClubServiceClient.ServerDataException{
        if (notifications == null)
            return;

        // Ids are joined with commas, for example ids 5, 8 and 9 give "5,8,9". The comma is
        // skipped while the string is still empty, which is the case before the first id.
        String stringToUpdate = "";

        for (int i = 0 ; i < notifications.size() ; i++){
            ClubNotification notification = notifications.get(i);
            if (!TextUtils.isEmpty(stringToUpdate))
                stringToUpdate += ",";

            stringToUpdate += notification.id;
        }

        // Set when any notification has type "General" (ignoring case) or an empty idModule; only
        // then do listeners receive the server message, otherwise they receive null.
        boolean newMessage = false;

        for (ClubNotification notification : notifications){
            if (notification.type.equalsIgnoreCase("General") || TextUtils.isEmpty(notification.idModule)){
                newMessage = true;
                break;
            }
        }

        MultiValueMap<String, String> parameters = new LinkedMultiValueMap<>();
        parameters.add("IDSocio", idSocio);
        parameters.add("action", "setnotificacionleida");
        parameters.add("IDLogNotificacion", stringToUpdate);

        // A null response means listeners are not notified and no reload happens.
        ClubServerResponse response = clubServiceClient.sendPostAction(activity, parameters);

        if (response != null){
            String message = response.message;
            if (mListeners != null) {
                for (OnNotificationInteractionListener listener : mListeners) {
                    if (listener != null)
                        listener.onFinishedNotificationReads(newMessage? message : null);
                }
            }

            if (response.status){
                // Forces a fresh fetch so the cached list and the unread count reflect the
                // server's new read state.
                loadNotifications(activity, clubServiceClient, idSocio, true);
            }
        }
    }

    public void addListener(BadgeNotificationManager.OnNotificationInteractionListener listener){
        if (mListeners == null)
            mListeners = new ArrayList<>();

        mListeners.add(listener);
    }

    public void removeListener(BadgeNotificationManager.OnNotificationInteractionListener listener){
        if (mListeners == null)
            return;

        mListeners.remove(listener);
    }
}
