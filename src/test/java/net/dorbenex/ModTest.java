/*
 * JUnit tests that drive the mod through its fabric.mod.json entrypoints, its screens and its
 * config files, and judge the results by captured console output and by the JSON written to disk.
 * Before each test both config files are deleted and reloaded, and the session is named Steve with
 * no player. Standard output and error go into one buffer, which awaitOutput polls for text that
 * can appear after the triggering call returns. Screens open on the shared client singleton, and
 * widgets are addressed by their index in the order the screen adds them.
 */
package net.dorbenex;

import com.mojang.authlib.GameProfile;
import com.nimbusds.jose.shaded.gson.JsonObject;
import com.nimbusds.jose.shaded.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import de.jcm.discordgamesdk.Core;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import net.dorbenex.mansion.mixin.client.gui.ChatOptionsScreenMixin;
import net.dorbenex.rpc.client.discord.UtilityRPC;
import net.dorbenex.rpc.client.ui.CustomRPCScreen;
import net.dorbenex.rpc.client.ui.Screenconfig;
import net.dorbenex.rpc.config.RpcConfig;
import net.dorbenex.rpc.config.SaveCustomRPC;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import static org.junit.jupiter.api.Assertions.*;

// Drives the mod as the game does, joined by fabric.mod.json; tests run in target/, so config/ lands there.
class ModTest {
    private static final Path RPC_FILE = Path.of("config/mdrpc/rpc_config.json");
    private static final Path CUSTOM_FILE = Path.of("config/mdrpc/custom_rpc.json");

    /**
     * Collects everything printed during a test; the real streams are kept so tearDown can put
     * them back.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private final PrintStream stderr = System.err;
    /**
     * method_1551 returns one shared client, so the screen, session and player set by one test
     * would carry into the next unless setUp resets them.
     */
    private final class_310 client = class_310.method_1551();
    /**
     * An empty anonymous screen used as the parent, so tests can assert that closing returns to
     * this exact object.
     */
    private final class_437 parent = new class_437(class_2561.method_43473()) {};

    @BeforeEach
    void setUp() throws Exception {
        System.setOut(new PrintStream(out, true));
        // Errors land in the same buffer, so printed stack traces and error lines show in failure
        // messages and can be asserted.
        System.setErr(System.out);
        Files.deleteIfExists(RPC_FILE);
        Files.deleteIfExists(CUSTOM_FILE);
        // With the files deleted, each test starts from defaults; the last test shows that
        // RpcConfig.load writes a missing file back with rpcEnabled true.
        RpcConfig.load();
        SaveCustomRPC.load();
        client.field_1726 = new class_320("Steve");
        // With no player, the presence state falls back to the session name, as the expected
        // "state=Steve" shows.
        client.field_1724 = null;
    }

    @AfterEach
    void tearDown() {
        // Stops any running presence so its output cannot leak into the next test's buffer.
        UtilityRPC.stop();
        System.setOut(stdout);
        System.setErr(stderr);
        // Restored because one test sets it to false to make Core creation fail.
        Core.discordRunning = true;
    }

    private String awaitOutput(String text) throws InterruptedException {
        // Polls every 100 ms, up to 50 times (about 5 seconds), then fails with the whole output
        // as the message.
        for (int i = 0; i < 50 && !out.toString().contains(text); i++) {
            Thread.sleep(100);
        }
        assertTrue(out.toString().contains(text), out.toString());
        return out.toString();
    }

    private static JsonObject resource(String name) {
        return JsonParser.parseReader(new InputStreamReader(ModTest.class.getResourceAsStream("/" + name))).getAsJsonObject();
    }

    private static Object entrypoint(String key) throws Exception {
        // Takes only the first class listed under the key and builds a new instance on each call,
        // so calling it twice gives two separate objects.
        String name = resource("fabric.mod.json").getAsJsonObject("entrypoints").getAsJsonArray(key).get(0).getAsString();
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }

    private class_339 widget(int index) {
        // field_1755 is the current screen; its widgets are in the order they were added.
        return client.field_1755.method_25396().get(index);
    }

    private String label(int index) {
        return widget(index).method_25369().method_10851();
    }

    /**
     * Only works for buttons; a text field index would throw ClassCastException.
     */
    private void press(int index) {
        ((class_4185) widget(index)).method_25306();
    }

    @Test
    void clientStartPublishesThePresenceOnlyWhenEnabled() throws Exception {
        SaveCustomRPC.get().applicationId = "123";
        // Saving and then reloading makes the application ID come from the file rather than from
        // the object in memory.
        SaveCustomRPC.save();
        SaveCustomRPC.load();
        // Disabled in the file before the client entrypoint runs; the 300 ms sleep gives any
        // presence time to print before asserting that none did.
        Files.writeString(RPC_FILE, "{\"rpcEnabled\": false}");
        ((ModInitializer) entrypoint("main")).onInitialize();
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();
        Thread.sleep(300);
        assertFalse(out.toString().contains("activity"));

        Files.writeString(RPC_FILE, "{\"rpcEnabled\": true}");
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();
        String output = awaitOutput("activity:");
        // The ActivityManager line reads "app <id> activity: " and then the fields in the order
        // they were set, so the start timestamp comes first.
        assertTrue(output.contains("app 123 activity: start="), output);
        assertTrue(output.contains("details=Playing Minecraft, state=Steve\n"), output);
    }

    @Test
    void presenceThatCannotStartStartsNothingUntilItCan() throws Exception {
        // Not a number, so the presence must refuse to start and print the invalid-ID line instead
        // of any activity.
        SaveCustomRPC.get().applicationId = "my app";
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();
        assertFalse(awaitOutput("[RPC] Invalid Application ID. RPC not started.").contains("activity"));

        SaveCustomRPC.get().applicationId = "123";
        // While this is false the Core constructor throws; the next start must still succeed once
        // Discord is back.
        Core.discordRunning = false;
        UtilityRPC.start();
        awaitOutput("Discord is not running");
        Core.discordRunning = true;
        UtilityRPC.start();
        awaitOutput("activity:");
    }

    @Test
    void presenceShowsWhatIsSetAndFollowsThePlayerName() throws Exception {
        SaveCustomRPC cfg = SaveCustomRPC.get();
        // Worked case: " 42 " comes out as app 42, the blank largeImage and empty smallText are
        // left out, and the second button, which has no URL, adds no button line.
        cfg.applicationId = " 42 ";
        cfg.details = "Building";
        cfg.largeImage = "  ";
        cfg.largeText = "Big";
        cfg.smallImage = "icon";
        cfg.button1Text = "Site";
        cfg.button1Url = "https://example.com";
        cfg.button2Text = "No URL";
        UtilityRPC.start();
        assertTrue(awaitOutput("state=Steve").contains("app 42 activity: start="));
        assertTrue(out.toString().contains("details=Building, state=Steve, largeText=Big, smallImage=icon, "
                + "button=Site https://example.com, buttonsMode=BUTTONS\n"), out.toString());

        // A player appearing later must replace the session name without another start call.
        client.field_1724 = new class_746(new GameProfile("Alex"));
        awaitOutput("state=Alex");
    }

    @Test
    void rpcSettingScreenTogglesOpensConfigAndReturns() throws Exception {
        SaveCustomRPC.get().applicationId = "123";
        RpcConfig.get().rpcEnabled = false;
        // Index 0 toggles the presence, 1 opens the custom screen and 2 returns to the parent, as
        // the presses below show.
        client.method_1507(new Screenconfig(parent));
        assertEquals("§aEnable RPC", label(0));

        // Each press writes the file at once; enabling starts the presence and disabling closes
        // the Core.
        press(0);
        assertEquals("§cDisable RPC", label(0));
        assertTrue(Files.readString(RPC_FILE).contains("\"rpcEnabled\": true"));
        awaitOutput("activity:");

        press(0);
        assertEquals("§aEnable RPC", label(0));
        assertTrue(Files.readString(RPC_FILE).contains("\"rpcEnabled\": false"));
        assertTrue(out.toString().contains("[Discord] closed"));

        press(1);
        assertInstanceOf(CustomRPCScreen.class, client.field_1755);
        // Closing the custom screen returns to the settings screen that opened it, not to no
        // screen.
        client.field_1755.method_25419();
        assertInstanceOf(Screenconfig.class, client.field_1755);
        press(2);
        assertSame(parent, client.field_1755);
    }

    @Test
    void customScreenShowsAndSavesTheTenSettings() throws Exception {
        SaveCustomRPC.get().details = "Saved";
        client.method_1507(new CustomRPCScreen(parent));
        // Field index i matches names[i] below, so index 1 is details.
        assertEquals("Saved", ((class_342) widget(1)).method_1882());

        for (int i = 0; i < 10; i++) {
            ((class_342) widget(i)).method_1852("v" + i);
        }
        // Longer than the 32-character default limit of class_342, yet it must be saved whole, so
        // the screen must raise that field's limit.
        String url = "https://example.com/a/link/longer/than/32/characters";
        ((class_342) widget(7)).method_1852(url);
        // Index 10 is the save button, which writes the file and returns to the parent.
        press(10);
        assertSame(parent, client.field_1755);
        String json = Files.readString(CUSTOM_FILE);
        String[] names = ("applicationId details largeImage largeText smallImage smallText "
                + "button1Text button1Url button2Text button2Url").split(" ");
        for (int i = 0; i < 10; i++) {
            assertTrue(json.contains("\"" + names[i] + "\": \"" + (i == 7 ? url : "v" + i) + "\""), json);
        }

        // On reopening, the saved values must be shown, and the long URL must survive a second
        // save.
        client.method_1507(new CustomRPCScreen(parent));
        assertEquals("v9", ((class_342) widget(9)).method_1882());
        press(10);
        assertTrue(Files.readString(CUSTOM_FILE).contains(url));
    }

    @Test
    void modMenuGivesTheRpcSettingScreen() throws Exception {
        client.method_1507(((ModMenuApi) entrypoint("modmenu")).getModConfigScreenFactory().create(parent));
        assertInstanceOf(Screenconfig.class, client.field_1755);
        press(2);
        assertSame(parent, client.field_1755);
    }

    /**
     * Builds the mixin class itself as a screen titled like the chat settings screen, since no
     * mixin processing runs here.
     */
    static class ChatOptions extends ChatOptionsScreenMixin {
        ChatOptions() {
            super(class_2561.method_43470("Chat Settings"));
        }
    }

    @Test
    void chatSettingsGetADiscordRpcButton() throws Exception {
        // Follows the first mixin config named in fabric.mod.json and checks that its first client
        // mixin is this class.
        JsonObject mixins = resource(resource("fabric.mod.json").getAsJsonArray("mixins").get(0).getAsString());
        assertEquals(ChatOptionsScreenMixin.class, Class.forName(
                mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("client").get(0).getAsString()));
        ChatOptions chat = new ChatOptions();
        client.method_1507(chat);
        // Called by reflection with a CallbackInfo named after method_60325, the method that
        // class_404 calls during init.
        Method inject = ChatOptionsScreenMixin.class.getDeclaredMethod("addRPCButton", CallbackInfo.class);
        inject.setAccessible(true);
        inject.invoke(chat, new CallbackInfo("method_60325", false));
        class_339 button = widget(0);
        // Expected: label "Discord RPC" at x 20, y 10, 80 wide and 20 high.
        assertEquals("Discord RPC 20 10 80 20",
                label(0) + " " + button.x + " " + button.y + " " + button.width + " " + button.height);

        press(0);
        assertInstanceOf(Screenconfig.class, client.field_1755);
        // Going back lands on the chat screen, so the button opens the settings with that screen
        // as its parent.
        press(2);
        assertSame(chat, client.field_1755);
    }

    @Test
    void rpcConfigCreatesAMissingFileAndReadsAnEmptyOneAsDefaults() throws Exception {
        // The missing file was created by the load in setUp, with rpcEnabled true.
        assertTrue(Files.readString(RPC_FILE).contains("\"rpcEnabled\": true"));
        RpcConfig.get().rpcEnabled = false;
        // An empty file must read as defaults rather than keep the false that is still in memory.
        Files.writeString(RPC_FILE, "");
        RpcConfig.load();
        assertTrue(RpcConfig.get().rpcEnabled);
    }
}
