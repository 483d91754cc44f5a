/*
 * File-chooser filter for the media formats listed in ACCEPT_FILES, accepting directories for
 * browsing and files whose absolute path ends in a dot plus one of those extensions, ignoring
 * case. The description joins a label, translated under "MediaFile" when possible, with the
 * extension patterns.
 */
package com.brirovia.ite.vlc.form.active;

import com.brirovia.form.il8nStr;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * 媒体文件过滤器
 */
public class MediaFileFilter extends FileFilter {
    /**
     * Matching always includes the leading dot, so "clip.rmvb" matches only "rmvb" and a path
     * ending in "FORM" matches nothing.
     */
    public static final String[] ACCEPT_FILES = { "mp4", "rm", "rmvb", "avi",
            "mov", "wmv" };
    private il8nStr il8n;

    /**
     * 构造函数
     *
     * @param il8n
     *            国际化参数对象
     */
    public MediaFileFilter(il8nStr il8n) {
        this.il8n = il8n;
    }

    /**
     * 构造函数
     *
     */
    public MediaFileFilter() {
    }

    /**
     * accept
     *
     * @param file
     *            文件对象
     * @return
     */
    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String ap = file.getAbsolutePath();
        // Upper-casing the path and each extension makes "a.MP4" and "a.mp4" equivalent.
        ap = ap.toUpperCase();

        // 对文件的后缀名进行说明
        for (String extension : ACCEPT_FILES) {
            // 查找字符串的尾部，看尾部是否包含过滤的扩展名
            if (ap.endsWith("." + extension.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * getDescription
     *
     * @return
     */
    @Override
    public String getDescription() {
        // 对文件过滤的结果进行描述
        StringBuilder sb = new StringBuilder();
        String msg = "media file";
        if (il8n != null) {
            msg = il8n.getString("MediaFile", msg);
        }
        sb.append(msg);
        sb.append("(");
        // 收集扩展名
        for (String extension : ACCEPT_FILES) {
            // Without translation the text is "media file(*.mp4;*.rm;*.rmvb;*.avi;*.mov;*.wmv;)".
            sb.append("*." + extension + ";");
        }
        sb.append(")");
        return sb.toString();
    }

}
