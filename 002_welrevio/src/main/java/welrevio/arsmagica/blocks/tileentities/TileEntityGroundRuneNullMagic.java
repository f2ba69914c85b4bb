/*
 * Every ten calls to func_70316_g, scans an axis-aligned cube reaching radius blocks out from the
 * rune's position and acts on what it finds. Living entities get the dispel spell cast on them
 * through CastSpellNoChecks. Spell projectiles get sparkle particles on the field_72995_K side,
 * and on the other side func_70106_y is called on them. Each entity is therefore acted on every
 * tenth call only.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.entities.EntitySpellProjectile;
import welrevio.arsmagica.spells.SpellList;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

public class TileEntityGroundRuneNullMagic extends TileEntity {
	int ticksToUpdate = 10;
	int maxUpdateTicks = 10;
	/**
	 * With the default of 0 the box is a single point, so setRadius sets the reach. For example,
	 * radius 3 at x = 10 spans x from 7 to 13.
	 */
	int radius = 0;
	
	public void setRadius(int radius) {
		this.radius = radius;
	}
	@Override
	public void func_70316_g() {
		super.func_70316_g();
		ticksToUpdate--;
		// The counter starts at 10 and is reset before the scan, so the scan runs on the 10th,
		// 20th, 30th call and so on.
		if (ticksToUpdate <= 0) {
			ticksToUpdate = maxUpdateTicks;
			if (field_70331_k != null)
			{				
				List nearbyEntities = field_70331_k.func_72872_a(Entity.class, AxisAlignedBB.func_72330_a(field_70329_l - radius, field_70330_m - radius, field_70327_n - radius, field_70329_l + radius, field_70330_m + radius, field_70327_n + radius));
				Iterator it = nearbyEntities.iterator();
				while (it.hasNext()){
					Entity e = (Entity)it.next();
					if (e instanceof EntityLiving){
						// The entity's coordinates are truncated to int before being passed to the
						// cast.
						AMCore.spellHelper.CastSpellNoChecks(SpellList.dispel, new ItemStack(SpellList.dispel), (EntityLiving)e, field_70331_k, (int)e.field_70165_t, (int)e.field_70163_u, (int)e.field_70161_v, 0, 2);
					}else if (e instanceof EntitySpellProjectile){
						if (field_70331_k.field_72995_K){
							Random rand = new Random();
							for (int i = 0; i < 5; ++i){
								// Each of the five sparkles is offset by up to ±0.2 on every axis
								// and lives 40 to 59 ticks. Half are near white, with each channel
								// between 0.75 and 1; the rest are magenta-like, with red and blue
								// between 0.7 and 1 and green at most 0.15.
								ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_sparkles_2", e.field_70165_t + rand.nextFloat() * 0.4 - 0.2, e.field_70163_u + rand.nextFloat() * 0.4 - 0.2, e.field_70161_v + rand.nextFloat() * 0.4 - 0.2);
								if (effect != null){
									effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(0.01f));
									effect.setParticleScale(0.5f);
									effect.setIgnoreMaxAge(false);
									effect.setMaxAge(40 + rand.nextInt(20));
									if (rand.nextInt(100) < 50){
										effect.setRGBColorF(rand.nextFloat() * 0.25f + 0.75f, rand.nextFloat() * 0.25f + 0.75f, rand.nextFloat() * 0.25f + 0.75f);
									}else{
										effect.setRGBColorF(rand.nextFloat() * 0.3f + 0.7f, rand.nextFloat() * 0.15f, rand.nextFloat() * 0.3f + 0.7f);
									}
								}
							}
						}else{
							((EntitySpellProjectile) e).func_70106_y();
						}
					}
				}
			}
		}
	}
}
