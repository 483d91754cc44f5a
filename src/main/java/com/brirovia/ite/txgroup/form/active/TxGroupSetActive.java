/*
 * Controls the transmitter-group editor by linking a name list panel to a panel with a tx device
 * combo box and an rx device checklist. Selecting a group loads its tx device and rebuilds the
 * checklist, with the rx devices bound to the group checked. New adds an unsaved TxGroup with an
 * invalid id, which Cancel or a later selection removes again. OK saves the group and matches its
 * stored TxGroupDevice links to the checked rx devices. Apply sends the tx device's group id to
 * each checked rx device. Two fields hold the shared state: nowDataIdName, the group being edited,
 * and dataChanged, which the checklist reports through dataChangedNotify and which sets whether
 * Cancel, OK and Apply are enabled.
 */
package com.brirovia.ite.txgroup.form.active;

import com.brirovia.data.DataId;
import com.brirovia.data.DataIdName;
import com.brirovia.form.CheckBoxListEntry;
import com.brirovia.form.DataIdNameSetPanel;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.ITE;
import com.brirovia.ite.broadcast.BroadcastRxDevice;
import com.brirovia.ite.command.CommandSetGroupId;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.rx.device.ITERxDevice;
import com.brirovia.ite.situation.form.SituationDeviceButtonPanel;
import com.brirovia.ite.situation.form.active.IDataChanged;
import com.brirovia.ite.tx.device.ITETxDevice;
import com.brirovia.ite.txgroup.TxGroup;
import com.brirovia.ite.txgroup.TxGroupDevice;
import com.brirovia.ite.txgroup.form.TxGroupRxDevicePanel;
import com.brirovia.utility.StrUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TxGroupSetActive implements IDataChanged, ItemListener
{
public static final Logger LOGGER = LoggerFactory.getLogger(TxGroupSetActive.class.getName());

/**
 * Stays null until refreshIl8n gives a value; every dialog then falls back to fixed English text.
 */
private il8nStr il8n;
private ITE ite;
private DataIdNameSetPanel dataIdNameSetPanel;
/**
 * The group now being edited; an invalid id marks a group made by New that OK has not yet saved.
 */
private DataIdName nowDataIdName;
private TxGroupRxDevicePanel txGroupRxDevicePanel;
private SituationDeviceButtonPanel deviceButtonPanel;
/**
 * Whether the checklist or the tx selection differs from what was last loaded or saved.
 */
private boolean dataChanged=false;

/**
 * Cancel and OK need both a pending change and a chosen tx device. Apply ignores dataChanged and
 * needs only a tx device and at least one checked rx device.
 */
protected void refreshButtonEnable()
{
	BaseDevice txDevice = txGroupRxDevicePanel.txDeviceSelectPanel.cbDevices.getSelectedDevice();
	deviceButtonPanel.btnCancel.setEnabled(dataChanged && (txDevice!=null));
    deviceButtonPanel.btnOk.setEnabled(dataChanged && (txDevice!=null));
    deviceButtonPanel.btnApply.setEnabled((txGroupRxDevicePanel.rxDevicesCheckPanel.getCheckedItems().size()>0) && (txDevice!=null));
}

/**
 * The guard only skips a same-value store; the buttons are re-evaluated on every call, so a
 * repeated notification still picks up a new tx selection or checked count.
 */
protected void setDataChanged(boolean _dataChanged)
{
	if (dataChanged!=_dataChanged)
	{
		dataChanged = _dataChanged;
	}
	refreshButtonEnable();
}

/**
 * The listener fields are set by their initializers before this body runs, so every listener
 * registered here is already non-null.
 */
public TxGroupSetActive(ITE ite, DataIdNameSetPanel dataIdNameSetPanel, TxGroupRxDevicePanel txGroupRxDevicePanel)
{
	this.ite = ite;
	this.dataIdNameSetPanel = dataIdNameSetPanel;

	dataIdNameSetPanel.txName.getDocument().addDocumentListener(dlNameValueChange);
	dataIdNameSetPanel.btnNewName.addActionListener(alNew);
	dataIdNameSetPanel.btnModifyName.addActionListener(alModify);
	dataIdNameSetPanel.btnDelName.addActionListener(alDel);
	dataIdNameSetPanel.listPanel.list.addListSelectionListener(listSL);
	dataIdNameSetPanel.listPanel.addListKeyListener(kaNameDel);

	this.txGroupRxDevicePanel = txGroupRxDevicePanel;
	this.deviceButtonPanel = txGroupRxDevicePanel.deviceButtonPanel;
	txGroupRxDevicePanel.deviceButtonPanel.setButtonAction(alCancel, alOk, alApply);
	txGroupRxDevicePanel.rxDevicesCheckPanel.addDataChangedNotify(this);
	txGroupRxDevicePanel.txDeviceSelectPanel.cbDevices.addItemListener(this);
}

// 取消新增
protected void cancelNew()
{
	LOGGER.trace("cancelNew nowDataIdName:" + nowDataIdName);
	// The current selection is read before the unsaved group is removed, so it can be selected
	// again afterwards.
	DataIdName oldSelName = dataIdNameSetPanel.listPanel.getSelected();
	LOGGER.trace("cancelNew oldSelName:" + oldSelName);
	dataIdNameSetPanel.listPanel.removeElement(nowDataIdName);
	// Cleared before reselecting, so listSL, fired by the reselection, does not see an unsaved
	// group and call cancelNew again.
	nowDataIdName = null;
	dataIdNameSetPanel.listPanel.list.setSelectedValue(oldSelName, true);
	dataIdNameSetPanel.btnNewName.setEnabled(true);
	dataIdNameSetPanel.refreshBtnEnable();
	// The unsaved group has no bindings, so the checklist is emptied and marked unchanged, and
	// Apply is switched off by hand.
	txGroupRxDevicePanel.rxDevicesCheckPanel.clearDevice();
	txGroupRxDevicePanel.rxDevicesCheckPanel.setDataChanged(false);
	deviceButtonPanel.btnApply.setEnabled(false);
}

// 名稱 text change
protected void nameValueChange()
{
	// New starts disabled and is enabled again only for a name that is non-empty and not yet in
	// the list; typing an existing name such as "A" when "A" is listed leaves it disabled.
	dataIdNameSetPanel.btnNewName.setEnabled(false);
	String name = dataIdNameSetPanel.getInputName();
	if (StrUtil.isEmpty(name)){
		LOGGER.trace("key name is empty.");
        return;
    }
	if (dataIdNameSetPanel.listPanel.containName(name))
	{
		LOGGER.trace("key:"+name+" is existed.");
        return ;
    }
	dataIdNameSetPanel.btnNewName.setEnabled(true);
}

/**
 * All three kinds of document change re-check the typed name the same way.
 */
public DocumentListener dlNameValueChange=new DocumentListener()
{
	public void changedUpdate(DocumentEvent de)
	{
		nameValueChange();
	}
	public void removeUpdate(DocumentEvent de)
	{
		nameValueChange();
	}
	public void insertUpdate(DocumentEvent de)
	{
		nameValueChange();
	}
};

/**
 * Puts the stored state of txGroup into the panel: its tx device goes into the combo box, and the
 * checklist is rebuilt from every rx device the ITE knows.
 */
protected void refreshTxGroupDevice(TxGroup txGroup)
{
	LOGGER.trace("refreshTxGroupDevice TXGroup:" + txGroup);
	int txGroupId = txGroup.getId();
	int txDeviceId = txGroup.getTxDeviceId();
	ITETxDevice txDevice = (ITETxDevice) ite.getTxDeviceById(txDeviceId);
	LOGGER.trace("txDevice:" + txDevice);

	txGroupRxDevicePanel.txDeviceSelectPanel.cbDevices.setSelectedDevice(txDevice);

	Vector<ITERxDevice> vectorRxDevice = ite.getRxDeviceDatas();
	Vector<TxGroupDevice> vectorTxGroupDevice = ite.getTxGroupDeviceDatas(txGroupId);
	txGroupRxDevicePanel.rxDevicesCheckPanel.clearDevice(false);
	for (BaseDevice device : vectorRxDevice)
    {
		// Each checklist entry is a new BroadcastRxDevice filled by assign, so setTxDevice below
		// changes that entry and not the ITE's own rx device.
		BroadcastRxDevice rxDevice = new BroadcastRxDevice();
		rxDevice.assign(device);
		boolean hasSelected=false;
		// Reset first, so only entries bound to this group carry the tx device.
		rxDevice.setTxDevice(null);
		// 找出所有該 txGroup 所綁定的 rxDevices
		if (DataId.isValidId(txGroupId))
		{
	       // Reached only for a saved group; a group with an invalid id leaves every rx device
	       // unchecked.
	       for (TxGroupDevice txGroupDevice : vectorTxGroupDevice)
	       {
	    	   LOGGER.trace("TxGroupDevice:" + txGroupDevice);
	    		// Matched by rx device id; the first stored link with that id checks the entry.
	    		if (rxDevice.getId()==txGroupDevice.getRxDeviceId() )
				{
	    			rxDevice.setTxDevice(txDevice);
	    			hasSelected=true;
	    			break;
	    		}
	       }
		}
		txGroupRxDevicePanel.rxDevicesCheckPanel.addDevice(rxDevice, hasSelected, false);
	}
	// Entries are added without a per-item refresh and shown by this single refresh; the loaded
	// state matches storage, so the change flag is cleared.
	txGroupRxDevicePanel.rxDevicesCheckPanel.refresh();
	txGroupRxDevicePanel.rxDevicesCheckPanel.setDataChanged(false);
}

public ListSelectionListener listSL=new ListSelectionListener() 
{
	public void valueChanged(ListSelectionEvent listSelectionEvent) 
	{
		// Intermediate events from a drag are skipped; work is done only once the selection
		// settles.
		boolean adjust=listSelectionEvent.getValueIsAdjusting();
		if(!adjust)
		{
			dataIdNameSetPanel.refreshBtnEnable();
			// Moving away from an unsaved new group discards it before the new selection is
			// loaded.
			if ((nowDataIdName!=null) && (!DataId.isValidId(nowDataIdName.getId())))
				cancelNew();
			@SuppressWarnings("unchecked")
			JList<DataIdName> list=(JList<DataIdName>)listSelectionEvent.getSource();
			List<DataIdName> selList = list.getSelectedValuesList();
			if (selList.size() <= 0 )
            {
				return ;
            }
			// With several rows selected, only the first becomes the edited group.
			nowDataIdName = (DataIdName)selList.get(0);
			refreshTxGroupDevice((TxGroup)nowDataIdName);

			if ( ! DataId.isValidId(nowDataIdName.getId()))
            {
                // An unsaved group counts as changed right away, so OK stays enabled to save it.
                txGroupRxDevicePanel.rxDevicesCheckPanel.setDataChanged(true);
            }
	    	// Enabled here whatever the checked count, until the next refreshButtonEnable sets it
	    	// again.
	    	deviceButtonPanel.btnApply.setEnabled(true);
		}
	}
};

public KeyAdapter kaNameDel=new KeyAdapter() 
{
	public void keyPressed(KeyEvent ke) 
	{
		if(ke.getKeyCode()==KeyEvent.VK_DELETE)
		{
			// Delete goes through the button, so it gets the same confirmation dialog.
			dataIdNameSetPanel.btnDelName.doClick();
		}
	}
};

public ActionListener alNew=new ActionListener()
{
	public void actionPerformed(ActionEvent ae)
	{
		String name = dataIdNameSetPanel.getInputName();
		LOGGER.trace("New:" + name);
		// The same checks as nameValueChange, repeated here with an error or info dialog, since
		// the click can come while the field holds an empty or duplicate name.
		if (StrUtil.isEmpty(name))
		{
			if (il8n != null) JOptionPane.showMessageDialog(dataIdNameSetPanel, il8n.getString("GroupNameIsEmpty", "Group name is empty."), il8n.getString("NewGroup", "new group"), JOptionPane.ERROR_MESSAGE);
			else JOptionPane.showMessageDialog(dataIdNameSetPanel, "Group name is empty.", "new group", JOptionPane.ERROR_MESSAGE);
			return ;
		}
		if (dataIdNameSetPanel.listPanel.containName(name))
		{
			if (il8n != null) JOptionPane.showMessageDialog(dataIdNameSetPanel, il8n.getString("GroupNameIsExist", "Group name is exist."), il8n.getString("NewGroup", "new group"), JOptionPane.INFORMATION_MESSAGE);
			else JOptionPane.showMessageDialog(dataIdNameSetPanel, "Group name is exist.", "new group", JOptionPane.INFORMATION_MESSAGE);
			return ;
		}
		// The new TxGroup stays unsaved while its id is invalid; OK stores it with addTxGroup.
		DataIdName dataIdName = new TxGroup(name);
		dataIdNameSetPanel.listPanel.addElement(dataIdName);
		// Selecting it fires listSL, which loads an empty checklist for it and marks it changed.
		dataIdNameSetPanel.listPanel.list.setSelectedValue(dataIdName, true);
		nowDataIdName = dataIdName;
		dataIdNameSetPanel.btnNewName.setEnabled(false);
		dataIdNameSetPanel.refreshBtnEnable();
		txGroupRxDevicePanel.rxDevicesCheckPanel.setDataChanged(true);
	}
};

public ActionListener alModify=new ActionListener()
{
	public void actionPerformed(ActionEvent ae)
	{
		// Works on the list selection, not on nowDataIdName.
		DataIdName dataIdName = dataIdNameSetPanel.listPanel.getSelected();
		LOGGER.trace("Modify:" + dataIdName);
		String newName = "";
		if (il8n != null)
			newName = JOptionPane.showInputDialog(il8n.getString("PleaseInputNewSituationNameFor", "Please input new situation name for")+" '"+dataIdName.getName()+"': ", dataIdName.getName());
		else newName = JOptionPane.showInputDialog("Please input new situation name for '"+dataIdName.getName()+"': ", dataIdName.getName());
		// Renames only to a non-empty, different name and saves at once, outside the OK flow. The
		// name of another group is refused as on New.
		if (!StrUtil.isEmpty(newName) && !newName.equals(dataIdName.getName()))
		{
			if (dataIdNameSetPanel.listPanel.containName(newName))
			{
				JOptionPane.showMessageDialog(dataIdNameSetPanel, il8n != null ? il8n.getString("GroupNameIsExist", "Group name is exist.") : "Group name is exist.",
					il8n != null ? il8n.getString("Modify", "Modify") : "Modify", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			dataIdName.setName(newName);
			ite.updateTxGroup((TxGroup)dataIdName, true);
		}
	}
};

public ActionListener alDel=new ActionListener()
{
	public void actionPerformed(ActionEvent ae)
	{
		DataIdName dataIdName = dataIdNameSetPanel.listPanel.getSelected();
		LOGGER.trace("Del:" + dataIdName);
		int dialogResult;
		if (il8n != null) dialogResult = JOptionPane.showConfirmDialog(dataIdNameSetPanel, il8n.getString("WouldYouLikeToDeleteGroup", "Would you like to delete group")+":'"+dataIdName.getName()+"' "+ "?", "Warning",JOptionPane.YES_NO_OPTION);
		else dialogResult = JOptionPane.showConfirmDialog(dataIdNameSetPanel, "Would you like to delete group:'"+dataIdName.getName()+"' "+ "?", "Warning",JOptionPane.YES_NO_OPTION);
		if(dialogResult == JOptionPane.YES_OPTION)
		{
			// The checklist is cleared along with the list entry, so no stale rx bindings stay
			// shown for the deleted group.
			dataIdNameSetPanel.listPanel.removeElement(dataIdName, true);
			txGroupRxDevicePanel.rxDevicesCheckPanel.clearDevice();
			ite.removeTxGroup((TxGroup)dataIdName, true);
			// The removed group is no longer the one being edited, so OK cannot write it back.
			nowDataIdName = null;
		}
	}
};

public ActionListener alCancel=new ActionListener()
{
	public void actionPerformed(ActionEvent ae)
	{
		LOGGER.trace("Cancel:" + nowDataIdName);
		if (nowDataIdName!=null)
		{
			// A group made by New is dropped from the list; a saved group is reloaded from the
			// ITE, which discards checkbox and tx edits.
			if (!DataId.isValidId(nowDataIdName.getId()))
            {
                cancelNew();
            }
			else refreshTxGroupDevice((TxGroup)nowDataIdName);
		}
	}
};

public ActionListener alOk=new ActionListener()
{
	public void actionPerformed(ActionEvent ae)
	{
		LOGGER.trace("OK:" + nowDataIdName + ", dataChanged:" + dataChanged);
		if (nowDataIdName==null)
        {
            return;
        }
		// OK does nothing without a pending change or a chosen tx device, matching the button's
		// enabled state.
		if ( ! dataChanged)
        {
            return;
        }
		
		BaseDevice txDevice = txGroupRxDevicePanel.txDeviceSelectPanel.cbDevices.getSelectedDevice();
		LOGGER.trace("OK txDevice:" + txDevice);
		if (txDevice==null) return;
		
		TxGroup txGroup = (TxGroup)nowDataIdName;
		// The tx device id is set before add or update, so it is stored with the group.
		txGroup.setTxDeviceId(txDevice.getId());
		int id = nowDataIdName.getId();
		if ( ! DataId.isValidId(id))
		{
			ite.addTxGroup((TxGroup)nowDataIdName, false);
			LOGGER.trace("add Success:" + nowDataIdName);
			// Read again after the add, because the link lookups below need the id the saved group
			// now has.
			id = nowDataIdName.getId();
		}
		else
		{
			ite.updateTxGroup(txGroup, false);
		}
		Vector<TxGroupDevice> vectorSD = ite.getTxGroupDeviceDatas(id);
		
		LOGGER.trace("id:" + id + ", vectorSD.size:" + vectorSD.size());
		// Copies made by assign form the list of old links, walked while links are removed from
		// the ITE.
		Vector<TxGroupDevice> existTxGroupDevice = new Vector<TxGroupDevice>();
		for (TxGroupDevice txGroupDevice : vectorSD)
		{
			LOGGER.trace("TxGroupDevice:" + txGroupDevice);
			TxGroupDevice newTxGroupDevice = new TxGroupDevice();
			newTxGroupDevice.assign(txGroupDevice);
			existTxGroupDevice.add(newTxGroupDevice);
		}

		List<CheckBoxListEntry> selList = txGroupRxDevicePanel.rxDevicesCheckPanel.getCheckedItems();
		LOGGER.trace("selList.size:" + selList.size());
		// 更新或刪除原有的配對，若存在則更新，若不存在則刪除
		LOGGER.trace("更新或刪除原有的配對，若存在則更新，若不存在則刪除");
		// Old links whose rx device is no longer checked are removed. For example, with stored rx
		// ids 1 and 2 and checked ids 2 and 3, rx 1 is removed here, 2 is kept and 3 is added
		// below.
		for (TxGroupDevice txGroupDevice : existTxGroupDevice)
		{
			LOGGER.trace("原有的txGroupDevice:" + txGroupDevice);
			int inPos = -1;
			for (int i=0; i<selList.size(); i++)
			{
				CheckBoxListEntry entry = selList.get(i);
				BroadcastRxDevice rxDevice = (BroadcastRxDevice)entry.getValue();
				LOGGER.trace("i:" + i + ", 選取的rxDevice:" + rxDevice);
				if (txGroupDevice.getRxDeviceId()==rxDevice.getId())
                {
                    inPos = i;
                    break;
                }
			}
			LOGGER.trace("inPos:" + inPos);
			if (inPos < 0)
			{
				ite.removeTxGroupDevice(txGroupDevice, false);
			}
		}
		// 新增選取的，但不存在於現有的
		LOGGER.trace("新增選取的，但不存在於現有的 size:" + selList.size());
		// Each checked rx device with no stored link to this group gets a new TxGroupDevice.
		for (CheckBoxListEntry entry : selList)
		{
			BroadcastRxDevice rxDevice = (BroadcastRxDevice)entry.getValue();
			LOGGER.trace("選取的rxDevice:" + rxDevice);
			int inPos = -1;
			for (int i=0; i<vectorSD.size(); i++)
			{
				TxGroupDevice txGroupDevice = vectorSD.get(i);
				LOGGER.trace("i:" + i + "原有的TxGroupDevice:" + txGroupDevice);
				if (txGroupDevice.getRxDeviceId()==rxDevice.getId())
                {
                    inPos = i;
                    break;
                }
			}
			LOGGER.trace("inPos:" + inPos);
			if (inPos < 0)
			{
				TxGroupDevice txGroupDevice = new TxGroupDevice();
				txGroupDevice.setTxGroupId(txGroup.getId());

				txGroupDevice.setRxDeviceId(rxDevice.getId());
				ite.addTxGroupDevice(txGroupDevice, false);
			}
		}
		// Storage now matches the panel, so the change flag is cleared and the buttons update.
		txGroupRxDevicePanel.rxDevicesCheckPanel.setDataChanged(false);
	}
};

public ActionListener alApply=new ActionListener()
{
	public void actionPerformed(ActionEvent ae)
	{
		LOGGER.trace("Apply:" + nowDataIdName);
		if (nowDataIdName==null)
        {
            return;
        }
		// Apply works only on a saved group, even though listSL may have enabled the button for an
		// unsaved one.
		if ( ! DataId.isValidId(nowDataIdName.getId()))
        {
            return;
        }
		ITETxDevice txDevice = (ITETxDevice)txGroupRxDevicePanel.txDeviceSelectPanel.cbDevices.getSelectedDevice();
		LOGGER.trace("Apply txDevice:" + txDevice);
		if (txDevice==null) return;

		// The group id comes from the selected tx device, not from the TxGroup record.
		short groupId = txDevice.getGroupId();
		List<?> list=txGroupRxDevicePanel.rxDevicesCheckPanel.getCheckedItems();
		for(int i=0; i<list.size(); i++)
		{
			CheckBoxListEntry entry=(CheckBoxListEntry)list.get(i);
			BaseDevice rxDevice = (BaseDevice)entry.getValue();
			if (entry.isSelected())
			{
                // 設定 rx gid
				rxDevice.setGroupId(groupId);
				// The entry object is updated and the command is sent. The ITE's own rx device is
				// then looked up and updated too, since the checklist holds separate
				// BroadcastRxDevice objects.
				ite.sendCommand(rxDevice, CommandSetGroupId.create_command(groupId));
				
	            ITERxDevice mainRxDevice = (ITERxDevice)ite.getRxDevice(rxDevice );
	            if (mainRxDevice != null)
	            {
	            	mainRxDevice.setGroupId(groupId);
				}
	            else LOGGER.error("mainRxDevice is null.");
            }
		}
	}
};

@Override
public void dataChangedNotify(boolean _dataChanged)
{
	setDataChanged(_dataChanged);
}

@Override
public void itemStateChanged(ItemEvent event)
{
	if (event.getStateChange() == ItemEvent.SELECTED)
	{
		Object item = event.getItem(); 
		if (item instanceof BaseDevice)
		{
			txGroupRxDevicePanel.rxDevicesCheckPanel.setDataChanged(true);
		}
	}
}

public void refreshIl8n(il8nStr il8n)
{
	if (il8n==null) return;
	this.il8n = il8n;
}

}
