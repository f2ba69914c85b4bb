/*
 * Runs a powered keystone portal: the receptacle sits above a three-block shaft and, once
 * activated, fills that shaft with portal blocks and moves the one player inside to the location
 * the block proxy returns for the current key. Each tick checks the shaft, rechecks the
 * surrounding brick frame every 20 ticks, and teleports that player, paying for the trip from
 * stored charge in proportion to the squared distance. The single inventory slot holds the
 * keystone whose key selects the destination; it is saved to NBT and sent to clients as a small
 * flag-plus-stack packet. Placement asks for a static chunk load, and onDeath releases it and
 * clears the shaft.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.ArrayList;
import java.util.Random;

import welrevio.arsmagica.AMChunkLoader;
import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.power.PowerTypes;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.items.ItemKeystone;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.block.Block;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

public class TileEntityKeystoneReceptacle extends TileEntityAMPower implements ISidedInventory, IArsMagicaTileEntity {
    /**
     * True between setActive and deactivate; while true, each tick counts down to the structure
     * check and teleports a lone player in the shaft.
     */
    private boolean isActive;
    /**
     * Key handed to the proxy in doTeleport to pick the destination; set by setActive and zeroed
     * by the unpowered teleport in the tick, and separate from the keystone key getKey reads.
     */
    private long key;
    private Random rand;
    private int boltType = 2;
    /**
     * Countdown in ticks to the next checkSurroundings call; reset to 20 each time it reaches
     * zero, so the frame is checked about once every 20 ticks while active.
     */
    private int surroundingCheckTicks = 20;
    /**
     * Set after the first tick so a client sends its full-update request only once per instance.
     */
    private boolean hasRequestedFullUpdate = false;
    
    public static int keystoneSlot = 0;
    /**
     * One slot, sized by func_70302_i_; slot keystoneSlot holds the keystone that getKey reads.
     */
    private ItemStack[] inventory;

    public TileEntityKeystoneReceptacle() {
        // Charge capacity of 250000; with the 99% threshold below, charging stops counting short
        // of full at 247500.
        super(250000);
        isActive = false;
        rand = new Random();
        inventory = new ItemStack[func_70302_i_()];
    }

    /**
     * Only the server asks for the chunk load; onDeath releases the same registration, using the
     * same class and coordinates.
     */
    public void onPlaced() {
        if (!field_70331_k.field_72995_K) {
            AMChunkLoader.INSTANCE.requestStaticChunkLoad(this.getClass(), field_70329_l, field_70330_m, field_70327_n, field_70331_k);
        }
    }

    @Override
    public void onDeath(World world) {
        // Dropping the proxy registration first keeps this position from being returned as a
        // destination while the shaft is being cleared.
        AMCore.proxy.blocks.removeKeystonePortal(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        // Each of the three cells below is cleared only if it still holds a portal block, so other
        // blocks put into the shaft are left alone.
        if (world.func_72798_a(this.field_70329_l, this.field_70330_m - 1, this.field_70327_n) == ArsMagicaBlocksCommonProxy.blockKeystonePortal.field_71990_ca) {
            world.func_94575_c(this.field_70329_l, this.field_70330_m - 1, this.field_70327_n, 0);
        }
        if (world.func_72798_a(this.field_70329_l, this.field_70330_m - 2, this.field_70327_n) == ArsMagicaBlocksCommonProxy.blockKeystonePortal.field_71990_ca) {
            world.func_94575_c(this.field_70329_l, this.field_70330_m - 2, this.field_70327_n, 0);
        }
        if (world.func_72798_a(this.field_70329_l, this.field_70330_m - 3, this.field_70327_n) == ArsMagicaBlocksCommonProxy.blockKeystonePortal.field_71990_ca) {
            world.func_94575_c(this.field_70329_l, this.field_70330_m - 3, this.field_70327_n, 0);
        }

        if (!world.field_72995_K) {
            AMChunkLoader.INSTANCE.releaseStaticChunkLoad(this.getClass(), field_70329_l, field_70330_m, field_70327_n, field_70331_k);
        }

        super.onDeath(world);
    }

    @Override
    protected float getChargeThreshold() {
        // Charge level taken as charged: capacity times 0.99, so 247500 with the capacity set in
        // the constructor.
        return capacity * 0.99f;
    }

    /**
     * Records the key and turns the three air cells checked by canActivate into portal blocks;
     * callers should check canActivate first, since this overwrites whatever is in those cells.
     */
    public void setActive(long key) {
        isActive = true;
        this.key = key;
        // The portal blocks copy this block's facing in the low two bits (facing 4 gives 0, so it
        // does not read as LIGHT). DARK adds bit 0x08 and LIGHT adds 0x04, while other power
        // types leave it unchanged.
        int myMeta = field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n) & 3;
        if (this.getPowerType() == PowerTypes.DARK)
            myMeta |= 0x08;
        else if (this.getPowerType() == PowerTypes.LIGHT)
            myMeta |= 0x04;

        // The last argument 2 is the update flag passed to every portal block placement; all three
        // cells receive the same metadata.
        field_70331_k.func_72832_d(this.field_70329_l, this.field_70330_m - 1, this.field_70327_n, ArsMagicaBlocksCommonProxy.blockKeystonePortal.field_71990_ca, myMeta, 2);
        field_70331_k.func_72832_d(this.field_70329_l, this.field_70330_m - 2, this.field_70327_n, ArsMagicaBlocksCommonProxy.blockKeystonePortal.field_71990_ca, myMeta, 2);
        field_70331_k.func_72832_d(this.field_70329_l, this.field_70330_m - 3, this.field_70327_n, ArsMagicaBlocksCommonProxy.blockKeystonePortal.field_71990_ca, myMeta, 2);
    }

    public boolean isActive() {
        return this.isActive;
    }

    @Override
    public int getPowerPerChargeTick() {
        return 100;
    }

    /**
     * Scans the main inventory array and returns true on the first non-null keystone whose key
     * equals getKey(); an empty receptacle gives getKey() 0, so a keystone with key 0 also
     * matches.
     */
    public boolean PlayerHasKeystoneInInventory(EntityPlayer player) {
        //look through the player inventory for a keystone with the matching key
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack != null)
                if (stack.func_77973_b() instanceof ItemKeystone) {
                    if (ArsMagicaItemsCommonProxy.keystone.getKey(stack) == this.getKey()) {
                        return true;
                    }
                }
        }
        return false;
    }

    @Override
    public void func_70316_g() {
        super.func_70316_g();

        // The flag is set on both sides, but only a client sends RequestFullUpdate, which asks the
        // server for the packet built by GetUpdatePacketForClient.
        if (!hasRequestedFullUpdate) {
            if (this.field_70331_k.field_72995_K)
                RequestFullUpdate();
            hasRequestedFullUpdate = true;
        }

        // Box covering the middle of the shaft, 0.3 to 0.7 on x and z and from three blocks below
        // up to the receptacle, so only a player standing in the portal column is caught.
        AxisAlignedBB bb = AxisAlignedBB.func_72330_a(field_70329_l + 0.3, field_70330_m - 3, field_70327_n + 0.3, field_70329_l + 0.7, field_70330_m, field_70327_n + 0.7);
        ArrayList players = (ArrayList) field_70331_k.func_72872_a(EntityPlayer.class, bb);
        if (isActive) {
            this.surroundingCheckTicks--;
            if (this.surroundingCheckTicks <= 0) {
                this.surroundingCheckTicks = 20;
                checkSurroundings();
            }
            // Exactly one player is needed; with two or more in the box nobody is moved that tick.
            if (players.size() == 1) {
                //player inside the portal, teleport them
                doTeleport((EntityPlayer) players.get(0));
            }
        } else {
            // Unpowered path: a lone player who meets the world check at this position and both
            // player checks is teleported anyway with key 0 and a lightning bolt spawned by the
            // server.
            if (players.size() == 1 && field_70331_k.func_72937_j(field_70329_l, field_70330_m, field_70327_n)) {
                EntityPlayer player = (EntityPlayer) players.get(0);
                if (player.func_70616_bs() >= 3.5 && player.func_70051_ag()) {
                    key = 0;// reset the key
                    if (!this.field_70331_k.field_72995_K) {
                        EntityLightningBolt bolt = new EntityLightningBolt(this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n);
                        this.field_70331_k.func_72838_d(bolt);
                    }
                    // doTeleport charges as usual, so with little stored charge the jump is cut
                    // short along the direction to the destination.
                    doTeleport(player);
                }
            }
        }
    }

    /**
     * Each &= is non-short-circuit, so every check runs; the result is true only if all three
     * shaft cells pass the world check, the frame matches and hasCharge() holds.
     */
    public boolean canActivate() {
        boolean allGood = true;
        //confirm the first three blocks
        allGood &= field_70331_k.func_72799_c(this.field_70329_l, this.field_70330_m - 1, this.field_70327_n);
        allGood &= field_70331_k.func_72799_c(this.field_70329_l, this.field_70330_m - 2, this.field_70327_n);
        allGood &= field_70331_k.func_72799_c(this.field_70329_l, this.field_70330_m - 3, this.field_70327_n);

        allGood &= checkStructure();

        allGood &= hasCharge();

        return allGood;
    }

    /**
     * Called from the tick about every 20 ticks while active; a broken frame shuts the portal and
     * clears the shaft.
     */
    private void checkSurroundings() {
        if (!checkStructure()) {
            deactivate();
        }
    }

    /**
     * The receptacle's metadata picks the frame axis: 1 or 3 puts the side columns on z plus or
     * minus 1, anything else on x plus or minus 1. Each listed block must match id and metadata
     * exactly; one mismatch returns false.
     */
    private boolean checkStructure() {
        int meta = field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        boolean remainActive = true;

        switch (meta) {
        case 3:
        case 1:
            //east-west
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m - 4, this.field_70327_n, Block.field_72007_bm.field_71990_ca, 0x03);
            //base of brick 
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m - 4, this.field_70327_n + 1, Block.field_72007_bm.field_71990_ca, 0);
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m - 4, this.field_70327_n - 1, Block.field_72007_bm.field_71990_ca, 0);
            //left-right of brick
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m - 3, this.field_70327_n + 1, Block.field_72007_bm.field_71990_ca, 0);
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m - 3, this.field_70327_n - 1, Block.field_72007_bm.field_71990_ca, 0);
            //left-right of brick
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m - 2, this.field_70327_n + 1, Block.field_72007_bm.field_71990_ca, 0);
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m - 2, this.field_70327_n - 1, Block.field_72007_bm.field_71990_ca, 0);
            //left-right of brick
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m - 1, this.field_70327_n + 1, Block.field_72007_bm.field_71990_ca, 0);
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m - 1, this.field_70327_n - 1, Block.field_72007_bm.field_71990_ca, 0);
            //top of brick
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m, this.field_70327_n + 1, Block.field_71995_bx.field_71990_ca, 0x03);
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m, this.field_70327_n - 1, Block.field_71995_bx.field_71990_ca, 0x02);
            break;
        case 2:
        case 0:
        default:
            //north-south
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l, this.field_70330_m - 4, this.field_70327_n, Block.field_72007_bm.field_71990_ca, 0x03);
            //base of brick 
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l + 1, this.field_70330_m - 4, this.field_70327_n, Block.field_72007_bm.field_71990_ca, 0);
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l - 1, this.field_70330_m - 4, this.field_70327_n, Block.field_72007_bm.field_71990_ca, 0);
            //left-right of brick
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l + 1, this.field_70330_m - 3, this.field_70327_n, Block.field_72007_bm.field_71990_ca, 0);
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l - 1, this.field_70330_m - 3, this.field_70327_n, Block.field_72007_bm.field_71990_ca, 0);
            //left-right of brick
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l + 1, this.field_70330_m - 2, this.field_70327_n, Block.field_72007_bm.field_71990_ca, 0);
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l - 1, this.field_70330_m - 2, this.field_70327_n, Block.field_72007_bm.field_71990_ca, 0);
            //left-right of brick
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l + 1, this.field_70330_m - 1, this.field_70327_n, Block.field_72007_bm.field_71990_ca, 0);
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l - 1, this.field_70330_m - 1, this.field_70327_n, Block.field_72007_bm.field_71990_ca, 0);
            //top of brick
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l + 1, this.field_70330_m, this.field_70327_n, Block.field_71995_bx.field_71990_ca, 0x01);
            remainActive &= this.confirmBlockAndMeta(this.field_70329_l - 1, this.field_70330_m, this.field_70327_n, Block.field_71995_bx.field_71990_ca, 0x00);
            break;

        }
        return remainActive;
    }

    /**
     * Clears the three shaft cells without checking what is there, unlike onDeath, and leaves the
     * key and charge untouched.
     */
    public void deactivate() {
        isActive = false;

        this.field_70331_k.func_94575_c(this.field_70329_l, this.field_70330_m - 1, this.field_70327_n, 0);
        this.field_70331_k.func_94575_c(this.field_70329_l, this.field_70330_m - 2, this.field_70327_n, 0);
        this.field_70331_k.func_94575_c(this.field_70329_l, this.field_70330_m - 3, this.field_70327_n, 0);
    }

    /**
     * True only if both the block id and the full metadata value match.
     */
    private boolean confirmBlockAndMeta(int x, int y, int z, int expectedID, int expectedMeta) {
        int blockID = this.field_70331_k.func_72798_a(x, y, z);
        int meta = field_70331_k.func_72805_g(x, y, z);
        return blockID == expectedID && meta == expectedMeta;
    }

    /**
     * Deactivates first, so the portal closes on every trip and must be set active again for the
     * next one.
     */
    private void doTeleport(EntityPlayer entity) {
        this.deactivate();
        AMVector3 newLocation = AMCore.proxy.blocks.getNextKeystonePortalLocation(field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n, key);
        AMVector3 myLocation = new AMVector3(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        double distance = myLocation.distanceTo(newLocation);
        // Cost grows with the square of the distance: 100 blocks costs 100 * 100 * 0.00175 = 17.5,
        // and a full 250000 charge covers about 11952 blocks.
        double essenceCost = Math.pow(distance, 2) * 0.00175;
        //apply the rotation
        int meta = field_70331_k.func_72805_g((int) newLocation.x, (int) newLocation.y, (int) newLocation.z);
        float newRotation = 0;
        // Destination metadata 0, 1, 2 and 3 gives a yaw of 0, 270, 180 and 90; any other value
        // keeps 0.
        switch (meta) {
        case 0:
            newRotation = 0;
            break;
        case 1:
            newRotation = 270;
            break;
        case 2:
            newRotation = 180;
            break;
        case 3:
            newRotation = 90.0f;
            break;
        }

        // Short of charge: all stored charge is spent and the range is reversed from the cost
        // formula, e.g. charge 17.5 gives sqrt(17.5 / 0.00175) = 100 blocks along the horizontal
        // bearing to the destination.
        if (charge < essenceCost) {
            //we can't make it that far.
            //calculate how far we can actually travel.
            essenceCost = charge;
            double distanceWeCanGo = MathHelper.func_76133_a((float) (charge / 0.00175));
            double deltaZ = (newLocation.z - myLocation.z);
            double deltaX = (newLocation.x - myLocation.x);
            double angleH = Math.atan2(deltaZ, deltaX);

            double newX = (myLocation.x + Math.cos(angleH) * distanceWeCanGo);
            double newZ = (myLocation.z + Math.sin(angleH) * distanceWeCanGo);
            //find the first open block upwards from y

            double newY = myLocation.y;
            // Starting at the receptacle's height, climbs one block at a time until the block id
            // is 0, so the player lands at the first open cell at that x and z.
            while (this.field_70331_k.func_72798_a((int) newX, (int) newY, (int) newZ) != 0)
                newY++;

            newLocation = new AMVector3(newX, newY, newZ);
        }
        // Clients set position and the computed yaw, while the server sets position only; both add
        // 0.5 to centre the player on the block.
        if (this.field_70331_k.field_72995_K) {
            entity.func_70080_a(newLocation.x + 0.5, newLocation.y - entity.field_70131_O, newLocation.z + 0.5, newRotation, entity.field_70125_A);
        } else {
            entity.func_70634_a(newLocation.x + 0.5, newLocation.y - entity.field_70131_O, newLocation.z + 0.5);
        }
        this.field_70331_k.func_72866_a(entity, true);

        // Subtracts the cost, which is the full charge in the short-range case, leaving zero.
        setCharge((float) (this.getCharge() - essenceCost));
        field_70331_k.func_72908_a(myLocation.x, myLocation.y, myLocation.z, "mob.endermen.portal", 1.0F, 1.0F);
        field_70331_k.func_72908_a(newLocation.x, newLocation.y, newLocation.z, "mob.endermen.portal", 1.0F, 1.0F);

    }

    /**
     * Reads the keystone in the slot, returning 0 when the slot is empty; the stack's item is cast
     * to ItemKeystone with no type check.
     */
    public long getKey() {
        if (inventory == null || inventory.length == 0) return 0;
        if (inventory[keystoneSlot] == null) return 0;
        ItemStack stack = inventory[keystoneSlot];
        ItemKeystone stone = (ItemKeystone) stack.func_77973_b();
        return stone.getKey(stack);
    }

    /**
     * Returns the number of slots in the inventory.
     */
    @Override
    public int func_70302_i_() {
        return 1;
    }

    /**
     * Returns the stack in the given slot
     */
    @Override
    public ItemStack func_70301_a(int slot) {
        //out-of-range slots return null
        if (slot >= inventory.length) return null;
        return inventory[slot];
    }

    /**
     * Removes from an inventory slot (first arg) up to a specified number
     * (second arg) of items and returns them in a new stack.
     */
    @Override
    public ItemStack func_70298_a(int slot, int count) {
        // Whole stack returned when count covers it; otherwise a split of count items is returned
        // and the slot is emptied if the split leaves zero.
        if (inventory[slot] != null) {
            if (inventory[slot].field_77994_a <= count) {
                ItemStack itemstack = inventory[slot];
                inventory[slot] = null;
                return itemstack;
            }
            ItemStack itemstack1 = inventory[slot].func_77979_a(count);

            if (inventory[slot].field_77994_a == 0) {
                inventory[slot] = null;
            }

            return itemstack1;
        }
        return null;
    }

    /**
     * When some containers are closed they call this on each slot, then drop
     * whatever it returns as an EntityItem - like when you close a workbench
     * GUI.
     */
    public ItemStack func_70304_b(int slot) {
        if (inventory[slot] != null) {
            ItemStack itemstack = inventory[slot];
            inventory[slot] = null;
            return itemstack;
        }
        return null;
    }

    /**
     * Sets the given item stack to the specified slot in the inventory (can be
     * crafting or armor sections).
     */
    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        inventory[slot] = stack;
        // Stacks put in are cut down to func_70297_j_, which is 1, so the slot never holds more
        // than one item.
        if (stack != null && stack.field_77994_a > func_70297_j_()) {
            stack.field_77994_a = func_70297_j_();
        }
    }

    /**
     * Returns the name of the inventory.
     */
    public String func_70303_b() {
        return "Keystone Recepticle";
    }

    /**
     * Returns the maximum stack size for an inventory slot.
     */
    public int func_70297_j_() {
        return 1;
    }

    /**
     * Returns whether the player can use this inventory.
     */
    public boolean func_70300_a(EntityPlayer player) {
        // Refuses use if another tile entity now sits at this position, and otherwise allows it
        // within a squared distance of 64, i.e. 8 blocks from the block centre.
        if (field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) != this) {
            return false;
        }
        return player.func_70092_e(field_70329_l + 0.5D, field_70330_m + 0.5D, field_70327_n + 0.5D) <= 64D;
    }

    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    /**
     * Reads a tile entity from NBT.
     */
    @Override
    public void func_70307_a(NBTTagCompound compound) {
        super.func_70307_a(compound);
        // The list tag name must match the one written in func_70310_b; the inventory is rebuilt
        // empty, so slots missing from the list stay null.
        NBTTagList tagList = compound.func_74761_m("KeystoneRecepticleInventory");
        inventory = new ItemStack[func_70302_i_()];
        for (int i = 0; i < tagList.func_74745_c(); ++i) {
            // The format string has no placeholder, so each entry stores its slot byte under the
            // same key as the writer uses.
            String tag = String.format("ArrayIndex", i);
            NBTTagCompound stackTag = (NBTTagCompound) tagList.func_74743_b(i);
            byte slot = stackTag.func_74771_c(tag);

            // Slot bytes outside 0..length-1 are skipped, so bad entries are dropped instead of
            // indexing past the array.
            if (slot >= 0 && slot < inventory.length) {
                inventory[slot] = ItemStack.func_77949_a(stackTag);
            }
        }

        // Re-registers this position with the block proxy on every load, matching the removal in
        // onDeath.
        AMCore.proxy.blocks.registerKeystonePortal(this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }

    /**
     * Writes a tile entity to NBT.
     */
    @Override
    public void func_70310_b(NBTTagCompound compound) {
        super.func_70310_b(compound);
        NBTTagList tagList = new NBTTagList();

        // Only filled slots are written, each with its slot index as a byte and the stack's own
        // data in the same compound.
        for (int i = 0; i < inventory.length; ++i) {
            if (inventory[i] != null) {
                String tag = String.format("ArrayIndex", i);
                NBTTagCompound stackTag = new NBTTagCompound();
                stackTag.func_74774_a(tag, (byte) i);
                inventory[i].func_77955_b(stackTag);
                tagList.func_74742_a(stackTag);
            }
        }
        compound.func_74782_a("KeystoneRecepticleInventory", tagList);
    }

    @Override
    public boolean canProvidePower() {
        // The receptacle only takes in charge; it never supplies power to others.
        return false;
    }

    @Override
    public byte[] GetUpdatePacketForClient() {
        ArsMagicaDataWriter writer = new ArsMagicaDataWriter();

        // Packet layout is a boolean flag, then the stack only when the flag is true;
        // HandleUpdatePacket reads in that order.
        if (inventory[0] != null) {
            writer.add(true);
            writer.add(inventory[0]);
        } else {
            writer.add(false);
        }

        return writer.generate();
    }

    @Override
    public void HandleUpdatePacket(byte[] data) {
        // Null data leaves the slot unchanged; otherwise slot 0 is set or cleared to mirror the
        // server.
        if (data == null) return;

        ArsMagicaDataReader reader = new ArsMagicaDataReader(data, false);
        boolean hasStack = reader.getBoolean();
        if (hasStack)
            inventory[0] = reader.getItemStack();
        else
            inventory[0] = null;
    }

    @Override
    public void RequestFullUpdate() {
        AMCore.proxy.packetSender.SendTileEntityUpdateRequestToServer(this);
    }

    public int getStartInventorySide(ForgeDirection side) {
        return 0;
    }

    /**
     * A size of 0 exposes no slots on any side.
     */
    public int getSizeInventorySide(ForgeDirection side) {
        return 0;
    }

	public boolean func_94042_c() {
		return false;
	}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack) {
		// Returns false for every slot and stack.
		return false;
	}
}
