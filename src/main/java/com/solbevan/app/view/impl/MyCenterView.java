/*
 * Personal centre screen: receives order counts per status as Doubles, and version info.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.VersionInfo;
import com.solbevan.app.view.BaseView;

import java.util.List;

public interface MyCenterView extends BaseView {
    void setOrderStatusCount(List<Double> counts);
    void setVersionInfo(VersionInfo versionInfo);
}
