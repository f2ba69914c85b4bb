/*
 * Pairs the caster's container with its 176 by 166 texture and title; all drawing is done by the
 * shared base.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.blocks.tileentities.TileEntityBlockCaster;
import welrevio.arsmagica.containers.ContainerCaster;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Caster screen (GUI 4).
 */
public class GuiCaster extends GuiAMContainer {

	public GuiCaster(InventoryPlayer inventoryPlayer, TileEntityBlockCaster caster) {
		super(new ContainerCaster(inventoryPlayer, caster), "CasterGui.png", "Caster", 176, 166, 72);
	}
}
