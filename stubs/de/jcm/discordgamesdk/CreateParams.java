// Stand-in for the Discord Game SDK's CreateParams.
package de.jcm.discordgamesdk;

public class CreateParams implements AutoCloseable {
    long clientID;

    public static long getDefaultFlags() {
        return 0;
    }

    public void setClientID(long clientID) {
        this.clientID = clientID;
    }

    /**
     * Ignores the flags, which the SDK keeps for creating the Core.
     */
    public void setFlags(long flags) {
    }

    @Override
    public void close() {
    }
}
