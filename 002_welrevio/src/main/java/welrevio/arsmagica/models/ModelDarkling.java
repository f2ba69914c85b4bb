package welrevio.arsmagica.models;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBiped;

/**
 * Biped body; the creature's own shape is art that is not shipped.
 */
@SideOnly(Side.CLIENT)
public class ModelDarkling extends ModelBiped {
}
