/*
 * Reports Discord activity from a background thread. start() spawns a loop that builds a Core from
 * the Application ID in SaveCustomRPC and sends an activity. Once a second the loop checks the
 * player name, sends the activity again when the name changes, and runs Core callbacks. stop()
 * clears the running flag, interrupts the thread, waits for it and closes the Core. All state is
 * static and shared between the caller's thread and the RPC thread. Settings are read from
 * SaveCustomRPC only when the thread starts and on each activity update.
 */
package net.dorbenex.rpc.client.discord;

import de.jcm.discordgamesdk.Core;
import de.jcm.discordgamesdk.CreateParams;
import de.jcm.discordgamesdk.activity.Activity;
import de.jcm.discordgamesdk.activity.ActivityButton;
import de.jcm.discordgamesdk.activity.ActivityButtonsMode;

import java.time.Instant;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.dorbenex.rpc.config.SaveCustomRPC;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class UtilityRPC {

    private static UtilityRPC instance;
    /**
     * Set by the RPC thread and cleared by stop(); updateActivity does nothing while it is null.
     */
    private static Core core;
    private static Thread rpcThread;

    /**
     * Set by start() before the thread launches, so a second start() returns at once; the loop
     * ends when stop() or a failure clears it.
     */
    private static boolean running = false;
    /**
     * The last name sent to Discord; being static, it keeps its value across stop() and start().
     */
    private static String lastPlayerName = "";

    private UtilityRPC() {}

    public static UtilityRPC getInstance() {
        if (instance == null) {
            instance = new UtilityRPC();
        }
        return instance;
    }

    /**
     * Запуск RPC в отдельном потоке.
     */
    public static void start() {
        if (running) return;
        running = true;

        rpcThread = new Thread(() -> {
            try {
                // читаем applicationId из конфигурации
                SaveCustomRPC cfg = SaveCustomRPC.get();
                long appId;
                try {
                    // trim() accepts surrounding spaces, so "123 " parses to 123. A null ID or
                    // text such as "12a" lands in the catch and ends the thread before any Core
                    // exists.
                    appId = Long.parseLong(cfg.applicationId.trim());
                } catch (Exception e) {
                    System.out.println("[RPC] Invalid Application ID. RPC not started.");
                    running = false;
                    return;
                }

                // The try-with-resources closes params only when the loop ends, after the Core has
                // been built from it.
                try (CreateParams params = new CreateParams()) {
                    params.setClientID(appId);
                    params.setFlags(CreateParams.getDefaultFlags());

                    core = new Core(params);

                    // initial update
                    updateActivity(getPlayerName());

                    // Each pass lasts about a second because of the sleep. stop() interrupts that
                    // sleep, and the resulting InterruptedException leaves through the outer catch
                    // and the finally.
                    while (running) {
                        String playerName = getPlayerName();

                        // обновляем, если изменился ник
                        if (!playerName.equals(lastPlayerName)) {
                            // The name is recorded before the update, so it is not sent again on
                            // the next pass even if updateActivity fails.
                            lastPlayerName = playerName;
                            updateActivity(playerName);
                        }
                        // Runs on every pass, not only after an update, so Core callbacks keep
                        // being processed while the name stays the same.
                        core.runCallbacks();
                        Thread.sleep(1000);
                    }
                }

            } catch (Exception e) {
                running = false;
                e.printStackTrace();
            } finally {
                // Closes the Core on any exit from the thread once one has been created, including
                // after an interrupt from stop().
                if (core != null) {
                    core.close();
                }
            }
        }, "Discord-CustomRPC-Thread");

        rpcThread.start();
    }

    /**
     * Runs on the RPC thread and reads client state from there. It prefers client.field_1724's
     * method_7334().getName(), falls back to method_1548().method_1676(), and returns "Unknown"
     * only when both are null.
     */
    private static String getPlayerName() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            return client.field_1724.method_7334().getName();
        }
        // fallback на имя из сессии, если доступно
        if (client.method_1548() != null) {
            return client.method_1548().method_1676();
        }
        return "Unknown";
    }

    /**
     * Обновляем активити на основании SaveCustomRPC.
     */
    private static void updateActivity(String playerName) {
        // Guards against calls made before the Core has been created.
        if (core == null) return;

        SaveCustomRPC cfg = SaveCustomRPC.get();

        try {
            // The start timestamp is set to now on each call, so the elapsed time shown restarts
            // whenever the player name changes.
            Activity activity = new Activity();
            // Время — всегда
            activity.timestamps().setStart(Instant.now());

            // Details (first line). If empty, default to "Playing Minecraft"
            String details = cfg.details;
            // Only null or empty text falls back here, so a details value of "  " is sent as it
            // is. The image and text fields below are trimmed before their emptiness check.
            if (details == null || details.isEmpty()) {
                details = "Playing Minecraft";
            }
            activity.setDetails(details);

            // State — player name (second line)
            activity.setState(playerName);

            // images (set only if not empty)
            if (cfg.largeImage != null && !cfg.largeImage.trim().isEmpty()) {
                activity.assets().setLargeImage(cfg.largeImage);
            }
            if (cfg.largeText != null && !cfg.largeText.trim().isEmpty()) {
                activity.assets().setLargeText(cfg.largeText);
            }
            if (cfg.smallImage != null && !cfg.smallImage.trim().isEmpty()) {
                activity.assets().setSmallImage(cfg.smallImage);
            }
            if (cfg.smallText != null && !cfg.smallText.trim().isEmpty()) {
                activity.assets().setSmallText(cfg.smallText);
            }

            // Buttons (build list)
            boolean hasButton = false;
            // A button is added only when both its text and its URL are non-empty; text without a
            // URL, or a URL without text, is dropped silently.
            if (cfg.button1Text != null && !cfg.button1Text.isEmpty() && cfg.button1Url != null && !cfg.button1Url.isEmpty()) {
                activity.addButton(new ActivityButton(cfg.button1Text, cfg.button1Url));
                hasButton = true;
            }
            if (cfg.button2Text != null && !cfg.button2Text.isEmpty() && cfg.button2Url != null && !cfg.button2Url.isEmpty()) {
                activity.addButton(new ActivityButton(cfg.button2Text, cfg.button2Url));
                hasButton = true;
            }

            // The buttons mode is set only when at least one button was added.
            if (hasButton) {
                activity.setActivityButtonsMode(ActivityButtonsMode.BUTTONS);
            }

            // Now send to Discord
            core.activityManager().updateActivity(activity);

        } catch (Exception e) {
            // Errors are printed rather than thrown, so the polling loop keeps running after a
            // failed update.
            e.printStackTrace();
        }
    }

    /**
     * Can be called from another thread, such as the settings screen's toggle. It waits at most
     * 2000 ms for the RPC thread, then closes and clears core, so a later start() builds a fresh
     * loop.
     */
    public static void stop() {
        running = false;
        if (rpcThread != null) {
            rpcThread.interrupt();
            try {
                rpcThread.join(2000);
            } catch (InterruptedException ignored) {}
            rpcThread = null;
        }
        if (core != null) {
            core.close();
            core = null;
        }
    }
}
