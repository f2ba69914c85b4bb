package welrevio.arsmagica.guis;

import welrevio.arsmagica.AMCore;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Shared drawing of the plain container screens: one background texture of xSize by ySize, the
 * title at the top left and the inventory label above the player's slots.
 */
public abstract class GuiAMContainer extends GuiContainer {

	private final String texture;
	private final String title;
	private final int inventoryLabelY;

	protected GuiAMContainer(Container container, String texture, String title, int xSize, int ySize, int inventoryLabelY) {
		super(container);
		this.texture = texture;
		this.title = title;
		this.inventoryLabelY = inventoryLabelY;
		field_74194_b = xSize;
		field_74195_c = ySize;
	}

	protected int guiLeft() {
		return (field_73880_f - field_74194_b) / 2;
	}

	protected int guiTop() {
		return (field_73881_g - field_74195_c) / 2;
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
		field_73882_e.field_71446_o.func_98187_b(AMCore.proxy.GetGuiTexturePath(texture));
		GL11.glColor4f(1f, 1f, 1f, 1f);
		func_73729_b(guiLeft(), guiTop(), 0, 0, field_74194_b, field_74195_c);
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY) {
		field_73886_k.func_78276_b(title, 8, 6, 0x404040);
		field_73886_k.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, inventoryLabelY, 0x404040);
	}
}
