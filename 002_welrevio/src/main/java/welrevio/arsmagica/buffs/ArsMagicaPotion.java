/*
 * Subclass of Potion that stores a texture sheet name and, on the client only, passes it on each
 * time func_76392_e is called, before returning the inherited value.
 */
package welrevio.arsmagica.buffs;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.potion.Potion;

public class ArsMagicaPotion extends Potion {
	/**
	 * Null until setTextureSheet runs; func_76392_e passes whatever it holds at that moment.
	 */
	private String textureSheet;
	
	protected ArsMagicaPotion(int par1, boolean par2, int graphicIndex) {
		super(par1, par2, graphicIndex);
	}
	
	public void setTextureSheet(String texturesheet) {
		this.textureSheet = texturesheet;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
    public int func_76392_e()
    {
		Minecraft.func_71410_x().field_71446_o.func_98187_b(this.textureSheet);
        return super.func_76392_e();
    }
}
