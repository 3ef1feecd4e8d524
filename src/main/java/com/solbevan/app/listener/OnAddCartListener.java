/*
 * Three no-argument callbacks, add, del and delLastOne, for a cart's add and delete actions.
 */
package com.solbevan.app.listener;

public interface OnAddCartListener {
    void add();

    void del();

    void delLastOne();

}
