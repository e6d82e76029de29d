// Stand-in for the Discord Game SDK's Core: there is no Discord client here, so it prints what Discord would be told.
package de.jcm.discordgamesdk;

public class Core implements AutoCloseable {
    private final ActivityManager activityManager;
    private boolean open = true;

    public Core(CreateParams params) {
        activityManager = new ActivityManager(params.clientID);
    }

    public ActivityManager activityManager() {
        return activityManager;
    }

    public void runCallbacks() {
    }

    @Override
    public void close() {
        if (open) {
            open = false;
            System.out.println("[Discord] closed");
        }
    }
}
