/*
 * Draws the calefactor screen through the shared base, then overlays a progress bar from the tile
 * entity on every frame.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.blocks.tileentities.TileEntityCalefactor;
import welrevio.arsmagica.containers.ContainerCalefactor;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Calefactor screen (GUI 8) with a bar for the smelt in progress.
 */
public class GuiCalefactor extends GuiAMContainer {

	/**
	 * Kept so the smelting progress can be read while drawing.
	 */
	private TileEntityCalefactor calefactor;

	public GuiCalefactor(EntityPlayer player, TileEntityCalefactor calefactor) {
		super(new ContainerCalefactor(player, calefactor), "CalefactorGui.png", "Calefactor", 176, 239, 146);
		this.calefactor = calefactor;
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
		super.func_74185_a(partialTicks, mouseX, mouseY);
		// Scales the progress value by the bar's full 24 pixels and truncates, so a value of 0.5
		// draws a bar 12 pixels wide.
		int width = (int) (calefactor.getProgressPercentage() * 24);
		func_73729_b(guiLeft() + 76, guiTop() + 74, 176, 0, width, 16);
	}
}
