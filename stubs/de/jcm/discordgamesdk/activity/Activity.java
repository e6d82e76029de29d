// Stand-in for the Discord Game SDK's Activity: it keeps each field that is set, in order, to be printed.
package de.jcm.discordgamesdk.activity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public class Activity {
    private final List<String> fields = new ArrayList<>();

    /**
     * Each call appends, so setting a field twice lists it twice, where the SDK's Activity keeps
     * only the last value.
     */
    private void set(String name, Object value) {
        fields.add(name + "=" + value);
    }

    public Timestamps timestamps() {
        return new Timestamps();
    }

    public Assets assets() {
        return new Assets();
    }

    public void setDetails(String details) {
        set("details", details);
    }

    public void setState(String state) {
        set("state", state);
    }

    public void addButton(ActivityButton button) {
        set("button", button.label + " " + button.url);
    }

    public void setActivityButtonsMode(ActivityButtonsMode mode) {
        set("buttonsMode", mode);
    }

    @Override
    public String toString() {
        return String.join(", ", fields);
    }

    public class Timestamps {
        public void setStart(Instant start) {
            set("start", start);
        }
    }

    public class Assets {
        public void setLargeImage(String largeImage) {
            set("largeImage", largeImage);
        }

        public void setLargeText(String largeText) {
            set("largeText", largeText);
        }

        public void setSmallImage(String smallImage) {
            set("smallImage", smallImage);
        }

        public void setSmallText(String smallText) {
            set("smallText", smallText);
        }
    }
}
