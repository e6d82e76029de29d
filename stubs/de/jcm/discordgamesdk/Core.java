// Stand-in for the Discord Game SDK's Core: there is no Discord client here, so it prints what Discord would be told.
// A test may set discordRunning to false to play a Discord client that isn't running: creating a Core then fails.
package de.jcm.discordgamesdk;

public class Core implements AutoCloseable {
    private final ActivityManager activityManager;
    private boolean open = true;
    public static boolean discordRunning = true;

    public Core(CreateParams params) {
        if (!discordRunning) {
            throw new RuntimeException("Discord is not running");
        }
        activityManager = new ActivityManager(params.clientID);
    }

    public ActivityManager activityManager() {
        return activityManager;
    }

    /**
     * Does nothing here, while the SDK's runs pending Discord callbacks.
     */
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
