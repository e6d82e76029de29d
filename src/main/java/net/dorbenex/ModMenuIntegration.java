/*
 * Gives the mod menu API a factory that builds the Screenconfig settings screen on top of the
 * screen it is given.
 */
package net.dorbenex;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.dorbenex.rpc.client.ui.Screenconfig;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new Screenconfig(parent);
    }
}
