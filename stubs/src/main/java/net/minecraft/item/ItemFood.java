// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** Food: eating takes 32 ticks and uses up one of the stack (hunger is not kept). */
public class ItemFood extends Item {
    private final int healAmount;
    private final float saturationModifier;
    private boolean alwaysEdible;

    public ItemFood(int id, int heal, float saturation, boolean wolfMeat) {
        super(id);
        healAmount = heal;
        saturationModifier = saturation;
    }

    public ItemFood(int id, int heal, boolean wolfMeat) {
        this(id, heal, 0.6F, wolfMeat);
    }

    public ItemFood func_77848_i() { // setAlwaysEdible
        alwaysEdible = true;
        return this;
    }

    public int func_77847_f() { // getHealAmount
        return healAmount;
    }

    public float func_77845_h() { // getSaturationModifier
        return saturationModifier;
    }

    public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player) { // onEaten
        stack.field_77994_a--;
        return stack;
    }

    public int func_77626_a(ItemStack stack) {
        return 32;
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.eat;
    }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        player.func_71008_a(stack, func_77626_a(stack));
        return stack;
    }
}
