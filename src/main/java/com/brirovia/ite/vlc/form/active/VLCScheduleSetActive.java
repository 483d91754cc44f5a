/*
 * Handles the VLC scheduling form's user actions and its timed playback. The new and modify
 * listeners read the form into a VLCSchedule, check the week group and the file name, and reject
 * an entry the panel already contains. They then hand the entry to ITE and mark the table data
 * changed. The delete action removes the entry shown at a given view row and sorts again, and the
 * chooser listeners fill the media and player path fields. A minute timer, started unless ITE is
 * in test mode, starts the player for each table entry due at the current week, hour and minute,
 * until timerCancel stops it.
 */
package com.brirovia.ite.vlc.form.active;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.IErrorNotify;
import com.brirovia.ite.ITE;
import com.brirovia.ite.schedule.TimerOnMinute;
import com.brirovia.ite.schedule.WeekSchedule;
import com.brirovia.ite.situation.form.active.IDataChanged;
import com.brirovia.ite.vlc.VLCSchedule;
import com.brirovia.ite.vlc.form.VLCSchedulePanel;
import com.brirovia.ite.vlc.form.VLCScheduleTablePanel;
import com.brirovia.utility.StrUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * VLC排播器的数据操作。
 *
 */
public class VLCScheduleSetActive implements IDataChanged {
    public static final Logger LOGGER = LoggerFactory.getLogger(VLCScheduleSetActive.class.getName());
    /**
     * 国际化参数对象
     */
    private il8nStr il8n;
    /**
     * ITE对象
     */
    private ITE ite;
    /**
     * VLC排播器VLCSchedulePanel对象
     */
    private VLCSchedulePanel vlcSchedulePanel;
    /**
     * VLCScheduleTablePanel对象
     */
    private VLCScheduleTablePanel scheduleTablePanel;

    /**
     * 刷新国际化显示组件的用词
     *
     * @param il8n
     *            国际化参数对象
     */
    public void refreshIl8n(il8nStr il8n) {
        if (il8n == null) {
            return;
        }
        // Stored translations are read at the moment each dialog or message is built, so later
        // texts use the new language.
        this.il8n = il8n;
    }

    /**
     * 数据是否有变化
     */
    private boolean dataChanged = false;

    /**
     * 设置数据是否有变化变量
     * @param dataChanged boolean
     */
    protected void setDataChanged(boolean dataChanged){
        // The flag is only recorded and logged here; the log line shows both the old value and the
        // new one.
        LOGGER.trace("setDataChanged:"+this.dataChanged +" ==> "+dataChanged);
        if (this.dataChanged!=dataChanged){
            this.dataChanged = dataChanged;
        }
    }
    /**
     * 构造函数
     *
     * @param ite
     *            ITE对象
     * @param vlcSchedulePanel
     *            VLC排播器VLCSchedulePanel对象
     * @param scheduleTablePanel
     *            VLCScheduleTablePanel对象
     */
    public VLCScheduleSetActive(ITE ite,
            VLCSchedulePanel vlcSchedulePanel,
            VLCScheduleTablePanel scheduleTablePanel) {
        this.ite = ite;
        this.vlcSchedulePanel = vlcSchedulePanel;
        this.scheduleTablePanel = scheduleTablePanel;
        //保存数据和数据变化处理
        scheduleTablePanel.tableModel.addDataChangedNotify(this);
        // Test instances of ITE never start the timer, so no player is launched from the schedule.
        if (!ite.isTest()) {
            // Field initializers run before this constructor body, so timerVLCSchedule is already
            // built here.
            timerVLCSchedule.start();
        }
    }

    /**
     * 新增或修改VLCSchedule
     *
     * @param isNew
     *            true-新增,false-修改
     */
    private void newOrUpdate(boolean isNew) {
        // Each call builds a fresh object from the current form inputs.
        VLCSchedule vlcSchedule = vlcSchedulePanel
                .inputData2VLCSchedule();
        String title = "New Schedule";
        String key = "NewVLCSchedule";
        if (!isNew) {
            title = "Modify Schedule";
            key = "ModifyVLCSchedule";
        }
        if (il8n != null) {
            title = il8n.getString(key, title);
        }
        // Checks run in order: week group, file name, then duplicates. Each failure shows a dialog
        // and returns before anything is changed.
        if (StrUtil.isEmpty(vlcSchedule.getWeekGroup())){
            String message = "Week is empty.";
            if (il8n != null) {
                message = il8n.getString("WeekIsEmpty", message);
            }
            JOptionPane.showMessageDialog(vlcSchedulePanel, message, title,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        String name = vlcSchedule.getFileName();
        if (StrUtil.isEmpty(name)){
            String message = "File name is empty.";
            if (il8n != null) {
                message = il8n.getString("FileNameIsEmpty", message);
            }
            JOptionPane.showMessageDialog(vlcSchedulePanel, message, title,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // This check precedes both branches, so a modify whose values equal an entry already
        // present is also refused.
        if (vlcSchedulePanel.containsObj(vlcSchedule)) {
            //已经存在VLCSchedule
            String message = "VLC schedule does exist.";
            if (il8n != null) {
                message = il8n.getString("VLCScheduleDoesExist", message);
            }
            JOptionPane.showMessageDialog(vlcSchedulePanel, message, title,
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        //新增
        if (isNew) {
            ite.addVLCSchedule(vlcSchedule, true);
            // The index is into the vector (model order) and must be converted to a view row
            // before selecting the new entry.
            int index=scheduleTablePanel.getObjectIndex(vlcSchedule);
            JTable table=scheduleTablePanel.table;
            int row=table.convertRowIndexToView(index);
            LOGGER.trace("append to row:"+row);
            // Selecting the appended row makes it the target of a following modify, which uses the
            // current selection.
            table.getSelectionModel().setSelectionInterval(row, row);
        }else{
            //修改
            VLCSchedule oldObj=scheduleTablePanel.getSelected();
            if (oldObj!=null){
                // The id and start come from the selected entry rather than the form.
                vlcSchedule.setId(oldObj.getId());
                vlcSchedule.setStart(oldObj.getStart());
                ite.updateVLCSchedule(vlcSchedule, true);
            }
        }
        scheduleTablePanel.setDataChanged(true);
    }
    /**
     * 新增VLC排播Action对象
     */
    public ActionListener alNew = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            newOrUpdate(true);
        }
    };

    /**
     * 修改VLC排播Action对象
     */
    public ActionListener alModify = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            newOrUpdate(false);
        }
    };

    /**
     * 删除操作Action对象
     */
    public Action actionCellBtnDelete = new AbstractAction() {
        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            // The action command carries the view row number as text; non-numeric text throws
            // NumberFormatException.
            int row = Integer.valueOf(e.getActionCommand()).intValue();
            LOGGER.trace("delete row:" + row);
            // The view row is converted to a model index, and null comes back when the row is out
            // of range.
            VLCSchedule ss = scheduleTablePanel.getRowObject(row);
            LOGGER.trace("del:" + ss);
            ite.removeVLCSchedule(ss, true);
            //刷新排序
            TableRowSorter<TableModel> rowSorter = scheduleTablePanel.rowSorter;
            if (rowSorter!=null){
                // modelStructureChanged resets the sorter to the model's new row count and drops
                // its sort keys, so the keys are read first and set again afterwards.
                List<? extends RowSorter.SortKey> sortKeys=rowSorter.getSortKeys();
                rowSorter.modelStructureChanged();
                rowSorter.setSortKeys(sortKeys);
                rowSorter.sort();
            }
        }
    };

    /**
     * 数据变动通知
     *
     * @param dataChanged
     *            数据是否变动
     */
    @Override
    public void dataChangedNotify(boolean dataChanged) {
        // Notices from the table model only update the local flag.
        setDataChanged(dataChanged);
    }

    /**
     * 创建文件选择框
     *
     * @param dialogTitle
     *            对话框标题
     * @param fileFilter
     *            文件过滤器
     * @param currentSelPath
     *            当前文件路径
     */
    private JFileChooser createFileChooser(String dialogTitle,
            FileFilter fileFilter, String currentSelPath) {
        String path = currentSelPath;
        // Start folder: an existing directory is used as is, an existing file gives its parent,
        // and a missing path gives its parent. A bare name such as "clip.mp4" that does not exist
        // has no parent, so "." is used.
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                path = file.getAbsolutePath();
            }else{
                path = file.getParent();
            }
        } else {
            file = file.getParentFile();
            if (file != null) {
                path = file.getAbsolutePath();
            } else {
                path = ".";
            }
        }
        LOGGER.trace("path:" + path);
        // 只允许确认已存在的文件
        JFileChooser fc = new JFileChooser() {
            /**
             * serialVersionUID
             */
            private static final long serialVersionUID = 1L;

            @Override
            public void approveSelection() {
                // A typed name for a file that does not exist shows a message and leaves the
                // dialog open, so only existing files are returned.
                if (getSelectedFile().exists()) // 判断所选文件是否存在
                {
                    super.approveSelection();
                } else {
                    String msg = "Selected file does not exist!";
                    if (il8n != null) {
                        msg = il8n.getString("SelectedFileDoesNotExist",
                                msg);
                    }
                    JOptionPane.showMessageDialog(this, msg);
                }
            }
        };
        // 文件选择框标题
        fc.setDialogTitle(dialogTitle);
        // 初始化文件路径
        fc.setCurrentDirectory(new File(path));
        // The built-in "all files" entry is turned off and replaced below by one with a
        // translatable label, while the given filter stays the initial choice.
        fc.setAcceptAllFileFilterUsed(false);
        // 设置文件过滤器
        fc.setFileFilter(fileFilter);
        // 添加全部文件对象
        fc.addChoosableFileFilter(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return true;
            }

            @Override
            public String getDescription() {
                if (il8n == null) {
                    return "All files(*.*)";
                }
                return il8n.getString("FileChooserAllFiles",
                        "All files(*.*)");
            }
        });
        return fc;
    }

    /**
     * 设置媒体文件的ActionListener对象
     */
    public ActionListener alSelFile = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            String dialogTitle = "Select media file";
            if (il8n != null) {
                dialogTitle = il8n.getString(
                        "SelectMediaFile", dialogTitle);
            }
            // The chooser opens near whatever path is currently in the media field.
            JFileChooser fc = createFileChooser(dialogTitle,
                    new MediaFileFilter(il8n),
                    vlcSchedulePanel.txFileName
                            .getText());
            // Only an approved selection overwrites the field; cancel leaves it unchanged.
            int returnVal = fc.showOpenDialog(vlcSchedulePanel);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                vlcSchedulePanel.txFileName.setText(fc
                        .getSelectedFile().toString());
            }
        }
    };

    /**
     * 设置VLC播放器的ActionListener对象
     */
    public ActionListener alSelVLCFile = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            String dialogTitle = "Select VLC file";
            if (il8n != null) {
                dialogTitle = il8n.getString("SelectVLCFile", dialogTitle);
            }
            JFileChooser fc = createFileChooser(dialogTitle,
                    new ExeFileFilter(il8n),
                    vlcSchedulePanel.txVLCFileName
                            .getText());
            int returnVal = fc.showOpenDialog(vlcSchedulePanel);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                vlcSchedulePanel.txVLCFileName.setText(fc
                        .getSelectedFile().toString());
            }
        }
    };

    /**
     * 播放媒体文件
     *
     * @param fileName
     *            媒体文件名
     * @param errorNotify
     *            异常通知
     */
    public void play(String fileName, IErrorNotify errorNotify) {
        // The player path is read from the form when play runs, so timed playback uses whatever
        // the field holds at that minute.
        String vlcFileName = vlcSchedulePanel.txVLCFileName.getText();
        File vlcFile = new File(vlcFileName);
        // Missing player and missing media are reported through errorNotify instead of exceptions,
        // and a null notifier only logs.
        if (!vlcFile.exists() || vlcFile.isDirectory()) {
            String msg = "VLC file name does not exist!";
            if (il8n != null) {
                msg = il8n.getString("VLCFileNameDoesNotExist",
                        msg);
            }
            LOGGER.trace(msg);
            if (errorNotify != null) {
                errorNotify.errorNotify(new Exception(msg));
            }
            return;
        }
        //udp://地址不检查本地文件是否存在
        boolean playUDP = fileName.startsWith("udp://");
        if (!playUDP){
            File playFile = new File(fileName);
            if (!playFile.exists() || playFile.isDirectory()) {
                String msg = "Play file name does not exist!";
                if (il8n != null) {
                    msg = il8n.getString("PlayFileNameDoesNotExist",
                            msg);
                }
                LOGGER.trace(msg);
                if (errorNotify != null) {
                    errorNotify.errorNotify(new Exception(msg));
                }
                return;
            }
        }
        // start does not wait for the player to exit. Only a failure to start it is reported. Its
        // output is discarded and its input closed, so no pipe is left open.
        try {
            // 以参数数组传递，避免路径中的空格或特殊字符被拆分
            new ProcessBuilder(vlcFileName, fileName).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start().getOutputStream().close();
        } catch (IOException e) {
            // IOException here comes from starting the process, for example when the path is not
            // runnable.
            LOGGER.warn(e.getMessage(), e);
            // The template takes the file name first and the reason second, and a translated
            // template is formatted with the same two arguments.
            String msg = "Can't play file name:\"%s\"! Reason:%s";
            if (il8n != null) {
                msg = il8n.getString(
                        "CannotPlayFileNameReason",
                        msg);
            }
            LOGGER.trace(msg);
            if (errorNotify != null) {
                errorNotify.errorNotify(new Exception(String.format(
                        msg, fileName, e.getMessage())));
            }
        }
    }

    /**
     * 可执行文件VLC.exe的异常通知对象IErrorNotify
     */
    IErrorNotify errorNotifyVLCSchedule = new IErrorNotify() {
        @Override
        public void errorNotify(Exception e) {
            // Errors from timed playback appear in the form's status label rather than in a
            // dialog.
            vlcSchedulePanel
            .setLabelStatus(e.getMessage());
        }
    };

    /**
     * 排播的定时器对象
     */
    private TimerOnMinute timerVLCSchedule = new TimerOnMinute() {
        @Override
        protected void doRun(int nowWeek, int nowHour, int nowMin) {
            LOGGER.trace("timerVLCSchedule.doRun()");
            // The vector holds VLCSchedule entries, which are treated as WeekSchedule for the
            // schedule test, so the cast below holds for each element.
            for (WeekSchedule obj : scheduleTablePanel.vector) {
                if ((obj != null) && (obj.isOnSchedule(nowWeek, nowHour, nowMin))) {
                    VLCSchedule vs=(VLCSchedule)obj;
                    vlcSchedulePanel.setLabelStatusForStarting(vs.getFileName(), nowHour, nowMin);
                    // Every entry that matches in the same minute starts its own player process.
                    play(vs.getFileName(), errorNotifyVLCSchedule);
                }
            }
        }
    };


    /**
     * 必须取消排播定时器
     */
    public void timerCancel() {
        if (timerVLCSchedule != null) {
            timerVLCSchedule.cancel();
            // Clearing the field makes a second call a no-op; nothing here starts the timer again.
            timerVLCSchedule = null;
        }
    }
}
