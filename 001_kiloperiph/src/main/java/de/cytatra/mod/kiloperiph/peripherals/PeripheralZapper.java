/*
 * Exposes the zapper block to attached computers as Lua functions that look up a player by name,
 * check that they are within reach, charge stored energy and then lower their func_70630_aN value
 * through zap. Reach is the configured base range plus the boost from blocks stacked above the
 * zapper, capped at the configured maximum. getRange uses the same rule. Every function casts the
 * shared tileEntity to TileEntityZapper and reads its position, world and power provider.
 */
package de.cytatra.mod.kiloperiph.peripherals;

import de.cytatra.lib.ccvalueapi.IComputerAccess;
import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.reflection.PeripheralFunction;
import de.cytatra.lib.ccvalueapi.values.LuaTable;
import de.cytatra.lib.ccvalueapi.values.Varargs;
import de.cytatra.mod.kiloperiph.KilobytesPeripherals;
import de.cytatra.mod.kiloperiph.api.KiloRegistry;
import de.cytatra.mod.kiloperiph.misc.DamageSourceZapper;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityZapper;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class PeripheralZapper extends Peripheral {

    /**
     * Read from the config once, when the class loads, with 200 as the default. The static block
     * saves the config so that this key gets written out.
     */
    public static int ENERGY_BASE = KilobytesPeripherals.config.get("zapper", "energyBase", 200).getInt();
    static {
        KilobytesPeripherals.config.save();
    }

    @Override
    public void readFromNBT(NBTTagCompound nbtTagCompound) {
        super.readFromNBT(nbtTagCompound);
    }

    @Override
    public void writeToNBT(NBTTagCompound nbtTagCompound) {
        super.writeToNBT(nbtTagCompound);
    }

    @PeripheralFunction("zap")
    public Varargs p_zap(IComputerAccess computer, Varargs args) {
        // Argument 1 is the player name and is required. A null result is reported with the same
        // out-of-range message as a player who is too far away.
        EntityPlayer p = ((TileEntityZapper)tileEntity).field_70331_k.func_72924_a(args.checkstring(1));

        if (p == null)
            return new Varargs(false, "Player out of range");

        // For example, with a base of 10, a boost of 5 and a maximum of 12, the range is min(12,
        // 15) = 12.
        int range = Math.min(KilobytesPeripherals.maxZapperRange, KilobytesPeripherals.baseZapperRange + getBoost());

        if (p.func_70011_f(((TileEntityZapper)tileEntity).field_70329_l, ((TileEntityZapper)tileEntity).field_70330_m, ((TileEntityZapper)tileEntity).field_70327_n) > range)
            return new Varargs(false, "Player out of range");

        // Optional arguments: the amount defaults to 10, relative mode is off by default, and the
        // custom death message defaults to null.
        int amount = args.optint(2, 10);
        boolean rel = args.optbool(3, false);
        String deathMsg = args.optstring(4, null);

        // In relative mode the argument is the value to leave behind. With func_70630_aN at 20 and
        // an argument of 5, the amount becomes 15 and zap leaves 5. A result below zero is clamped
        // to 0.
        if (rel) {
            amount = p.func_70630_aN() - amount;
            amount = amount < 0 ? 0 : amount;
        }

        if (KilobytesPeripherals.zapperUseEnergy) {
            // Cost scales with distance and damage; a custom death message triples it
            int energy = ENERGY_BASE;
            // If the distance has a fraction, each compound multiply truncates back to int. With
            // 200 and a distance of 4.5 the product is 900; a death message makes it 2700, and an
            // amount of 10 makes it 27000.
            energy *= p.func_70011_f(((TileEntityZapper)tileEntity).field_70329_l, ((TileEntityZapper)tileEntity).field_70330_m, ((TileEntityZapper)tileEntity).field_70327_n);
            energy *= deathMsg == null ? 1 : 3;
            energy *= amount;
            // The stored energy is checked before anything is drawn, so a failed zap costs
            // nothing.
            if (((TileEntityZapper)tileEntity).getPowerProvider().getEnergyStored() < energy)
                return new Varargs(false, "Not enough energy stored");
            ((TileEntityZapper)tileEntity).getPowerProvider().useEnergy(energy, energy, true);
        }
        // zap always returns 0, so a successful call gives the script true and 0.
        return new Varargs(true, zap(p, amount, deathMsg));
    }

    /**
     * Walks up the column from the block directly above the zapper and adds up each block's
     * registry boost range. It stops at the world height limit, at id 0, at the first block whose
     * boost is 0, or on any exception. For example, two blocks worth 4 each with air above them
     * give 8.
     */
    private int getBoost() {
        int boost = 0;
        for (int y = ((TileEntityZapper)tileEntity).field_70330_m + 1; y < ((TileEntityZapper)tileEntity).field_70331_k.func_72800_K(); y++) {
            int bid = ((TileEntityZapper)tileEntity).field_70331_k.func_72798_a(((TileEntityZapper)tileEntity).field_70329_l, y, ((TileEntityZapper)tileEntity).field_70327_n);
            if (bid == 0)
                return boost;
            try {
                Block block = Block.field_71973_m[bid];
                int range = KiloRegistry.getBoostRange(block);
                if (range != 0) {
                    boost += range;
                } else {
                    return boost;
                }
            } catch (Exception ex) {
                KilobytesPeripherals.log(ex);
                return boost;
            }
        }
        return boost;
    }

    public int zap(EntityPlayer p, int amount, String deathMsg) {
        // The amount is clamped to the current value first, so a zap can never take more than is
        // there.
        amount = amount > p.func_70630_aN() ? p.func_70630_aN() : amount;
        boolean finalHit = false;
        // A lethal zap leaves one point of health and then kills through the zapper damage source
        if (amount == p.func_70630_aN()) {
            amount--;
            finalHit = true;
        }
        p.func_70606_j(p.func_70630_aN() - amount);
        if (finalHit)
            p.func_70097_a(new DamageSourceZapper(deathMsg), 1000000);
        return 0;
    }

    @PeripheralFunction("getRange")
    public Varargs getRange(IComputerAccess computer, Varargs args) {
        // Uses the same capped formula as p_zap, so scripts see the exact range that zap enforces.
        return new Varargs(Math.min(KilobytesPeripherals.maxZapperRange, KilobytesPeripherals.baseZapperRange + getBoost()));
    }

    @PeripheralFunction("getEnergyStats")
    public Varargs getEnergy(IComputerAccess computer, Varargs args) {
        // Builds a table with the keys stored and max, both taken from the zapper's power
        // provider.
        return new Varargs(new LuaTable().set("stored", ((TileEntityZapper)tileEntity).getPowerProvider().getEnergyStored()).set("max", ((TileEntityZapper)tileEntity).getPowerProvider().getMaxEnergyStored()));
    }

}
