// Stand-in for Minecraft's TextFieldWidget (class_342), with Minecraft's max-length rule.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        // Skips the game's text predicate and change listener.
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public String method_1882() {
        return text;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(class_310.method_1551().field_1772, text, x, y, 0xE0E0E0, true);
    }
}
