/*
 * A one-part model with a single tall box. Rendering draws it alone, forwarding f5 and ignoring
 * the remaining arguments.
 */
package welrevio.arsmagica.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

@SideOnly(Side.CLIENT)
public class ModelHecate extends ModelBase {

	private ModelRenderer body;

	public ModelHecate() {
		field_78090_t = 64;
		field_78089_u = 32;
		body = new ModelRenderer(this, 0, 0);
		// The offsets -4, -12 and -2 are the negated halves of 8, 24 and 4.
		body.func_78789_a(-4F, -12F, -2F, 8, 24, 4);
		body.func_78793_a(0F, 0F, 0F);
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		// Only the body is drawn, with no pose taken from the entity.
		body.func_78785_a(f5);
	}
}
