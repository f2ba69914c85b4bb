/*
 * Tile entity for a nexus that gains LIGHT power while a structure of four corner pillars
 * surrounds it. While active, each update tick adds power scaled by chargeMultiplier, which
 * checkNearbyBlockState sets from the pillar tops. Every 20 counted ticks it rechecks the
 * structure and switches activation off or on to match. When more than 10% charged, the side where
 * field_72995_K is false also gives mana regeneration to players standing between the pillars.
 * Particle effects and rotation run only where field_72995_K is true.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.power.PowerTypes;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectManaRegen;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleApproachPoint;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;

public class TileEntityLightNexus extends TileEntityEssenceNexus implements IEssenceNexus {

	
	public TileEntityLightNexus() {
		super(30000);
		
		// The pillar shaft must be pillarBlockID, and each top may be any of the three top ids;
		// the two alternate tops also select the higher multipliers in checkNearbyBlockState.
		pillarBlockID = Block.field_94339_ct.field_71990_ca;
		pillarTopID = Block.field_71946_M.field_71990_ca;
		pillarTopID_alt1 = Block.field_72105_ah.field_71990_ca;
		pillarTopID_alt2 = Block.field_72071_ax.field_71990_ca;
	}

	private int pillarBlockID;
	private int pillarTopID;
	private int pillarTopID_alt1;
	private int pillarTopID_alt2;
	/**
	 * Power added per active tick is 0.25 times this; it stays 1 until checkNearbyBlockState first
	 * runs.
	 */
	private float chargeMultiplier = 1f;

	@Override
	public PowerTypes getPowerType() {
		return PowerTypes.LIGHT;
	}

	/* (non-Javadoc)
	 * @see welrevio.arsmagica.blocks.tileentities.TileEntityEssenceNexus#checkNearbyBlockState()
	 */
	@Override
	protected boolean checkNearbyBlockState() {
		boolean allGood = true;
		int x = this.field_70329_l;
		int z = this.field_70327_n;
		int y = this.field_70330_m;
		
		
		// Non-short-circuit & keeps every corner checked. Each pillar sits two blocks out on both
		// x and z, with pillarBlockID at y and y+1 and one of the three top ids at y+2.
		allGood = allGood & blockIsCorrect(x-2, y, z-2, pillarBlockID, 0) & blockIsCorrect(x-2, y+1, z-2, pillarBlockID, 0) & 
				(blockIsCorrect(x-2, y+2, z-2, pillarTopID, 0) || blockIsCorrect(x-2, y+2, z-2, pillarTopID_alt1, 0) || blockIsCorrect(x-2, y+2, z-2, pillarTopID_alt2, 0));
		allGood = allGood & blockIsCorrect(x+2, y, z-2, pillarBlockID, 0) & blockIsCorrect(x+2, y+1, z-2, pillarBlockID, 0) &
				(blockIsCorrect(x+2, y+2, z-2, pillarTopID, 0) || blockIsCorrect(x+2, y+2, z-2, pillarTopID_alt1, 0) || blockIsCorrect(x+2, y+2, z-2, pillarTopID_alt2, 0));
		allGood = allGood & blockIsCorrect(x-2, y, z+2, pillarBlockID, 0) & blockIsCorrect(x-2, y+1, z+2, pillarBlockID, 0) &
				(blockIsCorrect(x-2, y+2, z+2, pillarTopID, 0) || blockIsCorrect(x-2, y+2, z+2, pillarTopID_alt1, 0) || blockIsCorrect(x-2, y+2, z+2, pillarTopID_alt2, 0));
		allGood = allGood & blockIsCorrect(x+2, y, z+2, pillarBlockID, 0) & blockIsCorrect(x+2, y+1, z+2, pillarBlockID, 0) &
				(blockIsCorrect(x+2, y+2, z+2, pillarTopID, 0) || blockIsCorrect(x+2, y+2, z+2, pillarTopID_alt1, 0) || blockIsCorrect(x+2, y+2, z+2, pillarTopID_alt2, 0));
		
		// The multiplier is set whether or not the structure is complete: all four tops alt1 gives
		// 3, all four alt2 gives 10, and any other mix, including mixed valid tops, gives 1.
		if (blockIsCorrect(x-2, y+2, z-2, pillarTopID_alt1, 0) && blockIsCorrect(x+2, y+2, z-2, pillarTopID_alt1, 0)
				&& blockIsCorrect(x-2, y+2, z+2, pillarTopID_alt1, 0) && blockIsCorrect(x+2, y+2, z+2, pillarTopID_alt1, 0)) {
			chargeMultiplier = 3f;
		}
		else if (blockIsCorrect(x-2, y+2, z-2, pillarTopID_alt2, 0) && blockIsCorrect(x+2, y+2, z-2, pillarTopID_alt2, 0)
				&& blockIsCorrect(x-2, y+2, z+2, pillarTopID_alt2, 0) && blockIsCorrect(x+2, y+2, z+2, pillarTopID_alt2, 0)) {
			chargeMultiplier = 10f;
		}
		else {
			chargeMultiplier = 1f;
		}
		
		return allGood;
	}
	
	
	@Override
	public void func_70316_g() {
		if (this.field_70331_k.field_72995_K) {
			if (this.isActive()) {
				this.incrementRotations();
			}
		} else {
			surroundingCheckTicks++;
		}

		if (this.isActive()) {
			// With multiplier 1, 3 or 10 this adds 0.25, 0.75 or 2.5 power per tick.
			this.addPower(0.25f * this.chargeMultiplier);

			if (this.field_70331_k.field_72995_K) {
				// A random whole degree from 0 to 359 is converted to radians, placing the
				// particle on a circle of radius 1.6 around the block centre, 1.4 above the base.
				float angleRads = (float) (0.01745277777777778 * this.rand.nextInt(360));
				double dist = 1.6D;
				double x = this.field_70329_l + 0.5 + Math.cos(angleRads) * dist;
				double z = this.field_70327_n + 0.5 + Math.sin(angleRads) * dist;
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(this.field_70331_k, "hr_lensflare", x, this.field_70330_m + 1.4D, z);
				
				if (effect != null) {
					if (this.chargeMultiplier == 1) {
						effect.setRGBColorF(0.85f, 0.85f, 1.0f);
					}
					else if (this.chargeMultiplier == 3) {
						effect.setRGBColorF(1.0f, 1.0f, 0.65f);
					}
					else if (this.chargeMultiplier == 10) {
						effect.setRGBColorF(0.45f, 1.0f, 1.0f);
					}
					
					// The particle drifts toward the block centre and is removed when it arrives.
					effect.AddParticleController(new ParticleApproachPoint(effect, this.field_70329_l + 0.5, this.field_70330_m, this.field_70327_n + 0.5, 0.03, 0.1, 1, false)
						.setKillParticleOnFinish(true));
					effect.setIgnoreMaxAge(false);
				}
			}
			
			// The structure is rechecked every 20 counts; deactivating here stops power gain from
			// the next tick.
			if (surroundingCheckTicks % 20 == 0) {
				
				if (!this.checkNearbyBlockState())
				{
					this.setActivated(false);
				}
				
				surroundingCheckTicks = 0;
				
				if (!this.field_70331_k.field_72995_K && this.charge > this.capacity * 0.1) //give a little buffer, so it must be at least 10% charged to do this.
				{
					// The box spans x-2 to x+2 and z-2 to z+2, from the base to three blocks up.
					// Players who already have the mana regen buff are skipped, so a 600-length
					// buff is not reapplied every 20 ticks.
					List nearbyPlayers = this.field_70331_k.func_72872_a(EntityPlayer.class, AxisAlignedBB.func_72330_a(this.field_70329_l - 2, this.field_70330_m, this.field_70327_n - 2, this.field_70329_l + 2, this.field_70330_m + 3, this.field_70327_n + 2));
					
					for (EntityPlayer p : (List<EntityPlayer>)nearbyPlayers) {
						if (!AMCore.proxy.utils.arsMagicaBuffIsActive(p, ArsMagicaBuffs.manaRegen.field_76415_H))
						{
							p.func_70690_d(new ArsMagicaBuffEffectManaRegen(600, 1));
						}
					}
				}
				
			}
		} else {
			if (surroundingCheckTicks % 20 == 0) {
				// While inactive, the structure is polled at the same interval, and the nexus
				// reactivates once it is complete.
				if (this.checkNearbyBlockState()) {
					this.setActivated(true);
				}
				surroundingCheckTicks = 0;
			}
		}
		
		super.callSuperUpdate();
		
	}

}
