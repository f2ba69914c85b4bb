package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.ai.EntityAIArrowAttack;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntitySummonedSkeleton extends EntitySummonedCreature implements IRangedAttackMob{
	
	public EntitySummonedSkeleton(World par1World)
	{
		super(par1World);
		func_70105_a(1.0F, 2F);
		field_70697_bw = 0.4F;
		field_70750_az = AMCore.proxy.GetMobTexturePath("summon_skeleton.png");
	}

	@Override
	protected void func_70088_a()
	{
		super.func_70088_a();
	}

	@Override
	public void func_70071_h_()
	{
		if (field_70170_p.func_72935_r() && !field_70170_p.field_72995_K)
		{
			float f = func_70013_c(1.0F);
			// Needs f above 0.5 and passes a random roll. At f = 1.0 that is nextFloat * 30 < 1.2,
			// about a 4% chance per tick.
			if (f > 0.5F && field_70170_p.func_72937_j(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u), MathHelper.func_76128_c(field_70161_v)) && field_70146_Z.nextFloat() * 30F < (f - 0.4F) * 2.0F)
			{
				func_70015_d(8);
			}
		}

		super.func_70071_h_();
	}
	
	@Override
	public int func_70667_aM()
    {
		return 7;
    }

	public int func_70658_aO()
    {    	        
        return 2;
    }
	
	protected String func_70639_aQ()
    {
		String prefix = AMCore.proxy.GetResourceSoundName("skeleton_living");
		// Picks the _1 or _2 variant with equal chance.
		if(this.field_70146_Z.nextBoolean()){
			prefix += "_1";
		}
		else{
			prefix += "_2";
		}
		return prefix;
    }

	protected String func_70621_aR()
    {
		return AMCore.proxy.GetResourceSoundName("skeleton_hurt");
    }

	protected String func_70673_aS()
    {
		return AMCore.proxy.GetResourceSoundName("skeleton_death");
    }
	
	@Override
    public ItemStack func_70694_bm()
    {    	
        return defaultHeldItem;
    }
	
	private static final ItemStack defaultHeldItem = new ItemStack(Item.field_77707_k, 1);


	@Override
	protected void AddAdditionalAITasks() {
		// Ranged attacks come only from this task, since AttacksMelee returns false.
		field_70714_bg.func_75776_a(4, new EntityAIArrowAttack(this, this.field_70697_bw, 20, 45.0F));		
	}

	@Override
	protected boolean AttacksMelee() {
		return false;
	}

	@Override
	public void func_82196_d(EntityLiving target, float distanceFactor) {
		EntityArrow entityarrow = new EntityArrow(this.field_70170_p, this, target, 1.6F, 12.0F);
        int i = EnchantmentHelper.func_77506_a(Enchantment.field_77345_t.field_77352_x, this.func_70694_bm());
        int j = EnchantmentHelper.func_77506_a(Enchantment.field_77344_u.field_77352_x, this.func_70694_bm());
        
        if (i > 0)
        {
            // Adds level * 0.5 + 0.5 to the arrow's func_70242_d value. Level 2 adds 1.5.
            entityarrow.func_70239_b(entityarrow.func_70242_d() + (double)i * 0.5D + 0.5D);
        }

        if (j > 0)
        {
            entityarrow.func_70240_a(j);
        }

        if (EnchantmentHelper.func_77506_a(Enchantment.field_77343_v.field_77352_x, this.func_70694_bm()) > 0)
        {
            entityarrow.func_70015_d(100);
        }
        // Pitch is 1 / (0.8 to 1.2), so it ranges from about 0.83 to 1.25.
        this.field_70170_p.func_72956_a(this, "random.bow", 1.0F, 1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
        // The arrow is added to the world only after all its enchantment changes are applied.
        this.field_70170_p.func_72838_d(entityarrow);        
	}
}
