package welrevio.arsmagica.guis;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

/**
 * The mod's part of the in-game overlay: the local player's mana and fatigue as text in the top
 * left corner, and the mana figures on the inventory screen when the config asks for them.
 */
public class GuiIngameArsMagica extends Gui {

	private AMExtendedProperties localProperties() {
		Minecraft mc = Minecraft.func_71410_x();
		if (mc.field_71439_g == null) return null;
		return AMCore.proxy.ExtendedPropertiesFor(mc.field_71439_g);
	}

	public void renderGameOverlay() {
		AMExtendedProperties props = localProperties();
		if (props == null) return;
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71466_p.func_78261_a(String.format("Mana: %.0f / %.0f", props.getCurrentMana(), props.getMaxMana()), 2, 2, 0x99CCFF);
		mc.field_71466_p.func_78261_a(String.format("Fatigue: %.0f / %.0f", props.getCurrentFatigue(), props.getMaxFatigue()), 2, 12, 0xFF9966);
	}

	public void renderManaAmount() {
		AMExtendedProperties props = localProperties();
		if (props == null || !AMCore.config.displayManaInInventory()) return;
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71466_p.func_78261_a(String.format("%.0f / %.0f (level %d)", props.getCurrentMana(), props.getMaxMana(), props.getMagicLevel()), 2, 22, 0x99CCFF);
	}
}
