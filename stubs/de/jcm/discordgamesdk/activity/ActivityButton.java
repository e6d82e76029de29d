// Stand-in for the Discord Game SDK's ActivityButton.
package de.jcm.discordgamesdk.activity;

public class ActivityButton {
    final String label;
    final String url;

    public ActivityButton(String label, String url) {
        this.label = label;
        this.url = url;
    }
}
