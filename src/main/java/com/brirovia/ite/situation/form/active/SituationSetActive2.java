/*
 * Wires the situation editing screen, made of a name field, a situation list with New, Modify and
 * Delete buttons, and a table that pairs each receiver device with a transmitter, to the ite data.
 * The constructor attaches the listeners. Selecting a situation loads its pairings into the table,
 * and edits to the table come back through dataChangedNotify to enable Cancel and Ok. The field
 * nowSituation holds the situation being edited. One whose id fails DataId.isValidId exists only
 * in the list: Ok stores it, while Cancel or selecting another situation drops it. Apply pushes
 * group ids to the receivers of a stored situation.
 */
package com.brirovia.ite.situation.form.active;

import com.brirovia.data.DataId;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.ITE;
import com.brirovia.ite.broadcast.BroadcastRxDevice;
import com.brirovia.ite.command.CommandSetGroupId;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.rx.device.ITERxDevice;
import com.brirovia.ite.situation.Situation;
import com.brirovia.ite.situation.SituationDevice;
import com.brirovia.ite.situation.form.SituationDeviceButtonPanel;
import com.brirovia.ite.situation.form.SituationRxDevicePanel;
import com.brirovia.ite.situation.form.SituationSetPanel;
import com.brirovia.ite.tx.device.ITETxDevice;
import com.brirovia.utility.StrUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/**
 * 處理情境與對應
 */
@Deprecated
public class SituationSetActive2 implements IDataChanged {

	public static final Logger LOGGER = LoggerFactory.getLogger(SituationSetActive2.class.getName());
	private il8nStr il8n;
	private ITE ite;
	private SituationSetPanel situationSetPanel;
	private SituationRxDevicePanel situationRxDevicePanel;
	private SituationDeviceButtonPanel situationDeviceButtonPanel;
	/**
	 * Situation whose pairings fill the table; null before any selection and after an unsaved one
	 * is cancelled, and an invalid id marks it as not yet stored.
	 */
	private Situation nowSituation;

	/**
	 * Mirrors the table's edited state; Ok returns at once while it is false.
	 */
	private boolean dataChanged = false;

	/**
	 * Buttons are touched only when the flag really flips, so repeated notifications with the same
	 * value do nothing; Cancel and Ok follow the flag, while Apply depends only on the table
	 * holding at least one row.
	 */
	protected void setDataChanged(boolean dataChanged) {
		
		LOGGER.trace("setDataChanged:" + this.dataChanged + " ==> " + dataChanged);
		if (this.dataChanged != dataChanged) {
			this.dataChanged=dataChanged;
			situationDeviceButtonPanel.btnCancel.setEnabled(dataChanged);
			situationDeviceButtonPanel.btnOk.setEnabled(dataChanged);
			situationDeviceButtonPanel.btnApply.setEnabled(situationRxDevicePanel.broadcastRxDeviceTablePanel.vector.size()>0);
		}
	}

	/**
	 * The panels must already hold their components; registering with the table model is what
	 * routes table edits into dataChangedNotify.
	 */
	public SituationSetActive2(ITE ite, SituationSetPanel situationSetPanel, SituationRxDevicePanel situationRxDevicePanel) {
		this.ite=ite;
		this.situationSetPanel=situationSetPanel;
		this.situationRxDevicePanel=situationRxDevicePanel;
		this.situationDeviceButtonPanel=situationRxDevicePanel.situationDeviceButtonPanel;
		situationSetPanel.txSituation.getDocument().addDocumentListener(dlSituationValueChange);
		situationSetPanel.btnNewSituation.addActionListener(alNew);
		situationSetPanel.btnModifySituation.addActionListener(alModify);
		situationSetPanel.btnDelSituation.addActionListener(alDel);
		situationSetPanel.listPanel.list.addListSelectionListener(listslSituation);
		situationSetPanel.listPanel.addListKeyListener(kaSituationDel);
		situationRxDevicePanel.situationDeviceButtonPanel.setButtonAction(alCancel, alOk, alApply);
		
		situationRxDevicePanel.broadcastRxDeviceTablePanel.tableModel.addDataChangedNotify(this);
	}

	/**
	 * Rebuilds the table with one row per receiver known to ite, each row a new BroadcastRxDevice
	 * filled by assign and starting unpaired. For a stored situation, the first pairing with the
	 * same receiver id supplies the transmitter, looked up by id. For example, with receivers 3
	 * and 5 and one pairing of 5 to transmitter 9, row 3 stays empty and row 5 shows transmitter
	 * 9. The change flag is cleared last, so a freshly loaded table counts as unedited.
	 */
	protected void refreshSituationDevice(Situation situation) {
		int situationId=situation.getId();
		Vector<ITERxDevice> rxDevicesVec = ite.getRxDeviceDatas();
		Vector<SituationDevice> vectorSD = ite.getSituationDeviceDatas(situationId);
		situationRxDevicePanel.broadcastRxDeviceTablePanel.clear(false);
		for (BaseDevice iterDevice : rxDevicesVec) {
			BroadcastRxDevice rxDevice=new BroadcastRxDevice();
			rxDevice.assign(iterDevice);
			rxDevice.setTxDevice(null);
			
			// A situation without a valid id has no stored pairings, so all of its rows stay
			// unpaired.
			if (DataId.isValidId(situationId)) {
				for (SituationDevice situationDevice : vectorSD) {
					if(rxDevice.getId()==situationDevice.getRxDeviceId()) {
						ITETxDevice txDevice = ite.getTxDeviceById(situationDevice.getTxDeviceId());
						rxDevice.setTxDevice(txDevice);
						break;
					}
				}
			}
			situationRxDevicePanel.broadcastRxDeviceTablePanel.addDevice(rxDevice,false);
		}
		situationRxDevicePanel.broadcastRxDeviceTablePanel.refresh();
		situationRxDevicePanel.broadcastRxDeviceTablePanel.setDataChanged(false);
	}

	/**
	 * The current selection is read before the unsaved situation is removed so that it can be
	 * selected again afterwards. The screen then returns to editing nothing: New is enabled, Apply
	 * is disabled and the change flag is cleared.
	 */
	protected void cancelNewSituation() {

		Situation oldSelSituation=(Situation) situationSetPanel.listPanel.getSelected();
		situationSetPanel.listPanel.removeElement(nowSituation);
		situationRxDevicePanel.broadcastRxDeviceTablePanel.clear();
		situationSetPanel.listPanel.list.setSelectedValue(oldSelSituation, true);

		nowSituation=null;
		situationSetPanel.btnNewSituation.setEnabled(true);
		situationSetPanel.refreshBtnEnable();
		situationDeviceButtonPanel.btnApply.setEnabled(false);
		situationRxDevicePanel.broadcastRxDeviceTablePanel.setDataChanged(false);
	}

	/**
	 * New stays disabled unless the typed name is non-empty and no situation of that name already
	 * exists in ite; typing the name of a stored situation, for instance, leaves it disabled.
	 */
	protected void SituationValueChange() {
		situationSetPanel.btnNewSituation.setEnabled(false);
		String situationName=situationSetPanel.getInputSituation();
		if (StrUtil.isEmpty(situationName)) {
			LOGGER.trace("key situation is empty.");
			return;
		}

		Situation situation=new Situation(situationName);
		if (ite.containSituation(situation)) {
			LOGGER.trace("key:" + situationName + " situation exist.");
			return;
		}

		situationSetPanel.btnNewSituation.setEnabled(true);
	}

	/**
	 * Each of the three document events runs the same name check, so the New button tracks every
	 * insert and removal.
	 */
	public DocumentListener dlSituationValueChange=new DocumentListener() {
		@Override
		public void changedUpdate(DocumentEvent e) {
			String situationName=situationSetPanel.getInputSituation();
			LOGGER.trace("situationValueChangedUpdate:" + situationName);
			SituationValueChange();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			String situationName=situationSetPanel.getInputSituation();
			LOGGER.trace("situationValueRemoveUpdate:" + situationName);
			SituationValueChange();
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			String situationName=situationSetPanel.getInputSituation();
			LOGGER.trace("situationValueinsertUpdate:" + situationName);
			SituationValueChange();
		}
	};

	public ListSelectionListener listslSituation=new ListSelectionListener() {
		@Override
		public void valueChanged(ListSelectionEvent listSelectionEvent) {
			// Intermediate events are skipped; only the final selection loads a situation.
			boolean adjust=listSelectionEvent.getValueIsAdjusting();
			if (!adjust) {
				situationSetPanel.refreshBtnEnable();
				// A previously edited situation that was never stored is dropped before the new
				// selection is loaded.
				if (nowSituation!=null) {
					if (!DataId.isValidId(nowSituation.getId())) {
						cancelNewSituation();
					}
				}
				//單選 將表單中選項內容記錄
				@SuppressWarnings("unchecked") JList<Situation> list=(JList<Situation>)listSelectionEvent.getSource();
				List<Situation> selList=list.getSelectedValuesList();
				// With nothing selected the method stops here, and nowSituation keeps whatever
				// value it had at this point.
				if (selList.size()<=0) return;
				nowSituation=selList.get(0);
				refreshSituationDevice(nowSituation);
				// An unsaved situation is marked as changed even with an untouched table, so that
				// Ok is enabled and can store it.
				if (!DataId.isValidId(nowSituation.getId())) {
					situationRxDevicePanel.broadcastRxDeviceTablePanel.setDataChanged(true);
				}
				// Apply is enabled for any selection, although alApply itself ignores situations
				// without a valid id.
				situationDeviceButtonPanel.btnApply.setEnabled(true);
			}
		}
	};

	public KeyAdapter kaSituationDel=new KeyAdapter() {
		@Override
		public void keyPressed(KeyEvent ke) {
			// The Delete key goes through the Delete button with doClick, so the same confirmation
			// dialog applies.
			if (ke.getKeyCode()==KeyEvent.VK_DELETE) {
				situationSetPanel.btnDelSituation.doClick();
			}
		}
	};

	/**
	 * Refuses an empty name or a name that already exists, using the il8n texts once refreshIl8n
	 * has supplied them. Otherwise the situation is only added to the list, selected and marked as
	 * changed; nothing reaches ite until Ok.
	 */
	public ActionListener alNew=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			String situationName=situationSetPanel.getInputSituation();
			if (StrUtil.isEmpty(situationName)) {
				if (il8n!=null) {
					JOptionPane.showMessageDialog(situationSetPanel, il8n.getString("SituationNameIsEmpty", "Situation name is empty."), il8n.getString("NewSituation", "new situation"), JOptionPane.ERROR_MESSAGE);
				}
				else {
					JOptionPane.showMessageDialog(situationSetPanel, "Situation name is empty.", "new situation", JOptionPane.ERROR_MESSAGE);
				}
				return;
			}

			Situation situation=new Situation(situationName);
			if (ite.containSituation(situation)) {
				if (il8n!=null) {
					JOptionPane.showMessageDialog(situationSetPanel, il8n.getString("SituationNameIsExist", "Situation name is exist."), il8n.getString("NewSituation", "new situation"), JOptionPane.INFORMATION_MESSAGE);
				}
				else {
					JOptionPane.showMessageDialog(situationSetPanel, "Situation name is exist.", "new situation", JOptionPane.INFORMATION_MESSAGE);
				}
				return;
			}

			situationSetPanel.listPanel.addElement(situation);
			situationSetPanel.listPanel.list.setSelectedValue(situation, true);
			nowSituation=situation;
			situationSetPanel.btnNewSituation.setEnabled(false);
			situationSetPanel.refreshBtnEnable();
			situationRxDevicePanel.broadcastRxDeviceTablePanel.setDataChanged(true);
		}
	};

	public ActionListener alModify=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Acts on the situation selected in the list; the prompt is pre-filled with its
			// current name.
			Situation situation=(Situation) situationSetPanel.listPanel.getSelected();
			String newName="";
			if (il8n!=null) {
				newName=JOptionPane.showInputDialog(il8n.getString("PleaseInputNewSituationNameFor", "Please input new situation name for")+" '"+situation.getSituationName()+"': "
					, situation.getSituationName());
			}
			else {
				newName=JOptionPane.showInputDialog("Please input new situation name for '"+situation.getSituationName()+"': ", situation.getSituationName());
			}

			// Nothing happens for an empty name or an unchanged one; the name of another situation
			// is refused as on New.
			if (StrUtil.isEmpty(newName)) return;
			if (newName.equals(situation.getSituationName())) return;
			if (ite.containSituation(new Situation(newName))) {
				JOptionPane.showMessageDialog(situationSetPanel, il8n!=null ? il8n.getString("SituationNameIsExist", "Situation name is exist.") : "Situation name is exist.",
					il8n!=null ? il8n.getString("Modify", "Modify") : "Modify", JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			// The existing object is renamed in place and then handed to ite.updateSituation.
			situation.setSituationName(newName);
			ite.updateSituation(situation,true);
		}
	};

	public ActionListener alDel=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			Situation situation=(Situation) situationSetPanel.listPanel.getSelected();
			int dialogResult=0;
			if (il8n!=null) {
				dialogResult=JOptionPane.showConfirmDialog(null, il8n.getString("WouldYouLikeToDeleteSituation", "Would you like to delete situation")+":'"+situation.getSituationName()+"' "+"?", "Warning", JOptionPane.YES_NO_OPTION);
			}
			else {
				dialogResult=JOptionPane.showConfirmDialog(null, "Would you like to delete situation:'"+situation.getSituationName()+"' "+"?", "Warning", JOptionPane.YES_NO_OPTION);
			}
			// Only a YES answer deletes; NO, or closing the dialog, leaves the situation in place.
			if (dialogResult==JOptionPane.YES_OPTION) {
				ite.removeSituation(situation,true);
			}
		}
	};

	public ActionListener alCancel=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			// An unsaved situation is removed from the list, while a stored one is reloaded from
			// ite, which discards the edits made in the table.
			if (nowSituation!=null) {
				if (!DataId.isValidId(nowSituation.getId())) {
					cancelNewSituation();
				}
				else {
					refreshSituationDevice(nowSituation);
				}
			}
		}
	};

	/**
	 * After storing a new situation, each table row is matched with the first stored pairing that
	 * has the same receiver id. A match is updated with the chosen transmitter id, or with 0 when
	 * the row was cleared. A row with no match gets a new SituationDevice only if a transmitter is
	 * chosen. For example, receiver 5 newly paired to transmitter 9 adds the pairing (situation,
	 * 5, 9), and a cleared receiver 3 with a stored pairing gets transmitter id 0. Pairings for
	 * receivers missing from the table are not touched.
	 */
	public ActionListener alOk=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (nowSituation==null) return;
			if (!dataChanged) return;
			if (!DataId.isValidId(nowSituation.getId())) {//是否未指向任何合法情境資料庫id, 那就是新增情境, 所以先新增到情境資料庫。
				ite.addSituation(nowSituation,false);
			}
			// The id is read after addSituation, so a situation that was just added uses the id it
			// got there.
			int situationId=nowSituation.getId();
			LOGGER.trace("新增或更新配對。(不包含已刪除的Rx Device，目前沒有機制去管理要刪除的配對資料)");
			Vector<SituationDevice> vectorSD = ite.getSituationDeviceDatas(situationId);
			for (BroadcastRxDevice rxDevice : situationRxDevicePanel.broadcastRxDeviceTablePanel.vector) {
				LOGGER.trace("rxDevice:"+rxDevice);
				ITETxDevice txDevice=rxDevice.getTxDevice();
				LOGGER.trace("txDevice:"+txDevice);

				LOGGER.trace("取得Rx Device的配對設備資料");
				SituationDevice matchSD=null;
				for (SituationDevice sd : vectorSD) {
					if (sd.getRxDeviceId()==rxDevice.getId()) {
						matchSD=sd;
						break;
					}
				}
				LOGGER.trace("matchSD:"+matchSD);
				if (matchSD==null) {
					if (txDevice!=null) {//設定新配對, 則新增
						LOGGER.trace("不存在此配對設備，但有設定新配對，則新增SituationDevice");
						SituationDevice sd=new SituationDevice();
						sd.setSituationId(situationId);
						sd.setRxDeviceId(rxDevice.getId());
						sd.setTxDeviceId(txDevice.getId());
						ite.addSituationDevice(sd,false);
					}
				}
				else {//更新此配對
					LOGGER.trace("更新此配對");
					if (txDevice!=null) matchSD.setTxDeviceId(txDevice.getId());
					else matchSD.setTxDeviceId(0);
					ite.iteDb.updateSituationDevice2DB(matchSD);
				}
			}

			// Marks the table as unedited once its rows have been written.
			situationRxDevicePanel.broadcastRxDeviceTablePanel.setDataChanged(false);

		}
	};

	public ActionListener alApply=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Works from the rows as they appear in the table, whether or not they have been saved
			// with Ok, but only for a stored situation.
			if (nowSituation==null) return;
			if (!DataId.isValidId(nowSituation.getId())) {
				return;
			}
			for (BroadcastRxDevice rxDevice : situationRxDevicePanel.broadcastRxDeviceTablePanel.vector) {
				// An unpaired receiver gets group id 0; a paired one takes its transmitter's group
				// id, so a transmitter in group 4 gives 4.
				short groupId=0;
				ITETxDevice txDevice=rxDevice.getTxDevice();
				if (txDevice!=null) {
					groupId=txDevice.getGroupId();
					
				}
				// A row paired to a special transmitter is skipped entirely: no command is sent
				// and no group id is changed.
				if(txDevice!=null && txDevice.isSpecialDevice()) continue;
				
				rxDevice.setGroupId(groupId);
				ite.sendCommand(rxDevice, CommandSetGroupId.create_command(groupId));
				
				// The row is a separate object filled by assign, so the receiver object held by
				// ite is updated on its own here.
				ITERxDevice mainRxDevice = ite.getRxDevice(rxDevice);
				if (mainRxDevice!=null)
					mainRxDevice.setGroupId(groupId);
				else LOGGER.error("mainRxDevice is null.");
			}
		}
	};

	@Override
	public void dataChangedNotify(boolean changed) {
		setDataChanged(changed);
	}

	public void refreshIl8n(il8nStr il8n) {
		// A null argument is ignored and the earlier texts are kept; until the first non-null
		// call, dialogs use their built-in English texts.
		if (il8n==null) return;
		this.il8n=il8n;
	}

}
