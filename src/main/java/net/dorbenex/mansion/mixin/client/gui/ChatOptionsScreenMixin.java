/*
 * Adds a "Discord RPC" widget to class_404 screens after method_60325 returns. Its callback opens
 * Screenconfig with the current screen as parent, so leaving Screenconfig comes back here.
 */
package net.dorbenex.mansion.mixin.client.gui;

import net.dorbenex.rpc.client.ui.Screenconfig;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_404;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_404.class)
public abstract class ChatOptionsScreenMixin extends class_437 {

	protected ChatOptionsScreenMixin(class_2561 title) {
		super(title);
	}

	@Inject(method = "method_60325()V", at = @At("RETURN"))
	private void addRPCButton(CallbackInfo ci) {
		// Injected at RETURN, so this widget is registered after the ones the original method
		// adds; method_46434 gets the constants 20, 10, 80, 20, so its place does not depend on
		// screen size.
		this.method_37063(
				class_4185.method_46430(
						class_2561.method_43470("Discord RPC"),
						button -> {
							class_310.method_1551().method_1507(new Screenconfig(this));
						}
				).method_46434(20, 10, 80, 20).method_46431()
		);
	}
}
