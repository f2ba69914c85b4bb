/*
 * Client-side spell effects and lookups. When the world's field_72995_K is true, bolt and beam
 * requests build a LightningBolt or ArsMagicaBeam here; otherwise they fall back to the
 * ArsMagicaUtilsCommon versions. handleClientPacketData decodes a byte payload, resolves entity
 * IDs and routes to the same four effect methods, so a packet and a direct call end in the same
 * drawing code. The other methods read the local player, world and settings through
 * Minecraft.func_71410_x(). sendLocalBetaParticlesToServer packs the particle settings into server
 * packet 17.
 */
package welrevio.arsmagica.proxies;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.codechicken.LightningBolt;
import welrevio.core.particles.ArsMagicaBeam;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class ArsMagicaUtilsClient extends ArsMagicaUtilsCommon
{

    /**
     * Creates a bolt FX from one entity to another
     */
    @Override
    public void BoltFromEntityToEntity(World worldObj, Entity caster, Entity source, Entity target, int damage, int type) 
    {
        // Only a world with field_72995_K set builds the effect here; any other world hands the
        // whole request to the superclass and returns.
        if (!worldObj.field_72995_K)
        {
            super.BoltFromEntityToEntity(worldObj, caster, source, target, damage, type);
            return;
        }
        
        double xx = target.field_70165_t;
        double yy = target.field_70163_u + target.func_70047_e();
        double zz = target.field_70161_v;
        double px = source.field_70165_t;
        double py = source.field_70163_u + source.func_70047_e();
        double pz = source.field_70161_v;
        // Shift the start sideways from the source: field_70177_z is turned from degrees into
        // radians (divide by 180, times pi), and each MathHelper result, scaled by 0.16, is
        // subtracted from one horizontal axis.
        px -= MathHelper.func_76134_b(source.field_70177_z / 180.0F * 3.141593F) * 0.16F;
        // Lower the start slightly below the func_70047_e height added above.
        py -= 0.1000000014901161D;
        pz -= MathHelper.func_76126_a(source.field_70177_z / 180.0F * 3.141593F) * 0.16F;
        
        // Then push the start 0.25 along the source's look vector; a look of (0, 0, 1) moves pz by
        // 0.25 and leaves px and py alone.
        AMVector3 vec3d = getLook(source, 1.0F);
        px += vec3d.x * 0.25;
        py += vec3d.y * 0.25;
        pz += vec3d.z * 0.25;
        // The end height is field_72338_b of the target's field_70121_D plus half of
        // field_70131_O. A fresh seed is drawn from the world's field_73012_v for each bolt.
        LightningBolt bolt = new LightningBolt(worldObj, px, py, pz, xx, target.field_70121_D.field_72338_b + (target.field_70131_O/2), zz, worldObj.field_73012_v.nextLong(), 6, 0.3f, 6);
        // Fractal, source, type and damage are all set before finalizeBolt, which is called last.
        bolt.defaultFractal();
        bolt.setSourceEntity(caster);
        bolt.setType(type);
        bolt.setDamage(damage);
        bolt.finalizeBolt();
    }
    
    /**
     * Uses the same start and end points as BoltFromEntityToEntity but builds an ArsMagicaBeam. It
     * registers the beam with func_78873_a on field_71452_i and returns it so the caller can keep
     * it. Damage is not used here, and there is no NoGFX check on this path.
     */
    @Override
    public Object BeamFromEntityToEntity(World worldObj, Entity caster, Entity source, Entity target, int damage, int type) 
    {
        
        if (!worldObj.field_72995_K)
        {
            return super.BeamFromEntityToEntity(worldObj, caster, source, target, damage, type);
        }
        
        double xx = target.field_70165_t;
        double yy = target.field_70163_u + target.func_70047_e();
        double zz = target.field_70161_v;
        double px = source.field_70165_t;
        double py = source.field_70163_u + source.func_70047_e();
        double pz = source.field_70161_v;
        px -= MathHelper.func_76134_b(source.field_70177_z / 180.0F * 3.141593F) * 0.16F;
        py -= 0.1000000014901161D;
        pz -= MathHelper.func_76126_a(source.field_70177_z / 180.0F * 3.141593F) * 0.16F;
        
        AMVector3 vec3d = getLook(source, 1.0F);
        px += vec3d.x * 0.25;
        py += vec3d.y * 0.25;
        pz += vec3d.z * 0.25;
        
        ArsMagicaBeam fx = new ArsMagicaBeam(worldObj, px, py, pz, xx, target.field_70121_D.field_72338_b + (target.field_70131_O/2), zz);
        fx.setType(type);
        Minecraft.func_71410_x().field_71452_i.func_78873_a(fx);
        return fx;
    }
    
    @Override
    public void BoltFromPointToPoint(World worldObj, double startX, double startY, double startZ, double endX, double endY, double endZ, int type)
    {
        
        // With graphics disabled in config the call does nothing, and this check comes before the
        // superclass delegation, so that is skipped too.
        if (AMCore.config.NoGFX()) return;
        if (!worldObj.field_72995_K)
        {
            super.BoltFromPointToPoint(worldObj, startX, startY, startZ, endX, endY, endZ, type);
            return;
        }
        
        LightningBolt bolt = new LightningBolt(worldObj, startX, startY, startZ, endX, endY, endZ, worldObj.field_73012_v.nextLong(), 6, 0.3f, 6);
        bolt.defaultFractal();
        // A point-to-point bolt has no source entity and zero damage.
        bolt.setSourceEntity(null);
        bolt.setType(type);
        bolt.setDamage(0);
        bolt.finalizeBolt();
    }
    
    @Override
    public Object BeamFromPointToPoint(World worldObj, double startX, double startY, double startZ, double endX, double endY, double endZ, int type)
    {
        // Returns null when graphics are disabled, so callers must accept a null effect.
        if (AMCore.config.NoGFX()) return null;
        
        if (!worldObj.field_72995_K)
        {
            return super.BeamFromPointToPoint(worldObj, startX, startY, startZ, endX, endY, endZ, type);
        }
        
        ArsMagicaBeam fx = new ArsMagicaBeam(worldObj, startX, startY, startZ, endX, endY, endZ);
        fx.setType(type);
        
        Minecraft.func_71410_x().field_71452_i.func_78873_a(fx);
        return fx;
    }
    
    @Override
    public void handleClientPacketData(World world, byte[] data) {
        ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
        
        // The first byte selects the effect; an unrecognised value matches no case and nothing
        // happens.
        byte sub_id = rdr.getByte();
        
        int casterID, sourceID;
        int targetID;
        int damage;
        int type = 1;
        Entity _caster, _source, _target;
        double startX, startY, startZ, endX, endY, endZ;
        switch (sub_id) {
            // Entity bolt: five ints in fixed order (caster, source and target IDs, damage, type).
            // If any ID does not resolve, the packet is dropped with no effect.
            case 64:
                casterID = rdr.getInt();
                sourceID = rdr.getInt();
                targetID = rdr.getInt();
                damage = rdr.getInt();
                type = rdr.getInt();
                
                _caster = this.getEntityByID(world, casterID);
                _source = this.getEntityByID(world, sourceID);
                _target = this.getEntityByID(world, targetID);
                if (_caster == null || _source == null || _target == null) {
                    return;
                }
                
                this.BoltFromEntityToEntity(world, _caster, _source, _target, damage, type);
                break;
                
            case 63:
                // Point bolt: six doubles for start then end, then the type int.
                startX = rdr.getDouble();
                startY = rdr.getDouble();
                startZ = rdr.getDouble();
                endX = rdr.getDouble();
                endY = rdr.getDouble();
                endZ = rdr.getDouble();
                type = rdr.getInt();
                this.BoltFromPointToPoint(world, startX, startY, startZ, endX, endY, endZ, type);
                break;
            
            case 61:
                // Point beam with the same layout as 63; the returned effect is discarded.
                startX = rdr.getDouble();
                startY = rdr.getDouble();
                startZ = rdr.getDouble();
                endX = rdr.getDouble();
                endY = rdr.getDouble();
                endZ = rdr.getDouble();
                type = rdr.getInt();
                this.BeamFromPointToPoint(world, startX, startY, startZ, endX, endY, endZ, type);
                break;
                
            case 62:
                // Entity beam with the same layout as 64, including the drop when an entity is
                // missing.
                casterID = rdr.getInt();
                sourceID = rdr.getInt();
                targetID = rdr.getInt();
                damage = rdr.getInt();
                type = rdr.getInt();
                
                _caster = this.getEntityByID(world, casterID);
                _source = this.getEntityByID(world, sourceID);
                _target = this.getEntityByID(world, targetID);
                if (_caster == null || _source == null || _target == null) {
                    return;
                }
                
                this.BeamFromEntityToEntity(world, _caster, _source, _target, damage, type);
                break;
        }
    }
    
    @Override
    /**
     * Returns the EntityLiving with the supplied ID
     */
    public EntityLiving getEntityByID(int ID)
    {
        // Linear scan of the client world's field_72996_f list. It returns the first EntityLiving
        // whose field_70157_k equals ID and skips non-living entities with that ID. It returns
        // null when no world is loaded or nothing matches.
        Entity ent = null;

        World world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return null;
        
        for (Object oEnt : world.field_72996_f)
        {
            ent = (Entity)oEnt;
            if (ent != null && ent instanceof EntityLiving)
            {
                if (ent.field_70157_k == ID)
                {
                    return (EntityLiving)ent;
                }
            }
        }
        return null;
    }

    @Override
    /**
     * Returns the EntityPlayer with the supplied name
     */
    public EntityLiving getPlayerByName(String name) {
        Entity ent = null;
        
        World world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return null;
        
        // Delegates to the world's func_72924_a; returns null if no client world is loaded.
        return world.func_72924_a(name);
    }

    @Override
    /**
     * Gets the squared distance between the local player and a target EntityLiving
     */
    public double getDistanceSqToLocalPlayer(EntityLiving source) {
        return source.func_70068_e(Minecraft.func_71410_x().field_71439_g);
    }

    @Override
    /**
     * Returns true if the local player can see the target entity
     */
    public boolean localPlayerCanSee(EntityLiving source) {
        return Minecraft.func_71410_x().field_71439_g.func_70635_at().func_75522_a(source);
    }

    /**
     * Sends the client's particle config options to the server
     */
    @Override
    public void sendLocalBetaParticlesToServer() {
        // Payload order is the player's field_70157_k followed by nine beta particle settings,
        // sent as server packet 17, so the receiving side must read them in this order.
        ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
        writer.add(Minecraft.func_71410_x().field_71439_g.field_70157_k);
        writer.add(AMCore.config.getBetaParticleIndex());
        writer.add(AMCore.config.getBetaParticleBehaviour());
        writer.add(AMCore.config.getBetaParticleScale());
        writer.add(AMCore.config.getBetaParticleAlpha());
        writer.add(AMCore.config.getBetaParticleColorRandom());
        writer.add(AMCore.config.getBetaParticleColorDefault());
        writer.add(AMCore.config.getBetaParticleColorR());
        writer.add(AMCore.config.getBetaParticleColorG());
        writer.add(AMCore.config.getBetaParticleColorB());
        byte[] data = writer.generate();
        AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte) 17, data));
    }

    @Override
    public EntityPlayer getLocalPlayer() {
        return Minecraft.func_71410_x().field_71439_g;
    }

    @Override
    public boolean localPlayerIsInFirstPerson() {
        // First person is taken to mean that the field_74320_O setting equals 0.
        return Minecraft.func_71410_x().field_71474_y.field_74320_O == 0;
    }
    
}
