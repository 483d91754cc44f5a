/*
 * Connects a list of named situations and a receiver-to-transmitter pairing table to the ITE
 * model. Selecting a situation reloads every receive device into the table and overlays that
 * situation's stored SituationDevice pairings. Table edits come back through dataChangedNotify and
 * set the changed flag, which drives the Cancel and OK buttons. New puts an unsaved Situation with
 * an invalid id into the list only; OK then saves it and adds or updates its pairings, while
 * Cancel discards it or reloads the saved pairings. Apply sends each row's pairing to ite and
 * copies the transmitter's group id onto the row.
 */
package com.brirovia.ite.situation.form.active;

import com.brirovia.data.DataId;
import com.brirovia.data.DataIdName;
import com.brirovia.form.DataIdNameSetPanel;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.ITE;
import com.brirovia.ite.broadcast.BroadcastRxDevice;
import com.brirovia.ite.rx.device.ITERxDevice;
import com.brirovia.ite.situation.Situation;
import com.brirovia.ite.situation.SituationDevice;
import com.brirovia.ite.situation.form.BroadcastRxDeviceTablePanel;
import com.brirovia.ite.situation.form.SituationDeviceButtonPanel;
import com.brirovia.ite.situation.form.SituationRxDevicePanel;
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
 * Registers itself with the table model in the constructor, so edits in the pairing table reach
 * setDataChanged.
 */
public class SituationSetActive implements IDataChanged {
    public static final Logger LOGGER = LoggerFactory.getLogger(SituationSetActive.class.getName());

    private il8nStr il8n;
    private ITE ite;
    private DataIdNameSetPanel dataIdNameSetPanel;
    /**
     * The situation whose pairings the table shows. An invalid id marks one made by New that OK
     * has not yet saved.
     */
    private DataIdName nowDataIdName;
    private SituationRxDevicePanel situationRxDevicePanel;
    private SituationDeviceButtonPanel situationDeviceButtonPanel;

    /**
     * A null argument is ignored, so any string set from an earlier call is kept. Until one is
     * set, every dialog uses its built-in English text.
     */
    public void refreshIl8n(il8nStr il8n) {
        if (il8n == null)
            return;

        this.il8n = il8n;
    }

    /**
     * Mirrors the table's changed state. Only alOk reads it, to decide whether there is anything
     * to save.
     */
    private boolean dataChanged = false;

    protected void setDataChanged(boolean dataChanged) {
        LOGGER.trace("setDataChanged:" + this.dataChanged + " ==> " + dataChanged);
        // Buttons are touched only when the value really flips, so repeated notifications with the
        // same value do nothing. Apply is recomputed from the table's row count at each flip: with
        // 3 rows it is enabled, and with 0 rows it is disabled.
        if (this.dataChanged != dataChanged) {
            this.dataChanged = dataChanged;
            situationDeviceButtonPanel.btnCancel.setEnabled(dataChanged);
            situationDeviceButtonPanel.btnOk.setEnabled(dataChanged);
            situationDeviceButtonPanel.btnApply.setEnabled(situationRxDevicePanel.broadcastRxDeviceTablePanel.vector.size() > 0);
        }
    }

    /**
     * The listener fields are instance initializers, which run before this body, so they are
     * already non-null when they are registered here.
     */
    public SituationSetActive(ITE ite, DataIdNameSetPanel dataIdNameSetPanel, SituationRxDevicePanel situationRxDevicePanel) {
        this.ite = ite;

        this.dataIdNameSetPanel = dataIdNameSetPanel;
        dataIdNameSetPanel.txName.getDocument().addDocumentListener(dlNameValueChange);
        dataIdNameSetPanel.btnNewName.addActionListener(alNew);
        dataIdNameSetPanel.btnModifyName.addActionListener(alModify);
        dataIdNameSetPanel.btnDelName.addActionListener(alDel);
        dataIdNameSetPanel.listPanel.list.addListSelectionListener(listSL);
        dataIdNameSetPanel.listPanel.addListKeyListener(kaNameDel);
        
        this.situationRxDevicePanel = situationRxDevicePanel;
        this.situationDeviceButtonPanel = situationRxDevicePanel.situationDeviceButtonPanel;
        situationRxDevicePanel.situationDeviceButtonPanel.setButtonAction(alCancel, alOk, alApply);

        // Registered last: setDataChanged dereferences situationDeviceButtonPanel and
        // situationRxDevicePanel, so notifications must not start before both are assigned.
        situationRxDevicePanel.broadcastRxDeviceTablePanel.tableModel.addDataChangedNotify(this);
    }

    /**
     * 取消新建的Situation
     */
    protected void cancelNew() {
        LOGGER.trace("cancelNew nowDataIdName:" + nowDataIdName);

        // The selection is captured before the unsaved entry is removed, so it can be reselected
        // afterwards.
        DataIdName oldSelName = dataIdNameSetPanel.listPanel.getSelected();
        LOGGER.trace("cancelNew oldSelName:" + oldSelName);

        dataIdNameSetPanel.listPanel.removeElement(nowDataIdName);
        // Cleared before setSelectedValue, which can fire listSL again. With a null current
        // situation, that nested call does not reach cancelNew a second time.
        nowDataIdName = null;
        dataIdNameSetPanel.listPanel.list.setSelectedValue(oldSelName, true);
        dataIdNameSetPanel.btnNewName.setEnabled(true);
        dataIdNameSetPanel.refreshBtnEnable();
        // The table is emptied and its changed flag reset, and Apply is switched off directly,
        // because no situation is shown any more.
        situationRxDevicePanel.broadcastRxDeviceTablePanel.clear();
        situationRxDevicePanel.broadcastRxDeviceTablePanel.setDataChanged(false);
        situationDeviceButtonPanel.btnApply.setEnabled(false);
    }

    protected void nameValueChange() {
        // Disabled first, so each early return leaves New off. It comes back on only for a
        // non-empty name that is not already in the list; for example, typing "A" while "A" is
        // listed keeps it off.
        dataIdNameSetPanel.btnNewName.setEnabled(false);
        String name = dataIdNameSetPanel.getInputName();
        if (StrUtil.isEmpty(name)) {
            LOGGER.trace("key name is empty.");
            return;
        }

        if (dataIdNameSetPanel.listPanel.containName(name)) {
            LOGGER.trace("key:" + name + " is existed.");
            return;
        }

        dataIdNameSetPanel.btnNewName.setEnabled(true);
    }

    /**
     * Runs on every insert, removal or attribute change in the name field, so the New button
     * follows the text as it is typed.
     */
    public DocumentListener dlNameValueChange = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent e) {
            nameValueChange();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            nameValueChange();
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            nameValueChange();
        }
    };

    /**
     * 整理vectorSituationDevice与broadcastRxDeviceTablePanel
     * 
     * @param vectorSituationDevice
     * @param broadcastRxDeviceTablePanel
     */
    protected void refreshSituationDevice2BroadcastRxDevice(Vector<SituationDevice> vectorSituationDevice, BroadcastRxDeviceTablePanel broadcastRxDeviceTablePanel) {
        /**
         * 广播接收设备列表，为依状况群组设备中还有效的接收设备。
         * 逐项取得其配对的发射设备。
         */
        for (BroadcastRxDevice bRxDevice : broadcastRxDeviceTablePanel.vector) {
            // For each table row, the first stored pairing with the same receive id supplies the
            // transmitter, and the break stops the search there. Rows with no stored pairing keep
            // the transmitter they already had.
            for (SituationDevice situationDevice : vectorSituationDevice) {
                if (bRxDevice.getId() == situationDevice.getRxDeviceId()) {
                    ITETxDevice txDevice = ite.getTxDeviceById(situationDevice.getTxDeviceId());
                    // 可能因为Tx Device已经删除所以无法取得
                    if (txDevice == null)
                        txDevice = broadcastRxDeviceTablePanel.txDeviceNotUsed;
                    // If the stored transmitter id no longer resolves, the row gets the table's
                    // txDeviceNotUsed placeholder instead of null.
                    bRxDevice.setTxDevice(txDevice);

                    break;
                }
            }
        }

        // A single refresh after all rows are updated, rather than one per row.
        broadcastRxDeviceTablePanel.refresh();
    }

    /**
     * 整理匹配及群组接收设备表格列表
     * 
     * @param situation
     */
    protected void refreshSituationDevice(Situation situation) {

        int situationId = situation.getId();

        // 取得所有有效接收设备
        Vector<ITERxDevice> vectorRxDevice = ite.getRxDeviceDatas();

        BroadcastRxDeviceTablePanel broadcastRxDeviceTablePanel = situationRxDevicePanel.broadcastRxDeviceTablePanel;
        // The table is always rebuilt from every receive device that ite returns, even for an
        // unsaved situation.
        broadcastRxDeviceTablePanel.refreshRxDevices(vectorRxDevice);

        // Only a saved situation can have stored pairings, so a new one shows the rows without any
        // overlay.
        if (DataId.isValidId(situationId)) {
            // 取得此情境的设备对应
            Vector<SituationDevice> vectorSituationDevice = ite.getSituationDeviceDatas(situationId);
            refreshSituationDevice2BroadcastRxDevice(vectorSituationDevice, broadcastRxDeviceTablePanel);
        }
    }

    /**
     * 项目清单选择变更
     */
    public ListSelectionListener listSL = new ListSelectionListener() {
        @Override
        public void valueChanged(ListSelectionEvent listSelectionEvent) {
            boolean adjust = listSelectionEvent.getValueIsAdjusting();
            // Adjusting events are skipped, so each finished selection change is handled once.
            if (!adjust) {
                dataIdNameSetPanel.refreshBtnEnable();

                // 取消新建
                if (nowDataIdName != null && !DataId.isValidId(nowDataIdName.getId())) {
                    cancelNew();
                }

                // The source is the list that this listener was registered on in the constructor,
                // which holds DataIdName entries.
                JList<DataIdName> list = (JList<DataIdName>) listSelectionEvent.getSource();
                List<DataIdName> selList = list.getSelectedValuesList();
                if (selList.size() <= 0)
                    return;

                // Only the first selected entry is used; any others are ignored.
                nowDataIdName = selList.get(0);
                refreshSituationDevice((Situation) nowDataIdName);

                // 尚未写入的新情境视为已变更
                if (!DataId.isValidId(nowDataIdName.getId())) {
                    situationRxDevicePanel.broadcastRxDeviceTablePanel.setDataChanged(true);
                }
                // Apply is enabled for any selection, even an unsaved one. alApply itself returns
                // early when the id is invalid.
                situationDeviceButtonPanel.btnApply.setEnabled(true);
            }
        }
    };

    /**
     * 按下Delete键时删除项目
     */
    public KeyAdapter kaNameDel = new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent ke) {
            // Delete goes through btnDelName, so a key press gets the same confirmation dialog as
            // the button.
            if (ke.getKeyCode() == KeyEvent.VK_DELETE)
                dataIdNameSetPanel.btnDelName.doClick();
        }
    };

    /**
     * 新建项目
     */
    public ActionListener alNew = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            String name = dataIdNameSetPanel.getInputName();
            LOGGER.trace("New:" + name);

            // An empty name is reported as an error and a duplicate as information. Both use
            // translated text when il8n is set and English text otherwise.
            if (StrUtil.isEmpty(name)) {
                if (il8n != null)
                    JOptionPane.showMessageDialog(dataIdNameSetPanel,
                            il8n.getString("SituationNameIsEmpty", "Situation name is empty."),
                            il8n.getString("NewSituation", "new situation"),
                            JOptionPane.ERROR_MESSAGE);
                else
                    JOptionPane.showMessageDialog(dataIdNameSetPanel,
                            "Situation name is empty.",
                            "new situation",
                            JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (dataIdNameSetPanel.listPanel.containName(name)) {
                if (il8n != null)
                    JOptionPane.showMessageDialog(dataIdNameSetPanel,
                            il8n.getString("SituationNameIsExist", "Situation name is exist."),
                            il8n.getString("NewSituation", "new situation"),
                            JOptionPane.INFORMATION_MESSAGE);
                else
                    JOptionPane.showMessageDialog(dataIdNameSetPanel,
                            "Situation name is exist.",
                            "new situation",
                            JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Added to the list only; ite is not written until OK sees the invalid id and calls
            // addSituation.
            DataIdName dataIdName = new Situation(name);

            dataIdNameSetPanel.listPanel.addElement(dataIdName);
            // Selecting the new entry fires listSL, which sets nowDataIdName and reloads the table
            // before the assignment below runs.
            dataIdNameSetPanel.listPanel.list.setSelectedValue(dataIdName, true);
            nowDataIdName = dataIdName;

            dataIdNameSetPanel.btnNewName.setEnabled(false);
            dataIdNameSetPanel.refreshBtnEnable();
            // Marking the table as changed lets the notification enable Cancel and OK for the new
            // entry.
            situationRxDevicePanel.broadcastRxDeviceTablePanel.setDataChanged(true);
        }
    };

    /**
     * 项目修正
     */
    public ActionListener alModify = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Renaming writes through ite.updateSituation at once. It does not wait for OK and
            // does not touch the changed flag.
            DataIdName dataIdName = dataIdNameSetPanel.listPanel.getSelected();
            LOGGER.trace("Modify:" + dataIdName);

            String newName = "";
            if (il8n != null)
                newName = JOptionPane.showInputDialog(
                        il8n.getString("PleaseInputNewSituationNameFor", "Please input new situation name for") + " '" + dataIdName.getName() + "': ",
                        dataIdName.getName());
            else
                newName = JOptionPane.showInputDialog("Please input new situation name for" + " '" + dataIdName.getName() + "': ",
                        dataIdName.getName());

            // A cancelled dialog returns null. An unchanged name skips the update entirely, and the
            // name of another situation is refused as on New.
            if (StrUtil.isEmpty(newName) || newName.equals(dataIdName.getName())) {
                return;
            }
            if (dataIdNameSetPanel.listPanel.containName(newName)) {
                JOptionPane.showMessageDialog(dataIdNameSetPanel,
                        il8n != null ? il8n.getString("SituationNameIsExist", "Situation name is exist.") : "Situation name is exist.",
                        il8n != null ? il8n.getString("Modify", "Modify") : "Modify", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // The name is changed in place on the list's own object, which is the same object
            // passed to ite.
            dataIdName.setName(newName);

            ite.updateSituation((Situation) dataIdName, true);
        }
    };

    /**
     * 项目删除
     */
    public ActionListener alDel = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            DataIdName dataIdName = dataIdNameSetPanel.listPanel.getSelected();
            LOGGER.trace("Del:" + dataIdName);

            // Only YES deletes. NO or closing the dialog leaves everything unchanged.
            int dialogResult;
            if (il8n != null)
                dialogResult = JOptionPane.showConfirmDialog(dataIdNameSetPanel,
                        il8n.getString("WouldYouLikeToDeleteSituation", "Would you like to delete situation") + ":'" + dataIdName.getName() + "' " + "?",
                        "Warning", JOptionPane.YES_NO_OPTION);
            else
                dialogResult = JOptionPane.showConfirmDialog(dataIdNameSetPanel,
                        "Would you like to delete situation" + ":'" + dataIdName.getName() + "' " + "?",
                        "Warning", JOptionPane.YES_NO_OPTION);

            if (dialogResult == JOptionPane.YES_OPTION) {
                // The entry leaves the list and the table is emptied, and told so, before the
                // situation is removed from ite.
                dataIdNameSetPanel.listPanel.removeElement(dataIdName, true);
                
                situationRxDevicePanel.broadcastRxDeviceTablePanel.clear(true);
                ite.removeSituation((Situation) dataIdName, true);
            }
        }
    };

    /**
     * 情境对应放弃修改
     */
    public ActionListener alCancel = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            LOGGER.trace("Cancel:" + nowDataIdName);
            // With nothing selected Cancel does nothing. An unsaved situation is discarded, and a
            // saved one has its table reloaded from ite, dropping unsaved edits.
            if (nowDataIdName != null) {
                if (!DataId.isValidId(nowDataIdName.getId())) {
                    cancelNew();
                } else {
                    refreshSituationDevice((Situation) nowDataIdName);
                }
            }
        }
    };

    /**
     * 情境对应接受修改
     */
    public ActionListener alOk = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            LOGGER.trace("OK:" + nowDataIdName + ", dataChanged:" + dataChanged);

            // OK needs both a current situation and pending changes, otherwise it does nothing.
            if (nowDataIdName == null)
                return;
            if (!dataChanged)
                return;

            int id = nowDataIdName.getId();

            // A new situation is saved first, and its id is read again afterwards so that the
            // pairings added below refer to the id it was given.
            if (!DataId.isValidId(id)) {
                ite.addSituation((Situation) nowDataIdName, false);
                LOGGER.trace("add Success:" + nowDataIdName);

                id = nowDataIdName.getId();
            }

            LOGGER.trace("新增或更新配對。(不包含已刪除的Rx Device，目前沒有機制去管理要刪除的配對資料)");
            // The stored pairings are fetched once, before the loop, and each row is matched
            // against this snapshot by receive id.
            Vector<SituationDevice> vectorSD = ite.getSituationDeviceDatas(id);
            LOGGER.trace("id:" + id + ", vectorSD.size:" + vectorSD.size());
            for (BroadcastRxDevice rxDevice : situationRxDevicePanel.broadcastRxDeviceTablePanel.vector) {
                LOGGER.trace("rxDevice:" + rxDevice);
                ITETxDevice txDevice = rxDevice.getTxDevice();
                LOGGER.trace("txDevice:" + txDevice);

                LOGGER.trace("取得原先Rx Device的配對設備資料");
                SituationDevice matchSD = null;
                for (SituationDevice sd : vectorSD) {
                    if (sd.getRxDeviceId() == rxDevice.getId()) {
                        matchSD = sd;
                        break;
                    }
                }

                LOGGER.trace("matchSD:" + matchSD);
                // No stored pairing and no transmitter means nothing is written. A stored pairing
                // whose row lost its transmitter is saved with tx id 0 instead of being deleted.
                if (matchSD == null) {
                    // txDevice有可能因发射设备遭删除所以会是空值
                    if (txDevice != null) {
                        LOGGER.trace("不存在此配對設備，但有設定新配對，則新增SituationDevice");

                        SituationDevice sd = new SituationDevice();
                        sd.setSituationId(id);
                        sd.setRxDeviceId(rxDevice.getId());
                        sd.setTxDeviceId(txDevice.getId());
                        ite.addSituationDevice(sd, false);
                    }
                } else {
                    LOGGER.trace("更新此配對");
                    if (txDevice != null)
                        matchSD.setTxDeviceId(txDevice.getId());
                    else
                        matchSD.setTxDeviceId(0);

                    // Updates are written through ite.iteDb directly, while new pairings go
                    // through ite.addSituationDevice.
                    ite.iteDb.updateSituationDevice2DB(matchSD);
                }
            }

            // Clearing the table's changed flag after saving returns the buttons to their
            // unchanged state through the notification.
            situationRxDevicePanel.broadcastRxDeviceTablePanel.setDataChanged(false);
        }
    };

    /**
     * 将情境中的广播接收设备配对，广泛对其群组及发射设备
     * @param vector
     */
    public void applyBroadcastDevices(Vector<BroadcastRxDevice> vector) {
        // Each row is passed to ite.applyBroadcastDevice, including rows whose transmitter is
        // null.
        for (BroadcastRxDevice bRxDevice : vector) {
            LOGGER.trace("bRxDevice:" + bRxDevice);

            ITERxDevice rxDevice = bRxDevice;
            ITETxDevice txDevice = bRxDevice.getTxDevice();

            ite.applyBroadcastDevice(rxDevice, txDevice, null);

            // -1 stands for "no transmitter", so the group check below skips those rows.
            short groupId = -1;
            if (txDevice != null)
                groupId = txDevice.getGroupId();

            // Special transmitters and negative group ids leave the row's group alone. For
            // example, an ordinary transmitter in group 3 gives its row group 3.
            if (txDevice != null && txDevice.isSpecialDevice())
                continue;

            if (groupId < 0)
                continue;

            bRxDevice.setGroupId(groupId);
        }
    }
    /**
     * 套用情境对应
     */
    public ActionListener alApply = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            LOGGER.trace("Apply:" + nowDataIdName);

            if (nowDataIdName == null)
                return;

            // Only a saved situation can be applied; an unsaved one returns without sending
            // anything.
            if (!DataId.isValidId(nowDataIdName.getId()))
                return;

            applyBroadcastDevices(situationRxDevicePanel.broadcastRxDeviceTablePanel.vector);
        }
    };

    @Override
    public void dataChangedNotify(boolean dataChanged) {
        // Table model notifications go straight to setDataChanged, which updates the buttons only
        // when the value flips.
        setDataChanged(dataChanged);
    }
}
