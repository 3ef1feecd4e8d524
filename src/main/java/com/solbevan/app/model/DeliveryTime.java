/*
 * Holds three public, directly assigned lists of strings, one for each day field. The class is
 * Serializable so it can be passed whole, and toString prints all three lists.
 */
package com.solbevan.app.model;

import java.io.Serializable;
import java.util.List;

public class DeliveryTime implements Serializable {

    public List<String> day1;
    public List<String> day2;
    public List<String> day3;
    
    @Override
    public String toString() {
        return "DeliveryTime{" +
                "day1=" + day1 +
                ", day2=" + day2 +
                ", day3=" + day3 +
                '}';
    }
    
}
