/*
 * Loads the saved RPC toggle at client start-up, then starts the Discord activity thread only when
 * that toggle is on.
 */
package net.dorbenex.mansion;

import net.fabricmc.api.ClientModInitializer;
import net.dorbenex.rpc.client.discord.UtilityRPC;
import net.dorbenex.rpc.config.RpcConfig;

public class MSClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        MSMod.LOGGER.info("Initializing Creation Client...");

		// Runs before the RpcConfig.get() check below so that the check sees the saved value.
		RpcConfig.load();  // загружаем сохранённый toggle

		// автозапуск, если включено
		if (RpcConfig.get().rpcEnabled) {
			UtilityRPC.start();
		}
    }
}
