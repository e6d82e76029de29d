// Stand-in for the Discord Game SDK's ActivityManager: prints one line an activity.
package de.jcm.discordgamesdk;

import de.jcm.discordgamesdk.activity.Activity;

public class ActivityManager {
    private final long clientID;

    ActivityManager(long clientID) {
        this.clientID = clientID;
    }

    public void updateActivity(Activity activity) {
        // Prints instead of sending the activity to Discord.
        System.out.println("[Discord] app " + clientID + " activity: " + activity);
    }
}
