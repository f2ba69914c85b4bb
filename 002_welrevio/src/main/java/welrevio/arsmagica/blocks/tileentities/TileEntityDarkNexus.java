/*
 * Runs a nexus that stays active only while its four corner pillars stand, and while active it
 * drags nearby creatures toward its centre block and consumes those that sink into it for power.
 * The tick method alternates two jobs: every tick it moves qualifying entities, and on every 20th
 * tick of surroundingCheckTicks it rechecks the pillar layout. The same 20-tick check grants a
 * buff to players standing close by once charge passes a tenth of capacity. It can also trigger a
 * random ill effect, with a chance and severity that grow with the charge fraction.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.power.PowerTypes;
import welrevio.arsmagica.api.spells.creation.BadThingTypes;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectManaRegen;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.entities.EntityDarkling;
import welrevio.arsmagica.entities.EntitySummonedCreature;
import welrevio.arsmagica.entities.EntityTowerGuardian;
import welrevio.arsmagica.spells.custom.IllEffectsManager;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleFloatUpward;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;

public class TileEntityDarkNexus extends TileEntityEssenceNexus implements
		IEssenceNexus {

	private int pillarBlockID;
	private int pillarTopID;
	
	public TileEntityDarkNexus(){
		super(2000000);
		pillarBlockID = Block.field_72033_bA.field_71990_ca;
		pillarTopID = Block.field_72089_ap.field_71990_ca;
	}
	
	@Override
	public PowerTypes getPowerType() {
		return PowerTypes.DARK;
	}

	@Override
	protected boolean checkNearbyBlockState() {
		// The &= operator does not short-circuit, so all twelve positions are tested even after
		// one fails; the layout is a column at each corner two blocks out diagonally, two
		// pillarBlockID blocks with a pillarTopID block on top.
		boolean allGood = true;
		
		//check 12 pillars
		int x = this.field_70329_l;
		int z = this.field_70327_n;
		int y = this.field_70330_m;
		
		allGood &= blockIsCorrect(x - 2, y, z - 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x - 2, y + 1, z - 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x - 2, y + 2, z - 2, pillarTopID, 0);
		
		allGood &= blockIsCorrect(x + 2, y, z - 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x + 2, y + 1, z - 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x + 2, y + 2, z - 2, pillarTopID, 0);
		
		allGood &= blockIsCorrect(x - 2, y , z + 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x - 2, y + 1, z + 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x - 2, y + 2, z + 2, pillarTopID, 0);
		
		allGood &= blockIsCorrect(x + 2, y, z + 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x + 2, y + 1, z + 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x + 2, y + 2, z + 2, pillarTopID, 0);
		
		return allGood;
	}

	@Override
	public void func_70316_g() {
		if (field_70331_k.field_72995_K)
		{
			if (this.isActive())
				incrementRotations();
		}
		else
		{
			// The check counter only advances when field_72995_K is unset; the side where it is
			// set runs the rotation and particle code instead.
			this.surroundingCheckTicks++;
		}
		
		if (isActive())	
		{
			//pull stuff toward the key hole

			List<EntityLiving> nearbyEntities = field_70331_k.func_72872_a(EntityLiving.class, 
					AxisAlignedBB.func_72330_a(this.field_70329_l - 10, this.field_70330_m, this.field_70327_n - 10, this.field_70329_l + 10, this.field_70330_m + 2, this.field_70327_n + 10));
			
			for (EntityLiving ent : nearbyEntities)
			{
				// Players, entities with func_70630_aN() at or below zero, entities whose
				// field_70128_L is set, summoned creatures, tower guardians and darklings are
				// never pulled.
				if (ent instanceof EntityPlayer) continue;
				if (ent.func_70630_aN() <= 0) continue;
				if (ent.field_70128_L) continue;
				if (ent instanceof EntitySummonedCreature) continue;
				if (ent instanceof EntityTowerGuardian) continue;
				if (ent instanceof EntityDarkling) continue;
				
				// Motion is zeroed so that the only movement this tick is the fixed step passed to
				// func_70091_d below.
				ent.field_70181_x = 0.0d;
				ent.field_70159_w = 0.0d;
				ent.field_70179_y = 0.0d;
				
				double deltaX = field_70329_l + 0.5f - ent.field_70165_t;
				double deltaZ = field_70327_n + 0.5f - ent.field_70161_v;
				double deltaY = field_70330_m - ent.field_70163_u;
				// The atan2 angle points from the entity to the block centre, and cos/sin scale it
				// to a 0.1 step; an entity due east of centre (deltaX negative, deltaZ 0) gives
				// angle pi, so offsetX is -0.1 and offsetZ is about 0.
				double angle = Math.atan2(deltaZ,deltaX);
				double offsetX = Math.cos(angle) * 0.1d;
				double offsetZ = Math.sin(angle) * 0.1d;
				double offsetY = 0.01f;
				
				// This is the squared horizontal distance, so the 1.3 threshold means roughly 1.14
				// blocks from the centre.
				double distanceHorizontal = deltaX * deltaX + deltaZ * deltaZ;
				double distanceVertical = field_70330_m - ent.field_70163_u;

				if (distanceHorizontal < 1.3)
				{
					offsetY = 0.1d;
					if (distanceVertical < -0.5){
						if (this.field_70331_k.field_72995_K){
							for (int i = 0; i < 2; ++i)
							{
								ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_ghost", 
										field_70329_l + rand.nextDouble() * 3.0d - 1.5d, field_70330_m - 0.8d, field_70327_n + rand.nextDouble() * 3.0d - 1.5d);
								if (effect != null){
									effect.setParticleScale(0.8f);
									effect.setIgnoreMaxAge(true);
									effect.setPlayOnce(true);
									effect.AddParticleController(new ParticleFloatUpward(effect, 0.04f, 0.09f, 2, false));
									effect.AddParticleController(new ParticleFadeOut(effect, 2, false).setFadeSpeed(0.01f).setKillParticleOnFinish(true));
								}
							}
						}
					}
					// An entity more than 1.3 above the nexus y takes 4 damage per tick on the
					// side where field_72995_K is unset; it is removed and converted to power only
					// when that hit drops func_70630_aN() to zero or below.
					if (distanceVertical < -1.3 && !field_70331_k.field_72995_K)
					{
						if (ent.func_70097_a(DamageSource.field_76380_i, 4) && ent.func_70630_aN() <= 0)
						{
							ent.func_70106_y();
							
							// For example, func_70667_aM() of 10 and field_70173_aa of 1000 gives
							// 10 * 50 = 500; the modulo wraps results at 5000.
							int power = (ent.func_70667_aM() * (ent.field_70173_aa / 20)) % 5000; //let's keep this thing in check.
							addPower(power);
						} 
					}
				}
				
				ent.func_70091_d(offsetX, offsetY, offsetZ);
			}
			
			if (surroundingCheckTicks % 20 == 0)
			{
				if (!checkNearbyBlockState())
				{
					setActivated(false);
				}
				
				// Resetting to zero after each check keeps the counter from growing without bound.
				surroundingCheckTicks = 0;
				
				// With a capacity of 2000000, charge must exceed 200000 before nearby players are
				// buffed.
				if (!field_70331_k.field_72995_K && charge > this.capacity * 0.10)
				{
					List<EntityPlayer> nearbyPlayers = field_70331_k.func_72872_a(EntityPlayer.class,
							AxisAlignedBB.func_72330_a(this.field_70329_l - 2, this.field_70330_m, this.field_70327_n - 2, this.field_70329_l + 2, this.field_70330_m + 3, this.field_70327_n + 2));
					
					for (EntityPlayer p : nearbyPlayers){
						// Players who already have the mana regen buff are skipped, so it is not
						// reapplied on every check.
						if (AMCore.proxy.utils.arsMagicaBuffIsActive(p, ArsMagicaBuffs.manaRegen.field_76415_H)){
							continue;
						}
						p.func_70690_d(new ArsMagicaBuffEffectManaRegen(600, 2));
					}
				}
				
				if (rand.nextDouble() < (getCharge() / getCapacity()) * 0.01) //up to 1% chance, scaled by charge percent, of a bad effect on each check.
				{
					// At half charge, ceil(0.5 * 2) = 1, plus 0 or 1, selects severity index 1 or
					// 2 from IllEffectSeverity.values().
					int maxSev = (int)Math.ceil((getCharge() / getCapacity()) * 2) + rand.nextInt(2);
					IllEffectsManager.instance.ApplyRandomBadThing(this, IllEffectSeverity.values()[maxSev], BadThingTypes.DARKNEXUS);
				}
			}
		}
		else
		{
			// While inactive, the same 20-tick check turns the nexus back on as soon as the pillar
			// layout is complete again.
			if (this.surroundingCheckTicks % 20 == 0)
			{
				if (this.checkNearbyBlockState())
					setActivated(true);
				
				this.surroundingCheckTicks = 0;
			}
		}

		super.callSuperUpdate();
	}
}
