/*
 * Holds one lazily loaded settings object stored as pretty-printed JSON in the Fabric config
 * directory. get() loads it on first use, and save() writes the current instance back.
 */
package net.dorbenex.rpc.config;

import com.nimbusds.jose.shaded.gson.Gson;
import com.nimbusds.jose.shaded.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.fabricmc.loader.api.FabricLoader;

public class RpcConfig {

    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private static final File configFile = new File(
            FabricLoader.getInstance().getConfigDir().toFile(),
            "mdrpc/rpc_config.json"
    );

    // Master on/off switch
    public boolean rpcEnabled = true;

    /**
     * Stays null until load() runs, which get() triggers on its first call.
     */
    private static RpcConfig INSTANCE = null;

    public static RpcConfig get() {
        if (INSTANCE == null) {
            load();
        }
        return INSTANCE;
    }

    public static void load() {
        try {
            // Creates the mdrpc folder so a first-run save has somewhere to write.
            configFile.getParentFile().mkdirs();
            if (configFile.exists()) {
                FileReader reader = new FileReader(configFile);
                INSTANCE = gson.fromJson(reader, RpcConfig.class);
                reader.close();
                // An empty file parses to null
                if (INSTANCE == null) {
                    INSTANCE = new RpcConfig();
                }
            } else {
                // No file yet means defaults are kept in memory and also written to disk.
                INSTANCE = new RpcConfig();
                save();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including malformed JSON, leaves defaults in memory without rewriting
            // the file.
            INSTANCE = new RpcConfig();
        }
    }

    public static void save() {
        try {
            configFile.getParentFile().mkdirs();
            FileWriter writer = new FileWriter(configFile);
            gson.toJson(INSTANCE, writer);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
