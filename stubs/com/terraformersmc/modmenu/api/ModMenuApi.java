// Stand-in for Mod Menu's ModMenuApi (the "modmenu" entrypoint type).
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here, while Mod Menu gives it a default that supplies no screen.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
