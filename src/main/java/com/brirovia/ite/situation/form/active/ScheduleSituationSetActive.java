/*
 * Connects the schedule-situation form panel and table panel to the ITE back end: it validates
 * form input and adds or updates schedule records, deletes a row from a table cell button, and
 * runs a minute timer that fires matching situations. The table model calls back
 * dataChangedNotify, which keeps a local changed flag. New, modify and delete all go through ite
 * and then reselect or repaint rows through the two panels. The timer starts in the constructor
 * unless ite is in test mode, and timerCancel must be called to stop it.
 */
package com.brirovia.ite.situation.form.active;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.IErrorNotify;
import com.brirovia.ite.ITE;
import com.brirovia.ite.schedule.TimerOnMinute;
import com.brirovia.ite.situation.ScheduleSituation;
import com.brirovia.ite.situation.SituationDevice;
import com.brirovia.ite.situation.form.ScheduleSituationPanel;
import com.brirovia.ite.situation.form.ScheduleSituationTablePanel;
import com.brirovia.utility.StrUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduleSituationSetActive implements IDataChanged {

    public final static Logger LOGGER = LoggerFactory.getLogger(ScheduleSituationSetActive.class.getName());

    /**
     * Null until refreshIl8n supplies a bundle, so every title and message falls back to its
     * English default.
     */
    private il8nStr il8n;


    public void refreshIl8n(
            il8nStr il8n
    ) {
        // A null bundle is ignored, so the previously set one stays in use.
        if (il8n == null) return;
        this.il8n = il8n;
    }


    private boolean dataChanged = false;

    protected void setDataChanged(
            boolean dataChanged
    ) {
        // Logs the old and new values on every call, even when the value does not change.
        LOGGER.trace("setDataChanged:" + this.dataChanged + " ==> " + dataChanged);

        if (this.dataChanged != dataChanged) {
            this.dataChanged = dataChanged;
        }
    }

    private ITE ite;
    private ScheduleSituationPanel scheduleSituationPanel;
    private ScheduleSituationTablePanel scheduleSituationTablePanel;

    public ScheduleSituationSetActive(
            ITE ite,
            ScheduleSituationPanel scheduleSituationPanel,
            ScheduleSituationTablePanel scheduleSituationTablePanel
    ) {

        this.ite = ite;
        this.scheduleSituationPanel = scheduleSituationPanel;
        this.scheduleSituationTablePanel = scheduleSituationTablePanel;

        // 排程情境表格有異動資料時收到通知來設定 dataChanged 旗標
        this.scheduleSituationTablePanel.tableModel.addDataChangedNotify(this);

        // In test mode the timer is never started.
        if (!ite.isTest()) timerScheduleSituation.start();
    }

    private void newOrUpdate(
            boolean isNew
    ) {
        // Builds a new record from the form fields; nothing is written until all three checks
        // below pass.
        ScheduleSituation scheduleSituation = this.scheduleSituationPanel.inputData2ScheduleSituation();

        String title = "New Schedule";
        String key = "NewScheduleSituation";
        if (!isNew) {
            title = "Modify Schedule";
            key = "ModifyScheduleSituation";
        }
        // The key is looked up with the English title as the fallback.
        if (this.il8n != null) title = this.il8n.getString(key, title);

        // 檢查星期, 可能會有多個日可以選擇
        if (StrUtil.isEmpty(scheduleSituation.getWeekGroup())) {
            // Each failed check shows a dialog and returns, so the back end and the table stay
            // untouched.
            String message = "Week is empty.";
            if (this.il8n != null) message = this.il8n.getString("WeekIsEmpty", message);
            JOptionPane.showMessageDialog(
                    this.scheduleSituationPanel,
                    message,
                    title,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // 檢查情境名稱
        String name = scheduleSituation.getSituationName();
        if (StrUtil.isEmpty(name)) {
            String message = "Situation name is empty.";
            if (this.il8n != null) message = this.il8n.getString("SituationNameIsEmpty", message);
            JOptionPane.showMessageDialog(
                    this.scheduleSituationPanel,
                    message,
                    title,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // 檢查此管制表是否已經存在資料
        if (this.scheduleSituationPanel.containsObj(scheduleSituation)) {
            // A duplicate is reported with an information dialog rather than an error dialog, and
            // then the method returns.
            String message = "Situation name does exist.";
            if (this.il8n != null) message = this.il8n.getString("SituationScheduleDoesExist", message);
            JOptionPane.showMessageDialog(
                    this.scheduleSituationPanel,
                    message,
                    title,
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        if (isNew) {
            // 新增至排程表資料
            this.ite.addScheduleSituation(scheduleSituation, true);

            // getObjectIndex yields the model index; convertRowIndexToView maps it to the sorted
            // view, so the new record is selected where it actually appears.
            int index = this.scheduleSituationTablePanel.getObjectIndex(scheduleSituation);

            JTable table = this.scheduleSituationTablePanel.table;
            int row = table.convertRowIndexToView(index);
            LOGGER.trace("append to row:" + row);

            // 選取至指定列
            table.getSelectionModel().setSelectionInterval(row, row);
        } else {
            // 更新原本資料
            ScheduleSituation oldSS = this.scheduleSituationTablePanel.getSelected();
            // With no row selected, nothing is updated, yet the changed flag below is still set.
            if (oldSS != null) {
                // The edited record keeps the selected record's id and start state, so the update
                // replaces that entry and keeps its run state.
                scheduleSituation.setId(oldSS.getId());
                scheduleSituation.setStart(oldSS.getStart());
                this.ite.updateScheduleSituation(scheduleSituation, true);
            }
        }

        // 設定資料已異動
        this.scheduleSituationTablePanel.setDataChanged(true);
    }

    /**
     * 處理新增動作,
     * 先檢查資料是否齊全,
     * 再檢查任務是否已經存在,
     * 再新增.
     */
    public ActionListener alNew = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {

            // 新增
            newOrUpdate(true);
        }
    };

    /**
     * 處理修改動作
     */
    public ActionListener alModify = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // 修改
            newOrUpdate(false);
        }
    };

    /**
     * 處理排程情境表格中刪除按鈕事件
     */
    public Action actionCellBtnDelete = new AbstractAction() {
        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            // The action command carries the view row as a decimal string; getRowObject converts
            // it to the model row. Non-numeric text throws NumberFormatException.
            int row = Integer.valueOf(e.getActionCommand());
            LOGGER.trace("delete row:" + row);

            // The source is the table itself, and its row count is read after the delete for the
            // reselection below.
            JTable table = (JTable) e.getSource();

            // 取得欲刪除的資料
            ScheduleSituation ss = scheduleSituationTablePanel.getRowObject(row);
            LOGGER.trace("del:" + ss);
            // 刪除資料
            ite.removeScheduleSituation(ss, true);

            // 重新計算定義 rowSorter
            TableRowSorter<TableModel> rowSorter = scheduleSituationTablePanel.rowSorter;
            // The sort keys are saved before the rebuild and reapplied after it, so the user's
            // column ordering survives the removal.
            if (rowSorter != null) {
                List<? extends RowSorter.SortKey> sortKeys = rowSorter.getSortKeys();
                rowSorter.modelStructureChanged();
                rowSorter.setSortKeys(sortKeys);
                rowSorter.sort();
            }
            // 選取刪除的上一筆資料列, 若為第1筆則選取第1筆
            int cRow = row - 1;
            // Selects the row above the deleted one, or row 0. For example, deleting view row 0
            // gives -1, which becomes 0.
            if (cRow < 0) cRow = 0;
            // Caps the row at the last remaining one. If the table is now empty, this gives -1,
            // and the empty branch below clears the form instead.
            if (cRow >= table.getRowCount()) cRow = table.getRowCount() - 1;
            LOGGER.trace("cRow:" + cRow);

            // 顯示資料列
            if (table.getRowCount() > 0)
                scheduleSituationPanel.tableRowChanged(cRow);
            else
                scheduleSituationPanel.initialInputData();

        }
    };


    /**
     * 資料異動
     */
    @Override
    public void dataChangedNotify(
            boolean dataChanged
    ) {
        // 設定資料已異動
        setDataChanged(dataChanged);
    }

    /**
     * Routes failures from applying a scheduled situation to the form's status label as the
     * exception text.
     */
    IErrorNotify errorNotifyScheduleSituation = new IErrorNotify() {
        @Override
        public void errorNotify(Exception e) {
            scheduleSituationPanel.setLabelStatus(e.toString());
        }
    };

    /**
     * 管制表的執行緒
     */
    private TimerOnMinute timerScheduleSituation = new TimerOnMinute() {
        // Receives the current weekday, hour and minute, and fires each table record whose
        // weekday, start flag, hour and minute all match.
        @Override
        public void doRun(
                int nowWeek,
                int nowHour,
                int nowMinute
        ) {
            // Iterates the table panel's record vector directly, so it sees the same rows the
            // table shows.
            for (ScheduleSituation ss : scheduleSituationTablePanel.vector) {
                LOGGER.trace("ss:" + ss);
                if (ss == null) continue;

                // 檢查星期是否符合
                int index = ss.getWeekGroup().indexOf(String.valueOf(nowWeek));
                // The weekday is a substring match on the week group. For example, a group "135"
                // with nowWeek 3 gives index 1, so it passes, while nowWeek 2 gives -1 and the
                // record is skipped.
                if (index < 0) continue;

                // 檢查排程是否執行
                if (!ss.getStart()) continue;

                // 取得管制表中的hour, minute
                Calendar st = ss.getScheduleTime();
                // Only the hour and minute of the stored time are compared; its date fields are
                // ignored.
                int hour = st.get(Calendar.HOUR_OF_DAY);
                int minute = st.get(Calendar.MINUTE);

                // With an exact minute match, each record fires at most once in any given minute
                // of a day.
                if (hour != nowHour) continue;
                if (minute != nowMinute) continue;

                // 設定狀態列文字
                scheduleSituationPanel.setLabelStatusForSituationStarting(ss.getSituationName(), hour, minute);

                // 取得 情境中的設備和 焦點裝置
                Vector<SituationDevice> vectorSD = ite.getSituationDeviceDatas(ss.getSituationId());
                // 送出情境處理
                ite.applySituationDevice(vectorSD, errorNotifyScheduleSituation);
            }
        }
    };

    /**
     * 停止執行緒
     */
    public void timerCancel() {
        // Cancels the timer and clears the field, so a second call does nothing.
        if (this.timerScheduleSituation != null) {
            this.timerScheduleSituation.cancel();
            this.timerScheduleSituation = null;
        }
    }
}
