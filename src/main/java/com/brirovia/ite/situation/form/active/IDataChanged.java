/*
 * Callback contract through which a table model reports that its data has or has not changed.
 */
package com.brirovia.ite.situation.form.active;

public interface IDataChanged {

    void dataChangedNotify(boolean changed);

}
