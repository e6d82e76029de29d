/*
 * Holds the mod id and the shared logger that MSClient also writes to; common initialization only
 * logs one message.
 */
package net.dorbenex.mansion;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSMod implements ModInitializer {
	public static final String MOD_ID = "dorbenex";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Loading... RPC Discord!");
	}
}
