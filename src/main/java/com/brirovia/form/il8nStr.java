/*
 * Wraps a ResourceBundle loaded for a base name and locale, using the default locale when none is
 * given. getString catches any exception from the bundle lookup, such as a missing key. It returns
 * the supplied default when the lookup fails or StrUtil.isEmpty reports the message empty. The
 * one-argument form uses an empty string as that default.
 */
package com.brirovia.form;

import com.brirovia.utility.StrUtil;

import java.util.Locale;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class il8nStr {
    public static final Logger LOGGER = LoggerFactory.getLogger(il8nStr.class.getName());

    public il8nStr(String baseName, Locale locale) {
        LOGGER.trace("basenName:" + baseName + ", locale:" + locale);
        messages = ResourceBundle.getBundle(baseName, locale);
    }

    public ResourceBundle messages;

    public il8nStr(String baseName) {
        this(baseName, Locale.getDefault());
    }

    public String getString(String key, String defaultValue) {
        String msg = "";
        try {
            msg = messages.getString(key);
        } catch (Exception e) {
            msg = "";
        }
        if (StrUtil.isEmpty(msg)) {
            msg = defaultValue;
        }
        return msg;
    }
    public String getString(String key) {
        return getString(key, "");
    }
}
