/*
 * Wraps seven table objects that share one JDBC connection, turning their rows into domain objects
 * and writing objects back. initial must run first, because every loader, add, update, remove and
 * refreshIl8n call goes through the fields it sets. Each loader walks a ResultSet row by row,
 * fills a fresh object through the table's retrieveTo, then closes the statement. The two link
 * tables are grouped into TreeMaps keyed by the owning id. Add methods turn the table's returned
 * id into a boolean, and for devices, situations and groups they also write the id back into the
 * caller's object.
 */
package com.brirovia.ite.db;

import com.brirovia.data.DataId;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.situation.ScheduleSituation;
import com.brirovia.ite.situation.Situation;
import com.brirovia.ite.situation.SituationDevice;
import com.brirovia.ite.txgroup.TxGroup;
import com.brirovia.ite.txgroup.TxGroupDevice;
import com.brirovia.ite.txgroup.db.TBTxGroup;
import com.brirovia.ite.txgroup.db.TBTxGroupDevice;
import com.brirovia.ite.vlc.VLCSchedule;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ITEDB {
	/**
	 * Shared by every method here; exceptions are logged as warnings, while success, duplicate and
	 * failure outcomes are logged only at trace level.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(ITEDB.class.getName());

	/**
	 * Table objects stay null until initial runs; most methods test for null and then do nothing,
	 * but getBaseDeviceDatasFromDB and refreshIl8n use them without a test.
	 */
	private TBBaseDevice tbBaseDevice;
	
	private TBSituation tbSituation;
	private TBSituationDevice tbSituationDevice;
	
	private TBTxGroup tbTxGroup;
	private TBTxGroupDevice tbTxGroupDevice;
	
	private TBScheduleSituation tbScheduleSituation;
	private TBVLCSchedule tbVLCSchedule;

	/**
	 * Leaves every table field null; initial must be called before any other method.
	 */
	public ITEDB () {
		
	}
	
	/**
	 * Builds a new table object for each of the seven tables on the same connection, replacing any
	 * left from an earlier call; the connection is only passed on, not closed here.
	 */
	public void initial (Connection conn) {
		this.tbBaseDevice = new TBBaseDevice(conn);
		
		this.tbSituation = new TBSituation(conn);
		this.tbSituationDevice = new TBSituationDevice(conn);
		
		this.tbTxGroup = new TBTxGroup(conn);
		this.tbTxGroupDevice = new TBTxGroupDevice(conn);
		
		this.tbScheduleSituation = new TBScheduleSituation(conn);
		this.tbVLCSchedule = new TBVLCSchedule(conn);
	}
	
	// >>> BaseDevice, TBBaseDevice>>>
	public Vector <BaseDevice> getBaseDeviceDatasFromDB () 
	{
		Vector <BaseDevice> vector = new Vector<BaseDevice>();
		// This loader reads tbBaseDevice without a null test, so initial must have run first or a
		// NullPointerException follows.
		ResultSet res = this.tbBaseDevice.getDatas();
		
		// A null ResultSet from getDatas yields an empty vector rather than an error.
		if (res != null) 
		{
			try
			{
				BaseDevice dstObj;
				
				while (res.next()) 
				{
					// A new object per row is needed because each one is kept in the vector;
					// reusing one would leave every entry holding the last row's values.
					dstObj = new BaseDevice();
					this.tbBaseDevice.retrieveTo(res, dstObj);
					vector.add(dstObj);
				}
			} 
			
			catch (Exception e) 
			{
				// A failure mid-loop is logged and swallowed, so the caller gets the rows read so
				// far, e.g. three devices if retrieveTo fails on the fourth row.
				LOGGER.warn(e.toString(), e);
			}
			finally
			{
				try
				{
					// Under JDBC, closing the statement also closes this ResultSet; errors from
					// the close are ignored so they cannot replace the returned vector.
					res.getStatement().close();
				}
				catch (Exception ig)
				{
                	
				}
				
				res = null;
			}
		}

		return vector;
	}
	
	public boolean addDevice2DB (BaseDevice device) 
	{
		boolean result = false;
		
		if (this.tbBaseDevice != null)
		{
			try
			{
				BaseDevice existObj;
								
				// add reports its outcome through the returned int: an id accepted by
				// DataId.isValidId, -2 for a row already present, or any other value for failure.
				int id = this.tbBaseDevice.add(device);
				
				if (DataId.isValidId(id))
				{
					result = true;
					LOGGER.trace("addDevice2DB success:" + device);
					// Writing the new id back lets later update and remove calls, which key on
					// getId, reach this row.
					device.setId(id);
				}
				else if (id == -2) // existed
				{
					LOGGER.trace("addDevice2DB existed:" + device);
					
					// For a duplicate, the existing row is looked up by device name and IP and its
					// id is adopted, so the call still returns true.
					existObj = this.tbBaseDevice.isExistData(
							device.getDeviceName(), 
							device.getIp()
					);
					
					device.setId(existObj.getId());
					result = true;
				}
				else
				{
					result = false;
					// Only non-positive ids are logged with the table's error text; any other
					// rejected id just returns false.
					if (id <= 0) // unknow
					{
						LOGGER.trace("addDevice2DB error:" + this.tbBaseDevice.toErrorStr());
					}					
				}
			}
			catch (SQLException e) 
			{
				result = false;
				LOGGER.warn(e.toString(), e);
			}
		}
		
		return result;
	}	
	
	public void removeDeviceFromDB (BaseDevice device) 
	{
		if (this.tbBaseDevice != null)
		{
			// Deletion keys only on the id, so the object must carry an id set by addDevice2DB or
			// a loader; the outcome is logged, not returned.
			if (this.tbBaseDevice.delete(device.getId()))
			{
				LOGGER.trace("removeDeviceFromDB success:" + device);
			}
			else
			{
				LOGGER.trace("removeDeviceFromDB failure:" + device);
			}
		}
	}
	
	public void updateDevice2DB (BaseDevice device) 
	{
		if (this.tbBaseDevice != null)
		{
			// Any result from update is not passed on, so the caller cannot tell whether a row
			// changed.
			this.tbBaseDevice.update(device);
		}
	}
	// <<< BaseDevice, TBBaseDevice<<<

	
	// >>> Situation, TBSituation>>>
	public Vector <Situation> getSituationDatasFromDB () 
	{
		// Same row-by-row pattern as getBaseDeviceDatasFromDB, but a missing table object also
		// yields an empty vector.
		Vector <Situation> vector = new Vector<Situation>();
		
		if (this.tbSituation != null)
		{
			ResultSet res = this.tbSituation.getDatas();
			
			if (res != null)
			{
				try
				{
					Situation dstObj;
					
					while (res.next()) 
					{
						dstObj = new Situation();
						this.tbSituation.retrieveTo(res, dstObj);
						vector.add(dstObj);
					}
				} 
				
				catch (Exception e) 
				{
					LOGGER.warn(e.toString(), e);
				}
				finally
				{
					try
					{
						res.getStatement().close();
					}
					catch (Exception ig)
					{
                    	
					}
					
					res = null;
				}
			}
		}

		return vector;
	}
	
	public boolean addSituation2DB (Situation situation) 
	{
		boolean result = false;
		
		if (this.tbSituation != null)
		{
			try
			{
				Situation existObj;
								
				int id = this.tbSituation.add(situation);
				
				if (DataId.isValidId(id))
				{
					result = true;
					LOGGER.trace("addSituation2DB success:" + situation);
					situation.setId(id);
				}
				else if (id == -2) // existed
				{
					LOGGER.trace("addSituation2DB existed:" + situation);
					
					// When the row already exists, the situation is matched by its name alone to
					// recover the stored id.
					existObj = this.tbSituation.isExistData(situation.getSituationName());
					
					situation.setId(existObj.getId());
					result = true;
				}
				else
				{
					result = false;
					if (id <= 0) // unknow
					{
						LOGGER.trace("addSituation2DB error:" + this.tbSituation.toErrorStr());
					}					
				}
			}
			catch (SQLException e) 
			{
				result = false;
				LOGGER.warn(e.toString(), e);
			}
		}
		
		return result;
	}	
	
	public void removeSituationFromDB (Situation situation) 
	{
		if (this.tbSituation != null)
		{
			// As with devices, the row is chosen by id only and success or failure is only traced.
			if (this.tbSituation.delete(situation.getId()))
			{
				LOGGER.trace("removeSituationFromDB success:" + situation);
			}
			else
			{
				LOGGER.trace("removeSituationFromDB failure:" + situation);
			}
		}
	}
	
	public void updateSituation2DB (Situation situation) 
	{
		if (this.tbSituation != null)
		{
			this.tbSituation.update(situation);
		}
	}
	// <<< Situation, TBSituation <<<

	
	// >>> SituationDevice, TBSituationDevice >>>
	public Map<Integer, Vector<SituationDevice>> getSituationDeviceDatasFromDB () 
	{
		// A TreeMap keeps the owning situation ids in ascending order; rows with situation ids 3,
		// 1, 3 give {1=[second row], 3=[first row, third row]}, each list in read order.
		Map<Integer, Vector<SituationDevice>> map = new TreeMap<Integer, Vector<SituationDevice>>();
		
		if (this.tbSituationDevice != null)
		{
			ResultSet res = this.tbSituationDevice.getDatas();
			
			if (res != null)
			{
				try
				{
					SituationDevice dstObj;
					Vector<SituationDevice> vector;
					int situationId;
					
					while (res.next()) 
					{
						dstObj = new SituationDevice();
						this.tbSituationDevice.retrieveTo(res, dstObj);
						
						// find the vector from map
						situationId = dstObj.getSituationId();
						vector = map.get(situationId);
						
						// if not found from map, create new vector and store into map
						if (vector == null)
						{
							vector = new Vector<SituationDevice>();
							map.put(situationId, vector);
						}
						
						// store into vector
						vector.add(dstObj);
					}
				} 
				
				catch (Exception e) 
				{
					LOGGER.warn(e.toString(), e);
				}
				finally
				{
					try
					{
						res.getStatement().close();
					}
					catch (Exception ig)
					{
                    	
					}
					
					res = null;
				}
			}
		}

		return map;
	}
	
	public boolean addSituationDevice2DB (SituationDevice situationDevice) 
	{
		boolean result = false;
		
		if (this.tbSituationDevice != null)
		{
			try
			{
				// Unlike the device, situation and group adds, the new id is not copied back into
				// the object, so it keeps whatever id it already had.
				int id = this.tbSituationDevice.add(situationDevice);
				
				if (DataId.isValidId(id))
				{
					result = true;
					LOGGER.trace("addSituationDevice2DB success:" + situationDevice);
				}
				else if (id == -2) // existed
				{
					LOGGER.trace("addSituationDevice2DB existed:" + situationDevice);
				
					// A duplicate link also returns true, so adding the same pair twice gives the
					// caller the same result as adding it once.
					result = true;
				}
				else
				{
					result = false;
					if (id <= 0) // unknow
					{
						LOGGER.trace("addSituationDevice2DB error:" + this.tbSituationDevice.toErrorStr());
					}					
				}
			}
			catch (SQLException e) 
			{
				result = false;
				LOGGER.warn(e.toString(), e);
			}
		}
		
		return result;
	}	
	
	public void updateSituationDevice2DB (SituationDevice situationDevice) 
	{
		LOGGER.trace("updateSituationDevice2DB:" + situationDevice);
		
		if (this.tbSituationDevice != null)
		{
			// Like the other updates, nothing is returned, so the caller cannot see whether the
			// write took effect.
			this.tbSituationDevice.update(situationDevice);
		}
	}
	
	public void removeSituationDeviceFromDB (SituationDevice situationDevice) 
	{
		if (this.tbSituationDevice != null)
		{
			if (this.tbSituationDevice.delete(situationDevice.getId()))
			{
				LOGGER.trace("removeSituationDeviceFromDB success:" + situationDevice);
			}
			else
			{
				LOGGER.trace("removeSituationDeviceFromDB failure:" + situationDevice);
			}
		}
	}
	// <<< SituationDevice, TBSituationDevice <<<
	
	// >>> TxGroup, TBTxGroup>>>
	public Vector <TxGroup> getTxGroupDatasFromDB () 
	{
		// Group rows load the same way as situations: an empty vector when the table object or
		// ResultSet is missing, partial results on a mid-loop failure.
		Vector <TxGroup> vector = new Vector<TxGroup>();
		
		if (this.tbTxGroup != null)
		{
			ResultSet res = this.tbTxGroup.getDatas();
			
			if (res != null)
			{
				try
				{
					TxGroup dstObj;
					
					while (res.next()) 
					{
						dstObj = new TxGroup();
						this.tbTxGroup.retrieveTo(res, dstObj);
						vector.add(dstObj);
					}
				} 
				
				catch (Exception e) 
				{
					LOGGER.warn(e.toString(), e);
				}
				finally
				{
					try
					{
						res.getStatement().close();
					}
					catch (Exception ig)
					{
                    	
					}
					
					res = null;
				}
			}
		}

		return vector;
	}
	
	public boolean addTxGroup2DB (TxGroup txGroup) 
	{
		boolean result = false;
		
		if (this.tbTxGroup != null)
		{
			try
			{
				TxGroup existObj;
								
				int id = this.tbTxGroup.add(txGroup);
				
				if (DataId.isValidId(id))
				{
					result = true;
					LOGGER.trace("addTxGroup2DB success:" + txGroup);
					txGroup.setId(id);
				}
				else if (id == -2) // existed
				{
					LOGGER.trace("addTxGroup2DB existed:" + txGroup);
					
					// When the row already exists, the group is matched by its group name to
					// recover the stored id.
					existObj = this.tbTxGroup.isExistData(txGroup.getGroupName());
					
					txGroup.setId(existObj.getId());
					result = true;
				}
				else
				{
					result = false;
					if (id <= 0) // unknow
					{
						LOGGER.trace("addTxGroup2DB error:" + this.tbTxGroup.toErrorStr());
					}					
				}
			}
			catch (SQLException e) 
			{
				result = false;
				LOGGER.warn(e.toString(), e);
			}
		}
		
		return result;
	}	
	
	public void removeTxGroupFromDB (TxGroup txGroup) 
	{
		if (this.tbTxGroup != null)
		{
			if (this.tbTxGroup.delete(txGroup.getId()))
			{
				LOGGER.trace("removeTxGroupFromDB success:" + txGroup);
			}
			else
			{
				LOGGER.trace("removeTxGroupFromDB failure:" + txGroup);
			}
		}
	}
	
	public void updateTxGroup2DB (TxGroup txGroup) 
	{
		LOGGER.trace("updateTxGroup2DB:" + txGroup);
		if (this.tbTxGroup != null)
		{
			this.tbTxGroup.update(txGroup);
		}
	}
	// <<< TxGroup, TBTxGroup<<<

	// >>> TxGroupDevice, TBTxGroupDevice >>>
	public Map<Integer, Vector<TxGroupDevice>> getTxGroupDeviceDatasFromDB () 
	{
		// Grouped the same way as situation devices, keyed here by tx group id, ascending.
		Map<Integer, Vector<TxGroupDevice>> map = new TreeMap<Integer, Vector<TxGroupDevice>>();
		
		if (this.tbTxGroupDevice != null)
		{
			ResultSet res = this.tbTxGroupDevice.getDatas();
			
			if (res != null)
			{
				try
				{
					TxGroupDevice dstObj;
					Vector<TxGroupDevice> vector;
					int txGroupId;
					
					while (res.next()) 
					{
						dstObj = new TxGroupDevice();
						this.tbTxGroupDevice.retrieveTo(res, dstObj);
						
						// find the vector from map
						txGroupId = dstObj.getTxGroupId();
						vector = map.get(txGroupId);
						
						// if not found from map, create new vector and store into map
						if (vector == null)
						{
							vector = new Vector<TxGroupDevice>();
							map.put(txGroupId, vector);
						}
						
						// store into vector
						vector.add(dstObj);
					}
				} 
				
				catch (Exception e) 
				{
					LOGGER.warn(e.toString(), e);
				}
				finally
				{
					try
					{
						res.getStatement().close();
					}
					catch (Exception ig)
					{
                    	
					}
					
					res = null;
				}
			}
		}

		return map;
	}
	
	public boolean addTxGroupDevice2DB (TxGroupDevice txGroupDevice) 
	{
		boolean result = false;
		
		if (this.tbTxGroupDevice != null)
		{
			try
			{
				// As with situation devices, the new id is not stored back into the object.
				int id = this.tbTxGroupDevice.add(txGroupDevice);
				
				if (DataId.isValidId(id))
				{
					result = true;
					LOGGER.trace("addTxGroupDevice2DB success:" + txGroupDevice);
				}
				else if (id == -2) // existed
				{
					LOGGER.trace("addTxGroupDevice2DB existed:" + txGroupDevice);
				
					result = true;
				}
				else
				{
					result = false;
					if (id <= 0) // unknow
					{
						LOGGER.trace("addTxGroupDevice2DB error:" + this.tbTxGroupDevice.toErrorStr());
					}					
				}
			}
			catch (SQLException e) 
			{
				result = false;
				LOGGER.warn(e.toString(), e);
			}
		}
		
		return result;
	}	
	
	public void updateTxGroupDevice2DB (TxGroupDevice txGroupDevice) 
	{
		if (this.tbTxGroupDevice != null)
		{
			this.tbTxGroupDevice.update(txGroupDevice);
		}
	}
	
	public void removeTxGroupDeviceFromDB (TxGroupDevice txGroupDevice) 
	{
		if (this.tbTxGroupDevice != null)
		{
			if (this.tbTxGroupDevice.delete(txGroupDevice.getId()))
			{
				LOGGER.trace("removeTxGroupDeviceFromDB success:" + txGroupDevice);
			}
			else
			{
				LOGGER.trace("removeTxGroupDeviceFromDB failure:" + txGroupDevice);
			}
		}
	}
	// <<< TxGroupDevice, TBTxGroupDevice <<<	

	// >>> ScheduleSituation, TBScheduleSituation>>>
	public Vector <ScheduleSituation> getScheduleSituationDatasFromDB () 
	{
		// Schedule rows load with the same pattern as the other flat lists.
		Vector <ScheduleSituation> vector = new Vector<ScheduleSituation>();
		
		if (this.tbScheduleSituation != null)
		{
			ResultSet res = this.tbScheduleSituation.getDatas();
			
			if (res != null)
			{
				try
				{
					ScheduleSituation dstObj;
					
					while (res.next()) 
					{
						dstObj = new ScheduleSituation();
						this.tbScheduleSituation.retrieveTo(res, dstObj);
						vector.add(dstObj);
					}
				} 
				
				catch (Exception e) 
				{
					LOGGER.warn(e.toString(), e);
				}
				finally
				{
					try
					{
						res.getStatement().close();
					}
					catch (Exception ig)
					{
                    	
					}
					
					res = null;
				}
			}
		}

		return vector;
	}
	
	public boolean addScheduleSituation2DB (ScheduleSituation scheduleSituation) 
	{
		boolean result = false;
		
		if (this.tbScheduleSituation != null)
		{
			try
			{
				// The id is not stored back into the schedule object either.
				int id = this.tbScheduleSituation.add(scheduleSituation);
				
				if (DataId.isValidId(id))
				{
					result = true;
					LOGGER.trace("addScheduleSituation2DB success:" + scheduleSituation);
				}
				else if (id == -2) // existed
				{
					LOGGER.trace("addScheduleSituation2DB existed:" + scheduleSituation);
				
					result = true;
				}
				else
				{
					result = false;
					if (id <= 0) // unknow
					{
						LOGGER.trace("addScheduleSituation2DB error:" + this.tbScheduleSituation.toErrorStr());
					}					
				}
			}
			catch (Exception e) 
			{
				// Here any Exception is caught, not only SQLException, and its text is also handed
				// to the table through setResultUnknow.
				result = false;
				LOGGER.warn(e.toString(), e);

				this.tbScheduleSituation.setResultUnknow(e.toString());
			}
		}
		
		return result;
	}	
	
	public void updateScheduleSituation2DB (ScheduleSituation scheduleSituation) 
	{
		LOGGER.trace("updateScheduleSituation2DB:" + scheduleSituation);
		if (this.tbScheduleSituation != null)
		{
			this.tbScheduleSituation.update(scheduleSituation);
		}
	}
	
	public void removeScheduleSituationFromDB (ScheduleSituation scheduleSituation) 
	{
		LOGGER.trace("removeScheduleSituationFromDB:" + scheduleSituation);
		// A null schedule is logged and then ignored; the device, situation and group removes have
		// no such guard.
		if (scheduleSituation == null)
			return;
			
		if (this.tbScheduleSituation != null)
		{
			if (this.tbScheduleSituation.delete(scheduleSituation.getId()))
			{
				LOGGER.trace("removeScheduleSituationFromDB success:" + scheduleSituation);
			}
			else
			{
				LOGGER.trace("removeScheduleSituationFromDB failure:" + scheduleSituation);
			}
		}
	}
	// <<< ScheduleSituation, TBScheduleSituation <<<
	
	// >>> VLCSchedule, TBVLCSchedule>>>
	public Vector <VLCSchedule> getVLCScheduleDatasFromDB () 
	{
		Vector <VLCSchedule> vector = new Vector<VLCSchedule>();
		
		if (this.tbVLCSchedule != null)
		{
			ResultSet res = this.tbVLCSchedule.getDatas();
			
			if (res != null)
			{
				try
				{
					VLCSchedule dstObj;
					
					while (res.next()) 
					{
						dstObj = new VLCSchedule();
						this.tbVLCSchedule.retrieveTo(res, dstObj);
						vector.add(dstObj);
					}
				} 
				
				catch (Exception e) 
				{
					LOGGER.warn(e.toString(), e);
				}
				finally
				{
					try
					{
						res.getStatement().close();
					}
					catch (Exception ig)
					{
                    	
					}
					
					res = null;
				}
			}
		}

		return vector;
	}
	
	public boolean addVLCSchedule2DB (VLCSchedule vlcSchedule) 
	{
		boolean result = false;
		
		if (this.tbVLCSchedule != null)
		{
			try
			{
				// Same outcome mapping as addScheduleSituation2DB, including catching any
				// Exception.
				int id = this.tbVLCSchedule.add(vlcSchedule);
				
				if (DataId.isValidId(id))
				{
					result = true;
					LOGGER.trace("addVLCSchedule2DB success:" + vlcSchedule);
				}
				else if (id == -2) // existed
				{
					LOGGER.trace("addVLCSchedule2DB existed:" + vlcSchedule);
				
					result = true;
				}
				else
				{
					result = false;
					if (id <= 0) // unknow
					{
						LOGGER.trace("addVLCSchedule2DB error:" + this.tbVLCSchedule.toErrorStr());
					}					
				}
			}
			catch (Exception e) 
			{
				result = false;
				LOGGER.warn(e.toString(), e);

				this.tbVLCSchedule.setResultUnknow(e.toString());
			}
		}
		
		return result;
	}	
	
	public void updateVLCSchedule2DB (VLCSchedule vlcSchedule) 
	{
		LOGGER.trace("updateVLCSchedule2DB:" + vlcSchedule);
		if (this.tbVLCSchedule != null)
		{
			this.tbVLCSchedule.update(vlcSchedule);
		}
	}
	
	public void removeVLCScheduleFromDB (VLCSchedule vlcSchedule) 
	{
		LOGGER.trace("removeVLCScheduleFromDB:" + vlcSchedule);
		// Null guard as in removeScheduleSituationFromDB.
		if (vlcSchedule == null)
			return;
			
		if (this.tbVLCSchedule != null)
		{
			if (this.tbVLCSchedule.delete(vlcSchedule.getId()))
			{
				LOGGER.trace("removeVLCScheduleFromDB success:" + vlcSchedule);
			}
			else
			{
				LOGGER.trace("removeVLCScheduleFromDB failure:" + vlcSchedule);
			}
		}
	}
	// <<< VLCSchedule, TBVLCSchedule <<<

	public void refreshIl8n (il8nStr il8n) {
		// A null il8n is ignored; otherwise all seven table objects are refreshed without null
		// tests, so initial must have run first.
		if (il8n == null)
			return;
		
		this.tbBaseDevice.refreshIl8n(il8n);

		this.tbSituation.refreshIl8n(il8n);
		this.tbSituationDevice.refreshIl8n(il8n);
		
		this.tbTxGroup.refreshIl8n(il8n);
		this.tbTxGroupDevice.refreshIl8n(il8n);
		
		this.tbScheduleSituation.refreshIl8n(il8n);		
		this.tbVLCSchedule.refreshIl8n(il8n);
	}
}
