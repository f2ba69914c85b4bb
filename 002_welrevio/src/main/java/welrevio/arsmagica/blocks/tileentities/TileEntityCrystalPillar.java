/*
 * Keeps a spinning pillar that drains the deficit of adjacent TileEntityAMPower blocks. Each tick,
 * func_70316_g advances rotation and boltTicks and rescans the surrounding cube into
 * knownNearbyEntities while hasInitialized is false. It then passes each listed neighbour to
 * decrementTESPIDefecit, which may draw a bolt between the two.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.ArrayList;

import welrevio.arsmagica.AMCore;

import net.minecraft.tileentity.TileEntity;

public class TileEntityCrystalPillar extends TileEntity{

	/**
	 * Advances 0.01 per incrementRotation call and wraps modulo 360, so a full turn takes 36000
	 * calls.
	 */
	private float rotation;
	private int boltTicks = 0;
	private boolean hasInitialized = false;
	
	private ArrayList knownNearbyEntities;
	
	public TileEntityCrystalPillar(){
		super();
		rotation = 0;
		knownNearbyEntities = new ArrayList();
	}
	
	public float getRotation(){
		return rotation;
	}
	
	public void incrementRotation(){
		rotation = ((rotation + .01f) % 360.0f);
	}
	
	/**
	 * Cuts a neighbour's deficit by 20, floored at zero, so 15 becomes 0 and 50 becomes 30;
	 * skipped when already zero or when field_70331_k.field_72995_K is true.
	 */
	private void decrementTESPIDefecit(TileEntityAMPower tileEntity){
		float curDefecit = tileEntity.getDefecit();
		if (curDefecit == 0) return;
		if (!field_70331_k.field_72995_K){
			curDefecit -= 20;
			if (curDefecit < 0) curDefecit = 0;
			tileEntity.setDefecit(curDefecit);

			// A bolt is drawn only once more than 10 ticks have passed since the counter last
			// reset.
			if (boltTicks > 10){
				AMCore.proxy.utils.BoltFromPointToPoint(field_70331_k, tileEntity.field_70329_l + 0.5f, tileEntity.field_70330_m + 0.5f, tileEntity.field_70327_n + 0.5f, field_70329_l + .5f, field_70330_m + .5f, field_70327_n + .5f, 2);
				boltTicks = 0;
			}
		}
	}
	
	public void AddNewKnownTileEnitity(TileEntityAMPower tileEntity){
		if (!knownNearbyEntities.contains(tileEntity)){
			knownNearbyEntities.add(tileEntity);
		}
	}
	
	public void ClearKnownTileEntities(){
		knownNearbyEntities.clear();
	}
	
	public void RemoveExistingKnownTileEnitity(TileEntityAMPower tileEntity){
		if (knownNearbyEntities.contains(tileEntity)){
			knownNearbyEntities.remove(tileEntity);
		}
	}
	
	public void searchForNearbyTESPIs(){
		ClearKnownTileEntities();
		int radius = 1;
		// Covers the 27 positions of the 3x3x3 cube around the pillar.
		for (int i = -radius; i <= radius; i++){
			for (int j = -radius; j <= radius; j++){
				for (int k = -radius; k <= radius; k++){
					TileEntity te = field_70331_k.func_72796_p(field_70329_l+i, field_70330_m+j, field_70327_n+k);
					if (te != null && te instanceof TileEntityAMPower){
						// skip the pillar's own position
						if (!(i == 0 && j == 0 && k == 0)){
							AddNewKnownTileEnitity((TileEntityAMPower)te);
						}
					}
				}
			}
		}
	}
	
	@Override
	public void func_70316_g(){
		incrementRotation();
		int radius = 1;
		boltTicks++;
		if (boltTicks > 50000) boltTicks = 0;
		if (field_70331_k != null){
			if (!hasInitialized){
				searchForNearbyTESPIs();
			}
			for (TileEntityAMPower te : (ArrayList<TileEntityAMPower>)knownNearbyEntities){
				decrementTESPIDefecit(te);
			}
		}
	}

}
