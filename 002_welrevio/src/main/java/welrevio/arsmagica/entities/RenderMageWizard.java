package welrevio.arsmagica.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderBiped;

/**
 * The mage villager, drawn as a biped in its profession's skin.
 */
@SideOnly(Side.CLIENT)
public class RenderMageWizard extends RenderBiped {

	public RenderMageWizard() {
		super(new ModelBiped(), 0.5F);
	}
}
