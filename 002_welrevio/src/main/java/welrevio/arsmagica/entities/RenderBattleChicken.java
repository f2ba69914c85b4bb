/*
 * Adds nothing to RenderLiving; the constructor forwards the model and shadow size unchanged, so
 * the look comes entirely from the model passed in.
 */
package welrevio.arsmagica.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;

@SideOnly(Side.CLIENT)
public class RenderBattleChicken extends RenderLiving {

	public RenderBattleChicken(ModelBase model, float shadowSize) {
		super(model, shadowSize);
	}
}
