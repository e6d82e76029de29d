// Stand-in for the Discord Game SDK's ActivityButtonsMode.
package de.jcm.discordgamesdk.activity;

public enum ActivityButtonsMode {
    BUTTONS
}
