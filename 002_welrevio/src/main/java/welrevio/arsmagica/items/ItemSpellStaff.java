package welrevio.arsmagica.items;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.spells.ItemSpellBook;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * A staff holds one scroll (crafted in) and a charge of mana up to its capacity. It casts the
 * scroll in its own casting mode (tier 0 diminished, 1 normal, 2 augmented), paying from the
 * charge first and from the caster's mana for the rest. The charge refills by 1 each second while
 * the staff is carried. Damage is the dye colour (0 undyed, 1 to 16).
 */
public class ItemSpellStaff extends ArsMagicaItem
{
	private static final String scrollKey = "spell_staff_scroll";
	private static final String chargeKey = "spell_staff_charge";

	private int maxCharge;
	private int castingMode;
	private int staffHeadIndex;

	public ItemSpellStaff(int id, int maxCharge, int castingMode)
	{
		super(id);
		this.maxCharge = maxCharge;
		this.castingMode = castingMode;
		func_77625_d(1);
		func_77656_e(0);
		func_77627_a(true);
	}

	public ItemSpellStaff setStaffHeadIndex(int index)
	{
		this.staffHeadIndex = index;
		return this;
	}

	private static NBTTagCompound tagOf(ItemStack staff)
	{
		if (staff.field_77990_d == null)
			staff.func_77982_d(new NBTTagCompound());
		return staff.field_77990_d;
	}

	public void setSpellScroll(ItemStack staff, int scrollID)
	{
		tagOf(staff).func_74768_a(scrollKey, scrollID);
	}

	public SpellScrollBase GetScroll(ItemStack staff)
	{
		if (staff.field_77990_d == null || !staff.field_77990_d.func_74764_b(scrollKey))
			return null;
		Item item = Item.field_77698_e[staff.field_77990_d.func_74762_e(scrollKey)];
		return item instanceof SpellScrollBase ? (SpellScrollBase) item : null;
	}

	/**
	 * The scroll as a stack; it carries the staff's tag, where a custom spell keeps its data.
	 */
	private ItemStack getScrollStack(ItemStack staff)
	{
		ItemStack scrollStack = new ItemStack(GetScroll(staff));
		scrollStack.func_77982_d((NBTTagCompound) staff.field_77990_d.func_74737_b());
		return scrollStack;
	}

	public float getCharge(ItemStack staff)
	{
		return staff.field_77990_d == null ? 0 : staff.field_77990_d.func_74760_g(chargeKey);
	}

	private void setCharge(ItemStack staff, float charge)
	{
		tagOf(staff).func_74776_a(chargeKey, Math.max(0, Math.min(maxCharge, charge)));
	}

	public void copyChargeFrom(ItemStack staff, ItemStack from)
	{
		setCharge(staff, getCharge(from));
	}

	/**
	 * Runs a cast with the staff's casting mode and with its charge lent to the caster (the
	 * caster's maximum grows by the charge meanwhile); what was spent comes out of the charge
	 * first.
	 */
	private void castWithStaff(ItemStack staff, EntityPlayer player, Runnable cast)
	{
		AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
		int oldCastingMode = props.getCastingMode();
		float charge = getCharge(staff);
		float mana = props.getCurrentMana();
		float max = props.getMaxMana();
		props.setCastingMode(castingMode);
		props.setMaxMana(max + charge);
		props.setCurrentMana(mana + charge);
		try
		{
			cast.run();
		}
		finally
		{
			float used = mana + charge - props.getCurrentMana();
			float fromStaff = Math.max(0, Math.min(used, charge));
			setCharge(staff, charge - fromStaff);
			props.setMaxMana(max);
			props.setCurrentMana(mana - used + fromStaff);
			props.setCastingMode(oldCastingMode);
		}
	}

	@Override
	public ItemStack func_77659_a(final ItemStack staff, final World world, final EntityPlayer player)
	{
		if (GetScroll(staff) == null)
			return staff;
		castWithStaff(staff, player, new Runnable()
		{
			public void run()
			{
				ItemSpellBook.UseScrollFrom(staff, getScrollStack(staff), world, player);
			}
		});
		return staff;
	}

	@Override
	public void func_77615_a(final ItemStack staff, final World world, final EntityPlayer player, final int count)
	{
		if (GetScroll(staff) == null)
			return;
		castWithStaff(staff, player, new Runnable()
		{
			public void run()
			{
				AMCore.spellHelper.OnStoppedUsing(getScrollStack(staff), world, player, count);
			}
		});
	}

	@Override
	public void onUsingItemTick(final ItemStack staff, final EntityPlayer player, final int count)
	{
		if (GetScroll(staff) == null)
			return;
		castWithStaff(staff, player, new Runnable()
		{
			public void run()
			{
				AMCore.spellHelper.TickOnUsingSpellScroll(GetScroll(staff), getScrollStack(staff), player, count);
			}
		});
	}

	@Override
	public int func_77626_a(ItemStack staff)
	{
		return GetScroll(staff) == null ? 0 : GetScroll(staff).func_77626_a(getScrollStack(staff));
	}

	@Override
	public EnumAction func_77661_b(ItemStack staff)
	{
		return GetScroll(staff) == null ? EnumAction.none : GetScroll(staff).func_77661_b(getScrollStack(staff));
	}

	@Override
	public void func_77663_a(ItemStack staff, World world, Entity entity, int slot, boolean held)
	{
		if (!world.field_72995_K && entity.field_70173_aa % 20 == 0 && getCharge(staff) < maxCharge)
			setCharge(staff, getCharge(staff) + 1);
	}

	@Override
	public void func_77624_a(ItemStack staff, EntityPlayer player, List info, boolean advanced)
	{
		SpellScrollBase scroll = GetScroll(staff);
		info.add("Spell: " + (scroll == null ? "none" : scroll.spellScrollName()));
		info.add(String.format("Charge: %.0f / %d", getCharge(staff), maxCharge));
	}
}
