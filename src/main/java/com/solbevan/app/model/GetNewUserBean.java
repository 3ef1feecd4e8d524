/*
 * Public fields hold a list of Coupon rows and the two flags is_ok and is_old, all read directly.
 */
package com.solbevan.app.model;

import java.util.List;

public class GetNewUserBean {
    public List<Coupon> rows;
    public boolean is_ok;
    public boolean is_old;
}
