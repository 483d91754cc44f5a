/*
 * Shows VLCSchedule entries in a JTable that sits in a scroll pane inside a captioned group box,
 * and keeps the panel's own Vector of entries as the data behind that table. The vector is handed
 * to the table model when the panel is built. add, remove, update and clear change that vector and
 * can then call refresh. refresh writes the entry count into the caption, redraws the table and
 * sorts it again. Lookups by table row go through the JTable's view-to-model conversion, so the
 * selected row stays matched to its entry after sorting.
 */
package com.brirovia.ite.vlc.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.vlc.VLCSchedule;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 排播表JTable容器
 */
public class VLCScheduleTablePanel extends GroupBox {
    private static final long serialVersionUID = 1L;
    public final Logger LOGGER = LoggerFactory.getLogger(getClass().getName());
    /**
     * 国际化参数对象
     */
    private il8nStr il8n;
    /**
     * VLCSchedule的Vector数组
     */
    public Vector<VLCSchedule> vector = new Vector<VLCSchedule>();
    /**
     * JTable的父容器JScrollPane
     */
    public JScrollPane sp;
    /**
     * JTable对象
     */
    public JTable table;
    /**
     * 表模型VLCScheduleTableModel
     */
    public VLCScheduleTableModel tableModel = new VLCScheduleTableModel(vector);
    /**
     * 行排序器TableRowSorter
     */
    public TableRowSorter<TableModel> rowSorter;

    /**
     * 构造函数
     */
    public VLCScheduleTablePanel() {
        // The table, its scroll pane and its sorter are all built from the same tableModel
        // instance created in the field initializer.
        table = new JTable(tableModel);
        // 把table放入到JScrollPane中
        sp = new JScrollPane(table);
        // 将表格放入窗口容器中
        add(sp);
        // The sorter is installed before the first refresh so that refresh finds it non-null and
        // applies the default sort right away.
        rowSorter = new TableRowSorter<TableModel>(tableModel);
        table.setRowSorter(rowSorter);
        refresh();
        // The model holds the changed flag that VLCScheduleSetActive registers with through
        // addDataChangedNotify, and the table starts in the unchanged state.
        setDataChanged(false);
    }

    /**
     * 通知数据变化或保存
     *
     * @param dataChanged
     */
    public void setDataChanged(boolean dataChanged) {
        tableModel.setDataChanged(dataChanged);
    }

    /**
     * 根据列索引隐藏列
     *
     * @param index
     */
    public void hideColumn(int index) {
        /**
         * 隐藏列
         */
        TableColumn column = table.getColumnModel().getColumn(index);
        // index is a column-model (view) position; the column stays in the model with its widths
        // collapsed to zero, so model column indices do not shift.
        column.setMinWidth(0);
        column.setMaxWidth(0);
        column.setPreferredWidth(0);
    }

    /**
     * 设置表格大小
     *
     * @param width
     * @param height
     */
    public void setTableSize(int width, int height) {
        Dimension dimension = new Dimension(width, height);
        // The size is set on the scroll pane, not the table, so a taller table scrolls inside this
        // area.
        sp.setPreferredSize(dimension);
    }

    /**
     * 设置table列宽
     *
     * @param colWidths
     *            每个列的preferredWidth列宽数组
     * @param minColWidths
     *            每个列的minWidth列宽数组
     */
    public void setColumnsWidth(int[] colWidths, int[] minColWidths) {
        // This local shadows the tableModel field and holds the column model, so i is a view
        // column position.
        TableColumnModel tableModel = table.getColumnModel();
        // Both arrays need at least getColumnCount() entries; a shorter array throws
        // ArrayIndexOutOfBoundsException partway through, leaving earlier columns already resized.
        for (int i = 0; i < table.getColumnCount(); i++) {
            TableColumn column = tableModel.getColumn(i);
            column.setMinWidth(minColWidths[i]);
            column.setPreferredWidth(colWidths[i]);
        }
    }

    /**
     * JTable中刷新数据更新界面
     */
    public void refresh() {
        String caption = "Schedule";
        if (il8n != null) {
            caption = il8n.getString("Schedule", caption);
        }
        // With three entries and no translation the caption reads "Schedule:3".
        setCaption(caption + ":" + vector.size());
        // updateUI reinstalls the table's look-and-feel delegate, which makes it repaint from the
        // current vector contents.
        table.updateUI();
        // rowSorter is a public field that callers can replace or clear, so the sort step is
        // guarded.
        if (rowSorter != null) {
            List<? extends RowSorter.SortKey> sortKeys = rowSorter
                    .getSortKeys();
            LOGGER.trace("refresh sortKeys size:" + sortKeys.size());
            if (sortKeys.size() > 0) {
                // Setting the existing keys again and sorting places newly added or edited entries
                // into the current order.
                rowSorter.setSortKeys(sortKeys);
                rowSorter.sort();
            } else {
                ArrayList<RowSorter.SortKey> defaultKeys = new ArrayList<RowSorter.SortKey>();
                // With no user-chosen sort, rows are ordered ascending on model column 2.
                defaultKeys.add(new RowSorter.SortKey(2, SortOrder.ASCENDING));
                rowSorter.setSortKeys(defaultKeys);
                rowSorter.sort();
            }
        }
    }

    /**
     * JTable中刷新表格
     *
     * @param datas
     */
    public void refreshTable(Vector<VLCSchedule> datas) {
        // All entries are replaced with a single refresh at the end rather than one per entry;
        // duplicates inside datas are dropped by add.
        clear(false);
        for (VLCSchedule obj : datas) {
            add(obj, false);
        }
        refresh();
    }

    /**
     * 清除表格数据
     * @param refresh	表格刷新
     */
    public void clear(boolean refresh) {
        vector.clear();
        if (refresh) {
            refresh();
        }
    }
    /**
     * 清除表格数据, 刷新表格
     */
    public void clear() {
        clear(true);
    }

    /**
     * 向日志输出所有VLCSchedule数据
     */
    public void showVector() {
        // This is called after every add and remove, and the string for each entry is built even
        // when trace logging is off.
        for (VLCSchedule obj : vector) {
            LOGGER.trace(obj + "");
        }
    }

    /**
     * 判断是否包含此VLCSchedule的对象
     *
     * @param vlcSchedule
     * @return
     */
    public boolean containsObj(VLCSchedule vlcSchedule) {
        // Membership uses VLCSchedule.equals, not identity.
        return vector.contains(vlcSchedule);
    }

    /**
     * 新增VLCSchedule
     *
     * @param vlcSchedule
     * @param refresh
     *            表格刷新
     * @return true-成功,false-失败
     */
    public boolean add(VLCSchedule vlcSchedule, boolean refresh) {
        boolean added = false;
        // indexOf relies on equals, so an entry equal to one already stored is not added and no
        // refresh happens; the method then returns false.
        int index = vector.indexOf(vlcSchedule);
        if (index<0) {
            vector.add(vlcSchedule);
            if (refresh) {
                refresh();
            }
            added = true;
        }
        // The trace dump runs whether or not the entry was added.
        LOGGER.trace("after addVLCSchedule");
        showVector();
        return added;
    }

    /**
     * 新增VLCSchedule
     *
     * @param vlcSchedule
     * @return
     */
    public boolean add(VLCSchedule vlcSchedule) {
        return add(vlcSchedule, true);
    }

    /**
     * 删除的VLCSchedule
     *
     * @param vlcSchedule
     * @param refresh
     *            表格刷新
     */
    public void remove(VLCSchedule vlcSchedule, boolean refresh) {
        int index = vector.indexOf(vlcSchedule);
        if (index >= 0) {
            // Removal is by index, so only the first stored entry equal to the argument is taken
            // out.
            vector.remove(index);
            LOGGER.trace("after removeVLCSchedule");
            showVector();
            if (refresh) {
                // Unlike add and update, the refresh here is queued on the Swing event thread, so
                // the caption and sort change after the current event finishes.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                        LOGGER.trace("after removeVLCSchedule refresh");
                        showVector();
                    }
                });
            }
        }
    }

    /**
     * 删除的VLCSchedule
     *
     * @param vlcSchedule
     */
    public void remove(VLCSchedule vlcSchedule) {
        remove(vlcSchedule, true);
    }

    /**
     * 更新VLCSchedule
     *
     * @param vlcSchedule
     * @param refresh
     *            表格刷新
     */
    public void update(VLCSchedule vlcSchedule, boolean refresh) {
        int index = vector.indexOf(vlcSchedule);
        if (index >= 0) {
            // The stored object is kept and overwritten in place, so references held elsewhere see
            // the new values.
            VLCSchedule dst = vector.get(index);
            int     id = dst.getId();
            dst.assign(vlcSchedule);
            // The stored id wins over the incoming one: if the stored id is 7 and the argument's
            // id is 0, assign copies 0 and this line sets it back to 7.
            dst.setId(id);
            if (refresh) {
                refresh();
            }
        }
    }

    /**
     * 更新VLCSchedule
     *
     * @param vlcSchedule
     */
    public void update(VLCSchedule vlcSchedule) {
        update(vlcSchedule, true);
    }

    /**
     * 获得所选中的行row
     *
     * @return
     */
    public int getSelectedRow() {
        // JTable returns a view row, or -1 when nothing is selected; the bound check is against
        // the vector size, which equals the row count because there is no filter.
        int selRow = table.getSelectedRow();
        LOGGER.trace("getSelectedRow:" + selRow + ", vector.size:"
                + vector.size());
        if ((selRow >= 0) && (selRow < vector.size())) {
            return selRow;
        } else {
            return -1;
        }
    }

    /**
     * 按照序号index返回对象VLCSchedule
     *
     * @param index
     * @return
     */
    public VLCSchedule getObject(int index) {
        // Any index outside the vector gives null, including -1 from a failed indexOf.
        if ((index >= 0) && (index < vector.size())) {
            return vector.get(index);
        }
        return null;
    }

    /**
     * 返回对象VLCSchedule
     *
     * @param obj
     *            VLCSchedule对象的查找的key
     * @return
     */
    public VLCSchedule getObject(Object obj) {
        // Returns the stored instance that equals obj, not obj itself.
        int index = vector.indexOf(obj);
        return getObject(index);
    }

    /**
     * 返回对象VLCSchedule序号index
     *
     * @param obj
     *            VLCSchedule对象的查找的key
     * @return
     */
    public int getObjectIndex(Object obj) {
        // A model index into the vector, or -1 when no equal entry is stored.
        return vector.indexOf(obj);
    }

    /**
     * 获得Table中的第row个的VLCSchedule
     *
     * @return
     */
    public VLCSchedule getRowObject(int row) {
        if ((row >= 0) && (row < table.getRowCount())) {
            // 以下代码为修正排序后不对应的问题
            int index = table.convertRowIndexToModel(row);
            LOGGER.trace("getRowObject, row:" + row + ", index:" + index);
            showVector();
            return getObject(index);
        }
        return null;
    }

    /**
     * 获得所选中的VLCSchedule
     *
     * @return
     */
    public VLCSchedule getSelected() {
        // A -1 from getSelectedRow fails the range check in getRowObject, so no selection yields
        // null.
        return getRowObject(getSelectedRow());
    }

    /**
     * 刷新国际化显示组件的用词
     *
     * @param il8n
     */
    public void refreshIl8n(il8nStr il8n) {
        // A null argument is ignored, so the translations already stored stay in use.
        if (il8n == null) {
            return;
        }
        this.il8n = il8n;
        // Refreshing first updates the caption in the new language before the model's column names
        // change.
        refresh();
        tableModel.refreshIl8n(il8n);

        //刷新表格头部
        JTableHeader th = table.getTableHeader();
        TableColumnModel tcm = th.getColumnModel();
        for (int i = 0; i < tableModel.getColumnCount(); i++) {
            // getColumn takes a view position, so the header name is looked up by the column's
            // model index to stay correct after columns are dragged.
            TableColumn tc = tcm.getColumn(i);
            tc.setHeaderValue(tableModel.getColumnName(tc.getModelIndex()));
        }
        // Header values are not repainted automatically after setHeaderValue, so the header is
        // redrawn here.
        th.repaint();
    }
}
