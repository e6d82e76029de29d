/*
 * Edit screen for the Discord activity settings kept in SaveCustomRPC. method_25426 builds ten
 * class_342 widgets in three columns plus two button rows, each seeded from one shared
 * SaveCustomRPC object. The SAVE callback copies each widget's method_1882 value back into that
 * object, calls SaveCustomRPC.save(), then calls method_25419, which hands parent to method_1507.
 * method_25394 draws the title and labels from the same layout numbers as method_25426, so the two
 * must change together.
 */
package net.dorbenex.rpc.client.ui;

import net.dorbenex.rpc.config.SaveCustomRPC;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class CustomRPCScreen extends class_437 {

    /**
     * The screen that method_25419 returns to; Screenconfig passes itself here.
     */
    private final class_437 parent;

    /**
     * Kept as fields because the SAVE callback reads them after method_25426 has returned.
     */
    private class_342 applicationIdField;
    private class_342 detailsField;
    private class_342 largeImageField;
    private class_342 largeTextField;
    private class_342 smallImageField;
    private class_342 smallTextField;
    private class_342 button1TextField;
    private class_342 button1UrlField;
    private class_342 button2TextField;
    private class_342 button2UrlField;

    public CustomRPCScreen(class_437 parent) {
        super(class_2561.method_43473());
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Allocate 3 columns for fields
        int leftX = this.field_22789 / 2 - 220;   // column 1
        // With field_22789 at 854, half is 427, which gives columns at 207, 397 and 517. The
        // column widths of 200, 120 and 130 then end at 407, 517 and 647.
        int middleX = this.field_22789 / 2 - 30;  // column 2
        int rightX = this.field_22789 / 2 + 90;   // column 3

        // The rows fall at y 50 and 85 for the first two, then at 120 and 155 for the two button
        // rows (startY + spacing * 2 and * 3).
        int startY = 50;
        int fieldHeight = 18;
        int spacing = 35;

        // One shared reference: the widgets are seeded from it now, and the SAVE lambda writes
        // into this same object later.
        SaveCustomRPC cfg = SaveCustomRPC.get();

        // --- Column 1 ---
        applicationIdField = new class_342(this.field_22793,
                leftX, startY, 200, fieldHeight,
                class_2561.method_43470("Application ID"));
        applicationIdField.method_1880(20);
        // Seeding each widget with its stored value means reopening the screen shows what was last
        // saved.
        applicationIdField.method_1852(cfg.applicationId);
        method_37063(applicationIdField);

        detailsField = new class_342(this.field_22793,
                leftX, startY + spacing, 200, fieldHeight,
                class_2561.method_43470("Details"));
        detailsField.method_1880(64);
        detailsField.method_1852(cfg.details);
        method_37063(detailsField);

        // --- Column 2 ---
        largeImageField = new class_342(this.field_22793,
                middleX, startY, 120, fieldHeight, class_2561.method_43470("Large Image"));
        largeImageField.method_1880(32);
        largeImageField.method_1852(cfg.largeImage);
        method_37063(largeImageField);

        largeTextField = new class_342(this.field_22793,
                middleX, startY + spacing, 120, fieldHeight, class_2561.method_43470("Large Text"));
        largeTextField.method_1880(128);
        largeTextField.method_1852(cfg.largeText);
        method_37063(largeTextField);

        // --- Column 3 ---
        smallImageField = new class_342(this.field_22793,
                rightX, startY, 130, fieldHeight, class_2561.method_43470("Small Image"));
        smallImageField.method_1880(32);
        smallImageField.method_1852(cfg.smallImage);
        method_37063(smallImageField);

        smallTextField = new class_342(this.field_22793,
                rightX, startY + spacing, 130, fieldHeight, class_2561.method_43470("Small Text"));
        smallTextField.method_1880(128);
        smallTextField.method_1852(cfg.smallText);
        method_37063(smallTextField);

        // --- Buttons ---
        button1TextField = new class_342(this.field_22793,
                leftX, startY + spacing * 2, 100, fieldHeight, class_2561.method_43470("Button 1"));
        button1TextField.method_1880(32);
        button1TextField.method_1852(cfg.button1Text);
        method_37063(button1TextField);

        // Placed 115 to the right of leftX, which leaves 15 between it and the 100-wide text
        // widget. At 305 wide it ends at leftX + 420, that is half of field_22789 plus 200.
        button1UrlField = new class_342(this.field_22793,
                leftX + 115, startY + spacing * 2, 305, fieldHeight, class_2561.method_43470("URL"));
        button1UrlField.method_1880(200);
        button1UrlField.method_1852(cfg.button1Url);
        method_37063(button1UrlField);

        button2TextField = new class_342(this.field_22793,
                leftX, startY + spacing * 3, 100, fieldHeight, class_2561.method_43470("Button 2"));
        button2TextField.method_1880(32);
        button2TextField.method_1852(cfg.button2Text);
        method_37063(button2TextField);

        button2UrlField = new class_342(this.field_22793,
                leftX + 115, startY + spacing * 3, 305, fieldHeight, class_2561.method_43470("URL"));
        button2UrlField.method_1880(200);
        button2UrlField.method_1852(cfg.button2Url);
        method_37063(button2UrlField);

        // --- Save button centered at bottom ---
        method_37063(class_4185.method_46430(class_2561.method_43470("SAVE"), btn -> {
                    // Reads every widget back in the order the widgets were built; cfg is the
                    // object captured in method_25426.
                    cfg.applicationId = applicationIdField.method_1882();
                    cfg.details = detailsField.method_1882();
                    cfg.largeImage = largeImageField.method_1882();
                    cfg.largeText = largeTextField.method_1882();
                    cfg.smallImage = smallImageField.method_1882();
                    cfg.smallText = smallTextField.method_1882();
                    cfg.button1Text = button1TextField.method_1882();
                    cfg.button1Url = button1UrlField.method_1882();
                    cfg.button2Text = button2TextField.method_1882();
                    cfg.button2Url = button2UrlField.method_1882();
                    // Saving does not restart UtilityRPC. A changed Application ID is used only on
                    // its next start(), and other fields are used on its next activity update.
                    SaveCustomRPC.save();
                    method_25419();
                })
                .method_46433(this.field_22789 / 2 - 40, this.field_22790 - 30)
                .method_46437(80, 20)
                .method_46431()
        );
    }

    /**
     * Only the SAVE callback writes to cfg, so reaching this method any other way leaves the saved
     * settings unchanged.
     */
    @Override
public void method_25419() {
    // Возврат на предыдущий экран
    this.field_22787.method_1507(parent);
}

    /**
     * Labels are drawn after super.method_25394 so they sit over whatever it draws. The heading is
     * centred by subtracting half of method_1727's result for the string from half of field_22789.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);

        // Main title
        String main = "Custom RPC Configuration";
        context.method_51433(this.field_22793, main,
                this.field_22789 / 2 - this.field_22793.method_1727(main) / 2, 15, 0xFFFFFF, false);

        // Column X positions
        int leftX = this.field_22789 / 2 - 220;
        // These copies must match method_25426. labelOffset puts each label 12 above its widget,
        // for example at y 38 for the first row and at 143 for the last.
        int middleX = this.field_22789 / 2 - 30;
        int rightX = this.field_22789 / 2 + 90;
        int startY = 50;
        int spacing = 35;
        int labelOffset = -12;

        // Column 1 labels
        context.method_51433(this.field_22793, "Application ID:", leftX, startY + labelOffset, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Details:", leftX, startY + spacing + labelOffset, 0xAAAAAA, false);

        // Column 2 labels
        context.method_51433(this.field_22793, "Large Image:", middleX, startY + labelOffset, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Large Text:", middleX, startY + spacing + labelOffset, 0xAAAAAA, false);

        // Column 3 labels
        context.method_51433(this.field_22793, "Small Image:", rightX, startY + labelOffset, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Small Text:", rightX, startY + spacing + labelOffset, 0xAAAAAA, false);

        // Button labels
        context.method_51433(this.field_22793, "Button 1:", leftX, startY + spacing * 2 + labelOffset, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "URL:", leftX + 115, startY + spacing * 2 + labelOffset, 0xAAAAAA, false);

        context.method_51433(this.field_22793, "Button 2:", leftX, startY + spacing * 3 + labelOffset, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "URL:", leftX + 115, startY + spacing * 3 + labelOffset, 0xAAAAAA, false);
    }
}
