// Stand-in for Minecraft's ClientPlayerEntity (class_746).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 {
    private final GameProfile profile;

    /**
     * Built from a profile alone, unlike the game's player.
     */
    public class_746(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }
}
