// Stand-in for the game's launcher under Fabric (the start example): it runs the entrypoints that fabric.mod.json
// names, opens the screen of the mod's Mod Menu entry, then plays the person at the keyboard and mouse.
package net.minecraft.client.main;

import com.nimbusds.jose.shaded.gson.JsonElement;
import com.nimbusds.jose.shaded.gson.JsonObject;
import com.nimbusds.jose.shaded.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class Main {
    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        int username = List.of(args).indexOf("--username");
        client.field_1726 = new class_320(username >= 0 ? args[username + 1] : "Player");

        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
                Main.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        for (ModInitializer mod : create(entrypoints, "main", ModInitializer.class)) {
            mod.onInitialize();
        }
        for (ClientModInitializer mod : create(entrypoints, "client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        for (ModMenuApi mod : create(entrypoints, "modmenu", ModMenuApi.class)) {
            // Mod Menu builds this screen only when its config button in the mod list is pressed,
            // passing that list as the parent; here it opens at start with a null parent.
            client.method_1507(mod.getModConfigScreenFactory().create(null));
        }

        // Each line: "N" presses widget N, "N=text" types text into text field N, "quit" closes the game.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        show(client.field_1755);
        String line;
        while (client.field_1755 != null && (line = in.readLine()) != null && !line.equals("quit")) {
            try {
                String[] parts = line.split("=", 2);
                class_339 widget = client.field_1755.method_25396().get(Integer.parseInt(parts[0].trim()));
                if (parts.length == 2) {
                    ((class_342) widget).method_1852(parts[1]);
                } else {
                    ((class_4185) widget).method_25306();
                }
            } catch (RuntimeException e) {
                System.out.println("Type N, N=text or quit.");
            }
            show(client.field_1755);
        }
        System.exit(0);
    }

    private static <T> List<T> create(JsonObject entrypoints, String key, Class<T> type) throws Exception {
        List<T> mods = new ArrayList<>();
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            mods.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
        }
        return mods;
    }

    private static void show(class_437 screen) {
        if (screen == null) {
            System.out.println("== no screen: back to the game");
            return;
        }
        class_332 context = new class_332();
        // Minecraft redraws the screen every frame; here it is drawn once per input line and its
        // texts are printed.
        screen.method_25394(context, 0, 0, 0);
        System.out.println("== " + screen.getClass().getSimpleName() + ", drawn at x,y:");
        context.texts.forEach(text -> System.out.println("  " + text));
        List<class_339> widgets = screen.method_25396();
        for (int i = 0; i < widgets.size(); i++) {
            class_339 widget = widgets.get(i);
            String message = widget.method_25369().method_10851();
            System.out.println("[" + i + "] " + (widget instanceof class_342 field ? message + ": " + field.method_1882() : message));
        }
    }
}
