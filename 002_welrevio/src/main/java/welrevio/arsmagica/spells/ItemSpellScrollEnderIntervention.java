/*
 * Defines a spell scroll that moves a target whose field_71093_bK is 0 by calling
 * AMCore.proxy.utils.doDimensionTransfer with -1. When cast at air or a block it acts on the
 * caster, except when the stack holds a custom spell that has a projectile. Targets under the
 * astralDistortion buff, or whose field_71093_bK is 1 or -1, are refused, and players get a
 * message through func_71035_c. Every cast needs one enderEssence and costs 320 mana in all three
 * cost variants. SpawnClientParticles draws orbiting particles and needs no packet data.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticlesPreCast;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleOrbitPoint;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollEnderIntervention extends SpellScrollBase implements IRangedSpell, ICastAtAir, ICasterBlockDisabled, ISpawnClientParticles, ISpawnClientParticlesPreCast, ISelfCast, IFriendlyTarget
{
	public ItemSpellScrollEnderIntervention(int id){
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// One enderEssence is required in every casting mode, not only in mode 2.
		return new ItemStack[]{new ItemStack(ArsMagicaItemsCommonProxy.enderEssence,1)};
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "ender_intervention";
	}

	@Override
	public String spellScrollName() {
		return "Ender Intervention";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.blackRune};
	}
	
	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int light,int castingMode) {
		// For a custom spell that has a projectile, a block or air cast does nothing and returns
		// false. Any other cast is passed to applyEffectToEntityEx with the caster as the target.
		if (stack.func_77973_b() instanceof ItemSpellScrollCustomSpell && ((ItemSpellScrollCustomSpell)stack.func_77973_b()).hasProjectile(stack)){
			return false;
		}else{
			return applyEffectToEntityEx(stack, caster, world, caster, castingMode);
		}
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		// With field_72995_K set, it reports success without moving anything; only calls where the
		// flag is false can transfer.
		if (world.field_72995_K) return true;

		// The buff check runs before the dimension checks, so a buffed target gets this message
		// and true even where a later check would return false.
		if (target.func_82165_m(ArsMagicaBuffs.astralDistortion.field_76415_H)){
			if (target instanceof EntityPlayer){
				((EntityPlayer)target).func_71035_c("The distortion around you prevents you from teleporting");
			}
			return true;
		}

		// Values 1 and -1 both return false. Only 0 triggers a transfer, and any other value falls
		// through to return true with nothing done.
		if (target.field_71093_bK == 1){
			if (target instanceof EntityPlayer){
				((EntityPlayer)target).func_71035_c("Even a deal with the devil won't get you from this place!");
			}
			return false;
		}

		if (target.field_71093_bK == -1){
			if (target instanceof EntityPlayer){
				((EntityPlayer)target).func_71035_c("You are already in the nether.");
			}
			return false;
		}

		if (target.field_71093_bK == 0){
			AMCore.proxy.utils.doDimensionTransfer(target, -1);
		}

		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		// The diminished, normal and augmented costs are all 320, so the cost does not depend on
		// which variant is used.
		return 320;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return 320;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return 320;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellEnderIntervention";
	}

	@Override
	public String spellDescription() {
		return "Enter the nether.";
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData){
		// Each of the 250 particles has a max age of 40 to 59. It orbits a centre up to half a
		// block above or below y, at distance 1.3 and speed 0.2.
		for (int i = 0; i < 250; ++i){
			ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(world, "hr_arcane", x, y, z);
			if (particle != null){
				particle.setIgnoreMaxAge(false);
				particle.setMaxAge(40 + rand.nextInt(20));
				particle.AddParticleController(new ParticleOrbitPoint(particle, x,  y +(rand.nextDouble() - 0.5f), z,  1,  false).SetOrbitSpeed(0.2f).SetTargetDistance(1.3f));
			}
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
		//don't need to send any particle data
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.ENDER);
	}


	@Override
	public boolean NPCCastable() {
		// Unlike the other scrolls in this group, this one returns false here.
		return false;
	}
}
