/*
 * Channels a lightning attack. After a short wind-up, each tick on the server finds the entities
 * the caster is facing and damages some of them. On the client, each tick draws a random bolt from
 * near the caster's eyes toward whatever lies ahead. Block casts and direct entity casts both
 * return false, so every effect goes through ApplyChanneledEffect. That method returns 0 during
 * the wind-up and spellManaCost after it. The casting mode is read from the caster's extended
 * properties and sets both the search argument and the damage from GetDamage.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.EnumMobType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemSpellScrollElectrocute extends SpellScrollBase implements IRangedSpell, ICastAtAir, IChanneledSpell, IDamagingSpell
{

	public ItemSpellScrollElectrocute(int id) {
		super(id);
	}

	@Override
	public int getChargeTime(ItemStack stack) {
		return 300;
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// No casting mode needs a reagent.
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "electrocute";
	}

	@Override
	public String spellScrollName() {
		return "Electrocute";
	}

	@Override
	public Item[] requiredRunes() {
		// Nine runes: five blue, three white and one yellow.
		return new Item[]{ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.yellowRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x,
			int y, int z, int unusedData, int castingMode) 
	{
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack,
			EntityLiving caster, World world, EntityLiving target,
			int castingMode) {
		return false;
	}

	/**
	 * Three cost levels: 4.1 diminished, 6.8 normal (the one ApplyChanneledEffect returns) and
	 * 10.3 augmented.
	 */
	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return 4.1f;
	}
	
	@Override
	public float spellManaCost(ItemStack stack) {
		return 6.8f;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return 10.3f;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellElectrocute";
	}

	@Override
	public String spellDescription() {
		return "And now, young Skywalker...you shall DIE!";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.LIGHTNING);
	}

	@Override
	public String ChanneledLoopSound() {
		return null;
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled) {
		return false;
	}

	@Override
	public float ApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled) {
		
		// Wind-up: for the first 20 ticks nothing happens on either side, and 0 is returned in
		// place of the mana cost.
		if (ticksChanneled < 20) return 0.0f;
		int castingMode = AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode();
		// The mode comes from the caster, not from a parameter. The fourth argument grows by 3 per
		// mode, giving 5, 8 and 11 for modes 0, 1 and 2, after the fixed 10.
		Entity[] entities = AMCore.proxy.utils.GetEntitiesInAngleNearEntity(world, caster, 10, (castingMode * 3) + 5, EnumMobType.everything);
		if (!world.field_72995_K)
		{
			for (Entity e : entities)
			{
				if (e instanceof EntityLiving)
				{
					// nextInt(100) yields 0 to 99, so 30 of the 100 values pass. Each living
					// entity is hit about 30% of the time per tick, and non-living entities are
					// never hit.
					if (rand.nextInt(100) >= 70)
					{
						// The damage comes from GetDamage with the same mode, and the caster fills
						// both parts of the damage source. The bolt is drawn only for entities
						// that were hit.
						attackTargetSpecial((EntityLiving)e, DamageSource.func_76354_b(caster, caster), GetDamage(stack, world, caster, castingMode));
						AMCore.proxy.utils.BoltFromEntityToEntity(world, caster, caster, e, 0);
					}
				}
			}
		}
		else
		{
			// client side: draw a random bolt in front of the caster
			int angleOffsetH = rand.nextInt(90) - 45;
			// The end point lies a horizontal distance in [3, 10) along the caster's
			// field_70759_as angle plus 90 degrees. Its height is shifted by the sine of
			// field_70125_A times the same distance.
			double distH = rand.nextDouble() * 7 + 3;
			double distV = rand.nextDouble() * 2 - 1;
			double rotation = caster.field_70759_as + 90f;
			double newX = caster.field_70165_t + Math.cos(rotation * Math.PI / 180) * distH;
			double newZ = caster.field_70161_v + Math.sin(rotation * Math.PI / 180) * distH;
			double newY = caster.field_70163_u - Math.sin(caster.field_70125_A * Math.PI / 180) * distH;
			// The ray trace runs from eye level (y plus func_70047_e) to that point; a null result
			// means nothing was in the way.
			MovingObjectPosition mop = world.func_72901_a(Vec3.func_72443_a(caster.field_70165_t, caster.field_70163_u + caster.func_70047_e(), caster.field_70161_v), Vec3.func_72443_a(newX, newY, newZ), false);
			double boltX = caster.field_70165_t;
			// The bolt starts 0.2 below that eye level.
			double boltY = caster.field_70163_u + caster.func_70047_e() - 0.2f; 
			double boltZ = caster.field_70161_v;
		
			// For the local player in first person, the start is nudged 0.07 along field_70177_z
			// and raised 0.08, so it ends up 0.12 below eye height.
			if (caster == AMCore.proxy.getLocalPlayer() && AMCore.proxy.utils.localPlayerIsInFirstPerson())
			{
				boltX -= Math.cos(caster.field_70177_z * Math.PI / 180) * 0.07;
				boltZ -= Math.sin(caster.field_70177_z * Math.PI / 180) * 0.07;
				boltY += 0.08;
			}
			
			// The bolt ends at the computed point when the trace hit nothing, and otherwise at the
			// hit position.
			if (mop == null) AMCore.proxy.utils.BoltFromPointToPoint(world, boltX, boltY, boltZ, newX, newY, newZ);
			else AMCore.proxy.utils.BoltFromPointToPoint(world, boltX, boltY, boltZ, mop.field_72307_f.field_72450_a, mop.field_72307_f.field_72448_b, mop.field_72307_f.field_72449_c);
		}	
		
		// After the wind-up, both sides report the normal cost of 6.8.
		return this.spellManaCost(stack);
	}

	@Override
	public int GetDamage(ItemStack stack, World world, EntityLiving caster, int castingMode) {
		// The shift by 2 multiplies the mode by 4, so mode 0 deals 1 damage, mode 1 deals 5 and
		// mode 2 deals 9.
		return (castingMode << 2) + 1;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

}
