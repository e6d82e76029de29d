// Stand-in for Minecraft's ChatOptionsScreen (class_404), the "Chat Settings" screen.
package net.minecraft;

public class class_404 extends class_437 {
    /**
     * The parent is ignored, while the game's screen keeps it.
     */
    public class_404(class_437 parent) {
        super(class_2561.method_43470("Chat Settings"));
    }

    @Override
    protected void method_25426() {
        method_60325();
    }

    protected void method_60325() {
    }
}
