/*
 * Holds a custom spell scroll stack, the name of the player who placed it, a casting mode and
 * trigger settings, and applies that spell either to an entity or at its own position.
 * SetCustomEffects builds the spell from effect keys, stores the casting mode on the dummy caster
 * and pushes the state to nearby clients. HandleUpdatePacket reads the same byte layout that
 * GetUpdatePacketForClient writes. Trigger and TriggerGround split on field_70331_k.field_72995_K:
 * one side only spawns particles, while the other applies the spell, and Trigger gives each entity
 * a per-target cooldown that func_70316_g counts down. State persists in NBT under placed_by,
 * custom_spell, isPermanent, numTriggers and castingMode.
 */
package welrevio.arsmagica.blocks.tileentities;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.CompoundKey;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICreateRune;
import welrevio.arsmagica.entities.EntityDummyCaster;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntityGroundRuneCustomSpell extends TileEntity implements
        IArsMagicaTileEntity {
    /**
     * Live reference to the placer; only placedByName is saved or synced, and resolvePlacedBy
     * rebuilds this reference from the name.
     */
    private EntityLiving placedBy;
    private String placedByName;
    private int castingMode;
    private EntityDummyCaster dummyCaster;
    private ItemStack spell;
    private boolean hasRequestedFullUpdate = false;
    private boolean isPermanent = false;
    private int numTriggers = 1;
    private int groundCooldown = 0;
    /**
     * Maps each Entity object to its remaining cooldown ticks; Trigger inserts 10, and
     * func_70316_g drops an entry once it counts down to zero.
     */
    private HashMap cooldowns;

    public TileEntityGroundRuneCustomSpell() {
        dummyCaster = new EntityDummyCaster(field_70331_k);
        dummyCaster.func_70107_b(field_70329_l, field_70330_m, field_70327_n);
        spell = new ItemStack(ArsMagicaItemsCommonProxy.customSpellScroll);
        // The scroll gets an empty tag up front, so AddSpellEffect and GetUpdatePacketForClient
        // always have a compound to work on.
        spell.field_77990_d = new NBTTagCompound();
        cooldowns = new HashMap();
    }

    public void setPlacedBy(EntityLiving placer) {
        placedBy = placer;
        // Only player placers get a name, so a non-player placer is never written to NBT or sent
        // to clients.
        if (placedBy instanceof EntityPlayer) {
            placedByName = ((EntityPlayer) placer).field_71092_bJ;
        }
    }

    public boolean canUpdate() {
        // True only until func_70316_g has set hasRequestedFullUpdate on its first run.
        return !hasRequestedFullUpdate;
    }

    /**
     * On the first client tick, requests the server to sync its NBT tag with
     * us; then counts down the per-entity and ground cooldowns.
     */
    @Override
    public void func_70316_g() {
        if (!hasRequestedFullUpdate) {
            if (field_70331_k.field_72995_K) {
                RequestFullUpdate();
            }
            hasRequestedFullUpdate = true;
        }
        // Expired keys are gathered first and removed after the loop, because calling
        // cooldowns.remove while iterating the key set would throw
        // ConcurrentModificationException. For example, an entry put at 10 survives nine passes
        // and is removed on the tenth.
        ArrayList entitiesToRemove = new ArrayList();
        Iterator it = cooldowns.keySet().iterator();
        while (it.hasNext()) {
            Entity key = (Entity) it.next();
            int cooldown = ((Integer) cooldowns.get(key)).intValue();
            cooldown--;
            if (cooldown > 0) {
                cooldowns.put(key, cooldown);
            } else {
                entitiesToRemove.add(key);
            }
        }
        for (Entity key : (ArrayList<Entity>) entitiesToRemove) {
            cooldowns.remove(key);
        }
        // Stops at zero; canTriggerGround reports true once it is there.
        if (groundCooldown > 0) {
            groundCooldown--;
        }
    }

    public void SetCustomEffects(ArrayList fx, int castingMode) {
        this.castingMode = castingMode;
        for (CompoundKey key : (ArrayList<CompoundKey>) fx) {
            // Beam, channeled and ICreateRune effects are dropped without notice, and each
            // remaining key is appended to the scroll.
            if (!SpellList.allSpells[key.itemID].isBeamSpell(null)
                    && !SpellList.allSpells[key.itemID].isChanneled(null)
                    && !(SpellList.allSpells[key.itemID] instanceof ICreateRune)) {
                ArsMagicaItemsCommonProxy.customSpellScroll.AddSpellEffect(
                        spell, key.itemID, key.meta);
            }
        }
        // The mode is kept in two places: the field feeds NBT saving, while the dummy caster's
        // copy is what Trigger and TriggerGround pass to the spell helper.
        AMCore.proxy.ExtendedPropertiesFor(dummyCaster).setCastingMode(
                castingMode);
        // Packet type 4 carries the rune's coordinates followed by the GetUpdatePacketForClient
        // payload, sent within 50 of the rune in its dimension.
        PacketDispatcher
                .sendPacketToAllAround(
                        field_70329_l,
                        field_70330_m,
                        field_70327_n,
                        50,
                        field_70331_k.field_73011_w.field_76574_g,
                        AMCore.proxy.packetSender.createArsMagicaClientPacket(
                                (byte) 4,
                                new ArsMagicaDataWriter().add(field_70329_l).add(field_70330_m)
                                        .add(field_70327_n)
                                        .add(GetUpdatePacketForClient()).generate()));
    }

    public ArsMagicaSpellAffinity getPrimaryAffinity() {
        // Takes the first element of the affinity collection; if that collection is empty, next()
        // throws NoSuchElementException.
        return (ArsMagicaSpellAffinity) ArsMagicaItemsCommonProxy.customSpellScroll
                .getAffinity(spell).iterator().next();
    }

    /**
     * Resolves the EntityLiving off of the name of the player who placed it.
     */
    private void resolvePlacedBy() {
        // A cached reference wins. Otherwise the stored name is looked up in the world, and
        // placedBy stays null if no such player is found.
        if (null != placedBy) {
            return;
        }
        if (null == placedByName)
            return;
        placedBy = field_70331_k.func_72924_a(placedByName);
    }

    public boolean Trigger(EntityLiving target) {
        // This branch only draws the spell's particles and reports success without checking or
        // setting any cooldown.
        if (field_70331_k.field_72995_K) {
            byte[] fakeData = ArsMagicaItemsCommonProxy.customSpellScroll
                    .CreateSpawnClientParticlePacketData(spell, dummyCaster,
                            target, field_70331_k, field_70329_l,
                            field_70330_m, field_70327_n);
            ArsMagicaItemsCommonProxy.customSpellScroll.SpawnClientParticles(
                    dummyCaster, target, field_70331_k, field_70329_l,
                    field_70330_m, field_70327_n, fakeData);
            return true;
        } else {
            // The server side refuses a target still on cooldown, or any target while no placer
            // can be resolved. On success it casts as the placer and starts a 10-tick cooldown for
            // that target.
            if (cooldowns.containsKey(target)) {
                return false;
            }
            resolvePlacedBy();
            if (null != placedBy) {
                SpellScrollBase scroll = (SpellScrollBase) spell.func_77973_b();
                AMCore.spellHelper.ApplyEffectToEntity(
                        scroll,
                        spell,
                        placedBy,
                        field_70331_k,
                        target,
                        AMCore.proxy.ExtendedPropertiesFor(dummyCaster)
                                .getCastingMode());
                cooldowns.put(target, 10);
                return true;
            }
        }
        return false;
    }

    public boolean canTriggerGround() {
        return groundCooldown <= 0;
    }

    public void TriggerGround() {
        // The dummy caster stands in as both caster and target for the particles. Neither branch
        // reads or changes groundCooldown.
        if (field_70331_k.field_72995_K) {
            byte[] fakeData = ArsMagicaItemsCommonProxy.customSpellScroll
                    .CreateSpawnClientParticlePacketData(spell, dummyCaster,
                            dummyCaster, field_70331_k, field_70329_l, field_70330_m, field_70327_n);
            ArsMagicaItemsCommonProxy.customSpellScroll.SpawnClientParticles(
                    dummyCaster, dummyCaster, field_70331_k, field_70329_l, field_70330_m, field_70327_n,
                    fakeData);
        } else {
            SpellScrollBase scroll = (SpellScrollBase) spell.func_77973_b();
            // The spell is applied at the rune's own coordinates, with the dummy caster as the
            // caster rather than the placer.
            AMCore.spellHelper.ApplyEffect(
                    scroll,
                    spell,
                    dummyCaster,
                    field_70331_k,
                    field_70329_l,
                    field_70330_m,
                    field_70327_n,
                    1,
                    AMCore.proxy.ExtendedPropertiesFor(dummyCaster)
                            .getCastingMode());
        }
    }

    @Override
    public void RequestFullUpdate() {
        AMCore.proxy.packetSender.SendTileEntityUpdateRequestToServer(this);
    }

    @Override
    public void HandleUpdatePacket(byte[] data) {
        // Reads in exactly the order GetUpdatePacketForClient writes: spell tag, presence flag,
        // then the name only if the flag is true.
        ArsMagicaDataReader rdr = new ArsMagicaDataReader(data, false);
        spell.field_77990_d = rdr.getNBTTagCompound();
        if (rdr.getBoolean()) {
            placedByName = rdr.getString();
        }
    }

    @Override
    public byte[] GetUpdatePacketForClient() {
        ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
        writer.add(spell.field_77990_d);
        // The presence flag lets the reader know whether a string follows.
        writer.add(placedByName != null);
        if (placedByName != null)
            writer.add(placedByName);
        return writer.generate();
    }

    @Override
    public void func_70307_a(NBTTagCompound nbttagcompound) {
        if (nbttagcompound.func_74764_b("placed_by"))
            placedByName = nbttagcompound.func_74779_i("placed_by");
        // A fresh stack replaces the current one so the loaded tag is not mixed with effects
        // already present.
        spell = new ItemStack(ArsMagicaItemsCommonProxy.customSpellScroll);
        spell.field_77990_d = nbttagcompound.func_74775_l("custom_spell");
        isPermanent = nbttagcompound.func_74767_n("isPermanent");
        numTriggers = nbttagcompound.func_74762_e("numTriggers");
        // The casting mode is only applied when the key exists; otherwise both the field and the
        // dummy caster keep their current mode.
        if (nbttagcompound.func_74764_b("castingMode")) {
            castingMode = nbttagcompound.func_74762_e("castingMode");
            AMCore.proxy.ExtendedPropertiesFor(dummyCaster).setCastingMode(
                    castingMode);
        }
        super.func_70307_a(nbttagcompound);
    }

    @Override
    public void func_70310_b(NBTTagCompound nbttagcompound) {
        if (placedByName != null)
            nbttagcompound.func_74778_a("placed_by", placedByName);
        nbttagcompound.func_74766_a("custom_spell", spell.field_77990_d);
        nbttagcompound.func_74757_a("isPermanent", isPermanent);
        nbttagcompound.func_74768_a("numTriggers", numTriggers);
        // Always written, so the presence check on load succeeds for anything this method saved.
        nbttagcompound.func_74768_a("castingMode", castingMode);
        super.func_70310_b(nbttagcompound);
    }

    public void setPermanent() {
        isPermanent = true;
    }

    public boolean isPermanent() {
        return isPermanent;
    }

    public void setNumTriggers(int numTriggers) {
        this.numTriggers = numTriggers;
    }

    public int getNumTriggers() {
        return numTriggers;
    }
}
