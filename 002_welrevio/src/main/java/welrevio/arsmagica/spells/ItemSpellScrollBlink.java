package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Instant short teleport along the caster's look, through walls, to the farthest spot within
 * GetTeleportDistance that has room to stand. Seven League Stride extends it with a longer reach.
 */
public class ItemSpellScrollBlink extends SpellScrollBase implements ICastAtAir, ISelfCast
{
	public ItemSpellScrollBlink(int par1)
	{
		super(par1);
	}

	@Override
	public int getChargeTime(ItemStack stack)
	{
		return 0;
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode)
	{
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "blink";
	}

	@Override
	public String spellScrollName()
	{
		return "Blink";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[] { ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.purpleRune };
	}

	/**
	 * Blocks travelled: 6 for mode 0, 12 for mode 1, 18 for mode 2.
	 */
	protected double GetTeleportDistance(int castingModifier)
	{
		return 6 * (castingModifier + 1);
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		// Any cast moves the caster, whatever block was hit.
		return applyEffectToEntityEx(stack, caster, world, caster, castingMode);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// Only the server moves the target; the client reports success so the sound plays.
		if (world.field_72995_K)
			return true;
		if (target.func_82165_m(ArsMagicaBuffs.astralDistortion.field_76415_H))
		{
			if (target instanceof EntityPlayer)
				((EntityPlayer) target).func_71035_c("The distortion around you prevents you from teleporting");
			return false;
		}
		Vec3 look = target.func_70040_Z();
		// Steps back half a block at a time from the full distance until the feet and head blocks
		// are both air. With no such spot the cast fails.
		for (double distance = GetTeleportDistance(castingMode); distance > 0; distance -= 0.5)
		{
			double newX = target.field_70165_t + look.field_72450_a * distance;
			double newY = target.field_70163_u + look.field_72448_b * distance;
			double newZ = target.field_70161_v + look.field_72449_c * distance;
			int blockX = MathHelper.func_76128_c(newX);
			int blockY = MathHelper.func_76128_c(newY);
			int blockZ = MathHelper.func_76128_c(newZ);
			if (world.func_72799_c(blockX, blockY, blockZ) && world.func_72799_c(blockX, blockY + 1, blockZ))
			{
				target.func_70634_a(newX, newY, newZ);
				target.field_70143_R = 0;
				return true;
			}
		}
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack)
	{
		return 75;
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		return "spellBlink";
	}

	@Override
	public String spellDescription()
	{
		return "Teleport a short distance ahead.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.ENDER);
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}
}
