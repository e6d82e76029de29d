// Stand-in for Minecraft's ClickableWidget (class_339), the base of buttons and text fields.
package net.minecraft;

public abstract class class_339 {
    public int x;
    public int y;
    public int width;
    public int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    /**
     * Draws only the message text at the widget's corner, without the button texture that
     * Minecraft draws.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(class_310.method_1551().field_1772, message.method_10851(), x, y, 0xFFFFFF, true);
    }
}
