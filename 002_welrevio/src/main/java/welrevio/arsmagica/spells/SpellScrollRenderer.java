/*
 * Draws a spell scroll held in the hand, either the scroll item itself or the active scroll of a
 * spell book. It draws one flat textured layer for each affinity of the scroll, tinted per
 * affinity, with each later layer more transparent. RenderByAffinity caches those layers in the
 * parallel particles and colours lists, keyed on the last EnumSet seen. setAffinityDetails passes
 * each tint back through the shared r, g, b fields. The index counter picks the animation frame.
 * In first person the layers are scaled and offset in front of the camera, and the player's arm is
 * drawn after them under the same transform.
 */
package welrevio.arsmagica.spells;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.core.particles.ArsMagicaParticle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class SpellScrollRenderer implements IItemRenderer {

   private static RenderItem renderItem = new RenderItem();
   private ModelBiped modelBipedMain;
   private Minecraft mc;
   /**
    * One ArsMagicaParticle per affinity, used only for its texture and frame data. It is
    * index-aligned with colours.
    */
   private List particles;
   /**
    * One float[3] tint per entry of particles, in the same order.
    */
   private List colours;
   
   /**
    * Cache key for particles and colours. It is compared by reference, so a new EnumSet with equal
    * contents still triggers a rebuild.
    */
   private EnumSet prevAffinity = null;
   /**
    * Scratch tint written by setAffinityDetails and copied straight into colours by
    * RenderByAffinity.
    */
   private float r, g, b;

   public SpellScrollRenderer() {
      this.modelBipedMain = new ModelBiped(0.0F);
      mc = Minecraft.func_71410_x();
      this.particles = new ArrayList();
      this.colours = new ArrayList();
      r = g = b = 1;
   }

   /**
    * Animation counter used as index % animationRange when picking a frame. It starts at 1 and is
    * advanced only through incIndex.
    */
   int index = 1;

   public boolean handleRenderType(ItemStack item, ItemRenderType type) {

      // Claims only the EQUIPPED render type, and only for a SpellScrollBase or a spell book whose
      // active scroll is non-null, while the Minecraft field_71415_G flag is true. Everything else
      // falls back to default item rendering.
      if (type == ItemRenderType.EQUIPPED && (item.func_77973_b() instanceof SpellScrollBase || (item.func_77973_b() instanceof ItemSpellBook && ((ItemSpellBook) item.func_77973_b()).GetActiveScroll(item) != null)) && Minecraft.func_71410_x().field_71415_G) {
         return true;
      }

      return false;
   }

   public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item,
         ItemRendererHelper helper) {
      return true;
   }

   @SuppressWarnings("unchecked")
   @Override
   public void renderItem(ItemRenderType type, ItemStack item, Object... data) {

       if (mc.field_71439_g.func_82165_m(Potion.field_76441_p.field_76415_H))
           return; //return if invisible
       
      SpellScrollBase scroll = null;
      ItemStack scrollStack = null;
      if (item.func_77973_b() instanceof SpellScrollBase) {
         scroll = (SpellScrollBase) item.func_77973_b();
         scrollStack = item;
      } else if (item.func_77973_b() instanceof ItemSpellBook) {
         scroll = ((ItemSpellBook) item.func_77973_b()).GetActiveScroll(item);
         // For a book, the scroll stack is the entry at the active slot of the book's scroll
         // inventory, so the affinity is read from that stack rather than from the book.
         scrollStack = ((ItemSpellBook) item.func_77973_b()).getActiveScrollInventory(item)[((ItemSpellBook) item.func_77973_b()).GetActiveSlot(item)];
      }
      
      // Returns before any GL state is pushed, so an early exit leaves the matrix stack balanced.
      if (scroll == null ) return;
      
      EnumSet affinity = scroll.getAffinity(scrollStack);

      RenderBlocks renderer = (RenderBlocks) data[0];
      EntityLiving entity = (EntityLiving) data[1];

      // Matched by the glPopMatrix at the end of this method. Both branches below change the
      // matrix inside this push.
      GL11.glPushMatrix();

      GL11.glEnable(GL12.GL_RESCALE_NORMAL);

      GL11.glEnable(GL11.GL_BLEND);
      GL11.glEnable(GL11.GL_BLEND);

      // Standard alpha blending, which is what lets the falling alpha of each layer in
      // RenderByAffinity show through.
      GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

      
      float scale = 3.0f;
      // First-person path. The cast below is safe because entity equals the local client player,
      // which is an EntityPlayer.
      if (entity == mc.field_71439_g && AMCore.proxy.utils.localPlayerIsInFirstPerson()){
         GL11.glTranslatef(3.0f, 0.3f, -1.3f);
         GL11.glRotatef(-45f, 0f, 1f, 0f);
         // Inner push confines the scale of 3 and the extra offset to the scroll layers, so the
         // arm drawn after glPopMatrix is unscaled.
         GL11.glPushMatrix();
            GL11.glScalef(scale, scale, scale);
            if (((EntityPlayer)entity).func_71052_bv() > 0)
               GL11.glRotatef(45f, 0f, 0f, 1f);
            
  
            GL11.glTranslatef(0.6f, 0.0f, -0.4f);
            RenderByAffinity(affinity);
         GL11.glPopMatrix();
         // Repeats the 45 degree z tilt outside the inner push so the arm follows the tilted
         // scroll.
         if (((EntityPlayer)entity).func_71052_bv() > 0)
            GL11.glRotatef(45f, 0f, 0f, 1f);

         renderFirstPersonArm(mc.field_71439_g);
      }else{
         // Third-person path. A player whose func_71052_bv is positive gets the scroll pulled in
         // to z = 1 instead of 1.6.
         if (entity instanceof EntityPlayer && ((EntityPlayer)entity).func_71052_bv() > 0){
            GL11.glTranslatef(0.0f, 0.0f, 1f);
         }else
            GL11.glTranslatef(0.0f, 0.0f, 1.6f);
   
         scale = 1.5f;
         GL11.glScalef(scale, scale, scale);
         
         GL11.glRotatef(45f, 0f, 1f, 0f);
   
         RenderByAffinity(affinity);
   
      }    
      
      // Undoes the state enabled at the top, in the reverse order it was pushed.
      GL11.glDisable(GL12.GL_RESCALE_NORMAL);

      GL11.glDisable(GL11.GL_BLEND);
      GL11.glDisable(GL11.GL_BLEND);
      GL11.glPopMatrix();
   }

   /**
    * Wraps after 64 to 0, so index cycles through 65 values. With a frame range of 4, frame
    * offsets go 1, 2, 3, 0, … from the start value.
    */
   public void incIndex() {
      index++;
      if (index > 64)
         index = 0;
   }

   /**
    * Also sets the shared r, g, b fields. The caller copies them per layer, so each layer keeps
    * the colour of its own affinity.
    */
   private ArsMagicaParticle setAffinityDetails(ArsMagicaSpellAffinity affinity) {
      
      // Built with null and zero arguments only to hold a texture name and frame layout. The
      // caller reads those values and never adds the object to a world.
      ArsMagicaParticle particle = new ArsMagicaParticle(null, 0, 0, 0);

      
      // Each case picks a texture and a tint. A tint of 1, 1, 1 keeps the texture's own colours
      // under glColor4f, while for example WATER tints pure blue (0, 0, 1). Unlisted values fall
      // to the arcane texture in white.
      switch (affinity) {
      case AIR:
         particle.SetParticleTextureByName("hr_wind");
         b = g = r = 1;
         break;
      case ARCANE:
         particle.SetParticleTextureByName("hr_arcane");
         b = g = r = 1;
         break;
      case FIRE:
         particle.SetParticleTextureByName("hr_fire_anim");
         b = g = r = 1;
         break;
      case ENDER:
         particle.SetParticleTextureByName("hr_pulse");
         r = 0.6f;
         g = 0.2f;
         b = 0.8f;
         break;
      case EARTH:
         particle.SetParticleTextureByName("hr_earth_ball");
         r = 0.6f;
         g = 0.4f;
         b = 0.1f;
         break;
      case ICE:
         particle.SetParticleTextureByName("hr_snowflake");
         b = g = r = 1;
         break;
      case LIFE:
         particle.SetParticleTextureByName("hr_rotating_rings");
         r = 0.0f;
         g = 1.0f;
         b = 0.0f;
         break;
      case LIGHTNING:
         particle.SetParticleTextureByName("hr_lightning_ring");
         b = g = r = 1;
         break;
      case MAGMA:
         particle.SetParticleTextureByName("hr_explosion_4");
         r = 1.0f;
         g = 0.4f;
         b = 0.2f;
         break;
      case NONE:
         particle.SetParticleTextureByName("hr_sparkles_1");
         r = g = b = 1;
         break;
      case PLANT:
         particle.SetParticleTextureByName("hr_plant");
         b = g = r = 1;
         break;
      case WATER:
         particle.SetParticleTextureByName("hr_frost_burst");
         r = g = 0;
         b = 1;
         break;
      default:
         particle.SetParticleTextureByName("hr_arcane");
         r = g = b = 1;
         break;
      }
      return particle;
   }

   @SuppressWarnings("unchecked")
   private void RenderByAffinity(EnumSet affinity) {
      
      //only recalc when a new affinity is found
      if (prevAffinity == null || affinity != prevAffinity) {
         
         // Rebuilds both lists together so particles and colours keep the same length and order.
         prevAffinity = affinity;
         
         particles.clear();
         colours.clear();
         // EnumSet iterates in enum declaration order, so layer 0 is always the affinity with the
         // lowest ordinal, regardless of how the set was built.
         for (ArsMagicaSpellAffinity aff : ((EnumSet<ArsMagicaSpellAffinity>)affinity)) {
            particles.add(setAffinityDetails(aff));
            // A fresh array is needed because the next setAffinityDetails call overwrites r, g and
            // b.
            colours.add(new float[] { r, g, b });
         }
                           
      }
      
      
      // Layer alphas go 1, 0.75, 0.5, 0.25. A fifth layer would get 0 and later ones a negative
      // value.
      float alpha = 1;
      int layer = 0;
      for (ArsMagicaParticle particle : (List<ArsMagicaParticle>)particles){

         Minecraft.func_71410_x().field_71446_o.func_98187_b(particle.func_70073_O());
         int frame = 0;
         
         // A range of 0 means a single still frame, and the branch also avoids index % 0.
         int animationRange = particle.GetAnimationEnd() - particle.GetAnimationStart();
         if (animationRange == 0)
            frame = particle.GetAnimationStart();
         else
            frame = particle.GetAnimationStart() + index % animationRange;

         // uvSize is one frame's share of the sheet width, and framesPerRow is its reciprocal. The
         // same uvSize is used vertically, so frames are laid out on a square grid.
         float uvSize = (particle.GetTextureFrameWidth() / particle
               .GetTextureImageWidth());
         float framesPerRow = (particle.GetTextureImageWidth() / particle
               .GetTextureFrameWidth());
         // Example: frame 10 with 8 frames per row and uvSize 0.125 gives column 10 % 8 = 2, so
         // TLX = 0.25. The row is floor(10 / 8) = 1, so TLY = 0.125, and each BR corner adds
         // 0.125.
         float TLX = (frame % framesPerRow) * uvSize;
         float BRX = TLX + uvSize;
         float TLY = (float) (Math.floor(frame / framesPerRow) * uvSize);
         float BRY = TLY + uvSize;

         // layer counts in step with the particles loop, so each layer takes the tint stored for
         // it during the rebuild.
         float[] colour = (float[]) colours.get(layer++);
         GL11.glColor4f(colour[0], colour[1], colour[2], alpha);
         doRender(TLX, TLY, BRX, BRY);
         
         alpha -= 0.25f;
      }
   }

   private void doRender(float TLX, float TLY, float BRX, float BRY) {
      // Hands the chosen frame's UV rectangle and the shared Tessellator to
      // ItemRenderer.func_78439_a. The other arguments are fixed, so every layer has the same size
      // and thickness.
      ItemRenderer.func_78439_a(Tessellator.field_78398_a, TLX, TLY, BRX, BRY, 1, 1,
            0.0625F);
   }

   public void renderFirstPersonArm(EntityPlayer player) {
      
      // A fixed 0.5 is used instead of a real frame fraction, so every interpolation below lands
      // halfway between the previous and current values.
      final float partialTicks = 0.5f;
      
      GL11.glPushMatrix();
      GL11.glMatrixMode(GL11.GL_MODELVIEW);


      final float equipProgress = 1.0f;
             // rotate to match parent
      EntityClientPlayerMP clientPlayer = mc.field_71439_g;
      // Example: previous pitch 10 and current 20 give 10 + (20 - 10) * 0.5 = 15.
      final float pitch = clientPlayer.field_70127_C
            + (clientPlayer.field_70125_A - clientPlayer.field_70127_C) * partialTicks;

      // The pitch and yaw rotations are pushed and popped around RenderHelper.func_74519_b, so
      // they do not carry into the arm transform.
      GL11.glPushMatrix();
      GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
      GL11.glRotatef(clientPlayer.field_70126_B
            + (clientPlayer.field_70177_z - clientPlayer.field_70126_B) * partialTicks,
            0.0F, 1.0F, 0.0F);
      RenderHelper.func_74519_b();
      GL11.glPopMatrix();

      if (clientPlayer instanceof EntityPlayerSP) {
         float sideLean = ((EntityPlayerSP)(Object)clientPlayer).field_71164_i
               + (((EntityPlayerSP)(Object)clientPlayer).field_71155_g - ((EntityPlayerSP)(Object)clientPlayer).field_71164_i)
               * partialTicks;
         float forwardLean = ((EntityPlayerSP)(Object)clientPlayer).field_71163_h
               + (((EntityPlayerSP)(Object)clientPlayer).field_71154_f - ((EntityPlayerSP)(Object)clientPlayer).field_71163_h)
               * partialTicks;
         // Offsets the arm by a tenth of the gap between the player's rotation and the
         // interpolated lean values, giving a small lag when turning.
         GL11.glRotatef((clientPlayer.field_70125_A - sideLean) * 0.1F, 1.0F, 0.0F, 0.0F);
         GL11.glRotatef((clientPlayer.field_70177_z - forwardLean) * 0.1F, 0.0F, 1.0F, 0.0F);
      }

      float lightLevel = mc.field_71441_e.func_72801_o(
            MathHelper.func_76128_c(clientPlayer.field_70165_t),
            MathHelper.func_76128_c(clientPlayer.field_70163_u),
            MathHelper.func_76128_c(clientPlayer.field_70161_v));
      lightLevel = 1.0f;
      int packedLight = mc.field_71441_e.func_72802_i(
            MathHelper.func_76128_c(clientPlayer.field_70165_t),
            MathHelper.func_76128_c(clientPlayer.field_70163_u),
            MathHelper.func_76128_c(clientPlayer.field_70161_v), 0);
      // Splits the packed light into its low and high 16-bit halves. Example: 15728880 gives
      // 15728880 % 65536 = 240 and 15728880 / 65536 = 240.
      int blockLight = packedLight % 65536;
      int skyLight = packedLight / 65536;
      OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b,
            (float) blockLight / 1.0F, (float) skyLight / 1.0F);

      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glPushMatrix();

      final float armScale = 0.8F;
      float swing = clientPlayer.func_70678_g(partialTicks);
      // swingSin follows sin(swing * π) and swingSinRoot follows sin(√swing * π). For swing 0.25
      // the latter is sin(0.5π) = 1, moving x by -0.4.
      float swingSin = MathHelper.func_76126_a(swing * 3.1415927F);
      float swingSinRoot = MathHelper.func_76126_a(MathHelper.func_76129_c(swing)
            * 3.1415927F);

      GL11.glTranslatef(-swingSinRoot * 0.4F,
            MathHelper.func_76126_a(MathHelper.func_76129_c(swing) * 3.1415927F * 2.0F)
                  * 0.2F, -swingSin * 0.2F);
      // Maps pitch into [0, 1] and then through -cos(x·π) * 0.5 + 0.5. At pitch 0 the raw 1.1
      // clamps to 1 and gives 1, and pitch 45 or more gives 0.
      swing = 1.0F - pitch / 45.0F + 0.1F;

      if (swing < 0.0F) {
         swing = 0.0F;
      }

      if (swing > 1.0F) {
         swing = 1.0F;
      }

      swing = -MathHelper.func_76134_b(swing * 3.1415927F) * 0.5F + 0.5F;

      GL11.glEnable(GL12.GL_RESCALE_NORMAL);
      GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.field_71446_o.func_78350_a(
            mc.field_71439_g.field_70120_cr, mc.field_71439_g.func_70073_O()));
      mc.field_71446_o.func_98185_a();

      GL11.glPushMatrix();
      // render the hand

      swing = clientPlayer.func_70678_g(partialTicks);
      swingSin = MathHelper.func_76126_a(swing * 3.1415927F);
      swingSinRoot = MathHelper.func_76126_a(MathHelper.func_76129_c(swing) * 3.1415927F);

      GL11.glTranslatef(-swingSinRoot * 0.3F,
            MathHelper.func_76126_a(MathHelper.func_76129_c(swing) * 3.1415927F * 2.0F)
                  * 0.4F, -swingSin * 0.4F);

      // With armScale 0.8 and equipProgress 1, this translates by (0.64, -0.6, -0.72).
      GL11.glTranslatef(0.8F * armScale,
            -0.75F * armScale - (1.0F - equipProgress) * 0.6F, -0.9F * armScale);
      GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
      GL11.glEnable(GL12.GL_RESCALE_NORMAL);
      swing = clientPlayer.func_70678_g(partialTicks);
      // This pass squares swing inside the sine, so the z roll below ramps in more slowly than the
      // y turn.
      swingSin = MathHelper.func_76126_a(swing * swing * 3.1415927F);
      swingSinRoot = MathHelper.func_76126_a(MathHelper.func_76129_c(swing)
            * 3.1415927F);

      GL11.glRotatef(swingSinRoot * 70.0F, 0.0F, 1.0F, 0.0F);
      GL11.glRotatef(-swingSin * 20.0F, 0.0F, 0.0F, 1.0F);

      GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.field_71446_o.func_78350_a(
            mc.field_71439_g.field_70120_cr, mc.field_71439_g.func_70073_O()));
      mc.field_71446_o.func_98185_a();
      // Fixed translate, rotate and scale steps that place the arm model relative to the scroll in
      // this first-person view.
      GL11.glTranslatef(-1.0F, 3.6F, 3.5F);
      GL11.glRotatef(120.0F, 0.0F, 0.0F, 1.0F);
      GL11.glRotatef(200.0F, 1.0F, 0.0F, 0.0F);
      GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
      GL11.glScalef(1.0F, 1.0F, 1.0F);
      GL11.glTranslatef(5.6F, 0.0F, 0.0F);

      // Fetches the local player's renderer from RenderManager and casts it to RenderPlayer so its
      // func_82441_a can draw the player model part under the scale of 4.
      Render render = RenderManager.field_78727_a.func_78713_a(mc.field_71439_g);
      RenderPlayer renderplayer = (RenderPlayer) (Object)render;
      float scale = 4.0f;
      GL11.glScalef(scale, scale, scale);
      GL11.glTranslatef(-0.1f, -0.4f, 0.3f);
      renderplayer.func_82441_a(mc.field_71439_g);

      // These three pops match the pushes at the hand block, the swing block and the method start,
      // in reverse order. The push around the lighting rotation was already popped.
      GL11.glPopMatrix();

      GL11.glPopMatrix();
      GL11.glPopMatrix();
      
   }

}
