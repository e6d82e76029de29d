// Stand-in for Minecraft's Text (class_2561): plain strings.
package net.minecraft;

/**
 * Text is an interface in Minecraft, not a final class.
 */
public final class class_2561 {
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public static class_2561 method_43473() {
        return new class_2561("");
    }

    public String method_10851() {
        return string;
    }
}
