/*
 * Draws the refiner screen through the shared base and, while the refiner is working, overlays its
 * progress arrow on top.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceRefiner;
import welrevio.arsmagica.containers.ContainerEssenceRefiner;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Refiner screen (GUI 3) with an arrow that fills as the refinement goes on.
 */
public class GuiEssenceRefiner extends GuiAMContainer {

	/**
	 * Read on every frame for the refining state and its progress.
	 */
	private TileEntityEssenceRefiner refiner;

	public GuiEssenceRefiner(InventoryPlayer inventoryPlayer, TileEntityEssenceRefiner refiner) {
		super(new ContainerEssenceRefiner(inventoryPlayer, refiner), "essenceRefinerGui.png", "Essence Refiner", 176, 166, 72);
		this.refiner = refiner;
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
		super.func_74185_a(partialTicks, mouseX, mouseY);
		// Nothing is drawn while idle; otherwise the arrow is the scaled progress plus one pixel
		// wide, so a scaled value of 12 draws 13 pixels.
		if (refiner.isRefining())
			func_73729_b(guiLeft() + 89, guiTop() + 34, 176, 14, refiner.getRefinementProgressScaled(24) + 1, 16);
	}
}
