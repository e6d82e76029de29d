// Stand-in for Minecraft's DrawContext (class_332): no renderer, it keeps each text with its position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> texts = new ArrayList<>();

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        // Records text and position; colour is ignored.
        texts.add(x + "," + y + ": " + text);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.method_10851();
        method_51433(textRenderer, string, centerX - textRenderer.method_1727(string) / 2, y, color, true);
    }
}
