/*
 * Holds one shared set of custom Discord presence strings and moves it between memory and
 * custom_rpc.json in the mdrpc folder of the Fabric config directory. get loads on first use, load
 * rereads the file and replaces the shared object, and save writes that object back; edits go
 * straight into the public fields of the object that get returns, so they reach disk only when
 * save runs.
 */
package net.dorbenex.rpc.config;

import com.nimbusds.jose.shaded.gson.Gson;
import com.nimbusds.jose.shaded.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.fabricmc.loader.api.FabricLoader;

public class SaveCustomRPC {

    /**
     * Pretty printing writes "name": "value" with a space after the colon, which is the form the
     * tests search for.
     */
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private static final File configFile = new File(
            FabricLoader.getInstance().getConfigDir().toFile(),
            "mdrpc/custom_rpc.json"
    );

    // Custom presence, edited on the Custom RPC Configuration screen
    public String applicationId = "";
    public String details = "";
    public String largeImage = "";
    public String largeText = "";
    public String smallImage = "";
    public String smallText = "";
    public String button1Text = "";
    public String button1Url = "";
    public String button2Text = "";
    public String button2Url = "";

    private static SaveCustomRPC INSTANCE = null;

    public static SaveCustomRPC get() {
        if (INSTANCE == null) {
            load();
        }
        return INSTANCE;
    }

    public static void load() {
        // Cleared first, so a failed read ends in defaults rather than the values from before.
        INSTANCE = null;
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                INSTANCE = gson.fromJson(reader, SaveCustomRPC.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // No file, or an empty or broken one: the defaults
        if (INSTANCE == null) {
            INSTANCE = new SaveCustomRPC();
        }
    }

    public static void save() {
        // Creates the mdrpc folder when it is missing, since FileWriter cannot create it.
        configFile.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(configFile)) {
            gson.toJson(INSTANCE, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
