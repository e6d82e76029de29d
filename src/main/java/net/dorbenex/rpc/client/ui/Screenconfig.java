/*
 * Settings screen with three widgets. The first flips the saved rpcEnabled flag and starts or
 * stops UtilityRPC at once; the second opens CustomRPCScreen; Done returns to parent. The first
 * widget's label is recomputed from the local rpcEnabled copy after each change.
 */
package net.dorbenex.rpc.client.ui;

import net.dorbenex.rpc.client.discord.UtilityRPC;
import net.dorbenex.rpc.config.RpcConfig;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class Screenconfig extends class_437 {

    private final class_437 parent;
    /**
     * Copied from RpcConfig at construction. toggleRPC keeps the two in step, but a change made
     * elsewhere after this screen is built is not seen here.
     */
    private boolean rpcEnabled;

    /**
     * parent is null here, and method_25419 still passes that null on to method_1507.
     */
    public Screenconfig() {
        this(null);
    }

    public Screenconfig(class_437 parent) {
        super(class_2561.method_43473());
        this.parent = parent;
        this.rpcEnabled = RpcConfig.get().rpcEnabled;
    }

    @Override
    protected void method_25426() {
        // Each widget is 100 wide at centerX - 50, so all three are centred. The rows at centerY -
        // 50, - 20 and + 20 leave gaps of 10 and 20 between the 20-high widgets.
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        this.method_37063(
                class_4185.method_46430(
                        class_2561.method_43470(getButtonText()),
                        button -> toggleRPC(button)
                ).method_46433(centerX - 50, centerY - 50).method_46437(100, 20).method_46431()
        );

        // Добавляем новую кнопку ниже Enable/Disable
        this.method_37063(
                class_4185.method_46430(
                        class_2561.method_43470("Config"),
                        button -> {
                            // this is passed as parent, so leaving CustomRPCScreen returns to this
                            // same instance with its rpcEnabled value.
                            class_310.method_1551().method_1507(new CustomRPCScreen(this));
                        }
                ).method_46433(centerX - 50, centerY - 20).method_46437(100, 20).method_46431()
        );

        this.method_37063(
                class_4185.method_46430(
                        class_2561.method_43470("Done"),
                        button -> this.method_25419()
                ).method_46433(centerX - 50, centerY + 20).method_46437(100, 20).method_46431()
        );
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.method_25420(graphics, mouseX, mouseY, delta);
        super.method_25394(graphics, mouseX, mouseY, delta);

        String title = "RPC Setting";
        graphics.method_51433(this.field_22793, title,
                this.field_22789 / 2 - this.field_22793.method_1727(title) / 2, 15, 0xFFFFFF, false);
    }

    /**
     * The flag is saved before acting, so the stored value changes even if the RPC thread later
     * stops on a bad Application ID. start() returns at once if a loop is already running.
     */
    private void toggleRPC(class_4185 button) {
        rpcEnabled = !rpcEnabled;
        RpcConfig.get().rpcEnabled = rpcEnabled;
        RpcConfig.save();

        if (rpcEnabled) {
            UtilityRPC.start();
        } else {
            UtilityRPC.stop();
        }

        button.method_25355(class_2561.method_43470(getButtonText()));
    }

    private String getButtonText() {
        return rpcEnabled ? "§cDisable RPC" : "§aEnable RPC";
    }

    public void method_25419() {
        this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
