/*
 * Builds a ModelBiped subclass out of eight box renderers and draws them each frame. The parent
 * class poses them first, then two extra parts are realigned and every pivot is reset. The render
 * method calls the pose method, renders all eight parts at the given scale, and, for an
 * EntityManaElemental, passes it the inherited float field_78095_p. Posing has to come before
 * drawing, because it overwrites pivots the parent may have set. setRotation is the shared helper
 * that writes a renderer's three angle fields.
 */
package welrevio.arsmagica.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

@SideOnly(Side.CLIENT)
public class ModelManaElemental extends ModelBiped {

	/**
	 * These are extra parts that ModelBiped does not have. In func_78087_a they copy the angles of
	 * field_78115_e, so they move with it.
	 */
	ModelRenderer Core;
	ModelRenderer Pelvis;
	
    public ModelManaElemental()
    {
        // These equal the 64 and 32 passed to each part's func_78787_b below, so keep all nine in
        // step if either number changes.
        field_78090_t = 64;
        field_78089_u = 32;

        // Each part is built the same way: a renderer with a two-int offset, six box numbers, a
        // three-number pivot, the 64x32 pair, a flag set true, and zero rotation through
        // setRotation. These pivots are only starting values, because func_78087_a resets them on
        // every pose.
        field_78116_c = new ModelRenderer(this, 32, 0);
        field_78116_c.func_78789_a(-4F, -4F, -4F, 8, 4, 8);
        field_78116_c.func_78793_a(0F, -9F, 0F);
        field_78116_c.func_78787_b(64, 32);
        field_78116_c.field_78809_i = true;
        setRotation(field_78116_c, 0F, 0F, 0F);
        field_78115_e = new ModelRenderer(this, 0, 26);
        field_78115_e.func_78789_a(-6F, -1F, -2F, 12, 2, 4);
        field_78115_e.func_78793_a(0F, -7F, 0F);
        field_78115_e.func_78787_b(64, 32);
        field_78115_e.field_78809_i = true;
        setRotation(field_78115_e, 0F, 0F, 0F);
        // Core and Pelvis share field_78115_e's pivot (0, -7, 0) and differ only in their box
        // offsets (Core from y 3.5, Pelvis from y 9). Giving them its angles in func_78087_a
        // therefore keeps them hanging below it as one piece.
        Core = new ModelRenderer(this, 0, 20);
        Core.func_78789_a(-1.5F, 3.5F, -1.5F, 3, 3, 3);
        Core.func_78793_a(0F, -7F, 0F);
        Core.func_78787_b(64, 32);
        Core.field_78809_i = true;
        setRotation(Core, 0F, 0F, 0F);
        Pelvis = new ModelRenderer(this, 0, 0);
        Pelvis.func_78789_a(-5F, 9F, -2F, 10, 2, 4);
        Pelvis.func_78793_a(0F, -7F, 0F);
        Pelvis.func_78787_b(64, 32);
        Pelvis.field_78809_i = true;
        setRotation(Pelvis, 0F, 0F, 0F);
        field_78112_f = new ModelRenderer(this, 33, 16);
        field_78112_f.func_78789_a(-1.5F, 9F, -1.5F, 3, 2, 3);
        field_78112_f.func_78793_a(-8F, -7F, 0F);
        field_78112_f.func_78787_b(64, 32);
        field_78112_f.field_78809_i = true;
        setRotation(field_78112_f, 0F, 0F, 0F);
        // This part and field_78123_h start with a pivot y of 3, but func_78087_a moves both to y
        // 7 on every pose, so the constructor value only holds until the first frame.
        field_78124_i = new ModelRenderer(this, 47, 22);
        field_78124_i.func_78789_a(-1.5F, 14F, -1.5F, 3, 2, 3);
        field_78124_i.func_78793_a(-4F, 3F, 0F);
        field_78124_i.func_78787_b(64, 32);
        field_78124_i.field_78809_i = true;
        setRotation(field_78124_i, 0F, 0F, 0F);
        field_78113_g = new ModelRenderer(this, 33, 22);
        field_78113_g.func_78789_a(-1.5F, 9F, -1.5F, 3, 2, 3);
        field_78113_g.func_78793_a(8F, -7F, 0F);
        field_78113_g.func_78787_b(64, 32);
        field_78113_g.field_78809_i = true;
        setRotation(field_78113_g, 0F, 0F, 0F);
        field_78123_h = new ModelRenderer(this, 47, 16);
        field_78123_h.func_78789_a(-1.5F, 14F, -1.5F, 3, 2, 3);
        field_78123_h.func_78793_a(4F, 3F, 0F);
        field_78123_h.func_78787_b(64, 32);
        field_78123_h.field_78809_i = true;
        setRotation(field_78123_h, 0F, 0F, 0F);
    }

    
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Posing runs first so the angles and pivots it writes are in place before any part is
        // drawn.
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        field_78116_c.func_78785_a(scale);
        field_78115_e.func_78785_a(scale);
        Core.func_78785_a(scale);
        Pelvis.func_78785_a(scale);
        field_78112_f.func_78785_a(scale);
        field_78113_g.func_78785_a(scale);
        field_78123_h.func_78785_a(scale);
        field_78124_i.func_78785_a(scale);
        // Entities of other classes drawn with this model render the same way but skip this call.
        if(entity instanceof EntityManaElemental){
        	((EntityManaElemental)entity).setOnGroudFloat(this.field_78095_p);
        }
    }

    private void setRotation(ModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity par7Entity)
    {
        // After the parent call, the lines below force each inherited part's pivot back to a fixed
        // value. The parent's angles are kept, but any pivot it assigns is discarded.
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, par7Entity);
        // This must follow the super call, which sets field_78115_e's angles. Copying them onto
        // Core and Pelvis, which share its pivot, makes them turn with it.
        setRotation(Core, field_78115_e.field_78795_f, field_78115_e.field_78796_g, field_78115_e.field_78808_h);
        setRotation(Pelvis, field_78115_e.field_78795_f, field_78115_e.field_78796_g, field_78115_e.field_78808_h);
        field_78116_c.func_78793_a(0.0F, -9.0F, 0.0F);
        field_78115_e.func_78793_a(0.0F, -7.0F, 0.0F);
        field_78112_f.func_78793_a(-8.0F, -7.0F, 0.0F);
        field_78113_g.func_78793_a(8.0F, -7.0F, 0.0F);
        field_78123_h.func_78793_a(4.0F, 7.0F, 0.0F);
        field_78124_i.func_78793_a(-4.0F, 7.0F, 0.0F);
    }
}
