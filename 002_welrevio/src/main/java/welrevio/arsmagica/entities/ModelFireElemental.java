package welrevio.arsmagica.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBiped;

/**
 * Drawn as a plain biped with its own texture.
 */
@SideOnly(Side.CLIENT)
public class ModelFireElemental extends ModelBiped {
}
